// Stand-in for the app's web API: the catalog (loaded from catalog.json) and the per-user state the
// server keeps (by api key), with the answers of every endpoint computed from them. Used by ApiServer.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.stream.Collectors;

final class Store {
    /** An answer other than 200: HTTP status plus the app's error body {code, message}. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;
        ApiError(int status, String code, String message) { super(message); this.status = status; this.code = code; }
    }

    static final class User {
        final String uid, code;
        boolean frozen;
        int coins, spTickets;
        long rewardAt;
        Object profile;
        final Map<String, Long> ticketAt = new HashMap<>();
        final Map<String, Integer> moviesUsed = new HashMap<>();
        final Map<Integer, Map<String, Object>> reads = new LinkedHashMap<>();
        final Set<String> tokens = new HashSet<>(), favorites = new HashSet<>(), likes = new HashSet<>();
        final List<Map<String, Object>> histories = new ArrayList<>();
        User(String uid, String code) { this.uid = uid; this.code = code; }
    }

    private static final long HOUR = 3_600_000L;
    private final Map<String, Object> cat;
    private final List<Map<String, Object>> titles;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> byKey = new HashMap<>();
    private final Map<String, List<String>> keysByDevice = new LinkedHashMap<>();
    private final List<User> users = new ArrayList<>();

    @SuppressWarnings("unchecked")
    Store(Map<String, Object> catalog) {
        cat = catalog;
        titles = (List<Map<String, Object>>) cat.get("titles");
    }

    // ---- helpers
    static long now() { return System.currentTimeMillis(); }
    static String date(long ms) { return Instant.ofEpochMilli(ms).truncatedTo(ChronoUnit.SECONDS).toString(); }
    static int i(Object o) { return ((Number) o).intValue(); }
    private int conf(String name) { return i(cat.get(name)); }
    @SuppressWarnings("unchecked")
    static <T> T get(Map<String, Object> m, String k) { return (T) m.get(k); }

    static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) if (from.get(k) != null) m.put(k, from.get(k));
        return m;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int n = 0; n < kv.length; n += 2) if (kv[n + 1] != null) m.put((String) kv[n], kv[n + 1]);
        return m;
    }

    static String sha256(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private String randomText(String alphabet, int length) {
        StringBuilder b = new StringBuilder();
        for (int n = 0; n < length; n++) b.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return b.toString();
    }

    /** Paging: the opaque next_token is the offset of the next page. */
    private Map<String, Object> page(String listKey, List<?> all, String token) {
        int from;
        try { from = token == null || token.isEmpty() ? 0 : Integer.parseInt(token); }
        catch (NumberFormatException e) { throw new ApiError(400, "invalid_parameter", "bad next_token"); }
        int to = Math.min(all.size(), Math.max(from, 0) + conf("page_size"));
        return obj(listKey, new ArrayList<>(all.subList(Math.min(Math.max(from, 0), to), to)),
                "next_token", to < all.size() ? String.valueOf(to) : null);
    }

    Map<String, Object> title(String key) {
        for (Map<String, Object> t : titles) if (t.get("key").equals(key)) return t;
        throw new ApiError(404, "record_not_found", "No comic title " + key);
    }

    private Map<String, Object>[] episode(int id) {
        for (Map<String, Object> t : titles)
            for (Map<String, Object> e : episodes(t))
                if (i(e.get("id")) == id) return new Map[] {t, e};
        throw new ApiError(404, "record_not_found", "No episode " + id);
    }

    static List<Map<String, Object>> episodes(Map<String, Object> t) { return get(t, "episodes"); }

    // ---- title projections (the app's entities)
    static Map<String, Object> comicTitle(Map<String, Object> t) {
        return pick(t, "key", "image_url", "title", "comic_type", "is_new", "publisher", "note", "tags");
    }

    static Map<String, Object> withTags(Map<String, Object> t) {
        return pick(t, "key", "image_url", "title", "author", "publisher", "comic_type", "like_count", "favorite_count", "tags", "note", "is_new");
    }

    static Map<String, Object> episodeOf(Map<String, Object> t, Map<String, Object> e) {
        Map<String, Object> m = pick(e, "id", "volume_number", "episode_number", "title", "short_title", "reading_type", "updated_at", "comment_count", "coin_count");
        m.put("volume_image_url", t.get("image_url"));
        return m;
    }

    // ---- comic_api (no key)
    Map<String, Object> announcements(String token) { return page("announcements", get(cat, "announcements"), token); }

    Map<String, Object> ranking() {
        List<Map<String, Object>> sorted = titles.stream()
                .sorted(Comparator.comparingInt((Map<String, Object> t) -> -i(t.get("favorite_count")) - i(t.get("like_count"))))
                .collect(Collectors.toList());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : sorted) out.add(obj("key", t.get("key"), "id", t.get("id"), "title", t.get("title"),
                "image_url", t.get("image_url"), "author_name", t.get("author"), "publisher_name", t.get("publisher"),
                "description", t.get("description"), "comic_type", t.get("comic_type"), "like_count", t.get("like_count"),
                "favorite_count", t.get("favorite_count"), "yesterday_ranking", t.get("yesterday_ranking"),
                "current_ranking", out.size() + 1, "is_new", t.get("is_new"), "note", t.get("note")));
        return obj("comic_ranking", out);
    }

    private List<Object> titlesOf(Map<String, Object> group, boolean tagged) {
        List<Object> out = new ArrayList<>();
        for (String k : Store.<List<String>>get(group, "keys")) out.add(tagged ? withTags(title(k)) : comicTitle(title(k)));
        return out;
    }

    Map<String, Object> top() {
        List<Object> features = new ArrayList<>(), carousels = new ArrayList<>();
        for (Map<String, Object> f : Store.<List<Map<String, Object>>>get(cat, "features"))
            features.add(obj("id", f.get("id"), "pathname", f.get("pathname"), "title", f.get("title"), "comic_titles", titlesOf(f, false)));
        for (Map<String, Object> c : Store.<List<Map<String, Object>>>get(cat, "comic_carousel")) {
            List<Object> items = new ArrayList<>();
            for (String k : Store.<List<String>>get(c, "keys")) items.add(pick(title(k), "key", "image_url"));
            carousels.add(obj("id", c.get("id"), "comic_carousel_titles", items, "title", c.get("title")));
        }
        return obj("comic_features", features, "carousel_images", cat.get("carousel_images"), "comic_carousel", carousels);
    }

    /** The ad list's titles: the catalog's ad_titles keys, in that order. */
    Map<String, Object> adTitles() {
        List<Object> out = new ArrayList<>();
        for (String k : Store.<List<String>>get(cat, "ad_titles")) out.add(pick(title(k), "key", "title", "image_url"));
        return obj("ad_titles", out);
    }

    Map<String, Object> feature(String pathname) {
        for (Map<String, Object> f : Store.<List<Map<String, Object>>>get(cat, "features"))
            if (f.get("pathname").equals(pathname))
                return obj("id", f.get("id"), "pathname", pathname, "title", f.get("title"), "comic_titles", titlesOf(f, true));
        throw new ApiError(404, "record_not_found", "No feature " + pathname);
    }

    Map<String, Object> comicTitleDetail(String key) {
        Map<String, Object> t = title(key);
        Map<String, Object> m = pick(t, "key", "title", "author", "publisher", "comment_count", "read_count", "like_count",
                "favorite_count", "image_url", "description", "status", "opens_at", "publishing_status", "movie_count", "comic_type");
        m.put("episodes", episodes(t).stream().map(e -> episodeOf(t, e)).collect(Collectors.toList()));
        m.put("recommended_comic_titles", others(key, 3).stream()
                .map(o -> pick(o, "key", "image_url", "comic_type", "is_new", "title", "note")).collect(Collectors.toList()));
        m.putAll(pick(t, "tags", "next_release_date", "closes_at", "note"));
        return m;
    }

    private List<Map<String, Object>> others(String key, int size) {
        return titles.stream().filter(t -> !t.get("key").equals(key))
                .sorted(Comparator.comparingInt(t -> -i(t.get("like_count")))).limit(size).collect(Collectors.toList());
    }

    Map<String, Object> recommendation(String key, Integer titlesSize) {
        title(key);
        return obj("popular_titles", others(key, titlesSize == null ? 5 : titlesSize).stream().map(Store::comicTitle).collect(Collectors.toList()));
    }

    Map<String, Object> episodeDetail(int id) {
        Map<String, Object>[] te = episode(id);
        Map<String, Object> t = te[0], e = te[1];
        List<Map<String, Object>> eps = episodes(t);
        int n = eps.indexOf(e);
        return obj("id", e.get("id"), "title", e.get("title"), "short_title", e.get("short_title"),
                "comic_title", pick(t, "key", "image_url", "title", "author", "opens_at", "publishing_status", "disable_ad", "movie_count", "closes_at"),
                "episode_number", e.get("episode_number"), "page_count", e.get("page_count"), "comment_count", e.get("comment_count"),
                "prev_episode", n > 0 ? episodeOf(t, eps.get(n - 1)) : null,
                "next_episode", n + 1 < eps.size() ? episodeOf(t, eps.get(n + 1)) : null);
    }

    Map<String, Object> searchInfo() {
        List<Object> popular = titles.stream().sorted(Comparator.comparingInt(t -> -i(t.get("favorite_count"))))
                .limit(4).map(Store::comicTitle).collect(Collectors.toList());
        Set<String> tags = new LinkedHashSet<>();
        for (Map<String, Object> t : titles) tags.addAll(get(t, "tags"));
        return obj("popular_titles", popular, "tags", new ArrayList<>(tags));
    }

    Map<String, Object> search(String keyword, String token) {
        String k = keyword.toLowerCase(Locale.ROOT);
        List<Object> hits = titles.stream().filter(t -> ((String) t.get("title")).toLowerCase(Locale.ROOT).contains(k)
                || ((String) t.get("author")).toLowerCase(Locale.ROOT).contains(k)
                || Store.<List<String>>get(t, "tags").stream().anyMatch(g -> g.toLowerCase(Locale.ROOT).contains(k)))
                .map(Store::withTags).collect(Collectors.toList());
        Map<String, Object> m = page("comic_titles", hits, token);
        m.put("total_count", hits.size());
        return m;
    }

    Map<String, Object> tagSearch(String tag) {
        return obj("comic_titles", titles.stream().filter(t -> Store.<List<String>>get(t, "tags").contains(tag))
                .map(Store::withTags).collect(Collectors.toList()));
    }

    // ---- users
    User user(String apiKey) {
        User u = apiKey == null ? null : byKey.get(apiKey);
        if (u == null) throw new ApiError(401, "unauthorized", "Unknown api key");
        return u;
    }

    private static ApiError frozen() { return new ApiError(403, "user_is_frozen", "This account has been suspended."); }

    private Map<String, Object> items(User u) {
        return obj("coin_count", u.coins, "sp_ticket_count", u.spTickets, "login_reward_recovers_at", date(u.rewardAt));
    }

    /** create_user: hash = createHash(appVersion, deviceId, null), the device hash (see createHash in stubs/native). */
    Map<String, Object> createUser(String hash) {
        List<String> keys = keysByDevice.computeIfAbsent(hash, h -> new ArrayList<>());
        for (String k : keys) if (byKey.get(k).frozen) throw frozen();
        User u = new User("uid-" + randomText("0123456789abcdef", 16), randomText("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 10));
        u.coins = conf("start_coin_count");
        u.spTickets = conf("start_sp_ticket_count");
        u.rewardAt = now() + conf("login_reward_hours") * HOUR;
        String key = randomText("0123456789abcdef", 32);
        users.add(u);
        byKey.put(key, u);
        keys.add(key);
        Map<String, Object> m = obj("custom_token", customToken(u.uid), "api_key", key);
        m.putAll(items(u));
        m.put("user_code", u.code);
        return m;
    }

    /** A Firebase custom token: an (unsigned) JWT whose "uid" claim is the user's id. */
    private static String customToken(String uid) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(("{\"uid\":\"" + uid + "\"}").getBytes(StandardCharsets.UTF_8)) + ".none";
    }

    /**
     * link_user: the app sends createHash(appVersion, deviceId, userId) where userId is the Firebase
     * user id (signed in with the custom token whose uid claim is uid) or, as LinkUserUseCase names it,
     * the user code. The native stand-in chains it as sha256(deviceHash + "|" + userId), so the
     * server matches it against every device hash it got from create_user and every user it issued
     * (uid or code). The device's api keys then act for the matched user.
     */
    Map<String, Object> linkUser(String hash) {
        for (Map.Entry<String, List<String>> d : keysByDevice.entrySet())
            for (User u : users)
                if (hash.equals(sha256(d.getKey() + "|" + u.uid)) || hash.equals(sha256(d.getKey() + "|" + u.code))) {
                    if (u.frozen) throw frozen();
                    for (String k : d.getValue()) byKey.put(k, u);
                    return obj("coin_count", u.coins, "user_code", u.code, "sp_ticket_count", u.spTickets,
                            "login_reward_recovers_at", date(u.rewardAt));
                }
        throw new ApiError(404, "record_not_found", "No user for this hash");
    }

    void freeze(String apiKey) { user(apiKey).frozen = true; }

    /** GET items: a due login reward adds one sp ticket and restarts its timer. */
    Map<String, Object> userItems(User u) {
        if (now() >= u.rewardAt) {
            u.spTickets++;
            u.rewardAt = now() + conf("login_reward_hours") * HOUR;
        }
        return items(u);
    }

    private boolean readable(Map<String, Object> read) {
        return read != null && (read.get("expires_at") == null || Instant.parse((String) read.get("expires_at")).toEpochMilli() > now());
    }

    List<Object> readableEpisodes(User u, String key) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : episodes(title(key))) {
            Map<String, Object> r = u.reads.get(i(e.get("id")));
            if (readable(r)) out.add(r);
        }
        return out;
    }

    Map<String, Object> ticketStatus(User u, String key) {
        title(key);
        Long at = u.ticketAt.get(key);
        boolean usable = at == null || at <= now();
        return obj("usable", usable, "recovers_at", usable ? null : date(at));
    }

    Map<String, Object> movieCount(User u, String key) {
        return obj("movie_count", Math.max(0, i(title(key).get("movie_count")) - u.moviesUsed.getOrDefault(key, 0)));
    }

    /** read: free episodes read free; ticket episodes by ticket, sp ticket, movie or coins; coin episodes by coins only. */
    Map<String, Object> read(User u, int id, String readType) {
        Map<String, Object>[] te = episode(id);
        String key = (String) te[0].get("key");
        Map<String, Object> e = te[1];
        String kind = (String) e.get("reading_type");
        Map<String, Object> old = u.reads.get(id);
        long now = now(), rental = now + conf("rental_hours") * HOUR;
        Long recovers = null;
        boolean purchased = false;
        if (readable(old) && !"free".equals(kind)) {
            readType = (String) old.get("read_type");
            purchased = Boolean.TRUE.equals(old.get("purchased"));
            rental = purchased ? 0 : Instant.parse((String) old.get("expires_at")).toEpochMilli();
        } else if ("free".equals(kind)) {
            readType = "free";
            rental = 0;
        } else if (readType.equals("coin") || readType.equals("ticket_coin")) {
            int price = e.get("coin_count") == null ? 0 : i(e.get("coin_count"));
            if (u.coins < price) throw new ApiError(400, "coin_shortage_error", "Not enough coins");
            u.coins -= price;
            purchased = true;
            rental = 0;
        } else if (!"ticket".equals(kind)) {
            throw new ApiError(400, "read_episode_failed", "This episode cannot be read with " + readType);
        } else if (readType.equals("ticket")) {
            Long at = u.ticketAt.get(key);
            if (at != null && at > now) throw new ApiError(400, "read_episode_failed", "The ticket is not usable yet");
            recovers = now + conf("ticket_recovery_hours") * HOUR;
            u.ticketAt.put(key, recovers);
        } else if (readType.equals("sp_ticket")) {
            if (u.spTickets < 1) throw new ApiError(400, "read_episode_failed", "No sp ticket");
            u.spTickets--;
        } else if (readType.equals("movie")) {
            if (i(movieCount(u, key).get("movie_count")) < 1) throw new ApiError(400, "read_episode_failed", "No movie left");
            u.moviesUsed.merge(key, 1, Integer::sum);
        } else {
            throw new ApiError(400, "invalid_parameter", "Unknown read_type " + readType);
        }
        Map<String, Object> r = obj("episode_id", id, "read_type", readType, "read_at", date(now), "purchased", purchased,
                "expires_at", rental == 0 ? null : date(rental));
        u.reads.remove(id);
        u.reads.put(id, r);
        Map<String, Object> m = obj("coin_count", u.coins, "sp_ticket_count", u.spTickets, "read_type", readType,
                "read_at", r.get("read_at"), "recovers_at", recovers == null ? null : date(recovers));
        m.putAll(pick(r, "expires_at", "purchased"));
        return m;
    }

    /** Bookshelf: titles with purchased (coin) episodes, latest purchase first, or by title for sort=title. */
    Map<String, Object> bookshelf(User u, String sort, String token) {
        List<String> keys = new ArrayList<>();
        List<Map<String, Object>> reads = new ArrayList<>(u.reads.values());
        Collections.reverse(reads);
        for (Map<String, Object> r : reads) {
            String k = (String) episode(i(r.get("episode_id")))[0].get("key");
            if (Boolean.TRUE.equals(r.get("purchased")) && !keys.contains(k)) keys.add(k);
        }
        List<Map<String, Object>> out = keys.stream().map(k -> pick(title(k), "key", "title", "image_url")).collect(Collectors.toList());
        if ("title".equals(sort)) out.sort(Comparator.comparing(t -> (String) t.get("title")));
        return page("comic_titles", out, token);
    }

    /** purchase_on_android: adds the pack's coins once per purchase token and records a history row. */
    Map<String, Object> purchase(User u, String productId, String token) {
        Map<String, Object> packs = get(cat, "coin_packs");
        if (!packs.containsKey(productId)) throw new ApiError(400, "invalid_parameter", "Unknown product " + productId);
        if (u.tokens.add(token)) {
            int coins = i(packs.get(productId));
            u.coins += coins;
            u.histories.add(0, obj("id", "ph-" + randomText("0123456789", 10), "purchased_at", date(now()), "coin_count", coins,
                    "status", "available", "description", String.format((String) cat.get("purchase_description"), coins)));
        }
        return obj("coin_count", u.coins);
    }

    Map<String, Object> purchaseHistories(User u, String token) { return page("purchase_histories", u.histories, token); }

    void addLike(User u, String key) {
        Map<String, Object> t = title(key);
        if (u.likes.add(key)) t.put("like_count", i(t.get("like_count")) + 1);
    }

    void favorite(User u, String key, String countType) {
        Map<String, Object> t = title(key);
        boolean changed;
        if ("inc".equals(countType)) changed = u.favorites.add(key);
        else if ("dec".equals(countType)) changed = u.favorites.remove(key);
        else throw new ApiError(400, "invalid_parameter", "count_type must be inc or dec");
        if (changed) t.put("favorite_count", i(t.get("favorite_count")) + ("inc".equals(countType) ? 1 : -1));
    }

    void bulkDeleteFavorites(User u, List<String> keys) {
        for (String k : keys) title(k);
        for (String k : keys) if (u.favorites.contains(k)) favorite(u, k, "dec");
    }

    Object profile(User u) {
        return u.profile != null ? u.profile : obj("age", 0, "gender", "no_answer", "favorite_comic_categories", List.of());
    }

    Object saveProfile(User u, Object body) {
        if (u.frozen) throw frozen();
        if (!(body instanceof Map) || !((Map<?, ?>) body).keySet().containsAll(List.of("age", "gender", "favorite_comic_categories")))
            throw new ApiError(400, "invalid_parameter", "age, gender and favorite_comic_categories are required");
        u.profile = body;
        return body;
    }

    /** Title of a web page: "announcements/ID" is that announcement's, other names are spelled out; null when unknown. */
    String pageTitle(String name) {
        if (name.startsWith("announcements/")) {
            for (Object a : (List<?>) get(cat, "announcements")) {
                Map<?, ?> m = (Map<?, ?>) a;
                if (String.valueOf(((Number) m.get("id")).intValue()).equals(name.substring("announcements/".length())))
                    return String.valueOf(m.get("title"));
            }
            return null;
        }
        if (!name.matches("[a-z_]+")) return null;
        String words = name.replace('_', ' ');
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }
}
