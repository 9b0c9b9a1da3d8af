// Stand-in for the app's HTTP API server (stubs/server): the in-memory store, seeded from seed.json, and the
// computations the endpoints share (prices, stock, totals, the model JSON the app imports by field name).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.server.Json.*;

final class Store {
    /** The data sets of Sync/check, in the app's run order. */
    static final String[] DATA_SETS = {"items", "categories", "campaigns", "preorderCampaigns", "todayHeaders", "crossReferences",
            "translations", "depositReferences", "customers", "inventory", "locationInventory", "deletedItems", "lastPrices",
            "userLikedItems", "timeTrackingEntryTypes"};

    static final class Session {
        final String token;
        final JsonObject user;
        final String purpose;   // "login" or "reset"
        final String appType;
        final String language;
        final String appCode;

        Session(String token, JsonObject user, String purpose, String appType, String language, String appCode) {
            this.token = token;
            this.user = user;
            this.purpose = purpose;
            this.appType = appType;
            this.language = language;
            this.appCode = appCode;
        }
    }

    static final class Challenge {
        JsonObject user;
        String code;
        long expiresAt;
        String purpose, appType, language, appCode;
    }

    final String rootUrl, baseUrl;
    final long loadedAt = now();
    final Random random = new Random();
    volatile boolean verbose;

    final JsonObject settings, appSetting, userDefaults;
    final List<JsonObject> users = new ArrayList<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, Challenge> challenges = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final JsonArray categories;
    final Map<String, JsonObject> items = new LinkedHashMap<>();
    final Map<String, JsonObject> customers = new LinkedHashMap<>();
    final Map<String, String> warehouses = new LinkedHashMap<>();
    final List<JsonObject> campaigns, preorders, todayHeaders, translations, entryTypes;
    final List<JsonObject> orders = new ArrayList<>();
    final Map<String, JsonObject> parked = new LinkedHashMap<>();
    final Map<String, JsonObject> invoices = new LinkedHashMap<>();
    final List<JsonObject> payments = new ArrayList<>();
    final List<JsonObject> routePlans = new ArrayList<>();
    final Map<String, JsonObject> workStatus = new HashMap<>();
    final List<JsonObject> printJobs = new ArrayList<>();
    final Map<String, Set<String>> likes = new HashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> posted = new LinkedHashMap<>();
    final List<String> requestLog = new ArrayList<>();
    final Map<String, Long> modified = new HashMap<>();
    final Map<String, Long> itemModified = new HashMap<>(), customerModified = new HashMap<>(),
            inventoryModified = new HashMap<>(), deletedAt = new HashMap<>();
    long pricesWipedAt;
    int orderSeq = 1000, paymentSeq, printJobSeq, fileSeq;

    Store(Reader seedReader, String rootUrl, String baseUrl) {
        this.rootUrl = rootUrl;
        this.baseUrl = baseUrl;
        JsonObject seed = resolve(JsonParser.parseReader(seedReader)).getAsJsonObject();
        settings = o(seed, "settings");
        appSetting = o(seed, "appSetting");
        userDefaults = o(seed, "userDefaults");
        for (JsonObject u : objs(a(seed, "users"))) users.add(u);
        categories = a(seed, "categories");
        for (JsonObject w : objs(a(seed, "warehouses"))) warehouses.put(s(w, "code"), s(w, "name"));
        for (JsonObject it : objs(a(seed, "items"))) {
            items.put(s(it, "id"), it);
            itemModified.put(s(it, "id"), loadedAt);
            inventoryModified.put(s(it, "id"), loadedAt);
            if (b(it, "deleted", false)) deletedAt.put(s(it, "id"), loadedAt);
            for (JsonObject lot : objs(a(it, "lots"))) lot.addProperty("reserved", 0.0);
        }
        for (JsonObject c : objs(a(seed, "customers"))) {
            customers.put(s(c, "id"), c);
            customerModified.put(s(c, "id"), loadedAt);
        }
        campaigns = objs(a(seed, "campaigns"));
        preorders = objs(a(seed, "preorderCampaigns"));
        todayHeaders = objs(a(seed, "todayHeaders"));
        translations = objs(a(seed, "translations"));
        entryTypes = objs(a(seed, "timeTrackingEntryTypes"));
        for (String ds : DATA_SETS) modified.put(ds, loadedAt);

        for (JsonObject so : objs(a(seed, "orders"))) {
            JsonObject customer = customers.get(s(so, "customerId"));
            JsonObject order = obj("id", s(so, "id"), "appId", s(so, "id"), "customerId", s(so, "customerId"),
                    "userId", s(userByName(s(so, "user")), "id"), "date", epoch(s(so, "date")), "status", i(so, "status", 3),
                    "type", 0, "comment", "", "shipToAddressCode", s(so, "shipToAddressCode", ""), "lines", seedLines(so, customer));
            totals(order);
            orders.add(order);
        }
        Map<String, Integer> docTypes = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : o(settings, "documentTypes").entrySet()) docTypes.put(e.getKey(), e.getValue().getAsInt());
        for (JsonObject si : objs(a(seed, "invoices"))) {
            JsonObject inv = obj("id", s(si, "id"), "customerId", s(si, "customerId"), "type", docTypes.get(s(si, "type", "Invoice")),
                    "date", epoch(s(si, "date")), "dueDate", epoch(s(si, "dueDate")), "headerDescription", s(si, "headerDescription", ""),
                    "orderId", s(si, "orderId"), "lines", seedLines(si, customers.get(s(si, "customerId"))));
            totals(inv);
            inv.addProperty("remainingAmount", d(inv, "grossAmount", 0));
            invoices.put(s(inv, "id"), inv);
        }
        for (JsonObject sp : objs(a(seed, "payments"))) {
            JsonArray lines = new JsonArray();
            for (JsonObject l : objs(a(sp, "lines"))) {
                JsonObject inv = invoices.get(s(l, "targetHeaderId"));
                double amount = has(l, "amount") ? d(l, "amount", 0) : d(inv, "remainingAmount", 0);
                lines.add(allocate(inv, amount));
            }
            payments.add(obj("id", ++paymentSeq, "customerId", s(sp, "customerId"), "userId", s(userByName(s(sp, "user")), "id"),
                    "date", epoch(s(sp, "date")), "lines", lines));
        }
        for (JsonObject sp : objs(a(seed, "routePlans"))) {
            String userId = s(userByName(s(sp, "user")), "id");
            JsonObject plan = planFor(userId, day(epoch(s(sp, "day"))), true);
            plan.addProperty("description", s(sp, "description", ""));
            for (JsonObject sl : objs(a(sp, "lines"))) {
                JsonObject line = newLine(plan, sl);
                if (has(sl, "actualCheckInAt")) line.addProperty("actualCheckInAt", epoch(s(sl, "actualCheckInAt")));
                if (has(sl, "actualCheckOutAt")) line.addProperty("actualCheckOutAt", epoch(s(sl, "actualCheckOutAt")));
                if (has(sl, "actualCheckInAt")) line.add("checkInCoordinate", line.get("addressCoordinate").deepCopy());
                if (has(sl, "actualCheckOutAt")) line.add("checkOutCoordinate", line.get("addressCoordinate").deepCopy());
            }
        }
        for (JsonObject pj : objs(a(seed, "printJobs"))) addPrintJob(s(userByName(s(pj, "user")), "id"), s(pj, "path"), i(pj, "type", 1));
        JsonObject seedLikes = o(seed, "likes");
        if (seedLikes != null) for (Map.Entry<String, JsonElement> e : seedLikes.entrySet()) {
            Set<String> set = likes.computeIfAbsent(s(userByName(e.getKey()), "id"), k -> new LinkedHashSet<>());
            for (JsonElement x : e.getValue().getAsJsonArray()) set.add(x.getAsString());
        }
    }

    // ---- seed tokens: "@day+N[THH:MM]" -> local date-time, "@img:NAME" -> an image this server serves

    private static final Pattern DAY = Pattern.compile("@day([+-]\\d+)(?:T(\\d\\d):(\\d\\d))?");

    private JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(resolve(x.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolve(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            Matcher m = DAY.matcher(v);
            if (m.matches()) {
                LocalDate d = LocalDate.now(zone()).plusDays(Integer.parseInt(m.group(1)));
                int h = m.group(2) == null ? 0 : Integer.parseInt(m.group(2)), min = m.group(3) == null ? 0 : Integer.parseInt(m.group(3));
                return new JsonPrimitive(d.atTime(h, min).format(LOCAL_ISO));
            }
            if (v.startsWith("@img:")) return new JsonPrimitive(baseUrl + "images/" + v.substring(5));
        }
        return e;
    }

    // ---- users and sessions

    JsonObject userByName(String username) {
        if (username == null) return null;
        for (JsonObject u : users) if (username.trim().equalsIgnoreCase(s(u, "username"))) return u;
        return null;
    }

    JsonObject userById(String id) {
        for (JsonObject u : users) if (s(u, "id").equals(id)) return u;
        return null;
    }

    boolean isSalesPerson(JsonObject user) {
        return "salesperson".equals(s(user, "type"));
    }

    /** The customer a customer user buys for, null for a sales person. */
    JsonObject ownCustomer(JsonObject user) {
        return isSalesPerson(user) ? null : customers.get(s(user, "code"));
    }

    /** The "me" object of loginInfo: the user's profile as the app's User model reads it. */
    JsonObject me(JsonObject user) {
        JsonObject me = userDefaults.deepCopy();
        for (String k : new String[]{"id", "code", "name", "username", "email"}) me.addProperty(k, s(user, k));
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            if (me.has(e.getKey()) || e.getKey().equals("isFirstLogin") || e.getKey().equals("isMultiUserAccount")) me.add(e.getKey(), e.getValue().deepCopy());
        }
        me.remove("password");
        return me;
    }

    Session newSession(JsonObject user, String purpose, String appType, String language, String appCode) {
        String token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(random.nextLong());
        Session s = new Session(token, user, purpose, appType, language, appCode);
        sessions.put(token, s);
        return s;
    }

    void record(String kind, JsonObject entry) {
        posted.computeIfAbsent(kind, k -> new ArrayList<>()).add(entry);
    }

    void touch(String dataSet) {
        long t = now();
        modified.put(dataSet, t);
        if (dataSet.equals("items")) for (String id : items.keySet()) itemModified.put(id, t);
        if (dataSet.equals("customers")) for (String id : customers.keySet()) customerModified.put(id, t);
        if (dataSet.equals("inventory") || dataSet.equals("locationInventory")) for (String id : items.keySet()) inventoryModified.put(id, t);
    }

    // ---- items, units, prices

    static String unitId(String itemId, String code) {
        return itemId + "-" + code;
    }

    JsonObject unit(JsonObject item, String codeOrId) {
        if (item == null || codeOrId == null) return null;
        for (JsonObject u : objs(a(item, "units"))) {
            if (codeOrId.equals(s(u, "code")) || codeOrId.equals(unitId(s(item, "id"), s(u, "code")))) return u;
        }
        return null;
    }

    double quantityPer(JsonObject item, String unitCode) {
        JsonObject u = unit(item, unitCode);
        return u == null ? 1 : d(u, "quantityPer", 1);
    }

    boolean priceApplies(JsonObject price, JsonObject customer) {
        int type = i(price, "type", 3);
        if (type == 3) return true;
        if (customer == null) return false;
        String code = s(price, "code", "");
        return type == 1 ? code.equals(s(customer, "id")) : type == 2 && code.equals(s(customer, "priceGroup"));
    }

    /** The unit price for a customer (general price without one): best price, or the most specific type when
     *  the price selection method is vertical. */
    double price(JsonObject unit, JsonObject customer) {
        JsonObject best = null;
        boolean vertical = i(appSetting, "priceSelectionMethod", 0) == 1;
        for (JsonObject p : objs(a(unit, "prices"))) {
            if (!priceApplies(p, customer)) continue;
            if (best == null) best = p;
            else if (vertical ? i(p, "type", 3) < i(best, "type", 3) : d(p, "price", 0) < d(best, "price", 0)) best = p;
        }
        return best == null ? 0 : d(best, "price", 0);
    }

    double stock(String itemId) {
        double q = 0;
        for (JsonObject lot : objs(a(items.get(itemId), "lots"))) q += d(lot, "quantity", 0) - d(lot, "reserved", 0);
        return q;
    }

    double stock(String itemId, String warehouse) {
        double q = 0;
        for (JsonObject lot : objs(a(items.get(itemId), "lots"))) if (warehouse.equals(s(lot, "warehouse"))) q += d(lot, "quantity", 0) - d(lot, "reserved", 0);
        return q;
    }

    int inventoryStatus(double quantity) {
        return quantity <= 0 ? 3 : quantity < i(settings, "inventoryLimited", 50) ? 2 : 1;
    }

    /** Reserves base quantity on the item's lots, earliest expiry first; what no lot holds goes below zero on the last. */
    void reserve(String itemId, double baseQuantity) {
        List<JsonObject> lots = objs(a(items.get(itemId), "lots"));
        if (lots.isEmpty() || baseQuantity <= 0) return;
        lots.sort(Comparator.comparing(l -> s(l, "expireDate", "9999")));
        double left = baseQuantity;
        for (JsonObject lot : lots) {
            double take = Math.min(left, Math.max(0, d(lot, "quantity", 0) - d(lot, "reserved", 0)));
            lot.addProperty("reserved", d(lot, "reserved", 0) + take);
            left -= take;
        }
        JsonObject last = lots.get(lots.size() - 1);
        if (left > 0) last.addProperty("reserved", d(last, "reserved", 0) + left);
        long t = now();
        inventoryModified.put(itemId, t);
        modified.put("inventory", t);
        modified.put("locationInventory", t);
    }

    String visualUrl(String itemId, int n) {
        return baseUrl + "images/items/" + itemId + (n == 1 ? "" : "-" + n) + ".png";
    }

    /** An Item as the app's Realm model imports it (field names of models/Item.kt), priced for the customer. */
    JsonObject itemJson(JsonObject it, JsonObject customer, String userId) {
        String id = s(it, "id");
        double stock = stock(id);
        JsonArray units = new JsonArray();
        for (JsonObject u : objs(a(it, "units"))) {
            String uid = unitId(id, s(u, "code"));
            JsonArray prices = new JsonArray(), minPrices = new JsonArray();
            int n = 0;
            for (JsonObject p : objs(a(u, "prices"))) {
                n++;
                if (customer != null && !priceApplies(p, customer)) continue;
                prices.add(obj("id", uid + "-P" + n, "code", s(p, "code", ""), "price", d(p, "price", 0), "type", i(p, "type", 3), "minimumQuantity", 0.0));
            }
            n = 0;
            for (JsonObject p : objs(a(u, "minimumQuantityPrices"))) {
                n++;
                if (customer != null && !priceApplies(p, customer)) continue;
                minPrices.add(obj("id", uid + "-M" + n, "code", s(p, "code", ""), "price", d(p, "price", 0), "type", i(p, "type", 3),
                        "minimumQuantity", d(p, "minimumQuantity", 0)));
            }
            units.add(obj("id", uid, "code", s(u, "code"), "name", s(u, "name"), "quantityPer", d(u, "quantityPer", 1), "type", i(u, "type", 2),
                    "price", price(u, customer), "prices", prices, "minimumQuantityPrices", minPrices));
        }
        JsonArray visuals = new JsonArray();
        visuals.add(obj("url", visualUrl(id, 1), "isMain", true, "sortOrder", 1));
        visuals.add(obj("url", visualUrl(id, 2), "isMain", false, "sortOrder", 2));
        JsonObject brand = o(it, "brand");
        return obj("id", id, "categoryId", s(it, "categoryId"), "subCategoryId", s(it, "subCategoryId"), "sortOrder", i(it, "sortOrder", 0),
                "name", s(it, "name"), "salesunitOfMeasure", s(it, "salesunitOfMeasure"), "baseUnitOfMeasure", s(it, "baseUnitOfMeasure"),
                "description", s(it, "description", ""), "searchDescription", s(it, "description", ""), "inventoryStatus", inventoryStatus(stock), "inventoryQuantity", (int) Math.floor(stock),
                "minSalesPrice", d(it, "minSalesPrice", 0), "cost", d(it, "cost", 0), "vatPercentage", d(it, "vatPercentage", 0),
                "isDeleted", b(it, "deleted", false), "brand", brand == null ? null : brand.deepCopy(),
                "attributes", a(it, "attributes").deepCopy(), "itemVisuals", visuals,
                "isLiked", userId != null && likes.getOrDefault(userId, Set.of()).contains(id),
                "recommendedPrice", d(it, "recommendedPrice", 0), "isDeposit", b(it, "isDeposit", false), "hasDeposit", b(it, "hasDeposit", false),
                "visibilityGroup", 0, "visibilityGroups", new JsonArray(), "itemUnitOfMeasures", units, "shipsFrom", s(it, "shipsFrom", ""),
                "isHidden", false, "isNew", b(it, "isNew", false), "sortOrderForNewItems", i(it, "sortOrderForNewItems", 0),
                "productListLayoutType", 0, "isCampaign", false, "isPriceAdjustable", b(it, "isPriceAdjustable", true),
                "nextAvailableDate", s(it, "nextAvailableDate"), "qtyInKgFrom128Ean", false);
    }

    boolean sellable(JsonObject it) {
        return it != null && !b(it, "deleted", false) && !b(it, "isDeposit", false);
    }

    // ---- categories and customers

    JsonObject categoryJson(JsonObject c, String language) {
        JsonObject names = o(c, "names");
        String name = names == null ? s(c, "name", "") : s(names, language, s(names, "ENG", s(c, "id")));
        JsonArray subs = new JsonArray();
        for (JsonObject sub : objs(a(c, "subCategories"))) subs.add(categoryJson(sub, language));
        int count = 0;
        for (JsonObject it : items.values()) {
            if (sellable(it) && (s(c, "id").equals(s(it, "categoryId")) || s(c, "id").equals(s(it, "subCategoryId")))) count++;
        }
        return obj("id", s(c, "id"), "name", name, "visualUrl", s(c, "visualUrl"), "itemCount", count, "subCategories", subs,
                "isHidden", false, "sortOrder", i(c, "sortOrder", 0));
    }

    /** All category ids under (and including) the given one. */
    Set<String> categoryTree(String id) {
        Set<String> r = new LinkedHashSet<>();
        collect(categories, id, false, r);
        if (r.isEmpty()) r.add(id);
        return r;
    }

    private void collect(JsonArray list, String id, boolean inside, Set<String> out) {
        for (JsonObject c : objs(list)) {
            boolean in = inside || s(c, "id").equals(id);
            if (in) out.add(s(c, "id"));
            collect(a(c, "subCategories"), id, in, out);
        }
    }

    double balance(String customerId, boolean dueOnly) {
        double sum = 0;
        long t = now();
        for (JsonObject inv : invoices.values()) {
            if (!customerId.equals(s(inv, "customerId"))) continue;
            if (dueOnly && l(inv, "dueDate", 0) >= t) continue;
            sum += (i(inv, "type", 1) == docType("CreditMemo") ? -1 : 1) * d(inv, "remainingAmount", 0);
        }
        return money(sum);
    }

    int docType(String name) {
        return i(o(settings, "documentTypes"), name, 0);
    }

    /** A Customer as the app's Realm model imports it. */
    JsonObject customerJson(JsonObject c) {
        JsonObject r = strip(c);
        r.addProperty("isDeleted", b(c, "isDeleted", false));
        r.addProperty("balance", balance(s(c, "id"), false));
        r.addProperty("balanceDue", balance(s(c, "id"), true));
        r.addProperty("allowedVisibilityGroup", 0);
        r.add("allowedVisibilityGroups", new JsonArray());
        if (!r.has("contacts")) r.add("contacts", new JsonArray());
        if (!r.has("shipToAdresses")) r.add("shipToAdresses", new JsonArray());
        return r;
    }

    /** Customers a user may see: their own for a customer user; for a sales person as the filter setting says. */
    List<JsonObject> customersOf(JsonObject user) {
        List<JsonObject> r = new ArrayList<>();
        JsonObject own = ownCustomer(user);
        if (own != null) {
            r.add(own);
            return r;
        }
        int filter = i(appSetting, "applySalesPersonFilterToCustomerType", 0);
        List<String> areas = new ArrayList<>();
        for (JsonElement e : a(me(user), "salesAreaCodes")) areas.add(e.getAsString());
        for (JsonObject c : customers.values()) {
            if (filter == 1 && !s(user, "code").equals(s(c, "salesPersonCode"))) continue;
            if (filter == 2 && !areas.contains(s(c, "salesAreaCode"))) continue;
            r.add(c);
        }
        return r;
    }

    boolean mayUse(JsonObject user, String customerId) {
        for (JsonObject c : customersOf(user)) if (s(c, "id").equals(customerId)) return true;
        return false;
    }

    // ---- orders and invoices: lines and totals

    private JsonArray seedLines(JsonObject doc, JsonObject customer) {
        JsonArray lines = new JsonArray();
        int no = 0;
        for (JsonObject l : objs(a(doc, "lines"))) {
            JsonObject item = items.get(s(l, "itemId"));
            JsonObject u = unit(item, s(l, "unit"));
            no += 10000;
            double qty = d(l, "quantity", 1);
            lines.add(obj("lineNo", no, "parentLineNo", 0, "itemId", s(l, "itemId"), "unitCode", s(l, "unit"), "quantity", qty,
                    "unitPrice", has(l, "unitPrice") ? d(l, "unitPrice", 0) : price(u, customer), "vatPercentage", d(item, "vatPercentage", 0), "note", ""));
            int child = no;
            for (JsonObject dep : objs(a(item, "deposits"))) {
                if (!s(dep, "unit").equals(s(l, "unit"))) continue;
                JsonObject depItem = items.get(s(dep, "depositItemId"));
                JsonObject depUnit = unit(depItem, s(depItem, "baseUnitOfMeasure"));
                lines.add(obj("lineNo", ++child, "parentLineNo", no, "itemId", s(dep, "depositItemId"), "unitCode", s(depUnit, "code"),
                        "quantity", qty * d(dep, "depositQuantity", 1) / Math.max(1, d(dep, "quantity", 1)), "unitPrice", price(depUnit, customer),
                        "vatPercentage", d(depItem, "vatPercentage", 0), "note", ""));
            }
        }
        return lines;
    }

    /** Sets amount (net) and grossAmount of a document from its lines. */
    static void totals(JsonObject doc) {
        double net = 0, gross = 0;
        for (JsonObject l : objs(a(doc, "lines"))) {
            double amount = money(d(l, "unitPrice", 0) * d(l, "quantity", 0));
            net += amount;
            gross += amount + money(amount * d(l, "vatPercentage", 0) / 100.0);
        }
        doc.addProperty("amount", money(net));
        doc.addProperty("grossAmount", money(gross));
    }

    static String statusKey(int status) {
        switch (status) {
            case 1: return "Parked";
            case 2: return "RequestSent";
            case 3: return "OrderCreated";
            case 4: return "OrderShipped";
            case 5: return "OrderInvoiced";
            case 6: return "OrderArchived";
            default: return "Active";
        }
    }

    String addressText(JsonObject customer, String shipToCode) {
        if (customer == null) return "";
        if (shipToCode != null && !shipToCode.isEmpty()) {
            for (JsonObject a : objs(a(customer, "shipToAdresses"))) {
                if (shipToCode.equals(s(a, "code"))) return s(a, "name") + ", " + s(a, "address") + ", " + s(a, "postCode") + " " + s(a, "city");
            }
        }
        return s(customer, "name") + ", " + s(customer, "address") + ", " + s(customer, "postCode") + " " + s(customer, "city");
    }

    /** A posted order as PostedHeader JSON. */
    JsonObject orderHeaderJson(JsonObject order) {
        JsonObject c = customers.get(s(order, "customerId"));
        return obj("id", s(order, "id"), "postedHeaderId", s(order, "id"), "documentNo", s(order, "id"), "type", i(order, "type", 0),
                "customerId", s(order, "customerId"), "date", utcIso(l(order, "date", 0)), "requiredPaymentDate", null,
                "amount", d(order, "amount", 0), "grossAmount", d(order, "grossAmount", 0), "remainingAmount", 0.0,
                "shipToAddress", addressText(c, s(order, "shipToAddressCode")), "address", addressText(c, null),
                "headerDescription", s(order, "comment", ""), "statusDescriptionKey", statusKey(i(order, "status", 3)), "status", i(order, "status", 3));
    }

    JsonObject invoiceHeaderJson(JsonObject inv) {
        JsonObject c = customers.get(s(inv, "customerId"));
        double remaining = d(inv, "remainingAmount", 0);
        return obj("id", s(inv, "id"), "postedHeaderId", s(inv, "id"), "documentNo", s(inv, "id"), "type", i(inv, "type", 1),
                "customerId", s(inv, "customerId"), "date", utcIso(l(inv, "date", 0)), "requiredPaymentDate", utcIso(l(inv, "dueDate", 0)),
                "amount", d(inv, "amount", 0), "grossAmount", d(inv, "grossAmount", 0), "remainingAmount", remaining,
                "shipToAddress", addressText(c, null), "address", addressText(c, null), "headerDescription", s(inv, "headerDescription", ""),
                "statusDescriptionKey", remaining > 0.004 ? "Open" : "Closed");
    }

    /** The lines of an order or invoice as PostedLine JSON. */
    JsonArray postedLinesJson(JsonObject doc) {
        JsonArray r = new JsonArray();
        for (JsonObject l : objs(a(doc, "lines"))) {
            JsonObject item = items.get(s(l, "itemId"));
            double qty = d(l, "quantity", 0), unitPrice = d(l, "unitPrice", 0);
            double per = quantityPer(item, s(l, "unitCode"));
            r.add(obj("id", s(doc, "id") + "-" + i(l, "lineNo", 0), "lineNo", i(l, "lineNo", 0), "parentLineNo", i(l, "parentLineNo", 0),
                    "itemId", s(l, "itemId"), "itemName", s(item, "name", s(l, "itemId")),
                    "itemVisual", obj("url", visualUrl(s(l, "itemId"), 1), "isMain", true, "sortOrder", 1),
                    "unitOfMeasureCode", s(l, "unitCode"), "unitPrice", unitPrice, "quantity", qty, "amount", money(unitPrice * qty),
                    "vatPercentage", d(l, "vatPercentage", 0), "unitPriceBase", money(unitPrice / (per == 0 ? 1 : per)), "note", s(l, "note", "")));
        }
        return r;
    }

    JsonObject findOrder(String id) {
        for (JsonObject o : orders) if (id.equals(s(o, "id")) || id.equals(s(o, "appId"))) return o;
        return null;
    }

    /** Last prices from the posted orders: the newest price per customer, item and unit. */
    List<JsonObject> lastPrices(JsonObject user, String itemId, String customerId) {
        Map<String, JsonObject> newest = new LinkedHashMap<>();
        Set<String> visible = new LinkedHashSet<>();
        for (JsonObject c : customersOf(user)) visible.add(s(c, "id"));
        for (JsonObject o : orders) {
            String cid = s(o, "customerId");
            if (!visible.contains(cid) || (customerId != null && !customerId.equals(cid)) || i(o, "type", 0) == 2) continue;
            for (JsonObject l : objs(a(o, "lines"))) {
                if (i(l, "parentLineNo", 0) != 0 || (itemId != null && !itemId.equals(s(l, "itemId")))) continue;
                String key = cid + "|" + s(l, "itemId") + "|" + s(l, "unitCode");
                JsonObject prev = newest.get(key);
                if (prev != null && epoch(s(prev, "date")) > l(o, "date", 0)) continue;
                newest.put(key, obj("id", "LP-" + cid + "-" + s(l, "itemId") + "-" + s(l, "unitCode"), "itemId", s(l, "itemId"),
                        "date", localIso(l(o, "date", 0)), "type", 1, "quantity", d(l, "quantity", 0), "price", d(l, "unitPrice", 0),
                        "customerId", cid, "documentNo", s(o, "id"), "unitCode", s(l, "unitCode")));
            }
        }
        return new ArrayList<>(newest.values());
    }

    // ---- payments

    /** Takes an amount off an invoice's remaining amount and returns the payment line. */
    JsonObject allocate(JsonObject inv, double amount) {
        inv.addProperty("remainingAmount", money(d(inv, "remainingAmount", 0) - amount));
        customerModified.put(s(inv, "customerId"), now());
        modified.put("customers", now());
        return obj("documentNo", s(inv, "id"), "documentType", i(inv, "type", 1), "amount", money(amount),
                "targetHeaderId", s(inv, "id"), "lineType", i(inv, "type", 1));
    }

    JsonObject paymentJson(JsonObject p) {
        return obj("id", i(p, "id", 0), "customerId", s(p, "customerId"), "date", utcIso(l(p, "date", 0)), "paymentLines", a(p, "lines").deepCopy());
    }

    double paymentTotal(JsonObject p) {
        double t = 0;
        for (JsonObject l : objs(a(p, "lines"))) t += d(l, "amount", 0);
        return money(t);
    }

    // ---- print jobs

    void addPrintJob(String userId, String path, int type) {
        printJobs.add(obj("id", "PJ-" + (++printJobSeq), "userId", userId, "path", path, "type", type, "printed", false));
    }

    // ---- route plans

    JsonObject planFor(String userId, LocalDate day, boolean create) {
        for (JsonObject p : routePlans) if (s(p, "userId").equals(userId) && s(p, "day").equals(day.toString())) return p;
        if (!create) return null;
        JsonObject p = obj("systemId", UUID.nameUUIDFromBytes((userId + "|" + day).getBytes(StandardCharsets.UTF_8)).toString(),
                "userId", userId, "day", day.toString(), "description", "", "lines", new JsonArray());
        routePlans.add(p);
        return p;
    }

    JsonObject coordinate(JsonObject place, JsonObject fallback) {
        JsonObject p = place != null && has(place, "_lat") ? place : fallback;
        return obj("latitude", d(p, "_lat", 0), "longitude", d(p, "_lon", 0));
    }

    JsonObject contactOf(JsonObject customer, String no) {
        for (JsonObject c : objs(a(customer, "contacts"))) if (no != null && no.equals(s(c, "no"))) return c;
        return null;
    }

    /** Adds a visit to a plan from an add-visit body (or a seed line) and returns it. */
    JsonObject newLine(JsonObject plan, JsonObject spec) {
        int max = 0;
        for (JsonObject l : objs(a(plan, "lines"))) max = Math.max(max, i(l, "lineNo", 0));
        JsonObject line = obj("systemId", UUID.randomUUID().toString(), "lineNo", max + 10000);
        a(plan, "lines").add(line);
        fillLine(plan, line, spec);
        return line;
    }

    /** Sets a visit's customer, contact, address, planned times and texts from an add/edit body. */
    void fillLine(JsonObject plan, JsonObject line, JsonObject spec) {
        JsonObject c = customers.get(s(spec, "customerId"));
        int addressType = i(spec, "addressType", 0);
        JsonObject contact = contactOf(c, s(spec, "contactNo"));
        if (contact == null && a(c, "contacts").size() > 0) contact = a(c, "contacts").get(0).getAsJsonObject();
        JsonObject place = c;
        String addressName = s(c, "name"), address = s(c, "address"), postCode = s(c, "postCode"), city = s(c, "city"), country = s(c, "country", "");
        if (addressType == 1) {
            for (JsonObject a : objs(a(c, "shipToAdresses"))) {
                if (!s(a, "code").equals(s(spec, "shipToAddressCode"))) continue;
                place = a;
                addressName = s(a, "name");
                address = s(a, "address");
                postCode = s(a, "postCode");
                city = s(a, "city");
                country = s(a, "countryRegionCode", country);
            }
        } else if (addressType == 2 && contact != null) {
            place = contact;
            addressName = s(contact, "name");
            address = s(contact, "address");
            city = s(contact, "city");
        }
        JsonObject contactJson = contact != null ? strip(contact) : obj("systemId", UUID.nameUUIDFromBytes(s(c, "id").getBytes(StandardCharsets.UTF_8)).toString(),
                "no", "", "name", s(c, "name"), "address", s(c, "address"), "city", s(c, "city"), "phoneNo", s(c, "phoneNo", ""),
                "countryRegionCode", country, "email", s(c, "email", ""));
        long dayStart = startOf(LocalDate.parse(s(plan, "day")));
        line.addProperty("customerId", s(c, "id"));
        line.addProperty("date", dayStart);
        line.addProperty("plannedCheckInAt", plannedTime(spec, "plannedCheckInAt", "plannedCheckInDate"));
        line.addProperty("plannedCheckOutAt", plannedTime(spec, "plannedCheckOutAt", "plannedCheckOutDate"));
        line.addProperty("description", s(spec, "description", ""));
        line.addProperty("note", s(spec, "note", s(line, "note", "")));
        line.add("contact", contactJson);
        if (!line.has("actualCheckInAt")) {
            line.add("actualCheckInAt", null);
            line.add("actualCheckOutAt", null);
            line.add("checkInCoordinate", null);
            line.add("checkOutCoordinate", null);
        }
        line.add("addressCoordinate", coordinate(place, c));
        line.addProperty("addressName", addressName);
        line.addProperty("address", address);
        line.addProperty("postCode", postCode == null ? "" : postCode);
        line.addProperty("city", city);
        line.addProperty("county", "");
        line.addProperty("countryRegionCode", country);
        line.addProperty("addressType", addressType);
        line.addProperty("shipToAddressCode", addressType == 1 ? s(spec, "shipToAddressCode", "") : "");
        line.addProperty("contactNo", contact == null ? "" : s(contact, "no", ""));
        sortLines(plan);
    }

    private static long plannedTime(JsonObject spec, String seedKey, String bodyKey) {
        if (has(spec, bodyKey)) return l(spec, bodyKey, 0);
        String v = s(spec, seedKey);
        return v == null ? 0 : v.matches("\\d+") ? Long.parseLong(v) : epoch(v);
    }

    static void sortLines(JsonObject plan) {
        List<JsonObject> lines = objs(a(plan, "lines"));
        lines.sort(Comparator.comparingLong((JsonObject l) -> l(l, "plannedCheckInAt", 0)).thenComparingInt(l -> i(l, "lineNo", 0)));
        JsonArray sorted = new JsonArray();
        int n = 0;
        for (JsonObject l : lines) {
            l.addProperty("sortOrder", ++n);
            sorted.add(l);
        }
        plan.add("lines", sorted);
    }

    static JsonObject lineJson(JsonObject line) {
        JsonObject r = line.deepCopy();
        r.remove("addressType");
        r.remove("shipToAddressCode");
        r.remove("contactNo");
        return r;
    }

    /** A plan as RouteResponse JSON. */
    JsonObject planJson(JsonObject plan) {
        JsonArray lines = new JsonArray();
        for (JsonObject l : objs(a(plan, "lines"))) lines.add(lineJson(l));
        LocalDate d = LocalDate.parse(s(plan, "day"));
        return obj("systemId", s(plan, "systemId"), "userId", s(plan, "userId"), "description", s(plan, "description", ""),
                "routePlanLines", lines, "startsAt", startOf(d), "endsAt", startOf(d.plusDays(1)) - 1);
    }

    // ---- time tracking

    JsonObject workStatus(String userId) {
        return workStatus.computeIfAbsent(userId, k -> obj("type", 0, "since", 0L, "description", ""));
    }
}
