/*
 * Wraps a java.util.UUID as a UUID RealmAny, built either from a native value read through asUUID
 * or from a Java UUID; createNativeRealmAny builds a new native holder on each call.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

import java.util.UUID;

final class UuidRealmAny extends PrimitiveRealmAnyOperator {

    UuidRealmAny(NativeRealmAny nativeRealmAny) {
        super(nativeRealmAny.asUUID(), RealmAny.Type.UUID, nativeRealmAny);
    }

    UuidRealmAny(UUID value) {
        super(value, RealmAny.Type.UUID);
    }

    @Override
    protected NativeRealmAny createNativeRealmAny() {
        NativeRealmAny nativeRealmAny = new NativeRealmAny(super.getValue(UUID.class));
        return nativeRealmAny;
    }
}
