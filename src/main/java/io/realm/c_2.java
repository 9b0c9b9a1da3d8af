package io.realm;

import io.realm.internal.core.NativeRealmAny;

import java.util.Arrays;

/**
 * Value backed by binary data.
 */
final class c_2 extends I_2 {

    c_2(byte[] value) {
        super(value, N_2.a_2.BINARY);
    }

    @Override
    protected NativeRealmAny a() {
        return new NativeRealmAny((byte[]) g(byte[].class));
    }

    /**
     * Only another exact c_2 is equal. The byte arrays are compared element by element, not by
     * reference.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !c_2.class.equals(o.getClass())) return false;

        Q_2 other = (Q_2) o;
        byte[] otherBytes = (byte[]) other.g(byte[].class);

        return Arrays.equals((byte[]) g(byte[].class), otherBytes);
    }

    c_2(NativeRealmAny realmAny) {
        super(realmAny.asBinary(), N_2.a_2.BINARY, realmAny);
    }
}
