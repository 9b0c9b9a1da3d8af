// Stand-in for the app's HTTP API server (stubs/server): orders (send, pre-validate, parked orders, sent
// orders and their lines), invoices (lists, lines, PDF), print jobs and the multipart upload of signatures.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubs.server.StubServer.Res;

import static stubs.server.Json.*;

final class OrderApi {
    private OrderApi() {}

    static void register(StubServer srv) {
        Store st = srv.store;

        srv.route("POST", "api/orders", true, r -> {
            JsonObject b = r.json();
            JsonObject customer = st.customers.get(s(b, "customerId", ""));
            if (customer == null || !st.mayUse(r.user(), s(customer, "id"))) return Res.fail("The customer was not found.");
            if (i(customer, "blockStatus", 0) == 3) return Res.fail("The customer is blocked; no orders can be taken.");
            String appId = s(b, "id", "");
            if (!appId.isEmpty()) for (JsonObject o : st.orders) if (appId.equals(s(o, "appId"))) return Res.fail("This order has already been received as " + s(o, "id") + ".");
            JsonArray lines = new JsonArray();
            int n = 0;
            for (JsonObject l : objs(a(b, firstKey(b, "salesLines", "sales_lines")))) {
                n++;
                JsonObject item = st.items.get(s(l, "itemId", ""));
                JsonObject unit = st.unit(item, s(l, "unitOfMeasureCode"));
                if (item == null || b(item, "deleted", false) || unit == null) return Res.fail("Line " + n + ": the item or its unit is not known.");
                double qty = d(l, "quantity", 0);
                if (qty == 0) return Res.fail("Line " + n + ": the quantity must not be zero.");
                lines.add(obj("lineNo", i(l, "lineNo", n * 10000), "parentLineNo", i(l, "parentLineNo", 0), "itemId", s(item, "id"),
                        "unitCode", s(unit, "code"), "quantity", qty, "unitPrice", d(l, "unitPrice", 0),
                        "vatPercentage", d(l, "vatPercentage", d(item, "vatPercentage", 0)), "note", s(l, "note", ""),
                        "underCostReason", s(l, "underCostReason", "")));
            }
            if (lines.size() == 0) return Res.fail("The order has no lines.");
            if (b(r.user(), "isMultiUserAccount", false)) {
                boolean known = false;
                for (JsonObject u : objs(a(r.user(), "usersWithoutAccount"))) known |= s(u, "userId").equals(s(b, "multiUserId", ""));
                if (!known) return Res.fail("Please choose who is placing the order.");
            }
            String requested = s(b, "requestedShipmentDate", "");
            if (!requested.isEmpty() && i(b, "type", 0) != 2 && LocalDate.parse(requested).isBefore(earliestShipment(st))) {
                return Res.fail(shipmentNote(st));
            }
            String signature = s(b, "digitalSignatureURL", "");
            if (!signature.isEmpty() && !st.files.containsKey(signature.substring(signature.lastIndexOf('/') + 1))) {
                return Res.fail("The signature was not received.");
            }
            String no = String.format("SO-%07d", ++st.orderSeq);
            JsonObject order = obj("id", no, "appId", appId, "customerId", s(customer, "id"), "userId", r.userId(), "date", now(),
                    "status", 3, "type", i(b, "type", 0), "comment", s(b, "comment", ""), "requestedShipmentDate", requested,
                    "shipToAddressCode", s(b, "shipToAddressCode", ""), "digitalSignatureURL", signature, "multiUserId", s(b, "multiUserId", ""),
                    "dailyPriority", i(b, "dailyPriority", 0), "lines", lines);
            Store.totals(order);
            st.orders.add(order);
            if (i(b, "type", 0) != 2) for (JsonObject l : objs(lines)) {
                JsonObject item = st.items.get(s(l, "itemId"));
                if (!b(item, "isDeposit", false)) st.reserve(s(l, "itemId"), d(l, "quantity", 0) * st.quantityPer(item, s(l, "unitCode")));
            }
            st.modified.put("lastPrices", now());
            JsonObject parkedCopy = st.parked.get(appId);
            if (parkedCopy != null) parkedCopy.addProperty("status", 2);
            JsonObject rec = b.deepCopy();
            rec.addProperty("_orderNo", no);
            rec.addProperty("_username", s(r.user(), "username"));
            st.record("orders", rec);
            return Res.ok(obj("id", no, "appId", appId, "amount", d(order, "amount", 0), "grossAmount", d(order, "grossAmount", 0)),
                    "Your order " + no + " has been received.");
        });

        srv.route("POST", "api/orders/preValidate", true, r -> {
            JsonObject b = r.json();
            List<JsonObject> challenges = new ArrayList<>();
            LocalDate earliest = earliestShipment(st);
            String requested = s(b, "requestedShipmentDate", "");
            if (requested.isEmpty() || LocalDate.parse(requested).isBefore(earliest)) {
                challenges.add(obj("name", "RequestedShipmentDate", "note", shipmentNote(st),
                        "threshold", earliest.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))));
            }
            JsonObject customer = st.customers.get(s(b, "customerId", ""));
            if (customer != null && d(b, "amount", 0) < d(customer, "minimumOrderAmount", 0)) {
                challenges.add(obj("name", "MinimumOrderAmount", "note", "The minimum order amount is " + money2(d(customer, "minimumOrderAmount", 0)) + ".",
                        "threshold", null));
            }
            return Res.ok(challenges);
        });

        srv.route("POST", "api/orders/parkedOrders", true, r -> {
            JsonObject b = r.json();
            JsonObject customer = st.customers.get(s(b, "customerId", ""));
            if (customer == null || !st.mayUse(r.user(), s(customer, "id"))) return Res.fail("The customer was not found.");
            JsonArray lines = a(b, firstKey(b, "parkedSalesLines", "parked_sales_lines"));
            if (lines.size() == 0) return Res.fail("The order has no lines.");
            String id = s(b, "id", UUID.randomUUID().toString());
            JsonObject header = b.deepCopy();
            header.addProperty("id", id);
            header.addProperty("status", 1);
            header.addProperty("date", now());
            header.addProperty("userId", r.userId());
            JsonArray stored = new JsonArray();
            for (JsonObject l : objs(lines)) {
                JsonObject c = l.deepCopy();
                if (!has(c, "id")) c.addProperty("id", UUID.randomUUID().toString());
                stored.add(c);
            }
            header.add("parkedSalesLines", stored);
            st.parked.put(id, header);
            st.record("parkedOrders", b.deepCopy());
            return Res.ok(obj("id", id), "The order has been parked.");
        });

        srv.route("GET", "api/orders/parkedOrders", true, r -> {
            int status = r.qi("status", 1);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : st.parked.values()) {
                if (s(h, "userId").equals(r.userId()) && i(h, "status", 1) == status) list.add(parkedJson(h));
            }
            list.sort(Comparator.comparing((JsonObject h) -> s(h, "date")).reversed());
            return Res.ok(list);
        });

        srv.route("GET", "api/orders/parkedOrders/{id}", true, r -> {
            JsonObject h = st.parked.get(r.p(0));
            if (h == null || !s(h, "userId").equals(r.userId())) return Res.fail("The parked order was not found.");
            return Res.ok(a(h, "parkedSalesLines").deepCopy());
        });

        srv.route("PUT", "api/orders/parkedOrders/{id}", true, r -> {
            JsonObject h = st.parked.get(r.p(0));
            if (h == null || !s(h, "userId").equals(r.userId())) return Res.fail("The parked order was not found.");
            if (i(h, "status", 1) != 1) return Res.fail("The order is no longer parked.");
            h.addProperty("status", 0);
            st.record("continuedParkedOrders", obj("id", r.p(0), "at", now()));
            return Res.ok(obj("id", r.p(0), "status", 0));
        });

        srv.route("GET", "api/customers/{c}/orders", true, r -> {
            if (!st.mayUse(r.user(), r.p(0))) return Res.fail("The customer was not found.");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : newestFirst(st.orders)) if (r.p(0).equals(s(o, "customerId"))) list.add(st.orderHeaderJson(o));
            return Res.ok(list);
        });

        srv.route("GET", "api/customers/{c}/orders/{id}", true, r -> {
            JsonObject o = st.findOrder(r.p(1));
            if (o == null || !r.p(0).equals(s(o, "customerId")) || !st.mayUse(r.user(), r.p(0))) return Res.fail("The order was not found.");
            return Res.ok(st.postedLinesJson(o));
        });

        srv.route("GET", "api/salesperson/orders", true, r -> {
            String day = r.q("sendDate");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : newestFirst(st.orders)) {
                if (r.userId().equals(s(o, "userId")) && (day == null || day.equals(Json.day(l(o, "date", 0)).toString()))) list.add(st.orderHeaderJson(o));
            }
            return Res.ok(list);
        });

        srv.route("GET", "api/customers/{c}/lastDocuments", true, r -> {
            if (!st.mayUse(r.user(), r.p(0))) return Res.fail("The customer was not found.");
            JsonObject order = null, payment = null;
            for (JsonObject o : st.orders) if (r.p(0).equals(s(o, "customerId")) && (order == null || l(o, "date", 0) >= l(order, "date", 0))) order = o;
            for (JsonObject p : st.payments) if (r.p(0).equals(s(p, "customerId")) && (payment == null || l(p, "date", 0) >= l(payment, "date", 0))) payment = p;
            return Res.ok(obj("order", order == null ? null : withSnake(st.orderHeaderJson(order)),
                    "payment", payment == null ? null : withSnake(st.paymentJson(payment))));
        });

        srv.route("GET", "api/customers/{c}/invoices", true, r -> {
            if (!st.mayUse(r.user(), r.p(0))) return Res.fail("The customer was not found.");
            int status = r.qi("status", 1);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject inv : newestFirst(new ArrayList<>(st.invoices.values()))) {
                if (!r.p(0).equals(s(inv, "customerId"))) continue;
                boolean open = d(inv, "remainingAmount", 0) > 0.004;
                if ((status == 1) == open) list.add(st.invoiceHeaderJson(inv));
            }
            return Res.ok(list);
        });

        srv.route("GET", "api/customers/{c}/invoices/{id}", true, r -> {
            JsonObject inv = st.invoices.get(r.p(1));
            if (inv == null || !r.p(0).equals(s(inv, "customerId")) || !st.mayUse(r.user(), r.p(0))) return Res.fail("The invoice was not found.");
            return Res.ok(st.postedLinesJson(inv));
        });

        srv.route("GET", "api/customers/{c}/invoices/{id}/pdf", true, r -> {
            JsonObject inv = st.invoices.get(r.p(1));
            if (inv == null || !r.p(0).equals(s(inv, "customerId")) || !st.mayUse(r.user(), r.p(0))) return Res.fail(404, "The invoice was not found.");
            return Res.bytes(Docs.documentPdf(st, inv, true), "application/pdf");
        });

        srv.route("GET", "api/printJobs", true, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject j : st.printJobs) {
                if (r.userId().equals(s(j, "userId")) && !b(j, "printed", false)) {
                    list.add(obj("id", s(j, "id"), "userId", s(j, "userId"), "path", s(j, "path"), "type", i(j, "type", 1)));
                }
            }
            return Res.ok(list);
        });

        srv.route("GET", "api/printJobs/{path}/pdf", true, r -> {
            JsonObject inv = st.invoices.get(r.p(0));
            JsonObject order = inv == null ? st.findOrder(r.p(0)) : null;
            if (inv == null && order == null) return Res.fail(404, "The document was not found.");
            return Res.bytes(Docs.documentPdf(st, inv != null ? inv : order, inv != null), "application/pdf");
        });

        srv.route("PUT", "api/printJobs/{id}/update", true, r -> {
            for (JsonObject j : st.printJobs) {
                if (!s(j, "id").equals(r.p(0)) || !r.userId().equals(s(j, "userId"))) continue;
                j.addProperty("printed", true);
                j.addProperty("printedAt", now());
                st.record("printJobs", j.deepCopy());
                return Res.ok(obj("id", r.p(0), "printed", true));
            }
            return Res.fail("The print job was not found.");
        });

        srv.route("POST", "api/upload", true, r -> {
            Map<String, Docs.Part> parts = Docs.multipart(r.contentType, r.body);
            Docs.Part file = parts.get("File");
            if (file == null || file.data.length == 0) return Res.fail("No file was received.");
            String ext = file.filename != null && file.filename.contains(".") ? file.filename.substring(file.filename.lastIndexOf('.')) : ".bin";
            String name = "upload-" + (++st.fileSeq) + ext;
            st.files.put(name, file.data);
            String url = st.rootUrl + "files/" + name;
            Docs.Part optype = parts.get("optype");
            st.record("signatures", obj("name", name, "fileName", file.filename, "size", file.data.length, "contentType", file.contentType,
                    "optype", optype == null ? null : new String(optype.data, StandardCharsets.UTF_8), "url", url, "username", s(r.user(), "username")));
            return Res.ok(obj("url", url));
        });

        srv.route("GET", "files/{name}", false, r -> {
            byte[] data = st.files.get(r.p(0));
            if (data == null) return Res.fail(404, "The file was not found.");
            return Res.bytes(data, r.p(0).endsWith(".png") ? "image/png" : "application/octet-stream");
        });
    }

    /** A parked order as SalesHeader JSON (the app's Gson names: camelCase keys, dates as yyyy-MM-dd'T'HH:mm:ss). */
    static JsonObject parkedJson(JsonObject h) {
        JsonObject r = h.deepCopy();
        r.remove("userId");
        r.addProperty("date", utcIso(l(h, "date", 0)));
        String requested = s(h, "requestedShipmentDate", "");
        if (requested.isEmpty()) r.remove("requestedShipmentDate");
        else r.addProperty("requestedShipmentDate", requested + "T00:00:00Z");
        if (r.has("directShipment")) r.add("direcShipment", r.get("directShipment"));
        return r;
    }

    static List<JsonObject> newestFirst(List<JsonObject> docs) {
        List<JsonObject> r = new ArrayList<>(docs);
        r.sort(Comparator.comparingLong((JsonObject o) -> l(o, "date", 0)).reversed());
        return r;
    }

    /** Today plus the lead days, moved past a weekend. */
    static LocalDate earliestShipment(Store st) {
        LocalDate d = LocalDate.now(zone()).plusDays(i(st.settings, "shipmentLeadDays", 1));
        while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) d = d.plusDays(1);
        return d;
    }

    static String shipmentNote(Store st) {
        return "The earliest possible delivery date is " + earliestShipment(st).format(DateTimeFormatter.ofPattern("dd.MM.yyyy")) + ".";
    }
}
