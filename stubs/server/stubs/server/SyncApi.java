// Stand-in for the app's HTTP API server (stubs/server): Sync/check and the data sets the sync screen pulls
// (items, categories, campaigns, pre-orders, Today banners, barcodes, translations, deposits, customers,
// inventory, location inventory, deleted items, last prices, likes, time-tracking entry types).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.StubServer.Req;
import stubs.server.StubServer.Res;

import static stubs.server.Json.*;

final class SyncApi {
    private SyncApi() {}

    /** A page of a list: pageNumber 0 and 1 both mean the first page; the reply names page 1 for it. */
    static JsonObject page(Req r, List<? extends JsonElement> all, int defaultSize, String key) {
        int size = Math.max(1, r.qi("pageSize", defaultSize));
        int page = Math.max(1, r.qi("pageNumber", 1));
        int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), page * size);
        JsonArray list = new JsonArray();
        for (JsonElement e : all.subList(from, to)) list.add(e);
        int count = Math.max(1, (all.size() + size - 1) / size);
        return obj("hasNextPage", to < all.size(), "pageCount", count, "pageNumber", page, key, list);
    }

    static void register(StubServer srv) {
        Store st = srv.store;

        srv.route("GET", "api/Sync/check", true, r -> {
            long since = r.ql("lastSyncDate", 0);
            List<String> steps = new ArrayList<>();
            if (since > 0 && st.pricesWipedAt >= since) steps.add("wipeSalesPrices");
            for (String ds : Store.DATA_SETS) {
                if (ds.equals("lastPrices") && i(st.appSetting, "itemLastPriceType", 0) == 0) continue;
                if (since == 0 || st.modified.getOrDefault(ds, 0L) >= since) steps.add(ds);
            }
            return Res.ok(steps);
        });

        srv.route("GET", "api/items", true, r -> {
            long since = r.ql("lastSyncDate", 0);
            boolean excludeDeleted = "true".equalsIgnoreCase(r.q("excludeDeletedItems"));
            JsonObject customer = st.ownCustomer(r.user());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject it : st.items.values()) {
                if (excludeDeleted && b(it, "deleted", false)) continue;
                if (st.itemModified.getOrDefault(s(it, "id"), 0L) < since) continue;
                list.add(st.itemJson(it, customer, r.userId()));
            }
            return Res.ok(page(r, list, 1000, "items"));
        });

        srv.route("GET", "api/categories", true, r -> {
            String lang = r.q("language") == null || r.q("language").isEmpty() ? "ENG" : r.q("language").toUpperCase();
            JsonArray list = new JsonArray();
            for (JsonObject c : objs(st.categories)) list.add(st.categoryJson(c, lang));
            return Res.ok(list);
        });

        srv.route("GET", "api/campaigns", true, r -> {
            JsonObject customer = st.ownCustomer(r.user());
            JsonArray list = new JsonArray();
            for (JsonObject c : st.campaigns) {
                if (!st.sellable(st.items.get(s(c, "itemId")))) continue;
                if (customer != null && !st.priceApplies(obj("type", i(c, "type", 3), "code", s(c, "code", "")), customer)) continue;
                list.add(c.deepCopy());
            }
            return Res.ok(list);
        });

        srv.route("GET", "api/preorders", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> sorted = new ArrayList<>(st.preorders);
            sorted.sort(Comparator.comparingInt(h -> i(h, "sortOrder", 0)));
            for (JsonObject h : sorted) list.add(h.deepCopy());
            return Res.ok(page(r, list, 100, "preOrderCampaignHeaders"));
        });

        srv.route("GET", "api/images/todayHeaders", true, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject h : st.todayHeaders) list.add(h.deepCopy());
            return Res.ok(list);
        });

        srv.route("GET", "api/crossreferences", true, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject it : st.items.values()) {
                if (b(it, "deleted", false)) continue;
                for (JsonObject bc : objs(a(it, "barcodes"))) {
                    list.add(obj("barcode", s(bc, "barcode"), "unitOfMeasureCode", s(bc, "unit"), "itemId", s(it, "id")));
                }
            }
            return Res.ok(list);
        });

        srv.route("GET", "api/translations", true, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : st.translations) {
                // A language the seed has no text for gets the English one, as every column is sent.
                JsonObject row = t.deepCopy();
                for (String language : new String[] {"tr", "deu", "fra", "i"}) if (!row.has(language)) row.addProperty(language, s(t, "eng"));
                list.add(row);
            }
            return Res.ok(list);
        });

        srv.route("GET", "api/depositreferences", true, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject it : st.items.values()) {
                if (b(it, "deleted", false)) continue;
                for (JsonObject dep : objs(a(it, "deposits"))) {
                    String itemId = s(it, "id");
                    list.add(obj("id", itemId + "-" + s(dep, "unit") + "-" + s(dep, "depositItemId"), "itemId", itemId,
                            "depositItemId", s(dep, "depositItemId"), "unitOfMeasureId", Store.unitId(itemId, s(dep, "unit")),
                            "unitOfMeasureCode", s(dep, "unit"), "depositQuantity", i(dep, "depositQuantity", 1), "quantity", i(dep, "quantity", 1)));
                }
            }
            return Res.ok(list);
        });

        srv.route("GET", "api/customers", true, r -> {
            long since = r.ql("lastSyncDate", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : st.customersOf(r.user())) {
                if (st.customerModified.getOrDefault(s(c, "id"), 0L) >= since) list.add(st.customerJson(c));
            }
            return Res.ok(page(r, list, 500, "customers"));
        });

        srv.route("GET", "api/items/inventory", true, r -> {
            long since = r.ql("lastSyncDate", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject it : st.items.values()) {
                String id = s(it, "id");
                if (b(it, "deleted", false) || st.inventoryModified.getOrDefault(id, 0L) < since) continue;
                double q = st.stock(id);
                list.add(obj("id", id, "inventoryStatus", st.inventoryStatus(q), "inventoryQuantity", (int) Math.floor(q)));
            }
            return Res.ok(page(r, list, 50, "items"));
        });

        srv.route("GET", "api/items/locations/inventory", true, r -> {
            long since = r.ql("lastSyncDate", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject it : st.items.values()) {
                String id = s(it, "id");
                if (st.inventoryModified.getOrDefault(id, 0L) < since) continue;
                Set<String> whs = new LinkedHashSet<>();
                for (JsonObject lot : objs(a(it, "lots"))) whs.add(s(lot, "warehouse"));
                for (String wh : whs) {
                    double q = st.stock(id, wh);
                    list.add(obj("id", id + "-" + wh, "itemId", id, "locationCode", wh, "inventoryStatus", (double) st.inventoryStatus(q),
                            "inventoryQuantity", q, "deleted", b(it, "deleted", false)));
                }
            }
            return Res.ok(page(r, list, 100, "itemLocationInventory"));
        });

        srv.route("GET", "api/items/deleted", true, r -> {
            long since = r.ql("lastSyncDate", 0);
            List<String> ids = new ArrayList<>();
            for (Map.Entry<String, Long> e : st.deletedAt.entrySet()) if (e.getValue() >= since) ids.add(e.getKey());
            return Res.ok(ids);
        });

        srv.route("GET", "api/items/lastprices", true, r -> {
            long since = r.ql("lastSyncDate", 0);
            List<JsonObject> list = new ArrayList<>();
            if (since == 0 || st.modified.getOrDefault("lastPrices", 0L) >= since) list.addAll(st.lastPrices(r.user(), null, null));
            return Res.ok(page(r, list, 10000, "prices"));
        });

        srv.route("GET", "api/items/likes", true, r -> Res.ok(new ArrayList<>(st.likes.getOrDefault(r.userId(), Set.of()))));

        srv.route("GET", "api/TimeTracking/timeTrackingEntryTypes", true, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : st.entryTypes) list.add(t.deepCopy());
            return Res.ok(list);
        });
    }
}
