/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth is not served on Maven
 * Central). Written for this app from its callers (app/auth/AuthRepositoryImpl): only the members
 * the app calls, working in memory in this process.
 */
package com.google.firebase.auth;

/** An email address with the sign-in link mailed to it. */
public class EmailAuthCredential extends AuthCredential {
    private final String email;
    private final String link;

    EmailAuthCredential(String email, String link) {
        this.email = email;
        this.link = link;
    }

    @Override
    public String getProvider() {
        return EmailAuthProvider.PROVIDER_ID;
    }

    public String getEmail() {
        return email;
    }

    String getLink() {
        return link;
    }
}
