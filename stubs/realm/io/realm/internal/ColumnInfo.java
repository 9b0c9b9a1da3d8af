// Compile-only stand-in for a Realm internal (stubs/realm): the first commit's decompiled io/realm files (model
// proxies, RealmAny and list operators) call it; no job reaches it, since the in-memory Realm never makes a proxy.
// Members are named as those files call them: the real name, and the shortened (R8) one where a file uses that,
// marked with the real name it stands for.
package io.realm.internal;

/** The column keys of one model class; each proxy's subclass holds one field per column. */
public abstract class ColumnInfo {
    protected ColumnInfo(int mapSize) {
    }

    protected final long addColumnDetails(String javaName, String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        throw new UnsupportedOperationException("Realm's native schema is not available here");
    }

    /** addColumnDetails */
    protected final long b(String javaName, String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        throw new UnsupportedOperationException("Realm's native schema is not available here");
    }

    /** addBacklinkDetails: a computed column of objects linking here */
    protected final void a(OsSchemaInfo schemaInfo, String javaName, String sourceClassName, String sourceFieldName) {
        throw new UnsupportedOperationException("Realm's native schema is not available here");
    }

    /** Copies the column keys of src into dst; a subclass overrides this or c. */
    protected void copy(ColumnInfo src, ColumnInfo dst) {
        throw new UnsupportedOperationException();
    }

    /** copy */
    protected void c(ColumnInfo src, ColumnInfo dst) {
        copy(src, dst);
    }
}
