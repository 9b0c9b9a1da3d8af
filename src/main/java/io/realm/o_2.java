package io.realm;

import io.realm.internal.Table;
import io.realm.internal.core.NativeRealmAny;

// Value holding an object that is looked up by its table name and row key.
final class o_2 extends c0_2 {

    o_2(BaseRealm realm, NativeRealmAny nativeValue) {
        super(i(realm, nativeValue));
    }

    /**
     * Fetches through realm.get with the table name and row key held in nativeValue. getTypedClass() returns
     * DynamicRealmObject.class, the class passed here.
     */
    private static RealmModel i(BaseRealm realm, NativeRealmAny nativeValue) {
        return realm.get(
                DynamicRealmObject.class,
                Table.getClassNameForTable(nativeValue.getRealmModelTableName(realm.getSharedRealm())),
                nativeValue.getRealmModelRowKey());
    }

    @Override
    Class getTypedClass() {
        return DynamicRealmObject.class;
    }
}
