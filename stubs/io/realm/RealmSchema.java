// Stand-in for Realm Java's RealmSchema (native library unavailable on a desktop JVM): the classes of the in-memory store.
package io.realm;

public class RealmSchema {
    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /** The class's schema, or null when the store has no such class. */
    public RealmObjectSchema get(String className) {
        RealmStore.Table table = store.tables.get(className);
        return table == null ? null : new RealmObjectSchema(store, table);
    }

    public RealmObjectSchema create(String className) {
        if (className == null || className.isEmpty()) throw new IllegalArgumentException("Null or empty class names are not allowed");
        if (store.tables.containsKey(className)) throw new IllegalArgumentException("Class already exists: " + className);
        return new RealmObjectSchema(store, store.table(className));
    }
}
