// Compile-only stand-in for a Realm internal (stubs/realm): the first commit's decompiled io/realm files (model
// proxies, RealmAny and list operators) call it; no job reaches it, since the in-memory Realm never makes a proxy.
// Members are named as those files call them: the real name, and the shortened (R8) one where a file uses that,
// marked with the real name it stands for.
package io.realm;

import io.realm.internal.OsSharedRealm;

final class RealmCache {
    private RealmCache() {
    }

    private static UnsupportedOperationException native_() {
        return new UnsupportedOperationException("Realm's native database is not available here");
    }

    /** Callback */
    interface b_2 {
        void a(int refCount);
    }

    /** getConfiguration */
    RealmConfiguration j() { throw native_(); }

    /** invokeWithGlobalRefCount */
    static void n(RealmConfiguration configuration, b_2 callback) { throw native_(); }

    /** createRealmOrGetFromCache */
    static <E extends BaseRealm> E f(RealmConfiguration configuration, Class<E> realmClass, OsSharedRealm.VersionID version) { throw native_(); }
}
