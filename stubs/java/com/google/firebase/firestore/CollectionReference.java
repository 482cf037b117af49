/*
 * Stand-in for Cloud Firestore's CollectionReference (firebase-firestore is not served on Maven
 * Central). Written for this app from its callers: only the members the app calls.
 */
package com.google.firebase.firestore;

/** A collection path ("favorites/{uid}/comic_titles"); queried as a whole when used as a Query. */
public class CollectionReference extends Query {

    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, null);
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public DocumentReference document(String documentPath) {
        // A slashed path becomes one id here; Firestore walks it into subcollections.
        return new DocumentReference(firestore, this, documentPath);
    }

    @Override
    CollectionReference collection() {
        return this;
    }
}
