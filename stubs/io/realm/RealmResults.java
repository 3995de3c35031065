// Stand-in for Realm (io.realm.RealmResults), not the real library: a live query result that runs
// its query again whenever the store changed since the last run.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final RealmQuery<E> query;
    private final Class<E> clazz;
    private List<E> rows;
    private long seenVersion = -1;

    RealmResults(RealmQuery<E> query, Class<E> clazz) {
        this.query = query;
        this.clazz = clazz;
    }

    private List<E> rows() {
        if (seenVersion != query.store.version) {
            rows = query.run();
            seenVersion = query.store.version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public E first() {
        if (rows().isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return rows.get(0);
    }

    @Override
    public E last() {
        if (rows().isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return rows.get(rows.size() - 1);
    }

    /** Runs the query now if the store changed since the last run; always completes. */
    public boolean load() {
        rows();
        return true;
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(query.store, clazz, this);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    RealmStore store() {
        return query.store;
    }
}
