/*
 * Checks that ConnectionManager needs the access token from the login response to reach the
 * server, and that TranslationManager looks words up by the chosen language and falls back to the
 * key. @BeforeClass starts the shared server before any test in the class. Both tests change
 * static state (the access token, the language and the translation instance), and each test sets
 * what it needs first.
 */
package com.aldatix.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.aldatix.EdafApplication;
import com.aldatix.models.Translation;
import com.aldatix.testing.TestServer;
import com.android.volley.VolleyError;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server access layer and the translations that every screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class InfrastructureTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Test
    public void requestsWithoutTokenGet401AndTheLoginTokenOpensThem() throws Exception {
        // With no token, the server is expected to answer with 401, which arrives through the
        // error listener.
        ConnectionManager.setAccessToken(null);
        AtomicReference<VolleyError> error = new AtomicReference<>();
        ConnectionManager.get("Sync/check", response -> { }, error::set);
        // Calls return on a listener, so the test polls until one fires.
        TestServer.awaitUntil(() -> error.get() != null);
        assertEquals(401, error.get().networkResponse.statusCode);

        JSONObject credentials = new JSONObject().put("username", "sales").put("password", "sales123")
                .put("appType", "1").put("appCode", "MAIN");
        AtomicReference<JSONObject> login = new AtomicReference<>();
        ConnectionManager.post("Account/v2/login", credentials, login::set, e -> { });
        TestServer.awaitUntil(() -> login.get() != null);
        // The token is read from responseBody.loginInfo.accessToken in the login reply.
        String token = login.get().getJSONObject("responseBody").getJSONObject("loginInfo").getString("accessToken");
        ConnectionManager.setAccessToken(token);

        AtomicReference<JSONObject> check = new AtomicReference<>();
        ConnectionManager.get("Sync/check", check::set, e -> { });
        TestServer.awaitUntil(() -> check.get() != null);
        assertNotNull(check.get().get("responseBody"));
    }

    @Test
    public void translationsFollowTheLanguageAndFallBackToTheKey() {
        EdafApplication.setLanguage("I");
        // Clearing the instance makes the next getInstance build one for language I.
        TranslationManager.setInstance(null);
        assertEquals("Salva", TranslationManager.getInstance().lookup("Apply"));
        // A key with no translation comes back unchanged.
        assertEquals("NoSuchKey", TranslationManager.lookup("NoSuchKey"));

        // stored rows: the column of the language, else the key itself
        Realm.init(EdafApplication.getAppContext());
        // A separately named Realm, so that these rows do not mix with other data.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name("translations-test").build());
        realm.executeTransaction(r -> {
            Translation row = new Translation();
            row.setKeyName("Greeting");
            row.setI("Ciao");
            r.copyToRealm(row);
        });
        TranslationManager.populateFromRealm(realm);
        assertEquals("Ciao", TranslationManager.lookup("Greeting"));
        // XX has no column in the row, so the lookup falls back to the key.
        EdafApplication.setLanguage("XX");
        TranslationManager.populateFromRealm(realm);
        assertEquals("Greeting", TranslationManager.lookup("Greeting"));
        realm.close();
    }
}
