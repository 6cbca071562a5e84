// Stand-in for Realm Java's DynamicRealmObject (native library unavailable on a desktop JVM): a stored object's fields set by name during a migration.
package io.realm;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DynamicRealmObject {
    private final RealmObjectSchema schema;
    final RealmObject row;

    DynamicRealmObject(RealmObjectSchema schema, RealmObject row) {
        this.schema = schema;
        this.row = row;
    }

    /** The value's class picks the column type, as the typed setters do; null needs a nullable column. */
    public void set(String fieldName, Object value) {
        // A String aimed at a number or boolean column fails the type check in put here, whereas
        // the library converts such strings to the column's type.
        put(fieldName, value, value == null ? null : RealmStore.typeOf(value.getClass()));
    }

    public void setInt(String fieldName, int value) {
        put(fieldName, value, RealmStore.Type.INTEGER);
    }

    public void setBoolean(String fieldName, boolean value) {
        put(fieldName, value, RealmStore.Type.BOOLEAN);
    }

    public void setDouble(String fieldName, double value) {
        put(fieldName, value, RealmStore.Type.DOUBLE);
    }

    public void setString(String fieldName, String value) {
        put(fieldName, value, RealmStore.Type.STRING);
    }

    public void setDate(String fieldName, Date value) {
        put(fieldName, value, RealmStore.Type.DATE);
    }

    public void setObject(String fieldName, DynamicRealmObject value) {
        put(fieldName, value, RealmStore.Type.OBJECT);
    }

    public <E> void setList(String fieldName, RealmList<E> list) {
        put(fieldName, list, RealmStore.Type.LIST);
    }

    private void put(String name, Object value, RealmStore.Type given) {
        schema.store.checkWrite();
        Field f = RealmStore.field(row.getClass(), name);
        RealmStore.Column column = schema.table.columns.get(name);
        RealmStore.Type type;
        boolean nullable;
        if (column != null) {
            type = column.type;
            nullable = column.nullable;
        } else if (f != null) {
            type = RealmStore.typeOf(f.getType());
            nullable = !f.getType().isPrimitive() && type != RealmStore.Type.LIST;
        } else {
            throw new IllegalArgumentException("Field name '" + name + "' does not exist on schema for '" + schema.table.name + "'.");
        }
        if (given != null && given != type) throw new IllegalArgumentException("Field '" + name + "' is not of type " + given + " but " + type + ".");
        if (value == null && !nullable) throw new IllegalArgumentException("Trying to set non-nullable field '" + name + "' to null.");
        Object v = value instanceof DynamicRealmObject ? ((DynamicRealmObject) value).row : value;
        if (v instanceof List) {
            RealmList<Object> list = new RealmList<>();
            for (Object e : (List<?>) v) list.add(e instanceof DynamicRealmObject ? ((DynamicRealmObject) e).row : e);
            v = list;
        }
        if (f != null && (v != null || !f.getType().isPrimitive())) {
            RealmStore.set(f, row, coerce(v, f.getType()));
        } else {
            if (row.extra == null) row.extra = new HashMap<>();
            row.extra.put(name, v);
        }
    }

    private static Object coerce(Object v, Class<?> to) {
        if (!(v instanceof Number)) return v;
        Number n = (Number) v;
        if (to == int.class || to == Integer.class) return n.intValue();
        if (to == long.class || to == Long.class) return n.longValue();
        if (to == short.class || to == Short.class) return n.shortValue();
        if (to == byte.class || to == Byte.class) return n.byteValue();
        if (to == double.class || to == Double.class) return n.doubleValue();
        if (to == float.class || to == Float.class) return n.floatValue();
        return v;
    }
}
