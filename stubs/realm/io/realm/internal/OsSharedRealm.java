// Compile-only stand-in for a Realm internal (stubs/realm): the first commit's decompiled io/realm files (model
// proxies, RealmAny and list operators) call it; no job reaches it, since the in-memory Realm never makes a proxy.
// Members carry Realm's real names.
package io.realm.internal;

public final class OsSharedRealm {
    private OsSharedRealm() {
    }

    private static UnsupportedOperationException native_() {
        return new UnsupportedOperationException("Realm's native database is not available here");
    }

    public static final class VersionID {
        private VersionID() {
        }
    }

    public VersionID getVersionID() { throw native_(); }
    public void beginTransaction() { throw native_(); }
    public void commitTransaction() { throw native_(); }
    public boolean hasTable(String tableName) { throw native_(); }
    public Table getTable(String tableName) { throw native_(); }
    public Table createTable(String tableName) { throw native_(); }
}
