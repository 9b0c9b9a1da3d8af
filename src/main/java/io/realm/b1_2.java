/*
 * Maps one SyncStatus to a row of a Realm table and back. The proxy reads and writes each field
 * through the ProxyState in b, using the column keys held in an a_2, and refuses to change the
 * syncId primary key once built. The static methods bring data in: c, d and p copy or upsert an
 * object through OsObjectBuilder, h and i parse JSON, k and l insert and m and n insert-or-update
 * through native table calls, and f copies a managed row back into a plain object. A proxy can
 * only be built while BaseRealm.objectContext holds a realm, row and column info, which o, d and h
 * set just before each construction and clear just after.
 */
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

@SuppressWarnings("all")
public class b1_2 extends SyncStatus
    implements RealmObjectProxy, c1_2 {

  /**
   * Schema for the SyncStatus table, built once by g() when the class loads and handed out
   * unchanged by j().
   */
  private static final OsObjectSchemaInfo c = g();

  /**
   * Column keys for this proxy's realm, taken from the object context; every getter and setter
   * indexes the row with them.
   */
  private a_2 a;
  /**
   * Holds the realm and row this proxy is bound to; it stays null until realm$injectObjectContext
   * runs.
   */
  private ProxyState<SyncStatus> b;

  b1_2() {
    // b is assigned only in realm$injectObjectContext, so that method must already have run when
    // this line executes, or it throws NullPointerException.
    b.setConstructionFinished();
  }

  /**
   * Takes its realm, row and column keys from the context in BaseRealm.objectContext. It returns at once when
   * b is already set, so only the first call takes effect. o(), d() and h() fill that context just
   * before constructing a proxy and reset it just after.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.b != null) {
      return;
    }

    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    // The cast assumes the context was filled with a_2 column info, as o(), d() and h() do by
    // passing the SyncStatus column info.
    this.a = (a_2) context.getColumnInfo();
    this.b = new ProxyState<SyncStatus>(this);
    b.setRealm$realm(context.getRealm());
    b.setRow$realm(context.getRow());
    // o, d and h all pass false here, so the proxies they build drop any setter call made while
    // still under construction.
    b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    b.setExcludeFields$realm(context.getExcludeFields());
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$syncId() {
    // Each getter checks the realm's validity before the row is read, so a read through an invalid
    // realm fails here rather than in the native row access.
    b.getRealm$realm().checkIfValid();
    return (java.lang.String) b.getRow$realm().getString(a.e);
  }

  /**
   * When b.isUnderConstruction() holds, the call is ignored; otherwise it always throws, so syncId can never be
   * changed through a proxy. The plain SyncStatus objects built in i() and f() are not proxies and
   * use SyncStatus's own setter.
   */
  @Override
  public void realmSet$syncId(String value) {
    if (b.isUnderConstruction()) {
      // default value of the primary key field must not be used here.
      return;
    }
    b.getRealm$realm().checkIfValid();

    throw new io.realm.exceptions.RealmException("Primary key field 'syncId' cannot be changed after object was created.");
  }

  @SuppressWarnings("cast")
  @Override
  public long realmGet$completedDate() {
    b.getRealm$realm().checkIfValid();
    return (long) b.getRow$realm().getLong(a.f);
  }

  @Override
  public void realmSet$completedDate(long value) {
    // With b.isUnderConstruction() set, the value is written through the table only when b.getAcceptDefaultValue$realm() holds and is dropped
    // otherwise. The path below writes straight to the row.
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      row.getTable().setLong(a.f, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    b.getRow$realm().setLong(a.f, value);
  }

  @SuppressWarnings("cast")
  @Override
  public long realmGet$startDate() {
    b.getRealm$realm().checkIfValid();
    return (long) b.getRow$realm().getLong(a.g);
  }

  @Override
  public void realmSet$startDate(long value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      row.getTable().setLong(a.g, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    b.getRow$realm().setLong(a.g, value);
  }

  @SuppressWarnings("cast")
  @Override
  public int realmGet$page() {
    b.getRealm$realm().checkIfValid();
    // The column stores a long and the cast keeps only its low 32 bits, so a stored 4294967297
    // reads back as 1.
    return (int) b.getRow$realm().getLong(a.h);
  }

  @Override
  public void realmSet$page(int value) {
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      // The int is widened to long, because page is kept in an integer column just like the two
      // dates.
      row.getTable().setLong(a.h, row.getObjectKey(), value, true);
      return;
    }
    b.getRealm$realm().checkIfValid();
    b.getRow$realm().setLong(a.h, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$language() {
    b.getRealm$realm().checkIfValid();
    return (java.lang.String) b.getRow$realm().getString(a.i);
  }

  @Override
  public void realmSet$language(String value) {
    // language is nullable, so a null is written with setNull on both the construction path and
    // the normal path, never passed to setString.
    if (b.isUnderConstruction()) {
      if (!b.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = b.getRow$realm();
      if (value == null) {
        row.getTable().setNull(a.i, row.getObjectKey(), true);
      } else {
        row.getTable().setString(a.i, row.getObjectKey(), value, true);
      }
      return;
    }
    b.getRealm$realm().checkIfValid();
    if (value == null) {
      b.getRow$realm().setNull(a.i);
    } else {
      b.getRow$realm().setString(a.i, value);
    }
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // A proxy whose realm is closed or whose row is gone prints "Invalid object" without touching
    // the row.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // For syncId "a1" and a null language the result reads SyncStatus =
    // proxy[{syncId:a1},{completedDate:0},{startDate:0},{page:0},{language:null}].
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
  public ProxyState<?> realmGet$proxyState() {
    return b;
  }

  @Override
  public int hashCode() {
    // The hash uses the realm path, table name and object key, the same row identity that equals
    // compares, so equal proxies get equal hashes; version and frozen state are left out, which
    // only lets unequal proxies collide.
    String realmName = b.getRealm$realm().getPath();
    String tableName = b.getRow$realm().getTable().getName();
    long rowIndex = b.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The 64-bit key is folded into an int by XOR of its halves: a key of 5 adds 5, while a key of
    // 2^32 + 5 adds 1 ^ 5 = 4.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal only when they point at the same row of the same table, in realms with
   * the same path, the same isFrozen() result and the same version ID. Field values are never compared,
   * so two rows holding identical data are not equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    b1_2 aSyncStatus = (b1_2)o;

    BaseRealm otherRealm = aSyncStatus.b.getRealm$realm();
    BaseRealm realm = b.getRealm$realm();
    String path1 = realm.getPath();
    String path2 = otherRealm.getPath();
    if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
    if (realm.isFrozen() != otherRealm.isFrozen()) {
      return false;
    }

    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = b.getRow$realm().getTable().getName();
    String otherTableName = aSyncStatus.b.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (b.getRow$realm().getObjectKey() != aSyncStatus.b.getRow$realm().getObjectKey()) return false;

    return true;
  }

  /**
   * Creates a new row holding all five values of newObject, syncId included, and wraps it in a
   * proxy through o(). The source object is then cached to that proxy, so a later lookup of the
   * same source during this copy returns the proxy instead of making a second row.
   */
  public static SyncStatus c(Realm realm, a_2 columnInfo, SyncStatus newObject, boolean update,
      Map cache, Set flags) {
    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
    if (cachedRealmObject != null) {
      return (SyncStatus) cachedRealmObject;
    }

    Table table = realm.getTable(SyncStatus.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addString(columnInfo.e, newObject.realmGet$syncId());
    builder.addInteger(columnInfo.f, newObject.realmGet$completedDate());
    builder.addInteger(columnInfo.g, newObject.realmGet$startDate());
    builder.addInteger(columnInfo.h, newObject.realmGet$page());
    builder.addString(columnInfo.i, newObject.realmGet$language());

    b1_2 managedCopy = o(realm, builder.createNewObject());
    cache.put(newObject, managedCopy);
    return managedCopy;
  }

  /**
   * A non-frozen proxy that already belongs to a realm with this path is returned unchanged. A
   * proxy whose realm has a different threadId is rejected.
   */
  public static SyncStatus d(Realm realm, a_2 columnInfo, SyncStatus object, boolean update,
      Map cache, Set flags) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null) {
        final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps source objects to proxies already made during this copy, so an object reached
    // twice is copied only once.
    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
    if (cachedRealmObject != null) {
      return (SyncStatus) cachedRealmObject;
    }

    b1_2 realmObject = null;
    // With update set, a row already holding this syncId is reused: a proxy is built over it and p
    // overwrites its fields. When no such row exists, or update is clear, c creates a new row.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(SyncStatus.class);
      long pkColumnIndex = columnInfo.e;
      String value = object.realmGet$syncId();
      long rowIndex = Table.NO_MATCH;
      // A null syncId is a valid key here, so it is looked up with findFirstNull rather than
      // findFirstString.
      if (value == null) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, value);
      }
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new b1_2();
          // The proxy is cached before p writes, so the same source met again during this copy
          // maps to this row.
          cache.put(object, realmObject);
        } finally {
          // Clearing in finally resets the shared context even when construction throws, so a
          // later proxy cannot pick up this row.
          objectContext.clear();
        }
      }
    }

    return (canUpdate) ? p(realm, columnInfo, realmObject, object, cache, flags) : c(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Overwrites the existing row behind realmObject with all five values from newObject, syncId
   * included, through updateExistingTopLevelObject, and returns realmObject, not newObject.
   */
  static SyncStatus p(Realm realm,
      a_2 columnInfo, SyncStatus realmObject, SyncStatus newObject,
      Map cache, Set flags) {
    Table table = realm.getTable(SyncStatus.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addString(columnInfo.e, newObject.realmGet$syncId());

    builder.addInteger(columnInfo.f, newObject.realmGet$completedDate());
    builder.addInteger(columnInfo.g, newObject.realmGet$startDate());
    builder.addInteger(columnInfo.h, newObject.realmGet$page());
    builder.addString(columnInfo.i, newObject.realmGet$language());

    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * Builds or updates a managed SyncStatus from a JSONObject. Only keys present in json are
   * written, and absent fields keep what the row already holds. With update set and a row already
   * holding this syncId, that row is changed in place; otherwise a new row is created with the
   * key.
   */
  @SuppressWarnings("cast")
  public static SyncStatus h(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    final List<String> excludeFields = Collections.<String> emptyList();
    SyncStatus obj = null;
    if (update) {
      Table table = realm.getTable(SyncStatus.class);
      a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(SyncStatus.class);
      long pkColumnIndex = columnInfo.e;
      long rowIndex = Table.NO_MATCH;
      // org.json's isNull is also true when the key is absent, so with update set a JSON object
      // with no syncId looks up the row whose syncId is null.
      if (json.isNull("syncId")) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, json.getString("syncId"));
      }
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(SyncStatus.class), false, excludeFields);
          obj = new b1_2();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // This point is reached only when no existing row was taken, so a missing syncId throws
      // here, while an explicit JSON null creates a row with a null key.
      if (!json.has("syncId")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'syncId'.");
      }
      obj = json.isNull("syncId") ? (b1_2) realm.createObjectInternal(SyncStatus.class, null, true, excludeFields) : (b1_2) realm.createObjectInternal(SyncStatus.class, json.getString("syncId"), true, excludeFields);
    }

    // An explicit null for a non-nullable field throws, but only after the row has already been
    // found or created above.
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
   * Reads one JSON object into a plain SyncStatus and passes it to realm.copyToRealmOrUpdate. Unknown names are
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
          // obj is a plain SyncStatus, so these setters only fill its fields; nothing reaches the
          // realm until copyToRealmOrUpdate.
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
        // An unknown name has its whole value skipped, including nested objects and arrays, so the
        // loop stays on the next name.
        reader.skipValue();
      }
    }
    reader.endObject();
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'syncId'.");
    }
    return (SyncStatus) realm.copyToRealmOrUpdate(obj);
  }

  public static OsObjectSchemaInfo j() {
    return c;
  }

  /**
   * Each call builds a new a_2 by looking up the five column keys in schemaInfo.
   */
  public static a_2 e(OsSchemaInfo schemaInfo) {
    return new a_2(schemaInfo);
  }

  /**
   * Inserts object as a new row and returns its object key, writing through native table calls and
   * building no proxy. A non-frozen proxy already in a realm with this path is not copied, and its
   * existing key is returned instead.
   */
  public static long k(Realm realm, SyncStatus object, Map cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(SyncStatus.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(SyncStatus.class);
    long pkColumnIndex = columnInfo.e;
    String primaryKeyValue = object.realmGet$syncId();
    long rowIndex = Table.NO_MATCH;
    // A null syncId is searched with nativeFindFirstNull, so at most one row can hold the null
    // key.
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // A row is created only when no row has this syncId. For an existing row, Table.throwDuplicatePrimaryKeyException is called
    // with the key before any field is written.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The key is cached before the fields are written, so a caller walking a graph can map this
    // object to its row.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$completedDate(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$startDate(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$page(), false);
    // A null language is not written, which leaves that column of the new row as it was created.
    String realmGet$language = object.realmGet$language();
    if (realmGet$language != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$language, false);
    }
    return rowIndex;
  }

  /**
   * Runs k's insert over every object from the iterator, with the table, native pointer and column
   * info looked up only once. Objects already in cache, including repeats within the iterator, are
   * skipped, and a same-realm proxy is only cached with its existing key.
   */
  public static void l(Realm realm, Iterator objects,
      Map cache) {
    Table table = realm.getTable(SyncStatus.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(SyncStatus.class);
    long pkColumnIndex = columnInfo.e;
    SyncStatus object = null;
    while (objects.hasNext()) {
      object = (SyncStatus) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
          RealmObjectProxy proxy = (RealmObjectProxy) object;
          if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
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
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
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
   * Insert-or-update counterpart of k: a row already holding this syncId is reused and overwritten
   * instead of being treated as a duplicate, and its key is returned.
   */
  public static long m(Realm realm, SyncStatus object,
      Map cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(SyncStatus.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(SyncStatus.class);
    long pkColumnIndex = columnInfo.e;
    String primaryKeyValue = object.realmGet$syncId();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // Only a missing key creates a row; otherwise the found row is written over field by field.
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
   * Batch form of m over the iterator, with the same cache and same-realm rules as l, so an
   * existing row is overwritten instead of rejected.
   */
  public static void n(Realm realm, Iterator objects,
      Map cache) {
    Table table = realm.getTable(SyncStatus.class);
    long tableNativePtr = table.getNativePtr();
    a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(SyncStatus.class);
    long pkColumnIndex = columnInfo.e;
    SyncStatus object = null;
    while (objects.hasNext()) {
      object = (SyncStatus) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
          RealmObjectProxy proxy = (RealmObjectProxy) object;
          if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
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
   * Copies a managed row into a new plain SyncStatus, returning null past maxDepth or for null
   * input. cache maps each managed object to its copy and the shallowest depth it was seen at, so
   * an object reached more than once shares one copy.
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
      if (currentDepth >= cachedObject.minDepth) {
        return (SyncStatus) cachedObject.object;
      }
      unmanagedObject = (SyncStatus) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
    // unmanagedObject is a plain SyncStatus, so its own setter is used and the primary-key guard
    // in realmSet$syncId does not apply.
    unmanagedObject.realmSet$syncId(realmObject.realmGet$syncId());
    unmanagedObject.realmSet$completedDate(realmObject.realmGet$completedDate());
    unmanagedObject.realmSet$startDate(realmObject.realmGet$startDate());
    unmanagedObject.realmSet$page(realmObject.realmGet$page());
    unmanagedObject.realmSet$language(realmObject.realmGet$language());
    return unmanagedObject;
  }

  /**
   * Wraps an existing row in a new proxy. The context filled here is read by
   * realm$injectObjectContext while the proxy is built and cleared right after, so it must be set
   * immediately before new b1_2().
   */
  static b1_2 o(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(SyncStatus.class), false, Collections.<String> emptyList());
    b1_2 obj = new b1_2();
    objectContext.clear();
    return obj;
  }

  /**
   * Holds the column keys of the five SyncStatus columns, each looked up by name in the realm's
   * schema: e is syncId, f completedDate, g startDate, h page and i language.
   */
  static final class a_2 extends ColumnInfo {
    long e;
    long f;
    long g;
    long h;
    long i;

    a_2(OsSchemaInfo schemaInfo) {
      // 5 is the number of columns this class registers below.
      super(5);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SyncStatus");
      this.e = addColumnDetails("syncId", "syncId", objectSchemaInfo);
      this.f = addColumnDetails("completedDate", "completedDate", objectSchemaInfo);
      this.g = addColumnDetails("startDate", "startDate", objectSchemaInfo);
      this.h = addColumnDetails("page", "page", objectSchemaInfo);
      this.i = addColumnDetails("language", "language", objectSchemaInfo);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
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
   * Describes the SyncStatus table with five persisted properties and no computed ones: syncId is
   * a nullable string primary key, completedDate, startDate and page are required integers, and
   * language is a nullable string.
   */
  private static final OsObjectSchemaInfo g() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SyncStatus", false, 5, 0);
    builder.addPersistedProperty("", "syncId", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("", "completedDate", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("", "startDate", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("", "page", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("", "language", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    return builder.build();
  }
}
