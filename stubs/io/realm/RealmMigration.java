// Stand-in for Realm (io.realm.RealmMigration), not the real library: run over the stored rows when
// a file with an older schema version is opened.
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
