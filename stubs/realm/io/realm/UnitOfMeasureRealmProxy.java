// Compile-only stand-in (stubs/realm) for the Realm proxy of UnitOfMeasure that Realm's annotation processor would
// generate: the first commit's decompiled proxies call its static helpers, but its own source is not in the first
// commit. No job reaches it, since the in-memory Realm never makes a proxy.
package io.realm;

import android.util.JsonReader;

import com.aldatix.models.UnitOfMeasure;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import io.realm.internal.ColumnInfo;

public class UnitOfMeasureRealmProxy {
    private UnitOfMeasureRealmProxy() {
    }

    private static UnsupportedOperationException native_() {
        return new UnsupportedOperationException("Realm's native objects are not available here");
    }

    static final class UnitOfMeasureColumnInfo extends ColumnInfo {
        private UnitOfMeasureColumnInfo() {
            super(0);
        }
    }

    public static UnitOfMeasure copyOrUpdate(Realm realm, UnitOfMeasureColumnInfo columnInfo, UnitOfMeasure object, boolean update, Map cache, Set flags) {
        throw native_();
    }

    public static UnitOfMeasure createDetachedCopy(UnitOfMeasure realmObject, int currentDepth, int maxDepth, Map cache) {
        throw native_();
    }

    public static UnitOfMeasure createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        throw native_();
    }

    public static UnitOfMeasure createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        throw native_();
    }

    public static long insert(Realm realm, UnitOfMeasure object, Map cache) {
        throw native_();
    }

    public static long insertOrUpdate(Realm realm, UnitOfMeasure object, Map cache) {
        throw native_();
    }
}
