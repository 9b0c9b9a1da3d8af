// Compile-only stand-in for a Realm internal (stubs/realm): the first commit's decompiled io/realm files (model
// proxies, RealmAny and list operators) call it; no job reaches it, since the in-memory Realm never makes a proxy.
// Members carry Realm's real names.
package io.realm.internal.core;

import java.util.UUID;

import org.bson.types.Decimal128;
import org.bson.types.ObjectId;

import io.realm.internal.OsSharedRealm;
import io.realm.internal.RealmObjectProxy;

public class NativeRealmAny {
    private static UnsupportedOperationException native_() {
        return new UnsupportedOperationException("Realm's native values are not available here");
    }

    public NativeRealmAny() { throw native_(); }
    public NativeRealmAny(byte[] value) { throw native_(); }
    public NativeRealmAny(String value) { throw native_(); }
    public NativeRealmAny(Double value) { throw native_(); }
    public NativeRealmAny(UUID value) { throw native_(); }
    public NativeRealmAny(Decimal128 value) { throw native_(); }
    public NativeRealmAny(ObjectId value) { throw native_(); }
    public NativeRealmAny(RealmObjectProxy value) { throw native_(); }

    public byte[] asBinary() { throw native_(); }
    public String asString() { throw native_(); }
    public double asDouble() { throw native_(); }
    public UUID asUUID() { throw native_(); }
    public Decimal128 asDecimal128() { throw native_(); }
    public ObjectId asObjectId() { throw native_(); }
    public long getRealmModelRowKey() { throw native_(); }
    public String getRealmModelTableName(OsSharedRealm sharedRealm) { throw native_(); }
}
