package com.aldatix.testing;

import static com.aldatix.testing.TestServer.awaitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.aldatix.EdafApplication;
import com.aldatix.R;
import com.aldatix.libraries.ui.components.dialogs.SelectionDialogView;
import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel;
import com.aldatix.main.activity.CustomerSelectionActivity;
import com.aldatix.main.activity.MainActivity;
import com.aldatix.main.activity.SyncActivity;
import com.aldatix.managers.TranslationManager;
import com.aldatix.start.NewLoginActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/**
 * The steps the job tests share: sign in and sync as a user of the stand-in server, open the main
 * screen (a sales person picks the customer "Corner Market" it asks for), wait for the screens the
 * app starts, and find views by what they show.
 */
public final class Screens {
    private Screens() {}

    /** Signs in and syncs; returns the intent the login screen opens the main screen with. */
    public static Intent signIn(String username, String password) {
        ActivityController<NewLoginActivity> loginScreen = openLogin();
        NewLoginActivity login = loginScreen.get();
        View screen = login.getWindow().getDecorView();
        input(screen, TranslationManager.lookup("Username")).getEditText().setText(username);
        input(screen, TranslationManager.lookup("Password")).getEditText().setText(password);
        withText(screen, TranslationManager.lookup("Login")).performClick();
        // The first sign-in of a test run also loads the app's classes, so it gets more time.
        awaitLong(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        IntentForResult started = awaitStartedForResult(login, SyncActivity.class);
        ActivityController<SyncActivity> sync = Robolectric.buildActivity(SyncActivity.class, started.intent).setup();
        awaitLong(sync.get()::isFinishing);
        sync.pause().stop().destroy();
        returnResult(login, started, sync.get());
        Intent main = awaitStarted(login, MainActivity.class);
        // The login screen stays below the main screen, stopped.
        loginScreen.pause().stop();
        return main;
    }

    /** The login screen, with the first branch of the app chosen on an earlier start. */
    public static ActivityController<NewLoginActivity> openLogin() {
        try {
            String branch = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.branches)[0];
            String code = new JSONObject(branch).getString("code");
            EdafApplication.getGlobals().putString("_BranchCode", code);
            EdafApplication.getGlobals().putString("_AppCode", code);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(NewLoginActivity.class).setup();
    }

    /** Signs in and opens the main screen; a sales person picks Corner Market in the customer selection it starts. */
    public static MainActivity openMain(String username, String password) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(username, password)).setup().get();
        if (username.equals("sales")) {
            pickCornerMarket(main);
        }
        return main;
    }

    /** Picks "Corner Market" in the customer selection that the screen has just started. */
    public static void pickCornerMarket(Activity from) {
        IntentForResult selection = awaitStartedForResult(from, CustomerSelectionActivity.class);
        ActivityController<CustomerSelectionActivity> customers = Robolectric.buildActivity(CustomerSelectionActivity.class, selection.intent).setup();
        ((EdfInputWithoutLabel) customers.get().findViewById(R.id.edtSearch)).getEditText().setText("Corner");
        idle();
        GridView list = customers.get().findViewById(R.id.listview);
        list.getAdapter().getView(0, null, list).findViewById(R.id.rowView).performClick();
        idle();
        awaitUntil(customers.get()::isFinishing);
        customers.pause().stop().destroy();
        returnResult(from, selection, customers.get());
    }

    /** The screen shown in the main screen's main area. */
    public static Fragment currentScreen(MainActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.mainSlaveNavHostFragment);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        if (shown != null) return shown;
        List<Fragment> all = host.getChildFragmentManager().getFragments();
        return all.get(all.size() - 1);
    }

    // ---- screens started from a screen

    /** Waits until from has started expected for a result (earlier starts of other screens are passed over). */
    public static IntentForResult awaitStartedForResult(Activity from, Class<? extends Activity> expected) {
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
    public static Intent awaitStarted(Activity from, Class<? extends Activity> expected) {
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

    public static void returnResult(Activity from, IntentForResult started, Activity finished) {
        shadowOf(from).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** As TestServer.awaitUntil, for up to 150 s. */
    public static void awaitLong(BooleanSupplier cond) {
        for (int i = 0; i < 5; i++) {
            try {
                awaitUntil(cond);
                return;
            } catch (AssertionError e) {
                if (i == 4) throw e;
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on the middle of the view, through its window (a view that has no size on the screen gets none). */
    public static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Picks the option in the choice dialog on top and presses its OK. */
    public static void chooseInDialog(String option) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (RadioButton b : all(root, RadioButton.class)) {
            if (b.getText().toString().equals(option)) b.performClick();
        }
        all(root, SelectionDialogView.class).get(0).getBtnOk().performClick();
        idle();
    }

    // ---- what the screen shows

    public static TextView withText(View root, String text) {
        for (TextView v : all(root, TextView.class)) {
            if (v.isShown() && v.getText().toString().trim().equalsIgnoreCase(text)) return v;
        }
        List<CharSequence> shown = new ArrayList<>();
        for (TextView v : all(root, TextView.class)) if (v.isShown()) shown.add(v.getText());
        throw new AssertionError("no view shows \"" + text + "\"; shown: " + shown);
    }

    public static EdfInputWithoutLabel input(View root, String hint) {
        for (EdfInputWithoutLabel v : all(root, EdfInputWithoutLabel.class)) {
            CharSequence h = v.getEditText().getHint();
            if (h != null && h.toString().equalsIgnoreCase(hint)) return v;
        }
        throw new AssertionError("no input with the hint \"" + hint + "\"");
    }

    public static <T extends View> List<T> all(View root, Class<T> type) {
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
