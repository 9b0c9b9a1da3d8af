/*
 * Maps the Brand model, with string fields code, description and visualUrl, onto a table keyed by
 * code. BrandColumnInfo resolves column indices from the schema. Each proxy reads and writes its
 * row through those indices and a ProxyState that realm$injectObjectContext fills from the
 * thread-local BaseRealm.objectContext; copyOrUpdate, createOrUpdateUsingJsonObject and
 * createProxyFromRow set that context just before they construct a proxy. copyOrUpdate calls
 * updateInRealm when a row with the same code exists and insertIntoRealm otherwise. The insert and
 * insertOrUpdate methods write through native table calls and record each object's row key in a
 * cache the caller supplies, while the JSON entry points turn parsed members into rows under the
 * same key rules.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.aldatix.models.Brand;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for a Brand whose values live in a table row: the getters read the row, and the
 * setters write it, except realmSet$code, which never writes.
 */
public class BrandRealmProxy extends Brand
        implements RealmObjectProxy, BrandRealmProxyInterface {

    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo, so every caller
     * receives the same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Holds the column index of each Brand property, looked up by name in the schema, so accessors
     * need no name lookup per call.
     */
    static final class BrandColumnInfo extends ColumnInfo {
        /**
         * Indices as returned by addColumnDetails; every getter and setter passes one of them to
         * the row or the table.
         */
        long codeIndex;
        long descriptionIndex;
        long visualUrlIndex;

        /**
         * Reads the Brand object schema and records one index per property; the count passed to
         * super has to match the number of addColumnDetails calls.
         */
        BrandColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Brand");
            this.codeIndex = addColumnDetails("code", "code", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.visualUrlIndex = addColumnDetails("visualUrl", "visualUrl", objectSchemaInfo);
        }

        /**
         * Overwrites dst's three indices with src's; both arguments must be BrandColumnInfo
         * instances, or the casts throw ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final BrandColumnInfo src = (BrandColumnInfo) rawSrc;
            final BrandColumnInfo dst = (BrandColumnInfo) rawDst;
            dst.codeIndex = src.codeIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.visualUrlIndex = src.visualUrlIndex;
        }
    }

    /**
     * Assigned by realm$injectObjectContext from the shared context; null until then.
     */
    private BrandColumnInfo columnInfo;
    /**
     * Carries the realm, the row, the default-value flag and the excluded fields for this proxy;
     * it is null until realm$injectObjectContext runs, and any accessor called before then throws
     * NullPointerException.
     */
    private ProxyState<Brand> proxyState;

    /**
     * Ends the under-construction phase; after it, the description and visualUrl setters write
     * straight to the row and realmSet$code throws.
     */
    BrandRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * The null check makes repeated calls harmless: only the first call copies the context, so a
     * later change to the context does not rebind an existing proxy. The caller must have set the
     * context first, as createProxyFromRow does.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (BrandColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<Brand>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * checkIfValid runs before the read, so an invalid realm fails before the row is touched;
     * every getter keeps this order.
     */
    @Override
    public String realmGet$code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.codeIndex);
    }

    @Override
    public void realmSet$code(String value) {
        // The early return applies only when isUnderConstruction() is true. Otherwise any value, even the current
        // one, throws, because code is the primary key and is fixed once the row exists.
        if (proxyState.isUnderConstruction()) {
            // Primary Key
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'code' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    /**
     * There are two write paths. During construction the value goes through the Table, addressed
     * by the row's object key. Otherwise it goes straight through the row after checkIfValid. A
     * null value clears the column instead of storing anything else.
     */
    @Override
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            // In the isUnderConstruction() branch the write is silently dropped unless getAcceptDefaultValue$realm() is true.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.descriptionIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.descriptionIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
            }
        }
    }

    @Override
    public String realmGet$visualUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.visualUrlIndex);
    }

    /**
     * Same two-path logic as realmSet$description, applied to the visualUrl column.
     */
    @Override
    public void realmSet$visualUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.visualUrlIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.visualUrlIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.visualUrlIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.visualUrlIndex, value);
            }
        }
    }

    /**
     * Declares three string properties; code is the only one passed true in the first flag
     * position, which matches its use as the lookup key in copyOrUpdate and in the insert methods.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The count 3 here and super(3) in BrandColumnInfo must stay in step with the three fields
        // added below and the three indices copied in copy().
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Brand", false, 3, 0);
        builder.addPersistedProperty("", "code", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "visualUrl", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call resolves the indices again against the given schema, giving a new BrandColumnInfo.
     */
    public static BrandColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BrandColumnInfo(schemaInfo);
    }

    /**
     * Copies a managed Brand into a plain Brand. The cache keeps one copy per source, tagged with
     * the smallest depth at which the source was reached. For maxDepth 2, a source first met at
     * depth 2 is cached with minDepth 2. Meeting it again at depth 1 reuses the same copy, lowers
     * minDepth to 1 and refills the fields, while meeting it at depth 2 or deeper returns the
     * cached copy untouched. A depth above maxDepth, or a null source, gives null.
     */
    public static Brand createDetachedCopy(Brand realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<Brand> cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        final Brand unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Brand();
            // The copy is cached before its fields are filled, so a later lookup for the same
            // source during this pass returns this instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (Brand) cachedObject.object;
            }
            unmanagedObject = (Brand) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Values come from the source's realmGet$ methods; on a proxy these read the row, so the
        // copy holds the row's values at this moment.
        final Brand realmSource = realmObject;
        ((BrandRealmProxyInterface) unmanagedObject).realmSet$code(((BrandRealmProxyInterface) realmSource).realmGet$code());
        ((BrandRealmProxyInterface) unmanagedObject).realmSet$description(((BrandRealmProxyInterface) realmSource).realmGet$description());
        ((BrandRealmProxyInterface) unmanagedObject).realmSet$visualUrl(((BrandRealmProxyInterface) realmSource).realmGet$visualUrl());
        return unmanagedObject;
    }

    /**
     * Writes all three values from newObject, nulls included, into the existing row through
     * OsObjectBuilder. It returns realmObject, the proxy already bound to that row, not newObject.
     */
    static Brand updateInRealm(Realm realm, BrandColumnInfo columnInfo, Brand realmObject, Brand newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Brand.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        final BrandRealmProxyInterface realmObjectSource = (BrandRealmProxyInterface) newObject;
        builder.addString(columnInfo.codeIndex, realmObjectSource.realmGet$code());
        builder.addString(columnInfo.descriptionIndex, realmObjectSource.realmGet$description());
        builder.addString(columnInfo.visualUrlIndex, realmObjectSource.realmGet$visualUrl());
        // copyOrUpdate only calls this method after findFirst has located a row with this code, so
        // the write targets an existing object.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        // Uses getClass rather than instanceof, so a plain Brand never equals a proxy, even when
        // its field values are the same.
        if (o == null || getClass() != o.getClass()) { return false; }

        BrandRealmProxy aBrand = (BrandRealmProxy)o;

        BaseRealm realm = this.proxyState.getRealm$realm();
        BaseRealm otherRealm = aBrand.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Two proxies are equal only for the same path, the same isFrozen() value, the same version ID,
        // the same table name and the same row. The same row seen at two different versions
        // therefore compares unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) { return false; }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aBrand.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aBrand.proxyState.getRow$realm().getObjectKey()) { return false; }

        return true;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Built only from path, table name and row, so proxies that are equal always hash alike.
        // The row value is folded to an int: getObjectKey() = 5 gives 5 ^ 0 = 5.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * An invalid object yields the fixed text without touching the row. Otherwise each field is
     * read twice, once for the null check and once for the append.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Brand = proxy[");
        stringBuilder.append("{code:");
        stringBuilder.append(realmGet$code() != null ? realmGet$code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visualUrl:");
        stringBuilder.append(realmGet$visualUrl() != null ? realmGet$visualUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Checks the cache first, so an object already copied during the same operation maps to a
     * single proxy. Otherwise it builds a new row from the three field values and wraps that row
     * with createProxyFromRow.
     */
    @SuppressWarnings("cast")
    /**
    * 将对象插入到指定Realm中。
    */
    public static Brand insertIntoRealm(Realm realm, BrandColumnInfo columnInfo, Brand object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy objectProxy = cache.get(object);
        if (objectProxy != null) {
            return (Brand) objectProxy;
        }

        Table table = realm.getTable(Brand.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // 添加所有字段值
        final BrandRealmProxyInterface realmObjectSource = (BrandRealmProxyInterface) object;
        builder.addString(columnInfo.codeIndex, realmObjectSource.realmGet$code());
        builder.addString(columnInfo.descriptionIndex, realmObjectSource.realmGet$description());
        builder.addString(columnInfo.visualUrlIndex, realmObjectSource.realmGet$visualUrl());

        // 创建代理
        BrandRealmProxy proxy = createProxyFromRow(realm, builder.createNewObject());

        // 存入缓存
        cache.put(object, proxy);

        return proxy;
    }

    /**
     * Returns the object itself when it is an unfrozen proxy of a realm on the same thread with
     * the same path. Otherwise, with update set, it looks for a row with the same code and updates
     * it, falling back to insertIntoRealm when update is false or no row matches. Example: update
     * is true and code "A1" is already stored. findFirstString returns that row's key, a proxy is
     * bound to it, and updateInRealm overwrites its values.
     */
    public static Brand copyOrUpdate(Realm realm, BrandColumnInfo columnInfo, Brand object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // Objects whose realm's threadId differs from this realm's threadId are rejected before any
                // lookup or write.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Already managed by this Realm
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched here but only used when a matching row is found below.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit means this object was already handled in the current pass; returning the
        // cached proxy keeps one managed counterpart per source.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Brand) cachedRealmObject;
        }

        BrandRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Brand.class);
            long pkColumnIndex = columnInfo.codeIndex;
            String primaryKeyValue = ((BrandRealmProxyInterface) object).realmGet$code();
            long rowIndex;
            // A null code is a valid lookup key: findFirstNull looks for the row whose code is
            // null.
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, primaryKeyValue);
            }
            // -1 means no row has this key, so the update path is dropped and the object is
            // inserted instead.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The context must be set before the constructor runs, because realm$injectObjectContext() reads its
                // column info and state from BaseRealm.objectContext. objectContext.clear() sits in finally so it
                // runs even when construction throws.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new BrandRealmProxy();
                    // The proxy is cached before updateInRealm runs, so this source maps to the
                    // existing row's proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (canUpdate) {
            return updateInRealm(realm, columnInfo, realmObject, object, cache, flags);
        }
        return insertIntoRealm(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Inserts an iterator of Brand objects into the Realm with Primary Key value checks and updates.
     * Inserting an object with the same Primary Key value will not cause the object be added again.
     * Instead, the exist object will be updated instead.
     *
     * @param realm the Realm the objects should be inserted in.
     * @param objects the list objects to insert into the Realm.
     * @param cache the map of {@link RealmObject} to the associated native pointers. Will be filled during
     * the insertion.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Resolves the table pointer and column info once for the whole iteration; each object
        // then takes the same find-or-create path as insertOrUpdate.
        Table table = realm.getTable(Brand.class);
        long nativePtr = table.getNativePtr();
        BrandColumnInfo columnInfo = (BrandColumnInfo) realm.getSchema().getColumnInfo(Brand.class);
        long pkColumnIndex = columnInfo.codeIndex;
        Brand object = null;
        while (objects.hasNext()) {
            object = (Brand) objects.next();
            // An object already in the cache, such as one that appears twice in the iterator, is
            // written only once.
            if(!cache.containsKey(object)) {
                // An unfrozen proxy of a realm with this path already has a row, so only its
                // object key is recorded and nothing is written.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                String primaryKeyValue = ((BrandRealmProxyInterface) object).realmGet$code();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(nativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(nativePtr, pkColumnIndex, primaryKeyValue);
                }
                // No row carries this code yet, so a new row is created with it as the key and the
                // other columns are filled below.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                // Null values are written as explicit nulls, so this path clears any field the
                // object leaves null; the insert methods skip such fields instead.
                String realmGet$description = ((BrandRealmProxyInterface) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(nativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(nativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
                String realmGet$visualUrl = ((BrandRealmProxyInterface) object).realmGet$visualUrl();
                if (realmGet$visualUrl != null) {
                    Table.nativeSetString(nativePtr, columnInfo.visualUrlIndex, rowIndex, realmGet$visualUrl, false);
                } else {
                    Table.nativeSetNull(nativePtr, columnInfo.visualUrlIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Single-object form of insertOrUpdateList: it returns the key of the existing or newly
     * created row for this code after overwriting description and visualUrl. Example: an unmanaged
     * Brand with code "B7" and no stored row gets a fresh row. Calling it again with description
     * null finds that row and sets the column to null.
     */
    public static long insertOrUpdate(Realm realm, Brand object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Brand.class);
        long tableNativePtr = table.getNativePtr();
        BrandColumnInfo columnInfo = (BrandColumnInfo) realm.getSchema().getColumnInfo(Brand.class);
        long pkColumnIndex = columnInfo.codeIndex;
        String primaryKeyValue = ((BrandRealmProxyInterface) object).realmGet$code();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$description = ((BrandRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmGet$visualUrl = ((BrandRealmProxyInterface) object).realmGet$visualUrl();
        if (realmGet$visualUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.visualUrlIndex, rowIndex, realmGet$visualUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.visualUrlIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Works like insertOrUpdateList, but an existing code is an error here instead of an update.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Brand.class);
        long tableNativePtr = table.getNativePtr();
        BrandColumnInfo columnInfo = (BrandColumnInfo) realm.getSchema().getColumnInfo(Brand.class);
        long pkColumnIndex = columnInfo.codeIndex;
        Brand object = null;
        while (objects.hasNext()) {
            object = (Brand) objects.next();
            // Cached objects are skipped, so an object seen twice in one call does not hit the
            // duplicate-key check on its second pass, when its own row would already be found.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            String primaryKeyValue = ((BrandRealmProxyInterface) object).realmGet$code();
            long rowIndex;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            // Unlike insertOrUpdate, a row already holding this key leads to Table.throwDuplicatePrimaryKeyException being called
            // with the key.
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            // Null fields are not written at all, leaving each column as row creation left it.
            String realmGet$description = ((BrandRealmProxyInterface) object).realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
            }
            String realmGet$visualUrl = ((BrandRealmProxyInterface) object).realmGet$visualUrl();
            if (realmGet$visualUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.visualUrlIndex, rowIndex, realmGet$visualUrl, false);
            }
        }
    }

    /**
     * Single-object insert: an unfrozen proxy of a realm with this path returns its existing row
     * key. Any other object gets a new row for its code, and only its non-null fields are written.
     */
    public static long insert(Realm realm, Brand object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Brand.class);
        long tableNativePtr = table.getNativePtr();
        BrandColumnInfo columnInfo = (BrandColumnInfo) realm.getSchema().getColumnInfo(Brand.class);
        long pkColumnIndex = columnInfo.codeIndex;
        String primaryKeyValue = ((BrandRealmProxyInterface) object).realmGet$code();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Same key handling as the list insert: a found row leads to Table.throwDuplicatePrimaryKeyException, and null fields
        // below are skipped.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$description = ((BrandRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        String realmGet$visualUrl = ((BrandRealmProxyInterface) object).realmGet$visualUrl();
        if (realmGet$visualUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.visualUrlIndex, rowIndex, realmGet$visualUrl, false);
        }
        return rowIndex;
    }

    /**
     * Updates an existing row when update is set and a row with the JSON code exists. Otherwise it
     * creates a new object keyed by code, and it fails if the JSON has no code member. Only
     * members present in the JSON are written: a missing description leaves the column as it is,
     * while an explicit JSON null sets it to null. Example: {"code":"X","visualUrl":null}, with
     * update set and row X stored, clears visualUrl and keeps description.
     */
    public static Brand createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        Brand obj = null;
        if (update) {
            Table table = realm.getTable(Brand.class);
            long pkColumnIndex = ((BrandColumnInfo) realm.getSchema().getColumnInfo(Brand.class)).codeIndex;
            long rowIndex;
            // A JSON null code looks up the row whose code is null.
            if (json.isNull("code")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("code"));
            }
            // A found row is wrapped in a proxy; the thread-local context is set only around the
            // constructor and cleared in finally.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Brand.class), false, Collections.<String> emptyList());
                    obj = new BrandRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched the code.
        if (obj == null) {
            // The code member is required here even when its value is null; the value becomes the
            // new object's key.
            if (json.has("code")) {
                if (json.isNull("code")) {
                    obj = (BrandRealmProxy) realm.createObjectInternal(Brand.class, null, true, excludeFields);
                } else {
                    obj = (BrandRealmProxy) realm.createObjectInternal(Brand.class, json.getString("code"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'code'.");
            }
        }
        // On a proxy whose construction has finished, these setters write straight to the row.
        final BrandRealmProxyInterface objProxy = (BrandRealmProxyInterface) obj;
        if (json.has("description")) {
            if (json.isNull("description")) {
                objProxy.realmSet$description(null);
            } else {
                objProxy.realmSet$description((String) json.getString("description"));
            }
        }
        if (json.has("visualUrl")) {
            if (json.isNull("visualUrl")) {
                objProxy.realmSet$visualUrl(null);
            } else {
                objProxy.realmSet$visualUrl((String) json.getString("visualUrl"));
            }
        }
        return obj;
    }

    public static Brand createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Fields are collected on an unmanaged Brand first and handed to realm.copyToRealmOrUpdate only after the
        // whole object is read, so a missing code key throws before anything reaches the Realm.
        final Brand obj = new Brand();
        final BrandRealmProxyInterface objProxy = (BrandRealmProxyInterface) obj;
        boolean hasCode = false;
        // Members may come in any order; an unknown member is skipped with skipValue, which also
        // consumes any nested content.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("code")) {
                // The token is peeked first because nextString does not accept a JSON null; a null
                // is consumed with skipValue instead.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$code(null);
                }
                // hasCode records that the member was present, so an explicit null code still
                // counts as supplied.
                hasCode = true;
            } else if (name.equals("description")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$description((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$description(null);
                }
            } else if (name.equals("visualUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$visualUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$visualUrl(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!hasCode) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'code'.");
        }
        return (Brand) realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy. The context supplies the realm, row and column info
     * that realm$injectObjectContext reads during the constructor.
     */
    static BrandRealmProxy createProxyFromRow(BaseRealm rowBaseRealm, Row row) {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The context is set just for this constructor call and context.clear() follows it. Unlike
        // copyOrUpdate, there is no finally here, so a throw from the constructor skips
        // context.clear().
        context.set(rowBaseRealm, row, rowBaseRealm.getSchema().getColumnInfo(Brand.class), false, Collections.<String> emptyList());
        BrandRealmProxy obj = new BrandRealmProxy();
        context.clear();
        return obj;
    }

}
