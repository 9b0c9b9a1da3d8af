// In-memory stand-in for Realm's native database (io.realm): the class list a migration edits.
package io.realm;

import java.util.HashMap;
import java.util.Map;

import io.realm.internal.ColumnIndices;
import io.realm.internal.ColumnInfo;

public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    RealmSchema() {
    }

    /** The schema of a class, or null when there is none. */
    public RealmObjectSchema get(String className) { return classes.get(className); }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) throw new IllegalArgumentException("Class already exists: " + className);
        RealmObjectSchema s = new RealmObjectSchema(className);
        classes.put(className, s);
        return s;
    }

    // ---- compile-only: called by the first commit's decompiled io/realm files (model proxies), which no job
    // reaches; package-private, so app code sees none of it.

    /** The Realm of a native schema (none here). */
    BaseRealm realm;

    RealmSchema(BaseRealm realm, ColumnIndices columnIndices) {
        throw new UnsupportedOperationException("Realm's native schema is not available here");
    }

    static void checkNotEmpty(String str, String error) {
        if (str == null || str.isEmpty()) throw new IllegalArgumentException(error);
    }

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("Realm's native schema is not available here");
    }

}
