/*
 * Drives the app's start screens under Robolectric against the stub server that TestServer shares
 * across the JVM. Each test fills inputs found by their translated hints and clicks buttons found
 * by their translated text. It then waits for the screen the login screen starts for a result,
 * builds that activity itself from the captured intent, runs it, and hands its result back with
 * returnResult, because Robolectric does not carry results between activities. The static SERVER
 * exposes issued codes, stored passwords, the request log and token revocation, and startServer
 * fills it before any test runs.
 */
package com.aldatix.start;

import static com.aldatix.testing.Screens.all;
import static com.aldatix.testing.Screens.awaitStarted;
import static com.aldatix.testing.Screens.input;
import static com.aldatix.testing.Screens.returnResult;
import static com.aldatix.testing.Screens.withText;
import static com.aldatix.testing.TestServer.awaitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.aldatix.EdafApplication;
import com.aldatix.R;
import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel;
import com.aldatix.main.activity.MainActivity;
import com.aldatix.main.activity.SyncActivity;
import com.aldatix.main.activity.VerificationActivity;
import com.aldatix.managers.TranslationManager;
import com.aldatix.models.Customer;
import com.aldatix.models.Item;
import com.aldatix.testing.Screens;
import com.aldatix.testing.TestServer;

import io.realm.Realm;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** The start of the app: login, two-factor code, password change and reset, sync, session end. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Holds the instance TestServer.get returns, which is the same object for every test class in
     * the JVM.
     */
    private static StubServer SERVER;

    /**
     * Runs before any test of the class, so TestServer.get has pointed the app's ConnectionManager
     * at the stub server before the first login request is sent.
     */
    @BeforeClass
    public static void startServer() {
        SERVER = TestServer.get();
    }

    @Test
    public void salesPersonLogsInSyncsAndReachesMain() {
        NewLoginActivity login = openLogin();
        logIn(login, "sales", "sales123");

        // SyncActivity is started for a result, so the test builds it from the captured intent and
        // must return its result to the login screen by hand.
        IntentForResult started = awaitStartedForResult(login, SyncActivity.class);
        SyncActivity sync = runToFinish(SyncActivity.class, started.intent);
        // Only after this RESULT_OK reaches the login screen through returnResult does it start
        // MainActivity, which the next wait expects.
        assertEquals(Activity.RESULT_OK, shadowOf(sync).getResultCode());
        returnResult(login, started, sync);

        awaitStarted(login, MainActivity.class);
        // The item and customer looked up here show that the sync stored the server's data;
        // closing in finally releases this thread's Realm even when an assertion fails.
        Realm realm = Realm.getDefaultInstance();
        try {
            assertNotNull(realm.where(Item.class).equalTo("id", "I1000").findFirst());
            assertNotNull(realm.where(Customer.class).equalTo("id", "C10000").findFirst());
        } finally {
            realm.close();
        }
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        NewLoginActivity login = openLogin();
        logIn(login, "sales", "not-the-password");

        // dialogText gives "" while no dialog shows, so the wait keeps polling until the server's
        // message appears or fails after 30 s.
        awaitUntil(() -> dialogText().contains("The username or password is not correct."));
        // Nothing started for a result means neither verification nor sync was opened.
        assertNull(shadowOf(login).getNextStartedActivityForResult());
        assertFalse(login.isFinishing());
    }

    @Test
    public void twoFactorCodeIsCheckedBeforeTheSync() {
        NewLoginActivity login = openLogin();
        logIn(login, "secure", "secure123");

        IntentForResult started = awaitStartedForResult(login, VerificationActivity.class);
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class, started.intent).setup().get();
        View screen = verification.getWindow().getDecorView();
        // The code the stub server issued for this user at login, so the test can type a known
        // right and a known wrong code.
        String issued = SERVER.lastAuthCode("secure");
        EdfInputWithoutLabel code = first(screen, EdfInputWithoutLabel.class);

        // Picks a wrong code that always differs from the issued one: "111111" when the issued
        // code is "000000", otherwise "000000"; an issued "482913" therefore gets "000000".
        code.getEditText().setText(issued.equals("000000") ? "111111" : "000000");
        withText(screen, TranslationManager.lookup("Verify")).performClick();
        awaitUntil(() -> dialogText().contains("The verification code is not correct."));
        assertFalse(verification.isFinishing());

        code.getEditText().setText(issued);
        withText(screen, TranslationManager.lookup("Verify")).performClick();
        // Finishing is the sign that the right code was accepted; a wrong one keeps the screen
        // open, as checked above.
        awaitUntil(verification::isFinishing);
        returnResult(login, started, verification);

        // Sync is started only after the verification result is handed back to the login screen.
        awaitStartedForResult(login, SyncActivity.class);
    }

    @Test
    public void firstLoginUserChangesThePassword() {
        NewLoginActivity login = openLogin();
        logIn(login, "newbie", "welcome1");

        IntentForResult started = awaitStartedForResult(login, ChangePasswordActivity.class);
        // The password typed at login travels to the change screen as "oldPass"; the reset path
        // below carries none.
        assertEquals("welcome1", started.intent.getStringExtra("oldPass"));
        // changePassword types the new password twice, presses Apply and waits for RESULT_OK.
        ChangePasswordActivity change = changePassword(started.intent, "newbie-2024");
        // The stub server's stored password proves the change reached the server, not only the
        // screen.
        assertEquals("newbie-2024", SERVER.password("newbie"));
        returnResult(login, started, change);

        awaitStartedForResult(login, SyncActivity.class);
    }

    @Test
    public void forgottenPasswordIsResetWithTheCode() {
        NewLoginActivity login = openLogin();
        withText(login.getWindow().getDecorView(), TranslationManager.lookup("ForgotPassword")).performClick();

        IntentForResult resetStarted = awaitStartedForResult(login, ResetPasswordActivity.class);
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, resetStarted.intent).setup().get();
        View resetScreen = reset.getWindow().getDecorView();
        input(resetScreen, TranslationManager.lookup("Username")).getEditText().setText("team");
        withText(resetScreen, TranslationManager.lookup("SendResetCode")).performClick();
        // The reset screen finishes once the code has been requested for user "team".
        awaitUntil(reset::isFinishing);
        returnResult(login, resetStarted, reset);

        IntentForResult verifyStarted = awaitStartedForResult(login, VerificationActivity.class);
        // The "parseForResetPass" extra marks this verification as part of the reset rather than
        // of a login.
        assertTrue(verifyStarted.intent.getBooleanExtra("parseForResetPass", false));
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class, verifyStarted.intent).setup().get();
        View verifyScreen = verification.getWindow().getDecorView();
        first(verifyScreen, EdfInputWithoutLabel.class).getEditText().setText(SERVER.lastAuthCode("team"));
        withText(verifyScreen, TranslationManager.lookup("Verify")).performClick();
        awaitUntil(verification::isFinishing);
        returnResult(login, verifyStarted, verification);

        IntentForResult changeStarted = awaitStartedForResult(login, ChangePasswordActivity.class);
        // No old password exists on the reset path, so the change screen gets none.
        assertNull(changeStarted.intent.getStringExtra("oldPass"));
        changePassword(changeStarted.intent, "team-reset-1");
        assertEquals("team-reset-1", SERVER.password("team"));
    }

    @Test
    public void rememberedUserIsLoggedInOnTheNextStart() {
        NewLoginActivity first = openLogin();
        logIn(first, "sales", "sales123");
        awaitStartedForResult(first, SyncActivity.class);
        // Counts login posts after the first sign-in, so the automatic login of the next start
        // shows as exactly one more.
        int logins = loginRequests();

        // Built directly, without openLogin and without typing, so only what the first login
        // remembered can start the sync.
        NewLoginActivity next = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        awaitStartedForResult(next, SyncActivity.class);
        assertEquals(logins + 1, loginRequests());
        // The username input is filled with the remembered user.
        assertEquals("sales", input(next.getWindow().getDecorView(), TranslationManager.lookup("Username")).getText());
    }

    @Test
    public void sessionEndedDuringSyncReturnsToLogin() {
        NewLoginActivity login = openLogin();
        logIn(login, "sales", "sales123");
        IntentForResult started = awaitStartedForResult(login, SyncActivity.class);

        // Tokens are revoked before the sync screen is built, so its requests are refused.
        SERVER.revokeAllTokens();
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, started.intent).setup().get();
        // The sync screen starts the login screen as a plain activity, not for a result, flagged
        // with "UNAUTHORIZED".
        Intent next = awaitStarted(sync, NewLoginActivity.class);
        assertTrue(next.getBooleanExtra("UNAUTHORIZED", false));

        // A login screen built from that intent shows the session-ended dialog.
        Robolectric.buildActivity(NewLoginActivity.class, next).setup();
        awaitUntil(() -> dialogText().contains(TranslationManager.lookup("SessionEndedPleaseLogin")));
    }

    @Test
    public void firstStartAsksForTheBranchAndTheLoginScreenShowsTheChoice() {
        // With the branch code emptied, setup of the login screen shows the branch choice, which
        // dialogText reads at once.
        EdafApplication.getGlobals().putString("_BranchCode", "");
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();

        String offered = dialogText();
        // The offered text is the failure message, so a missing branch shows what was listed.
        assertTrue(offered, offered.contains("Main office") && offered.contains("North branch"));
        Screens.chooseInDialog("North branch");

        // Choosing "North branch" stores its code "NORTH" in the globals.
        assertEquals("NORTH", EdafApplication.getGlobals().getString("_BranchCode", ""));
        // The button that changes the branch shows.
        withText(login.getWindow().getDecorView(), TranslationManager.lookup("ChangeBranch"));
        assertTrue(((TextView) login.findViewById(R.id.hintText)).getText().toString().contains("North branch"));
    }

    // ---- the user's steps

    /** The login screen, with the first branch of the app chosen on an earlier start. */
    private static NewLoginActivity openLogin() {
        // Screens.openLogin writes the code of the first entry of R.array.branches into
        // _BranchCode and _AppCode before building the activity.
        return Screens.openLogin().get();
    }

    /**
     * Only fills both inputs and clicks Login; callers wait for whatever screen follows.
     */
    private static void logIn(NewLoginActivity login, String username, String password) {
        View screen = login.getWindow().getDecorView();
        input(screen, TranslationManager.lookup("Username")).getEditText().setText(username);
        input(screen, TranslationManager.lookup("Password")).getEditText().setText(password);
        withText(screen, TranslationManager.lookup("Login")).performClick();
    }

    private static ChangePasswordActivity changePassword(Intent intent, String newPassword) {
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        View screen = change.getWindow().getDecorView();
        input(screen, TranslationManager.lookup("PasswordNew")).getEditText().setText(newPassword);
        input(screen, TranslationManager.lookup("PasswordAgain")).getEditText().setText(newPassword);
        withText(screen, TranslationManager.lookup("Apply")).performClick();
        awaitUntil(change::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        return change;
    }

    /**
     * Counts request log lines that begin with the login endpoint; a log holding two login posts
     * and one other request gives 2.
     */
    private static int loginRequests() {
        int n = 0;
        for (String r : SERVER.requests()) {
            if (r.startsWith("POST api/Account/v2/login")) n++;
        }
        return n;
    }

    // ---- activities started for a result

    private static IntentForResult awaitStartedForResult(Activity from, Class<? extends Activity> expected) {
        // A one-element array because the lambda cannot assign a local; the condition stores the
        // intent it takes.
        IntentForResult[] started = new IntentForResult[1];
        // Takes only the first intent started for a result and then checks its class, so an
        // earlier start of another screen fails the test instead of being passed over as in
        // Screens.awaitStartedForResult.
        awaitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
        assertEquals(expected.getName(), started[0].intent.getComponent().getClassName());
        return started[0];
    }

    private static <T extends Activity> T runToFinish(Class<T> type, Intent intent) {
        // setup creates, starts and resumes the activity; the wait then runs the looper until it
        // calls finish.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        awaitUntil(activity::isFinishing);
        return activity;
    }

    // ---- what the screen shows

    private static String dialogText() {
        // The newest dialog; "" when there is none or it is no longer showing, so callers can poll
        // with contains.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return "";
        StringBuilder text = new StringBuilder();
        // Joins the text of every TextView in the dialog, one per line, so a message is found
        // whichever view holds it.
        for (TextView v : all(dialog.getWindow().getDecorView(), TextView.class)) text.append(v.getText()).append('\n');
        return text.toString();
    }

    private static <T extends View> T first(View root, Class<T> type) {
        List<T> found = all(root, type);
        // An AssertionError naming the type reads better in a failed test than an index error from
        // an empty list.
        if (found.isEmpty()) throw new AssertionError("no " + type.getSimpleName());
        return found.get(0);
    }
}
