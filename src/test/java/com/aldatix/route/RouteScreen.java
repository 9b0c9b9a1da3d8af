package com.aldatix.route;

import static com.aldatix.testing.Screens.all;
import static com.aldatix.testing.Screens.idle;
import static com.aldatix.testing.TestServer.awaitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldatix.EdafApplication;
import com.aldatix.R;
import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel;
import com.aldatix.main.activity.CustomerSelectionActivity;
import com.aldatix.main.activity.MainActivity;
import com.aldatix.main.activity.SyncActivity;
import com.aldatix.route.model.RouteLineResponse;
import com.aldatix.managers.TranslationManager;
import com.aldatix.start.NewLoginActivity;
import com.aldatix.testing.Screens;
import com.aldatix.testing.TestServer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import stubs.server.StubServer;

/**
 * The route screen as the sales person reaches it: signed in, synced, "Corner Market" picked as the
 * customer, the route tab open. The device stands at HERE (GPS on, location permission granted).
 */
final class RouteScreen {
    static final StubServer SERVER = TestServer.get();
    static final double HERE_LAT = 52.5200;
    static final double HERE_LNG = 13.4050;

    final MainActivity main;

    private RouteScreen(MainActivity main) {
        this.main = main;
    }

    static RouteScreen open() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = Screens.openMain("sales", "sales123");
        main.getNavView().setSelectedItemId(R.id.route);
        RouteScreen screen = new RouteScreen(main);
        awaitUntil(() -> screen.current() instanceof RouteFragment);
        return screen;
    }

    // ---- the screens of the route tab

    /** The screen shown in the main area (route list, customer info, add/edit visit). */
    Fragment current() {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.mainSlaveNavHostFragment);
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    RouteFragment route() {
        return (RouteFragment) current();
    }

    View screen() {
        return current().requireView();
    }

    /** Waits until the day's plan is listed (as many rows as the server's plan has visits), and
     *  the screen holds the plan that the map draws its pins from. */
    void awaitPlanListed() {
        awaitUntil(() -> current() instanceof RouteFragment
                && route().getAdapter().getItemCount() == todaysLines().size()
                && route().getBinding().getViewModel().getRoutePlan().getValue() != null
                && route().getBinding().getViewModel().getRoutePlan().getValue().getRoutePlanLines().size() == todaysLines().size());
    }

    /** The visits the list holds, in its order. */
    List<RouteLineResponse> listedVisits() {
        List<RouteLineResponse> visits = new ArrayList<>();
        for (Object item : route().getAdapter().snapshot()) visits.add((RouteLineResponse) item);
        return visits;
    }

    /** Taps the row of the visit (scrolled into view first), which opens that visit's customer info. */
    void openVisit(String lineSystemId) {
        awaitPlanListed();
        int index = -1;
        List<RouteLineResponse> visits = listedVisits();
        for (int i = 0; i < visits.size(); i++) if (visits.get(i).getSystemId().toString().equalsIgnoreCase(lineSystemId)) index = i;
        if (index < 0) throw new AssertionError("the list has no visit " + lineSystemId);
        RecyclerView rows = route().getBinding().recyclerView;
        View row = null;
        for (int p = 0; p < rows.getAdapter().getItemCount() && row == null; p++) {
            rows.scrollToPosition(p);
            // A frame passes, so the list lays out the rows it scrolled to.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int c = 0; c < rows.getChildCount(); c++) {
                RecyclerView.ViewHolder holder = rows.getChildViewHolder(rows.getChildAt(c));
                if (holder.getBindingAdapter() == route().getAdapter() && holder.getBindingAdapterPosition() == index) row = holder.itemView;
            }
        }
        if (row == null) throw new AssertionError("no row shown for visit " + lineSystemId);
        clickable(row).performClick();
        awaitUntil(() -> current() instanceof CustomerInfoFragment);
    }

    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Back to the previous screen of the tab, as the back button does. */
    void back() {
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    // ---- start/end work from the app bar

    /** Taps the work button of the app bar once it shows what it would do (not while it is loading). */
    void tapWorkButton() {
        awaitWorkButtonReady();
        main.getAppBar().getStartEndWorkLayout().performClick();
        idle();
    }

    private void awaitWorkButtonReady() {
        Set<String> ready = new HashSet<>(List.of(TranslationManager.translate("StartWork"),
                TranslationManager.translate("EndWork"), TranslationManager.translate("Continue")));
        awaitUntil(() -> main.getAppBar().getStartEndWorkProgressIndicator().getVisibility() != View.VISIBLE
                && ready.contains(main.getAppBar().getStartEndWorkTextView().getText().toString()));
    }

    /** Taps the work button and picks the reason (a break type or the end of work) in the dialog it shows. */
    void stopWork(String reasonDescription) {
        tapWorkButton();
        Screens.chooseInDialog(reasonDescription);
    }

    static int workType() {
        return SERVER.workingStatus("sales").get("type").getAsInt();
    }

    /** Starts work from the app bar unless the server already has it started; the route list then
     *  shows the visits again with their check-in/out actions. */
    void ensureWorkStarted() {
        awaitWorkButtonReady();
        if (workType() != 1) {
            int plans = planRequests();
            tapWorkButton();
            awaitUntil(() -> workType() == 1 && planRequests() > plans);
            awaitWorkButtonReady();
            settle();
        }
    }

    private static int planRequests() {
        int n = 0;
        for (String r : SERVER.requests()) if (r.startsWith("GET api/routePlan?")) n++;
        return n;
    }

    /** Lets replies already on their way arrive. */
    static void settle() {
        long until = System.currentTimeMillis() + 300;
        awaitUntil(() -> System.currentTimeMillis() > until);
    }

    // ---- where the device is

    /** Gives the GPS fix the app asks for (again and again, until cond holds). */
    static void awaitWithLocation(java.util.function.BooleanSupplier cond) {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        awaitUntil(() -> {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(HERE_LAT);
            fix.setLongitude(HERE_LNG);
            fix.setAccuracy(5f);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(fix);
            return cond.getAsBoolean();
        });
    }

    // ---- the map

    GoogleMap map() {
        SupportMapFragment fragment = (SupportMapFragment) route().getChildFragmentManager().findFragmentById(R.id.routeMap);
        GoogleMap[] map = new GoogleMap[1];
        fragment.getMapAsync(m -> map[0] = m);
        awaitUntil(() -> map[0] != null);
        return map[0];
    }

    // ---- the server's side

    static List<JsonObject> todaysLines() {
        JsonObject plan = SERVER.routePlan("sales", LocalDate.now());
        List<JsonObject> lines = new ArrayList<>();
        if (plan != null) for (JsonElement l : plan.getAsJsonArray("routePlanLines")) lines.add(l.getAsJsonObject());
        return lines;
    }

    static JsonObject todaysLine(String systemId) {
        for (JsonObject l : todaysLines()) if (l.get("systemId").getAsString().equalsIgnoreCase(systemId)) return l;
        return null;
    }

    /** The first of today's visits that is not checked in yet. */
    static JsonObject firstNotVisited() {
        for (JsonObject l : todaysLines()) if (l.get("actualCheckInAt") == null || l.get("actualCheckInAt").isJsonNull()) return l;
        throw new AssertionError("no visit left to check in today");
    }

    // ---- looking at screens

    static boolean shows(View root, String text) {
        for (TextView v : all(root, TextView.class)) {
            if (v.isShown() && v.getText().toString().contains(text)) return true;
        }
        return false;
    }

    /** Whether a text view of the (possibly detached) view tree holds the text. */
    static boolean holds(View root, String text) {
        for (TextView v : all(root, TextView.class)) {
            if (v.getText().toString().contains(text)) return true;
        }
        return false;
    }
}
