/*
 * Wraps a String as a STRING RealmAny, built either from a native value read through asString or
 * from a Java String; createNativeRealmAny builds a new native holder on each call.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

final class StringRealmAny extends PrimitiveRealmAnyOperator {

    StringRealmAny(NativeRealmAny nativeRealmAny) {
        super(nativeRealmAny.asString(), RealmAny.Type.STRING, nativeRealmAny);
    }

    StringRealmAny(String value) {
        super(value, RealmAny.Type.STRING);
    }

    @Override
    protected NativeRealmAny createNativeRealmAny() {
        NativeRealmAny nativeRealmAny = new NativeRealmAny(super.getValue(String.class));
        return nativeRealmAny;
    }
}
