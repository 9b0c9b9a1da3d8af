// Compile-only stand-in for a Realm internal (stubs/realm): the first commit's decompiled io/realm files (model
// proxies, RealmAny and list operators) call it; no job reaches it, since the in-memory Realm never makes a proxy.
// Members carry Realm's real names.
package io.realm.internal;

public interface Row {
    long getObjectKey();
    Table getTable();
    boolean isValid();

    boolean isNull(long columnKey);
    boolean isNullLink(long columnKey);
    void setNull(long columnKey);

    String getString(long columnKey);
    void setString(long columnKey, String value);
    long getLong(long columnKey);
    void setLong(long columnKey, long value);
    boolean getBoolean(long columnKey);
    void setBoolean(long columnKey, boolean value);
    double getDouble(long columnKey);
    void setDouble(long columnKey, double value);
    long getLink(long columnKey);
    void setLink(long columnKey, long value);
    void nullifyLink(long columnKey);
    OsList getModelList(long columnKey);
}
