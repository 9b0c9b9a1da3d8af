// Stand-in for the app's HTTP API server (stubs/server): the route plan (day plan, days with plans, add and
// edit visit, check-in and check-out), time tracking (start/end work, breaks, status), location uploads,
// push registration, and the directions service that the route's "draw route" asks (a polyline through the
// points it is given, in the maps directions API's reply shape).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import stubs.server.StubServer.Req;
import stubs.server.StubServer.Res;

import static stubs.server.Json.*;

final class RouteApi {
    private RouteApi() {}

    static void register(StubServer srv) {
        Store st = srv.store;

        srv.route("GET", "api/routePlan", true, r -> {
            long ts = r.ql("date", -1);
            if (ts < 0) return Res.fail("Please choose a date.");
            JsonObject plan = st.planFor(r.userId(), day(ts), false);
            if (plan == null || a(plan, "lines").size() == 0) return Res.fail("There are no visits for this day.");
            return Res.ok(st.planJson(plan));
        });

        srv.route("GET", "api/routePlan/containingDays", true, r -> {
            int month = r.qi("month", 0), year = r.qi("year", 0);
            Set<Long> days = new TreeSet<>();
            for (JsonObject p : st.routePlans) {
                LocalDate d = LocalDate.parse(s(p, "day"));
                if (s(p, "userId").equals(r.userId()) && d.getMonthValue() == month && d.getYear() == year && a(p, "lines").size() > 0) {
                    days.add(startOf(d) + 12 * 3600);
                }
            }
            return Res.ok(new ArrayList<>(days));
        });

        srv.route("POST", "api/routePlan/addVisit", true, r -> {
            JsonObject b = r.json();
            String error = checkVisit(st, r, b);
            if (error != null) return Res.fail(error);
            JsonObject plan = st.planFor(r.userId(), day(l(b, "date", 0)), true);
            JsonObject line = st.newLine(plan, b);
            JsonObject rec = b.deepCopy();
            rec.addProperty("_action", "add");
            rec.addProperty("_lineId", s(line, "systemId"));
            st.record("visits", rec);
            return Res.ok(st.planJson(plan), "The visit has been added.");
        });

        srv.route("POST", "api/routePlan/editVisit", true, r -> {
            JsonObject b = r.json();
            JsonObject plan = null, line = null;
            for (JsonObject p : st.routePlans) {
                if (!s(p, "userId").equals(r.userId())) continue;
                for (JsonObject l : objs(a(p, "lines"))) if (s(l, "systemId").equalsIgnoreCase(s(b, "routePlanLineId", ""))) { plan = p; line = l; }
            }
            if (line == null) return Res.fail("The visit was not found.");
            if (has(line, "actualCheckOutAt")) return Res.fail("A finished visit cannot be changed.");
            String error = checkVisit(st, r, b);
            if (error != null) return Res.fail(error);
            JsonObject target = st.planFor(r.userId(), day(l(b, "date", 0)), true);
            if (target != plan) {
                a(plan, "lines").remove(line);
                int max = 0;
                for (JsonObject l : objs(a(target, "lines"))) max = Math.max(max, i(l, "lineNo", 0));
                line.addProperty("lineNo", max + 10000);
                a(target, "lines").add(line);
            }
            st.fillLine(target, line, b);
            JsonObject rec = b.deepCopy();
            rec.addProperty("_action", "edit");
            st.record("visits", rec);
            return Res.ok(st.planJson(target), "The visit has been changed.");
        });

        StubServer.Handler checkInOut = r -> {
            boolean in = r.path.toLowerCase().endsWith("checkin");
            JsonObject plan = null;
            for (JsonObject p : st.routePlans) if (s(p, "systemId").equalsIgnoreCase(r.p(0)) && s(p, "userId").equals(r.userId())) plan = p;
            JsonObject line = null;
            if (plan != null) for (JsonObject l : objs(a(plan, "lines"))) if (String.valueOf(i(l, "lineNo", -1)).equals(r.p(1))) line = l;
            if (line == null) return Res.fail("The visit was not found.");
            if (in && has(line, "actualCheckInAt")) return Res.fail("You have already checked in to this visit.");
            if (!in && !has(line, "actualCheckInAt")) return Res.fail("Please check in to this visit first.");
            if (!in && has(line, "actualCheckOutAt")) return Res.fail("You have already checked out of this visit.");
            JsonObject b = r.json();
            JsonObject coordinate = obj("latitude", has(b, "latitude") ? d(b, "latitude", 0) : null, "longitude", has(b, "longitude") ? d(b, "longitude", 0) : null);
            line.addProperty(in ? "actualCheckInAt" : "actualCheckOutAt", now());
            line.add(in ? "checkInCoordinate" : "checkOutCoordinate", coordinate);
            st.record("checkIns", obj("action", in ? "checkIn" : "checkOut", "routePlanId", s(plan, "systemId"), "lineNo", i(line, "lineNo", 0),
                    "customerId", s(line, "customerId"), "latitude", coordinate.get("latitude"), "longitude", coordinate.get("longitude"), "at", now()));
            return Res.ok(Store.lineJson(line));
        };
        srv.route("PUT", "api/routePlan/{plan}/lines/{lineNo}/checkIn", true, checkInOut);
        srv.route("PUT", "api/routePlan/{plan}/lines/{lineNo}/checkOut", true, checkInOut);

        srv.route("POST", "api/TimeTracking/startWork", true, r -> {
            JsonObject status = st.workStatus(r.userId());
            int type = i(status, "type", 0);
            if (type == 1) return Res.fail("Work has already been started.");
            status.addProperty("type", 1);
            status.addProperty("since", now());
            status.addProperty("description", type == 2 ? "Working (after a break)" : "Working");
            st.record("timeEntries", obj("username", s(r.user(), "username"), "action", type == 2 ? "resume" : "start", "reason", null, "at", now()));
            return Res.ok(status.deepCopy());
        });

        srv.route("POST", "api/TimeTracking/endWork", true, r -> {
            JsonObject status = st.workStatus(r.userId());
            if (i(status, "type", 0) != 1) return Res.fail("Work has not been started.");
            String reason = s(r.json(), "reason", "");
            JsonObject entryType = null;
            for (JsonObject t : st.entryTypes) if (s(t, "code").equals(reason)) entryType = t;
            if (entryType == null) return Res.fail("Please choose a reason.");
            boolean isBreak = "B2B-S BT".equals(s(entryType, "parentCode"));
            status.addProperty("type", isBreak ? 2 : 0);
            status.addProperty("since", now());
            status.addProperty("description", s(entryType, "description", ""));
            st.record("timeEntries", obj("username", s(r.user(), "username"), "action", isBreak ? "break" : "end", "reason", reason, "at", now()));
            return Res.ok(status.deepCopy());
        });

        srv.route("GET", "api/TimeTracking/status", true, r -> Res.ok(st.workStatus(r.userId()).deepCopy()));

        // LocationHelper's upload: {"logs":[{lat, lon, dt}]}.
        srv.route("POST", "api/locations", true, r -> {
            JsonArray logs = a(r.json(), "logs");
            for (JsonObject log : objs(logs)) {
                JsonObject rec = log.deepCopy();
                rec.addProperty("_username", s(r.user(), "username"));
                st.record("locations", rec);
            }
            return Res.ok(obj("received", logs.size()));
        });

        srv.route("POST", "notifications/Notifications/registration", false, r -> {
            JsonObject b = r.json();
            if (s(b, "token", "").isEmpty()) return Res.fail("The device token is missing.");
            st.record("notificationRegistrations", b.deepCopy());
            return Res.ok(obj("registered", true));
        });

        srv.route("GET", "maps/api/directions/json", false, r -> {
            JsonObject reply = new JsonObject();
            List<double[]> points = new ArrayList<>();
            if (r.q("key") == null || r.q("key").isEmpty()) {
                reply.addProperty("status", "REQUEST_DENIED");
                reply.addProperty("error_message", "The request is missing an API key.");
                reply.add("routes", new JsonArray());
                return Res.plain(reply);
            }
            // Only "lat,lng" text is read, so an address, a place ID or a waypoint prefixed with
            // "via:" or "optimize:true" ends in INVALID_REQUEST, though the Directions API accepts
            // these forms.
            try {
                points.add(latLng(r.q("origin")));
                if (r.q("waypoints") != null && !r.q("waypoints").isEmpty()) for (String w : r.q("waypoints").split("\\|")) points.add(latLng(w));
                points.add(latLng(r.q("destination")));
            } catch (RuntimeException e) {
                reply.addProperty("status", "INVALID_REQUEST");
                reply.add("routes", new JsonArray());
                return Res.plain(reply);
            }
            // Each leg runs straight from one given point to the next. Its distance comes from
            // Docs.distance on those two points alone rather than along roads, and it lacks the
            // duration, addresses and steps that Directions API legs carry.
            JsonArray legs = new JsonArray();
            for (int k = 1; k < points.size(); k++) {
                double[] a = points.get(k - 1), b = points.get(k);
                long meters = Math.round(Docs.distance(a, b));
                legs.add(obj("start_location", obj("lat", a[0], "lng", a[1]), "end_location", obj("lat", b[0], "lng", b[1]),
                        "distance", obj("value", meters, "text", String.format("%.1f km", meters / 1000.0))));
            }
            reply.addProperty("status", "OK");
            // The reply always holds one route with an empty summary. Its overview polyline is
            // built from the given points alone, unlike the Directions API, whose polyline follows
            // the roads between them.
            reply.add("routes", Json.arr(List.of(obj("summary", "", "legs", legs, "overview_polyline", obj("points", Docs.polyline(points))))));
            st.record("directions", obj("origin", r.q("origin"), "destination", r.q("destination"), "waypoints", r.q("waypoints"), "points", points.size()));
            return Res.plain(reply);
        });
    }

    static double[] latLng(String s) {
        String[] p = s.split(",");
        return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
    }

    /** The checks shared by add and edit visit; null when the body is acceptable. */
    static String checkVisit(Store st, Req r, JsonObject b) {
        JsonObject c = st.customers.get(s(b, "customerId", ""));
        if (c == null || !st.mayUse(r.user(), s(c, "id"))) return "The customer was not found.";
        if (l(b, "date", 0) <= 0) return "Please choose a date.";
        long in = l(b, "plannedCheckInDate", 0), out = l(b, "plannedCheckOutDate", 0);
        if (in > 0 && out > 0 && out < in) return "The end time must be after the start time.";
        int type = i(b, "addressType", 0);
        if (type == 1) {
            boolean found = false;
            for (JsonObject a : objs(a(c, "shipToAdresses"))) found |= s(a, "code").equals(s(b, "shipToAddressCode", ""));
            if (!found) return "Please choose a shipment address.";
        }
        if (type == 2 && st.contactOf(c, s(b, "contactNo")) == null) return "Please choose a contact.";
        return null;
    }
}
