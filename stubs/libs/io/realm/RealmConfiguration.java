// Stand-in for io.realm.RealmConfiguration (Realm's native store can't run here): names the
// in-memory store that Realm keeps for this process; the schema settings are only kept.
package io.realm;

import java.io.File;

public final class RealmConfiguration {

    private final String path;
    private final long schemaVersion;

    private RealmConfiguration(String path, long schemaVersion) {
        this.path = path;
        this.schemaVersion = schemaVersion;
    }

    String getPath() {
        return path;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public static class Builder {

        private final File directory;
        private String name = "default.realm";
        private long schemaVersion;

        public Builder() {
            directory = Realm.applicationContext().getFilesDir();
        }

        public Builder name(String name) {
            if (name == null || name.isEmpty()) throw new IllegalArgumentException("A non-empty filename must be provided");
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher");
            this.schemaVersion = schemaVersion;
            return this;
        }

        /** Nothing is migrated: the store lives only as long as the process. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, name).getAbsolutePath(), schemaVersion);
        }
    }
}
