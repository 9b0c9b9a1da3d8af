// In-memory stand-in for Realm's native database (io.realm): the untyped Realm that migrations get.
// The in-memory store never migrates, so this only holds a schema and no objects.
package io.realm;

import java.io.Closeable;
import java.util.ArrayList;

public class DynamicRealm implements Closeable {
    private final RealmSchema schema = new RealmSchema();

    DynamicRealm() {
    }

    public RealmSchema getSchema() { return schema; }

    /** A query over the objects of a class by name; this Realm holds none. */
    public RealmQuery<DynamicRealmObject> where(String className) {
        if (schema.get(className) == null) throw new IllegalArgumentException("Class does not exist in the Realm: " + className);
        return new RealmQuery<>(null, DynamicRealmObject.class, ArrayList::new);
    }

    @Override
    public void close() {
    }
}
