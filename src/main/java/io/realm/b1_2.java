package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.aldatix.models.SyncStatus;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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
 * Proxy for SyncStatus rows. Every field read and write goes through the row held in b, using the
 * column keys held in a.
 */
@SuppressWarnings("all")
public class b1_2 extends SyncStatus
    implements RealmObjectProxy, c1_2 {

  /**
   * Schema for the SyncStatus table, built once when the class loads; j() always returns this same
   * instance.
   */
  private static final OsObjectSchemaInfo c = g();

  private a_2 a;
  private ProxyState<SyncStatus> b;

  b1_2() {
    b.n();
  }

  /**
   * Takes its realm, row and column keys from the context in BaseRealm.p. It returns at once when
   * b is already set, so only the first call takes effect. o(), d() and h() fill that context just
   * before constructing a proxy and reset it just after.
   */
  @Override
  public void a() {
    if (this.b != null) {
      return;
    }

    final BaseRealm.RealmObjectContext context = BaseRealm.p.get();
    this.a = (a_2) context.c();
    this.b = new ProxyState<SyncStatus>(this);
    b.p(context.e());
    b.q(context.f());
    b.m(context.b());
    b.o(context.d());
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$syncId() {
    b.e().g();
    return (java.lang.String) b.f().C(a.e);
  }

  /**
   * When b.h() holds, the call is ignored; otherwise it always throws, so syncId can never be
   * changed through a proxy. The plain SyncStatus objects built in i() and f() are not proxies and
   * use SyncStatus's own setter.
   */
  @Override
  public void realmSet$syncId(String value) {
    if (b.h()) {
      // default value of the primary key field must not be used here.
      return;
    }
    b.e().g();

    throw new io.realm.exceptions.RealmException("Primary key field 'syncId' cannot be changed after object was created.");
  }

  @SuppressWarnings("cast")
  @Override
  public long realmGet$completedDate() {
    b.e().g();
    return (long) b.f().j(a.f);
  }

  @Override
  public void realmSet$completedDate(long value) {
    // With b.h() set, the value is written through the table only when b.c() holds and is dropped
    // otherwise. The path below writes straight to the row.
    if (b.h()) {
      if (!b.c()) {
        return;
      }
      final Row row = b.f();
      row.c().N(a.f, row.J(), value, true);
      return;
    }
    b.e().g();
    b.f().m(a.f, value);
  }

  @SuppressWarnings("cast")
  @Override
  public long realmGet$startDate() {
    b.e().g();
    return (long) b.f().j(a.g);
  }

  @Override
  public void realmSet$startDate(long value) {
    if (b.h()) {
      if (!b.c()) {
        return;
      }
      final Row row = b.f();
      row.c().N(a.g, row.J(), value, true);
      return;
    }
    b.e().g();
    b.f().m(a.g, value);
  }

  @SuppressWarnings("cast")
  @Override
  public int realmGet$page() {
    b.e().g();
    // The column is stored as a long, and the cast keeps only its low 32 bits, so a stored
    // 4294967297 would read back as 1.
    return (int) b.f().j(a.h);
  }

  @Override
  public void realmSet$page(int value) {
    if (b.h()) {
      if (!b.c()) {
        return;
      }
      final Row row = b.f();
      row.c().N(a.h, row.J(), value, true);
      return;
    }
    b.e().g();
    b.f().m(a.h, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$language() {
    b.e().g();
    return (java.lang.String) b.f().C(a.i);
  }

  @Override
  public void realmSet$language(String value) {
    // A null value clears the column instead of storing a string; g() marks language as not
    // required, so null is allowed.
    if (b.h()) {
      if (!b.c()) {
        return;
      }
      final Row row = b.f();
      if (value == null) {
        row.c().O(a.i, row.J(), true);
      } else {
        row.c().P(a.i, row.J(), value, true);
      }
      return;
    }
    b.e().g();
    if (value == null) {
      b.f().w(a.i);
    } else {
      b.f().b(a.i, value);
    }
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // Validity is checked first, so a deleted object or one from a closed realm prints a marker
    // instead of reading its row.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("SyncStatus = proxy[");
    stringBuilder.append("{syncId:");
    stringBuilder.append(realmGet$syncId() != null ? realmGet$syncId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{completedDate:");
    stringBuilder.append(realmGet$completedDate());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{startDate:");
    stringBuilder.append(realmGet$startDate());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{page:");
    stringBuilder.append(realmGet$page());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{language:");
    stringBuilder.append(realmGet$language() != null ? realmGet$language() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> b() {
    return b;
  }

  /**
   * The hash uses the realm path, table name and row key, never field values, matching equals. The
   * row key is folded to 32 bits by XOR of its halves: row 0x100000002 gives 2 ^ 1 = 3.
   */
  @Override
  public int hashCode() {
    String realmName = b.e().A();
    String tableName = b.f().c().u();
    long rowIndex = b.f().J();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal only when they point at the same row of the same table, in realms with
   * the same path, the same G() result and the same version ID. Field values are never compared,
   * so two rows holding identical data are not equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    b1_2 aSyncStatus = (b1_2)o;

    BaseRealm otherRealm = aSyncStatus.b.e();
    BaseRealm realm = b.e();
    String path1 = realm.A();
    String path2 = otherRealm.A();
    if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
    if (realm.G() != otherRealm.G()) {
      return false;
    }

    if (!realm.j.getVersionID().equals(otherRealm.j.getVersionID())) {
      return false;
    }

    String tableName = b.f().c().u();
    String otherTableName = aSyncStatus.b.f().c().u();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (b.f().J() != aSyncStatus.b.f().J()) return false;

    return true;
  }

  /**
   * Creates a new row from newObject's values and wraps it. The cache is checked first and filled
   * afterwards, so an object met twice in one copy yields a single managed copy.
   */
  public static SyncStatus c(Realm realm, a_2 columnInfo, SyncStatus newObject, boolean update,
      Map cache, Set flags) {
    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
    if (cachedRealmObject != null) {
      return (SyncStatus) cachedRealmObject;
    }

    Table table = realm.k0(SyncStatus.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.q(columnInfo.e, newObject.realmGet$syncId());
    builder.g(columnInfo.f, newObject.realmGet$completedDate());
    builder.g(columnInfo.g, newObject.realmGet$startDate());
    builder.f(columnInfo.h, newObject.realmGet$page());
    builder.q(columnInfo.i, newObject.realmGet$language());

    b1_2 managedCopy = o(realm, builder.r());
    cache.put(newObject, managedCopy);
    return managedCopy;
  }

  /**
   * A non-frozen proxy that already belongs to a realm with this path is returned unchanged. A
   * proxy whose realm has a different g is rejected.
   */
  public static SyncStatus d(Realm realm, a_2 columnInfo, SyncStatus object, boolean update,
      Map cache, Set flags) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.b().e() != null) {
        final BaseRealm otherRealm = proxy.b().e();
        if (otherRealm.g != realm.g) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.A().equals(realm.A())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.p.get();
    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
    if (cachedRealmObject != null) {
      return (SyncStatus) cachedRealmObject;
    }

    b1_2 realmObject = null;
    boolean canUpdate = update;
    // With update set, an existing row with the same syncId, including a null key, is overwritten
    // through p(). Without update, or when no row matches, c() creates a new row.
    if (canUpdate) {
      Table table = realm.k0(SyncStatus.class);
      long pkColumnIndex = columnInfo.e;
      String value = object.realmGet$syncId();
      long rowIndex = Table.NO_MATCH;
      if (value == null) {
        rowIndex = table.i(pkColumnIndex);
      } else {
        rowIndex = table.j(pkColumnIndex, value);
      }
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        // The context is reset in finally, so a failed lookup or construction does not leave it
        // filled for the next proxy.
        try {
          objectContext.g(realm, table.x(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new b1_2();
          cache.put(object, realmObject);
        } finally {
          objectContext.a();
        }
      }
    }

    return (canUpdate) ? p(realm, columnInfo, realmObject, object, cache, flags) : c(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Writes every field of newObject, syncId included, onto the row already found by primary key.
   * It returns the proxy that d() made for that row.
   */
  static SyncStatus p(Realm realm,
      a_2 columnInfo, SyncStatus realmObject, SyncStatus newObject,
      Map cache, Set flags) {
    Table table = realm.k0(SyncStatus.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.q(columnInfo.e, newObject.realmGet$syncId());

    builder.g(columnInfo.f, newObject.realmGet$completedDate());
    builder.g(columnInfo.g, newObject.realmGet$startDate());
    builder.f(columnInfo.h, newObject.realmGet$page());
    builder.q(columnInfo.i, newObject.realmGet$language());

    builder.s();
    return realmObject;
  }

  /**
   * Absent JSON fields keep their current or default values. An explicit null on completedDate,
   * startDate or page throws, while a null language clears that column.
   */
  @SuppressWarnings("cast")
  public static SyncStatus h(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    final List<String> excludeFields = Collections.<String> emptyList();
    SyncStatus obj = null;
    if (update) {
      Table table = realm.k0(SyncStatus.class);
      a_2 columnInfo = (a_2) realm.B().f(SyncStatus.class);
      long pkColumnIndex = columnInfo.e;
      long rowIndex = Table.NO_MATCH;
      // JSONObject.isNull is also true for a missing key, so with update set an absent syncId
      // looks for the row whose key is null.
      if (json.isNull("syncId")) {
        rowIndex = table.i(pkColumnIndex);
      } else {
        rowIndex = table.j(pkColumnIndex, json.getString("syncId"));
      }
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.p.get();
        try {
          objectContext.g(realm, table.x(rowIndex), realm.B().f(SyncStatus.class), false, excludeFields);
          obj = new b1_2();
        } finally {
          objectContext.a();
        }
      }
    }
    // The missing-key check runs only when no existing row was matched, so creating a new object
    // always needs syncId present, even as null.
    if (obj == null) {
      if (!json.has("syncId")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'syncId'.");
      }
      obj = json.isNull("syncId") ? (b1_2) realm.V(SyncStatus.class, null, true, excludeFields) : (b1_2) realm.V(SyncStatus.class, json.getString("syncId"), true, excludeFields);
    }

    if (json.has("completedDate")) {
      if (json.isNull("completedDate")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'completedDate' to null.");
      } else {
        obj.realmSet$completedDate((long) json.getLong("completedDate"));
      }
    }
    if (json.has("startDate")) {
      if (json.isNull("startDate")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'startDate' to null.");
      } else {
        obj.realmSet$startDate((long) json.getLong("startDate"));
      }
    }
    if (json.has("page")) {
      if (json.isNull("page")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'page' to null.");
      } else {
        obj.realmSet$page((int) json.getInt("page"));
      }
    }
    if (json.has("language")) {
      if (json.isNull("language")) {
        obj.realmSet$language(null);
      } else {
        obj.realmSet$language((String) json.getString("language"));
      }
    }
    return obj;
  }

  /**
   * Reads one JSON object into a plain SyncStatus and passes it to realm.Q. Unknown names are
   * skipped. syncId may be null but must appear, and this is checked only after the whole object
   * is read.
   */
  @SuppressWarnings("cast")
  public static SyncStatus i(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    final SyncStatus obj = new SyncStatus();
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("syncId")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$syncId((String) reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$syncId(null);
        }
        jsonHasPrimaryKey = true;
      } else if (name.equals("completedDate")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'completedDate' to null.");
        } else {
          obj.realmSet$completedDate((long) reader.nextLong());
        }
      } else if (name.equals("startDate")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'startDate' to null.");
        } else {
          obj.realmSet$startDate((long) reader.nextLong());
        }
      } else if (name.equals("page")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'page' to null.");
        } else {
          obj.realmSet$page((int) reader.nextInt());
        }
      } else if (name.equals("language")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$language((String) reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$language(null);
        }
      } else {
        reader.skipValue();
      }
    }
    reader.endObject();
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'syncId'.");
    }
    return (SyncStatus) realm.Q(obj);
  }

  public static OsObjectSchemaInfo j() {
    return c;
  }

  public static a_2 e(OsSchemaInfo schemaInfo) {
    return new a_2(schemaInfo);
  }

  /**
   * Inserts one object and returns its row key. A non-frozen proxy whose realm has this path is
   * not rewritten; its own row key is returned.
   */
  public static long k(Realm realm, SyncStatus object, Map cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.b().e() != null && proxy.b().e().A().equals(realm.A())) {
        return proxy.b().f().J();
      }
    }
    Table table = realm.k0(SyncStatus.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.B().f(SyncStatus.class);
    long pkColumnIndex = columnInfo.e;
    String primaryKeyValue = object.realmGet$syncId();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // A row is created only when no row has this syncId. For an existing row, Table.R is called
    // with the key before any field is written.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    } else {
      Table.R(primaryKeyValue);
    }
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$completedDate(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$startDate(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$page(), false);
    // A null language writes nothing, so the row keeps its previous language; m() and n() write
    // null instead.
    String realmGet$language = object.realmGet$language();
    if (realmGet$language != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$language, false);
    }
    return rowIndex;
  }

  /**
   * Batch form of k(). Objects already in cache are skipped, so an instance repeated in the
   * iterator is written once; the cache maps each object to its row key.
   */
  public static void l(Realm realm, Iterator objects,
      Map cache) {
    Table table = realm.k0(SyncStatus.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.B().f(SyncStatus.class);
    long pkColumnIndex = columnInfo.e;
    SyncStatus object = null;
    while (objects.hasNext()) {
      object = (SyncStatus) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
          RealmObjectProxy proxy = (RealmObjectProxy) object;
          if (proxy.b().e() != null && proxy.b().e().A().equals(realm.A())) {
            cache.put(object, proxy.b().f().J());
            continue;
          }
        }
        String primaryKeyValue = object.realmGet$syncId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
          Table.R(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$completedDate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$startDate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$page(), false);
        String realmGet$language = object.realmGet$language();
        if (realmGet$language != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$language, false);
        }
      }
    }
  }

  /**
   * Unlike k(), an existing row with the same syncId is overwritten directly, and a null language
   * clears the column.
   */
  public static long m(Realm realm, SyncStatus object,
      Map cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.b().e() != null && proxy.b().e().A().equals(realm.A())) {
        return proxy.b().f().J();
      }
    }
    Table table = realm.k0(SyncStatus.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.B().f(SyncStatus.class);
    long pkColumnIndex = columnInfo.e;
    String primaryKeyValue = object.realmGet$syncId();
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
    Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$completedDate(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$startDate(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$page(), false);
    String realmGet$language = object.realmGet$language();
    if (realmGet$language != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$language, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Batch form of m(), with the same cache rule as l().
   */
  public static void n(Realm realm, Iterator objects,
      Map cache) {
    Table table = realm.k0(SyncStatus.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.B().f(SyncStatus.class);
    long pkColumnIndex = columnInfo.e;
    SyncStatus object = null;
    while (objects.hasNext()) {
      object = (SyncStatus) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
          RealmObjectProxy proxy = (RealmObjectProxy) object;
          if (proxy.b().e() != null && proxy.b().e().A().equals(realm.A())) {
            cache.put(object, proxy.b().f().J());
            continue;
          }
        }
        String primaryKeyValue = object.realmGet$syncId();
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
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$completedDate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$startDate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$page(), false);
        String realmGet$language = object.realmGet$language();
        if (realmGet$language != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$language, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
      }
    }
  }

  /**
   * Returns null past maxDepth or for null input. The cache records the depth at which each object
   * was copied. An object seen again at the same or a greater depth reuses that copy; one met at a
   * smaller depth refreshes the copy and records the smaller depth.
   */
  public static SyncStatus f(SyncStatus realmObject, int currentDepth,
      int maxDepth, Map cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = (CacheData<RealmModel>) cache.get(realmObject);
    SyncStatus unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new SyncStatus();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (SyncStatus) cachedObject.b;
      }
      unmanagedObject = (SyncStatus) cachedObject.b;
      cachedObject.a = currentDepth;
    }
    // The cast requires realmObject to be a proxy; a plain SyncStatus here throws
    // ClassCastException.
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).b().e();
    unmanagedObject.realmSet$syncId(realmObject.realmGet$syncId());
    unmanagedObject.realmSet$completedDate(realmObject.realmGet$completedDate());
    unmanagedObject.realmSet$startDate(realmObject.realmGet$startDate());
    unmanagedObject.realmSet$page(realmObject.realmGet$page());
    unmanagedObject.realmSet$language(realmObject.realmGet$language());
    return unmanagedObject;
  }

  /**
   * The context must be filled before the constructor runs and is reset after it.
   */
  static b1_2 o(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.p.get();
    objectContext.g(realm, row, realm.B().f(SyncStatus.class), false, Collections.<String> emptyList());
    b1_2 obj = new b1_2();
    objectContext.a();
    return obj;
  }

  /**
   * Column keys for the five SyncStatus fields, looked up by name in the schema; e is the syncId
   * primary key.
   */
  static final class a_2 extends ColumnInfo {
    long e;
    long f;
    long g;
    long h;
    long i;

    a_2(OsSchemaInfo schemaInfo) {
      // 5 must match the number of columns registered below.
      super(5);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("SyncStatus");
      this.e = b("syncId", "syncId", objectSchemaInfo);
      this.f = b("completedDate", "completedDate", objectSchemaInfo);
      this.g = b("startDate", "startDate", objectSchemaInfo);
      this.h = b("page", "page", objectSchemaInfo);
      this.i = b("language", "language", objectSchemaInfo);
    }

    /**
     * Copies every column key. A field added to the model must also be added here, in the
     * constructor and in g().
     */
    @Override
    protected final void c(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final a_2 src = (a_2) rawSrc;
      final a_2 dst = (a_2) rawDst;
      dst.e = src.e;
      dst.f = src.f;
      dst.g = src.g;
      dst.h = src.h;
      dst.i = src.i;
    }
  }

  /**
   * syncId is a nullable string primary key, the three integers are required, and language is an
   * optional string. The count 5 matches the properties added.
   */
  private static final OsObjectSchemaInfo g() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SyncStatus", false, 5, 0);
    builder.c("", "syncId", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.c("", "completedDate", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.c("", "startDate", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.c("", "page", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.c("", "language", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    return builder.d();
  }
}
