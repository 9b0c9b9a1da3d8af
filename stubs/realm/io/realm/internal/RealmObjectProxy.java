// Compile-only stand-in for a Realm internal (stubs/realm): the first commit's decompiled io/realm files (model
// proxies, RealmAny and list operators) call it; no job reaches it, since the in-memory Realm never makes a proxy.
// Members are named as those files call them: the real name, and the shortened (R8) one where a file uses that,
// marked with the real name it stands for.
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

/**
 * Implemented by the generated proxies. Each proxy implements one name of each pair; the other name
 * forwards to it.
 */
public interface RealmObjectProxy extends RealmModel {
    default void realm$injectObjectContext() {
        a();
    }

    /** realm$injectObjectContext */
    default void a() {
        realm$injectObjectContext();
    }

    default ProxyState<?> realmGet$proxyState() {
        return b();
    }

    /** realmGet$proxyState */
    default ProxyState<?> b() {
        return realmGet$proxyState();
    }

    /**
     * An unmanaged copy and the depth it was made at (createDetachedCopy). The proxies read it under
     * both names: a and b are minDepth and object.
     */
    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;
        /** minDepth */
        public int a;
        /** object */
        public final E b;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
            this.a = minDepth;
            this.b = object;
        }
    }
}
