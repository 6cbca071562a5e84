// Stand-in for Realm Java's storage core (native library unavailable on a desktop JVM): in-memory tables per configuration.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    enum Type { INTEGER, BOOLEAN, STRING, DOUBLE, FLOAT, DATE, OBJECT, LIST, OTHER }

    /** A column added by a migration. */
    static final class Column {
        final Type type;
        final boolean nullable;
        final boolean primaryKey;

        Column(Type type, boolean nullable, boolean primaryKey) {
            this.type = type;
            this.nullable = nullable;
            this.primaryKey = primaryKey;
        }
    }

    static final class Table {
        final String name;
        final List<RealmObject> rows = new ArrayList<>();
        final Map<String, Column> columns = new LinkedHashMap<>();

        Table(String name) {
            this.name = name;
        }
    }

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    long version;
    final Map<String, Table> tables = new LinkedHashMap<>();
    final Map<Thread, Realm> instances = new HashMap<>();
    final Set<RealmResults<?>> observed = Collections.newSetFromMap(new IdentityHashMap<>());
    final ReentrantLock writeLock = new ReentrantLock();
    private Map<String, List<RealmObject>> savedRows;
    private Map<RealmObject, Object[]> savedValues;

    /** The store at the configuration's path; a higher schema version runs the migration once. */
    static synchronized RealmStore open(RealmConfiguration config) {
        RealmStore store = STORES.get(config.path);
        if (store == null) {
            store = new RealmStore();
            store.version = config.schemaVersion;
            STORES.put(config.path, store);
        } else if (store.version > config.schemaVersion) {
            throw new IllegalArgumentException("Provided schema version " + config.schemaVersion
                    + " is less than last set version " + store.version + ".");
        } else if (store.version < config.schemaVersion) {
            if (!store.instances.isEmpty()) throw new IllegalStateException("Realm at path '" + config.path + "' is already open with a different schema version.");
            if (config.migration == null) throw new IllegalStateException("Migration is required due to schema version change ("
                    + store.version + " -> " + config.schemaVersion + ") but no migration was supplied.");
            store.writeLock.lock();
            try {
                store.snapshot();
                config.migration.migrate(new DynamicRealm(store), store.version, config.schemaVersion);
                store.commit();
            } catch (Throwable e) {
                store.rollback();
                throw e;
            } finally {
                store.writeLock.unlock();
            }
            store.version = config.schemaVersion;
        }
        return store;
    }

    void checkWrite() {
        if (!writeLock.isHeldByCurrentThread()) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    Table table(String name) {
        Table t = tables.get(name);
        if (t == null) tables.put(name, t = new Table(name));
        return t;
    }

    List<RealmObject> rows(Class<?> type) {
        Table t = tables.get(type.getSimpleName());
        return t == null ? new ArrayList<>() : new ArrayList<>(t.rows);
    }

    // ---- writing ----

    RealmObject copy(RealmModel model, boolean update, Map<Object, RealmObject> done) {
        if (model == null) return null;
        // Only subclasses of RealmObject are accepted here, unlike Realm Java, which also stores
        // classes that implement RealmModel and carry @RealmClass.
        if (!(model instanceof RealmObject)) throw new IllegalArgumentException("Only classes extending RealmObject can be stored: " + model.getClass());
        RealmObject src = (RealmObject) model;
        if (src.store == this) {
            if (src.deleted) throw new IllegalArgumentException("Object has been deleted from Realm and cannot be copied.");
            return src;
        }
        RealmObject target = done.get(src);
        if (target != null) return target;
        Class<?> type = src.getClass();
        Table table = table(type.getSimpleName());
        Field pk = primaryKey(type);
        if (pk != null) {
            Object key = get(pk, src);
            for (RealmObject row : table.rows) if (Objects.equals(get(pk, row), key)) target = row;
            // A duplicate primary key throws IllegalArgumentException in this stub, unlike Realm
            // Java's copyToRealm, which throws RealmPrimaryKeyConstraintException.
            if (target != null && !update) throw new IllegalArgumentException("Primary key value already exists: " + key + " .");
        }
        if (target == null) {
            target = (RealmObject) newInstance(type);
            if (pk != null) set(pk, target, get(pk, src));
            target.store = this;
            table.rows.add(target);
        }
        done.put(src, target);
        for (Field f : fields(type)) {
            Object v = get(f, src);
            if (v instanceof RealmModel) {
                v = copy((RealmModel) v, update, done);
            } else if (v instanceof List || RealmList.class.isAssignableFrom(f.getType())) { // a stored object's list is never null
                List<Object> items = new ArrayList<>();
                if (v != null) for (Object e : (List<?>) v) items.add(e instanceof RealmModel ? copy((RealmModel) e, update, done) : copyValue(e));
                Object current = get(f, target);
                @SuppressWarnings("unchecked")
                List<Object> list = current instanceof RealmList ? (List<Object>) current : new RealmList<>();
                list.clear();
                list.addAll(items);
                v = list;
            } else {
                v = copyValue(v);
            }
            set(f, target, v);
        }
        return target;
    }

    RealmObject detach(RealmObject src, Map<Object, RealmObject> done) {
        if (src == null) return null;
        RealmObject target = done.get(src);
        if (target != null) return target;
        target = (RealmObject) newInstance(src.getClass());
        done.put(src, target);
        for (Field f : fields(src.getClass())) {
            Object v = get(f, src);
            if (v instanceof RealmObject) {
                v = detach((RealmObject) v, done);
            } else if (v instanceof List) {
                RealmList<Object> list = new RealmList<>();
                for (Object e : (List<?>) v) list.add(e instanceof RealmObject ? detach((RealmObject) e, done) : copyValue(e));
                v = list;
            } else {
                v = copyValue(v);
            }
            set(f, target, v);
        }
        return target;
    }

    private static Object copyValue(Object v) {
        return v instanceof Date ? new Date(((Date) v).getTime()) : v;
    }

    /** Removes the rows; links to them become null and lists drop them. */
    void delete(Collection<? extends RealmObject> gone) {
        Set<RealmObject> set = Collections.newSetFromMap(new IdentityHashMap<>());
        set.addAll(gone);
        if (set.isEmpty()) return;
        for (Table t : tables.values()) t.rows.removeIf(set::contains);
        for (RealmObject o : set) o.deleted = true;
        for (Table t : tables.values()) {
            for (RealmObject row : t.rows) {
                for (Field f : fields(row.getClass())) {
                    Object v = get(f, row);
                    if (v instanceof RealmObject && set.contains(v)) set(f, row, null);
                    else if (v instanceof List) ((List<?>) v).removeIf(set::contains);
                }
            }
        }
    }

    void deleteAll() {
        for (Table t : tables.values()) {
            for (RealmObject r : t.rows) r.deleted = true;
            t.rows.clear();
        }
    }

    // ---- transactions ----

    void snapshot() {
        savedRows = new HashMap<>();
        savedValues = new IdentityHashMap<>();
        for (Table t : tables.values()) {
            savedRows.put(t.name, new ArrayList<>(t.rows));
            for (RealmObject r : t.rows) {
                List<Field> fs = fields(r.getClass());
                Object[] s = new Object[fs.size() * 2 + 2];
                for (int i = 0; i < fs.size(); i++) {
                    Object v = get(fs.get(i), r);
                    s[2 * i] = v;
                    if (v instanceof List) s[2 * i + 1] = new ArrayList<>((List<?>) v);
                }
                s[s.length - 2] = r.extra == null ? null : new HashMap<>(r.extra);
                s[s.length - 1] = r.deleted;
                savedValues.put(r, s);
            }
        }
    }

    void commit() {
        savedRows = null;
        savedValues = null;
    }

    @SuppressWarnings("unchecked")
    void rollback() {
        if (savedRows == null) return;
        for (Table t : tables.values()) {
            for (RealmObject r : t.rows) if (!savedValues.containsKey(r)) r.deleted = true;
            t.rows.clear();
            List<RealmObject> rows = savedRows.get(t.name);
            if (rows != null) t.rows.addAll(rows);
        }
        for (Map.Entry<RealmObject, Object[]> e : savedValues.entrySet()) {
            RealmObject r = e.getKey();
            Object[] s = e.getValue();
            List<Field> fs = fields(r.getClass());
            for (int i = 0; i < fs.size(); i++) {
                set(fs.get(i), r, s[2 * i]);
                if (s[2 * i] instanceof List) {
                    ((List<Object>) s[2 * i]).clear();
                    ((List<Object>) s[2 * i]).addAll((List<Object>) s[2 * i + 1]);
                }
            }
            r.extra = (Map<String, Object>) s[s.length - 2];
            r.deleted = (Boolean) s[s.length - 1];
        }
        commit();
    }

    /** After a commit: each observed result set checks for changes on its own thread. */
    void notifyListeners() {
        for (RealmResults<?> results : new ArrayList<>(observed)) results.realm.post(results::deliver);
    }

    void dropListeners(Realm realm) {
        observed.removeIf(r -> r.realm == realm);
    }

    // ---- reflection over model classes ----

    static List<Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, c -> {
            List<Field> out = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || f.getName().contains("$")
                            || f.isAnnotationPresent(Ignore.class)) continue;
                    f.setAccessible(true);
                    out.add(f);
                }
            }
            return out;
        });
    }

    static Field field(Class<?> type, String name) {
        for (Field f : fields(type)) if (f.getName().equals(name)) return f;
        return null;
    }

    static Field primaryKey(Class<?> type) {
        for (Field f : fields(type)) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        return null;
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field f, Object o, Object v) {
        try {
            f.set(o, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Class " + type.getName() + " needs a constructor without arguments.", e);
        }
    }

    /** The element class of a field: the list's type argument for a RealmList. */
    static Class<?> elementClass(Field f) {
        if (List.class.isAssignableFrom(f.getType()) && f.getGenericType() instanceof ParameterizedType) {
            java.lang.reflect.Type arg = ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
            if (arg instanceof Class) return (Class<?>) arg;
        }
        return f.getType();
    }

    static Type typeOf(Class<?> c) {
        if (c == int.class || c == Integer.class || c == long.class || c == Long.class || c == short.class || c == Short.class
                || c == byte.class || c == Byte.class) return Type.INTEGER;
        if (c == boolean.class || c == Boolean.class) return Type.BOOLEAN;
        if (c == String.class) return Type.STRING;
        if (c == double.class || c == Double.class) return Type.DOUBLE;
        if (c == float.class || c == Float.class) return Type.FLOAT;
        if (Date.class.isAssignableFrom(c)) return Type.DATE;
        if (RealmModel.class.isAssignableFrom(c) || c == DynamicRealmObject.class) return Type.OBJECT;
        if (List.class.isAssignableFrom(c)) return Type.LIST;
        return Type.OTHER;
    }

    static boolean numeric(Type t) {
        return t == Type.INTEGER || t == Type.DOUBLE || t == Type.FLOAT;
    }

    /** Checks a field path ("product.id") on a model class; returns its last field. */
    static Field resolve(Class<?> type, String path) {
        Class<?> c = type;
        Field f = null;
        for (String name : path.split("\\.", -1)) {
            if (f != null) {
                c = elementClass(f);
                if (!RealmModel.class.isAssignableFrom(c)) throw new IllegalArgumentException("Invalid query: field '" + f.getName() + "' is not a link.");
            }
            f = field(c, name);
            if (f == null) throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + c.getSimpleName() + "'.");
        }
        return f;
    }

    /** The values at a field path; a null link gives null, a list on the way gives each element's value. */
    static List<Object> values(Object row, String path) {
        List<Object> current = Collections.singletonList(row);
        String[] names = path.split("\\.");
        for (int i = 0; i < names.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                Object v = o == null ? null : get(field(o.getClass(), names[i]), o);
                if (i < names.length - 1 && v instanceof List) next.addAll((List<?>) v);
                else next.add(v);
            }
            current = next;
        }
        return current;
    }

    /** Field values of a row, lists copied: used to see whether a result set changed. */
    static List<Object> state(RealmObject row) {
        List<Object> out = new ArrayList<>();
        out.add(row);
        for (Field f : fields(row.getClass())) {
            Object v = get(f, row);
            out.add(v instanceof List ? new ArrayList<>((List<?>) v) : v);
        }
        if (row.extra != null) out.add(new HashMap<>(row.extra));
        return out;
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return compare(a, b) == 0;
        return Objects.equals(a, b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) return ((Comparable) a).compareTo(b);
        if (a instanceof Date && b instanceof Date) return ((Date) a).compareTo((Date) b);
        return 0;
    }

    private static boolean isIntegral(Object n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }
}
