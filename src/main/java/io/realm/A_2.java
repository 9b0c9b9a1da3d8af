package io.realm;

import io.realm.internal.Table;

import java.util.Locale;

class A_2 extends RealmSchema {
    A_2(BaseRealm realm) {
        super(realm, null);
    }

    @Override
    public RealmObjectSchema c(String className) {
        b(className, "Null or empty class names are not allowed");
        String internalTableName = Table.w(className);
        // The length check runs before createTable, so an over-long name leaves no table behind.
        if (className.length() > Table.j) {
            throw new IllegalArgumentException(String.format(Locale.US, "Class name is too long. Limit is %1$d characters: %2$s", Table.j, className.length()));
        }
        Table table = f.D().createTable(internalTableName);
        return new MutableRealmObjectSchema(f, this, table);
    }

    @Override
    public RealmObjectSchema e(String className) {
        b(className, "Null or empty class names are not allowed");
        String internalTableName = Table.w(className);
        // A class with no table gives null rather than an exception, so callers must check.
        if (!f.D().hasTable(internalTableName)) {
            return null;
        }
        Table table = f.D().getTable(internalTableName);
        return new MutableRealmObjectSchema(f, this, table);
    }
}
