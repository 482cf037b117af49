/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth is not served on Maven
 * Central). Written for this app from its callers (app/auth/AuthRepositoryImpl): only the members
 * the app calls, working in memory in this process.
 */
package com.google.firebase.auth;

import java.util.List;

public interface SignInMethodQueryResult {
    List<String> getSignInMethods();
}
