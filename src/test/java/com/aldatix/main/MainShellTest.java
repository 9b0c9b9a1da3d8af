/*
 * Drives MainActivity through user flows with Robolectric against the server from
 * TestServer.get(), using the MainScreen helpers. Robolectric does not launch activities started
 * for result. Each flow reads the recorded intent with awaitStartedForResult, builds that activity
 * from it, drives it to finish, and hands its result back with returnResult. The static SERVER
 * field is initialised when the class loads, so before any test runs. State such as the selected
 * customer in Utils, the user's settings and the server's app settings is global, so tests that
 * change a server setting restore it.
 */
package com.aldatix.main;

import static com.aldatix.main.MainScreen.currentScreen;
import static com.aldatix.main.MainScreen.customerNames;
import static com.aldatix.main.MainScreen.pickCustomer;
import static com.aldatix.main.MainScreen.search;
import static com.aldatix.main.MainScreen.selectTab;
import static com.aldatix.testing.Screens.awaitStartedForResult;
import static com.aldatix.testing.Screens.idle;
import static com.aldatix.testing.Screens.returnResult;
import static com.aldatix.testing.Screens.withText;
import static com.aldatix.testing.TestServer.awaitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.aldatix.R;
import com.aldatix.libraries.ui.components.listItems.EdfSingleLineLayout;
import com.aldatix.main.activity.CustomerSelectionActivity;
import com.aldatix.main.activity.MainActivity;
import com.aldatix.main.activity.SyncActivity;
import com.aldatix.managers.TranslationManager;
import com.aldatix.shared.activities.BarcodeScannerActivity;
import com.aldatix.shared.activities.ModalActivity;
import com.aldatix.shared.utils.Utils;
import com.aldatix.start.NewLoginActivity;
import com.aldatix.testing.Screens;
import com.aldatix.testing.TestServer;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** The main screen: tabs and back, customer selection, More settings and re-sync, barcode scan, push messages, location tracking. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    /**
     * Initialised at class load so the server exists before MainActivity starts in any test.
     */
    private static final StubServer SERVER = TestServer.get();

    @Test
    public void tabsSwitchScreensAndBackReturnsToTheTabRoot() {
        MainActivity main = MainScreen.open();

        selectTab(main, R.id.categories);
        assertEquals(R.id.categoryFragment, currentScreen(main));
        selectTab(main, R.id.more);
        assertEquals(R.id.moreFragment, currentScreen(main));

        main.findViewById(R.id.layoutBtnPrivacyPolicy).performClick();
        idle();
        assertEquals(R.id.privacyView, currentScreen(main));

        // Back goes through the activity's back dispatcher, as a system back would.
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(R.id.moreFragment, currentScreen(main));
        // Back on a tab root stays there.
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(R.id.moreFragment, currentScreen(main));
    }

    @Test
    public void customerIsSelectedBySearchAndByBarcode() {
        // Built directly instead of through MainScreen.open so that the test can answer the
        // customer selection that MainActivity starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainScreen.signIn()).setup().get();
        IntentForResult first = awaitStartedForResult(main, CustomerSelectionActivity.class);
        ActivityController<CustomerSelectionActivity> bySearch = Robolectric.buildActivity(CustomerSelectionActivity.class, first.intent).setup();
        search(bySearch.get(), "hot bell");
        // Both typed words occur in "Hotel Bellevue", the only customer left in the list.
        assertEquals(List.of("Hotel Bellevue"), customerNames(bySearch.get()));
        pickCustomer(bySearch.get(), 0);
        // Close must come before returnResult: it waits until the selection activity finishes, so
        // the result it set is there to hand back.
        MainScreen.close(bySearch);
        returnResult(main, first, bySearch.get());
        // The picked row becomes the global current customer.
        assertEquals("C10002", Utils.Companion.getCustomer().getId());

        // The customer's name on the More screen opens the selection again, where a card is scanned.
        selectTab(main, R.id.more);
        main.findViewById(R.id.routeDetailsTitle).performClick();
        IntentForResult second = awaitStartedForResult(main, CustomerSelectionActivity.class);
        ActivityController<CustomerSelectionActivity> byBarcode = Robolectric.buildActivity(CustomerSelectionActivity.class, second.intent).setup();
        // The menu icon on the selection screen starts the barcode scanner for result.
        byBarcode.get().findViewById(R.id.menu_icon).performClick();
        IntentForResult scan = awaitStartedForResult(byBarcode.get(), BarcodeScannerActivity.class);
        ActivityController<BarcodeScannerActivity> scanner = Robolectric.buildActivity(BarcodeScannerActivity.class, scan.intent).setup();
        scanner.get().getBarcodeInput().setText("C10001");
        scanner.get().getOkButton().performClick();
        MainScreen.close(scanner);
        returnResult(byBarcode.get(), scan, scanner.get());
        // After the scanned code comes back, the list is narrowed to the customer with that code.
        assertEquals(List.of("City Kiosk"), customerNames(byBarcode.get()));
        pickCustomer(byBarcode.get(), 0);
        MainScreen.close(byBarcode);
        returnResult(main, second, byBarcode.get());

        assertEquals("C10001", Utils.Companion.getCustomer().getId());
        // The app bar button shows the new customer as id, then " - ", then the name.
        assertTrue(main.getAppBar().getCustomerSelectionButton().getText().toString().startsWith("C10001 - City Kiosk"));
    }

    @Test
    public void moreToggleIsKeptForTheUser() {
        MainActivity main = MainScreen.open();
        selectTab(main, R.id.more);
        EdfSingleLineLayout autoAdd = main.findViewById(R.id.layoutBtnAutoAddBasket);
        // The auto-add switch starts off for this user.
        assertFalse(autoAdd.getSwitch().isChecked());

        autoAdd.getSwitch().performClick();
        // One click stores the flag on the user in Utils.
        assertTrue(Utils.Companion.getUser1().getAutoAddItemToBasket());

        selectTab(main, R.id.categories);
        selectTab(main, R.id.more);
        // Leaving the tab and coming back shows the More screen again, and the switch is read back
        // as on.
        EdfSingleLineLayout reopened = main.findViewById(R.id.layoutBtnAutoAddBasket);
        assertTrue(reopened.getSwitch().isChecked());
    }

    @Test
    public void logoutAsksInWordsThenReturnsToTheLogin() {
        MainActivity main = MainScreen.open();
        selectTab(main, R.id.more);

        main.findViewById(R.id.layoutLogout).performClick();
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The confirmation text is looked up in the dialog, then the translated Yes button is
        // clicked.
        withText(dialog, "Are you sure you want to log out?");
        withText(dialog, TranslationManager.lookup("Yes")).performClick();

        Intent login = Screens.awaitStarted(main, NewLoginActivity.class);
        // The login screen is started with the LOGOUT extra set.
        assertTrue(login.getBooleanExtra("LOGOUT", false));
    }

    @Test
    public void resyncFromMoreSyncsAndReturnsToMore() {
        MainActivity main = MainScreen.open();
        selectTab(main, R.id.more);
        // Counts the sync check requests made before the click, since the shared server keeps
        // requests from earlier work.
        long checks = syncChecks();

        main.findViewById(R.id.layoutBtnCheckUpdates).performClick();
        IntentForResult started = awaitStartedForResult(main, SyncActivity.class);
        // MainActivity is expected to start the sync with request code 5; returnResult sends the
        // result back under the code in started.
        assertEquals(5, started.requestCode);
        // The sync screen finishes by itself, so it is run until finished instead of being driven
        // step by step.
        SyncActivity sync = MainScreen.runToFinish(SyncActivity.class, started.intent);
        returnResult(main, started, sync);

        // Exactly one more sync check reached the server.
        assertEquals(checks + 1, syncChecks());
        assertEquals(R.id.more, main.getNavView().getSelectedItemId());
        // After the sync returns, the More tab is still selected and its screen is shown.
        assertEquals(R.id.moreFragment, currentScreen(main));
    }

    @Test
    public void scannedBarcodeOpensItsItem() {
        MainActivity main = MainScreen.open();

        // A null argument here is enough to start the scanner for result.
        main.readBarcode(null);
        IntentForResult scan = awaitStartedForResult(main, BarcodeScannerActivity.class);
        ActivityController<BarcodeScannerActivity> scanner = Robolectric.buildActivity(BarcodeScannerActivity.class, scan.intent).setup();
        // Hands the scanner a code as if it had been read.
        scanner.get().deliver("4000000010001");
        MainScreen.close(scanner);
        returnResult(main, scan, scanner.get());

        Intent item = Screens.awaitStarted(main, ModalActivity.class);
        assertEquals("I1000", item.getStringExtra("itemId"));
        // The scanned code is expected to open item I1000 in a modal screen of type 3.
        assertEquals(3, item.getIntExtra("modalType", 0));

        // The item's screen keeps its item when the system recreates it (e.g. after a rotation).
        ActivityController<ModalActivity> modal = Robolectric.buildActivity(ModalActivity.class, item).setup();
        modal.recreate();
        idle();
        // isShown requires the view and all its ancestors to be visible, so a hidden copy of the
        // name would not pass.
        assertTrue(Screens.all(modal.get().getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(v -> v.isShown() && v.getText().toString().equals("Cola 0.33 l can")));
    }

    @Test
    public void receivedNotificationIsShown() {
        MainActivity main = MainScreen.open();
        // The device registered for pushes with the notification service.
        awaitUntil(() -> !SERVER.posted("notificationRegistrations").isEmpty());

        // A notification with an empty title and only a body.
        RemoteMessage message = new RemoteMessage.Builder("hub").setNotification("", "Your route for today has changed").build();
        FirebaseMessaging.getInstance().deliver(main, message);
        // Idling lets the app build and show the dialog for the message.
        idle();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(shown);
        assertTrue(shown.isShowing());
        assertTrue(Screens.all(shown.getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(v -> v.getText().toString().equals("Your route for today has changed")));
    }

    @Test
    public void locationTrackingSendsAFix() {
        // A location frequency of 60 is set only for this test; the finally block puts it back to
        // 0 so that later tests on the shared server do not pick it up.
        SERVER.setAppSetting("locationFrequency", 60);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Permissions and the GPS provider are set before the main screen opens, so they are
            // in place when the app starts tracking.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            // Baseline count: earlier work may already have posted locations, so the first new
            // entry is at index sent.
            int sent = SERVER.posted("locations").size();

            MainScreen.open();
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(52.5321);
            fix.setLongitude(13.3849);
            fix.setTime(System.currentTimeMillis());
            // Feeds the fix to the shadowed location manager as if GPS had reported it.
            shadowOf(locations).simulateLocation(fix);

            awaitUntil(() -> SERVER.posted("locations").size() > sent);
            JsonObject log = SERVER.posted("locations").get(sent);
            assertEquals(52.5321, log.get("lat").getAsDouble(), 1e-9);
            assertEquals(13.3849, log.get("lon").getAsDouble(), 1e-9);
            // The posted location is tagged with the signed-in user's name.
            assertEquals("sales", log.get("_username").getAsString());
        } finally {
            SERVER.setAppSetting("locationFrequency", 0);
        }
    }

    private static long syncChecks() {
        // Counts the recorded requests whose text starts with the sync check path.
        return SERVER.requests().stream().filter(r -> r.startsWith("GET api/Sync/check")).count();
    }
}
