// In-memory stand-in for Realm's native database (io.realm): live query results.
package io.realm;

import java.util.List;
import java.util.function.Supplier;

import io.realm.internal.Row;

/**
 * Results of a query. Like Realm's, they are live: after any change made through the store they
 * are evaluated again (objects deleted meanwhile drop out); iteration walks a snapshot.
 */
public class RealmResults<E> extends OrderedRealmCollectionImpl<E> {
    private final Realm realm;
    private final Class<?> clazz;
    private final Supplier<List<E>> query;
    /** For @LinkingObjects results: the object linked to. */
    private final Store.ObjState owner;
    private List<E> cache;
    private long cacheVersion;

    RealmResults(Realm realm, Class<?> clazz, Supplier<List<E>> query) { this(realm, clazz, query, null); }

    RealmResults(Realm realm, Class<?> clazz, Supplier<List<E>> query, Store.ObjState owner) {
        this.realm = realm;
        this.clazz = clazz;
        this.query = query;
        this.owner = owner;
    }

    @Override
    List<E> data() {
        long v = realm == null ? 0 : realm.store.version;
        if (cache == null || v != cacheVersion) {
            cache = query.get();
            cacheVersion = v;
        }
        return cache;
    }

    @Override Realm realm() { return owner != null ? owner.store.realmFor(owner) : realm; }
    @Override Class<?> clazz() { return clazz; }
    @Override public boolean isValid() { return super.isValid() && (owner == null || !owner.deleted); }
    public void setBoolean(String fieldName, boolean value) { setValue(fieldName, value); }
    public void setInt(String fieldName, int value) { setValue(fieldName, value); }
    public void setLong(String fieldName, long value) { setValue(fieldName, value); }

    private void setValue(String fieldName, Object value) {
        Meta.resolve(clazz, fieldName);
        Realm r = realm();
        r.checkOpen();
        r.store.setField(List.copyOf(data()), fieldName, value);
    }

    // ---- compile-only: called by the first commit's decompiled io/realm files (model proxies), which no job
    // reaches; package-private, so app code sees none of it.

    /** The objects of srcTableType whose srcFieldName links to row. */
    static <E extends RealmModel> RealmResults<E> createBacklinkResults(BaseRealm realm, Row row, Class<E> srcTableType, String srcFieldName) {
        throw new UnsupportedOperationException("Realm's native tables are not available here");
    }
}
