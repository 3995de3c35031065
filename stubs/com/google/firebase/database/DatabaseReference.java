// Stand-in for Firebase Realtime Database, which cannot reach its servers here; not the real library.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    public DatabaseReference child(String key) {
        List<String> childPath = new ArrayList<>(path);
        for (String part : key.split("/")) {
            if (!part.isEmpty()) childPath.add(part);
        }
        return new DatabaseReference(database, childPath);
    }

    public void setValue(Object value) {
        database.write(path, value);
    }

    public void removeValue() {
        database.write(path, null);
    }

    /**
     * Each entry is written, and heard by listeners, separately; Firebase applies the whole update
     * atomically.
     */
    public void updateChildren(Map<String, ?> values) {
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            child(entry.getKey()).setValue(entry.getValue());
        }
    }
}
