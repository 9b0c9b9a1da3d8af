// Compile-only stand-in for a Realm internal (stubs/realm): the first commit's decompiled io/realm files (model
// proxies, RealmAny and list operators) call it; no job reaches it, since the in-memory Realm never makes a proxy.
// Members carry Realm's real names.
package io.realm;

import io.realm.internal.core.NativeRealmAny;

/** A RealmAny value of one type; subclasses make the native value from it. */
abstract class RealmAnyOperator {
    RealmAnyOperator(RealmAny.Type type) {
        throw new UnsupportedOperationException("Realm's native values are not available here");
    }

    RealmAnyOperator(RealmAny.Type type, NativeRealmAny nativeRealmAny) {
        throw new UnsupportedOperationException("Realm's native values are not available here");
    }

    protected abstract NativeRealmAny createNativeRealmAny();

    Class getTypedClass() { throw new UnsupportedOperationException(); }

    <T> T getValue(Class<T> clazz) { throw new UnsupportedOperationException(); }
}
