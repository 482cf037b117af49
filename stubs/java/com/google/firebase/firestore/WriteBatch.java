/*
 * Stand-in for Cloud Firestore's WriteBatch (firebase-firestore is not served on Maven Central).
 * Written for this app from its callers: only the members the app calls.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;

/** Writes are kept until commit(), then applied together. */
public class WriteBatch {

    private final FirebaseFirestore firestore;
    private final List<Object[]> writes = new ArrayList<>();

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch set(DocumentReference documentRef, Object data) {
        writes.add(new Object[] {documentRef, data});
        return this;
    }

    public WriteBatch delete(DocumentReference documentRef) {
        writes.add(new Object[] {documentRef, null});
        return this;
    }

    public Task<Void> commit() {
        synchronized (firestore) {
            for (Object[] w : writes) {
                firestore.write((DocumentReference) w[0], w[1]);
            }
        }
        // The batch stays usable here; Firestore throws when a committed batch is used again.
        writes.clear();
        return Tasks.forResult(null);
    }
}
