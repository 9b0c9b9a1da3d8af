// Compile-only stand-in (stubs/realm) for the Realm proxy of Visual that Realm's annotation processor would
// generate: the first commit's decompiled proxies call its static helpers, but its own source is not in the first
// commit. No job reaches it, since the in-memory Realm never makes a proxy.
package io.realm;

import android.util.JsonReader;

import com.aldatix.models.Visual;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import io.realm.internal.ColumnInfo;

public class VisualRealmProxy {
    private VisualRealmProxy() {
    }

    private static UnsupportedOperationException native_() {
        return new UnsupportedOperationException("Realm's native objects are not available here");
    }

    static final class VisualColumnInfo extends ColumnInfo {
        private VisualColumnInfo() {
            super(0);
        }
    }

    public static Visual copyOrUpdate(Realm realm, VisualColumnInfo columnInfo, Visual object, boolean update, Map cache, Set flags) {
        throw native_();
    }

    public static Visual createDetachedCopy(Visual realmObject, int currentDepth, int maxDepth, Map cache) {
        throw native_();
    }

    public static Visual createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        throw native_();
    }

    public static Visual createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        throw native_();
    }

    public static long insert(Realm realm, Visual object, Map cache) {
        throw native_();
    }

    public static long insertOrUpdate(Realm realm, Visual object, Map cache) {
        throw native_();
    }
}
