/*
 * Robolectric tests of the route tab. They cover the day's plan list and month calendar, check-in
 * and check-out, adding and editing a visit, the customer summary, the work day, and the map.
 * RouteScreen opens the tab and reads the server's route data through todaysLines, todaysLine and
 * workType. Every action is followed by awaitUntil or awaitWithLocation, which poll the server or
 * the views until the expected state shows. A visit counts as checked in or out when the line's
 * actual time field exists and is not JSON null.
 */
package com.aldatix.route;

import static com.aldatix.route.RouteScreen.SERVER;
import static com.aldatix.route.RouteScreen.awaitWithLocation;
import static com.aldatix.route.RouteScreen.firstNotVisited;
import static com.aldatix.route.RouteScreen.shows;
import static com.aldatix.route.RouteScreen.todaysLine;
import static com.aldatix.route.RouteScreen.todaysLines;
import static com.aldatix.route.RouteScreen.workType;
import static com.aldatix.testing.Screens.tap;
import static com.aldatix.testing.Screens.withText;
import static com.aldatix.testing.TestServer.awaitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.RouteFragmentBinding;
import com.aldatix.EdafApplication;
import com.aldatix.R;
import com.aldatix.libraries.ui.components.inputs.EdfBasicTextField;
import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel;
import com.aldatix.managers.TranslationManager;
import com.aldatix.models.Customer;
import com.aldatix.route.model.RouteLineResponse;
import com.aldatix.route.view_model.RouteFragmentViewModel;
import com.aldatix.shared.activities.ModalActivity;
import com.aldatix.shared.utils.Utils;
import com.aldatix.testing.Screens;
import com.aldatix.testing.TestServer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The route jobs of a sales person, from the route tab, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteJobsTest {

    @BeforeClass
    public static void startServer() {
        // Before the app starts, so that it is pointed at the stand-in server.
        TestServer.get();
    }

    /**
     * A field that is absent, or present but JSON null, both count as not checked in.
     */
    private static boolean checkedIn(JsonObject line) {
        return line.get("actualCheckInAt") != null && !line.get("actualCheckInAt").isJsonNull();
    }

    private static boolean checkedOut(JsonObject line) {
        return line.get("actualCheckOutAt") != null && !line.get("actualCheckOutAt").isJsonNull();
    }

    @Test
    public void theDaysPlanListsItsVisitsAndTheCalendarMarksDaysWithPlans() {
        RouteScreen screen = RouteScreen.open();
        screen.awaitPlanListed();

        // The listed and planned ids are compared as sets, so order and duplicates do not matter;
        // both sides use the id's string form.
        Set<String> listed = new HashSet<>();
        for (RouteLineResponse visit : screen.listedVisits()) listed.add(visit.getSystemId().toString());
        Set<String> planned = new HashSet<>();
        for (JsonObject line : todaysLines()) planned.add(line.get("systemId").getAsString());
        assertEquals(planned, listed);

        // The month's days that have a plan on the server: yesterday, today and the day after tomorrow.
        LocalDate today = LocalDate.now();
        Set<LocalDate> expected = new HashSet<>();
        // Only days of the current month can be marked, since the calendar covers one month. On
        // the 1st, yesterday falls in the previous month, so only today and the 3rd can be
        // expected; near a month's end, the day after tomorrow drops out the same way.
        for (LocalDate day : new LocalDate[]{today.minusDays(1), today, today.plusDays(2)}) {
            if (day.getMonth() == today.getMonth() && SERVER.routePlan("sales", day) != null) expected.add(day);
        }
        RouteFragmentViewModel model = screen.route().getBinding().getViewModel();
        // The month's plans arrive later, and the value stays null until they do.
        awaitUntil(() -> model.getMonthlyAvailablePlans().getValue() != null);
        Set<LocalDate> marked = new HashSet<>();
        for (RouteFragmentViewModel.MonthlyAvailablePlan plan : model.getMonthlyAvailablePlans().getValue()) {
            // Each Date becomes a local date in the device's zone, so it compares with the
            // LocalDate values above.
            for (Date d : plan.getData()) marked.add(d.toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
        }
        assertEquals(expected, marked);
    }

    @Test
    public void checkInThenCheckOutChangesTheVisitsStateOnTheServer() {
        RouteScreen screen = RouteScreen.open();
        screen.ensureWorkStarted();
        // A line with no visit yet, so both its check-in and its check-out have to happen in this
        // test.
        JsonObject line = firstNotVisited();
        String id = line.get("systemId").getAsString();

        screen.openVisit(id);
        awaitUntil(() -> shows(screen.screen(), TranslationManager.translate("CheckIn")));
        withText(screen.screen(), TranslationManager.translate("CheckIn")).performClick();
        // The server's line must get a check-in time but still no check-out time. The last posted
        // check-in must carry HERE_LAT as its latitude, within 1e-9.
        awaitWithLocation(() -> checkedIn(todaysLine(id)));
        assertFalse(checkedOut(todaysLine(id)));
        JsonObject checkIn = SERVER.posted("checkIns").get(SERVER.posted("checkIns").size() - 1);
        assertEquals(RouteScreen.HERE_LAT, checkIn.get("latitude").getAsDouble(), 1e-9);

        // After check-in, the visit screen offers CheckOut in place of CheckIn.
        awaitUntil(() -> shows(screen.screen(), TranslationManager.translate("CheckOut")));
        withText(screen.screen(), TranslationManager.translate("CheckOut")).performClick();
        awaitWithLocation(() -> checkedOut(todaysLine(id)));

        // The work day is ended at the end of the test, and the server's work type must reach 0.
        screen.back();
        screen.stopWork("End of work");
        awaitUntil(() -> workType() == 0);
    }

    @Test
    public void addAVisitAndEditIt() {
        RouteScreen screen = RouteScreen.open();
        screen.awaitPlanListed();
        // The line count before adding, so the new visit shows up as exactly one more line.
        int before = todaysLines().size();

        screen.route().getBinding().applyButton.performClick();
        awaitUntil(() -> screen.current() instanceof RouteAddVisitFragment);
        // The add-visit form's binding is taken from the root view of the screen now shown.
        RouteFragmentBinding form = DataBindingUtil.getBinding(screen.screen());
        // The customer field opens the customer search, where City Kiosk is picked.
        tap(form.inputCustomer.getEditText());
        // The customer search is a dialog fragment on the main activity's fragment manager;
        // findFirst().get() throws if it did not open.
        View search = screen.main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CustomerSelectionDialogFragment).findFirst().get().requireView();
        ((EdfInputWithoutLabel) search.findViewById(R.id.screen_search_input)).getEditText().setText("City");
        Screens.idle();
        GridView customers = search.findViewById(R.id.screen_search_grid);
        // The first search result's view is taken straight from the grid's adapter and its row is
        // clicked, which picks that customer for the form.
        customers.getAdapter().getView(0, null, customers).findViewById(R.id.rowView).performClick();
        Screens.idle();
        assertEquals("City Kiosk", form.inputCustomer.getText());
        pickTime(form.inputStartTime, 16, 0);
        pickTime(form.inputEndTime, 16, 45);
        type(screen, "Check the new display");
        tap(form.confirmButton);

        awaitUntil(() -> todaysLines().size() == before + 1);
        JsonObject added = null;
        // The new line is found by its description; if several lines match, the last one wins.
        for (JsonObject l : todaysLines()) if (l.get("description").getAsString().equals("Check the new display")) added = l;
        assertEquals("C10001", added.get("customerId").getAsString());
        // Picking customer C10001 must also fill in its contact, CT10001-1.
        assertEquals("CT10001-1", added.getAsJsonObject("contact").get("no").getAsString());
        long plannedOut = added.get("plannedCheckOutAt").getAsLong();

        String id = added.get("systemId").getAsString();
        screen.openVisit(id);
        // Edit on the visit screen reopens the same form, filled with this line.
        withText(screen.screen(), TranslationManager.translate("Edit")).performClick();
        awaitUntil(() -> screen.current() instanceof RouteAddVisitFragment);
        type(screen, "Check the new display and the prices");
        tap(((RouteFragmentBinding) DataBindingUtil.getBinding(screen.screen())).confirmButton);

        awaitUntil(() -> todaysLine(id).get("description").getAsString().equals("Check the new display and the prices"));
        // Still one line more than at the start: the edit changed the line in place and did not
        // add another.
        assertEquals(before + 1, todaysLines().size());
        // Editing keeps the planned end of the visit where it was.
        assertEquals(plannedOut, todaysLine(id).get("plannedCheckOutAt").getAsLong());
        List<JsonObject> visits = SERVER.posted("visits");
        // The last posted visit must point to this line; both ids are lowered first, so letter
        // case does not matter.
        assertEquals(id.toLowerCase(), visits.get(visits.size() - 1).get("routePlanLineId").getAsString().toLowerCase());
    }

    @Test
    public void customerInfoShowsTheSummaryAndTheLastOrder() {
        RouteScreen screen = RouteScreen.open();
        screen.awaitPlanListed();
        String hotel = null;
        // The id of today's line for customer C10002; if there are several, the last one wins.
        for (JsonObject l : todaysLines()) if (l.get("customerId").getAsString().equals("C10002")) hotel = l.get("systemId").getAsString();

        screen.openVisit(hotel);
        // The summary: the customer's name, and each label beside its own value.
        awaitUntil(() -> shows(screen.screen(), "HORECA"));
        assertTrue(shows(screen.screen(), "Hotel Bellevue"));
        // No view may show the text "null".
        assertFalse(shows(screen.screen(), "null"));
        Customer customer = Customer.Companion.getCustomer(EdafApplication.getRealm(), "C10002");
        // Each row must hold exactly its label and then its value, e.g. the Balance label beside
        // the customer's balance written with two digits.
        assertEquals(List.of(TranslationManager.lookup("Balance"), Utils.getMoneyWith2Digits(customer.getBalance())), row(screen, "Balance"));
        assertEquals(List.of(TranslationManager.lookup("CreditLimit"), Utils.getMoneyWith2Digits(customer.getCreditLimitLCY())), row(screen, "CreditLimit"));
        assertEquals(List.of(TranslationManager.lookup("PaymentTermsCode"), "30 DAYS"), row(screen, "PaymentTermsCode"));
        assertEquals(List.of(TranslationManager.lookup("PriceGroup"), "HORECA"), row(screen, "PriceGroup"));
        // The last order card: the order's date instead of "-".
        awaitUntil(() -> {
            for (android.widget.TextView t : Screens.all(screen.screen(), android.widget.TextView.class)) {
                if (t.isShown() && t.getText().toString().matches("\\d\\d/\\d\\d/\\d{4}")) return true;
            }
            return false;
        });
        assertTrue(shows(screen.screen(), TranslationManager.translate("LastOrder")));

        // A payment for the hotel opens its own screen, which keeps the hotel's open invoices when
        // the system recreates it (e.g. after a rotation).
        withText(screen.screen(), TranslationManager.lookup("Payment")).performClick();
        // The payment screen is built from the captured intent, and recreate takes it through
        // destroy and rebuild before its list is checked.
        ActivityController<ModalActivity> payment = Robolectric.buildActivity(ModalActivity.class,
                Screens.awaitStarted(screen.main, ModalActivity.class)).setup();
        payment.recreate();
        // Only the customer's own invoices may show after the rebuild: INV-1004 appears, INV-1001
        // does not.
        awaitUntil(() -> shows(payment.get().getWindow().getDecorView(), "#INV-1004"));
        assertFalse(shows(payment.get().getWindow().getDecorView(), "#INV-1001"));
    }

    @Test
    public void startWorkTakeABreakEndWorkChecksOutTheVisitsInProgress() {
        RouteScreen screen = RouteScreen.open();
        screen.ensureWorkStarted();
        JsonObject line = firstNotVisited();
        String id = line.get("systemId").getAsString();
        screen.openVisit(id);
        awaitUntil(() -> shows(screen.screen(), TranslationManager.translate("CheckIn")));
        withText(screen.screen(), TranslationManager.translate("CheckIn")).performClick();
        awaitWithLocation(() -> checkedIn(todaysLine(id)));
        // Back to the route list, where the work button is.
        screen.back();
        awaitUntil(() -> screen.current() instanceof RouteFragment);

        // Stopping with the break reason must give work type 2, and tapping the work button
        // resumes it to 1.
        screen.stopWork("Lunch break");
        awaitUntil(() -> workType() == 2);
        screen.tapWorkButton();
        awaitUntil(() -> workType() == 1);

        screen.stopWork("End of work");
        awaitUntil(() -> workType() == 0);
        // Ending the work day must also check out the visit that was still in progress.
        awaitWithLocation(() -> checkedOut(todaysLine(id)));

        List<String> actions = new ArrayList<>();
        for (JsonObject entry : SERVER.posted("timeEntries")) actions.add(entry.get("action").getAsString());
        // containsAll ignores order and any extra entries, such as those posted by earlier tests.
        assertTrue(actions.containsAll(List.of("start", "break", "resume", "end")));
    }

    @Test
    public void drawRouteDrawsAPolylineThroughTheVisits() {
        RouteScreen screen = RouteScreen.open();
        screen.awaitPlanListed();
        // The "MapView" link of the toggle row.
        screen.route().getBinding().toolbarBinding.toggleLayout.performClick();
        GoogleMap map = screen.map();
        int visits = todaysLines().size();
        // One marker per visit plus one for the user's own position.
        awaitWithLocation(() -> map.getMarkers().size() == visits + 1);

        // The content's add button draws the route on the map.
        screen.route().getBinding().contentBinding.addButton.performClick();
        awaitUntil(() -> map.getPolylines().size() == 1);
        List<LatLng> points = map.getPolylines().get(0).getPoints();
        // At least one point per visit plus the starting point; the line may hold more points in
        // between.
        assertTrue(points.size() >= visits + 1);
        // The route starts where the user stands.
        assertEquals(RouteScreen.HERE_LAT, points.get(0).latitude, 1e-5);
        assertEquals(RouteScreen.HERE_LNG, points.get(0).longitude, 1e-5);
    }

    @Test
    public void mapMarkersMatchTheVisits() {
        RouteScreen screen = RouteScreen.open();
        screen.awaitPlanListed();
        // The "MapView" link of the toggle row.
        screen.route().getBinding().toolbarBinding.toggleLayout.performClick();
        GoogleMap map = screen.map();
        List<JsonObject> lines = todaysLines();
        awaitWithLocation(() -> map.getMarkers().size() == lines.size() + 1);

        Set<String> expected = new HashSet<>();
        for (JsonObject l : lines) {
            JsonObject at = l.getAsJsonObject("addressCoordinate");
            // Each visit is keyed as lower-case id@latitude,longitude, so both the id and the
            // position must match the shown marker.
            expected.add(l.get("systemId").getAsString().toLowerCase() + "@" + at.get("latitude").getAsDouble() + "," + at.get("longitude").getAsDouble());
        }
        Set<String> shown = new HashSet<>();
        Marker user = null;
        for (Marker m : map.getMarkers()) {
            // The marker without a tag is taken as the user's; visit markers carry their
            // RouteLineResponse as the tag.
            if (m.getTag() == null) {
                user = m;
                continue;
            }
            RouteLineResponse visit = (RouteLineResponse) m.getTag();
            shown.add(visit.getSystemId().toString().toLowerCase() + "@" + m.getPosition().latitude + "," + m.getPosition().longitude);
        }
        assertEquals(expected, shown);
        // LatLng equality compares both coordinates exactly.
        assertEquals(new LatLng(RouteScreen.HERE_LAT, RouteScreen.HERE_LNG), user.getPosition());

        // Tapping a visit's pin opens its info window with the customer's name; "Info" opens the visit.
        Marker first = null;
        // The first marker that has a tag, skipping the user's marker.
        for (Marker m : map.getMarkers()) if (m.getTag() != null && first == null) first = m;
        // Clicking that marker must open its info window holding the visit customer's name.
        map.performMarkerClick(first);
        Screens.idle();
        RouteLineResponse visit = (RouteLineResponse) first.getTag();
        assertTrue(RouteScreen.holds(map.getInfoWindowView(), visit.getCustomer().getName()));
        withText(screen.screen(), TranslationManager.translate("Info")).performClick();
        // Info in the info window opens the customer info screen.
        awaitUntil(() -> screen.current() instanceof CustomerInfoFragment);
    }

    /** The texts of the summary's row whose label is the text of the key. */
    private static List<String> row(RouteScreen screen, String labelKey) {
        // The code climbs from the label to the nearest ancestor whose parent is a horizontal
        // LinearLayout. It then collects the text of every TextView in that parent, in the order
        // Screens.all returns them.
        View label = withText(screen.screen(), TranslationManager.lookup(labelKey));
        while (!(label.getParent() instanceof LinearLayout && ((LinearLayout) label.getParent()).getOrientation() == LinearLayout.HORIZONTAL)) {
            label = (View) label.getParent();
        }
        List<String> texts = new ArrayList<>();
        for (TextView t : Screens.all((View) label.getParent(), TextView.class)) texts.add(t.getText().toString());
        return texts;
    }

    /** Taps the time field and sets the clock of the dialog it opens. */
    private static void pickTime(EdfInputWithoutLabel field, int hour, int minute) {
        tap(field.getEditText());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's first TimePicker; setHour takes the hour in 24-hour form, e.g. 16 for 4 pm.
        TimePicker clock = Screens.all(dialog, TimePicker.class).get(0);
        clock.setHour(hour);
        clock.setMinute(minute);
        // OK is found through the same translation lookup the dialog uses.
        withText(dialog, TranslationManager.translate("OK")).performClick();
        Screens.idle();
    }

    /** Taps the form's description field and types the text. */
    private static void type(RouteScreen screen, String text) {
        // The form's first EdfBasicTextField is taken as the description field; it is tapped
        // before its text is set.
        EdfBasicTextField field = Screens.all(screen.screen(), EdfBasicTextField.class).get(0);
        tap(field.getEditText());
        field.getEditText().setText(text);
        Screens.idle();
    }
}
