// Compile-only stand-in for a Realm internal (stubs/realm): the first commit's decompiled io/realm files (model
// proxies, RealmAny and list operators) call it; no job reaches it, since the in-memory Realm never makes a proxy.
// Members carry Realm's real names.
package io.realm;

import io.realm.internal.OsSharedRealm;

final class RealmCache {
    private RealmCache() {
    }

    private static UnsupportedOperationException native_() {
        return new UnsupportedOperationException("Realm's native database is not available here");
    }

    interface Callback {
        void onResult(int count);
    }

    RealmConfiguration getConfiguration() { throw native_(); }

    static void invokeWithGlobalRefCount(RealmConfiguration configuration, Callback callback) { throw native_(); }

    static <E extends BaseRealm> E createRealmOrGetFromCache(RealmConfiguration configuration, Class<E> realmClass, OsSharedRealm.VersionID version) { throw native_(); }
}
