// Compile-only stand-in for a Realm internal (stubs/realm): the first commit's decompiled io/realm files (model
// proxies, RealmAny and list operators) call it; no job reaches it, since the in-memory Realm never makes a proxy.
// Members carry Realm's real names.
package io.realm.internal;

/** The column keys of one model class; each proxy's subclass holds one field per column. */
public abstract class ColumnInfo {
    protected ColumnInfo(int mapSize) {
    }

    protected final long addColumnDetails(String javaName, String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        throw new UnsupportedOperationException("Realm's native schema is not available here");
    }

    /** A computed column of objects linking here. */
    protected final void addBacklinkDetails(OsSchemaInfo schemaInfo, String javaName, String sourceClassName, String sourceFieldName) {
        throw new UnsupportedOperationException("Realm's native schema is not available here");
    }

    /** Copies the column keys of src into dst; each subclass overrides it. */
    protected void copy(ColumnInfo src, ColumnInfo dst) {
        throw new UnsupportedOperationException();
    }
}
