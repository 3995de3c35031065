// Stand-in for Realm (io.realm.DynamicRealm), not the real library: the store seen as untyped rows
// during a migration.
package io.realm;

public class DynamicRealm {

    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }
}
