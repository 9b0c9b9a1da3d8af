// Stand-in for the app's HTTP API server (stubs/server): catalogue endpoints - best sellers, popular,
// recommended, missed and similar item ids (computed from the orders in the store), warehouse lots, likes,
// online last prices, and the images the item/category/banner URLs point at.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.StubServer.Req;
import stubs.server.StubServer.Res;

import static stubs.server.Json.*;

/**
 * Registers catalogue routes whose item-id lists are computed from the orders and items held in
 * the store. popular ranks items by base-unit quantity sold, and recommended ranks them by overlap
 * with other customers' purchases. Most list handlers drop the ids in the request's itemsInBasket
 * and page the rest through idPage. Other routes group an item's lots by warehouse, switch a
 * user's likes, return last prices and serve generated PNG images.
 */
final class CatalogueApi {
    private CatalogueApi() {}

    static void register(StubServer srv) {
        Store st = srv.store;

        srv.route("GET", "api/categories/{id}/popularItemIds", true, r -> {
            // A popular item qualifies when its main or sub category is in the set categoryTree
            // gives for the requested category. Basket items are not removed on this route.
            Set<String> cats = st.categoryTree(r.p(0));
            List<String> ids = new ArrayList<>();
            for (String id : popular(st, null)) {
                JsonObject it = st.items.get(id);
                if (cats.contains(s(it, "categoryId")) || cats.contains(s(it, "subCategoryId"))) ids.add(id);
            }
            return Res.ok(idPage(r, ids));
        });

        StubServer.Handler popularHandler = r -> {
            List<String> ids = popular(st, null);
            ids.removeAll(basket(r));
            return Res.ok(idPage(r, ids));
        };
        srv.route("GET", "api/items/popularItemIds", true, popularHandler);
        srv.route("POST", "api/items/popularItemIds", true, popularHandler);

        StubServer.Handler recommendHandler = r -> {
            // Access to the customer is checked before any ranking is computed.
            if (!st.mayUse(r.user(), r.p(0))) return Res.fail("The customer was not found.");
            List<String> ids = recommended(st, r.p(0));
            ids.removeAll(basket(r));
            return Res.ok(idPage(r, ids));
        };
        srv.route("GET", "api/customers/{c}/recommendItemIds", true, recommendHandler);
        srv.route("POST", "api/customers/{c}/recommendItemIds", true, recommendHandler);

        srv.route("POST", "api/customers/{c}/missingItemIdsFromLastOrder", true, r -> {
            if (!st.mayUse(r.user(), r.p(0))) return Res.fail("The customer was not found.");
            JsonObject last = null;
            // The latest order of the customer that is not of type 2 wins; a missing date counts
            // as 0. Because the test is >=, the later order in the list wins a date tie.
            for (JsonObject o : st.orders) {
                if (r.p(0).equals(s(o, "customerId")) && i(o, "type", 0) != 2 && (last == null || l(o, "date", 0) >= l(last, "date", 0))) last = o;
            }
            List<String> ids = new ArrayList<>();
            if (last != null) for (JsonObject l : objs(a(last, "lines"))) {
                String id = s(l, "itemId");
                // Only top-level lines of sellable items are kept, once each, in line order.
                if (i(l, "parentLineNo", 0) == 0 && st.sellable(st.items.get(id)) && !ids.contains(id)) ids.add(id);
            }
            ids.removeAll(basket(r));
            return Res.ok(idPage(r, ids));
        });

        // Similar items: same sub-category first, then same brand, then same main category.
        srv.route("GET", "api/items/{id}/recommendedItems", true, r -> {
            JsonObject item = st.items.get(r.p(0));
            if (item == null) return Res.fail("The item was not found.");
            Map<String, Integer> score = new LinkedHashMap<>();
            String brand = s(o(item, "brand"), "code");
            // The score adds 4 for the same sub-category, 2 for the same brand code and 1 for the
            // same main category. Same sub-category and brand gives 6; only the main category
            // gives 1. Items scoring 0 are left out, as is the item itself.
            for (JsonObject it : st.items.values()) {
                if (!st.sellable(it) || s(it, "id").equals(r.p(0))) continue;
                int sc = 0;
                if (s(it, "subCategoryId", "").equals(s(item, "subCategoryId"))) sc += 4;
                if (brand != null && brand.equals(s(o(it, "brand"), "code"))) sc += 2;
                if (s(it, "categoryId", "").equals(s(item, "categoryId"))) sc += 1;
                if (sc > 0) score.put(s(it, "id"), sc);
            }
            List<String> ids = new ArrayList<>(score.keySet());
            // Sorted by score descending, then by sortOrder ascending.
            ids.sort(Comparator.comparingInt((String id) -> -score.get(id)).thenComparingInt(id -> i(st.items.get(id), "sortOrder", 0)));
            // Only the first pageSize ids are returned (default 50, at least 1), as a plain list
            // rather than an idPage.
            int size = Math.max(1, r.qi("pageSize", 50));
            return Res.ok(ids.subList(0, Math.min(size, ids.size())));
        });

        srv.route("GET", "api/items/{id}/warehouseStatus", true, r -> {
            JsonObject item = st.items.get(r.p(0));
            if (item == null || b(item, "deleted", false)) return Res.fail("The item was not found.");
            Map<String, JsonArray> byWarehouse = new LinkedHashMap<>();
            // Seeding every known warehouse makes the list follow st.warehouses order. Lots in
            // unknown warehouses are appended after them, and warehouses with no lots are dropped
            // below.
            for (String wh : st.warehouses.keySet()) byWarehouse.put(wh, new JsonArray());
            for (JsonObject lot : objs(a(item, "lots"))) {
                double q = d(lot, "quantity", 0), reserved = d(lot, "reserved", 0);
                // netQuantity is quantity minus reserved, e.g. 10 and 3 give 7. expireDate is
                // rewritten as a UTC ISO string.
                byWarehouse.computeIfAbsent(s(lot, "warehouse"), k -> new JsonArray()).add(obj("name", s(lot, "name"),
                        "expireDate", has(lot, "expireDate") ? utcIso(epoch(s(lot, "expireDate"))) : null,
                        "unitOfMeasure", s(item, "baseUnitOfMeasure"), "quantity", q, "reservedQuantity", reserved, "netQuantity", q - reserved));
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byWarehouse.entrySet()) {
                if (e.getValue().size() == 0) continue;
                // A warehouse code missing from st.warehouses is used as its own name.
                list.add(obj("code", e.getKey(), "name", st.warehouses.getOrDefault(e.getKey(), e.getKey()), "lots", e.getValue()));
            }
            return Res.ok(list);
        });

        // Favourites: POST likes an item, DELETE unlikes it; GET items/likes (sync) reads them back.
        StubServer.Handler like = r -> {
            JsonObject item = st.items.get(r.p(0));
            if (item == null) return Res.fail("The item was not found.");
            // Each user's like set is created on first use. POST adds the item and any other
            // method (DELETE here) removes it; being a set, repeated likes have no further effect.
            Set<String> set = st.likes.computeIfAbsent(r.userId(), k -> new LinkedHashSet<>());
            boolean liked = r.method.equals("POST");
            if (liked) set.add(r.p(0));
            else set.remove(r.p(0));
            st.modified.put("userLikedItems", now());
            st.record("likes", obj("username", s(r.user(), "username"), "itemId", r.p(0), "liked", liked));
            return Res.ok(obj("itemId", r.p(0), "isLiked", liked));
        };
        srv.route("POST", "api/items/{id}/like", true, like);
        srv.route("DELETE", "api/items/{id}/like", true, like);

        srv.route("GET", "api/items/{id}/lastprices", true, r -> {
            String customerId = r.q("customerId");
            // Without a customerId, the user's own customer is used, or null if the user has none.
            if (customerId == null || customerId.isEmpty()) {
                JsonObject own = st.ownCustomer(r.user());
                customerId = own == null ? null : s(own, "id");
            }
            return Res.ok(st.lastPrices(r.user(), r.p(0), customerId));
        });

        // The regex captures the whole rest of the path, which Docs.png turns into the image
        // bytes.
        srv.route("GET", "api/images/(.+)", false, r -> Res.bytes(Docs.png(r.p(0)), "image/png"));
    }

    /** Item ids by quantity sold (in base units) over all orders in the store; unsold sellable items follow by sort order. */
    static List<String> popular(Store st, String onlyCustomer) {
        Map<String, Double> sold = new HashMap<>();
        for (JsonObject o : st.orders) {
            // Every caller in this class passes null, counting all customers.
            if (onlyCustomer != null && !onlyCustomer.equals(s(o, "customerId"))) continue;
            for (JsonObject l : objs(a(o, "lines"))) {
                // Lines with a parent are skipped, so only top-level lines count.
                if (i(l, "parentLineNo", 0) != 0) continue;
                JsonObject it = st.items.get(s(l, "itemId"));
                // Quantities are converted to base units: 3 of a unit holding 12 adds 36.
                sold.merge(s(l, "itemId"), d(l, "quantity", 0) * st.quantityPer(it, s(l, "unitCode")), Double::sum);
            }
        }
        List<String> ids = new ArrayList<>();
        for (JsonObject it : st.items.values()) if (st.sellable(it)) ids.add(s(it, "id"));
        // Only sellable items are returned. Unsold ones have 0 and fall back to sortOrder, while
        // sold ones rank by quantity descending.
        ids.sort(Comparator.comparingDouble((String id) -> -sold.getOrDefault(id, 0.0)).thenComparingInt(id -> i(st.items.get(id), "sortOrder", 0)));
        return ids;
    }

    /** For a customer: what customers who bought the same items also bought, then popular items the customer never bought. */
    static List<String> recommended(Store st, String customerId) {
        Set<String> own = new LinkedHashSet<>();
        // For each customer, the set of item ids on their top-level order lines.
        Map<String, Set<String>> byCustomer = new HashMap<>();
        for (JsonObject o : st.orders) {
            for (JsonObject l : objs(a(o, "lines"))) {
                if (i(l, "parentLineNo", 0) != 0) continue;
                byCustomer.computeIfAbsent(s(o, "customerId"), k -> new LinkedHashSet<>()).add(s(l, "itemId"));
            }
        }
        own.addAll(byCustomer.getOrDefault(customerId, Set.of()));
        Map<String, Integer> score = new HashMap<>();
        for (Map.Entry<String, Set<String>> e : byCustomer.entrySet()) {
            if (e.getKey().equals(customerId)) continue;
            int shared = 0;
            for (String id : e.getValue()) if (own.contains(id)) shared++;
            if (shared == 0) continue;
            // Every other customer who shares n items with this one adds n to each item they
            // bought and this one did not. If B shares 2 and C shares 1 and both bought X, X
            // scores 3.
            for (String id : e.getValue()) if (!own.contains(id)) score.merge(id, shared, Integer::sum);
        }
        List<String> ids = new ArrayList<>();
        for (String id : popular(st, null)) if (!own.contains(id)) ids.add(id);
        // The candidates are popular items the customer never bought. The sort is stable, so equal
        // scores, including a customer with no orders, keep popularity order.
        ids.sort(Comparator.comparingInt((String id) -> -score.getOrDefault(id, 0)));
        return ids;
    }

    static Set<String> basket(Req r) {
        Set<String> ids = new LinkedHashSet<>();
        // The body's itemsInBasket array, kept in request order.
        for (JsonElement e : a(r.json(), "itemsInBasket")) ids.add(e.getAsString());
        return ids;
    }

    static JsonObject idPage(Req r, List<String> ids) {
        List<JsonElement> list = new ArrayList<>();
        for (String id : ids) list.add(new JsonPrimitive(id));
        // 15 ids per page under the key "items"; the paging itself is done by SyncApi.page.
        return SyncApi.page(r, list, 15, "items");
    }
}
