// Compile-only stand-in for a Realm internal (stubs/realm): the first commit's decompiled io/realm files (model
// proxies, RealmAny and list operators) call it; no job reaches it, since the in-memory Realm never makes a proxy.
// Members are named as those files call them: the real name, and the shortened (R8) one where a file uses that,
// marked with the real name it stands for.
package io.realm.internal;

public interface Row {
    long getObjectKey();
    /** getObjectKey */
    long J();
    Table getTable();
    /** getTable */
    Table c();
    boolean isValid();
    /** isValid */
    boolean y();

    boolean isNull(long columnKey);
    /** isNull */
    boolean o(long columnKey);
    boolean isNullLink(long columnKey);
    /** isNullLink */
    boolean v(long columnKey);
    void setNull(long columnKey);
    /** setNull */
    void w(long columnKey);

    String getString(long columnKey);
    /** getString */
    String C(long columnKey);
    void setString(long columnKey, String value);
    /** setString */
    void b(long columnKey, String value);
    long getLong(long columnKey);
    /** getLong */
    long j(long columnKey);
    void setLong(long columnKey, long value);
    /** setLong */
    void m(long columnKey, long value);
    boolean getBoolean(long columnKey);
    /** getBoolean */
    boolean i(long columnKey);
    void setBoolean(long columnKey, boolean value);
    /** setBoolean */
    void e(long columnKey, boolean value);
    double getDouble(long columnKey);
    /** getDouble */
    double z(long columnKey);
    void setDouble(long columnKey, double value);
    /** setDouble */
    void H(long columnKey, double value);
    long getLink(long columnKey);
    /** getLink */
    long A(long columnKey);
    void setLink(long columnKey, long value);
    /** setLink */
    void k(long columnKey, long value);
    void nullifyLink(long columnKey);
    /** nullifyLink */
    void p(long columnKey);
    OsList getModelList(long columnKey);
    /** getModelList */
    OsList l(long columnKey);
}
