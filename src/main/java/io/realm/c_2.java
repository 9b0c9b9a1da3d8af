/*
 * Holds a byte array as a BINARY RealmAny value, builds a NativeRealmAny from it when asked, and
 * compares values by content.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

import java.util.Arrays;

/**
 * Value backed by binary data.
 */
final class c_2 extends PrimitiveRealmAnyOperator {

    c_2(byte[] value) {
        super(value, RealmAny.Type.BINARY);
    }

    @Override
    protected NativeRealmAny createNativeRealmAny() {
        return new NativeRealmAny((byte[]) getValue(byte[].class));
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another c_2 whose bytes match element by element, so two separate arrays
        // {1, 2} compare equal.
        if (o == null || !c_2.class.equals(o.getClass())) return false;

        RealmAnyOperator other = (RealmAnyOperator) o;
        byte[] otherBytes = (byte[]) other.getValue(byte[].class);

        return Arrays.equals((byte[]) getValue(byte[].class), otherBytes);
    }

    c_2(NativeRealmAny realmAny) {
        super(realmAny.asBinary(), RealmAny.Type.BINARY, realmAny);
    }
}
