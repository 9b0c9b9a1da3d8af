package io.realm;

import io.realm.internal.core.NativeRealmAny;

import org.bson.types.Decimal128;

/**
 * RealmAny operator for DECIMAL128 values. Each call to createNativeRealmAny() creates a new NativeRealmAny instead
 * of reusing one.
 */
final class Decimal128RealmAny extends PrimitiveRealmAnyOperator {

    Decimal128RealmAny(NativeRealmAny nativeRealmAny) {
        super(nativeRealmAny.asDecimal128(), RealmAny.Type.DECIMAL128, nativeRealmAny);
    }

    Decimal128RealmAny(Decimal128 value) {
        super(value, RealmAny.Type.DECIMAL128);
    }

    @Override
    protected NativeRealmAny createNativeRealmAny() {
        NativeRealmAny nativeRealmAny = new NativeRealmAny(super.getValue(Decimal128.class));
        return nativeRealmAny;
    }
}
