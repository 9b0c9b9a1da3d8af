/*
 * Binds UserWithoutAccount objects to rows of the UserWithoutAccount table, where userId acts as
 * the primary key and the setters reject null for code and name. A proxy gets its realm, row and
 * column indexes from the thread-local BaseRealm.objectContext. newProxyInstance, copyOrUpdate and
 * createOrUpdateFromJson fill that context just before the no-argument constructor runs and clear
 * it afterwards. Static helpers move unmanaged objects into the table: copyOrUpdate chooses update
 * or copy by primary-key lookup, the insert methods write through native table calls and route
 * duplicate keys to an exception, and insertOrUpdate reuses existing rows and writes nulls. JSON
 * loaders, createDetachedCopy, equals, hashCode and toString complete the class.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.aldatix.models.UserWithoutAccount;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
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

public class UserWithoutAccountRealmProxy extends UserWithoutAccount
        implements RealmObjectProxy, UserWithoutAccountRealmInterface {

    /**
     * Caches the column index of each of the three properties, found by name in the
     * UserWithoutAccount object schema. Every getter and setter reads these indexes instead of
     * looking columns up by name.
     */
    static final class UserWithoutAccountColumnInfo extends ColumnInfo {
        long userIdIndex;
        long codeIndex;
        long nameIndex;

        UserWithoutAccountColumnInfo(OsSchemaInfo schemaInfo) {
            // The 3 matches the three addColumnDetails calls below.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserWithoutAccount");
            this.userIdIndex = addColumnDetails("userId", "userId", objectSchemaInfo);
            this.codeIndex = addColumnDetails("code", "code", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both arguments are cast, so passing any other ColumnInfo subclass throws
            // ClassCastException.
            final UserWithoutAccountColumnInfo srcInfo = (UserWithoutAccountColumnInfo) src;
            final UserWithoutAccountColumnInfo dstInfo = (UserWithoutAccountColumnInfo) dst;
            dstInfo.userIdIndex = srcInfo.userIdIndex;
            dstInfo.codeIndex = srcInfo.codeIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields are set only by realm$injectObjectContext, and every accessor dereferences them
     * without a null check.
     */
    private UserWithoutAccountColumnInfo columnInfo;
    private ProxyState<UserWithoutAccount> proxyState;

    UserWithoutAccountRealmProxy() {
        // proxyState must already be non-null when this body runs, or this line throws
        // NullPointerException. The call ends the phase that the setters test with
        // isUnderConstruction().
        proxyState.setConstructionFinished();
    }

    /**
     * Runs only once, because later calls return as soon as proxyState is set. All state is read
     * from the thread-local BaseRealm.objectContext context, so callers fill that context before constructing
     * a proxy and clear it afterwards.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with this class's column info, as every
        // context.set call in this class does.
        columnInfo = (UserWithoutAccountColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<UserWithoutAccount>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @SuppressWarnings("cast")
    public String realmGet$userId() {
        // Each getter validates the realm first and then reads the bound row at the cached column
        // index. No field value is held in the proxy itself.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userIdIndex);
    }

    public void realmSet$userId(String value) {
        if (proxyState.isUnderConstruction()) {
            // Primary key: ignored while the object is under construction
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Outside construction the realm is still validated first, so an invalid realm fails with
        // its own error before this exception is reached.
        throw new RealmException("Primary key field 'userId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.codeIndex);
    }

    public void realmSet$code(String value) {
        if (proxyState.isUnderConstruction()) {
            // When getAcceptDefaultValue$realm() is false, the value is silently dropped.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // This null check comes after the accept-default test. When defaults are not accepted,
            // a null is silently dropped rather than rejected.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'code' to null.");
            }
            // Writes through the row's table, addressed by the row key getObjectKey().
            row.getTable().setString(columnInfo.codeIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'code' to null.");
            }
            // After construction, a null always throws before this write, so only non-null strings
            // reach the row.
            proxyState.getRow$realm().setString(columnInfo.codeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Same rules as the code setter: null always throws, and the value is dropped when getAcceptDefaultValue$realm() is
     * false.
     */
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.getTable().setString(columnInfo.nameIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Three STRING properties in column order userId, code, name. The flag set only on userId
        // matches its use as the primary key everywhere else in this class.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "UserWithoutAccount", false, 3, 0);
        builder.addPersistedProperty("", "userId", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("", "code", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static UserWithoutAccountColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserWithoutAccountColumnInfo(schemaInfo);
    }

    @SuppressWarnings("cast")
    public static UserWithoutAccount createOrUpdateFromJson(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        UserWithoutAccountRealmProxy obj = null;
        // With update, a stored row whose userId equals the JSON value is bound to a new proxy. A
        // JSON null userId skips the lookup, so rowIndex stays -1 and a new object is created
        // below.
        if (update) {
            Table table = realm.getTable(UserWithoutAccount.class);
            // The index comes from the realm's schema here, not from a ColumnInfo argument as in
            // copyOrUpdate.
            final long pkColumnIndex = ((UserWithoutAccountColumnInfo) realm.getSchema().getColumnInfo(UserWithoutAccount.class)).userIdIndex;
            long rowIndex = -1L;
            if (!json.isNull("userId")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("userId"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The finally block clears the thread-local even if the constructor throws, so
                    // a failed binding cannot leak into the next proxy built on this thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UserWithoutAccount.class), false, Collections.<String> emptyList());
                    obj = new io.realm.UserWithoutAccountRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // The userId key must be present. A null value is passed to realm.createObjectInternal as null rather
            // than rejected here.
            if (json.has("userId")) {
                if (json.isNull("userId")) {
                    obj = (io.realm.UserWithoutAccountRealmProxy) realm.createObjectInternal(UserWithoutAccount.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.UserWithoutAccountRealmProxy) realm.createObjectInternal(UserWithoutAccount.class, json.getString("userId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userId'.");
            }
        }
        // Only keys present in the JSON are written. obj is fully constructed at this point, so an
        // explicit null reaches the setter's non-nullable check; for example,
        // {"userId":"u1","code":null} throws IllegalArgumentException.
        if (json.has("code")) {
            if (json.isNull("code")) {
                obj.realmSet$code(null);
            } else {
                obj.realmSet$code((String) json.getString("code"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name((String) json.getString("name"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static UserWithoutAccount createFromJsonStream(Realm realm, JsonReader reader) throws IOException {
        // An unmanaged object collects the values first. Nothing touches the realm until the whole
        // JSON object has been read.
        final UserWithoutAccount obj = new UserWithoutAccount();
        boolean foundPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("userId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$userId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$userId(null);
                }
                // This is set even for a JSON null, so a null userId passes the presence check
                // below and is handed on to copyToRealmOrUpdate.
                foundPrimaryKey = true;
            } else if (name.equals("code")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$code(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$name(null);
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects and
                // arrays included.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userId'.");
        }
        // Uses the update path, so a stored row with the same userId is overwritten rather than
        // reported as a duplicate.
        return realm.copyToRealmOrUpdate(obj);
    }

    public static UserWithoutAccount copyOrUpdate(Realm realm, UserWithoutAccountColumnInfo columnInfo, UserWithoutAccount object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Only a live, non-frozen managed object is checked here. A frozen object, or one from
            // another path on this thread, falls through and is copied as data.
            if (!RealmObject.isFrozen(object) && proxy.realmGet$proxyState().getRealm$realm() != null) { 
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Differing threadId values are rejected with the cross-thread message before any path
                // comparison.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same path means the object already lives in this realm, so no
                // copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cache maps each source object to the managed object already made for it during this
        // call chain. A source seen twice yields the same managed object instead of a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserWithoutAccount) cachedRealmObject;
        }
        UserWithoutAccount realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(UserWithoutAccount.class);
            long pkColumnIndex = columnInfo.userIdIndex;
            String value = object.realmGet$userId();
            long rowIndex = table.findFirstString(pkColumnIndex, value);
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    context.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.UserWithoutAccountRealmProxy();
                    // The proxy is cached before update runs, so a repeated reference to the same
                    // source resolves to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    context.clear();
                }
            }
        }
        // Example: with update true and userId "u1" already stored, update rewrites that row. With
        // update false, or no stored "u1", copy creates a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static UserWithoutAccount copy(Realm realm, UserWithoutAccountColumnInfo columnInfo, UserWithoutAccount newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UserWithoutAccount) cachedRealmObject;
        }

        
        Table table = realm.getTable(UserWithoutAccount.class);
        // The builder collects all three values and writes them in one createNewObject call; the
        // flags go to OsObjectBuilder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.userIdIndex, newObject.realmGet$userId());
        builder.addString(columnInfo.codeIndex, newObject.realmGet$code());
        builder.addString(columnInfo.nameIndex, newObject.realmGet$name());

        io.realm.UserWithoutAccountRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        // Later references to newObject in the same chain resolve to this proxy through the cache.
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * The context is filled before the constructor because realm$injectObjectContext() reads it there, and cleared right
     * after so that it does not leak into the next proxy.
     */
    static UserWithoutAccountRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        context.set(realm, row, realm.getSchema().getColumnInfo(UserWithoutAccount.class), false, Collections.<String> emptyList());
        UserWithoutAccountRealmProxy obj = new io.realm.UserWithoutAccountRealmProxy();
        context.clear();
        return obj;
    }

    public static long insert(Realm realm, UserWithoutAccount object, Map<RealmModel,Long> cache) {
        // An object already managed by this realm's path returns its existing row key, and nothing
        // is written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(UserWithoutAccount.class);
        long tableNativePtr = table.getNativePtr();
        UserWithoutAccountColumnInfo columnInfo = (UserWithoutAccountColumnInfo) realm.getSchema().getColumnInfo(UserWithoutAccount.class);
        long pkColumnIndex = columnInfo.userIdIndex;
        String primaryKeyValue = object.realmGet$userId();
        // A null key skips the search, so rowIndex stays -1 and a row is created with a null
        // primary key.
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // A matching key is passed to throwDuplicatePrimaryKeyException instead of being
            // written over.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$code = object.realmGet$code();
        // Null fields are left unwritten, so the new row keeps whatever value the table starts it
        // with.
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(UserWithoutAccount.class);
        long tableNativePtr = table.getNativePtr();
        UserWithoutAccountColumnInfo columnInfo = (UserWithoutAccountColumnInfo) realm.getSchema().getColumnInfo(UserWithoutAccount.class);
        long pkColumnIndex = columnInfo.userIdIndex;
        UserWithoutAccount object = null;
        // Objects already in the cache are skipped, so an object that appears twice in the
        // iterator is written once.
        while (objects.hasNext()) {
            object = (UserWithoutAccount) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects of this realm are cached under their own row key and are not
                    // rewritten.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                String primaryKeyValue = object.realmGet$userId();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$code = object.realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
                }
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
            }
        }
    }

    /**
     * Unlike insert, an existing row is reused without calling Table.throwDuplicatePrimaryKeyException, and null fields are
     * written explicitly as null.
     */
    public static long insertOrUpdate(Realm realm, UserWithoutAccount object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(UserWithoutAccount.class);
        long tableNativePtr = table.getNativePtr();
        UserWithoutAccountColumnInfo columnInfo = (UserWithoutAccountColumnInfo) realm.getSchema().getColumnInfo(UserWithoutAccount.class);
        long pkColumnIndex = columnInfo.userIdIndex;
        String primaryKeyValue = object.realmGet$userId();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A found row is reused, and both of its value columns are rewritten below.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$code = object.realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
        } else {
            // Example: a stored row ("u1", "A", "Bob") and an object ("u1", null, "Ann") leave
            // code null and name "Ann".
            Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Repeats the single-object insertOrUpdate steps for each object, with the table, native
     * pointer and column indexes looked up once for the whole iterator.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(UserWithoutAccount.class);
        long tableNativePtr = table.getNativePtr();
        UserWithoutAccountColumnInfo columnInfo = (UserWithoutAccountColumnInfo) realm.getSchema().getColumnInfo(UserWithoutAccount.class);
        long pkColumnIndex = columnInfo.userIdIndex;
        UserWithoutAccount object = null;
        while (objects.hasNext()) {
            object = (UserWithoutAccount) objects.next();
            // The cache check also prevents an object that appears twice from being rewritten.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                String primaryKeyValue = object.realmGet$userId();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$code = object.realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
                }
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
            }
        }
    }

    public static UserWithoutAccount createDetachedCopy(UserWithoutAccount realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0 only the top-level object is copied, and any call with
        // currentDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UserWithoutAccount unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new UserWithoutAccount();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A cached copy made at the same or a shallower depth is reused as is. A copy first
            // made deeper is refilled here and its minDepth lowered, so it keeps the shallowest
            // depth seen.
            if (currentDepth >= cachedObject.minDepth) {
                return (UserWithoutAccount) cachedObject.object;
            }
            unmanagedObject = (UserWithoutAccount) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.realmSet$userId(realmObject.realmGet$userId());
        unmanagedObject.realmSet$code(realmObject.realmGet$code());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        return unmanagedObject;
    }

    @SuppressWarnings("cast")
    static UserWithoutAccount update(Realm realm, UserWithoutAccountColumnInfo columnInfo, UserWithoutAccount realmObject, UserWithoutAccount newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(UserWithoutAccount.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.userIdIndex, newObject.realmGet$userId());
        builder.addString(columnInfo.codeIndex, newObject.realmGet$code());
        builder.addString(columnInfo.nameIndex, newObject.realmGet$name());
        // Writes the collected values, userId included, into the existing object. realmObject was
        // already bound to that row in copyOrUpdate, so it is returned without further reads.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Equal only for the same realm path, the same isFrozen(), the same version ID, the same table name
     * and the same row key. The same row read at two versions is not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserWithoutAccountRealmProxy aUserWithoutAccount = (UserWithoutAccountRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aUserWithoutAccount.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null paths are equal only to each other; the same rule applies to the table names below.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) { return false; }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aUserWithoutAccount.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (proxyState.getRow$realm().getObjectKey() != aUserWithoutAccount.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        String path = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Combines path, table name and row key with the usual 31 multiplier. Version and frozen
        // state, which equals also compares, are left out, so equal proxies always hash alike.
        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR of its high and low halves. For example, key
        // 4294967297 (2^32+1) becomes 2^32 after the XOR, and the int cast gives 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An object that is no longer valid returns this text instead of letting the getters below
        // fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UserWithoutAccount = proxy[");
        stringBuilder.append("{userId:");
        // Each field prints as {name:value}, for example UserWithoutAccount =
        // proxy[{userId:u1},{code:A},{name:null}].
        stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{code:");
        stringBuilder.append(realmGet$code() != null ? realmGet$code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
