/*
 * Stand-in for Cloud Firestore's Query (firebase-firestore is not served on Maven Central).
 * Written for this app from its callers: only the members the app calls, answered from the
 * documents stored in memory.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A collection with an optional whereIn filter, ordering field and limit. */
public class Query {

    final FirebaseFirestore firestore;
    private final CollectionReference collection;
    private String inField;
    private List<?> inValues;
    private String orderField;
    private long limit = -1;

    Query(FirebaseFirestore firestore, CollectionReference collection) {
        this.firestore = firestore;
        this.collection = collection;
    }

    CollectionReference collection() {
        return collection;
    }

    private Query copy() {
        Query q = new Query(firestore, collection());
        q.inField = inField;
        q.inValues = inValues;
        q.orderField = orderField;
        q.limit = limit;
        return q;
    }

    /** Documents whose field equals one of the values. */
    public Query whereIn(String field, List<?> values) {
        Query q = copy();
        q.inField = field;
        q.inValues = new ArrayList<>(values);
        return q;
    }

    /** Ascending by the field; documents without it are left out, as in Firestore. */
    public Query orderBy(String field) {
        Query q = copy();
        q.orderField = field;
        return q;
    }

    public Query limit(long limit) {
        Query q = copy();
        // Any value is taken: negative means no limit and zero gives nothing, while Firestore
        // rejects limits that are not positive.
        q.limit = limit;
        return q;
    }

    public Task<QuerySnapshot> get() {
        // Without orderBy, documents come in insertion order here, not sorted by document id as
        // Firestore returns them.
        List<DocumentSnapshot> docs = firestore.readAll(collection());
        for (Iterator<DocumentSnapshot> it = docs.iterator(); it.hasNext(); ) {
            DocumentSnapshot doc = it.next();
            if ((inField != null && !containsValue(inValues, doc.get(inField)))
                    || (orderField != null && !doc.contains(orderField))) {
                it.remove();
            }
        }
        if (orderField != null) {
            docs.sort((a, b) -> compare(a.get(orderField), b.get(orderField)));
        }
        if (limit >= 0 && docs.size() > limit) {
            docs = new ArrayList<>(docs.subList(0, (int) limit));
        }
        return Tasks.forResult(new QuerySnapshot(docs));
    }

    private static boolean containsValue(List<?> values, Object value) {
        for (Object v : values) {
            if (v instanceof Number && value instanceof Number
                    ? ((Number) v).doubleValue() == ((Number) value).doubleValue()
                    : v != null && v.equals(value)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a == null || b == null || a.getClass() != b.getClass() || !(a instanceof Comparable)) {
            // Firestore orders across types by type; nulls first.
            String ta = a == null ? "" : a.getClass().getName();
            String tb = b == null ? "" : b.getClass().getName();
            return ta.compareTo(tb);
        }
        return ((Comparable) a).compareTo(b);
    }
}
