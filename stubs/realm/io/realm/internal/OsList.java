// Compile-only stand-in for a Realm internal (stubs/realm): the first commit's decompiled io/realm files (model
// proxies, RealmAny and list operators) call it; no job reaches it, since the in-memory Realm never makes a proxy.
// Members carry Realm's real names.
package io.realm.internal;

import java.util.UUID;

import org.bson.types.ObjectId;

public class OsList {
    private static UnsupportedOperationException native_() {
        return new UnsupportedOperationException("Realm's native lists are not available here");
    }

    public OsList(Row row, long columnKey) { throw native_(); }

    public long size() { throw native_(); }
    public void removeAll() { throw native_(); }
    public void addRow(long rowKey) { throw native_(); }
    public void setRow(long pos, long rowKey) { throw native_(); }
    public Object getValue(long pos) { throw native_(); }
    public void addString(String value) { throw native_(); }
    public void insertString(long pos, String value) { throw native_(); }
    public void setString(long pos, String value) { throw native_(); }
    public void addUUID(UUID value) { throw native_(); }
    public void insertUUID(long pos, UUID value) { throw native_(); }
    public void setUUID(long pos, UUID value) { throw native_(); }
    public void addObjectId(ObjectId value) { throw native_(); }
    public void insertObjectId(long pos, ObjectId value) { throw native_(); }
    public void setObjectId(long pos, ObjectId value) { throw native_(); }
}
