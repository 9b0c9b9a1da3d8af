// Compile-only stand-in for a Realm internal (stubs/realm): the first commit's decompiled io/realm files (model
// proxies, RealmAny and list operators) call it; no job reaches it, since the in-memory Realm never makes a proxy.
// Members carry Realm's real names.
package io.realm.internal.objectstore;

import java.util.Set;

import io.realm.ImportFlag;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.Row;
import io.realm.internal.Table;

public class OsObjectBuilder {
    private static UnsupportedOperationException native_() {
        return new UnsupportedOperationException("Realm's native objects are not available here");
    }

    public OsObjectBuilder(Table table, Set<ImportFlag> flags) { throw native_(); }

    public void addString(long columnKey, String value) { throw native_(); }
    public void addBoolean(long columnKey, Boolean value) { throw native_(); }
    public void addDouble(long columnKey, Double value) { throw native_(); }
    public void addInteger(long columnKey, Integer value) { throw native_(); }
    public void addInteger(long columnKey, Long value) { throw native_(); }
    public void addNull(long columnKey) { throw native_(); }
    public void addObject(long columnKey, RealmModel value) { throw native_(); }
    public <T extends RealmModel> void addObjectList(long columnKey, RealmList<T> list) { throw native_(); }
    public Row createNewObject() { throw native_(); }
    public void updateExistingTopLevelObject() { throw native_(); }
}
