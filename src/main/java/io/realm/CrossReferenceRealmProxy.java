/*
 * Maps a CrossReference model onto one row of a Realm table, where the string column id is the
 * primary key. Getters and setters read and write that row through ProxyState, which gets its
 * realm, row, column info and exclude list from BaseRealm.objectContext when
 * realm$injectObjectContext runs. Static methods bring data in from a JSONObject, a streaming
 * JsonReader, unmanaged objects (copyOrUpdate, copy, update) and bulk native writes (insert,
 * insertOrUpdate), and createDetachedCopy turns a managed object back into unmanaged ones. Each
 * path keeps a cache keyed by the source object, so a linked Item or UnitOfMeasure reached twice,
 * or through a cycle, is handled once; those links are passed on to ItemRealmProxy and
 * UnitOfMeasureRealmProxy. A proxy is always bound by filling the object context, calling the
 * constructor, then clearing the context.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.aldatix.models.CrossReference;
import com.aldatix.models.Item;
import com.aldatix.models.UnitOfMeasure;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CrossReferenceRealmProxy extends CrossReference
    implements RealmObjectProxy, CrossReferenceRealmProxyInterface {

  /**
   * Built once when the class loads and shared by every call to getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Column keys for the six CrossReference properties, each looked up by name in the live schema.
   * Getters and setters never hard-code a column position, so they follow whatever layout the
   * opened file has.
   */
  static final class CrossReferenceColumnInfo extends ColumnInfo {
    /**
     * Key of the required string primary key column.
     */
    long id;

    long barcode;

    long unitOfMeasureCodeIndex;

    long itemIdIndex;

    long itemIndex;

    long UnitOfMeasureIndex;

    CrossReferenceColumnInfo(OsSchemaInfo schemaInfo) {
      // The 6 must match the number of addColumnDetails calls below.
      super(6);
      // The schema must already contain a "CrossReference" object; all six lookups below read from
      // it.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CrossReference");
      this.id = this.addColumnDetails("id", "id", objectSchemaInfo);
      this.barcode = this.addColumnDetails("barcode", "barcode", objectSchemaInfo);
      this.unitOfMeasureCodeIndex = this.addColumnDetails("unitOfMeasureCode", "unitOfMeasureCode", objectSchemaInfo);
      this.itemIdIndex = this.addColumnDetails("itemId", "itemId", objectSchemaInfo);
      this.itemIndex = this.addColumnDetails("item", "item", objectSchemaInfo);
      this.UnitOfMeasureIndex = this.addColumnDetails("UnitOfMeasure", "UnitOfMeasure", objectSchemaInfo);
    }

    /**
     * Overwrites all six keys of dst with those of src.
     */
    @Override
    protected final void copy(final ColumnInfo src, final ColumnInfo dst) {
      // Both arguments are cast, so a ColumnInfo of any other class fails here with
      // ClassCastException.
      final CrossReferenceColumnInfo srcInfo = (CrossReferenceColumnInfo) src;
      final CrossReferenceColumnInfo dstInfo = (CrossReferenceColumnInfo) dst;
      dstInfo.id = srcInfo.id;
      dstInfo.barcode = srcInfo.barcode;
      dstInfo.unitOfMeasureCodeIndex = srcInfo.unitOfMeasureCodeIndex;
      dstInfo.itemIdIndex = srcInfo.itemIdIndex;
      dstInfo.itemIndex = srcInfo.itemIndex;
      dstInfo.UnitOfMeasureIndex = srcInfo.UnitOfMeasureIndex;
    }
  }

  /**
   * Assigned only in realm$injectObjectContext; every getter and setter reads its column keys from
   * it.
   */
  private CrossReferenceColumnInfo columnInfo;

  /**
   * Stays null until realm$injectObjectContext runs, and the null check there makes that binding
   * happen only once.
   */
  private ProxyState<CrossReference> proxyState;

  /**
   * Reached only after the object context has been filled (createOrUpdateUsingJsonObject,
   * copyOrUpdate, newProxyInstance).
   */
  CrossReferenceRealmProxy() {
    // proxyState must already be non-null here, so realm$injectObjectContext has to run before
    // this line. From this point the setters' isUnderConstruction() checks apply to the object.
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Keeps the first binding: a later call cannot move an existing proxy to another row or realm.
    if (proxyState != null) {
      return;
    }
    // Reads the values that the caller stored with objectContext.set(...) just before constructing
    // the proxy.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (CrossReferenceColumnInfo) context.getColumnInfo();
    // The ProxyState holds this proxy together with its realm, row, default-value flag and exclude
    // list, and every accessor reads them from it.
    this.proxyState = new ProxyState<CrossReference>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    // Setters for link fields consult this list while under construction.
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  @Override
  public String realmGet$id() {
    // Each getter checks the realm before touching the row, so reading from a realm that fails
    // checkIfValid throws rather than returning stale data.
    proxyState.getRealm$realm().checkIfValid();
    // Read by column key from columnInfo; the id column is declared required in
    // createExpectedObjectSchemaInfo.
    return proxyState.getRow$realm().getString(this.columnInfo.id);
  }

  @Override
  public void realmSet$id(String value) {
    // Outside the isUnderConstruction() branch, id can never be set and the call always throws once checkIfValid() has run.
    // Inside that branch the call does nothing.
    if (!proxyState.isUnderConstruction()) {
      proxyState.getRealm$realm().checkIfValid();
      // Primary Key
      throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }
  }

  @Override
  public String realmGet$barcode() {
    proxyState.getRealm$realm().checkIfValid();
    // barcode is declared not required, so this may return null.
    return proxyState.getRow$realm().getString(this.columnInfo.barcode);
  }

  @Override
  public void realmSet$barcode(String value) {
    // In the isUnderConstruction() branch a false getAcceptDefaultValue$realm() drops the write silently, and otherwise it goes through the
    // table at this row's index. Outside that branch the row is written directly after checkIfValid().
    if (proxyState.isUnderConstruction()) {
      // With acceptDefaultValue false, such as in the contexts set by copyOrUpdate and
      // newProxyInstance, writes made during construction are ignored.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // During construction the write goes through the row's table with the row's object key
      // rather than through the row's own setter.
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(this.columnInfo.barcode, row.getObjectKey(), true);
      } else {
        row.getTable().setString(this.columnInfo.barcode, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(this.columnInfo.barcode);
      } else {
        proxyState.getRow$realm().setString(this.columnInfo.barcode, value);
      }
    }
  }

  @Override
  public String realmGet$unitOfMeasureCode() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(this.columnInfo.unitOfMeasureCodeIndex);
  }

  @Override
  public void realmSet$unitOfMeasureCode(String value) {
    // Same two branches as realmSet$barcode, applied to the unitOfMeasureCode column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(this.columnInfo.unitOfMeasureCodeIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(this.columnInfo.unitOfMeasureCodeIndex, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(this.columnInfo.unitOfMeasureCodeIndex);
      } else {
        proxyState.getRow$realm().setString(this.columnInfo.unitOfMeasureCodeIndex, value);
      }
    }
  }

  @Override
  public String realmGet$itemId() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(this.columnInfo.itemIdIndex);
  }

  @Override
  public void realmSet$itemId(String value) {
    // Same two branches as realmSet$barcode, applied to the itemId column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(this.columnInfo.itemIdIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(this.columnInfo.itemIdIndex, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(this.columnInfo.itemIdIndex);
      } else {
        proxyState.getRow$realm().setString(this.columnInfo.itemIdIndex, value);
      }
    }
  }

  /**
   * A link found by isNullLink() returns null before getLink() reads its target row.
   */
  @Override
  public Item realmGet$item() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(this.columnInfo.itemIndex)) {
      return null;
    }
    // The link stores the target row's object key; get resolves it to an Item object each time
    // this getter runs.
    return proxyState.getRealm$realm().get(Item.class, proxyState.getRow$realm().getLink(this.columnInfo.itemIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$item(Item value) {
    // Cast to Realm because copyToRealmOrUpdate below is called on Realm.
    final Realm realm = (Realm) proxyState.getRealm$realm();
    // The construction branch can accept unmanaged values and skip excluded fields; the other
    // branch does neither.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // A link field named in getExcludeFields$realm() is left untouched by this setter.
      if (proxyState.getExcludeFields$realm().contains("item")) {
        return;
      }
      // Only a proxy can be linked, because its row index is read through the RealmObjectProxy
      // cast below. An unmanaged value is first passed through copyToRealmOrUpdate on the realm.
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.copyToRealmOrUpdate(value);
      }
      // A null value clears the link, and in this branch the exclude check above has already
      // passed.
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(this.columnInfo.itemIndex);
      } else {
        // checkValidObject runs on the target before its object key is read.
        proxyState.checkValidObject(value);
        row.getTable().setLink(this.columnInfo.itemIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
      }
    } else {
      // Outside construction there is no copyToRealmOrUpdate step, so the value goes straight to
      // checkValidObject and the RealmObjectProxy cast.
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().nullifyLink(this.columnInfo.itemIndex);
      } else {
        proxyState.checkValidObject(value);
        // Stores the target row's object key in the link column of this row.
        proxyState.getRow$realm().setLink(this.columnInfo.itemIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    }
  }

  @Override
  public UnitOfMeasure realmGet$UnitOfMeasure() {
    proxyState.getRealm$realm().checkIfValid();
    // Same null-link shortcut as realmGet$item, using the UnitOfMeasure column.
    if (proxyState.getRow$realm().isNullLink(this.columnInfo.UnitOfMeasureIndex)) {
      return null;
    }
    return proxyState.getRealm$realm().get(UnitOfMeasure.class, proxyState.getRow$realm().getLink(this.columnInfo.UnitOfMeasureIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$UnitOfMeasure(UnitOfMeasure value) {
    // Follows realmSet$item step for step, for the UnitOfMeasure link column.
    final Realm realm = (Realm) proxyState.getRealm$realm();
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // The exclude list uses the field name "UnitOfMeasure", the same name
      // createOrUpdateUsingJsonObject adds.
      if (proxyState.getExcludeFields$realm().contains("UnitOfMeasure")) {
        return;
      }
      // An unmanaged UnitOfMeasure is first copied into the realm so it has a row whose key can be
      // linked.
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.copyToRealmOrUpdate(value);
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(this.columnInfo.UnitOfMeasureIndex);
      } else {
        proxyState.checkValidObject(value);
        row.getTable().setLink(this.columnInfo.UnitOfMeasureIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
      }
    } else {
      // Under this branch an unmanaged value is not copied first.
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().nullifyLink(this.columnInfo.UnitOfMeasureIndex);
      } else {
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(this.columnInfo.UnitOfMeasureIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    }
  }

  /**
   * Describes the class as this code expects it: four string columns and two object links.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The 6 equals the number of properties added below.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CrossReference", false, 6, 0);
    // id is flagged as primary key and required; the other three strings pass false for all three
    // flags and so accept null.
    builder.addPersistedProperty("", "id", RealmFieldType.STRING, true, false, true);
    builder.addPersistedProperty("", "barcode", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "unitOfMeasureCode", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "itemId", RealmFieldType.STRING, false, false, false);
    // Each link names its target class, "Item" and "UnitOfMeasure", which must be in the same
    // schema.
    builder.addPersistedLinkProperty("", "item", RealmFieldType.OBJECT, "Item");
    builder.addPersistedLinkProperty("", "UnitOfMeasure", RealmFieldType.OBJECT, "UnitOfMeasure");
    return builder.build();
  }

  /**
   * Returns the shared instance built at class load, not a fresh one.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * A new CrossReferenceColumnInfo is built from schemaInfo on every call.
   */
  public static CrossReferenceColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new CrossReferenceColumnInfo(schemaInfo);
  }

  /**
   * Finds or creates the row first, then applies only the keys present in the JSON. A missing key
   * leaves its column as it is, and a JSON null writes null. With update true an existing row with
   * the same id is reused; otherwise createObjectInternal makes a new row with that id. Nested
   * objects are built by the linked proxy class with the same update flag and then linked.
   */
  @SuppressWarnings("cast")
  public static CrossReference createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // Capacity 2 fits the two link fields that may be added below.
    final List<String> excludeFields = new ArrayList<String>(2);
    CrossReference obj = null;
    if (update) {
      Table table = realm.getTable(CrossReference.class);
      CrossReferenceColumnInfo columnInfo = (CrossReferenceColumnInfo) realm.getSchema().getColumnInfo(CrossReference.class);
      long pkColumnIndex = columnInfo.id;
      // Stays -1 when the id is null or missing, because org.json's isNull is true for both cases.
      long rowIndex = -1;
      if (!json.isNull("id")) {
        rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
      }
      // A found row is bound to a proxy directly; it is not created a second time.
      if (rowIndex != -1) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // clear() runs in finally so it still happens when the proxy constructor throws.
        try {
          // Passes acceptDefaultValue false and an empty exclude list when binding to the existing
          // row.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CrossReference.class), false, Collections.<String> emptyList());
          obj = new CrossReferenceRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    // Reached when update is false or no row had this id.
    if (obj == null) {
      // Link fields present in the JSON are listed for createObjectInternal and are set from the nested objects
      // further down.
      if (json.has("item")) {
        excludeFields.add("item");
      }
      if (json.has("UnitOfMeasure")) {
        excludeFields.add("UnitOfMeasure");
      }
      // A key present with a JSON null value creates the row with a null primary key; a missing
      // key throws.
      if (json.has("id")) {
        if (json.isNull("id")) {
          obj = (CrossReferenceRealmProxy) realm.createObjectInternal(CrossReference.class, null, true, excludeFields);
        } else {
          obj = (CrossReferenceRealmProxy) realm.createObjectInternal(CrossReference.class, json.getString("id"), true, excludeFields);
        }
      } else {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      }
    }
    // obj is now a proxy bound to a row, so each setter below writes straight to that row.
    if (json.has("barcode")) {
      if (json.isNull("barcode")) {
        ((CrossReferenceRealmProxyInterface) obj).realmSet$barcode(null);
      } else {
        ((CrossReferenceRealmProxyInterface) obj).realmSet$barcode((String) json.getString("barcode"));
      }
    }
    if (json.has("unitOfMeasureCode")) {
      if (json.isNull("unitOfMeasureCode")) {
        ((CrossReferenceRealmProxyInterface) obj).realmSet$unitOfMeasureCode(null);
      } else {
        ((CrossReferenceRealmProxyInterface) obj).realmSet$unitOfMeasureCode((String) json.getString("unitOfMeasureCode"));
      }
    }
    if (json.has("itemId")) {
      if (json.isNull("itemId")) {
        ((CrossReferenceRealmProxyInterface) obj).realmSet$itemId(null);
      } else {
        ((CrossReferenceRealmProxyInterface) obj).realmSet$itemId((String) json.getString("itemId"));
      }
    }
    // The link is set only when the key is present; the absent case leaves any existing link on a
    // reused row.
    if (json.has("item")) {
      if (json.isNull("item")) {
        ((CrossReferenceRealmProxyInterface) obj).realmSet$item(null);
      } else {
        // The nested object is created or updated with the same update flag before it is linked.
        Item itemObj = ItemRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("item"), update);
        ((CrossReferenceRealmProxyInterface) obj).realmSet$item(itemObj);
      }
    }
    if (json.has("UnitOfMeasure")) {
      if (json.isNull("UnitOfMeasure")) {
        ((CrossReferenceRealmProxyInterface) obj).realmSet$UnitOfMeasure(null);
      } else {
        UnitOfMeasure UnitOfMeasureObj = UnitOfMeasureRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("UnitOfMeasure"), update);
        ((CrossReferenceRealmProxyInterface) obj).realmSet$UnitOfMeasure(UnitOfMeasureObj);
      }
    }
    // The result is always a managed proxy, either found or newly created.
    return obj;
  }

  /**
   * Fills an unmanaged object first and copies it into the realm with copyToRealmOrUpdate only at the end. The id
   * may appear anywhere in the object, so its presence is checked after endObject.
   */
  @SuppressWarnings("cast")
  public static CrossReference createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // Set when the id key is read, even if its value is null.
    boolean jsonHasPrimaryKey = false;
    // Fields are collected on a plain CrossReference and copied into the realm only after the
    // whole JSON object has been read.
    final CrossReference obj = new CrossReference();
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("id")) {
        // A string value is read with nextString; null is consumed with skipValue so the reader
        // moves past the token.
        if (reader.peek() != JsonToken.NULL) {
          ((CrossReferenceRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
        } else {
          // Without this skipValue the next nextName call would find the unread null token.
          reader.skipValue();
          ((CrossReferenceRealmProxyInterface) obj).realmSet$id(null);
        }
        // A present id with a JSON null value also counts, so the check after endObject does not
        // throw in that case.
        jsonHasPrimaryKey = true;
      } else if (name.equals("barcode")) {
        if (reader.peek() != JsonToken.NULL) {
          ((CrossReferenceRealmProxyInterface) obj).realmSet$barcode((String) reader.nextString());
        } else {
          reader.skipValue();
          ((CrossReferenceRealmProxyInterface) obj).realmSet$barcode(null);
        }
      } else if (name.equals("unitOfMeasureCode")) {
        if (reader.peek() != JsonToken.NULL) {
          ((CrossReferenceRealmProxyInterface) obj).realmSet$unitOfMeasureCode((String) reader.nextString());
        } else {
          reader.skipValue();
          ((CrossReferenceRealmProxyInterface) obj).realmSet$unitOfMeasureCode(null);
        }
      } else if (name.equals("itemId")) {
        if (reader.peek() != JsonToken.NULL) {
          ((CrossReferenceRealmProxyInterface) obj).realmSet$itemId((String) reader.nextString());
        } else {
          reader.skipValue();
          ((CrossReferenceRealmProxyInterface) obj).realmSet$itemId(null);
        }
      } else if (name.equals("item")) {
        // Null is checked first here because a non-null value is a nested object that the linked
        // proxy class reads itself.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CrossReferenceRealmProxyInterface) obj).realmSet$item(null);
        } else {
          Item itemObj = ItemRealmProxy.createUsingJsonStream(realm, reader);
          ((CrossReferenceRealmProxyInterface) obj).realmSet$item(itemObj);
        }
      } else if (name.equals("UnitOfMeasure")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((CrossReferenceRealmProxyInterface) obj).realmSet$UnitOfMeasure(null);
        } else {
          UnitOfMeasure UnitOfMeasureObj = UnitOfMeasureRealmProxy.createUsingJsonStream(realm, reader);
          ((CrossReferenceRealmProxyInterface) obj).realmSet$UnitOfMeasure(UnitOfMeasureObj);
        }
      } else {
        // Skips keys this class does not know, including whole nested objects or arrays, so
        // parsing continues.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Example: {"barcode":"x"} reads all names, reaches endObject, finds the flag false and throws
    // before anything is written.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }
    // The realm decides here whether the id maps to a new or an existing row.
    return realm.copyToRealmOrUpdate(obj);
  }

  /**
   * Returns a managed equivalent of object. A live managed object from the same realm file is
   * returned as is; the cache returns objects already copied in this run. Otherwise, with update
   * true and an existing id, the existing row is bound and overwritten through update; with no
   * match it falls back to copy.
   */
  public static CrossReference copyOrUpdate(Realm realm, CrossReferenceColumnInfo columnInfo,
      CrossReference object, boolean update, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // Frozen objects skip the same-realm check and are always copied.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
      if (otherRealm != null) {
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other"
              + " threads cannot be copied into this Realm instance.");
        }
        // Same thread and same file path means the object already lives in this realm.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // Hits when the same source object was reached earlier in this copy, such as through a second
    // link to it.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (CrossReference) cachedRealmObject;
    }

    CrossReference realmObject = null;
    // Turned off below when no row has the id, so update true can still end in copy.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(CrossReference.class);
      long pkColumnIndex = columnInfo.id;
      long rowIndex = table.findFirstString(pkColumnIndex, ((CrossReferenceRealmProxyInterface) object).realmGet$id());
      // -1 is the not-found result of findFirstString.
      if (rowIndex == -1) {
        canUpdate = false;
      } else {
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new CrossReferenceRealmProxy();
          // Cached before update runs, so links that lead back to this object resolve to this
          // proxy rather than copying it again.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    // Only the update branch overwrites an existing row; copy always creates one.
    if (canUpdate) {
      return update(realm, columnInfo, realmObject, object, cache, flags);
    } else {
      // The original update flag still goes to copy, which passes it on to linked objects.
      return copy(realm, columnInfo, object, update, cache, flags);
    }
  }

  /**
   * Creates a new row and returns its proxy; any primary key conflict is handled by the builder
   * and its flags.
   */
  public static CrossReference copy(Realm realm, CrossReferenceColumnInfo columnInfo,
      CrossReference newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // Returns the earlier copy when this same source object was already copied in this run.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (CrossReference) cachedRealmObject;
    }

    // The builder collects column values and writes them all when createNewObject runs.
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(CrossReference.class), flags);

    // Add all non-"object reference" fields
    builder.addString(columnInfo.id, ((CrossReferenceRealmProxyInterface) newObject).realmGet$id());
    builder.addString(columnInfo.barcode, ((CrossReferenceRealmProxyInterface) newObject).realmGet$barcode());
    builder.addString(columnInfo.unitOfMeasureCodeIndex, ((CrossReferenceRealmProxyInterface) newObject).realmGet$unitOfMeasureCode());
    builder.addString(columnInfo.itemIdIndex, ((CrossReferenceRealmProxyInterface) newObject).realmGet$itemId());

    // Create the underlying object and cache it before setting any object references
    // This will allow us to break any circular dependencies by using the object cache.
    CrossReferenceRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
    // Caching before links are set lets a link back to newObject resolve to this row.
    cache.put(newObject, realmObject);

    // Finally add all fields that reference other Realm Objects
    Item itemObj = ((CrossReferenceRealmProxyInterface) newObject).realmGet$item();
    // Link fields are set through the proxy's setters, since the row already exists.
    if (itemObj == null) {
      realmObject.realmSet$item(null);
    } else {
      // Checks for a linked object that was already copied in this run, keyed by the source
      // object.
      Item cacheitem = (Item) cache.get(itemObj);
      if (cacheitem != null) {
        realmObject.realmSet$item(cacheitem);
      } else {
        // Recursion shares the same cache and flags, so a cycle of links ends at the cache hit.
        realmObject.realmSet$item(ItemRealmProxy.copyOrUpdate(realm, (ItemRealmProxy.ItemColumnInfo) realm.getSchema().getColumnInfo(Item.class), itemObj, update, cache, flags));
      }
    }

    // Same three cases as item: null, already copied, or copied now.
    UnitOfMeasure UnitOfMeasureObj = ((CrossReferenceRealmProxyInterface) newObject).realmGet$UnitOfMeasure();
    if (UnitOfMeasureObj == null) {
      realmObject.realmSet$UnitOfMeasure(null);
    } else {
      UnitOfMeasure cacheUnitOfMeasure = (UnitOfMeasure) cache.get(UnitOfMeasureObj);
      if (cacheUnitOfMeasure != null) {
        realmObject.realmSet$UnitOfMeasure(cacheUnitOfMeasure);
      } else {
        realmObject.realmSet$UnitOfMeasure(UnitOfMeasureRealmProxy.copyOrUpdate(realm, (UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo) realm.getSchema().getColumnInfo(UnitOfMeasure.class), UnitOfMeasureObj, update, cache, flags));
      }
    }

    return realmObject;
  }

  /**
   * Writes object straight to native table calls and returns the row's object key. A managed, not
   * frozen object from the same file returns its key without writing. Only non-null strings are
   * written into the new row, and linked objects are inserted first when the cache does not hold
   * them.
   */
  public static long insert(Realm realm, CrossReference object,
      Map<RealmModel, Long> cache) {
    // A frozen proxy or one from another file falls through and is written as a new row.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(CrossReference.class);
    long tableNativePtr = table.getNativePtr();
    CrossReferenceColumnInfo columnInfo = (CrossReferenceColumnInfo) realm.getSchema().getColumnInfo(CrossReference.class);
    long pkColumnIndex = columnInfo.id;
    String primaryKeyValue = ((CrossReferenceRealmProxyInterface) object).realmGet$id();
    long rowIndex = -1;
    // A null id skips the lookup, so rowIndex stays -1 and createRowWithPrimaryKey gets null.
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // A new row gets its primary key when it is created; the id is not written again below.
    if (rowIndex == -1) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    } else {
      // When the key already exists, throwDuplicatePrimaryKeyException is called with the key and no new row is created.
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Cached before links are written so a cycle returning to this object finds its row key.
    cache.put(object, rowIndex);
    String realmGet$barcode = ((CrossReferenceRealmProxyInterface) object).realmGet$barcode();
    // A null string is not written, so that column keeps what the new row was created with.
    if (realmGet$barcode != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.barcode, rowIndex, realmGet$barcode, false);
    }
    String realmGet$unitOfMeasureCode = ((CrossReferenceRealmProxyInterface) object).realmGet$unitOfMeasureCode();
    if (realmGet$unitOfMeasureCode != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.unitOfMeasureCodeIndex, rowIndex, realmGet$unitOfMeasureCode, false);
    }
    String realmGet$itemId = ((CrossReferenceRealmProxyInterface) object).realmGet$itemId();
    if (realmGet$itemId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.itemIdIndex, rowIndex, realmGet$itemId, false);
    }

    // A null link is left unset on the new row.
    Item itemObj = ((CrossReferenceRealmProxyInterface) object).realmGet$item();
    if (itemObj != null) {
      Long cacheitem = cache.get(itemObj);
      // Inserts the linked Item only when it has no row key in the cache yet.
      if (cacheitem == null) {
        cacheitem = ItemRealmProxy.insert(realm, itemObj, cache);
      }
      // Stores the Item's row key in this row's link column.
      Table.nativeSetLink(tableNativePtr, columnInfo.itemIndex, rowIndex, cacheitem, false);
    }

    UnitOfMeasure UnitOfMeasureObj = ((CrossReferenceRealmProxyInterface) object).realmGet$UnitOfMeasure();
    if (UnitOfMeasureObj != null) {
      Long cacheUnitOfMeasure = cache.get(UnitOfMeasureObj);
      if (cacheUnitOfMeasure == null) {
        cacheUnitOfMeasure = UnitOfMeasureRealmProxy.insert(realm, UnitOfMeasureObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.UnitOfMeasureIndex, rowIndex, cacheUnitOfMeasure, false);
    }

    return rowIndex;
  }

  /**
   * Bulk form of insert: the table, pointer and column info are fetched once for all objects, then
   * each object follows the single insert steps.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    // The iterator is expected to yield only CrossReference objects; the cast below enforces it.
    Table table = realm.getTable(CrossReference.class);
    long tableNativePtr = table.getNativePtr();
    CrossReferenceColumnInfo columnInfo = (CrossReferenceColumnInfo) realm.getSchema().getColumnInfo(CrossReference.class);
    long pkColumnIndex = columnInfo.id;
    CrossReference object = null;
    while (objects.hasNext()) {
      object = (CrossReference) objects.next();
      // An object already written, as a link target or earlier in the iterator, is skipped so it
      // is not inserted twice.
      if (cache.containsKey(object)) {
        continue;
      }
      // A live managed object from the same file only records its existing key for later links.
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
        continue;
      }
      // Reset for each object so a key found for an earlier object is not reused.
      long rowIndex = -1;
      String primaryKeyValue = ((CrossReferenceRealmProxyInterface) object).realmGet$id();
      if (primaryKeyValue != null) {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
      }
      if (rowIndex == -1) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
      } else {
        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
      }
      cache.put(object, rowIndex);
      String realmGet$barcode = ((CrossReferenceRealmProxyInterface) object).realmGet$barcode();
      if (realmGet$barcode != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.barcode, rowIndex, realmGet$barcode, false);
      }
      String realmGet$unitOfMeasureCode = ((CrossReferenceRealmProxyInterface) object).realmGet$unitOfMeasureCode();
      if (realmGet$unitOfMeasureCode != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.unitOfMeasureCodeIndex, rowIndex, realmGet$unitOfMeasureCode, false);
      }
      String realmGet$itemId = ((CrossReferenceRealmProxyInterface) object).realmGet$itemId();
      if (realmGet$itemId != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.itemIdIndex, rowIndex, realmGet$itemId, false);
      }

      Item itemObj = ((CrossReferenceRealmProxyInterface) object).realmGet$item();
      if (itemObj != null) {
        Long cacheitem = cache.get(itemObj);
        if (cacheitem == null) {
          cacheitem = ItemRealmProxy.insert(realm, itemObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.itemIndex, rowIndex, cacheitem, false);
      }

      UnitOfMeasure UnitOfMeasureObj = ((CrossReferenceRealmProxyInterface) object).realmGet$UnitOfMeasure();
      if (UnitOfMeasureObj != null) {
        Long cacheUnitOfMeasure = cache.get(UnitOfMeasureObj);
        if (cacheUnitOfMeasure == null) {
          cacheUnitOfMeasure = UnitOfMeasureRealmProxy.insert(realm, UnitOfMeasureObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.UnitOfMeasureIndex, rowIndex, cacheUnitOfMeasure, false);
      }

    }
  }

  /**
   * Like insert, but an existing row with the same id is reused instead of raising a duplicate key
   * error. Every column is written: a null string writes null and a null link is cleared, so no
   * value from the old row survives.
   */
  public static long insertOrUpdate(Realm realm, CrossReference object,
      Map<RealmModel, Long> cache) {
    // Same shortcut as insert: a live object from this file returns its key unchanged.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(CrossReference.class);
    long tableNativePtr = table.getNativePtr();
    CrossReferenceColumnInfo columnInfo = (CrossReferenceColumnInfo) realm.getSchema().getColumnInfo(CrossReference.class);
    long pkColumnIndex = columnInfo.id;
    String primaryKeyValue = ((CrossReferenceRealmProxyInterface) object).realmGet$id();
    long rowIndex = -1;
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // Only a missing row is created; a found row is reused and overwritten below.
    if (rowIndex == -1) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    // Cached before links, as in insert, so cycles reuse this row key.
    cache.put(object, rowIndex);
    String realmGet$barcode = ((CrossReferenceRealmProxyInterface) object).realmGet$barcode();
    if (realmGet$barcode != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.barcode, rowIndex, realmGet$barcode, false);
    } else {
      // Needed because a reused row may still hold an older value here.
      Table.nativeSetNull(tableNativePtr, columnInfo.barcode, rowIndex, false);
    }
    String realmGet$unitOfMeasureCode = ((CrossReferenceRealmProxyInterface) object).realmGet$unitOfMeasureCode();
    if (realmGet$unitOfMeasureCode != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.unitOfMeasureCodeIndex, rowIndex, realmGet$unitOfMeasureCode, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.unitOfMeasureCodeIndex, rowIndex, false);
    }
    String realmGet$itemId = ((CrossReferenceRealmProxyInterface) object).realmGet$itemId();
    if (realmGet$itemId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.itemIdIndex, rowIndex, realmGet$itemId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.itemIdIndex, rowIndex, false);
    }

    // Linked Items are written with insertOrUpdate, so they too overwrite rows with the same key.
    Item itemObj = ((CrossReferenceRealmProxyInterface) object).realmGet$item();
    if (itemObj != null) {
      Long cacheitem = cache.get(itemObj);
      if (cacheitem == null) {
        cacheitem = ItemRealmProxy.insertOrUpdate(realm, itemObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.itemIndex, rowIndex, cacheitem, false);
    } else {
      // Clears a link the reused row may still hold.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.itemIndex, rowIndex);
    }

    UnitOfMeasure UnitOfMeasureObj = ((CrossReferenceRealmProxyInterface) object).realmGet$UnitOfMeasure();
    if (UnitOfMeasureObj != null) {
      Long cacheUnitOfMeasure = cache.get(UnitOfMeasureObj);
      if (cacheUnitOfMeasure == null) {
        cacheUnitOfMeasure = UnitOfMeasureRealmProxy.insertOrUpdate(realm, UnitOfMeasureObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.UnitOfMeasureIndex, rowIndex, cacheUnitOfMeasure, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.UnitOfMeasureIndex, rowIndex);
    }

    return rowIndex;
  }

  /**
   * Bulk form of insertOrUpdate, fetching table data once and handling each object like the single
   * form.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.getTable(CrossReference.class);
    long tableNativePtr = table.getNativePtr();
    CrossReferenceColumnInfo columnInfo = (CrossReferenceColumnInfo) realm.getSchema().getColumnInfo(CrossReference.class);
    long pkColumnIndex = columnInfo.id;
    CrossReference object = null;
    while (objects.hasNext()) {
      object = (CrossReference) objects.next();
      // Skips objects already written in this run, including link targets written earlier.
      if (cache.containsKey(object)) {
        continue;
      }
      // Records the key of a live object from this file without writing it.
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
        continue;
      }
      long rowIndex = -1;
      String primaryKeyValue = ((CrossReferenceRealmProxyInterface) object).realmGet$id();
      if (primaryKeyValue != null) {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
      }
      // When the id is found, the existing row is overwritten with no error.
      if (rowIndex == -1) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
      }
      // Caching before the links lets later objects in the iterator link to this row.
      cache.put(object, rowIndex);
      String realmGet$barcode = ((CrossReferenceRealmProxyInterface) object).realmGet$barcode();
      if (realmGet$barcode != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.barcode, rowIndex, realmGet$barcode, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.barcode, rowIndex, false);
      }
      String realmGet$unitOfMeasureCode = ((CrossReferenceRealmProxyInterface) object).realmGet$unitOfMeasureCode();
      if (realmGet$unitOfMeasureCode != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.unitOfMeasureCodeIndex, rowIndex, realmGet$unitOfMeasureCode, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.unitOfMeasureCodeIndex, rowIndex, false);
      }
      String realmGet$itemId = ((CrossReferenceRealmProxyInterface) object).realmGet$itemId();
      if (realmGet$itemId != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.itemIdIndex, rowIndex, realmGet$itemId, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.itemIdIndex, rowIndex, false);
      }

      Item itemObj = ((CrossReferenceRealmProxyInterface) object).realmGet$item();
      if (itemObj != null) {
        Long cacheitem = cache.get(itemObj);
        if (cacheitem == null) {
          cacheitem = ItemRealmProxy.insertOrUpdate(realm, itemObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.itemIndex, rowIndex, cacheitem, false);
      } else {
        Table.nativeNullifyLink(tableNativePtr, columnInfo.itemIndex, rowIndex);
      }

      UnitOfMeasure UnitOfMeasureObj = ((CrossReferenceRealmProxyInterface) object).realmGet$UnitOfMeasure();
      if (UnitOfMeasureObj != null) {
        Long cacheUnitOfMeasure = cache.get(UnitOfMeasureObj);
        if (cacheUnitOfMeasure == null) {
          cacheUnitOfMeasure = UnitOfMeasureRealmProxy.insertOrUpdate(realm, UnitOfMeasureObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.UnitOfMeasureIndex, rowIndex, cacheUnitOfMeasure, false);
      } else {
        Table.nativeNullifyLink(tableNativePtr, columnInfo.UnitOfMeasureIndex, rowIndex);
      }

    }
  }

  /**
   * Builds an unmanaged copy that follows links up to maxDepth. Example with maxDepth 1: this
   * object at depth 0 copies its strings, its Item is copied at depth 1, and that Item's own links
   * at depth 2 come back null. Shared objects are reused through cache, whose entries record the
   * lowest depth each object was reached at.
   */
  public static CrossReference createDetachedCopy(CrossReference realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    // Also makes a null link come back as null in the copy.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // Keyed by the managed object, so two links to one row give one unmanaged copy.
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    CrossReference unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new CrossReference();
      // Cached before the recursive calls so a cycle returns this same unmanaged object.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reached before at the same or a lower depth, so that copy already goes at least as deep.
      if (currentDepth >= cachedObject.minDepth) {
        return (CrossReference) cachedObject.object;
      }
      // Reached now at a lower depth than before: the same unmanaged object is filled again so its
      // links can go deeper.
      unmanagedObject = (CrossReference) cachedObject.object;
      // Lowered so later visits at this depth or deeper reuse the copy.
      cachedObject.minDepth = currentDepth;
    }
    CrossReferenceRealmProxyInterface unmanagedCopy = (CrossReferenceRealmProxyInterface) unmanagedObject;
    CrossReferenceRealmProxyInterface realmSource = (CrossReferenceRealmProxyInterface) realmObject;
    Realm realm;
    BaseRealm currentRealm = ((RealmObjectProxy)realmObject).realmGet$proxyState().getRealm$realm();
    realm = (Realm) currentRealm;
    // Deep copy of id
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    // Deep copy of barcode
    unmanagedCopy.realmSet$barcode(realmSource.realmGet$barcode());
    // Deep copy of unitOfMeasureCode
    unmanagedCopy.realmSet$unitOfMeasureCode(realmSource.realmGet$unitOfMeasureCode());
    // Deep copy of itemId
    unmanagedCopy.realmSet$itemId(realmSource.realmGet$itemId());

    // Deep copy of item
    unmanagedCopy.realmSet$item(ItemRealmProxy.createDetachedCopy(realmSource.realmGet$item(), currentDepth + 1, maxDepth, cache));

    // Deep copy of UnitOfMeasure
    unmanagedCopy.realmSet$UnitOfMeasure(UnitOfMeasureRealmProxy.createDetachedCopy(realmSource.realmGet$UnitOfMeasure(), currentDepth + 1, maxDepth, cache));

    // Links cut off by maxDepth are null in the returned copy.
    return unmanagedObject;
  }

  /**
   * Binds the proxy to the row through the same set() and clear() pair used elsewhere. Here clear() is not
   * in a finally block.
   */
  static CrossReferenceRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
    // Binds the new proxy to the given row through the thread's object context
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // Passes acceptDefaultValue false and an empty exclude list, like the other binding sites.
    objectContext.set(otherRealm, row, otherRealm.getSchema().getColumnInfo(CrossReference.class), false, Collections.<String>emptyList());
    CrossReferenceRealmProxy obj = new CrossReferenceRealmProxy();
    // Clears the context so a later constructor call cannot pick up this row by mistake.
    objectContext.clear();
    return obj;
  }

  /**
   * Overwrites the row behind realmObject with every field of newObject, including the id and both
   * links, in one builder write. Null links are written as null, and linked objects not in the
   * cache go through copyOrUpdate with update true.
   */
  static CrossReference update(Realm realm, CrossReferenceColumnInfo columnInfo,
      CrossReference realmObject, CrossReference newObject, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    CrossReferenceRealmProxyInterface realmObjectTarget = (CrossReferenceRealmProxyInterface) realmObject;
    CrossReferenceRealmProxyInterface realmObjectSource = (CrossReferenceRealmProxyInterface) newObject;
    Table table = realm.getTable(CrossReference.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    // The id is written with the rest, and it matches because copyOrUpdate found this row by it.
    builder.addString(columnInfo.id, realmObjectSource.realmGet$id());
    builder.addString(columnInfo.barcode, realmObjectSource.realmGet$barcode());
    builder.addString(columnInfo.unitOfMeasureCodeIndex, realmObjectSource.realmGet$unitOfMeasureCode());
    builder.addString(columnInfo.itemIdIndex, realmObjectSource.realmGet$itemId());

    // Links are added to the builder as objects, not set through the proxy, so all fields land in
    // one write.
    Item itemObj = realmObjectSource.realmGet$item();
    if (itemObj == null) {
      builder.addNull(columnInfo.itemIndex);
    } else {
      Item cacheitem = (Item) cache.get(itemObj);
      if (cacheitem != null) {
        builder.addObject(columnInfo.itemIndex, cacheitem);
      } else {
        // Linked objects always go through update true here, whatever flag the top-level call had.
        builder.addObject(columnInfo.itemIndex, ItemRealmProxy.copyOrUpdate(realm, (ItemRealmProxy.ItemColumnInfo) realm.getSchema().getColumnInfo(Item.class), itemObj, true, cache, flags));
      }
    }

    UnitOfMeasure UnitOfMeasureObj = realmObjectSource.realmGet$UnitOfMeasure();
    if (UnitOfMeasureObj == null) {
      builder.addNull(columnInfo.UnitOfMeasureIndex);
    } else {
      UnitOfMeasure cacheUnitOfMeasure = (UnitOfMeasure) cache.get(UnitOfMeasureObj);
      if (cacheUnitOfMeasure != null) {
        builder.addObject(columnInfo.UnitOfMeasureIndex, cacheUnitOfMeasure);
      } else {
        builder.addObject(columnInfo.UnitOfMeasureIndex, UnitOfMeasureRealmProxy.copyOrUpdate(realm, (UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo) realm.getSchema().getColumnInfo(UnitOfMeasure.class), UnitOfMeasureObj, true, cache, flags));
      }
    }

    // Writes the builder's values to the existing row whose primary key it holds.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * Two proxies are equal only when they have the same realm path, the same isFrozen() value, the same
   * version, the same table and the same row index.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass() must match exactly, so an unmanaged CrossReference never equals a proxy.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    CrossReferenceRealmProxy aCrossReference = (CrossReferenceRealmProxy)o;

    final BaseRealm realm = proxyState.getRealm$realm();
    final BaseRealm otherRealm = aCrossReference.proxyState.getRealm$realm();
    // Either path may be null; the check below treats two nulls as equal.
    final String path = realm.getPath();
    final String otherPath = otherRealm.getPath();
    if (path == null ? otherPath != null : !path.equals(otherPath)) {
      return false;
    }
    // A frozen and a live object on the same row are not equal.
    if (realm.isFrozen() != otherRealm.isFrozen()) {
      return false;
    }
    // Proxies of the same row read at different realm versions are not equal.
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aCrossReference.proxyState.getRow$realm().getTable().getName();
    if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
      return false;
    }

    // Object keys are compared last, after the realm and table already match.
    if (proxyState.getRow$realm().getObjectKey() != aCrossReference.proxyState.getRow$realm().getObjectKey()) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Uses path, table name and object key; frozen state and version are left out, and objects
    // that are equal share all three, so they hash alike.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getObjectKey();

    // Example: path hash p, table hash t and key k give ((17 * 31 + p) * 31 + t) * 31 + (int) (k ^
    // (k >>> 32)).
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key into 32 bits; for key 5 the high half is 0, so the fold gives 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public String toString() {
    // An invalid object returns fixed text before any getter can throw.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("CrossReference = proxy[");
    stringBuilder.append("{id:");
    // id is appended as read, with no "null" substitute like the optional fields below.
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{barcode:");
    stringBuilder.append(realmGet$barcode() != null ? realmGet$barcode() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{unitOfMeasureCode:");
    stringBuilder.append(realmGet$unitOfMeasureCode() != null ? realmGet$unitOfMeasureCode() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{itemId:");
    stringBuilder.append(realmGet$itemId() != null ? realmGet$itemId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{item:");
    // Links print only the class name or "null", so toString never walks into linked objects or
    // their cycles.
    stringBuilder.append(realmGet$item() != null ? "Item" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{UnitOfMeasure:");
    stringBuilder.append(realmGet$UnitOfMeasure() != null ? "UnitOfMeasure" : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }
}
