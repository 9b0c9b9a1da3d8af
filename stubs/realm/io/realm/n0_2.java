// Compile-only stand-in (stubs/realm) for the Realm proxy of Address that Realm's annotation processor would
// generate: the first commit's decompiled proxies call its static helpers, but its own source is not in the first
// commit. No job reaches it, since the in-memory Realm never makes a proxy.
// Named, like its callers, with the shortened (R8) names, each marked with the real one.
package io.realm;

import android.util.JsonReader;

import com.aldatix.models.Address;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import io.realm.internal.ColumnInfo;

public class n0_2 {
    private n0_2() {
    }

    private static UnsupportedOperationException native_() {
        return new UnsupportedOperationException("Realm's native objects are not available here");
    }

    static final class a_2 extends ColumnInfo {
        private a_2() {
            super(0);
        }
    }

    /** copyOrUpdate */
    public static Address d(Realm realm, a_2 columnInfo, Address object, boolean update, Map cache, Set flags) {
        throw native_();
    }

    /** createDetachedCopy */
    public static Address f(Address realmObject, int currentDepth, int maxDepth, Map cache) {
        throw native_();
    }

    /** createOrUpdateUsingJsonObject */
    public static Address h(Realm realm, JSONObject json, boolean update) throws JSONException {
        throw native_();
    }

    /** createUsingJsonStream */
    public static Address i(Realm realm, JsonReader reader) throws IOException {
        throw native_();
    }

    /** insert */
    public static long k(Realm realm, Address object, Map cache) {
        throw native_();
    }

    /** insertOrUpdate */
    public static long m(Realm realm, Address object, Map cache) {
        throw native_();
    }
}
