/*
 * Stand-in for the Firebase ktx entry object (com.google.firebase:firebase-common-ktx is not
 * served on Maven Central). Written for this app from its callers (firestore/FirestoreProvider.kt
 * extends it): the object only, no members.
 */
package com.google.firebase.ktx

object Firebase
