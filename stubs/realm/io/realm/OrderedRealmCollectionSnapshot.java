// In-memory stand-in for Realm's native database (io.realm): a fixed copy of a collection.
package io.realm;

import java.util.List;

/** The elements of a collection at one moment; deleted objects stay in it, invalid. */
public class OrderedRealmCollectionSnapshot<E> extends OrderedRealmCollectionImpl<E> {
    private final Realm realm;
    private final Class<?> clazz;
    private final List<E> elements;

    OrderedRealmCollectionSnapshot(Realm realm, Class<?> clazz, List<E> elements) {
        this.realm = realm;
        this.clazz = clazz;
        this.elements = elements;
    }

    @Override List<E> data() { return elements; }
    @Override Realm realm() { return realm; }
    @Override Class<?> clazz() { return clazz; }
}
