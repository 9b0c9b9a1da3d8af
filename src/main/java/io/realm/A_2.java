/*
 * Schema that creates or looks up class tables through the realm's shared realm and wraps each
 * table in a MutableRealmObjectSchema.
 */
package io.realm;

import io.realm.internal.Table;

import java.util.Locale;

class A_2 extends RealmSchema {
    A_2(BaseRealm realm) {
        super(realm, null);
    }

    @Override
    public RealmObjectSchema create(String className) {
        checkNotEmpty(className, "Null or empty class names are not allowed");
        String internalTableName = Table.getTableNameForClass(className);
        // The length limit is checked on className after the internal table name is derived, so an
        // over-long name throws before any table is created.
        if (className.length() > Table.CLASS_NAME_MAX_LENGTH) {
            throw new IllegalArgumentException(String.format(Locale.US, "Class name is too long. Limit is %1$d characters: %2$s", Table.CLASS_NAME_MAX_LENGTH, className.length()));
        }
        Table table = realm.getSharedRealm().createTable(internalTableName);
        return new MutableRealmObjectSchema(realm, this, table);
    }

    @Override
    public RealmObjectSchema get(String className) {
        checkNotEmpty(className, "Null or empty class names are not allowed");
        String internalTableName = Table.getTableNameForClass(className);
        // An unknown class yields null rather than an exception, so callers of get must check the
        // result.
        if (!realm.getSharedRealm().hasTable(internalTableName)) {
            return null;
        }
        Table table = realm.getSharedRealm().getTable(internalTableName);
        return new MutableRealmObjectSchema(realm, this, table);
    }
}
