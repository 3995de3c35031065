// Stand-in for Realm (io.realm.RealmObject), not the real library: base of stored classes; a
// stored object knows its store so that it can delete itself.
package io.realm;

public abstract class RealmObject implements RealmModel {

    transient RealmStore realmStore;

    public final void deleteFromRealm() {
        if (realmStore == null) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        realmStore.remove(this);
    }

    /**
     * Only RealmObject subclasses can be deleted here; Realm also deletes managed RealmModel
     * classes.
     */
    public static <E extends RealmModel> void deleteFromRealm(E object) {
        if (!(object instanceof RealmObject)) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        ((RealmObject) object).deleteFromRealm();
    }

    /** False once the object was deleted or its store was reloaded; unmanaged objects are valid. */
    public final boolean isValid() {
        return realmStore == null || realmStore.contains(this);
    }
}
