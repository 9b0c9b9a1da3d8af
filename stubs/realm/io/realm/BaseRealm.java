// Compile-only stand-in for Realm's BaseRealm (stubs/realm), the parent of Realm: the in-memory Realm extends it
// only so that the first commit's decompiled io/realm files (model proxies, DynamicRealm n_2, RealmAny operators)
// type-check. No job calls its members, since the in-memory Realm never makes a proxy; they are package-private,
// so app code sees none of them. Members carry Realm's real names.
package io.realm;

import java.util.List;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Row;
import io.realm.internal.Table;

public abstract class BaseRealm {
    /** The context a proxy reads its state from while it is being constructed. */
    static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);

    /** threadId (a compile-time placeholder: the in-memory Realm keeps its thread itself) */
    final long threadId = Thread.currentThread().getId();
    RealmConfiguration configuration;
    OsSharedRealm sharedRealm;

    BaseRealm() {
    }

    BaseRealm(RealmCache cache, OsSchemaInfo schemaInfo, OsSharedRealm.VersionID version) {
        throw native_();
    }

    BaseRealm(OsSharedRealm sharedRealm) {
        throw native_();
    }

    private static UnsupportedOperationException native_() {
        return new UnsupportedOperationException("Realm's native database is not available here");
    }

    String getPath() { throw native_(); }
    RealmSchema getSchema() { throw native_(); }
    OsSharedRealm getSharedRealm() { throw native_(); }
    long getVersion() { throw native_(); }
    boolean isFrozen() { throw native_(); }
    void checkIfValid() { throw native_(); }
    BaseRealm freeze() { throw native_(); }
    <E extends RealmModel> E get(Class<E> clazz, long rowKey, boolean acceptDefaultValue, List<String> excludeFields) { throw native_(); }
    <E extends RealmModel> E get(Class<E> clazz, String dynamicClassName, long rowKey) { throw native_(); }

    // Realm's own internals, called on a Realm.
    Table getTable(Class<? extends RealmModel> clazz) { throw native_(); }
    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) { throw native_(); }
    <E extends RealmModel> E copyToRealmOrUpdate(E object) { return ((Realm) this).copyToRealmOrUpdate(object); }

    /** Holds what a proxy under construction takes: its Realm, row, column keys and import options. */
    static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        void clear() { set(null, null, null, false, null); }
        BaseRealm getRealm() { return realm; }
        Row getRow() { return row; }
        ColumnInfo getColumnInfo() { return columnInfo; }
        boolean getAcceptDefaultValue() { return acceptDefaultValue; }
        List<String> getExcludeFields() { return excludeFields; }
    }
}
