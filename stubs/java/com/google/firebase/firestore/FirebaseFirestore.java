/*
 * Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore is not served on Maven
 * Central). Written for this app from its callers (app/favorites): only the members the app
 * calls, keeping documents in memory in this process, per collection path.
 */
package com.google.firebase.firestore;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One in-memory database: collection path -> (document id -> stored fields). */
public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    synchronized void write(DocumentReference ref, Object data) {
        Map<String, Map<String, Object>> docs = collections.get(ref.getParent().getPath());
        if (data == null) {
            if (docs != null) {
                docs.remove(ref.getId());
            }
            return;
        }
        if (docs == null) {
            docs = new LinkedHashMap<>();
            collections.put(ref.getParent().getPath(), docs);
        }
        // Values are kept as given, so get and getData give back an Integer as Integer, whereas
        // Firestore returns whole numbers as Long.
        docs.put(ref.getId(), toMap(data));
    }

    synchronized DocumentSnapshot read(DocumentReference ref) {
        Map<String, Map<String, Object>> docs = collections.get(ref.getParent().getPath());
        Map<String, Object> data = docs == null ? null : docs.get(ref.getId());
        return new DocumentSnapshot(ref, data == null ? null : new LinkedHashMap<>(data));
    }

    synchronized List<DocumentSnapshot> readAll(CollectionReference collection) {
        List<DocumentSnapshot> result = new ArrayList<>();
        Map<String, Map<String, Object>> docs = collections.get(collection.getPath());
        if (docs != null) {
            for (Map.Entry<String, Map<String, Object>> e : docs.entrySet()) {
                result.add(new DocumentSnapshot(collection.document(e.getKey()),
                        new LinkedHashMap<>(e.getValue())));
            }
        }
        return result;
    }

    /** A Map is stored as given; any other object as its instance fields by name. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> toMap(Object data) {
        Map<String, Object> fields = new LinkedHashMap<>();
        if (data instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) {
                // Keys become strings here, where Firestore rejects maps whose keys are not
                // strings.
                fields.put(String.valueOf(e.getKey()), e.getValue());
            }
            return fields;
        }
        // Reads every non-static, non-transient field, private ones too, and no getters, unlike
        // Firestore, which maps public getters and public fields.
        for (Class<?> c = data.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    fields.putIfAbsent(f.getName(), f.get(data));
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException("Could not read " + f, e);
                }
            }
        }
        return fields;
    }
}
