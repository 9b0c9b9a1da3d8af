package com.aldatix.main;

import static com.aldatix.testing.Screens.idle;
import static com.aldatix.testing.TestServer.awaitUntil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.aldatix.R;
import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel;
import com.aldatix.main.activity.MainActivity;
import com.aldatix.main.activity.CustomerSelectionActivity;
import com.aldatix.testing.Screens;
import com.aldatix.testing.TestServer;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
        return Screens.signIn("sales", "sales123");
    }

    /** Signs in and opens the main screen; the customer selection it starts is answered with "Corner Market". */
    static MainActivity open() {
        return Screens.openMain("sales", "sales123");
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
}
