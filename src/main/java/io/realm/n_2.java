package io.realm;

import io.realm.internal.OsObjectStore;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;

public class n_2 extends BaseRealm {
    private final RealmSchema q;

    /**
     * When the count reaches 0 and t() is false, OsObjectStore.c(j) is checked before the
     * transaction and again inside it. The second check is needed because the value can change
     * before beginTransaction. Only -1 leads to the write.
     */
    private n_2(RealmCache realmCache, OsSharedRealm.VersionID versionID) {
        super(realmCache, null, versionID);
        RealmCache.n(realmCache.j(), new RealmCache.b_2() {
            @Override
            public void a(int refCount) {
                if (refCount > 0) return;
                if (realmCache.j().t()) {
                    return;
                }
                if (OsObjectStore.c(j) != -1) {
                    return;
                }
                j.beginTransaction();
                // Checks again inside the transaction.
                if (OsObjectStore.c(j) == -1) {
                    OsObjectStore.e(j, -1);
                }
                j.commitTransaction();
            }
        });
        this.q = new A_2(this);
    }

    static n_2 L(RealmCache cache, OsSharedRealm.VersionID versionID) {
        return new n_2(cache, versionID);
    }

    static n_2 M(OsSharedRealm sharedRealm) {
        return new n_2(sharedRealm);
    }

    @Override
    public RealmSchema B() {
        return q;
    }

    /**
     * On IllegalStateException, E() runs and the read is retried once. A second failure
     * propagates.
     */
    @Override
    public n_2 u() {
        OsSharedRealm.VersionID versionID;
        try {
            versionID = this.j.getVersionID();
        } catch (IllegalStateException e) {
            this.E();
            versionID = this.j.getVersionID();
        }
        return RealmCache.f(h, n_2.class, versionID);
    }

    
    /**
     * Fails with IllegalArgumentException before any query is built when the class has no table.
     */
    public RealmQuery O(String className) {
        g();
        if (!this.j.hasTable(Table.w(className))){
            throw new IllegalArgumentException("Class does not exist in the Realm and cannot be queried: " + className);
        }
        return RealmQuery.j(this, className);
    }

    @SuppressWarnings("unused")
    private n_2(OsSharedRealm sharedRealm) {
        super(sharedRealm);
        this.q = new A_2(this);
    }
}
