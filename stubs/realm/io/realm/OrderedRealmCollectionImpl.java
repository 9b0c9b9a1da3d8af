// In-memory stand-in for Realm's native database (io.realm): what RealmResults, RealmList and
// snapshots share.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** A list view over data(); iterators walk a snapshot, so a loop may delete what it visits. */
abstract class OrderedRealmCollectionImpl<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    /** The elements as they are now. */
    abstract List<E> data();

    /** The Realm queries on this collection run in (null for an unmanaged RealmList). */
    abstract Realm realm();

    /** The element class. */
    abstract Class<?> clazz();

    /**
     * Empty in this base, so managed-only calls go ahead unless a subclass overrides it; Realm
     * throws on where() or deleteAllFromRealm() of an unmanaged RealmList.
     */
    void checkManaged() {
    }

    void removeForIterator(Object element) {
        throw new UnsupportedOperationException("This collection can't be modified through its iterator.");
    }

    @Override public E get(int location) { return data().get(location); }
    @Override public int size() { return data().size(); }

    @Override
    public Iterator<E> iterator() {
        Object[] snap = data().toArray();
        return new Iterator<>() {
            private int i;

            @Override
            public boolean hasNext() {
                return i < snap.length;
            }

            @SuppressWarnings("unchecked")
            @Override
            public E next() {
                if (i >= snap.length) throw new NoSuchElementException();
                return (E) snap[i++];
            }

            @Override
            public void remove() {
                if (i == 0) throw new IllegalStateException();
                removeForIterator(snap[i - 1]);
            }
        };
    }

    @Override
    public E first() {
        List<E> d = data();
        if (d.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return d.get(0);
    }

    @Override
    public E first(E defaultValue) {
        List<E> d = data();
        return d.isEmpty() ? defaultValue : d.get(0);
    }

    @Override
    public E last() {
        List<E> d = data();
        if (d.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return d.get(d.size() - 1);
    }

    @Override
    public E last(E defaultValue) {
        List<E> d = data();
        return d.isEmpty() ? defaultValue : d.get(d.size() - 1);
    }

    /** A live query over this collection's current elements. */
    @Override
    public RealmQuery<E> where() {
        checkManaged();
        return new RealmQuery<>(realm(), clazz(), this::data);
    }

    @Override public RealmResults<E> sort(String fieldName) { return where().sort(fieldName).findAll(); }
    @Override public RealmResults<E> sort(String fieldName, Sort sortOrder) { return where().sort(fieldName, sortOrder).findAll(); }
    @Override public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) { return where().sort(fieldName1, sortOrder1, fieldName2, sortOrder2).findAll(); }
    @Override public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) { return where().sort(fieldNames, sortOrders).findAll(); }
    @Override public Number sum(String fieldName) { return where().aggregate(data(), fieldName, "sum"); }
    @Override public Number max(String fieldName) { return where().aggregate(data(), fieldName, "max"); }
    @Override public Number min(String fieldName) { return where().aggregate(data(), fieldName, "min"); }
    @Override public double average(String fieldName) { return where().aggregate(data(), fieldName, "average").doubleValue(); }

    @Override
    public boolean deleteAllFromRealm() {
        checkManaged();
        List<E> d = new ArrayList<>(data());
        if (d.isEmpty()) return false;
        realm().checkOpen();
        return realm().store.delete(d);
    }

    @Override
    public void deleteFromRealm(int location) {
        checkManaged();
        E e = get(location);
        realm().checkOpen();
        realm().store.delete(Collections.singletonList(e));
    }

    @Override
    public OrderedRealmCollectionSnapshot<E> createSnapshot() {
        checkManaged();
        return new OrderedRealmCollectionSnapshot<>(realm(), clazz(), new ArrayList<>(data()));
    }

    @Override
    public boolean isValid() {
        Realm r = realm();
        return r == null || !r.isClosed();
    }

    /**
     * Fixed true in this base; Realm reports false for an unmanaged RealmList.
     */
    @Override public boolean isManaged() { return true; }
    /**
     * Always true here; in Realm an asynchronous query reports false until its results arrive, and
     * load() waits for them.
     */
    @Override public boolean isLoaded() { return true; }
    @Override public boolean load() { return true; }
}
