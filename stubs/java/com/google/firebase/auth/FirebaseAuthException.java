/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth is not served on Maven
 * Central). Written for this app from its callers (app/auth/AuthRepositoryImpl): only the members
 * the app calls, working in memory in this process.
 */
package com.google.firebase.auth;

/**
 * Extends Exception directly, unlike Firebase, where FirebaseException sits between.
 */
public class FirebaseAuthException extends Exception {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
