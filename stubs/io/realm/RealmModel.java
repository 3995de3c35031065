// Stand-in for Realm (io.realm.RealmModel), not the real library: marker of storable classes.
package io.realm;

public interface RealmModel {
}
