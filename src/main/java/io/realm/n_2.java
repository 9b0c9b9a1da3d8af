package io.realm;

import io.realm.internal.OsObjectStore;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;

public class n_2 extends BaseRealm {
    private final RealmSchema q;

    /**
     * When the count reaches 0 and isReadOnly() is false, OsObjectStore.getSchemaVersion(sharedRealm) is checked before the
     * transaction and again inside it. The second check is needed because the value can change
     * before beginTransaction. Only -1 leads to the write.
     */
    private n_2(RealmCache realmCache, OsSharedRealm.VersionID versionID) {
        super(realmCache, null, versionID);
        RealmCache.invokeWithGlobalRefCount(realmCache.getConfiguration(), new RealmCache.Callback() {
            @Override
            public void onResult(int refCount) {
                if (refCount > 0) return;
                if (realmCache.getConfiguration().isReadOnly()) {
                    return;
                }
                if (OsObjectStore.getSchemaVersion(sharedRealm) != -1) {
                    return;
                }
                sharedRealm.beginTransaction();
                // Checks again inside the transaction.
                if (OsObjectStore.getSchemaVersion(sharedRealm) == -1) {
                    OsObjectStore.setSchemaVersion(sharedRealm, -1);
                }
                sharedRealm.commitTransaction();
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
    public RealmSchema getSchema() {
        return q;
    }

    /**
     * On IllegalStateException, getVersion() runs and the read is retried once. A second failure
     * propagates.
     */
    @Override
    public n_2 freeze() {
        OsSharedRealm.VersionID versionID;
        try {
            versionID = this.sharedRealm.getVersionID();
        } catch (IllegalStateException e) {
            this.getVersion();
            versionID = this.sharedRealm.getVersionID();
        }
        return RealmCache.createRealmOrGetFromCache(configuration, n_2.class, versionID);
    }

    
    /**
     * Fails with IllegalArgumentException before any query is built when the class has no table.
     */
    public RealmQuery O(String className) {
        checkIfValid();
        if (!this.sharedRealm.hasTable(Table.getTableNameForClass(className))){
            throw new IllegalArgumentException("Class does not exist in the Realm and cannot be queried: " + className);
        }
        return RealmQuery.createDynamicQuery(this, className);
    }

    @SuppressWarnings("unused")
    private n_2(OsSharedRealm sharedRealm) {
        super(sharedRealm);
        this.q = new A_2(this);
    }
}
