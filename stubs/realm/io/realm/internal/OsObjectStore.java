// Compile-only stand-in for a Realm internal (stubs/realm): the first commit's decompiled io/realm files (model
// proxies, RealmAny and list operators) call it; no job reaches it, since the in-memory Realm never makes a proxy.
// Members are named as those files call them: the real name, and the shortened (R8) one where a file uses that,
// marked with the real name it stands for.
package io.realm.internal;

public final class OsObjectStore {
    private OsObjectStore() {
    }

    /** getSchemaVersion */
    public static long c(OsSharedRealm sharedRealm) {
        throw new UnsupportedOperationException("Realm's native database is not available here");
    }

    /** setSchemaVersion */
    public static void e(OsSharedRealm sharedRealm, long schemaVersion) {
        throw new UnsupportedOperationException("Realm's native database is not available here");
    }
}
