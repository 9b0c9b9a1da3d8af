/*
 * Stores TimeTrackingEntryType objects as rows of four string columns keyed by systemId, and
 * serves as the managed proxy whose getters and setters read and write one such row. Data enters
 * by three routes: copy, copyOrUpdate and updateProxyFields fill an OsObjectBuilder; insert,
 * insertOrUpdate and their batch forms call Table's native setters directly; and the two JSON
 * readers parse a JSONObject or a JsonReader stream. Column indexes come from
 * TimeTrackingEntryTypeColumnInfo. Every new d1() here runs between a set and a clear on the
 * thread's BaseRealm.objectContext, from which realm$injectObjectContext takes the Realm, row and
 * column info that the proxy later uses.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.aldatix.models.TimeTrackingEntryType;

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

public class d1 extends TimeTrackingEntryType
    implements RealmObjectProxy, e1 {

    /**
     * Looks up, by property name, the column index of each of the four fields in the
     * TimeTrackingEntryType object schema. super(4) matches the four addColumnDetails calls, and
     * these indexes are what every helper and accessor below uses to address columns.
     */
    static final class TimeTrackingEntryTypeColumnInfo extends ColumnInfo {
        long systemIdIndex;
        long descriptionIndex;
        long codeIndex;
        long parentCodeIndex;

        TimeTrackingEntryTypeColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TimeTrackingEntryType");
            this.systemIdIndex = this.addColumnDetails("systemId", "systemId", objectSchemaInfo);
            this.descriptionIndex = this.addColumnDetails("description", "description", objectSchemaInfo);
            this.codeIndex = this.addColumnDetails("code", "code", objectSchemaInfo);
            this.parentCodeIndex = this.addColumnDetails("parentCode", "parentCode", objectSchemaInfo);
        }

        /**
         * Overwrites all four indexes of dst with those of src. Both arguments must be
         * TimeTrackingEntryTypeColumnInfo instances, or the casts throw ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final TimeTrackingEntryTypeColumnInfo srcInfo = (TimeTrackingEntryTypeColumnInfo) src;
            final TimeTrackingEntryTypeColumnInfo dstInfo = (TimeTrackingEntryTypeColumnInfo) dst;
            dstInfo.systemIdIndex = srcInfo.systemIdIndex;
            dstInfo.descriptionIndex = srcInfo.descriptionIndex;
            dstInfo.codeIndex = srcInfo.codeIndex;
            dstInfo.parentCodeIndex = srcInfo.parentCodeIndex;
        }
    }

    /**
     * Built once when the class is initialised and handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchema = createExpectedObjectSchemaInfo();

    /**
     * Both this field and proxyState stay null until realm$injectObjectContext runs, and every
     * accessor dereferences them, so a d1 is usable only after that injection.
     */
    private TimeTrackingEntryTypeColumnInfo columnInfo;
    private ProxyState proxyState;

    /**
     * Dereferences proxyState, which in this class only realm$injectObjectContext assigns. Each
     * new d1() here is made while BaseRealm.objectContext holds the Realm, row and column info
     * that the injection reads.
     */
    d1() {
        proxyState.setConstructionFinished();
    }

    /**
     * Creates a new row holding all four values of newObject and returns a proxy over it. The
     * cache maps each source object to its managed copy, so passing the same source twice in one
     * operation yields the first copy instead of a second row.
     */
    public static TimeTrackingEntryType copy(Realm realm, TimeTrackingEntryTypeColumnInfo columnInfo, TimeTrackingEntryType newObject, boolean update, Map cache, Set flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TimeTrackingEntryType) cachedRealmObject;
        }

        Table table = realm.getTable(TimeTrackingEntryType.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // systemId is added like the other columns, so the new row takes its key from this value.
        builder.addString(columnInfo.systemIdIndex, newObject.realmGet$systemId());
        builder.addString(columnInfo.descriptionIndex, newObject.realmGet$description());
        builder.addString(columnInfo.codeIndex, newObject.realmGet$code());
        builder.addString(columnInfo.parentCodeIndex, newObject.realmGet$parentCode());

        // createNewObject inserts the row and newProxyInstance wraps it. The cache entry is made
        // only afterwards, so an insert that throws leaves nothing cached.
        d1 realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Returns object itself when it is a non-frozen proxy whose Realm has the same getPath() value, and
     * throws when that Realm's threadId differs. Otherwise, with update set, it overwrites the row whose
     * systemId matches. Failing both, it copies into a new row.
     */
    public static TimeTrackingEntryType copyOrUpdate(Realm realm, TimeTrackingEntryTypeColumnInfo columnInfo, TimeTrackingEntryType object, boolean update, Map cache, Set flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Only a non-frozen proxy whose Realm is set gets the thread and path checks. A frozen
            // proxy falls through and is copied like an unmanaged object.
            if (!RealmObject.isFrozen(object) && proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched before the cache check but used only in the update branch, where it carries the
        // matched row into the d1 constructor.
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (TimeTrackingEntryType) cachedRealmObject;
        }

        d1 realmObjectCopy = null;
        if (update) {
            Table table = realm.getTable(TimeTrackingEntryType.class);
            // systemIdIndex is the primary key column, so at most one row can match.
            long pkColumnIndex = columnInfo.systemIdIndex;
            // A null key is searched with findFirstNull and a non-null one with findFirstString. Both give -1 when no row
            // matches.
            long rowIndex = (object.realmGet$systemId() == null) ? table.findFirstNull(pkColumnIndex) : table.findFirstString(pkColumnIndex, object.realmGet$systemId());
            // No row has this key, so the update path is dropped and copy creates a fresh row
            // instead.
            if (rowIndex == -1L) {
                update = false;
            } else {
                // clear() runs on the context in finally, so it runs even if building the proxy
                // throws.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObjectCopy = new d1();
                    // Cached before updateProxyFields runs, so the same source met again in this
                    // operation returns this proxy.
                    cache.put(object, realmObjectCopy);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: with update true and an existing row whose systemId is "A", a proxy over that
        // row is built and updateProxyFields writes the object's values into it. With no such row,
        // or with update false, copy makes a new row.
        return update ? updateProxyFields(realm, columnInfo, realmObjectCopy, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Returns a new TimeTrackingEntryTypeColumnInfo on each call. Nothing in this class stores the
     * result.
     */
    public static TimeTrackingEntryTypeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TimeTrackingEntryTypeColumnInfo(schemaInfo);
    }

    /**
     * Copies a managed object into a plain, unmanaged TimeTrackingEntryType. cache maps each
     * source to a CacheData holding the copy and the smallest depth at which it was reached, so
     * repeated sources share one copy.
     */
    public static TimeTrackingEntryType createDetachedCopy(TimeTrackingEntryType realmObject, int currentDepth, int maxDepth, Map cache) {
        // A depth past the limit or a null source gives null. With maxDepth 0, a call at depth 0
        // copies and a call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        TimeTrackingEntryType uncachedCopy;
        if (cachedObject == null) {
            uncachedCopy = new TimeTrackingEntryType();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, uncachedCopy));
        } else {
            // The source was already copied at this depth or a shallower one, so that copy is
            // returned untouched. Example: copied first at depth 2 and met again at depth 3, the
            // depth-2 copy comes back. Met at depth 1 instead, the fields below are rewritten and
            // minDepth drops to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (TimeTrackingEntryType) cachedObject.object;
            }

            uncachedCopy = (TimeTrackingEntryType) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        final BaseRealm baseRealm = ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        final Realm realm = (Realm) baseRealm;

        // All four fields are plain strings, so each is copied directly and nothing recurses to
        // currentDepth + 1.
        uncachedCopy.realmSet$systemId(realmObject.realmGet$systemId());
        uncachedCopy.realmSet$description(realmObject.realmGet$description());
        uncachedCopy.realmSet$code(realmObject.realmGet$code());
        uncachedCopy.realmSet$parentCode(realmObject.realmGet$parentCode());

        return uncachedCopy;
    }

    /**
     * Describes the table this class expects: room for four persisted string properties and no
     * computed ones, with systemId the only one flagged as primary key.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "TimeTrackingEntryType", false, 4, 0);
        builder.addPersistedProperty("", "systemId", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "parentCode", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Applies a JSONObject to a managed object. With update set, the row whose systemId matches is
     * reused. Otherwise, or when nothing matches, a row is created with the JSON key. Each of
     * description, code and parentCode is then written only if its name is present, so missing
     * names leave existing values alone.
     */
    public static TimeTrackingEntryType createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        d1 obj = null;
        if (update) {
            Table table = realm.getTable(TimeTrackingEntryType.class);
            long pkColumnIndex = ((TimeTrackingEntryTypeColumnInfo) realm.getSchema().getColumnInfo(TimeTrackingEntryType.class)).systemIdIndex;
            long rowIndex;
            // JSONObject.isNull is also true when the name is absent, so JSON without a systemId
            // entry searches for the row whose key is null.
            if (json.isNull("systemId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("systemId"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(TimeTrackingEntryType.class), false, Collections.<String> emptyList());
                    obj = new d1();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. has is checked before isNull, so an
        // explicit null key creates a row keyed by null, while a missing key throws.
        if (obj == null) {
            if (!json.has("systemId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'systemId'.");
            }
            if (json.isNull("systemId")) {
                obj = (d1) realm.createObjectInternal(TimeTrackingEntryType.class, null, true, excludeFields);
            } else {
                obj = (d1) realm.createObjectInternal(TimeTrackingEntryType.class, json.getString("systemId"), true, excludeFields);
            }
        }

        // Example: {"systemId":"A","code":null} sets code to null and leaves description and
        // parentCode as they were on an existing row.
        if (json.has("description")) {
            if (json.isNull("description")) {
                obj.realmSet$description(null);
            } else {
                obj.realmSet$description((String) json.getString("description"));
            }
        }
        if (json.has("code")) {
            if (json.isNull("code")) {
                obj.realmSet$code(null);
            } else {
                obj.realmSet$code((String) json.getString("code"));
            }
        }
        if (json.has("parentCode")) {
            if (json.isNull("parentCode")) {
                obj.realmSet$parentCode(null);
            } else {
                obj.realmSet$parentCode((String) json.getString("parentCode"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged instance, then hands it to copyToRealmOrUpdate. Unknown names are
     * skipped. systemId must appear, though its value may be null. If a name repeats, the last
     * value wins.
     */
    public static TimeTrackingEntryType createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        TimeTrackingEntryType obj = new TimeTrackingEntryType();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("systemId")) {
                // A null token is consumed with skipValue because JsonReader.nextString throws on
                // a null token.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$systemId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$systemId(null);
                }
                // Set for a null value too, so a key given as null still counts as present.
                jsonHasPrimaryKey = true;
            } else if (name.equals("description")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$description((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$description(null);
                }
            } else if (name.equals("code")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$code(null);
                }
            } else if (name.equals("parentCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$parentCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$parentCode(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'systemId'.");
        }
        // Every name the stream omitted is still null on obj, and this whole object is handed to
        // copyToRealmOrUpdate.
        return (TimeTrackingEntryType) realm.copyToRealmOrUpdate(obj);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchema;
    }

    /**
     * Writes object as a row and returns its index. A non-frozen proxy of a Realm with the same
     * getPath() value returns its own row without writing. Null fields are skipped rather than written.
     */
    public static long insert(Realm realm, TimeTrackingEntryType object, Map cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(TimeTrackingEntryType.class);
        long tableNativePtr = table.getNativePtr();
        TimeTrackingEntryTypeColumnInfo columnInfo = (TimeTrackingEntryTypeColumnInfo) realm.getSchema().getColumnInfo(TimeTrackingEntryType.class);
        long pkColumnIndex = columnInfo.systemIdIndex;
        String primaryKeyValue = object.realmGet$systemId();
        // The key is looked up through the native finder on the raw table pointer. -1 means no row
        // has this key.
        long rowIndex = (primaryKeyValue == null) ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        if (rowIndex == -1L) {
            // The new row is created with its key already set, which is why systemId is not
            // written again below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // Reached only when a row with this key already exists. Unlike insertOrUpdate, insert
            // passes the key to Table.throwDuplicatePrimaryKeyException in this case.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the row for this source object. The batch forms skip any object already in this
        // map.
        cache.put(object, Long.valueOf(rowIndex));
        // Nulls are skipped because the row was just created. Example: a null code leaves that
        // column as createRowWithPrimaryKey left it.
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        String realmGet$code = object.realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
        }
        String realmGet$parentCode = object.realmGet$parentCode();
        if (realmGet$parentCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentCodeIndex, rowIndex, realmGet$parentCode, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, native pointer and column info are resolved once before the
     * loop, and each object then goes through the same steps as insert.
     */
    public static void insertAll(Realm realm, Iterator objects, Map cache) {
        Table table = realm.getTable(TimeTrackingEntryType.class);
        long tableNativePtr = table.getNativePtr();
        TimeTrackingEntryTypeColumnInfo columnInfo = (TimeTrackingEntryTypeColumnInfo) realm.getSchema().getColumnInfo(TimeTrackingEntryType.class);
        long pkColumnIndex = columnInfo.systemIdIndex;
        TimeTrackingEntryType object = null;
        while (objects.hasNext()) {
            object = (TimeTrackingEntryType) objects.next();
            // Objects already in cache are skipped, so an iterator that yields the same instance
            // twice inserts it once instead of throwing on its own key.
            if(!cache.containsKey(object)) {
                // A proxy of a Realm with the same path is only recorded under its existing object
                // key, and nothing is written.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, Long.valueOf(((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey()));
                    continue;
                }
                String primaryKeyValue = object.realmGet$systemId();
                long rowIndex = (primaryKeyValue == null) ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // A different object whose key is already in the table reaches this call,
                    // including one inserted earlier in this loop.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, Long.valueOf(rowIndex));
                String realmGet$description = object.realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                }
                String realmGet$code = object.realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
                }
                String realmGet$parentCode = object.realmGet$parentCode();
                if (realmGet$parentCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.parentCodeIndex, rowIndex, realmGet$parentCode, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing key is reused without the Table.throwDuplicatePrimaryKeyException call, and every field is
     * written. A null value clears the column instead of being skipped.
     */
    public static long insertOrUpdate(Realm realm, TimeTrackingEntryType object, Map cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(TimeTrackingEntryType.class);
        long tableNativePtr = table.getNativePtr();
        TimeTrackingEntryTypeColumnInfo columnInfo = (TimeTrackingEntryTypeColumnInfo) realm.getSchema().getColumnInfo(TimeTrackingEntryType.class);
        long pkColumnIndex = columnInfo.systemIdIndex;
        String primaryKeyValue = object.realmGet$systemId();
        // A found row is reused and only a miss creates one, so the same key never produces two
        // rows.
        long rowIndex = (primaryKeyValue == null) ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, Long.valueOf(rowIndex));
        String realmGet$description = object.realmGet$description();
        // Example: an unmanaged object with systemId "A" and only code set leaves row "A" with
        // code written, and description and parentCode cleared to null.
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmGet$code = object.realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
        }
        String realmGet$parentCode = object.realmGet$parentCode();
        if (realmGet$parentCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentCodeIndex, rowIndex, realmGet$parentCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parentCodeIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the lookups moved out of the loop. Two different objects
     * sharing a key update the same row in turn, so the later object's values remain.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator objects, Map cache) {
        Table table = realm.getTable(TimeTrackingEntryType.class);
        long tableNativePtr = table.getNativePtr();
        TimeTrackingEntryTypeColumnInfo columnInfo = (TimeTrackingEntryTypeColumnInfo) realm.getSchema().getColumnInfo(TimeTrackingEntryType.class);
        long pkColumnIndex = columnInfo.systemIdIndex;
        TimeTrackingEntryType object = null;
        while (objects.hasNext()) {
            object = (TimeTrackingEntryType) objects.next();
            // Skipping cached objects means each instance is written at most once per call, even
            // if the iterator repeats it.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, Long.valueOf(((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey()));
                    continue;
                }
                String primaryKeyValue = object.realmGet$systemId();
                long rowIndex = (primaryKeyValue == null) ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, Long.valueOf(rowIndex));
                String realmGet$description = object.realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
                String realmGet$code = object.realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
                }
                String realmGet$parentCode = object.realmGet$parentCode();
                if (realmGet$parentCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.parentCodeIndex, rowIndex, realmGet$parentCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.parentCodeIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Wraps an existing row in a proxy. set is called on the context before the proxy is built and
     * clear() after, the same order copyOrUpdate uses.
     */
    static d1 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // acceptDefaultValue is false and no fields are excluded, the same arguments as the other
        // proxy builds in this class.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(TimeTrackingEntryType.class), false, Collections.<String> emptyList());
        d1 obj = new d1();
        // Cleared right after construction so the context does not carry this row into a later
        // proxy construction on this thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Puts all four values of newProxyObject into the builder, nulls included, and applies them
     * with updateExistingTopLevelObject. realmObject is returned as the updated proxy.
     */
    static TimeTrackingEntryType updateProxyFields(Realm realm, TimeTrackingEntryTypeColumnInfo columnInfo, TimeTrackingEntryType realmObject, TimeTrackingEntryType newProxyObject, Map cache, Set flags) {
        Table table = realm.getTable(TimeTrackingEntryType.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.systemIdIndex, newProxyObject.realmGet$systemId());
        builder.addString(columnInfo.descriptionIndex, newProxyObject.realmGet$description());
        builder.addString(columnInfo.codeIndex, newProxyObject.realmGet$code());
        builder.addString(columnInfo.parentCodeIndex, newProxyObject.realmGet$parentCode());
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Runs once per instance: a later call returns early because proxyState is already set. It
     * copies the Realm, row, column info, default-value flag and excluded fields from the thread's
     * objectContext, so it must run after set and before clear.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        columnInfo = (TimeTrackingEntryTypeColumnInfo) objectContext.getColumnInfo();
        proxyState = new ProxyState(this);
        proxyState.setRealm$realm(objectContext.getRealm());
        proxyState.setRow$realm(objectContext.getRow());
        proxyState.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(objectContext.getExcludeFields());
    }

    /**
     * Null until realm$injectObjectContext has run.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when both proxies share the Realm path, isFrozen() result, version ID, table name
        // and row index. Since getClass must match, an instance of a different class is never
        // equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        d1 aTimeTrackingEntryType = (d1)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTimeTrackingEntryType.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        if (proxyState.getRealm$realm().isFrozen() != aTimeTrackingEntryType.proxyState.getRealm$realm().isFrozen()) return false;
        if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(aTimeTrackingEntryType.proxyState.getRealm$realm().sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTimeTrackingEntryType.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.getRow$realm().getObjectKey() == aTimeTrackingEntryType.proxyState.getRow$realm().getObjectKey();
    }

    /**
     * Uses the Realm path, table name and object key but not frozen state or version. Proxies that
     * equals accepts therefore always share a hash, and a frozen and a live proxy of one row share
     * one too.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XORing its two halves. Key 0x100000002 gives 2 ^ 1 =
        // 3, and a key below 2^32 keeps its own value.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * checkIfValid runs before the row is read, so a read on an invalid Realm fails there.
     */
    @Override
    public String realmGet$code() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.codeIndex);
    }

    /**
     * Same read path as realmGet$code, on the description column.
     */
    @Override
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    /**
     * Same read path as realmGet$code, on the parentCode column.
     */
    @Override
    public String realmGet$parentCode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.parentCodeIndex);
    }

    /**
     * Same read path as realmGet$code, on the primary key column.
     */
    @Override
    public String realmGet$systemId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.systemIdIndex);
    }

    @Override
    public void realmSet$code(String value) {
        // When isUnderConstruction() is true, the value goes straight to the table, and only if getAcceptDefaultValue$realm() is also true.
        // Otherwise it is dropped without error. When isUnderConstruction() is false, a null clears the column with
        // setNull.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // During construction the write goes through the row's table, using the row's
                // object key, rather than through the Row.
                row.getTable().setNull(columnInfo.codeIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.codeIndex, row.getObjectKey(), value, true);
            return;
        }
        // Outside construction, the Realm is validated before any write.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.codeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.codeIndex, value);
    }

    /**
     * Same branches as realmSet$code, applied to the description column.
     */
    @Override
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.descriptionIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
    }

    /**
     * Same branches as realmSet$code, applied to the parentCode column.
     */
    @Override
    public void realmSet$parentCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.parentCodeIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.parentCodeIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parentCodeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.parentCodeIndex, value);
    }

    @Override
    public void realmSet$systemId(String value) {
        // The key can't change once the row exists. While isUnderConstruction() is true the call is ignored, and
        // otherwise it always throws, even for the current value.
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'systemId' cannot be changed after object was created.");
    }

    /**
     * An invalid object prints a fixed string and its row is never read. Otherwise, systemId "A",
     * code "X" and the rest null print as TimeTrackingEntryType =
     * proxy[{systemId:A},{description:null},{code:X},{parentCode:null}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TimeTrackingEntryType = proxy[");
        stringBuilder.append("{systemId:");
        stringBuilder.append(realmGet$systemId() != null ? realmGet$systemId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{code:");
        stringBuilder.append(realmGet$code() != null ? realmGet$code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentCode:");
        stringBuilder.append(realmGet$parentCode() != null ? realmGet$parentCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
