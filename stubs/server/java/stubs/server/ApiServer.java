// Stand-in for the app's web API: a small HTTP server on localhost (JDK HttpServer, Moshi for JSON)
// serving every endpoint the app's Retrofit interfaces (data/api) call, with answers computed by Store
// from catalog.json and per-user state. Started by tests and the start runner: ApiServer.start().
package stubs.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class ApiServer {
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private final HttpServer http;
    private final Store store;
    private final Map<String, Integer> failures = new HashMap<>();

    private ApiServer(HttpServer http) throws IOException {
        this.http = http;
        try (InputStream in = ApiServer.class.getResourceAsStream("/catalog.json")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> catalog = (Map<String, Object>) normalize(JSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            store = new Store(catalog);
            encryptedImageKey = (String) catalog.get("encrypted_image_key");
        }
        http.createContext("/", this::handle);
    }

    /** Starts on a free port of 127.0.0.1. */
    public static ApiServer start() throws IOException { return start(0); }

    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        server.http.start();
        return server;
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    /** Test hook: the next request to path answers status with an error body. */
    public synchronized void failNext(String path, int status) { failures.put(path, status); }

    /** Test hook: freezes the user of apiKey; create_user from its device and link_user to it then fail with user_is_frozen. */
    public void freeze(String apiKey) { synchronized (store) { store.freeze(apiKey); } }

    /** Test hook: adds coins to the user of apiKey, as a purchase elsewhere would. */
    public void giveCoins(String apiKey, int coins) { synchronized (store) { store.user(apiKey).coins += coins; } }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    /** Catalog numbers as Integer, "/images/..." as absolute URLs of this server. */
    private Object normalize(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return ((Double) o).intValue();
        if (o instanceof String && ((String) o).startsWith("/images/")) return baseUrl() + ((String) o).substring(1);
        if (o instanceof List) ((List<Object>) o).replaceAll(this::normalize);
        if (o instanceof Map) ((Map<String, Object>) o).replaceAll((k, v) -> normalize(v));
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        String path = ex.getRequestURI().getPath();
        try {
            Integer fail;
            synchronized (this) { fail = failures.remove(path); }
            if (fail != null) throw new Store.ApiError(fail, "internal_server_error", "Failure requested by a test");
            if (path.startsWith("/images/")) { image(ex, path); return; }
            if (path.startsWith("/pages/")) { page(ex, path); return; }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, List<String>> params = parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) params.putAll(parse(body));
            synchronized (store) { out = route(ex.getRequestMethod() + " " + path, params, body, ex.getRequestHeaders().getFirst("x-api-key")); }
        } catch (Store.ApiError e) {
            status = e.status;
            out = Store.obj("code", e.code, "message", e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            out = Store.obj("code", "internal_server_error", "message", String.valueOf(e));
        }
        byte[] bytes = out == null ? new byte[0] : JSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static Map<String, List<String>> parse(String raw) {
        Map<String, List<String>> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String opt(Map<String, List<String>> p, String name) { return p.containsKey(name) ? p.get(name).get(0) : null; }

    private static String req(Map<String, List<String>> p, String name) {
        String v = opt(p, name);
        if (v == null || v.isBlank()) throw new Store.ApiError(400, "invalid_parameter", name + " is required");
        return v;
    }

    private static Integer num(String v) {
        try { return v == null ? null : Integer.valueOf(v); }
        catch (NumberFormatException e) { throw new Store.ApiError(400, "invalid_parameter", "not a number: " + v); }
    }

    private static final Pattern TITLE = Pattern.compile("/comic_api/v1/comic_titles/([^/]+)(/recommendation)?"),
            USER_TITLE = Pattern.compile("/user_api/v1/comics/comic_titles/([^/]+)/(\\w+)"),
            EPISODE = Pattern.compile("/comic_api/v1/episodes/(\\d+)"),
            READ = Pattern.compile("/user_api/v1/comics/episodes/(\\d+)/read"),
            FEATURE = Pattern.compile("/comic_api/v1/features/([^/]+)");

    private Object route(String r, Map<String, List<String>> p, String body, String apiKey) {
        String path = r.substring(r.indexOf(' ') + 1);
        Store.User u = path.startsWith("/user_api/") && !path.startsWith("/user_api/v1/auth/") ? store.user(apiKey) : null;
        Matcher m;
        switch (r) {
            case "GET /api/v1/announcements": return store.announcements(opt(p, "next_token"));
            case "POST /user_api/v1/auth/create_user": return store.createUser(req(p, "hash"));
            case "PATCH /user_api/v1/auth/link_user": return store.linkUser(req(p, "hash"));
            case "GET /user_api/v1/bookshelf/comic_titles": return store.bookshelf(u, opt(p, "sort"), opt(p, "next_token"));
            case "POST /user_api/v1/coins/purchase_on_android": return store.purchase(u, req(p, "product_id"), req(p, "token"));
            case "GET /user_api/v1/coins/purchase_histories": return store.purchaseHistories(u, opt(p, "next_token"));
            case "GET /comic_api/v1/comic_titles/ranking": return store.ranking();
            case "GET /comic_api/v1/top": return store.top();
            case "GET /comic_api/v1/ad_titles": return store.adTitles();
            case "GET /comic_api/v1/comic_titles/search_info": return store.searchInfo();
            case "GET /comic_api/v1/comic_titles/search": return store.search(req(p, "keyword"), opt(p, "next_token"));
            case "GET /comic_api/v1/comic_titles/tag_search": return store.tagSearch(req(p, "tag_name"));
            case "PUT /user_api/v1/comics/comic_titles/bulk_delete_favorite":
                if (!p.containsKey("keys[]")) throw new Store.ApiError(400, "invalid_parameter", "keys[] is required");
                store.bulkDeleteFavorites(u, p.get("keys[]"));
                return null;
            case "GET /user_api/v1/items": return store.userItems(u);
            case "GET /user_api/v1/profile": return store.profile(u);
            case "POST /user_api/v1/profile":
                try { return store.saveProfile(u, normalize(JSON.fromJson(body))); }
                catch (IOException | RuntimeException e) {
                    if (e instanceof Store.ApiError) throw (Store.ApiError) e;
                    throw new Store.ApiError(400, "invalid_parameter", "body is not JSON");
                }
            default:
        }
        if (r.startsWith("GET ") && (m = TITLE.matcher(path)).matches())
            return m.group(2) == null ? store.comicTitleDetail(m.group(1))
                    : store.recommendation(m.group(1), num(opt(p, "popular_titles_size")));
        if (r.startsWith("GET ") && (m = EPISODE.matcher(path)).matches()) return store.episodeDetail(num(m.group(1)));
        if (r.startsWith("GET ") && (m = FEATURE.matcher(path)).matches()) return store.feature(m.group(1));
        if (r.startsWith("POST ") && (m = READ.matcher(path)).matches()) return store.read(u, num(m.group(1)), req(p, "read_type"));
        if ((m = USER_TITLE.matcher(path)).matches()) {
            String key = m.group(1);
            switch (r.substring(0, r.indexOf(' ')) + " " + m.group(2)) {
                case "GET readable_episodes": return store.readableEpisodes(u, key);
                case "GET ticket_status": return store.ticketStatus(u, key);
                case "GET usable_movie_count": return store.movieCount(u, key);
                case "PUT add_like": store.addLike(u, key); return null;
                case "PUT update_favorite_count": store.favorite(u, key, req(p, "count_type")); return null;
                default:
            }
        }
        throw new Store.ApiError(404, "record_not_found", "No endpoint " + r);
    }

    /** The web pages the app opens (terms, privacy policy, help, announcement details): plain HTML. */
    private void page(HttpExchange ex, String path) throws IOException {
        String name = path.substring("/pages/".length());
        String title;
        synchronized (store) { title = store.pageTitle(name); }
        byte[] html = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(title == null ? 404 : 200, html.length);
        ex.getResponseBody().write(html);
        ex.close();
    }

    /** The key of the encrypted pictures (catalog's encrypted_image_key, 16 characters). */
    private static volatile String encryptedImageKey;

    /**
     * Cover pictures: a plain colour block per name (the catalog's image_url values point here).
     * Under /images/encrypted/ the same picture comes encrypted as the app's EncryptedImageLoader
     * reads it: a random 16-byte IV, then AES/CBC/PKCS5 with the catalog's encrypted_image_key.
     */
    private static void image(HttpExchange ex, String path) throws IOException {
        boolean encrypted = path.startsWith("/images/encrypted/");
        if (encrypted) path = "/images/" + path.substring("/images/encrypted/".length());
        BufferedImage img = new BufferedImage(180, 256, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, y > 200 ? c.darker().getRGB() : c.getRGB());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        if (encrypted) {
            try {
                byte[] iv = new byte[16];
                new java.security.SecureRandom().nextBytes(iv);
                javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(
                        encryptedImageKey.getBytes(StandardCharsets.UTF_8), "AES"), new javax.crypto.spec.IvParameterSpec(iv));
                byte[] sealed = cipher.doFinal(png.toByteArray());
                png.reset();
                png.write(iv);
                png.write(sealed);
            } catch (java.security.GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        ex.getResponseHeaders().set("Content-Type", encrypted ? "application/octet-stream" : "image/png");
        ex.sendResponseHeaders(200, png.size());
        ex.getResponseBody().write(png.toByteArray());
        ex.close();
    }
}
