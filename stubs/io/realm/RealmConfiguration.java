// Stand-in for Realm Java's RealmConfiguration (native library unavailable on a desktop JVM): names the in-memory store and its schema version.
package io.realm;

import java.io.File;

public class RealmConfiguration {
    final String path;
    final long schemaVersion;
    final RealmMigration migration;

    private RealmConfiguration(Builder b) {
        path = new File(b.directory, "default.realm").getPath();
        schemaVersion = b.schemaVersion;
        migration = b.migration;
    }

    /**
     * Realm Java's Builder also sets a file name, an encryption key and other options; this one
     * keeps only the schema version and the migration.
     */
    public static class Builder {
        private final File directory;
        private long schemaVersion;
        private RealmMigration migration;

        public Builder() {
            directory = Realm.directory();
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) throw new IllegalArgumentException("A non-null migration must be provided");
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
