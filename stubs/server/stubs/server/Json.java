// Stand-in for the app's HTTP API server (stubs/server): small JSON, money and time helpers.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

final class Json {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter LOCAL_ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter UTC_ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

    private Json() {}

    /** An object from key/value pairs; values may be Java values or JSON elements. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), el(e.getValue()));
            return o;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static boolean has(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull();
    }

    static String s(JsonObject o, String k) {
        if (!has(o, k)) return null;
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String k, String def) {
        String v = s(o, k);
        return v == null ? def : v;
    }

    static double d(JsonObject o, String k, double def) {
        try { return has(o, k) ? o.get(k).getAsDouble() : def; } catch (RuntimeException e) { return def; }
    }

    static int i(JsonObject o, String k, int def) {
        try { return has(o, k) ? (int) o.get(k).getAsDouble() : def; } catch (RuntimeException e) { return def; }
    }

    static long l(JsonObject o, String k, long def) {
        try { return has(o, k) ? o.get(k).getAsLong() : def; } catch (RuntimeException e) { return def; }
    }

    static boolean b(JsonObject o, String k, boolean def) {
        if (!has(o, k)) return def;
        JsonElement e = o.get(k);
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) return e.getAsInt() != 0;
        return "true".equalsIgnoreCase(e.getAsString());
    }

    static JsonArray a(JsonObject o, String k) {
        return has(o, k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    static JsonObject o(JsonObject o, String k) {
        return has(o, k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : null;
    }

    /** The first of several keys that is present (camelCase or snake_case spellings). */
    static String firstKey(JsonObject o, String... keys) {
        for (String k : keys) if (has(o, k)) return k;
        return keys[0];
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) r.add(e.getAsJsonObject());
        return r;
    }

    static JsonArray arr(Collection<?> c) {
        return (JsonArray) el(c);
    }

    /** Deep copy without the stand-in's own keys (those starting with "_"). */
    static JsonObject strip(JsonObject src) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            if (e.getKey().startsWith("_")) continue;
            r.add(e.getKey(), stripEl(e.getValue()));
        }
        return r;
    }

    private static JsonElement stripEl(JsonElement e) {
        if (e.isJsonObject()) return strip(e.getAsJsonObject());
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(stripEl(x));
            return a;
        }
        return e.deepCopy();
    }

    /** A copy that also carries every key in snake_case, for readers with LOWER_CASE_WITH_UNDERSCORES. */
    static JsonElement withSnake(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(withSnake(x));
            return a;
        }
        if (!e.isJsonObject()) return e.deepCopy();
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
            JsonElement v = withSnake(x.getValue());
            r.add(x.getKey(), v);
            String sn = snake(x.getKey());
            if (!sn.equals(x.getKey())) r.add(sn, v);
        }
        return r;
    }

    static String snake(String camel) {
        StringBuilder sb = new StringBuilder();
        for (char c : camel.toCharArray()) {
            if (Character.isUpperCase(c)) sb.append('_').append(Character.toLowerCase(c));
            else sb.append(c);
        }
        return sb.toString();
    }

    static double money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String money2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- time: the store keeps epoch seconds; the seed and some model fields use local date-times

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    static ZoneId zone() {
        return ZoneId.systemDefault();
    }

    static long epoch(String localIso) {
        if (localIso == null || localIso.isEmpty()) return 0;
        String s = localIso.endsWith("Z") ? localIso.substring(0, localIso.length() - 1) : localIso;
        if (s.length() == 10) s = s + "T00:00:00";
        return LocalDateTime.parse(s, LOCAL_ISO).atZone(zone()).toEpochSecond();
    }

    static String localIso(long epoch) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(epoch), zone()).format(LOCAL_ISO);
    }

    static String utcIso(long epoch) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(epoch), ZoneOffset.UTC).format(UTC_ISO);
    }

    static LocalDate day(long epoch) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(epoch), zone()).toLocalDate();
    }

    static long startOf(LocalDate d) {
        return d.atStartOfDay(zone()).toEpochSecond();
    }

    static String fmt(long epoch, String pattern) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(epoch), zone()).format(DateTimeFormatter.ofPattern(pattern));
    }
}
