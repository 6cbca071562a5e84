// Stand-in for Realm Java's RealmQuery (native library unavailable on a desktop JVM): conditions and sorts evaluated over the in-memory store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E> {
    final Realm realm;
    final Class<E> clazz;
    private final RealmResults<E> source;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private String[] sortFields = new String[0];
    private Sort[] sortOrders = new Sort[0];
    private boolean negateNext;

    RealmQuery(Realm realm, Class<E> clazz, RealmResults<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return equal(field, value);
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return equal(field, value);
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return equal(field, value);
    }

    public RealmQuery<E> notEqualTo(String field, Integer value) {
        // Built as the negation of an equality, so along a path through a list a row matches only
        // when no element equals the value, and a row with an empty list matches; the library
        // instead matches when any element differs.
        return not().equal(field, value);
    }

    public RealmQuery<E> greaterThan(String field, Date value) {
        return compare(field, value, c -> c > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, int value) {
        return compare(field, value, c -> c >= 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, Date value) {
        return compare(field, value, c -> c >= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, int value) {
        return compare(field, value, c -> c <= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, Date value) {
        return compare(field, value, c -> c <= 0);
    }

    public RealmQuery<E> in(String field, Integer[] values) {
        return oneOf(field, values);
    }

    /** An empty string or list; null is not empty. */
    private RealmQuery<E> isEmpty(String field) {
        Field f = RealmStore.resolve(clazz, field);
        RealmStore.Type type = RealmStore.typeOf(f.getType());
        if (type != RealmStore.Type.STRING && type != RealmStore.Type.LIST)
            throw new IllegalArgumentException("Field '" + field + "': type mismatch. isEmpty() needs a string or a list.");
        return add(field, null, true, v -> v instanceof String ? ((String) v).isEmpty() : v instanceof List && ((List<?>) v).isEmpty());
    }

    public RealmQuery<E> isNotEmpty(String field) {
        return not().isEmpty(field);
    }

    /** Negates the condition that follows. */
    public RealmQuery<E> not() {
        realm.checkIfValid();
        negateNext = !negateNext;
        return this;
    }

    public RealmQuery<E> and() {
        realm.checkIfValid();
        return this;
    }

    public RealmQuery<E> sort(String field) {
        return sort(new String[]{field}, new Sort[]{Sort.ASCENDING});
    }

    private RealmQuery<E> sort(String[] fields, Sort[] orders) {
        realm.checkIfValid();
        if (fields.length != orders.length) throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        for (String f : fields) {
            if (RealmStore.typeOf(RealmStore.resolve(clazz, f).getType()) == RealmStore.Type.LIST)
                throw new IllegalArgumentException("Sorting is not supported on list field '" + f + "'.");
        }
        sortFields = fields.clone();
        sortOrders = orders.clone();
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(copy(), true);
    }

    /** Empty and not loaded at first; filled on the looper, which also calls the change listeners. */
    public RealmResults<E> findAllAsync() {
        realm.checkIfValid();
        RealmResults<E> results = new RealmResults<>(copy(), false);
        realm.post(results::load);
        return results;
    }

    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    // ---- evaluation ----

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        realm.checkIfValid();
        List<?> base = source != null ? source.rows() : realm.store.rows(clazz);
        List<E> out = new ArrayList<>();
        for (Object row : base) {
            boolean match = true;
            for (Predicate<Object> c : conditions) match &= c.test(row);
            if (match) out.add((E) row);
        }
        Comparator<E> order = null;
        for (int i = 0; i < sortFields.length; i++) {
            String path = sortFields[i];
            Comparator<E> c = (a, b) -> RealmStore.compare(first(a, path), first(b, path));
            if (sortOrders[i] == Sort.DESCENDING) c = c.reversed();
            order = order == null ? c : order.thenComparing(c);
        }
        if (order != null) out.sort(order);
        return out;
    }

    private static Object first(Object row, String path) {
        List<Object> values = RealmStore.values(row, path);
        return values.isEmpty() ? null : values.get(0);
    }

    RealmQuery<E> copy() {
        RealmQuery<E> q = new RealmQuery<>(realm, clazz, source);
        q.conditions.addAll(conditions);
        q.sortFields = sortFields;
        q.sortOrders = sortOrders;
        return q;
    }

    /** A copy sorted by the given fields first, the earlier order breaking ties. */
    RealmQuery<E> resorted(String[] fields, Sort[] orders) {
        RealmQuery<E> q = copy().sort(fields, orders);
        q.sortFields = concat(fields, sortFields);
        q.sortOrders = concat(orders, sortOrders);
        return q;
    }

    private static <T> T[] concat(T[] a, T[] b) {
        T[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private RealmQuery<E> equal(String field, Object value) {
        return add(field, value, false, v -> RealmStore.same(v, value));
    }

    private RealmQuery<E> compare(String field, Object value, java.util.function.IntPredicate test) {
        return add(field, value, false, v -> v != null && test.test(RealmStore.compare(v, value)));
    }

    private RealmQuery<E> oneOf(String field, Object[] values) {
        if (values == null || values.length == 0) throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        for (Object value : values) check(field, value);
        return add(field, null, false, v -> {
            for (Object value : values) if (RealmStore.same(v, value)) return true;
            return false;
        });
    }

    /** Checks the field path and the value's type; a row matches when any value on the path passes. */
    private RealmQuery<E> add(String field, Object value, boolean whole, Predicate<Object> test) {
        realm.checkIfValid();
        check(field, value);
        boolean negate = negateNext;
        negateNext = false;
        conditions.add(row -> {
            boolean any = false;
            for (Object v : RealmStore.values(row, field)) {
                if (!whole && v instanceof List) {
                    for (Object item : (List<?>) v) any |= test.test(item);
                } else {
                    any |= test.test(v);
                }
            }
            return any != negate;
        });
        return this;
    }

    private void check(String field, Object value) {
        RealmStore.Type type = RealmStore.typeOf(RealmStore.elementClass(RealmStore.resolve(clazz, field)));
        if (value == null) return;
        RealmStore.Type given = RealmStore.typeOf(value.getClass());
        if (given != type && !(RealmStore.numeric(given) && RealmStore.numeric(type)))
            throw new IllegalArgumentException("Field '" + field + "': type mismatch. Was " + given + ", expected " + type + ".");
    }
}
