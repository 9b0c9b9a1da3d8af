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

  static final class CrossReferenceColumnInfo extends ColumnInfo {
    long id;

    long barcode;

    long unitOfMeasureCodeIndex;

    long itemIdIndex;

    long itemIndex;

    long UnitOfMeasureIndex;

    /**
     * Looks up each column by its name in the CrossReference schema. The names must match those in
     * createExpectedObjectSchemaInfo.
     */
    CrossReferenceColumnInfo(OsSchemaInfo schemaInfo) {
      super(6);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("CrossReference");
      this.id = this.b("id", "id", objectSchemaInfo);
      this.barcode = this.b("barcode", "barcode", objectSchemaInfo);
      this.unitOfMeasureCodeIndex = this.b("unitOfMeasureCode", "unitOfMeasureCode", objectSchemaInfo);
      this.itemIdIndex = this.b("itemId", "itemId", objectSchemaInfo);
      this.itemIndex = this.b("item", "item", objectSchemaInfo);
      this.UnitOfMeasureIndex = this.b("UnitOfMeasure", "UnitOfMeasure", objectSchemaInfo);
    }

    /**
     * Copies every column index. A new field must be added here too, or the copied info keeps its
     * old index.
     */
    @Override
    protected final void c(final ColumnInfo src, final ColumnInfo dst) {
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

  private CrossReferenceColumnInfo columnInfo;

  private ProxyState<CrossReference> proxyState;

  CrossReferenceRealmProxy() {
    // proxyState has no field initializer, so a value set before this body runs is kept. If it is
    // still null here, this line throws NullPointerException.
    proxyState.n();
  }

  /**
   * Runs at most once per proxy. Later calls see proxyState already set and return without reading
   * the context again.
   */
  @Override
  public void a() {
    if (proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.p.get();
    this.columnInfo = (CrossReferenceColumnInfo) context.c();
    this.proxyState = new ProxyState<CrossReference>(this);
    proxyState.p(context.e());
    proxyState.q(context.f());
    proxyState.m(context.b());
    proxyState.o(context.d());
  }

  @Override
  public ProxyState<?> b() {
    return proxyState;
  }

  @Override
  public String realmGet$id() {
    proxyState.e().g();
    return proxyState.f().C(this.columnInfo.id);
  }

  @Override
  public void realmSet$id(String value) {
    // Outside the h() branch, id can never be set and the call always throws once g() has run.
    // Inside that branch the call does nothing.
    if (!proxyState.h()) {
      proxyState.e().g();
      // Primary Key
      throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }
  }

  @Override
  public String realmGet$barcode() {
    proxyState.e().g();
    return proxyState.f().C(this.columnInfo.barcode);
  }

  @Override
  public void realmSet$barcode(String value) {
    // In the h() branch a false c() drops the write silently, and otherwise it goes through the
    // table at this row's index. Outside that branch the row is written directly after g().
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.f();
      if (value == null) {
        row.c().O(this.columnInfo.barcode, row.J(), true);
      } else {
        row.c().P(this.columnInfo.barcode, row.J(), value, true);
      }
    } else {
      proxyState.e().g();
      if (value == null) {
        proxyState.f().w(this.columnInfo.barcode);
      } else {
        proxyState.f().b(this.columnInfo.barcode, value);
      }
    }
  }

  @Override
  public String realmGet$unitOfMeasureCode() {
    proxyState.e().g();
    return proxyState.f().C(this.columnInfo.unitOfMeasureCodeIndex);
  }

  @Override
  public void realmSet$unitOfMeasureCode(String value) {
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.f();
      if (value == null) {
        row.c().O(this.columnInfo.unitOfMeasureCodeIndex, row.J(), true);
      } else {
        row.c().P(this.columnInfo.unitOfMeasureCodeIndex, row.J(), value, true);
      }
    } else {
      proxyState.e().g();
      if (value == null) {
        proxyState.f().w(this.columnInfo.unitOfMeasureCodeIndex);
      } else {
        proxyState.f().b(this.columnInfo.unitOfMeasureCodeIndex, value);
      }
    }
  }

  @Override
  public String realmGet$itemId() {
    proxyState.e().g();
    return proxyState.f().C(this.columnInfo.itemIdIndex);
  }

  @Override
  public void realmSet$itemId(String value) {
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.f();
      if (value == null) {
        row.c().O(this.columnInfo.itemIdIndex, row.J(), true);
      } else {
        row.c().P(this.columnInfo.itemIdIndex, row.J(), value, true);
      }
    } else {
      proxyState.e().g();
      if (value == null) {
        proxyState.f().w(this.columnInfo.itemIdIndex);
      } else {
        proxyState.f().b(this.columnInfo.itemIdIndex, value);
      }
    }
  }

  /**
   * A link found by v() returns null before A() reads its target row.
   */
  @Override
  public Item realmGet$item() {
    proxyState.e().g();
    if (proxyState.f().v(this.columnInfo.itemIndex)) {
      return null;
    }
    return proxyState.e().v(Item.class, proxyState.f().A(this.columnInfo.itemIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$item(Item value) {
    final Realm realm = (Realm) proxyState.e();
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      // A link field named in d() is left untouched by this setter.
      if (proxyState.d().contains("item")) {
        return;
      }
      // Only a proxy can be linked, because its row index is read through the RealmObjectProxy
      // cast below. An unmanaged value is first passed through Q on the realm.
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.Q(value);
      }
      final Row row = proxyState.f();
      if (value == null) {
        row.p(this.columnInfo.itemIndex);
      } else {
        proxyState.b(value);
        row.c().M(this.columnInfo.itemIndex, row.J(), ((RealmObjectProxy) value).b().f().J(), true);
      }
    } else {
      proxyState.e().g();
      // This branch does no conversion. A value that is not a RealmObjectProxy fails the cast with
      // ClassCastException.
      if (value == null) {
        proxyState.f().p(this.columnInfo.itemIndex);
      } else {
        proxyState.b(value);
        proxyState.f().k(this.columnInfo.itemIndex, ((RealmObjectProxy) value).b().f().J());
      }
    }
  }

  @Override
  public UnitOfMeasure realmGet$UnitOfMeasure() {
    proxyState.e().g();
    if (proxyState.f().v(this.columnInfo.UnitOfMeasureIndex)) {
      return null;
    }
    return proxyState.e().v(UnitOfMeasure.class, proxyState.f().A(this.columnInfo.UnitOfMeasureIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$UnitOfMeasure(UnitOfMeasure value) {
    final Realm realm = (Realm) proxyState.e();
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      if (proxyState.d().contains("UnitOfMeasure")) {
        return;
      }
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.Q(value);
      }
      final Row row = proxyState.f();
      if (value == null) {
        row.p(this.columnInfo.UnitOfMeasureIndex);
      } else {
        proxyState.b(value);
        row.c().M(this.columnInfo.UnitOfMeasureIndex, row.J(), ((RealmObjectProxy) value).b().f().J(), true);
      }
    } else {
      proxyState.e().g();
      if (value == null) {
        proxyState.f().p(this.columnInfo.UnitOfMeasureIndex);
      } else {
        proxyState.b(value);
        proxyState.f().k(this.columnInfo.UnitOfMeasureIndex, ((RealmObjectProxy) value).b().f().J());
      }
    }
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The field count 6 must match super(6) in the column info and the six columns added below.
    // Adding a field means changing all three together.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CrossReference", false, 6, 0);
    builder.c("", "id", RealmFieldType.STRING, true, false, true);
    builder.c("", "barcode", RealmFieldType.STRING, false, false, false);
    builder.c("", "unitOfMeasureCode", RealmFieldType.STRING, false, false, false);
    builder.c("", "itemId", RealmFieldType.STRING, false, false, false);
    builder.b("", "item", RealmFieldType.OBJECT, "Item");
    builder.b("", "UnitOfMeasure", RealmFieldType.OBJECT, "UnitOfMeasure");
    return builder.d();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static CrossReferenceColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new CrossReferenceColumnInfo(schemaInfo);
  }

  /**
   * Fields missing from the JSON keep their current value, and a field given as JSON null is set
   * to null. Nested item and UnitOfMeasure objects are created or updated with the same update
   * flag.
   */
  @SuppressWarnings("cast")
  public static CrossReference createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    final List<String> excludeFields = new ArrayList<String>(2);
    CrossReference obj = null;
    if (update) {
      Table table = realm.k0(CrossReference.class);
      CrossReferenceColumnInfo columnInfo = (CrossReferenceColumnInfo) realm.B().f(CrossReference.class);
      long pkColumnIndex = columnInfo.id;
      long rowIndex = -1;
      // isNull is also true for a missing key, so an absent or null id skips the lookup and leaves
      // rowIndex at -1.
      if (!json.isNull("id")) {
        rowIndex = table.j(pkColumnIndex, json.getString("id"));
      }
      if (rowIndex != -1) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.p.get();
        // a() runs in finally so it still happens when the proxy constructor throws.
        try {
          objectContext.g(realm, table.x(rowIndex), realm.B().f(CrossReference.class), false, Collections.<String> emptyList());
          obj = new CrossReferenceRealmProxy();
        } finally {
          objectContext.a();
        }
      }
    }
    if (obj == null) {
      // Link fields present in the JSON are listed for V and are set from the nested objects
      // further down.
      if (json.has("item")) {
        excludeFields.add("item");
      }
      if (json.has("UnitOfMeasure")) {
        excludeFields.add("UnitOfMeasure");
      }
      // An explicit null id creates an object with a null key. A missing id is rejected, but only
      // when no existing row was found.
      if (json.has("id")) {
        if (json.isNull("id")) {
          obj = (CrossReferenceRealmProxy) realm.V(CrossReference.class, null, true, excludeFields);
        } else {
          obj = (CrossReferenceRealmProxy) realm.V(CrossReference.class, json.getString("id"), true, excludeFields);
        }
      } else {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      }
    }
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
    if (json.has("item")) {
      if (json.isNull("item")) {
        ((CrossReferenceRealmProxyInterface) obj).realmSet$item(null);
      } else {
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
    return obj;
  }

  /**
   * Fills an unmanaged object first and copies it into the realm with Q only at the end. The id
   * may appear anywhere in the object, so its presence is checked after endObject.
   */
  @SuppressWarnings("cast")
  public static CrossReference createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    final CrossReference obj = new CrossReference();
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("id")) {
        if (reader.peek() != JsonToken.NULL) {
          ((CrossReferenceRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
        } else {
          reader.skipValue();
          ((CrossReferenceRealmProxyInterface) obj).realmSet$id(null);
        }
        // Set for a null id as well, so a null key is accepted while a missing one is not.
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
        // Unknown names are skipped with their whole value, nested objects included. If a name
        // repeats, its last value wins.
        reader.skipValue();
      }
    }
    reader.endObject();
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }
    return realm.Q(obj);
  }

  public static CrossReference copyOrUpdate(Realm realm, CrossReferenceColumnInfo columnInfo,
      CrossReference object, boolean update, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // A live proxy already in this realm's file is returned unchanged. A proxy bound to a
    // different thread is rejected. Frozen proxies skip both checks and are always copied.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      final BaseRealm otherRealm = ((RealmObjectProxy)object).b().e();
      if (otherRealm != null) {
        if (otherRealm.g != realm.g) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other"
              + " threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.A().equals(realm.A())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.p.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (CrossReference) cachedRealmObject;
    }

    CrossReference realmObject = null;
    // When no row matches the id, the update falls back to a plain copy.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.k0(CrossReference.class);
      long pkColumnIndex = columnInfo.id;
      long rowIndex = table.j(pkColumnIndex, ((CrossReferenceRealmProxyInterface) object).realmGet$id());
      if (rowIndex == -1) {
        canUpdate = false;
      } else {
        try {
          objectContext.g(realm, table.x(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new CrossReferenceRealmProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.a();
        }
      }
    }

    // Updating needs update=true and an existing row with the same id. Otherwise a new row is
    // copied in, and that copy fails if the id is already taken.
    if (canUpdate) {
      return update(realm, columnInfo, realmObject, object, cache, flags);
    } else {
      return copy(realm, columnInfo, object, update, cache, flags);
    }
  }

  /**
   * The link copies below receive the caller's update flag, so nested objects are updated or
   * copied in the same mode as this one.
   */
  public static CrossReference copy(Realm realm, CrossReferenceColumnInfo columnInfo,
      CrossReference newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (CrossReference) cachedRealmObject;
    }

    OsObjectBuilder builder = new OsObjectBuilder(realm.k0(CrossReference.class), flags);

    // Add all non-"object reference" fields
    builder.q(columnInfo.id, ((CrossReferenceRealmProxyInterface) newObject).realmGet$id());
    builder.q(columnInfo.barcode, ((CrossReferenceRealmProxyInterface) newObject).realmGet$barcode());
    builder.q(columnInfo.unitOfMeasureCodeIndex, ((CrossReferenceRealmProxyInterface) newObject).realmGet$unitOfMeasureCode());
    builder.q(columnInfo.itemIdIndex, ((CrossReferenceRealmProxyInterface) newObject).realmGet$itemId());

    // Create the underlying object and cache it before setting any object references
    // This will allow us to break any circular dependencies by using the object cache.
    CrossReferenceRealmProxy realmObject = newProxyInstance(realm, builder.r());
    cache.put(newObject, realmObject);

    // Finally add all fields that reference other Realm Objects
    Item itemObj = ((CrossReferenceRealmProxyInterface) newObject).realmGet$item();
    if (itemObj == null) {
      realmObject.realmSet$item(null);
    } else {
      Item cacheitem = (Item) cache.get(itemObj);
      if (cacheitem != null) {
        realmObject.realmSet$item(cacheitem);
      } else {
        realmObject.realmSet$item(ItemRealmProxy.copyOrUpdate(realm, (ItemRealmProxy.ItemColumnInfo) realm.B().f(Item.class), itemObj, update, cache, flags));
      }
    }

    UnitOfMeasure UnitOfMeasureObj = ((CrossReferenceRealmProxyInterface) newObject).realmGet$UnitOfMeasure();
    if (UnitOfMeasureObj == null) {
      realmObject.realmSet$UnitOfMeasure(null);
    } else {
      UnitOfMeasure cacheUnitOfMeasure = (UnitOfMeasure) cache.get(UnitOfMeasureObj);
      if (cacheUnitOfMeasure != null) {
        realmObject.realmSet$UnitOfMeasure(cacheUnitOfMeasure);
      } else {
        realmObject.realmSet$UnitOfMeasure(UnitOfMeasureRealmProxy.copyOrUpdate(realm, (UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo) realm.B().f(UnitOfMeasure.class), UnitOfMeasureObj, update, cache, flags));
      }
    }

    return realmObject;
  }

  /**
   * Inserts without building proxies and returns the row index. A live proxy already in this realm
   * returns its own row and nothing is written.
   */
  public static long insert(Realm realm, CrossReference object,
      Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).b().e() != null && ((RealmObjectProxy) object).b().e().A().equals(realm.A())) {
      return ((RealmObjectProxy) object).b().f().J();
    }
    Table table = realm.k0(CrossReference.class);
    long tableNativePtr = table.getNativePtr();
    CrossReferenceColumnInfo columnInfo = (CrossReferenceColumnInfo) realm.B().f(CrossReference.class);
    long pkColumnIndex = columnInfo.id;
    String primaryKeyValue = ((CrossReferenceRealmProxyInterface) object).realmGet$id();
    long rowIndex = -1;
    // A null key skips the lookup, so a new row with a null key is created.
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == -1) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    } else {
      // When the key already exists, R is called with the key and no new row is created.
      Table.R(primaryKeyValue);
    }
    // Caching the row before its links are inserted lets a cycle back to this object reuse the row
    // instead of inserting it twice.
    cache.put(object, rowIndex);
    // Only non-null values are written here. A null field leaves the column of the new row
    // untouched.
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
    // Linked objects are inserted first, or reused from the cache, so the link can store their row
    // index.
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

    return rowIndex;
  }

  /**
   * Objects already in the cache are skipped, so an object that appears twice, or was reached
   * through a link, is inserted once.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.k0(CrossReference.class);
    long tableNativePtr = table.getNativePtr();
    CrossReferenceColumnInfo columnInfo = (CrossReferenceColumnInfo) realm.B().f(CrossReference.class);
    long pkColumnIndex = columnInfo.id;
    CrossReference object = null;
    while (objects.hasNext()) {
      object = (CrossReference) objects.next();
      if (cache.containsKey(object)) {
        continue;
      }
      // A live proxy in this realm only records its existing row.
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).b().e() != null && ((RealmObjectProxy) object).b().e().A().equals(realm.A())) {
        cache.put(object, ((RealmObjectProxy) object).b().f().J());
        continue;
      }
      long rowIndex = -1;
      String primaryKeyValue = ((CrossReferenceRealmProxyInterface) object).realmGet$id();
      if (primaryKeyValue != null) {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
      }
      if (rowIndex == -1) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
      } else {
        Table.R(primaryKeyValue);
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
   * Unlike insert, an existing row with the same key is reused and overwritten. A null string is
   * written as null and a null link is cleared, so every column ends up matching the object.
   */
  public static long insertOrUpdate(Realm realm, CrossReference object,
      Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).b().e() != null && ((RealmObjectProxy) object).b().e().A().equals(realm.A())) {
      return ((RealmObjectProxy) object).b().f().J();
    }
    Table table = realm.k0(CrossReference.class);
    long tableNativePtr = table.getNativePtr();
    CrossReferenceColumnInfo columnInfo = (CrossReferenceColumnInfo) realm.B().f(CrossReference.class);
    long pkColumnIndex = columnInfo.id;
    String primaryKeyValue = ((CrossReferenceRealmProxyInterface) object).realmGet$id();
    long rowIndex = -1;
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == -1) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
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

    return rowIndex;
  }

  /**
   * Same overwrite rules as the single-object insertOrUpdate, applied to each object not yet in
   * the cache.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.k0(CrossReference.class);
    long tableNativePtr = table.getNativePtr();
    CrossReferenceColumnInfo columnInfo = (CrossReferenceColumnInfo) realm.B().f(CrossReference.class);
    long pkColumnIndex = columnInfo.id;
    CrossReference object = null;
    while (objects.hasNext()) {
      object = (CrossReference) objects.next();
      if (cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).b().e() != null && ((RealmObjectProxy) object).b().e().A().equals(realm.A())) {
        cache.put(object, ((RealmObjectProxy) object).b().f().J());
        continue;
      }
      long rowIndex = -1;
      String primaryKeyValue = ((CrossReferenceRealmProxyInterface) object).realmGet$id();
      if (primaryKeyValue != null) {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
      }
      if (rowIndex == -1) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
      }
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
   * Returns an unmanaged copy of the graph, cut off by depth. With maxDepth 1, the root at depth 0
   * and its item and UnitOfMeasure at depth 1 are copied, while their own links at depth 2 come
   * back as null. A null source also gives null.
   */
  public static CrossReference createDetachedCopy(CrossReference realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    CrossReference unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new CrossReference();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // An object already copied at the same or a shallower depth is reused as is. If it was first
      // reached deeper, the same instance is refilled at this shallower depth so that more of its
      // links fit under maxDepth. Shared or circular links then resolve to one copy.
      if (currentDepth >= cachedObject.a) {
        return (CrossReference) cachedObject.b;
      }
      unmanagedObject = (CrossReference) cachedObject.b;
      // Lower the stored depth before recursing so that a cycle back to this object stops at the
      // check above.
      cachedObject.a = currentDepth;
    }
    CrossReferenceRealmProxyInterface unmanagedCopy = (CrossReferenceRealmProxyInterface) unmanagedObject;
    CrossReferenceRealmProxyInterface realmSource = (CrossReferenceRealmProxyInterface) realmObject;
    Realm realm;
    BaseRealm currentRealm = ((RealmObjectProxy)realmObject).b().e();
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

    return unmanagedObject;
  }

  /**
   * Binds the proxy to the row through the same g() and a() pair used elsewhere. Here a() is not
   * in a finally block.
   */
  static CrossReferenceRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
    // Binds the new proxy to the given row through the thread's object context
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.p.get();
    objectContext.g(otherRealm, row, otherRealm.B().f(CrossReference.class), false, Collections.<String>emptyList());
    CrossReferenceRealmProxy obj = new CrossReferenceRealmProxy();
    objectContext.a();
    return obj;
  }

  /**
   * Overwrites every field of the existing row from newObject, including clearing links that are
   * null in the source. Nested objects are always copied with update=true. The same realmObject
   * instance is returned.
   */
  static CrossReference update(Realm realm, CrossReferenceColumnInfo columnInfo,
      CrossReference realmObject, CrossReference newObject, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    CrossReferenceRealmProxyInterface realmObjectTarget = (CrossReferenceRealmProxyInterface) realmObject;
    CrossReferenceRealmProxyInterface realmObjectSource = (CrossReferenceRealmProxyInterface) newObject;
    Table table = realm.k0(CrossReference.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.q(columnInfo.id, realmObjectSource.realmGet$id());
    builder.q(columnInfo.barcode, realmObjectSource.realmGet$barcode());
    builder.q(columnInfo.unitOfMeasureCodeIndex, realmObjectSource.realmGet$unitOfMeasureCode());
    builder.q(columnInfo.itemIdIndex, realmObjectSource.realmGet$itemId());

    Item itemObj = realmObjectSource.realmGet$item();
    if (itemObj == null) {
      builder.j(columnInfo.itemIndex);
    } else {
      Item cacheitem = (Item) cache.get(itemObj);
      if (cacheitem != null) {
        builder.m(columnInfo.itemIndex, cacheitem);
      } else {
        builder.m(columnInfo.itemIndex, ItemRealmProxy.copyOrUpdate(realm, (ItemRealmProxy.ItemColumnInfo) realm.B().f(Item.class), itemObj, true, cache, flags));
      }
    }

    UnitOfMeasure UnitOfMeasureObj = realmObjectSource.realmGet$UnitOfMeasure();
    if (UnitOfMeasureObj == null) {
      builder.j(columnInfo.UnitOfMeasureIndex);
    } else {
      UnitOfMeasure cacheUnitOfMeasure = (UnitOfMeasure) cache.get(UnitOfMeasureObj);
      if (cacheUnitOfMeasure != null) {
        builder.m(columnInfo.UnitOfMeasureIndex, cacheUnitOfMeasure);
      } else {
        builder.m(columnInfo.UnitOfMeasureIndex, UnitOfMeasureRealmProxy.copyOrUpdate(realm, (UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo) realm.B().f(UnitOfMeasure.class), UnitOfMeasureObj, true, cache, flags));
      }
    }

    // Nothing is written to the row until this call. The calls above only collect values.
    builder.s();
    return realmObject;
  }

  /**
   * Two proxies are equal only when they have the same realm path, the same G() value, the same
   * version, the same table and the same row index.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    CrossReferenceRealmProxy aCrossReference = (CrossReferenceRealmProxy)o;

    final BaseRealm realm = proxyState.e();
    final BaseRealm otherRealm = aCrossReference.proxyState.e();
    final String path = realm.A();
    final String otherPath = otherRealm.A();
    if (path == null ? otherPath != null : !path.equals(otherPath)) {
      return false;
    }
    if (realm.G() != otherRealm.G()) {
      return false;
    }
    if (!realm.j.getVersionID().equals(otherRealm.j.getVersionID())) {
      return false;
    }

    String tableName = proxyState.f().c().u();
    String otherTableName = aCrossReference.proxyState.f().c().u();
    if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
      return false;
    }

    if (proxyState.f().J() != aCrossReference.proxyState.f().J()) {
      return false;
    }

    return true;
  }

  /**
   * Combines the realm path, the table name and the row index. For row 4294967297, the expression
   * (rowIndex ^ (rowIndex >>> 32)) is 4294967296, and the int cast gives 0.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.e().A();
    String tableName = proxyState.f().c().u();
    long rowIndex = proxyState.f().J();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * An invalid object returns its placeholder before any getter runs. Links are printed only as
   * their type name, so cycles cannot recurse.
   */
  @Override
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("CrossReference = proxy[");
    stringBuilder.append("{id:");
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
