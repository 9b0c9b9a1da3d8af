/*
 * Holds a Realm object as the value of a RealmAny of type OBJECT, either wrapping a model the
 * caller passes in or loading one from the realm by the row key inside a NativeRealmAny.
 */
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.core.NativeRealmAny;

import java.util.Collections;

class c0_2 extends RealmAnyOperator {
    private final RealmModel d;
    private final Class c;

    c0_2(RealmModel value) {
        super(RealmAny.Type.OBJECT);
        this.d = value;
        // c keeps the runtime class, which for a managed object is the proxy class rather than the
        // model class.
        this.c = value.getClass();
    }

    c0_2(BaseRealm realm, NativeRealmAny nativeValue, Class cls) {
        super(RealmAny.Type.OBJECT, nativeValue);
        this.c = cls;
        this.d = h(realm, cls, nativeValue);
    }

    private static RealmModel h(BaseRealm realm, Class cls, NativeRealmAny nativeValue) {
        return realm.get(cls, nativeValue.getRealmModelRowKey(), false, Collections.<String>emptyList());
    }

    @Override
    protected NativeRealmAny createNativeRealmAny() {
        // Only a managed object, which is a RealmObjectProxy, can become a native value; a plain
        // model throws.
        if (d instanceof RealmObjectProxy) {
            return new NativeRealmAny((RealmObjectProxy) getValue(RealmObjectProxy.class));
        } else {
            throw new IllegalStateException("Native RealmAny instances only allow managed Realm objects or primitives");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !getClass().equals(obj.getClass())) {
            return false;
        }

        final c0_2 that = (c0_2) obj;
        // Equality follows the wrapped model's own equals.
        return (this.d == null) ? (that.d == null) : this.d.equals(that.d);
    }

    @Override
    @SuppressWarnings("unchecked")
    Class getTypedClass() {
        // A proxy class extends its model class, so a b1_2 maps back to SyncStatus here.
        if (RealmObjectProxy.class.isAssignableFrom(c)){
            return this.c.getSuperclass();
        }
        return this.c;
    }

    @Override
    @SuppressWarnings("unchecked")
    Object getValue(Class cls) {
        return cls.cast(d);
    }

    @Override
    public int hashCode() {
        return d.hashCode();
    }

    @Override
    public String toString() {
        return d.toString();
    }
}
