// Stand-in for Realm (io.realm.RealmSchema), not the real library: the stored classes by simple
// class name, as rows of field values.
package io.realm;

import java.util.ArrayList;

public class RealmSchema {

    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /** A class with no stored rows is treated as present and empty. */
    public RealmObjectSchema get(String className) {
        // Realm returns null for an unknown class; this stub never does.
        return new RealmObjectSchema(store.rows.computeIfAbsent(className, k -> new ArrayList<>()));
    }

    public void remove(String className) {
        store.rows.remove(className);
    }
}
