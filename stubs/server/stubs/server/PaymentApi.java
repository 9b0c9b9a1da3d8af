// Stand-in for the app's HTTP API server (stubs/server): payments - create with allocation to open
// invoices (their remaining amounts go down), the customer's and the sales person's payment lists, and the
// payment document (HTML for printType 0, ZPL for a Zebra printer for printType 1).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer.Res;

import static stubs.server.Json.*;

final class PaymentApi {
    private PaymentApi() {}

    static void register(StubServer srv) {
        Store st = srv.store;

        srv.route("POST", "api/customers/{c}/payments", true, r -> {
            JsonObject customer = st.customers.get(r.p(0));
            if (customer == null || !st.mayUse(r.user(), r.p(0))) return Res.fail("The customer was not found.");
            JsonObject b = r.json();
            Map<String, Double> allocation = new LinkedHashMap<>();
            for (JsonObject l : objs(a(b, firstKey(b, "paymentLines", "payment_lines")))) {
                String target = s(l, firstKey(l, "targetHeaderId", "target_header_id"), "");
                JsonObject inv = st.invoices.get(target);
                if (inv == null || !r.p(0).equals(s(inv, "customerId"))) return Res.fail("The invoice " + target + " was not found.");
                double amount = money(d(l, "amount", 0));
                if (amount <= 0) return Res.fail("The amount for " + target + " must be greater than zero.");
                double total = allocation.getOrDefault(target, 0.0) + amount;
                if (total > d(inv, "remainingAmount", 0) + 0.004) {
                    return Res.fail("The amount for " + target + " is higher than its remaining amount of " + money2(d(inv, "remainingAmount", 0)) + ".");
                }
                allocation.put(target, total);
            }
            if (allocation.isEmpty()) return Res.fail("Please allocate an amount to at least one invoice.");
            JsonArray lines = new JsonArray();
            for (Map.Entry<String, Double> e : allocation.entrySet()) lines.add(st.allocate(st.invoices.get(e.getKey()), e.getValue()));
            JsonObject payment = obj("id", ++st.paymentSeq, "customerId", r.p(0), "userId", r.userId(), "date", now(), "lines", lines);
            st.payments.add(payment);
            JsonObject rec = b.deepCopy();
            rec.addProperty("_paymentId", i(payment, "id", 0));
            rec.addProperty("_customerId", r.p(0));
            rec.addProperty("_printType", r.qi("printType", 0));
            st.record("payments", rec);
            return Res.ok(document(st, payment, r.qi("printType", 0)), "The payment has been received.");
        });

        srv.route("GET", "api/customers/{c}/payments", true, r -> {
            if (!st.mayUse(r.user(), r.p(0))) return Res.fail("The customer was not found.");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : OrderApi.newestFirst(st.payments)) if (r.p(0).equals(s(p, "customerId"))) list.add(st.paymentJson(p));
            return Res.ok(list);
        });

        srv.route("GET", "api/salesperson/payments", true, r -> {
            String day = r.q("postingDate");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : OrderApi.newestFirst(st.payments)) {
                if (r.userId().equals(s(p, "userId")) && (day == null || day.equals(Json.day(l(p, "date", 0)).toString()))) list.add(st.paymentJson(p));
            }
            return Res.ok(list);
        });

        srv.route("GET", "api/customers/{c}/payments/{id}", true, r -> {
            for (JsonObject p : st.payments) {
                if (String.valueOf(i(p, "id", -1)).equals(r.p(1)) && r.p(0).equals(s(p, "customerId")) && st.mayUse(r.user(), r.p(0))) {
                    return Res.ok(document(st, p, r.qi("printType", 0)));
                }
            }
            return Res.fail("The payment was not found.");
        });
    }

    /** The payment receipt: HTML (printType 0) or ZPL (printType 1). */
    static String document(Store st, JsonObject p, int printType) {
        JsonObject c = st.customers.get(s(p, "customerId"));
        String date = fmt(l(p, "date", 0), "dd.MM.yyyy HH:mm");
        String currency = s(st.appSetting, "applicationCurrency", "EUR");
        if (printType == 1) {
            StringBuilder z = new StringBuilder("^XA^CI28\n^FO40,40^A0N,40,40^FDPayment receipt " + i(p, "id", 0) + "^FS\n");
            int y = 100;
            z.append("^FO40,").append(y).append("^A0N,28,28^FD").append(s(c, "name")).append(" (").append(s(c, "id")).append(")^FS\n");
            z.append("^FO40,").append(y += 40).append("^A0N,28,28^FD").append(date).append("^FS\n");
            for (JsonObject l : objs(a(p, "lines"))) {
                z.append("^FO40,").append(y += 40).append("^A0N,28,28^FD").append(s(l, "documentNo")).append("  ")
                        .append(money2(d(l, "amount", 0))).append(' ').append(currency).append("^FS\n");
            }
            z.append("^FO40,").append(y + 60).append("^A0N,32,32^FDTotal ").append(money2(st.paymentTotal(p))).append(' ').append(currency).append("^FS\n^XZ");
            return z.toString();
        }
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>Payment ").append(i(p, "id", 0))
                .append("</title></head><body><h1>Payment receipt ").append(i(p, "id", 0)).append("</h1><p>")
                .append(esc(s(c, "name"))).append(" (").append(esc(s(c, "id"))).append(")<br>").append(esc(s(c, "address"))).append(", ")
                .append(esc(s(c, "postCode"))).append(' ').append(esc(s(c, "city"))).append("<br>").append(date)
                .append("</p><table><tr><th>Document</th><th>Amount</th></tr>");
        for (JsonObject l : objs(a(p, "lines"))) {
            h.append("<tr><td>").append(esc(s(l, "documentNo"))).append("</td><td>").append(money2(d(l, "amount", 0))).append(' ').append(currency).append("</td></tr>");
        }
        return h.append("<tr><td><b>Total</b></td><td><b>").append(money2(st.paymentTotal(p))).append(' ').append(currency)
                .append("</b></td></tr></table></body></html>").toString();
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
