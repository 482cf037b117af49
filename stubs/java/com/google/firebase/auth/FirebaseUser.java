/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth is not served on Maven
 * Central). Written for this app from its callers (app/auth/AuthRepositoryImpl): only the members
 * the app calls, working in memory in this process.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

/** A signed-in account; its email is verified once it is set through an email link. */
public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private String email;

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public synchronized String getEmail() {
        return email;
    }

    public synchronized boolean isEmailVerified() {
        return email != null;
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        // Only email credentials are taken; any other kind throws ClassCastException here, where
        // Firebase accepts every AuthCredential.
        return auth.link(this, (EmailAuthCredential) credential);
    }

    synchronized void setEmail(String email) {
        this.email = email;
    }
}
