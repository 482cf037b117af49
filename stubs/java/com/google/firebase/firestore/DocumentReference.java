/*
 * Stand-in for Cloud Firestore's DocumentReference (firebase-firestore is not served on Maven
 * Central). Written for this app from its callers: only the members the app calls.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final CollectionReference parent;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, CollectionReference parent, String id) {
        this.firestore = firestore;
        this.parent = parent;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public CollectionReference getParent() {
        return parent;
    }

    public String getPath() {
        return parent.getPath() + "/" + id;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, getPath() + "/" + collectionPath);
    }

    /** Replaces the document with the object's fields. */
    public Task<Void> set(Object data) {
        // Stored before returning, with an already completed task, unlike Firestore, whose task
        // completes once the server confirms the write.
        firestore.write(this, data);
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(firestore.read(this));
    }

    /** Removes the document (its subcollections stay, as in Firestore). */
    public Task<Void> delete() {
        firestore.write(this, null);
        return Tasks.forResult(null);
    }
}
