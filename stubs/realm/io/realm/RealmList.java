// In-memory stand-in for Realm's native database (io.realm): list fields of models.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

import io.realm.internal.OsList;

/**
 * A list of objects or values. Unmanaged, it is a plain list. Managed (the list field of a stored
 * object), adding an unmanaged object stores a copy of it (copyToRealmOrUpdate when its class has
 * a primary key, else copyToRealm), changes need a write transaction, and objects deleted from
 * Realm drop out of it. Iteration walks a snapshot, so a loop may delete what it visits.
 */
public class RealmList<E> extends OrderedRealmCollectionImpl<E> implements RandomAccess {
    final ArrayList<E> items = new ArrayList<>();
    private Store store;
    private Object owner;
    private Meta.Prop prop;

    public RealmList() {
    }

    @SafeVarargs
    @SuppressWarnings("varargs")
    public RealmList(E... objects) {
        if (objects == null) throw new IllegalArgumentException("The objects argument cannot be null");
        items.addAll(Arrays.asList(objects));
    }

    void manage(Store store, Object owner, Meta.Prop prop) {
        this.store = store;
        this.owner = owner;
        this.prop = prop;
    }

    @Override List<E> data() { return items; }
    @Override Realm realm() { return store == null ? null : store.realmFor(Store.state(owner)); }
    @Override Class<?> clazz() { return prop == null ? null : prop.target; }

    @Override
    void checkManaged() {
        if (store == null) throw new UnsupportedOperationException("This method is only available in managed mode.");
    }

    @Override
    void removeForIterator(Object element) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == element) {
                remove(i);
                return;
            }
        }
    }

    @Override public boolean isManaged() { return store != null; }
    @Override public boolean isValid() { return store == null || !Store.state(owner).deleted; }

    @SuppressWarnings("unchecked")
    private E toManaged(E element) {
        store.checkWrite();
        return (E) store.toManaged(prop, element, realm());
    }

    @Override
    public void add(int location, E element) {
        if (store != null) element = toManaged(element);
        items.add(location, element);
        changed();
    }

    @Override
    public E set(int location, E element) {
        if (store != null) element = toManaged(element);
        E old = items.set(location, element);
        if (store != null) store.touched();
        return old;
    }

    @Override
    public E remove(int location) {
        if (store != null) store.checkWrite();
        E old = items.remove(location);
        changed();
        return old;
    }

    @Override
    public void clear() {
        if (store != null) store.checkWrite();
        items.clear();
        changed();
    }

    private void changed() {
        modCount++;
        if (store != null) store.touched();
    }

    // ---- compile-only: called by the first commit's decompiled io/realm files (model proxies), which no job
    // reaches; package-private, so app code sees none of it.

    /** The managed list of a proxy's list column. */
    RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        throw new UnsupportedOperationException("Realm's native lists are not available here");
    }

}
