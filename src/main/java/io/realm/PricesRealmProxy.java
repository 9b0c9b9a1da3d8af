/*
 * Binds the Prices model to a Realm table row: each getter and setter reads or writes one column
 * of the row held in proxyState, using column keys from PricesColumnInfo. Two read-only backlink
 * queries list the UnitOfMeasure objects that point at this row. Each proxy built here is
 * constructed while BaseRealm.objectContext holds a realm, row and column info, because
 * realm$injectObjectContext reads that context during construction. Static helpers bring data in:
 * createOrUpdateFromJson and createFromJsonStream parse JSON, copyOrUpdate, copy and
 * updateFromPojo copy a plain Prices through OsObjectBuilder, and the insert family writes columns
 * through native table calls keyed by the id primary key. createDetachedCopy goes the other way
 * and builds a plain Prices.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.aldatix.models.Prices;
import com.aldatix.models.UnitOfMeasure;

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
 * Extends the model so a proxy can be used wherever a Prices is expected; each overridden accessor
 * reads or writes the row rather than anything inherited from Prices.
 */
public class PricesRealmProxy extends Prices
        implements RealmObjectProxy, PricesRealmInterface {

    /**
     * Built once when the class is initialized, by buildSchemaInfo, and returned unchanged by
     * every call to getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = buildSchemaInfo();

    /**
     * Column keys for this row's table, set only in realm$injectObjectContext; every getter and
     * setter looks up its key here.
     */
    private PricesRealmProxy.PricesColumnInfo columnInfo;
    /**
     * Holds the realm, the row and the construction flags, and stays null until
     * realm$injectObjectContext runs, which the constructor below relies on.
     */
    private ProxyState<Prices> proxyState;
    /**
     * Each backlink result is created on the first call of its getter, and the same instance is
     * returned by later calls on this proxy.
     */
    private RealmResults<UnitOfMeasure> unitOfMeasuresPricesCache;
    private RealmResults<UnitOfMeasure> unitOfMeasuresMinimumQtyPricesCache;

    /**
     * Package-private, and every construction inside this class sits between
     * objectContext.set(...) and clear(), so the injection step has a context to read.
     */
    PricesRealmProxy() {
        // realm$injectObjectContext() is the only assignment of proxyState in this class, so it must have run before this
        // line.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the state from the first, so the context is read at most once per
        // proxy.
        if (proxyState != null) {
            return;
        }
        // Reads the context that newProxyInstance, copyOrUpdate and createOrUpdateFromJson set up
        // with set(...) just before constructing a proxy and close with clear() just after. This method
        // therefore has to run inside that window.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast needs the context to carry a PricesColumnInfo, which the callers in this class
        // supply through getColumnInfo(Prices.class).
        columnInfo = (PricesRealmProxy.PricesColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<Prices>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default flag and the exclude list are copied here so the setters can consult
        // them while isUnderConstruction() is true.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Every getter first runs the realm's validity check and then reads by the column key
        // taken from columnInfo.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // id is the primary key. When isUnderConstruction() is false this always throws; when it is true the value
        // is ignored, so this setter never writes the id.
        if (!proxyState.isUnderConstruction()) {
            // Primary Key
            proxyState.getRealm$realm().checkIfValid();
            throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public int realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long and the (int) cast keeps only its low 32 bits, so a stored
        // 4294967297 reads back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.typeIndex);
    }

    @Override
    public void realmSet$type(int value) {
        if (proxyState.isUnderConstruction()) {
            // When isUnderConstruction() is true and getAcceptDefaultValue$realm() is false the value is dropped without error. The other
            // setters follow the same pattern.
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            // During construction the write goes through the table using the row's object key, and
            // the trailing true marks it as a default-value write.
            proxyState.getRow$realm().getTable().setLong(columnInfo.typeIndex, proxyState.getRow$realm().getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // After construction the row itself is written, behind the same validity check the
            // getters use.
            proxyState.getRow$realm().setLong(columnInfo.typeIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.codeIndex);
    }

    @Override
    public void realmSet$code(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            // code may be null, so a null value clears the column instead of writing a string; the
            // type and price setters take primitives and have no such branch.
            if (value == null) {
                proxyState.getRow$realm().getTable().setNull(columnInfo.codeIndex, proxyState.getRow$realm().getObjectKey(), true);
            } else {
                proxyState.getRow$realm().getTable().setString(columnInfo.codeIndex, proxyState.getRow$realm().getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.codeIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.codeIndex, value);
            }
        }
    }

    @Override
    public double realmGet$price() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.priceIndex);
    }

    @Override
    public void realmSet$price(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            proxyState.getRow$realm().getTable().setDouble(columnInfo.priceIndex, proxyState.getRow$realm().getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setDouble(columnInfo.priceIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Double realmGet$minimumQuantity() {
        proxyState.getRealm$realm().checkIfValid();
        // Checked first because getDouble returns a primitive and cannot report a missing value; a
        // stored null comes back as null, and a stored 2.0 comes back as a boxed 2.0.
        if (proxyState.getRow$realm().isNull(columnInfo.minimumQuantityIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.minimumQuantityIndex);
    }

    @Override
    public void realmSet$minimumQuantity(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            if (value == null) {
                proxyState.getRow$realm().getTable().setNull(columnInfo.minimumQuantityIndex, proxyState.getRow$realm().getObjectKey(), true);
            } else {
                proxyState.getRow$realm().getTable().setDouble(columnInfo.minimumQuantityIndex, proxyState.getRow$realm().getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.minimumQuantityIndex);
            } else {
                proxyState.getRow$realm().setDouble(columnInfo.minimumQuantityIndex, value);
            }
        }
    }

    @Override
    public RealmResults<UnitOfMeasure> realmGet$unitOfMeasuresPrices() {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().isValid();
        // Lists the UnitOfMeasure objects whose prices field links to this row. It is built once
        // on the first call and kept in unitOfMeasuresPricesCache.
        if (unitOfMeasuresPricesCache == null) {
            unitOfMeasuresPricesCache = RealmResults.createBacklinkResults(proxyState.getRealm$realm(), proxyState.getRow$realm(), UnitOfMeasure.class, "prices");
        }
        return unitOfMeasuresPricesCache;
    }

    @Override
    public RealmResults<UnitOfMeasure> realmGet$unitOfMeasuresMinimumQtyPrices() {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().isValid();
        // Same as the prices backlink, but follows UnitOfMeasure.minimumQuantityPrices and keeps
        // its own cache field.
        if (unitOfMeasuresMinimumQtyPricesCache == null) {
            unitOfMeasuresMinimumQtyPricesCache = RealmResults.createBacklinkResults(proxyState.getRealm$realm(), proxyState.getRow$realm(), UnitOfMeasure.class, "minimumQuantityPrices");
        }
        return unitOfMeasuresMinimumQtyPricesCache;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds a new PricesColumnInfo whose keys come from the schema passed in, not from
     * expectedObjectSchemaInfo.
     */
    public static PricesRealmProxy.PricesColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new PricesRealmProxy.PricesColumnInfo(osSchemaInfo);
    }

    /**
     * Maps each persisted field to its column key in the Prices table and registers the two
     * backlinks, so that proxies look columns up by key rather than by name.
     */
    static final class PricesColumnInfo extends io.realm.internal.ColumnInfo {
        /**
         * Filled by the constructor from the addColumnDetails results and kept in step between
         * instances by copy.
         */
        long idIndex;
        long typeIndex;
        long codeIndex;
        long priceIndex;
        long minimumQuantityIndex;

        PricesColumnInfo(OsSchemaInfo schemaInfo) {
            // The 5 must equal the number of addColumnDetails(...) calls below.
            super(5);
            // The class name looked up here must match the "Prices" name given in buildSchemaInfo.
            OsObjectSchemaInfo schemaInfo1 = schemaInfo.getObjectSchemaInfo("Prices");

            // Takes the Java field name and then the column name; the two are identical for every
            // field of this model.
            this.idIndex = addColumnDetails("id", "id", schemaInfo1);
            this.typeIndex = addColumnDetails("type", "type", schemaInfo1);
            this.codeIndex = addColumnDetails("code", "code", schemaInfo1);
            this.priceIndex = addColumnDetails("price", "price", schemaInfo1);
            this.minimumQuantityIndex = addColumnDetails("minimumQuantity", "minimumQuantity", schemaInfo1);

            // Records that unitOfMeasuresPrices is computed from the prices field of
            // UnitOfMeasure. Backlinks are not columns, so they get no key field here.
            addBacklinkDetails(schemaInfo, "unitOfMeasuresPrices", "UnitOfMeasure", "prices");
            addBacklinkDetails(schemaInfo, "unitOfMeasuresMinimumQtyPrices", "UnitOfMeasure", "minimumQuantityPrices");
        }

        @Override
        protected final void copy(io.realm.internal.ColumnInfo src, io.realm.internal.ColumnInfo dst) {
            // Both casts require both arguments to be PricesColumnInfo. Only the five column keys
            // are copied.
            final PricesRealmProxy.PricesColumnInfo source = (PricesRealmProxy.PricesColumnInfo) src;
            final PricesRealmProxy.PricesColumnInfo destination = (PricesRealmProxy.PricesColumnInfo) dst;

            destination.idIndex = source.idIndex;
            destination.typeIndex = source.typeIndex;
            destination.codeIndex = source.codeIndex;
            destination.priceIndex = source.priceIndex;
            destination.minimumQuantityIndex = source.minimumQuantityIndex;
        }
    }

    @SuppressWarnings("ArrayToString")
    @Override
    public String toString() {
        // A deleted row or an invalid realm gives the fixed text without reading any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For id "A", type 1, no code, price 2.5 and no minimum quantity, the result is Prices =
        // proxy[{id:A},{type:1},{code:null},{price:2.5},{minimumQuantity:null}].
        StringBuilder stringBuilder = new StringBuilder("Prices = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{code:");
        stringBuilder.append(realmGet$code() != null ? realmGet$code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        stringBuilder.append(realmGet$price());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minimumQuantity:");
        stringBuilder.append(realmGet$minimumQuantity() != null ? realmGet$minimumQuantity() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Two proxies are equal only when the path, isFrozen(), the version id, the table name and getObjectKey() all
     * match, so the same row read at two versions compares unequal. Two null paths, or two null
     * table names, count as matching.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PricesRealmProxy aPrices = (PricesRealmProxy) o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aPrices.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPrices.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.getRow$realm().getObjectKey() == aPrices.proxyState.getRow$realm().getObjectKey();
    }

    /**
     * Uses only the path, table name and getObjectKey(). equals checks all of these too, so objects it calls
     * equal always hash alike.
     */
    @Override
    public int hashCode() {
        // Uses the same three parts that equals compares, and leaves out the frozen state and the
        // version.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        final long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Starts at 17 and multiplies by 31 before adding each part, so a null path or table name
        // adds 0 but still shifts the parts that follow.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: key 5 gives 5 ^ 0 = 5, and key 0x100000002 gives 2 ^
        // 1 = 3.
        result = 31 * result + (int) (rowIndex^(rowIndex>>>32));
        return result;
    }

    private static OsObjectSchemaInfo buildSchemaInfo() {
        // The counts 5 and 2 must match the five addPersistedProperty calls and the two
        // addComputedLinkProperty calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Prices", false, 5, 2);

        // The three flags after the type are primary key, indexed and required. id is the nullable
        // primary key, type and price are required, and code and minimumQuantity are optional.
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "price", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "minimumQuantity", RealmFieldType.DOUBLE, false, false, false);

        // Backlinks are computed from UnitOfMeasure's prices and minimumQuantityPrices links, so
        // they take no column in this table and the insert methods write only five values.
        builder.addComputedLinkProperty("unitOfMeasuresPrices", "UnitOfMeasure", "prices");
        builder.addComputedLinkProperty("unitOfMeasuresMinimumQtyPrices", "UnitOfMeasure", "minimumQuantityPrices");

        return builder.build();
    }


    /**
     * Returns a managed object whose fields present in json are set from it, while fields absent
     * from json keep their current values. With update set, an existing row with the same id is
     * reused.
     */
    public static Prices createOrUpdateFromJson(Realm realm, JSONObject json, boolean update) throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        io.realm.PricesRealmProxy unmanagedObj = null;
        if (update) {
            Table table = realm.getTable(Prices.class);
            long pkColumnIndex = ((PricesRealmProxy.PricesColumnInfo) realm.getSchema().getColumnInfo(Prices.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is missing, so with update set, a JSON
            // without id searches for the row whose id is null.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // On a match the existing row is wrapped in a proxy, and the field setters below
            // overwrite its columns.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The finally makes sure clear() is called on the context even if construction throws.
                try {
                    // The row is fetched unchecked because rowIndex comes from the lookup just
                    // above and is known not to be NO_MATCH.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Prices.class), false, Collections.<String> emptyList());
                    unmanagedObj = new io.realm.PricesRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update was false or no row matched. A new row is created with the JSON id
        // as primary key, and a JSON with no id key throws.
        if (unmanagedObj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    unmanagedObj = (io.realm.PricesRealmProxy) realm.createObjectInternal(Prices.class, null, true, excludeFields);
                } else {
                    unmanagedObj = (io.realm.PricesRealmProxy) realm.createObjectInternal(Prices.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // A missing key leaves the field untouched. A key holding null throws for type and price
        // but clears code and minimumQuantity.
        if (json.has("type")) {
            if (json.isNull("type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            } else {
                // The proxy's construction has finished by now, so these setters write directly to
                // the row after the validity check.
                unmanagedObj.realmSet$type((int) json.getInt("type"));
            }
        }
        if (json.has("code")) {
            if (json.isNull("code")) {
                unmanagedObj.realmSet$code(null);
            } else {
                unmanagedObj.realmSet$code((String) json.getString("code"));
            }
        }
        if (json.has("price")) {
            if (json.isNull("price")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'price' to null.");
            } else {
                unmanagedObj.realmSet$price((double) json.getDouble("price"));
            }
        }
        if (json.has("minimumQuantity")) {
            if (json.isNull("minimumQuantity")) {
                unmanagedObj.realmSet$minimumQuantity(null);
            } else {
                unmanagedObj.realmSet$minimumQuantity((double) json.getDouble("minimumQuantity"));
            }
        }
        return (Prices) unmanagedObj;
    }

    /**
     * Parses one JSON object into a plain Prices and stores it with copyToRealmOrUpdate, so an id
     * already in the table has its row overwritten.
     */
    public static Prices createFromJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        Prices obj = new Prices();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek chooses between reading a value and handling a JSON null. The null is
                // consumed with skipValue so the reader moves on to the next name.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$id(null);
                }
                // Set for a JSON null id as well, because the primary key column allows null.
                jsonHasPrimaryKey = true;
            } else if (name.equals("type")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$type((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    // The null is consumed before throwing, and the whole parse is abandoned
                    // before anything reaches the realm.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
                }
            } else if (name.equals("code")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$code(null);
                }
            } else if (name.equals("price")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$price((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'price' to null.");
                }
            } else if (name.equals("minimumQuantity")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$minimumQuantity((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    obj.realmSet$minimumQuantity(null);
                }
            } else {
                // Unknown keys, including the two backlink names, are skipped along with their
                // values.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been read, because id may come after the other
        // keys.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The object is built unmanaged and handed to copyToRealmOrUpdate only after every field has been read.
        return (Prices) realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Writes one object to a new row with native table calls and returns the row's key, recording
     * the object-to-key pair in cache.
     */
    public static long insert(Realm realm, Prices object, Map<RealmModel,Long> cache) {
        // An object already held by a realm with the same path is not written again; its getObjectKey() value
        // is returned as is. Frozen objects and objects from other paths fall through and are
        // written by primary key.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Prices.class);
        long tableNativePtr = table.getNativePtr();
        PricesRealmProxy.PricesColumnInfo columnInfo = (PricesRealmProxy.PricesColumnInfo) realm.getSchema().getColumnInfo(Prices.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // A null id is looked up with the null search, which the nullable primary key allows.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // insert only creates rows: an id that is already present throws through
        // throwDuplicatePrimaryKeyException.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is placed in cache before any field is written.
        cache.put(object, rowIndex);
        // The trailing false marks these as ordinary writes, unlike the default-value writes the
        // setters make during construction.
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, (long) object.realmGet$type(), false);
        String realmGet$code = object.realmGet$code();
        // A null code or minimumQuantity is skipped, which leaves that column as
        // createRowWithPrimaryKey left it. insertOrUpdate writes an explicit null instead.
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, object.realmGet$price(), false);
        Double realmGet$minimumQuantity = object.realmGet$minimumQuantity();
        if (realmGet$minimumQuantity != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.minimumQuantityIndex, rowIndex, realmGet$minimumQuantity.doubleValue(), false);
        }
        return rowIndex;
    }

    /**
     * Applies the same steps as insert to each element, with the table, native pointer and column
     * info looked up once for the whole iterator.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Prices.class);
        long tableNativePtr = table.getNativePtr();
        PricesRealmProxy.PricesColumnInfo columnInfo = (PricesRealmProxy.PricesColumnInfo) realm.getSchema().getColumnInfo(Prices.class);
        long pkColumnIndex = columnInfo.idIndex;
        while (object.hasNext()) {
            Prices ProductRealmProxyInterface = (Prices) object.next();
            // Objects already in cache are skipped, so an object that appears twice in the
            // iterator is written once.
            if (!cache.containsKey(ProductRealmProxyInterface)) {
                // A proxy that is not frozen and comes from a realm with the same path is only
                // recorded with its existing key.
                if (ProductRealmProxyInterface instanceof RealmObjectProxy && !RealmObject.isFrozen(ProductRealmProxyInterface) && ((RealmObjectProxy) ProductRealmProxyInterface).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) ProductRealmProxyInterface).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(ProductRealmProxyInterface, Long.valueOf(((RealmObjectProxy) ProductRealmProxyInterface).realmGet$proxyState().getRow$realm().getObjectKey()));
                } else {
                    String primaryKeyValue = ProductRealmProxyInterface.realmGet$id();
                    long rowIndex = Table.NO_MATCH;
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                    }
                    // Two different objects with id "A" both reach this lookup: the first creates
                    // the row, and the second finds it and throws.
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                    } else {
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    }
                    cache.put(ProductRealmProxyInterface, rowIndex);
                    Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, (long) ProductRealmProxyInterface.realmGet$type(), false);
                    String realmGet$code = ProductRealmProxyInterface.realmGet$code();
                    if (realmGet$code != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
                    }
                    Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, ProductRealmProxyInterface.realmGet$price(), false);
                    Double realmGet$minimumQuantity = ProductRealmProxyInterface.realmGet$minimumQuantity();
                    if (realmGet$minimumQuantity != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.minimumQuantityIndex, rowIndex, realmGet$minimumQuantity.doubleValue(), false);
                    }
                }
            }
        }
    }

    /**
     * Works like insert, but a row that already has this id is reused and overwritten instead of
     * raising a duplicate error.
     */
    public static long insertOrUpdate(Realm realm, Prices object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Prices.class);
        long tableNativePtr = table.getNativePtr();
        PricesRealmProxy.PricesColumnInfo columnInfo = (PricesRealmProxy.PricesColumnInfo) realm.getSchema().getColumnInfo(Prices.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, (long) object.realmGet$type(), false);
        String realmGet$code = object.realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, object.realmGet$price(), false);
        Double realmGet$minimumQuantity = object.realmGet$minimumQuantity();
        if (realmGet$minimumQuantity != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.minimumQuantityIndex, rowIndex, realmGet$minimumQuantity.doubleValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.minimumQuantityIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * List form of insertOrUpdate, with the table and column info looked up once and elements
     * already in cache skipped.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> list, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Prices.class);
        long tableNativePtr = table.getNativePtr();
        PricesRealmProxy.PricesColumnInfo columnInfo = (PricesRealmProxy.PricesColumnInfo) realm.getSchema().getColumnInfo(Prices.class);
        long pkColumnIndex = columnInfo.idIndex;
        while (list.hasNext()) {
            Prices ProductRealmProxyInterface = (Prices) list.next();
            if (!cache.containsKey(ProductRealmProxyInterface)) {
                if (ProductRealmProxyInterface instanceof RealmObjectProxy && !RealmObject.isFrozen(ProductRealmProxyInterface) && ((RealmObjectProxy) ProductRealmProxyInterface).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) ProductRealmProxyInterface).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(ProductRealmProxyInterface, Long.valueOf(((RealmObjectProxy) ProductRealmProxyInterface).realmGet$proxyState().getRow$realm().getObjectKey()));
                } else {
                    String primaryKeyValue = ProductRealmProxyInterface.realmGet$id();
                    long rowIndex = Table.NO_MATCH;
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                    }
                    // With two objects sharing id "A", the second finds the row the first created
                    // and overwrites it, so the second object's values are the ones kept.
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                    }
                    cache.put(ProductRealmProxyInterface, rowIndex);
                    Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, (long) ProductRealmProxyInterface.realmGet$type(), false);
                    String realmGet$code = ProductRealmProxyInterface.realmGet$code();
                    if (realmGet$code != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
                    }
                    Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, ProductRealmProxyInterface.realmGet$price(), false);
                    Double realmGet$minimumQuantity = ProductRealmProxyInterface.realmGet$minimumQuantity();
                    if (realmGet$minimumQuantity != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.minimumQuantityIndex, rowIndex, realmGet$minimumQuantity.doubleValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.minimumQuantityIndex, rowIndex, false);
                    }
                }
            }
        }
    }

    /**
     * The order is set(...), then construct, then clear(), the same as in copyOrUpdate, because the
     * proxy's realm$injectObjectContext() reads this context.
     */
    static PricesRealmProxy newProxyInstance(BaseRealm baseRealm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(baseRealm, row, baseRealm.getSchema().getColumnInfo(Prices.class), false, Collections.emptyList());
        io.realm.PricesRealmProxy realmObject = new io.realm.PricesRealmProxy();
        objectContext.clear();
        return realmObject;
    }

    /**
     * Returns a managed Prices for newObject: the object itself if it already belongs to this
     * path, an earlier result from cache, an updated existing row, or a fresh copy.
     */
    public static Prices copyOrUpdate(Realm realm, PricesRealmProxy.PricesColumnInfo columnInfo, Prices newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects and plain objects skip both the thread check and the path check, and are
        // copied.
        if (newObject instanceof RealmObjectProxy && !RealmObject.isFrozen(newObject) && ((RealmObjectProxy) newObject).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) newObject).realmGet$proxyState().getRealm$realm();
            // Throws when the two realms' threadId values differ. An object from the same path is
            // returned unchanged rather than copied.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            } else if(otherRealm.getPath().equals(realm.getPath())) {
                return newObject;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache lets one plain object that is reached twice during a single copy map to one
        // managed object.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Prices) cachedRealmObject;
        }
        io.realm.PricesRealmProxy realmObject = null;
        if (update) {
            Table table = realm.getTable(Prices.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = newObject.realmGet$id();
            long rowIndex;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                // No row has this id, so update falls back to false and the ternary below takes
                // copy.
                update = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new PricesRealmProxy();
                    // Cached before updateFromPojo runs, so a later cache hit returns the proxy
                    // over the existing row.
                    cache.put(newObject, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        return update ? updateFromPojo(realm, columnInfo, realmObject, newObject, cache, flags) : copy(realm, columnInfo, newObject, update, cache, flags);
    }

    /**
     * Creates a new row from all five values of newObject and wraps it in a proxy; no lookup by id
     * happens here.
     */
    public static Prices copy(Realm realm, PricesRealmProxy.PricesColumnInfo columnInfo, Prices newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Prices) cachedRealmObject;
        }
        Table table = realm.getTable(Prices.class);
        // The builder collects values by column key, and createNewObject writes them as one new
        // row.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.idIndex, newObject.realmGet$id());
        builder.addInteger(columnInfo.typeIndex, newObject.realmGet$type());
        builder.addString(columnInfo.codeIndex, newObject.realmGet$code());
        // price is boxed for addDouble, while minimumQuantity is passed as it is and may be null.
        builder.addDouble(columnInfo.priceIndex, Double.valueOf(newObject.realmGet$price()));
        builder.addDouble(columnInfo.minimumQuantityIndex, newObject.realmGet$minimumQuantity());

        PricesRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        // Stored in cache after creation so that later references to newObject reuse this proxy.
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Writes all five values from values, id included, onto the row behind original, and returns
     * original rather than a new object. The builder finishes with updateExistingTopLevelObject() here, while copy uses createNewObject().
     */
    static Prices updateFromPojo(Realm realm, PricesRealmProxy.PricesColumnInfo columnInfo,
                                 Prices original, Prices values,  Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {


        Table table = realm.getTable(Prices.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // id is written as well; it equals the id that copyOrUpdate used to find original's row.
        builder.addString(columnInfo.idIndex, values.realmGet$id());
        builder.addInteger(columnInfo.typeIndex, values.realmGet$type());
        builder.addString(columnInfo.codeIndex, values.realmGet$code());
        builder.addDouble(columnInfo.priceIndex, Double.valueOf(values.realmGet$price()));
        builder.addDouble(columnInfo.minimumQuantityIndex, values.realmGet$minimumQuantity());
        builder.updateExistingTopLevelObject();
        // Returning original keeps the proxy that copyOrUpdate already placed in cache.
        return original;
    }

    /**
     * Copies a managed Prices into a plain Prices, or returns null when currentDepth exceeds
     * maxDepth or the object is null. cache keeps one plain copy per source object.
     */
    public static Prices createDetachedCopy(Prices realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Prices unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Prices();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is reused, so with minDepth 1 a visit
            // at depth 3 returns it unchanged. A visit at depth 0 refills the same plain object
            // and lowers minDepth to 0.
            if (currentDepth >= cachedObject.minDepth) {
                return (Prices) cachedObject.object;
            }
            unmanagedObject = (Prices) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }

        io.realm.Realm realm = (io.realm.Realm) ((io.realm.internal.RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Only the five stored fields are copied; the backlink results are not carried into the
        // plain object.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$type(realmObject.realmGet$type());
        unmanagedObject.realmSet$code(realmObject.realmGet$code());
        unmanagedObject.realmSet$price(realmObject.realmGet$price());
        unmanagedObject.realmSet$minimumQuantity(realmObject.realmGet$minimumQuantity());
        return unmanagedObject;
    }

}
