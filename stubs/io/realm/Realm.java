// Stand-in for Realm (io.realm.Realm), not the real library: opens the file-backed object store of
// a configuration; all instances of one file share that store.
package io.realm;

import android.content.Context;

public class Realm {

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private final RealmStore store;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.open(configuration);
    }

    /**
     * Realm's init also sets a default configuration for default.realm; this stub sets none, so
     * getDefaultInstance throws until setDefaultConfiguration is called.
     */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return new Realm(defaultConfiguration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        return new Realm(configuration);
    }

    public void beginTransaction() {
        store().begin();
    }

    public void commitTransaction() {
        store().commit();
    }

    public void cancelTransaction() {
        store().cancel();
    }

    public boolean isInTransaction() {
        return store().inTransaction;
    }

    /** Stores the object itself (not a copy); storing an already stored object changes nothing. */
    public <E extends RealmModel> E copyToRealm(E object) {
        store().add(object, false);
        return object;
    }

    /** Like copyToRealm, but an object stored under the same primary key is replaced. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        store().add(object, true);
        return object;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store(), clazz, null);
    }

    public void deleteAll() {
        store().clear();
    }

    /**
     * Only this instance is disabled and the shared store stays open, while Realm counts instances
     * per thread before it closes the file.
     */
    public void close() {
        closed = true;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    private RealmStore store() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        return store;
    }
}
