// Stand-in for Realm's storage core (io.realm), not the real library: one in-memory object store per
// file path, written whole to that file (Java serialization of plain values) on each commit.
package io.realm;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    private final File file;
    // rows read from the file whose class has not been asked for yet, by simple class name
    final Map<String, ArrayList<HashMap<String, Object>>> rows = new HashMap<>();
    // stored instances, by simple class name
    private final Map<String, ArrayList<RealmModel>> objects = new HashMap<>();
    final Set<Runnable> listeners = new LinkedHashSet<>();
    long version;
    boolean inTransaction;
    private long schemaVersion;
    private long fileLength = -1;
    private long fileModified = -1;

    private RealmStore(File file) {
        this.file = file;
    }

    /** The store of the configuration's file, reloaded when the file was changed by someone else. */
    static synchronized RealmStore open(RealmConfiguration config) {
        RealmStore store = STORES.get(config.getPath());
        if (store == null) {
            store = new RealmStore(new File(config.getPath()));
            STORES.put(config.getPath(), store);
        }
        store.refresh(config);
        return store;
    }

    private void refresh(RealmConfiguration config) {
        if (file.exists() && file.length() == fileLength && file.lastModified() == fileModified) return;
        boolean existing = file.length() > 0;
        read();
        if (!existing || schemaVersion < config.schemaVersion && config.deleteRealmIfMigrationNeeded) {
            rows.clear();
        } else if (schemaVersion > config.schemaVersion) {
            throw new IllegalArgumentException("Provided schema version " + config.schemaVersion
                    + " is less than last set version " + schemaVersion + ".");
        } else if (schemaVersion < config.schemaVersion) {
            // Realm throws RealmMigrationNeededException here, not IllegalStateException, and also
            // asks for a migration when the stored classes' fields changed without a new schema
            // version; this stub compares only version numbers.
            if (config.migration == null) throw new IllegalStateException("Migration is required for " + file);
            config.migration.migrate(new DynamicRealm(this), schemaVersion, config.schemaVersion);
        }
        if (!existing || schemaVersion != config.schemaVersion) {
            schemaVersion = config.schemaVersion;
            write();
        }
    }

    /** Replaces the whole content by the file's (an empty store when there is no file). */
    @SuppressWarnings("unchecked")
    void read() {
        rows.clear();
        objects.clear();
        version++;
        if (file.length() == 0) return;
        try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            schemaVersion = in.readLong();
            rows.putAll((Map<String, ArrayList<HashMap<String, Object>>>) in.readObject());
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            throw new IllegalStateException("Unreadable Realm file " + file, e);
        }
        fileLength = file.length();
        fileModified = file.lastModified();
    }

    void write() {
        HashMap<String, ArrayList<HashMap<String, Object>>> all = new HashMap<>(rows);
        try {
            for (Map.Entry<String, ArrayList<RealmModel>> e : objects.entrySet()) {
                ArrayList<HashMap<String, Object>> list = new ArrayList<>();
                for (RealmModel o : e.getValue()) {
                    HashMap<String, Object> row = new HashMap<>();
                    for (Field f : fields(o.getClass())) row.put(f.getName(), f.get(o));
                    list.add(row);
                }
                all.put(e.getKey(), list);
            }
            file.getParentFile().mkdirs();
            try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
                out.writeLong(schemaVersion);
                out.writeObject(all);
            }
        } catch (IOException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot write Realm file " + file, e);
        }
        fileLength = file.length();
        fileModified = file.lastModified();
    }

    /** The stored instances of a class, rebuilt from the file's rows the first time they are asked for. */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> List<E> all(Class<E> clazz) {
        return (List<E>) list(clazz);
    }

    private ArrayList<RealmModel> list(Class<?> clazz) {
        ArrayList<RealmModel> list = objects.get(clazz.getSimpleName());
        if (list != null) return list;
        list = new ArrayList<>();
        ArrayList<HashMap<String, Object>> stored = rows.remove(clazz.getSimpleName());
        if (stored != null) {
            try {
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                for (HashMap<String, Object> row : stored) {
                    RealmModel o = (RealmModel) constructor.newInstance();
                    for (Field f : fields(clazz)) {
                        Object value = row.get(f.getName());
                        if (value != null || row.containsKey(f.getName()) && !f.getType().isPrimitive()) f.set(o, value);
                    }
                    manage(o);
                    list.add(o);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot rebuild " + clazz.getName(), e);
            }
        }
        objects.put(clazz.getSimpleName(), list);
        return list;
    }

    /** A stored object with the same primary key is replaced when update is set; else it is a constraint error. */
    void add(RealmModel o, boolean update) {
        checkInTransaction();
        ArrayList<RealmModel> list = list(o.getClass());
        Field key = null;
        for (Field f : fields(o.getClass())) if (f.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) key = f;
        if (key != null && !contains(list, o)) {
            Object value = value(key, o);
            for (RealmModel x : list) {
                if (x != o && java.util.Objects.equals(value(key, x), value)) {
                    if (!update) throw new io.realm.exceptions.RealmPrimaryKeyConstraintException();
                    list.remove(x);
                    break;
                }
            }
        }
        if (!contains(list, o)) {
            list.add(o);
            manage(o);
        }
        version++;
    }

    void remove(RealmModel o) {
        checkInTransaction();
        if (!list(o.getClass()).removeIf(x -> x == o)) throw new IllegalStateException("Object is no longer valid");
        version++;
    }

    boolean contains(RealmModel o) {
        return contains(list(o.getClass()), o);
    }

    void clear() {
        checkInTransaction();
        rows.clear();
        objects.clear();
        version++;
    }

    void begin() {
        // The flag is shared by every instance of the file, so a second begin from any thread
        // throws; Realm throws only on the same thread and makes other threads wait for the write
        // lock.
        if (inTransaction) throw new IllegalStateException("The Realm is already in a write transaction in " + file);
        inTransaction = true;
    }

    void commit() {
        checkInTransaction();
        inTransaction = false;
        version++;
        write();
        // Listeners run synchronously inside commit, on every commit; Realm delivers change
        // notifications later, through the looper of each listening thread.
        for (Runnable listener : new ArrayList<>(listeners)) listener.run();
    }

    void cancel() {
        checkInTransaction();
        inTransaction = false;
        // Rereading discards every rebuilt instance, so objects stored before the transaction turn
        // invalid too; Realm's cancelTransaction invalidates only the objects created in that
        // transaction.
        read(); // the file holds the last committed state
    }

    private void checkInTransaction() {
        if (!inTransaction) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    private void manage(RealmModel o) {
        if (o instanceof RealmObject) ((RealmObject) o).realmStore = this;
    }

    private static boolean contains(List<RealmModel> list, RealmModel o) {
        for (RealmModel x : list) if (x == o) return true;
        return false;
    }

    /** The stored fields: declared in the class and its superclasses below RealmObject, not static or transient. */
    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) continue;
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object value(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
