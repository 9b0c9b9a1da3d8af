/*
 * Maps a VisibilityGroup onto one row of a Realm table with two string columns: visibilityGroupId,
 * the primary key, and name. Each proxy takes its realm, row and column keys from the thread's
 * BaseRealm.objectContext. Callers such as h, d and o set that context before construction and
 * clear it afterwards. Static helpers move data in several ways: h and i import JSON; d copies an
 * unmanaged object in, handing new rows to c and existing ones to p; k, l, m and n insert by row
 * key without building proxies; f builds detached copies. Every accessor checks the realm's
 * validity before touching the row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.aldatix.models.VisibilityGroup;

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

/**
 * Managed proxy for {@link VisibilityGroup}.
 */
@SuppressWarnings("all")
public class n1_2 extends VisibilityGroup
        implements RealmObjectProxy, o1_2 {

    /**
     * The copy override overwrites both keys of dst with those of src, and it casts both arguments
     * to a_2, so passing column info of another class throws ClassCastException.
     */
    static final class a_2 extends ColumnInfo {
        // column key of visibilityGroupId
        long e;
        // column key of name
        long f;

        a_2(OsSchemaInfo schemaInfo) {
            // The 2 passed to the base class matches the two addColumnDetails calls below.
            super(2);
            // The lookup uses the same class name, "VisibilityGroup", that g() builds the schema
            // under, so the column names resolve against that table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("VisibilityGroup");
            this.e = addColumnDetails("visibilityGroupId", "visibilityGroupId", objectSchemaInfo);
            this.f = addColumnDetails("name", "name", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
        }
    }

    // column keys of this object's table
    private a_2 a;
    // state of this managed object
    private ProxyState b;
    // schema this proxy expects
    private static final OsObjectSchemaInfo c = g();

    /**
     * b must already be non-null here, so construction relies on the object context that callers
     * such as o fill before new n1_2(). setConstructionFinished ends the phase in which the key
     * setter is silent and name writes depend on the default-value flag.
     */
    n1_2() {
        b.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early keeps a second call from replacing the realm, row or column keys of an
        // existing state.
        if (this.b != null) {
            return;
        }
        // Reads the per-thread context that the caller filled with objectContext.set; the cast
        // fails if that context was set for another class.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.a = (a_2) context.getColumnInfo();
        this.b = new ProxyState(this);
        b.setRealm$realm(context.getRealm());
        b.setRow$realm(context.getRow());
        b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        b.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$visibilityGroupId() {
        // checkIfValid runs before each row access, so an unusable realm fails here and not inside
        // the row read.
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.e);
    }

    /**
     * Returns silently only while b.isUnderConstruction() holds. Otherwise it always throws after b.getRealm$realm().checkIfValid(), so the
     * key of an existing object never changes.
     */
    public void realmSet$visibilityGroupId(String value) {
        // The call is ignored during construction because the key is supplied when the row is
        // created, by createObjectInternal, OsObjectBuilder or createRowWithPrimaryKey.
        if (b.isUnderConstruction()) {
            return;
        }
        // Primary Key
        b.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'visibilityGroupId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$name() {
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.f);
    }

    /**
     * When b.isUnderConstruction() holds, writes only if b.getAcceptDefaultValue$realm() is true, and then goes through the row's table.
     * Otherwise it writes to the row directly, with a null value routed to setNull instead of setString.
     */
    public void realmSet$name(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) return;
            Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.f, row.getObjectKey(), true);
            } else {
                row.getTable().setString(a.f, row.getObjectKey(), value, true);
            }
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.f);
            return;
        }
        b.getRow$realm().setString(a.f, value);
    }

    /**
     * visibilityGroupId is flagged as the primary key, and neither field is required, so both may
     * hold null; h, d, k and m search null keys with findFirstNull for that reason. The 2 and 0
     * passed to the builder match two persisted properties and no computed ones.
     */
    private static OsObjectSchemaInfo g() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "VisibilityGroup", false, 2, 0);
        builder.addPersistedProperty("", "visibilityGroupId", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the schema that g() built once, into c, when the class was loaded.
     */
    public static OsObjectSchemaInfo j() {
        return c;
    }

    /**
     * Builds fresh column info from a live schema, resolving the keys by column name.
     */
    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Creates or updates a managed object from a JSONObject. With update true it first looks for a
     * row with the same key and wraps it if found. Otherwise the key field is required and the row
     * is created with it. JSONObject.isNull is also true for an absent key, so with update true a
     * JSON without visibilityGroupId matches a stored null-key row and raises no exception.
     */
    public static VisibilityGroup h(Realm realm, JSONObject json, boolean update)
            throws JSONException{
        final List<String> excludeFields = Collections.<String> emptyList();
        VisibilityGroup obj = null;
        if (update) {
            Table table = realm.getTable(VisibilityGroup.class);
            n1_2.a_2 columnInfo = (n1_2.a_2) realm.getSchema().getColumnInfo(VisibilityGroup.class);
            long pkColumnIndex = columnInfo.e;
            long rowIndex;
            if (json.isNull("visibilityGroupId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("visibilityGroupId"));
            }
            // -1 means no row holds that key, so obj stays null and the create path below runs.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // objectContext.clear() sits in finally so it runs even if the constructor throws.
                try {
                    // Passing false for acceptDefaultValue means the proxy wraps the stored row
                    // without applying default values during construction.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(VisibilityGroup.class), false, Collections.<String> emptyList());
                    obj = new n1_2();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (!json.has("visibilityGroupId")) {
                throw new IllegalArgumentException(
                        "JSON object doesn't have the primary key field 'visibilityGroupId'.");
            }
            if (json.isNull("visibilityGroupId")) {
                obj = realm.createObjectInternal(VisibilityGroup.class, null, true, excludeFields);
            } else {
                obj = realm.createObjectInternal(VisibilityGroup.class, json.getString("visibilityGroupId"), true, excludeFields);
            }
        }

        // Only fields present in the JSON are written, so an update that omits name keeps the
        // stored value, while an explicit null clears it.
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((o1_2) obj).realmSet$name(null);
            } else {
                ((o1_2) obj).realmSet$name((String) json.getString("name"));
            }
        }
        return obj;
    }

    /**
     * Fills an unmanaged VisibilityGroup and hands it to realm.copyToRealmOrUpdate. Unknown keys are skipped. The
     * last occurrence of a repeated key wins.
     */
    public static VisibilityGroup i(Realm realm, JsonReader reader)
            throws IOException {
        final VisibilityGroup obj = new VisibilityGroup();
        final o1_2 objProxy = (o1_2) obj;
        // The flag is set even for an explicit null key, so {"visibilityGroupId":null} passes the
        // check below and a null key goes to copyToRealmOrUpdate.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("visibilityGroupId")) {
                // peek separates JSON null from a string; the null branch must still consume the
                // token with skipValue before the next name is read.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$visibilityGroupId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$visibilityGroupId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'visibilityGroupId'.");
        }
        return (VisibilityGroup) realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Creates a new row from an unmanaged object. The cache maps each source object to its managed
     * copy, so an object reached twice in one copy produces only one row. Both columns go to the
     * builder and are written by a single createNewObject call; o then wraps the new row in a
     * proxy.
     */
    public static VisibilityGroup c(Realm realm, n1_2.a_2 columnInfo, VisibilityGroup newObject, boolean update, Map cache, Set flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (VisibilityGroup) cachedRealmObject;
        }

        Table table = realm.getTable(VisibilityGroup.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.e, ((o1_2) newObject).realmGet$visibilityGroupId());
        builder.addString(columnInfo.f, ((o1_2) newObject).realmGet$name());

        n1_2 managedCopy = o(realm, builder.createNewObject());
        // The copy is recorded only after the row exists, so later lookups of the same source
        // return this proxy.
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * An unfrozen proxy already in a realm with the same path getPath() is returned unchanged. A proxy
     * whose realm has a different threadId is rejected, as the message says.
     */
    public static VisibilityGroup d(Realm realm, n1_2.a_2 columnInfo, VisibilityGroup object, boolean update, Map cache, Set flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is checked only after the ownership tests above, so a proxy owned by a realm
        // on another thread is rejected even if it is cached.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (VisibilityGroup) cachedRealmObject;
        }

        n1_2 realmObject = null;
        boolean canUpdate;
        // With update, a row with the same key is wrapped, cached and then overwritten by p. When
        // no row matches, or update is false, c creates a new row. Example: copying {g1, "B"} with
        // update over a stored {g1, "A"} returns a proxy of the stored row, now holding "B".
        if (update) {
            Table table = realm.getTable(VisibilityGroup.class);
            long pkColumnIndex = columnInfo.e;
            String value = ((o1_2) object).realmGet$visibilityGroupId();
            long rowIndex;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new n1_2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        if (canUpdate) {
            return p(realm, columnInfo, realmObject, object, cache, flags);
        }
        return c(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Inserts one object and returns its row key without building a managed proxy. A live proxy of
     * a realm at the same path just returns its own key. Otherwise a search by key either finds no
     * row, and a row is created with that key, or finds one, and
     * Table.throwDuplicatePrimaryKeyException is called. Example: inserting two objects with key
     * g1 reaches that call on the second. The name is written only when it is non-null.
     */
    public static long k(Realm realm, VisibilityGroup object, Map cache) {

        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (!RealmObject.isFrozen(object) && objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(VisibilityGroup.class);
        // The native pointer lets the static find and set calls act on the table directly.
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(VisibilityGroup.class);
        long pkColumnIndex = columnInfo.e;
        long rowIndex;
        String object_visibilityGroupId = ((o1_2) object).realmGet$visibilityGroupId();
        if (object_visibilityGroupId == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)object_visibilityGroupId);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object_visibilityGroupId);
        } else {
            Table.throwDuplicatePrimaryKeyException(object_visibilityGroupId);
        }
        // The row key is cached before name is written, so later lookups in the same operation
        // resolve this object to the row.
        cache.put(object, rowIndex);
        String realmGet$name = ((o1_2)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
        }
        return rowIndex;
    }

    /**
     * Applies k's steps to each object of the iterator, skipping objects already in the cache, so
     * the same reference listed twice is inserted once. Two distinct objects with the same key
     * still reach the duplicate-key call. Live proxies from a realm at the same path only record
     * their existing row key.
     */
    public static void l(Realm realm, Iterator objects, Map cache) {
        Table table = realm.getTable(VisibilityGroup.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(VisibilityGroup.class);
        long pkColumnIndex = columnInfo.e;
        VisibilityGroup object = null;
        while (objects.hasNext()) {
            object = (VisibilityGroup) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex;
                String object_visibilityGroupId = ((o1_2)object).realmGet$visibilityGroupId();
                if (object_visibilityGroupId == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)object_visibilityGroupId);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object_visibilityGroupId);
                } else {
                    Table.throwDuplicatePrimaryKeyException(object_visibilityGroupId);
                }
                cache.put(object, rowIndex);
                String realmGet$name = ((o1_2)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
                }
            }
        }
    }

    /**
     * Like k, except an existing row is reused without calling Table.throwDuplicatePrimaryKeyException, and a null name is stored
     * as null.
     */
    public static long m(Realm realm, VisibilityGroup object, Map cache) {

        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (!RealmObject.isFrozen(object) && objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(VisibilityGroup.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(VisibilityGroup.class);
        long pkColumnIndex = columnInfo.e;
        long rowIndex;
        String object_visibilityGroupId = ((o1_2)object).realmGet$visibilityGroupId();
        if (object_visibilityGroupId == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)object_visibilityGroupId);
        }
        // Reusing the matched row makes repeated calls with key g1 write the same row instead of
        // reaching the duplicate-key path.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object_visibilityGroupId);
        }
        cache.put(object, rowIndex);
        String realmGet$name = ((o1_2)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of m: cached objects are skipped, live proxies from a realm at the same path only
     * record their key, and the rest are upserted by key with name overwritten, null included.
     */
    public static void n(Realm realm, Iterator objects, Map cache) {
        Table table = realm.getTable(VisibilityGroup.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(VisibilityGroup.class);
        long pkColumnIndex = columnInfo.e;
        VisibilityGroup object = null;
        while (objects.hasNext()) {
            object = (VisibilityGroup) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex;
                String object_visibilityGroupId = ((o1_2)object).realmGet$visibilityGroupId();
                if (object_visibilityGroupId == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)object_visibilityGroupId);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object_visibilityGroupId);
                }
                cache.put(object, rowIndex);
                String realmGet$name = ((o1_2)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds a detached copy. The cache maps each managed object to CacheData holding the
     * shallowest depth seen and its copy. Past maxDepth, or for null input, the result is null. A
     * cached copy reached at the same or a greater depth is returned as is; a shallower visit
     * refills that same copy and lowers minDepth. Example: first seen at depth 2, then at depth 1,
     * so the copy is refilled and minDepth becomes 1.
     */
    public static VisibilityGroup f(VisibilityGroup realmObject, int currentDepth,
                                    int maxDepth, Map cache) {
        VisibilityGroup standaloneObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        if (cachedObject == null) {
            standaloneObject = new VisibilityGroup();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, standaloneObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (VisibilityGroup) cachedObject.object;
            }
            standaloneObject = (VisibilityGroup) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy)realmObject).realmGet$proxyState().getRealm$realm();
        ((o1_2) standaloneObject).realmSet$visibilityGroupId(((o1_2) realmObject).realmGet$visibilityGroupId());
        ((o1_2) standaloneObject).realmSet$name(((o1_2) realmObject).realmGet$name());
        return standaloneObject;
    }


    /**
     * The context must be filled before new n1_2(), because the constructor's state comes from it.
     * It is cleared afterwards so that later constructions do not pick up this row.
     */
    static n1_2 o(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(VisibilityGroup.class), false, Collections.<String>emptyList());
        n1_2 obj = new n1_2();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites both columns from newObject through builder.updateExistingTopLevelObject(). It returns the realmObject
     * passed in, not a new instance.
     */
    static VisibilityGroup p(Realm realm, a_2 columnInfo, VisibilityGroup realmObject, VisibilityGroup newObject, Map cache, Set flags) {
        Table table = realm.getTable(VisibilityGroup.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // realmObject is never handed to the builder, so the key value added here is what ties the
        // update to a row.
        builder.addString(columnInfo.e, ((o1_2) newObject).realmGet$visibilityGroupId());
        builder.addString(columnInfo.f, ((o1_2) newObject).realmGet$name());
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return b;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object prints "Invalid object" without reading the row. Otherwise a key of g1
        // and a null name give "VisibilityGroup = proxy[{visibilityGroupId:g1},{name:null}]".
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("VisibilityGroup = proxy[");
        stringBuilder.append("{visibilityGroupId:");
        stringBuilder.append(realmGet$visibilityGroupId() != null ? realmGet$visibilityGroupId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the realm path, table name and row key with the 17/31 scheme, folding the long
        // key's two halves by XOR; a key of 5 contributes 5. Version and frozen state are left
        // out, so proxies that equals tells apart by version still share a hash.
        String realmName = b.getRealm$realm().getPath();
        String tableName = b.getRow$realm().getTable().getName();
        long rowIndex = b.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only for the same class with the same path, isFrozen(), version, table name and row key. Two
     * proxies of one row read at different versions are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        n1_2 aVisibilityGroup = (n1_2)o;

        BaseRealm realm = b.getRealm$realm();
        BaseRealm otherRealm = aVisibilityGroup.b.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // The comparison treats two null paths as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Comparing version IDs makes the same row read at two versions unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = b.getRow$realm().getTable().getName();
        String otherTableName = aVisibilityGroup.b.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.getRow$realm().getObjectKey() != aVisibilityGroup.b.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
