/*
 * Maps the ItemLocationInventory model onto a Realm table of six columns keyed by the string id,
 * and moves data between plain objects, managed rows and JSON. Managed instances of this proxy
 * read and write their row through a ProxyState and an ItemLocationInventoryColumnInfo that
 * realm$injectObjectContext takes from the thread's BaseRealm.objectContext, so each construction
 * shown here fills that context first and clears it afterwards. The import paths find rows by id:
 * insert and insertAll reject an id that already has a row, while insertOrUpdate,
 * insertOrUpdateAll, copyOrUpdate with update set, createOrUpdateUsingJsonObject with update set
 * and createUsingJsonStream, through copyToRealmOrUpdate, reuse that row. createDetachedCopy goes
 * the other way, copying a managed row into a plain object. equals and hashCode identify a proxy
 * by realm path, table name and object key.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.aldatix.models.ItemLocationInventory;

import io.realm.BaseRealm;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmObject;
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

public class ItemLocationInventoryProxy extends ItemLocationInventory
        implements RealmObjectProxy, io.realm.ItemLocationInventoryRealmProxyInterface {

    /**
     * Built once when the class is initialised and returned unchanged by
     * getExpectedObjectSchemaInfo, so each call gets the same instance.
     */
    private static final OsObjectSchemaInfo EXPECTED_OBJECT_SCHEMA_INFO = createExpectedObjectSchemaInfo();

    @Override
    public void realm$injectObjectContext() {
        // A second call returns here, so a proxy that already has its context keeps its row and
        // realm even if the thread's context has changed since.
        if (proxyState != null) {
            return;
        }
        // This reads the context that callers fill with objectContext.set(...) just before
        // constructing a proxy. Constructing a proxy outside that sequence picks up whatever
        // context this thread holds at that moment.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast relies on the context holding column info for this class, and each
        // objectContext.set call in this file passes the ItemLocationInventory column info.
        columnInfo = (ItemLocationInventoryProxy.ItemLocationInventoryColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<ItemLocationInventory>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // All four values are copied into this proxy's own state now, so the clear() that follows
        // construction does not reach this proxy.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }
    /**
     * Column indices for the six properties, assigned in realm$injectObjectContext, and every
     * getter and setter indexes the row through them.
     */
    private ItemLocationInventoryProxy.ItemLocationInventoryColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs, and the getters and setters use it without
     * a check, so they work only on proxies built through the object context.
     */
    private ProxyState<ItemLocationInventory> proxyState;

    /**
     * This body runs after the superclass constructor, and it needs proxyState to be non-null
     * already. Neither field has an initializer, so a value assigned during superclass
     * construction is kept. In the shown code, realm$injectObjectContext() is the only method that assigns proxyState.
     */
    ItemLocationInventoryProxy() {
        // Marks the end of construction. From here on the realmSet$ methods take their checked
        // branch, and realmSet$id throws.
        proxyState.setConstructionFinished();
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The field count 6 must match the six builder.addPersistedProperty calls, super(6) in the column info, and
        // its six index fields. The last flag is true exactly for the three fields that the JSON
        // readers refuse to set to null. Only "id" has the first flag set, and it is the key that
        // every lookup uses.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ItemLocationInventory", false, 6, 0);
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "itemId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "locationCode", RealmFieldType.STRING, false, false, false);
        // The two doubles and the boolean are the required properties. insert and insertOrUpdate
        // write them on every call, while the two strings may be left unset or set to null.
        builder.addPersistedProperty("", "inventoryQuantity", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "inventoryStatus", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "deleted", RealmFieldType.BOOLEAN, false, false, true);

        return builder.build();
    }



    /**
     * Returns a managed object whose fields come from json. A key absent from json leaves the
     * row's current or default value in place, a present null clears a string, and a null for a
     * double or the boolean is rejected.
     */
    public static ItemLocationInventory createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Empty, so no field is excluded when a new object is created below.
        final List<String> excludeFields = Collections.emptyList();
        ItemLocationInventory obj = null;
        if (update) {
            Table table = realm.getTable(ItemLocationInventory.class);
            final ItemLocationInventoryProxy.ItemLocationInventoryColumnInfo columnInfo = (ItemLocationInventoryProxy.ItemLocationInventoryColumnInfo) realm.getSchema().getColumnInfo(ItemLocationInventory.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // json.isNull also answers true when the key is absent. With update set and no id, the
            // lookup therefore searches for a row whose id is null, and only when none exists does
            // the has check below reject the object.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // When no row matches, obj stays null and the code below creates a new row, so an
            // update of an unknown id behaves as an insert.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The order matters: fill the context, construct the proxy that reads it, then
                    // call objectContext.clear() in finally. The finally makes that call run even if
                    // construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ItemLocationInventory.class), false, Collections.<String> emptyList());
                    obj = new ItemLocationInventoryProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or the lookup found nothing. A missing id is rejected, and
        // an explicit null id becomes a row keyed by null.
        if (obj == null) {
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                obj = (ItemLocationInventoryProxy) realm.createObjectInternal(ItemLocationInventory.class, null, true, excludeFields);
            } else {
                obj = (ItemLocationInventoryProxy) realm.createObjectInternal(ItemLocationInventory.class, json.getString("id"), true, excludeFields);
            }
        }
        if (json.has("itemId")) {
            if (json.isNull("itemId")) {
                ((ItemLocationInventoryRealmProxyInterface) obj).realmSet$itemId(null);
            } else {
                ((ItemLocationInventoryRealmProxyInterface) obj).realmSet$itemId((String) json.getString("itemId"));
            }
        }
        if (json.has("locationCode")) {
            if (json.isNull("locationCode")) {
                ((ItemLocationInventoryRealmProxyInterface) obj).realmSet$locationCode(null);
            } else {
                ((ItemLocationInventoryRealmProxyInterface) obj).realmSet$locationCode((String) json.getString("locationCode"));
            }
        }
        // For example, {"id":"A","itemId":"X","inventoryQuantity":null} throws here. By then obj
        // has already been found or created and itemId has already been set to X.
        if (json.has("inventoryQuantity")) {
            if (json.isNull("inventoryQuantity")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'inventoryQuantity' to null.");
            } else {
                ((ItemLocationInventoryRealmProxyInterface) obj).realmSet$inventoryQuantity((double) json.getDouble("inventoryQuantity"));
            }
        }
        if (json.has("inventoryStatus")) {
            if (json.isNull("inventoryStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'inventoryStatus' to null.");
            } else {
                ((ItemLocationInventoryRealmProxyInterface) obj).realmSet$inventoryStatus((double) json.getDouble("inventoryStatus"));
            }
        }
        if (json.has("deleted")) {
            if (json.isNull("deleted")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null.");
            } else {
                ((ItemLocationInventoryRealmProxyInterface) obj).realmSet$deleted((boolean) json.getBoolean("deleted"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static ItemLocationInventory createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // A plain instance collects the values while the stream is read, and no row is touched
        // inside the loop.
        ItemLocationInventory obj = new ItemLocationInventory();
        // Set whenever the name id appears, even with a null value. So {"id":null} passes the
        // check at the end and {} does not.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        // If a name repeats, the later value wins, because each branch simply calls the setter
        // again.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ItemLocationInventoryRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                } else {
                    // The null token has to be consumed before the loop continues, otherwise the
                    // next nextName() call would land on a value instead of a name.
                    reader.skipValue();
                    ((ItemLocationInventoryRealmProxyInterface) obj).realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("itemId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ItemLocationInventoryRealmProxyInterface) obj).realmSet$itemId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ItemLocationInventoryRealmProxyInterface) obj).realmSet$itemId(null);
                }
            } else if (name.equals("locationCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ItemLocationInventoryRealmProxyInterface) obj).realmSet$locationCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ItemLocationInventoryRealmProxyInterface) obj).realmSet$locationCode(null);
                }
            } else if (name.equals("inventoryQuantity")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ItemLocationInventoryRealmProxyInterface) obj).realmSet$inventoryQuantity((double) reader.nextDouble());
                } else {
                    // The null is consumed before the throw, but the reader is still left partway
                    // through the object.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'inventoryQuantity' to null.");
                }
            } else if (name.equals("inventoryStatus")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ItemLocationInventoryRealmProxyInterface) obj).realmSet$inventoryStatus((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'inventoryStatus' to null.");
                }
            } else if (name.equals("deleted")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ItemLocationInventoryRealmProxyInterface) obj).realmSet$deleted((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null.");
                }
            } else {
                // Unknown names are skipped together with their value, nested objects and arrays
                // included, so extra JSON properties do no harm.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The object is handed to the realm only after the whole JSON object has been read and the
        // id check has passed. Nothing is passed to realm.copyToRealmOrUpdate when the stream throws earlier.
        return realm.copyToRealmOrUpdate(obj);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return EXPECTED_OBJECT_SCHEMA_INFO;
    }

    /**
     * Writes one object as a new row and returns its object key, recording the object in cache
     * with that key. An object that is not frozen and is already managed by a realm at this
     * realm's path is not written again, and its existing key is returned.
     */
    public static long insert(Realm realm, ItemLocationInventory object, Map<RealmModel, Long> cache) {
        // Frozen objects and objects from another realm path fall through and are written as new
        // rows of this realm.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(ItemLocationInventory.class);
        long tableNativePtr = table.getNativePtr();
        ItemLocationInventoryProxy.ItemLocationInventoryColumnInfo columnInfo = (ItemLocationInventoryProxy.ItemLocationInventoryColumnInfo) realm.getSchema().getColumnInfo(ItemLocationInventory.class);
        long pkColumnIndex = columnInfo.idIndex;
        Object primaryKeyValue = ((ItemLocationInventoryRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // A null id is a valid key here, and the lookup then searches for the row whose id is
        // null.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
        }
        // For example, inserting an object with id "A" when a row "A" is already stored takes the
        // else branch, whereas insertOrUpdate would reuse that row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache entry is made once the row exists and before its fields are filled.
        cache.put(object, rowIndex);
        String realmGet$itemId = ((ItemLocationInventoryRealmProxyInterface) object).realmGet$itemId();
        // A null string is skipped rather than written as null, because the row has only just been
        // created.
        if (realmGet$itemId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemIdIndex, rowIndex, realmGet$itemId, false);
        }
        String realmGet$locationCode = ((ItemLocationInventoryRealmProxyInterface) object).realmGet$locationCode();
        if (realmGet$locationCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationCodeIndex, rowIndex, realmGet$locationCode, false);
        }
        // The doubles and the boolean have no null case and are written on every insert.
        Table.nativeSetDouble(tableNativePtr, columnInfo.inventoryQuantityIndex, rowIndex, ((ItemLocationInventoryRealmProxyInterface) object).realmGet$inventoryQuantity(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.inventoryStatusIndex, rowIndex, ((ItemLocationInventoryRealmProxyInterface) object).realmGet$inventoryStatus(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedIndex, rowIndex, ((ItemLocationInventoryRealmProxyInterface) object).realmGet$deleted(), false);
        return rowIndex;
    }

    /**
     * Does the same work as insert for each object, but fetches the table, its native pointer and
     * the column info once for the whole batch.
     */
    public static void insertAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ItemLocationInventory.class);
        long tableNativePtr = table.getNativePtr();
        ItemLocationInventoryProxy.ItemLocationInventoryColumnInfo columnInfo = (ItemLocationInventoryProxy.ItemLocationInventoryColumnInfo) realm.getSchema().getColumnInfo(ItemLocationInventory.class);
        long pkColumnIndex = columnInfo.idIndex;
        ItemLocationInventory object = null;
        while (objects.hasNext()) {
            object = (ItemLocationInventory) objects.next();
            // Objects already in cache, whether from this batch or from an earlier call that
            // shares the map, are skipped entirely, so the same instance appearing twice is
            // written once.
            if(!cache.containsKey(object)) {
                // A managed object of this realm only gets a cache entry with its existing key,
                // and then the loop moves on.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                Object primaryKeyValue = ((ItemLocationInventoryRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
                }
                // If two different objects in one batch share an id, the first creates the row and
                // the second finds it and goes to the duplicate-key call.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$itemId = ((ItemLocationInventoryRealmProxyInterface) object).realmGet$itemId();
                if (realmGet$itemId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.itemIdIndex, rowIndex, realmGet$itemId, false);
                }
                String realmGet$locationCode = ((ItemLocationInventoryRealmProxyInterface) object).realmGet$locationCode();
                if (realmGet$locationCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationCodeIndex, rowIndex, realmGet$locationCode, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.inventoryQuantityIndex, rowIndex, ((ItemLocationInventoryRealmProxyInterface) object).realmGet$inventoryQuantity(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.inventoryStatusIndex, rowIndex, ((ItemLocationInventoryRealmProxyInterface) object).realmGet$inventoryStatus(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedIndex, rowIndex, ((ItemLocationInventoryRealmProxyInterface) object).realmGet$deleted(), false);
            }
        }
    }

    /**
     * Unlike insert, an existing row with the same id is reused and overwritten, so the call works
     * whether or not the id is already stored.
     */
    public static long insertOrUpdate(Realm realm, ItemLocationInventory object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(ItemLocationInventory.class);
        long tableNativePtr = table.getNativePtr();
        ItemLocationInventoryProxy.ItemLocationInventoryColumnInfo columnInfo = (ItemLocationInventoryProxy.ItemLocationInventoryColumnInfo) realm.getSchema().getColumnInfo(ItemLocationInventory.class);
        long pkColumnIndex = columnInfo.idIndex;
        Object primaryKeyValue = ((ItemLocationInventoryRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$itemId = ((ItemLocationInventoryRealmProxyInterface) object).realmGet$itemId();
        if (realmGet$itemId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemIdIndex, rowIndex, realmGet$itemId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.itemIdIndex, rowIndex, false);
        }
        String realmGet$locationCode = ((ItemLocationInventoryRealmProxyInterface) object).realmGet$locationCode();
        if (realmGet$locationCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationCodeIndex, rowIndex, realmGet$locationCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationCodeIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.inventoryQuantityIndex, rowIndex, ((ItemLocationInventoryRealmProxyInterface) object).realmGet$inventoryQuantity(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.inventoryStatusIndex, rowIndex, ((ItemLocationInventoryRealmProxyInterface) object).realmGet$inventoryStatus(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedIndex, rowIndex, ((ItemLocationInventoryRealmProxyInterface) object).realmGet$deleted(), false);
        return rowIndex;
    }



    /**
     * Batch form of insertOrUpdate, which per object runs the same lookup, creates or reuses the
     * row and overwrites every field.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ItemLocationInventory.class);
        long tableNativePtr = table.getNativePtr();
        ItemLocationInventoryProxy.ItemLocationInventoryColumnInfo columnInfo = (ItemLocationInventoryProxy.ItemLocationInventoryColumnInfo) realm.getSchema().getColumnInfo(ItemLocationInventory.class);
        long pkColumnIndex = columnInfo.idIndex;
        ItemLocationInventory object = null;
        while (objects.hasNext()) {
            object = (ItemLocationInventory) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                Object primaryKeyValue = ((ItemLocationInventoryRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
                }
                // For example, two objects with id "B" in one batch both map to the same row, and
                // the second object's values win because they are written last.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$itemId = ((ItemLocationInventoryRealmProxyInterface) object).realmGet$itemId();
                if (realmGet$itemId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.itemIdIndex, rowIndex, realmGet$itemId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.itemIdIndex, rowIndex, false);
                }
                String realmGet$locationCode = ((ItemLocationInventoryRealmProxyInterface) object).realmGet$locationCode();
                if (realmGet$locationCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationCodeIndex, rowIndex, realmGet$locationCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationCodeIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.inventoryQuantityIndex, rowIndex, ((ItemLocationInventoryRealmProxyInterface) object).realmGet$inventoryQuantity(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.inventoryStatusIndex, rowIndex, ((ItemLocationInventoryRealmProxyInterface) object).realmGet$inventoryStatus(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedIndex, rowIndex, ((ItemLocationInventoryRealmProxyInterface) object).realmGet$deleted(), false);
            }
        }
    }

    /**
     * Resolves the six column indices by property name from schemaInfo, which must contain an
     * ItemLocationInventory object schema.
     */
    public static ItemLocationInventoryProxy.ItemLocationInventoryColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ItemLocationInventoryProxy.ItemLocationInventoryColumnInfo(schemaInfo);
    }

    /**
     * Wraps an existing row in a proxy by filling the thread's object context, constructing the
     * proxy and then clearing the context. The default-value flag false makes the setters ignore
     * values set during construction.
     */
    static ItemLocationInventoryProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ItemLocationInventory.class), false, Collections.<String>emptyList());
        ItemLocationInventoryProxy obj = new ItemLocationInventoryProxy();
        // The proxy already holds its own copies of realm, row and column info, so the context can
        // be emptied as soon as construction returns.
        objectContext.clear();
        return obj;
    }

    /**
     * Copies a managed object into a new plain instance. It returns null when realmObject is null
     * or currentDepth exceeds maxDepth: currentDepth 1 with maxDepth 0 gives null, while 0 with 0
     * gives a copy.
     */
    public static ItemLocationInventory createDetachedCopy(ItemLocationInventory realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // cache maps each managed object to its copy and to the smallest depth at which it was
        // copied, so one source object yields one copy across the calls that share the map.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ItemLocationInventory unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ItemLocationInventory();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is returned as it is. For example, if
            // the copy was cached at minDepth 2 and is requested at depth 1, it is refilled below
            // and minDepth drops to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (ItemLocationInventory) cachedObject.object;
            } else {
                unmanagedObject = (ItemLocationInventory) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        ((ItemLocationInventoryRealmProxyInterface) unmanagedObject).realmSet$id(((ItemLocationInventoryRealmProxyInterface) realmObject).realmGet$id());
        ((ItemLocationInventoryRealmProxyInterface) unmanagedObject).realmSet$itemId(((ItemLocationInventoryRealmProxyInterface) realmObject).realmGet$itemId());
        ((ItemLocationInventoryRealmProxyInterface) unmanagedObject).realmSet$locationCode(((ItemLocationInventoryRealmProxyInterface) realmObject).realmGet$locationCode());
        ((ItemLocationInventoryRealmProxyInterface) unmanagedObject).realmSet$inventoryQuantity(((ItemLocationInventoryRealmProxyInterface) realmObject).realmGet$inventoryQuantity());
        ((ItemLocationInventoryRealmProxyInterface) unmanagedObject).realmSet$inventoryStatus(((ItemLocationInventoryRealmProxyInterface) realmObject).realmGet$inventoryStatus());
        ((ItemLocationInventoryRealmProxyInterface) unmanagedObject).realmSet$deleted(((ItemLocationInventoryRealmProxyInterface) realmObject).realmGet$deleted());
        return unmanagedObject;
    }

    /**
     * Puts all six values, id included, into an OsObjectBuilder and applies them with
     * updateExistingTopLevelObject. The return value is realmObject, which copyOrUpdate has
     * already bound to the row found for this id.
     */
    static ItemLocationInventory updateWithBuilder(Realm realm, ItemLocationInventoryProxy.ItemLocationInventoryColumnInfo columnInfo,
                                        ItemLocationInventory realmObject, ItemLocationInventory newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(ItemLocationInventory.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.idIndex, ((ItemLocationInventoryRealmProxyInterface) newObject).realmGet$id());
        builder.addString(columnInfo.itemIdIndex, ((ItemLocationInventoryRealmProxyInterface) newObject).realmGet$itemId());
        builder.addString(columnInfo.locationCodeIndex, ((ItemLocationInventoryRealmProxyInterface) newObject).realmGet$locationCode());
        builder.addDouble(columnInfo.inventoryQuantityIndex, ((ItemLocationInventoryRealmProxyInterface) newObject).realmGet$inventoryQuantity());
        builder.addDouble(columnInfo.inventoryStatusIndex, ((ItemLocationInventoryRealmProxyInterface) newObject).realmGet$inventoryStatus());
        builder.addBoolean(columnInfo.deletedIndex, ((ItemLocationInventoryRealmProxyInterface) newObject).realmGet$deleted());
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Creates a new row from all six fields of newObject and returns a proxy for it, or returns
     * the proxy already cached for the same object.
     */
    public static ItemLocationInventory copy(Realm realm, ItemLocationInventoryProxy.ItemLocationInventoryColumnInfo columnInfo, ItemLocationInventory newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ItemLocationInventory) cachedRealmObject;
        }

        Table table = realm.getTable(ItemLocationInventory.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.idIndex, ((ItemLocationInventoryRealmProxyInterface) newObject).realmGet$id());
        builder.addString(columnInfo.itemIdIndex, ((ItemLocationInventoryRealmProxyInterface) newObject).realmGet$itemId());
        builder.addString(columnInfo.locationCodeIndex, ((ItemLocationInventoryRealmProxyInterface) newObject).realmGet$locationCode());
        builder.addDouble(columnInfo.inventoryQuantityIndex, ((ItemLocationInventoryRealmProxyInterface) newObject).realmGet$inventoryQuantity());
        builder.addDouble(columnInfo.inventoryStatusIndex, ((ItemLocationInventoryRealmProxyInterface) newObject).realmGet$inventoryStatus());
        builder.addBoolean(columnInfo.deletedIndex, ((ItemLocationInventoryRealmProxyInterface) newObject).realmGet$deleted());

        // createNewObject makes the row from the builder's values and newProxyInstance wraps it. A
        // later call with the same newObject and cache then returns this proxy at the check above.
        ItemLocationInventoryProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Turns object into one managed by realm. An object already managed by a realm at the same
     * path comes back unchanged, a matching id with update set leads to an in-place update, and
     * anything else is copied into a new row.
     */
    public static ItemLocationInventory copyOrUpdate(Realm realm, ItemLocationInventoryProxy.ItemLocationInventoryColumnInfo columnInfo, ItemLocationInventory object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this block and are treated like plain ones: they are copied or, with
        // update set, merged into a matching row.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // An object managed by a realm with a different threadId is rejected with an exception rather
            // than copied.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache check comes after the thread check, so an object from another thread throws
        // even if it is in the cache.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ItemLocationInventory) cachedRealmObject;
        }

        ItemLocationInventoryProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ItemLocationInventory.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            Object value = ((ItemLocationInventoryRealmProxyInterface) object).realmGet$id();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, (String) value);
            }
            // No stored row has this id, so the update request turns into a plain copy.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new ItemLocationInventoryProxy();
                    // Caching before updateWithBuilder runs maps object to the proxy of the reused
                    // row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // For example, with update true and a stored row "A", an object with id "A" goes to
        // updateWithBuilder, while id "Z" with no matching row goes to copy.
        return (canUpdate) ? updateWithBuilder(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    @Override
    public boolean realmGet$deleted() {
        // checkIfValid runs before every read, so a read through an invalid realm fails before the
        // row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.deletedIndex);
    }

    @Override
    public void realmSet$deleted(boolean value) {
        // While the proxy is under construction, a value is written straight to the table with the
        // trailing flag true, and only if the context allowed default values. Each
        // objectContext.set call in this file passes false, so such writes are dropped for proxies
        // built here.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.deletedIndex, row.getObjectKey(), value, true);
        }
        else {
            // After construction this is a normal write: a validity check, then the row setter.
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.deletedIndex, value);
        }
    }

    @Override
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // Outside the isUnderConstruction() branch the id can never be changed. It is fixed when the row is created
        // by its primary key.
        if (proxyState.isUnderConstruction()) {
            // the primary key is ignored while the object is under construction
        }
        else {
            // The validity check runs first, so an invalid realm reports that problem instead of
            // the key error.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public double realmGet$inventoryQuantity() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.inventoryQuantityIndex);
    }

    @Override
    public void realmSet$inventoryQuantity(double value) {
        // Uses the same construction handling as realmSet$deleted, applied to a double column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.inventoryQuantityIndex, row.getObjectKey(), value, true);
        }
        else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setDouble(columnInfo.inventoryQuantityIndex, value);
        }
    }

    @Override
    public double realmGet$inventoryStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.inventoryStatusIndex);
    }

    @Override
    public void realmSet$inventoryStatus(double value) {
        // Follows the same pattern, with inventoryStatusIndex as the target column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.inventoryStatusIndex, row.getObjectKey(), value, true);
        }
        else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setDouble(columnInfo.inventoryStatusIndex, value);
        }
    }

    @Override
    public String realmGet$itemId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.itemIdIndex);
    }

    @Override
    public void realmSet$itemId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null value becomes an explicit null in the column. The two strings are the only
            // fields that accept one.
            if (value == null) {
                row.getTable().setNull(columnInfo.itemIdIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.itemIdIndex, row.getObjectKey(), value, true);
        }
        else {
            proxyState.getRealm$realm().checkIfValid();
            // Outside construction, null clears the column through setNull rather than setString.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.itemIdIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.itemIdIndex, value);
        }
    }

    @Override
    public String realmGet$locationCode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.locationCodeIndex);
    }

    @Override
    public void realmSet$locationCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // During construction a null locationCode is stored as a null cell, provided default
            // values are accepted.
            if (value == null) {
                row.getTable().setNull(columnInfo.locationCodeIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.locationCodeIndex, row.getObjectKey(), value, true);
        }
        else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.locationCodeIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.locationCodeIndex, value);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass() must match exactly, so a proxy never equals a plain ItemLocationInventory
        // with the same values.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ItemLocationInventoryProxy aItemLocationInventory = (ItemLocationInventoryProxy) o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aItemLocationInventory.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Two proxies are equal only when they share realm path, isFrozen() value, version, table name
        // and row index. Two unmanaged copies of the same data never reach here as proxies.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Two frozen snapshots of the same row taken at different versions compare unequal here.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aItemLocationInventory.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key is the last test. With path, table and key all equal, both proxies
        // address the same row.
        if (proxyState.getRow$realm().getObjectKey() != aItemLocationInventory.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Combines path, table name and object key with the usual 17 and 31 scheme. Frozen state and
     * version are left out, and equal proxies still get equal hashes because equals also requires
     * a matching path, table and key.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits. For key 5 the high half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An invalid object prints fixed text instead of reading its row, which the getters would
        // refuse to do.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For example, id A, itemId null, locationCode L1, quantity 2.0, status 1.0 and deleted
        // false give ItemLocationInventory =
        // proxy[{id:A},{itemId:null},{locationCode:L1},{inventoryQuantity:2.0},{inventoryStatus:1.0},{deleted:false}].
        StringBuilder stringBuilder = new StringBuilder("ItemLocationInventory = proxy[");
        stringBuilder.append("{id:");
        // A null string and the literal text null print the same way.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemId:");
        stringBuilder.append(realmGet$itemId() != null ? realmGet$itemId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locationCode:");
        stringBuilder.append(realmGet$locationCode() != null ? realmGet$locationCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inventoryQuantity:");
        stringBuilder.append(realmGet$inventoryQuantity());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inventoryStatus:");
        stringBuilder.append(realmGet$inventoryStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deleted:");
        stringBuilder.append(realmGet$deleted());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Holds the table column index for each of the six properties, looked up by property name when
     * the instance is built.
     */
    static final class ItemLocationInventoryColumnInfo extends ColumnInfo {
        long idIndex;
        long itemIdIndex;
        long locationCodeIndex;
        long inventoryQuantityIndex;
        long inventoryStatusIndex;
        long deletedIndex;

        ItemLocationInventoryColumnInfo(OsSchemaInfo schemaInfo) {
            super(6);
            // The lookup is by the class name, which matches the name given to the schema builder
            // in createExpectedObjectSchemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ItemLocationInventory");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.itemIdIndex = addColumnDetails("itemId", "itemId", objectSchemaInfo);
            this.locationCodeIndex = addColumnDetails("locationCode", "locationCode", objectSchemaInfo);
            this.inventoryQuantityIndex = addColumnDetails("inventoryQuantity", "inventoryQuantity", objectSchemaInfo);
            this.inventoryStatusIndex = addColumnDetails("inventoryStatus", "inventoryStatus", objectSchemaInfo);
            this.deletedIndex = addColumnDetails("deleted", "deleted", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Copies all six indices from one instance to another, and the casts require both to
            // be of this class.
            final ItemLocationInventoryProxy.ItemLocationInventoryColumnInfo src = (ItemLocationInventoryProxy.ItemLocationInventoryColumnInfo) rawSrc;
            final ItemLocationInventoryProxy.ItemLocationInventoryColumnInfo dst = (ItemLocationInventoryProxy.ItemLocationInventoryColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.itemIdIndex = src.itemIdIndex;
            dst.locationCodeIndex = src.locationCodeIndex;
            dst.inventoryQuantityIndex = src.inventoryQuantityIndex;
            dst.inventoryStatusIndex = src.inventoryStatusIndex;
            dst.deletedIndex = src.deletedIndex;
        }
    }
}
