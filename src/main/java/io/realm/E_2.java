/*
 * Wraps an ObjectId as a RealmAny of type OBJECT_ID, built either from a Java value or from a
 * native value read back.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

import org.bson.types.ObjectId;

final class E_2 extends PrimitiveRealmAnyOperator {

    E_2(ObjectId value) {
        super(value, RealmAny.Type.OBJECT_ID);
    }

    @Override
    protected NativeRealmAny createNativeRealmAny() {
        // Builds the native wrapper from the held ObjectId each time it is requested.
        return new NativeRealmAny((ObjectId) super.getValue(ObjectId.class));
    }

    E_2(NativeRealmAny nativeRealmAny) {
        super(nativeRealmAny.asObjectId(), RealmAny.Type.OBJECT_ID, nativeRealmAny);
    }

}
