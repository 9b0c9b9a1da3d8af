// Compile-only stand-in for a Realm internal (stubs/realm): the first commit's decompiled io/realm files (model
// proxies, RealmAny and list operators) call it; no job reaches it, since the in-memory Realm never makes a proxy.
// Members are named as those files call them: the real name, and the shortened (R8) one where a file uses that,
// marked with the real name it stands for.
package io.realm;

import io.realm.internal.OsList;

/** Reads and writes the elements of a managed list of one value type. */
abstract class ManagedListOperator<T> {
    /** osList */
    protected final OsList b;

    ManagedListOperator(BaseRealm realm, OsList osList, Class<T> clazz) {
        throw new UnsupportedOperationException("Realm's native lists are not available here");
    }

    /** forRealmModel */
    abstract boolean g();
    /** get */
    abstract T h(int index);
    /** checkValidValue */
    protected abstract void e(Object value);
    /** appendValue */
    abstract void c(Object value);
    /** insertValue */
    abstract void l(int index, Object value);
    /** setValue */
    protected abstract void s(int index, Object value);
}
