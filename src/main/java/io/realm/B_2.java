/*
 * Represents the NULL RealmAny value: it yields null for any requested class, prints as "null" and
 * is backed by a default-constructed NativeRealmAny.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

final class B_2 extends RealmAnyOperator {

    B_2() {
        super(RealmAny.Type.NULL);
    }

    @Override
    protected NativeRealmAny createNativeRealmAny() {
        return new NativeRealmAny();
    }

    @Override
    public Object getValue(Class clazz) {
        return null;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return "null";
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        // Equality depends only on the exact class, so any two instances are equal, matching a
        // single null value.
        return B_2.class.equals(o.getClass());
    }

    B_2(NativeRealmAny nativeRealmAny) {
        super(RealmAny.Type.NULL, nativeRealmAny);
    }
}
