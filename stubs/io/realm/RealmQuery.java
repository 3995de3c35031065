// Stand-in for Realm (io.realm.RealmQuery), not the real library: filters and sorts the stored
// objects of one class (or of earlier results) by their fields, read reflectively.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {

    final RealmStore store;
    private final Class<E> clazz;
    private final RealmResults<E> source;
    private final List<Predicate<Object>> filters = new ArrayList<>();
    private Comparator<E> order;

    RealmQuery(RealmStore store, Class<E> clazz, RealmResults<E> source) {
        this.store = store;
        this.clazz = clazz;
        this.source = source;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return is(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return is(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return is(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return is(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return is(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return is(fieldName, value);
    }

    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        Field f = RealmStore.field(clazz, fieldName);
        filters.add(o -> {
            Date d = (Date) RealmStore.value(f, o);
            return d != null && !d.before(from) && !d.after(to);
        });
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field f = RealmStore.field(clazz, fieldName);
        Comparator<E> ascending = Comparator.comparing(o -> (Comparable) RealmStore.value(f, o), Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
        return this;
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        RealmQuery<E> copy = new RealmQuery<>(store, clazz, source);
        copy.filters.addAll(filters);
        copy.order = order;
        return new RealmResults<>(copy, clazz);
    }

    List<E> run() {
        List<E> found = new ArrayList<>();
        for (E o : source != null ? source : store.all(clazz)) {
            if (filters.stream().allMatch(p -> p.test(o))) found.add(o);
        }
        if (order != null) found.sort(order);
        return found;
    }

    /**
     * A value whose type does not fit the field just fails to match here, and numbers of any type
     * compare by double value; Realm throws IllegalArgumentException on such a type mismatch.
     */
    private RealmQuery<E> is(String fieldName, Object value) {
        Field f = RealmStore.field(clazz, fieldName);
        filters.add(o -> {
            Object v = RealmStore.value(f, o);
            return v instanceof Number && value instanceof Number
                    ? ((Number) v).doubleValue() == ((Number) value).doubleValue()
                    : Objects.equals(v, value);
        });
        return this;
    }
}
