// Compile-only stand-in for a Realm internal (stubs/realm): the first commit's decompiled io/realm files (model
// proxies, RealmAny and list operators) call it; no job reaches it, since the in-memory Realm never makes a proxy.
// Members are named as those files call them: the real name, and the shortened (R8) one where a file uses that,
// marked with the real name it stands for.
package io.realm.internal;

import java.util.UUID;

import org.bson.types.ObjectId;

public class OsList {
    private static UnsupportedOperationException native_() {
        return new UnsupportedOperationException("Realm's native lists are not available here");
    }

    public OsList(Row row, long columnKey) { throw native_(); }

    public long size() { throw native_(); }
    /** size */
    public long Y() { throw native_(); }
    public void removeAll() { throw native_(); }
    /** removeAll */
    public void K() { throw native_(); }
    public void addRow(long rowKey) { throw native_(); }
    /** addRow */
    public void k(long rowKey) { throw native_(); }
    public void setRow(long pos, long rowKey) { throw native_(); }
    /** setRow */
    public void V(long pos, long rowKey) { throw native_(); }
    /** getValue */
    public Object t(long pos) { throw native_(); }
    /** addString */
    public void l(String value) { throw native_(); }
    /** insertString */
    public void F(long pos, String value) { throw native_(); }
    /** setString */
    public void W(long pos, String value) { throw native_(); }
    /** addUUID */
    public void m(UUID value) { throw native_(); }
    /** insertUUID */
    public void G(long pos, UUID value) { throw native_(); }
    /** setUUID */
    public void X(long pos, UUID value) { throw native_(); }
    /** addObjectId */
    public void i(ObjectId value) { throw native_(); }
    /** insertObjectId */
    public void C(long pos, ObjectId value) { throw native_(); }
    /** setObjectId */
    public void T(long pos, ObjectId value) { throw native_(); }
}
