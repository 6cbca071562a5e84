// Stand-in for Realm Java's RealmObjectSchema (native library unavailable on a desktop JVM): adds columns to a class of the in-memory store.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RealmObjectSchema {
    final RealmStore store;
    final RealmStore.Table table;

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    RealmObjectSchema(RealmStore store, RealmStore.Table table) {
        this.store = store;
        this.table = table;
    }

    /** A primitive type (int, boolean, double…) or REQUIRED makes the column non-nullable. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        RealmStore.Type type = RealmStore.typeOf(fieldType);
        if (type == RealmStore.Type.OBJECT) throw new IllegalArgumentException("Use addRealmObjectField() instead to add fields that link to other RealmObjects: " + fieldName);
        if (type == RealmStore.Type.LIST) throw new IllegalArgumentException("Use addRealmListField() instead to add lists of RealmObjects: " + fieldName);
        if (type == RealmStore.Type.OTHER) throw new IllegalArgumentException("Realm doesn't support this field type: " + fieldName + "(" + fieldType + ")");
        List<FieldAttribute> attrs = Arrays.asList(attributes);
        boolean primaryKey = attrs.contains(FieldAttribute.PRIMARY_KEY);
        if (primaryKey) {
            for (RealmStore.Column c : table.columns.values()) if (c.primaryKey) throw new IllegalStateException("A primary key is already defined in '" + table.name + "'.");
        }
        boolean nullable = !fieldType.isPrimitive() && !attrs.contains(FieldAttribute.REQUIRED);
        return add(fieldName, new RealmStore.Column(type, nullable, primaryKey));
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        if (objectSchema == null) throw new IllegalArgumentException("Non-null 'objectSchema' required.");
        // The target schema is only null-checked and no linked class is recorded, whereas the
        // library ties the column to that class.
        return add(fieldName, new RealmStore.Column(RealmStore.Type.OBJECT, true, false));
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        if (objectSchema == null) throw new IllegalArgumentException("Non-null 'objectSchema' required.");
        // Likewise, the element class of the list is not recorded.
        return add(fieldName, new RealmStore.Column(RealmStore.Type.LIST, false, false));
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        RealmStore.Type type = RealmStore.typeOf(primitiveType);
        if (type == RealmStore.Type.OBJECT || type == RealmStore.Type.LIST || type == RealmStore.Type.OTHER)
            throw new IllegalArgumentException("Unsupported list element type: " + primitiveType);
        return add(fieldName, new RealmStore.Column(RealmStore.Type.LIST, false, false));
    }

    /** Runs the function on every object of this class in the store. */
    public RealmObjectSchema transform(Function function) {
        for (RealmObject row : new ArrayList<>(table.rows)) function.apply(new DynamicRealmObject(this, row));
        return this;
    }

    private RealmObjectSchema add(String fieldName, RealmStore.Column column) {
        if (fieldName == null || fieldName.isEmpty()) throw new IllegalArgumentException("Field name can not be null or empty");
        if (table.columns.containsKey(fieldName)) throw new IllegalArgumentException("Field already exists in '" + table.name + "': " + fieldName);
        table.columns.put(fieldName, column);
        return this;
    }
}
