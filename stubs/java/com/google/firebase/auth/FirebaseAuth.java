/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth is not served on Maven
 * Central). Written for this app from its callers (app/auth/AuthRepositoryImpl): only the members
 * the app calls, working in memory in this process.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONObject;

/**
 * One signed-in user at a time. Custom tokens sign in the user named by the token; email links
 * are "sent" by keeping them here ({@link #getSentSignInLink}) and logging them.
 */
public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static FirebaseAuth instance;

    private final Map<String, FirebaseUser> usersByUid = new HashMap<>();
    private final Map<String, String> sentLinks = new HashMap<>();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The listener is called once at once, then on every sign-in and sign-out. */
    public void addAuthStateListener(AuthStateListener listener) {
        synchronized (this) {
            listeners.add(listener);
        }
        // The first call runs on the caller's thread before this returns, while Firebase delivers
        // it on the main thread.
        listener.onAuthStateChanged(this);
    }

    public synchronized void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    /** The uid is the token's "uid" claim when it is a JWT, else the token itself. */
    public Task<AuthResult> signInWithCustomToken(String token) {
        // No signature or expiry is checked, so any non-empty string signs someone in; Firebase
        // rejects tokens its server cannot verify.
        String uid = uidOf(token);
        if (uid == null || uid.isEmpty()) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_CUSTOM_TOKEN", "The custom token format is incorrect."));
        }
        FirebaseUser user;
        synchronized (this) {
            user = usersByUid.get(uid);
            if (user == null) {
                user = new FirebaseUser(this, uid);
                usersByUid.put(uid, user);
            }
        }
        // The task is already complete and every listener has run by the time it is returned;
        // Firebase completes it later, after a server call.
        return Tasks.forResult(signIn(user));
    }

    public Task<Void> sendSignInLinkToEmail(String email, ActionCodeSettings settings) {
        if (email == null || !email.contains("@")) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_EMAIL", "The email address is badly formatted."));
        }
        // handleCodeInApp is never read here, though Firebase requires it to be true for
        // email-link sign-in.
        String url = settings.getUrl();
        // The link is the given URL with the code appended, not a link on Firebase's own domain.
        String link = url + (url.contains("?") ? "&" : "?") + "mode=signIn&oobCode="
                + UUID.randomUUID() + "&continueUrl=" + URLEncoder.encode(url, StandardCharsets.UTF_8);
        synchronized (this) {
            sentLinks.put(email, link);
        }
        System.out.println("FirebaseAuth stand-in: sign-in link for " + email + ": " + link);
        return Tasks.forResult(null);
    }

    /** True for a link of the form sendSignInLinkToEmail mails (mode=signIn with a code). */
    public boolean isSignInWithEmailLink(String link) {
        return link != null && link.contains("mode=signIn") && link.contains("oobCode=");
    }

    /** The last link "mailed" to the address, or null. */
    public synchronized String getSentSignInLink(String email) {
        return sentLinks.get(email);
    }

    /** Signs in the user holding the address, or a new user if none does. */
    public Task<AuthResult> signInWithEmailLink(String email, String link) {
        FirebaseUser user;
        synchronized (this) {
            if (!consumeLink(email, link)) {
                return Tasks.forException(new FirebaseAuthActionCodeException(
                        "ERROR_INVALID_ACTION_CODE", "The action code is invalid."));
            }
            user = findByEmail(email);
            if (user == null) {
                user = new FirebaseUser(this, UUID.randomUUID().toString());
                user.setEmail(email);
                usersByUid.put(user.getUid(), user);
            }
        }
        return Tasks.forResult(signIn(user));
    }

    public synchronized Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
        final List<String> methods = new ArrayList<>();
        if (findByEmail(email) != null) {
            methods.add(EmailAuthProvider.EMAIL_LINK_SIGN_IN_METHOD);
        }
        return Tasks.forResult(() -> methods);
    }

    public void signOut() {
        synchronized (this) {
            currentUser = null;
        }
        notifyListeners();
    }

    /** Gives the address to the user (FirebaseUser.linkWithCredential). */
    synchronized Task<AuthResult> link(final FirebaseUser user, EmailAuthCredential credential) {
        String email = credential.getEmail();
        if (!consumeLink(email, credential.getLink())) {
            return Tasks.forException(new FirebaseAuthActionCodeException(
                    "ERROR_INVALID_ACTION_CODE", "The action code is invalid."));
        }
        FirebaseUser holder = findByEmail(email);
        if (holder != null && holder != user) {
            return Tasks.forException(new FirebaseAuthUserCollisionException(
                    "ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
        }
        user.setEmail(email);
        return Tasks.forResult(() -> user);
    }

    private AuthResult signIn(final FirebaseUser user) {
        synchronized (this) {
            currentUser = user;
        }
        notifyListeners();
        return () -> user;
    }

    private void notifyListeners() {
        List<AuthStateListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (AuthStateListener listener : copy) {
            listener.onAuthStateChanged(this);
        }
    }

    private boolean consumeLink(String email, String link) {
        String sent = sentLinks.get(email);
        if (sent == null || !sent.equals(link)) {
            return false;
        }
        sentLinks.remove(email);
        return true;
    }

    private FirebaseUser findByEmail(String email) {
        for (FirebaseUser user : usersByUid.values()) {
            if (email != null && email.equalsIgnoreCase(user.getEmail())) {
                return user;
            }
        }
        return null;
    }

    /**
     * A token not split into three parts, or whose middle part does not decode, is taken whole as
     * the uid.
     */
    private static String uidOf(String token) {
        if (token == null) {
            return null;
        }
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
                return new JSONObject(payload).optString("uid", token);
            } catch (Exception e) {
                return token;
            }
        }
        return token;
    }
}
