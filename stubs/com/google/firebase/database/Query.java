// Stand-in for Firebase Realtime Database, which cannot reach its servers here; not the real library.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The children of one path, in key order; its listeners hear every change. */
public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final List<ValueEventListener> valueListeners = new ArrayList<>();
    private final List<ChildEventListener> childListeners = new ArrayList<>();
    private List<String> knownKeys = new ArrayList<>();

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /**
     * Returns this query itself, where Firebase returns a new one.
     */
    public Query orderByKey() {
        return this;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        valueListeners.add(listener);
        watch();
        listener.onDataChange(snapshot());
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        childListeners.add(listener);
        watch();
        String previous = null;
        for (DataSnapshot child : snapshot().getChildren()) {
            listener.onChildAdded(child, previous);
            previous = child.getKey();
        }
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        valueListeners.remove(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        childListeners.remove(listener);
    }

    private void watch() {
        if (!database.watched.contains(this)) database.watched.add(this);
        knownKeys = keys();
    }

    DataSnapshot snapshot() {
        return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), database.read(path));
    }

    @SuppressWarnings("unchecked")
    private List<String> keys() {
        Object node = database.read(path);
        return node instanceof Map ? new ArrayList<>(((Map<String, Object>) node).keySet()) : new ArrayList<String>();
    }

    /** Tells the listeners what changed under this path since they last heard. */
    void changed() {
        // Every write anywhere in the tree reaches here, so value listeners hear it and each
        // existing child is reported as changed even when nothing under this path differs;
        // Firebase reports only real changes.
        DataSnapshot now = snapshot();
        for (ValueEventListener listener : new ArrayList<>(valueListeners)) listener.onDataChange(now);
        List<String> before = knownKeys;
        knownKeys = keys();
        String previous = null;
        for (DataSnapshot child : now.getChildren()) {
            for (ChildEventListener listener : new ArrayList<>(childListeners)) {
                if (before.contains(child.getKey())) listener.onChildChanged(child, previous);
                else listener.onChildAdded(child, previous);
            }
            previous = child.getKey();
        }
        for (String key : before) {
            if (!knownKeys.contains(key)) {
                for (ChildEventListener listener : new ArrayList<>(childListeners)) listener.onChildRemoved(new DataSnapshot(key, null));
            }
        }
    }
}
