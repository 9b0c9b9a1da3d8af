// In-memory stand-in for Realm's native database (io.realm): schema migrations. An in-memory store
// starts empty at the configured schema version, so a migration is never run.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
