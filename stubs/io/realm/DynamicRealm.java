// Stand-in for Realm Java's DynamicRealm (native library unavailable on a desktop JVM): the store seen by class names, during a migration.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmStore store) {
        schema = new RealmSchema(store);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
