// In-memory stand-in for Realm's native database (io.realm): the ordered collections (RealmResults,
// RealmList, snapshots).
package io.realm;

import java.util.List;

/**
 * Extends only List and declares the members of Realm's RealmCollection itself;
 * deleteFirstFromRealm and deleteLastFromRealm, which Realm has, are absent.
 */
public interface OrderedRealmCollection<E> extends List<E> {
    E first();
    E first(E defaultValue);
    E last();
    E last(E defaultValue);
    RealmResults<E> sort(String fieldName);
    RealmResults<E> sort(String fieldName, Sort sortOrder);
    RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2);
    RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders);
    void deleteFromRealm(int location);
    boolean deleteAllFromRealm();
    OrderedRealmCollectionSnapshot<E> createSnapshot();
    RealmQuery<E> where();
    Number sum(String fieldName);
    Number max(String fieldName);
    Number min(String fieldName);
    double average(String fieldName);
    boolean isValid();
    boolean isManaged();
    boolean isLoaded();
    boolean load();
}
