// Stand-in for Firebase Realtime Database, which cannot reach its servers here; not the real library.
// The data lives in one in-memory tree per process; listeners hear each change under their path.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    final Map<String, Object> root = new TreeMap<>();
    final List<Query> watched = new ArrayList<>();
    private boolean persistenceEnabled;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public void setPersistenceEnabled(boolean enabled) {
        // Only recorded here; no disk cache exists, unlike in Firebase.
        persistenceEnabled = enabled;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    /** The node at this path, or null. */
    @SuppressWarnings("unchecked")
    Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    void write(List<String> path, Object value) {
        Map<String, Object> node = root;
        for (int i = 0; i < path.size() - 1; i++) {
            Object next = node.get(path.get(i));
            if (!(next instanceof Map)) {
                next = new TreeMap<String, Object>();
                node.put(path.get(i), next);
            }
            node = (Map<String, Object>) next;
        }
        // A root write (empty path) throws here, unlike in Firebase.
        if (value == null) node.remove(path.get(path.size() - 1)); else node.put(path.get(path.size() - 1), value);
        for (Query query : new ArrayList<>(watched)) {
            query.changed();
        }
    }
}
