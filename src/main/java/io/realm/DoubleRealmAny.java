/*
 * Wraps a Double as a DOUBLE RealmAny, built either from a native value read through asDouble or
 * from a Java Double; createNativeRealmAny builds a new native holder on each call.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

final class DoubleRealmAny extends PrimitiveRealmAnyOperator {

    DoubleRealmAny(NativeRealmAny nativeRealmAny) {
        super(nativeRealmAny.asDouble(), RealmAny.Type.DOUBLE, nativeRealmAny);
    }

    DoubleRealmAny(Double value) {
        super(value, RealmAny.Type.DOUBLE);
    }

    @Override
    protected NativeRealmAny createNativeRealmAny() {
        NativeRealmAny nativeRealmAny = new NativeRealmAny(super.getValue(Double.class));
        return nativeRealmAny;
    }
}
