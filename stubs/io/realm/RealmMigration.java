// Stand-in for Realm Java's RealmMigration (native library unavailable on a desktop JVM): run when a store is opened with a higher schema version.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
