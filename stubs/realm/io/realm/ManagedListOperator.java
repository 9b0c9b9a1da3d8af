// Compile-only stand-in for a Realm internal (stubs/realm): the first commit's decompiled io/realm files (model
// proxies, RealmAny and list operators) call it; no job reaches it, since the in-memory Realm never makes a proxy.
// Members carry Realm's real names.
package io.realm;

import io.realm.internal.OsList;

/** Reads and writes the elements of a managed list of one value type. */
abstract class ManagedListOperator<T> {
    protected final OsList osList;

    ManagedListOperator(BaseRealm realm, OsList osList, Class<T> clazz) {
        throw new UnsupportedOperationException("Realm's native lists are not available here");
    }

    abstract boolean forRealmModel();
    abstract T get(int index);
    protected abstract void checkValidValue(Object value);
    abstract void appendValue(Object value);
    abstract void insertValue(int index, Object value);
    protected abstract void setValue(int index, Object value);
}
