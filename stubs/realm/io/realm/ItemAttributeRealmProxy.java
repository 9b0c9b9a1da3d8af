// Compile-only stand-in (stubs/realm) for the Realm proxy of ItemAttribute that Realm's annotation processor would
// generate: the first commit's decompiled proxies call its static helpers, but its own source is not in the first
// commit. No job reaches it, since the in-memory Realm never makes a proxy.
package io.realm;

import android.util.JsonReader;

import com.aldatix.models.ItemAttribute;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import io.realm.internal.ColumnInfo;

public class ItemAttributeRealmProxy {
    private ItemAttributeRealmProxy() {
    }

    private static UnsupportedOperationException native_() {
        return new UnsupportedOperationException("Realm's native objects are not available here");
    }

    static final class ItemAttributeColumnInfo extends ColumnInfo {
        private ItemAttributeColumnInfo() {
            super(0);
        }
    }

    public static ItemAttribute copyOrUpdate(Realm realm, ItemAttributeColumnInfo columnInfo, ItemAttribute object, boolean update, Map cache, Set flags) {
        throw native_();
    }

    public static ItemAttribute createDetachedCopy(ItemAttribute realmObject, int currentDepth, int maxDepth, Map cache) {
        throw native_();
    }

    public static ItemAttribute createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        throw native_();
    }

    public static ItemAttribute createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        throw native_();
    }

    public static long insert(Realm realm, ItemAttribute object, Map cache) {
        throw native_();
    }

    public static long insertOrUpdate(Realm realm, ItemAttribute object, Map cache) {
        throw native_();
    }
}
