package com.aldatix.route;

import static com.aldatix.route.RouteScreen.SERVER;
import static com.aldatix.route.RouteScreen.awaitWithLocation;
import static com.aldatix.route.RouteScreen.firstNotVisited;
import static com.aldatix.route.RouteScreen.shows;
import static com.aldatix.route.RouteScreen.todaysLine;
import static com.aldatix.route.RouteScreen.todaysLines;
import static com.aldatix.route.RouteScreen.workType;
import static com.aldatix.testing.Screens.withText;
import static com.aldatix.testing.TestServer.awaitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;

import com.aldatix.managers.TranslationManager;
import com.aldatix.route.model.RouteLineResponse;
import com.aldatix.route.view_model.RouteFragmentViewModel;
import com.aldatix.route.view_model.RouteVisitViewModel;
import com.aldatix.testing.Screens;
import com.aldatix.testing.TestServer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

        Set<String> listed = new HashSet<>();
        for (RouteLineResponse visit : screen.listedVisits()) listed.add(visit.getSystemId().toString());
        Set<String> planned = new HashSet<>();
        for (JsonObject line : todaysLines()) planned.add(line.get("systemId").getAsString());
        assertEquals(planned, listed);

        // The month's days that have a plan on the server: yesterday, today and the day after tomorrow.
        LocalDate today = LocalDate.now();
        Set<LocalDate> expected = new HashSet<>();
        for (LocalDate day : new LocalDate[]{today.minusDays(1), today, today.plusDays(2)}) {
            if (day.getMonth() == today.getMonth() && SERVER.routePlan("sales", day) != null) expected.add(day);
        }
        RouteFragmentViewModel model = screen.route().getBinding().getViewModel();
        awaitUntil(() -> model.getMonthlyAvailablePlans().getValue() != null);
        Set<LocalDate> marked = new HashSet<>();
        for (RouteFragmentViewModel.MonthlyAvailablePlan plan : model.getMonthlyAvailablePlans().getValue()) {
            for (Date d : plan.getData()) marked.add(d.toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
        }
        assertEquals(expected, marked);
    }

    @Test
    public void checkInThenCheckOutChangesTheVisitsStateOnTheServer() {
        RouteScreen screen = RouteScreen.open();
        screen.ensureWorkStarted();
        JsonObject line = firstNotVisited();
        String id = line.get("systemId").getAsString();

        screen.openVisit(id);
        awaitUntil(() -> shows(screen.screen(), TranslationManager.translate("CheckIn")));
        withText(screen.screen(), TranslationManager.translate("CheckIn")).performClick();
        awaitWithLocation(() -> checkedIn(todaysLine(id)));
        assertFalse(checkedOut(todaysLine(id)));
        JsonObject checkIn = SERVER.posted("checkIns").get(SERVER.posted("checkIns").size() - 1);
        assertEquals(RouteScreen.HERE_LAT, checkIn.get("latitude").getAsDouble(), 1e-9);

        awaitUntil(() -> shows(screen.screen(), TranslationManager.translate("CheckOut")));
        withText(screen.screen(), TranslationManager.translate("CheckOut")).performClick();
        awaitWithLocation(() -> checkedOut(todaysLine(id)));

        screen.back();
        screen.stopWork("End of work");
        awaitUntil(() -> workType() == 0);
    }

    @Test
    public void addAVisitAndEditIt() {
        RouteScreen screen = RouteScreen.open();
        screen.awaitPlanListed();
        int before = todaysLines().size();

        screen.route().getBinding().applyButton.performClick();
        awaitUntil(() -> screen.current() instanceof RouteAddVisitFragment);
        RouteAddVisitFragment form = (RouteAddVisitFragment) screen.current();
        RouteVisitViewModel visit = new ViewModelProvider(screen.main).get(RouteVisitViewModel.class);
        // The customer dialog hands over the picked customer; the time dialogs hand over the clock times.
        form.doAfterCustomerSelected("C10001");
        Screens.idle();
        visit.setStartTimeOfDay(clock(16, 0));
        Screens.idle();
        visit.setEndTimeOfDay(clock(16, 45));
        visit.getDescription().setValue("Check the new display");
        awaitUntil(() -> Boolean.TRUE.equals(visit.isValid().getValue()));
        withText(screen.screen(), TranslationManager.translate("Save")).performClick();

        awaitUntil(() -> todaysLines().size() == before + 1);
        JsonObject added = null;
        for (JsonObject l : todaysLines()) if (l.get("description").getAsString().equals("Check the new display")) added = l;
        assertEquals("C10001", added.get("customerId").getAsString());
        assertEquals("CT10001-1", added.getAsJsonObject("contact").get("no").getAsString());
        long plannedOut = added.get("plannedCheckOutAt").getAsLong();

        String id = added.get("systemId").getAsString();
        screen.openVisit(id);
        withText(screen.screen(), TranslationManager.translate("Edit")).performClick();
        awaitUntil(() -> screen.current() instanceof RouteAddVisitFragment);
        assertEquals(RouteVisitViewModel.VisitMode.Edit, visit.getMode().getValue());
        visit.getDescription().setValue("Check the new display and the prices");
        awaitUntil(() -> Boolean.TRUE.equals(visit.isValid().getValue()));
        withText(screen.screen(), TranslationManager.translate("Save")).performClick();

        awaitUntil(() -> todaysLine(id).get("description").getAsString().equals("Check the new display and the prices"));
        // Editing keeps the planned end of the visit where it was.
        assertEquals(plannedOut, todaysLine(id).get("plannedCheckOutAt").getAsLong());
        List<JsonObject> visits = SERVER.posted("visits");
        assertEquals(id.toLowerCase(), visits.get(visits.size() - 1).get("routePlanLineId").getAsString().toLowerCase());
    }

    @Test
    public void customerInfoShowsTheSummaryAndTheLastOrder() {
        RouteScreen screen = RouteScreen.open();
        screen.awaitPlanListed();
        String cornerMarket = null;
        for (JsonObject l : todaysLines()) if (l.get("customerId").getAsString().equals("C10000")) cornerMarket = l.get("systemId").getAsString();

        screen.openVisit(cornerMarket);
        // The summary: price group and payment terms of the customer.
        awaitUntil(() -> shows(screen.screen(), "RETAIL") && shows(screen.screen(), "30 DAYS"));
        // The last order card: the order's date instead of "-".
        awaitUntil(() -> {
            for (android.widget.TextView t : Screens.all(screen.screen(), android.widget.TextView.class)) {
                if (t.isShown() && t.getText().toString().matches("\\d\\d/\\d\\d/\\d{4}")) return true;
            }
            return false;
        });
        assertTrue(shows(screen.screen(), TranslationManager.translate("LastOrder")));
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
        screen.back();
        awaitUntil(() -> screen.current() instanceof RouteFragment);

        screen.stopWork("Lunch break");
        awaitUntil(() -> workType() == 2);
        screen.tapWorkButton();
        awaitUntil(() -> workType() == 1);

        screen.stopWork("End of work");
        awaitUntil(() -> workType() == 0);
        awaitWithLocation(() -> checkedOut(todaysLine(id)));

        List<String> actions = new ArrayList<>();
        for (JsonObject entry : SERVER.posted("timeEntries")) actions.add(entry.get("action").getAsString());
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
        awaitWithLocation(() -> map.getMarkers().size() == visits + 1);

        screen.route().getBinding().contentBinding.addButton.performClick();
        awaitUntil(() -> map.getPolylines().size() == 1);
        List<LatLng> points = map.getPolylines().get(0).getPoints();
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
            expected.add(l.get("systemId").getAsString().toLowerCase() + "@" + at.get("latitude").getAsDouble() + "," + at.get("longitude").getAsDouble());
        }
        Set<String> shown = new HashSet<>();
        Marker user = null;
        for (Marker m : map.getMarkers()) {
            if (m.getTag() == null) {
                user = m;
                continue;
            }
            RouteLineResponse visit = (RouteLineResponse) m.getTag();
            shown.add(visit.getSystemId().toString().toLowerCase() + "@" + m.getPosition().latitude + "," + m.getPosition().longitude);
        }
        assertEquals(expected, shown);
        assertEquals(new LatLng(RouteScreen.HERE_LAT, RouteScreen.HERE_LNG), user.getPosition());

        // Tapping a visit's pin opens its info window with the customer's name; "Info" opens the visit.
        Marker first = null;
        for (Marker m : map.getMarkers()) if (m.getTag() != null && first == null) first = m;
        map.performMarkerClick(first);
        Screens.idle();
        RouteLineResponse visit = (RouteLineResponse) first.getTag();
        assertTrue(RouteScreen.holds(map.getInfoWindowView(), visit.getCustomer().getName()));
        withText(screen.screen(), TranslationManager.translate("Info")).performClick();
        awaitUntil(() -> screen.current() instanceof CustomerInfoFragment);
    }

    private static Date clock(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(0);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c.getTime();
    }
}
