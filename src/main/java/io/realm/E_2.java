package io.realm;

import io.realm.internal.core.NativeRealmAny;

import org.bson.types.ObjectId;

final class E_2 extends I_2 {

    E_2(ObjectId value) {
        super(value, N_2.a_2.OBJECT_ID);
    }

    @Override
    protected NativeRealmAny a() {
        // Each call builds a fresh NativeRealmAny from the held ObjectId.
        return new NativeRealmAny((ObjectId) super.g(ObjectId.class));
    }

    E_2(NativeRealmAny nativeRealmAny) {
        // Both the extracted ObjectId and the native value go to the superclass.
        super(nativeRealmAny.asObjectId(), N_2.a_2.OBJECT_ID, nativeRealmAny);
    }

}
