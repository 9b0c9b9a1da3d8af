package com.aldatix.main;

import static com.aldatix.testing.TestServer.awaitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.aldatix.EdafApplication;
import com.aldatix.R;
import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel;
import com.aldatix.main.activity.CustomerSelectionActivity;
import com.aldatix.main.activity.MainActivity;
import com.aldatix.main.activity.SyncActivity;
import com.aldatix.managers.TranslationManager;
import com.aldatix.start.NewLoginActivity;
import com.aldatix.testing.TestServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import stubs.server.StubServer;

/**
 * The steps a user takes to reach the main screen (log in as the sales person, sync, pick the
 * customer the main screen asks for) and to work on it, shared by the main screen's tests.
 */
final class MainScreen {
    /** The stand-in server; a test class names it in a static field so that it runs before the app starts. */
    static final StubServer SERVER = TestServer.get();

    private MainScreen() {}

    /** Logs in as the sales person and syncs; returns the intent the login screen opens the main screen with. */
    static Intent signIn() {
        try {
            String branch = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.branches)[0];
            String code = new JSONObject(branch).getString("code");
            EdafApplication.getGlobals().putString("_BranchCode", code);
            EdafApplication.getGlobals().putString("_AppCode", code);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        ActivityController<NewLoginActivity> loginScreen = Robolectric.buildActivity(NewLoginActivity.class).setup();
        NewLoginActivity login = loginScreen.get();
        View screen = login.getWindow().getDecorView();
        input(screen, TranslationManager.lookup("Username")).getEditText().setText("sales");
        input(screen, TranslationManager.lookup("Password")).getEditText().setText("sales123");
        withText(screen, TranslationManager.lookup("Login")).performClick();

        IntentForResult started = awaitStartedForResult(login, SyncActivity.class);
        SyncActivity sync = runToFinish(SyncActivity.class, started.intent);
        returnResult(login, started, sync);
        Intent main = awaitStarted(login, MainActivity.class);
        // The login screen stays below the main screen, stopped.
        loginScreen.pause().stop();
        return main;
    }

    /** Signs in and opens the main screen; the customer selection it starts is answered with "Corner Market". */
    static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn()).setup().get();
        IntentForResult selection = awaitStartedForResult(main, CustomerSelectionActivity.class);
        ActivityController<CustomerSelectionActivity> screen = Robolectric.buildActivity(CustomerSelectionActivity.class, selection.intent).setup();
        search(screen.get(), "Corner");
        pickCustomer(screen.get(), 0);
        close(screen);
        returnResult(main, selection, screen.get());
        return main;
    }

    /** Runs a screen that finishes by itself (e.g. the sync) until it has finished and is gone. */
    static <T extends Activity> T runToFinish(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        close(screen);
        return screen.get();
    }

    /** Waits until the screen finishes, then lets it go as Android does (paused, stopped, destroyed). */
    static void close(ActivityController<? extends Activity> screen) {
        awaitUntil(screen.get()::isFinishing);
        screen.pause().stop().destroy();
    }

    static void search(CustomerSelectionActivity customers, String text) {
        ((EdfInputWithoutLabel) customers.findViewById(R.id.edtSearch)).getEditText().setText(text);
        idle();
    }

    /** The customer names the list shows. */
    static List<String> customerNames(CustomerSelectionActivity customers) {
        GridView list = customers.findViewById(R.id.listview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.nameTV)).getText().toString());
        }
        return names;
    }

    static void pickCustomer(CustomerSelectionActivity customers, int position) {
        GridView list = customers.findViewById(R.id.listview);
        list.getAdapter().getView(position, null, list).findViewById(R.id.rowView).performClick();
        idle();
    }

    static NavController nav(MainActivity main) {
        return Navigation.findNavController(main, R.id.mainSlaveNavHostFragment);
    }

    static int currentScreen(MainActivity main) {
        return nav(main).getCurrentDestination().getId();
    }

    static void selectTab(MainActivity main, int tab) {
        main.getNavView().setSelectedItemId(tab);
        idle();
    }

    // ---- activities started for a result

    /** Waits until from has started expected for a result (earlier starts of other screens are passed over). */
    static IntentForResult awaitStartedForResult(Activity from, Class<? extends Activity> expected) {
        IntentForResult[] started = new IntentForResult[1];
        awaitUntil(() -> {
            IntentForResult next;
            while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
                if (isFor(next.intent, expected)) {
                    started[0] = next;
                    return true;
                }
            }
            return false;
        });
        return started[0];
    }

    /** Waits until from has started expected (earlier starts of other screens are passed over). */
    static Intent awaitStarted(Activity from, Class<? extends Activity> expected) {
        Intent[] started = new Intent[1];
        awaitUntil(() -> {
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (isFor(next, expected)) {
                    started[0] = next;
                    return true;
                }
            }
            return false;
        });
        return started[0];
    }

    private static boolean isFor(Intent intent, Class<? extends Activity> type) {
        return intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName());
    }

    static void returnResult(Activity from, IntentForResult started, Activity finished) {
        shadowOf(from).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- what the screen shows

    static TextView withText(View root, String text) {
        for (TextView v : all(root, TextView.class)) {
            if (v.isShown() && v.getText().toString().trim().equalsIgnoreCase(text)) return v;
        }
        throw new AssertionError("no view shows \"" + text + "\"");
    }

    static EdfInputWithoutLabel input(View root, String hint) {
        for (EdfInputWithoutLabel v : all(root, EdfInputWithoutLabel.class)) {
            CharSequence h = v.getEditText().getHint();
            if (h != null && h.toString().equalsIgnoreCase(hint)) return v;
        }
        throw new AssertionError("no input with the hint \"" + hint + "\"");
    }

    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> found) {
        if (type.isInstance(v)) found.add(type.cast(v));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), type, found);
        }
    }
}
