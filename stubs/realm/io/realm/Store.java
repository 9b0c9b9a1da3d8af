// In-memory stand-in for Realm's native database (io.realm): the shared store behind every Realm
// instance of one configuration name. Nothing is written to disk.
package io.realm;

import io.realm.Meta.Kind;
import io.realm.Meta.Prop;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One in-memory database. The stored instance of a model is the managed object itself: a field
 * written on it is the stored value. Objects are kept per class in insertion order, keyed by their
 * primary key (or by identity when the class has none).
 */
final class Store {
    /** Managed state of one stored object. */
    static final class ObjState {
        final Store store;
        Realm realm;
        final Object key;
        boolean deleted;
        /** The managed list of each list field; it keeps its identity while the object lives. */
        final Map<Prop, RealmList<Object>> lists = new HashMap<>();

        ObjState(Store store, Realm realm, Object key) {
            this.store = store;
            this.realm = realm;
            this.key = key;
        }
    }

    private record IdKey(Object o) {
        @Override public boolean equals(Object other) { return other instanceof IdKey k && k.o == o; }
        @Override public int hashCode() { return System.identityHashCode(o); }
    }

    private static final Object NULL_KEY = new Object();
    /**
     * The stub keeps each database only in this process's memory, under its configuration name,
     * and copies of every object are held there until remove is called or the process ends; Realm
     * instead keeps each database in a file.
     */
    private static final Map<String, Store> STORES = new HashMap<>();
    /** State of models that implement RealmModel without extending RealmObject. */
    private static final Map<Object, ObjState> EXTERNAL = new IdentityHashMap<>();

    final String name;
    private final Map<Class<?>, LinkedHashMap<Object, Object>> tables = new LinkedHashMap<>();
    final Map<Thread, Realm> instances = new HashMap<>();
    /** Bumped by every change made through the store; live results re-run their query when it moves. */
    volatile long version;
    private Realm writer;
    private Snapshot snapshot;
    private long backlinkVersion = -1;
    private final Map<Prop, Map<Object, List<Object>>> backlinkIndex = new HashMap<>();

    private Store(String name) { this.name = name; }

    static synchronized Store get(String name) { return STORES.computeIfAbsent(name, Store::new); }

    static synchronized void remove(String name) { STORES.remove(name); }

    static ObjState state(Object o) {
        if (o instanceof RealmObject r) return r.realmState;
        synchronized (EXTERNAL) { return EXTERNAL.get(o); }
    }

    private static void setState(Object o, ObjState s) {
        if (o instanceof RealmObject r) r.realmState = s;
        else synchronized (EXTERNAL) { EXTERNAL.put(o, s); }
    }

    boolean isManagedHere(Object o) {
        ObjState s = state(o);
        return s != null && s.store == this && !s.deleted;
    }

    /** The Realm a managed object answers to: this thread's open instance, else the one that stored it. */
    Realm realmFor(ObjState s) {
        synchronized (this) {
            Realm r = instances.get(Thread.currentThread());
            if (r != null && !r.isClosed()) return r;
        }
        return s.realm;
    }

    private LinkedHashMap<Object, Object> table(Class<?> c) { return tables.computeIfAbsent(c, k -> new LinkedHashMap<>()); }

    synchronized <E> List<E> rows(Class<E> c) {
        LinkedHashMap<Object, Object> t = tables.get(c);
        List<E> out = new ArrayList<>(t == null ? 0 : t.size());
        if (t != null) for (Object o : t.values()) out.add(c.cast(o));
        return out;
    }

    private static Object pkKey(Object pk) {
        if (pk == null) return NULL_KEY;
        return pk instanceof Number n && !(pk instanceof Double || pk instanceof Float) ? (Object) n.longValue() : pk;
    }

    // ---- transactions ----

    /** Objects, field values and list contents at the start of a write, for cancelTransaction. */
    private static final class Snapshot {
        final Map<Class<?>, LinkedHashMap<Object, Object>> tables = new HashMap<>();
        final Map<Object, Object[]> values = new IdentityHashMap<>();
        final Map<RealmList<Object>, List<Object>> lists = new IdentityHashMap<>();
    }

    synchronized boolean inWrite() { return writer != null; }

    void checkWrite() {
        if (!inWrite()) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    synchronized void begin(Realm r) {
        while (writer != null && writer.thread != Thread.currentThread()) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        if (writer != null) throw new IllegalStateException("Another Realm instance on this thread is in a write transaction.");
        writer = r;
        Snapshot s = new Snapshot();
        for (Map.Entry<Class<?>, LinkedHashMap<Object, Object>> e : tables.entrySet()) {
            s.tables.put(e.getKey(), new LinkedHashMap<>(e.getValue()));
            Meta m = Meta.of(e.getKey());
            for (Object o : e.getValue().values()) {
                Object[] vals = new Object[m.props.size()];
                for (int i = 0; i < vals.length; i++) vals[i] = m.props.get(i).get(o);
                s.values.put(o, vals);
                for (RealmList<Object> l : state(o).lists.values()) s.lists.put(l, new ArrayList<>(l.items));
            }
        }
        snapshot = s;
    }

    synchronized void commit(Realm r) {
        adoptAll(r);
        writer = null;
        snapshot = null;
        version++;
        notifyAll();
    }

    synchronized void rollback() {
        Snapshot s = snapshot;
        for (LinkedHashMap<Object, Object> t : tables.values()) {
            for (Object o : t.values()) if (!s.values.containsKey(o)) state(o).deleted = true;
        }
        tables.clear();
        for (Map.Entry<Class<?>, LinkedHashMap<Object, Object>> e : s.tables.entrySet()) {
            tables.put(e.getKey(), e.getValue());
            Meta m = Meta.of(e.getKey());
            for (Object o : e.getValue().values()) {
                Object[] vals = s.values.get(o);
                for (int i = 0; i < vals.length; i++) m.props.get(i).set(o, vals[i]);
                state(o).deleted = false;
            }
        }
        for (Map.Entry<RealmList<Object>, List<Object>> e : s.lists.entrySet()) {
            e.getKey().items.clear();
            e.getKey().items.addAll(e.getValue());
        }
        writer = null;
        snapshot = null;
        version++;
        notifyAll();
    }

    // ---- storing objects ----

    /** copyToRealm / copyToRealmOrUpdate of one object: returns the stored (managed) instance. */
    synchronized Object copy(Object src, boolean update, Map<Object, Object> done, Realm r) {
        if (src == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        ObjState st = state(src);
        if (st != null && st.store == this) {
            if (st.deleted) throw new IllegalArgumentException("Only valid managed objects can be copied into Realm.");
            adopt(src, done, r);
            return src;
        }
        Object prev = done.get(src);
        if (prev != null) return prev;
        Meta m = Meta.of(src.getClass());
        Object pkv = m.pk == null ? null : m.pk.get(src);
        Object existing = m.pk == null ? null : table(m.cls).get(pkKey(pkv));
        Object target;
        if (existing != null) {
            if (!update) throw new IllegalArgumentException("Primary key value already exists: " + pkv + " in " + m.cls.getSimpleName());
            target = existing;
        } else {
            target = m.newInstance();
            if (m.pk != null) m.pk.set(target, pkv);
            attach(target, m, r, done);
        }
        done.put(src, target);
        for (Prop p : m.props) {
            if (p == m.pk) continue;
            Object v = p.get(src);
            switch (p.kind) {
                case LINK -> p.set(target, v == null ? null : copy(v, update, done, r));
                case LIST, VALUE_LIST -> {
                    List<Object> items = new ArrayList<>();
                    if (v != null) for (Object e : (Iterable<?>) v) items.add(element(p, e, update, done, r));
                    RealmList<Object> own = state(target).lists.get(p);
                    own.items.clear();
                    own.items.addAll(items);
                    p.set(target, own);
                }
                default -> p.set(target, Meta.coerce(v, p.field.getType(), p.name));
            }
        }
        version++;
        return target;
    }

    private Object element(Prop p, Object e, boolean update, Map<Object, Object> done, Realm r) {
        if (p.kind == Kind.VALUE_LIST) return Meta.coerce(e, p.target == null ? Object.class : p.target, p.name);
        if (e == null) throw new IllegalArgumentException("RealmList does not accept null values");
        return copy(e, update, done, r);
    }

    /** The managed element a managed list stores for e: copyToRealmOrUpdate with a key, else copyToRealm. */
    synchronized Object toManaged(Prop p, Object e, Realm r) {
        return element(p, e, true, new IdentityHashMap<>(), r);
    }

    /** Makes a fresh instance managed: registers it, gives it managed lists and its backlink results. */
    private void attach(Object o, Meta m, Realm r, Map<Object, Object> done) {
        Object key = m.pk == null ? new IdKey(o) : pkKey(m.pk.get(o));
        ObjState s = new ObjState(this, r, key);
        setState(o, s);
        table(m.cls).put(key, o);
        for (Prop p : m.props) {
            if (!p.isList()) continue;
            RealmList<Object> l = new RealmList<>();
            l.manage(this, o, p);
            s.lists.put(p, l);
        }
        for (Prop b : m.backlinks) {
            Prop link = Meta.of(b.target).byName.get(b.linkField);
            if (link == null) throw new IllegalArgumentException("@LinkingObjects(\"" + b.linkField + "\") names no field of " + b.target.getSimpleName());
            b.set(o, new RealmResults<Object>(r, b.target, () -> backlinks(o, b), s));
        }
        adopt(o, done, r);
        version++;
    }

    /**
     * Brings what app code assigned to a managed object's link and list fields into the store, as
     * Realm's setters do: unmanaged objects are copied in, a newly assigned list's contents move into
     * the object's own managed list, links to deleted objects become null.
     */
    private void adopt(Object o, Map<Object, Object> done, Realm r) {
        if (done.containsKey(o)) return;
        done.put(o, o);
        Meta m = Meta.of(o.getClass());
        ObjState s = state(o);
        for (Prop p : m.props) {
            if (p.kind == Kind.LINK) {
                Object v = p.get(o);
                if (v == null) continue;
                ObjState vs = state(v);
                if (vs != null && vs.store == this && vs.deleted) p.set(o, null);
                else if (vs == null || vs.store != this) p.set(o, copy(v, true, done, r));
            } else if (p.isList()) {
                Object v = p.get(o);
                RealmList<Object> own = s.lists.get(p);
                List<Object> items = new ArrayList<>();
                for (Object e : new ArrayList<Object>(v == null || v == own ? own.items : (Collection<?>) v)) {
                    if (p.kind == Kind.LIST && (e == null || (state(e) != null && state(e).store == this && state(e).deleted))) continue;
                    items.add(p.kind == Kind.LIST && !isManagedHere(e) ? copy(e, true, done, r) : e);
                }
                own.items.clear();
                own.items.addAll(items);
                if (v != own) p.set(o, own);
            }
        }
    }

    private void adoptAll(Realm r) {
        Map<Object, Object> done = new IdentityHashMap<>();
        for (Class<?> c : new ArrayList<>(tables.keySet())) {
            Meta m = Meta.of(c);
            if (m.props.stream().noneMatch(p -> p.kind == Kind.LINK || p.kind == Kind.LIST)) continue;
            for (Object o : new ArrayList<>(table(c).values())) if (!state(o).deleted) adopt(o, done, r);
        }
    }

    // ---- deleting ----

    /** Deletes objects: they turn invalid, links to them become null and lists drop them. */
    synchronized boolean delete(Collection<?> objects) {
        checkWrite();
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object o : objects) {
            ObjState s = o == null ? null : state(o);
            if (s == null || s.store != this || s.deleted) continue;
            s.deleted = true;
            LinkedHashMap<Object, Object> t = tables.get(o.getClass());
            if (t != null) t.remove(s.key);
            gone.add(o);
        }
        if (gone.isEmpty()) return false;
        for (Map.Entry<Class<?>, LinkedHashMap<Object, Object>> e : tables.entrySet()) {
            for (Prop p : Meta.of(e.getKey()).props) {
                if (p.kind != Kind.LINK && p.kind != Kind.LIST) continue;
                for (Object o : e.getValue().values()) {
                    if (p.kind == Kind.LINK) {
                        if (gone.contains(p.get(o))) p.set(o, null);
                    } else {
                        state(o).lists.get(p).items.removeIf(gone::contains);
                    }
                }
            }
        }
        version++;
        return true;
    }

    synchronized void deleteAll() {
        List<Object> all = new ArrayList<>();
        for (LinkedHashMap<Object, Object> t : tables.values()) all.addAll(t.values());
        delete(all);
    }

    synchronized void deleteClass(Class<?> c) {
        delete(rows(c));
    }

    /** Sets one field on many objects (RealmResults.setBoolean / setInt / setLong). */
    synchronized void setField(List<?> objects, String field, Object value) {
        checkWrite();
        for (Object o : objects) {
            Prop p = Meta.of(o.getClass()).byName.get(field);
            if (p == null || p.kind != Kind.VALUE) throw new IllegalArgumentException("Field '" + field + "' does not exist or is not a value field.");
            p.set(o, Meta.coerce(value, p.field.getType(), field));
        }
        version++;
    }

    /** A list field of a managed object changed through RealmList. */
    synchronized void touched() { version++; }

    // ---- backlinks ----

    /** The stored objects whose link (or list) field b.linkField points at target. */
    synchronized List<Object> backlinks(Object target, Prop b) {
        if (backlinkVersion != version) {
            backlinkIndex.clear();
            backlinkVersion = version;
        }
        Map<Object, List<Object>> idx = backlinkIndex.computeIfAbsent(b, k -> {
            Map<Object, List<Object>> map = new IdentityHashMap<>();
            Prop link = Meta.of(b.target).byName.get(b.linkField);
            LinkedHashMap<Object, Object> owners = tables.get(b.target);
            if (owners != null) {
                for (Object owner : owners.values()) {
                    Object v = link.get(owner);
                    if (v instanceof Collection<?> c) {
                        for (Object e : c) map.computeIfAbsent(e, x -> new ArrayList<>()).add(owner);
                    } else if (v != null) {
                        map.computeIfAbsent(v, x -> new ArrayList<>()).add(owner);
                    }
                }
            }
            return map;
        });
        return new ArrayList<>(idx.getOrDefault(target, List.of()));
    }

    // ---- copyFromRealm ----

    static Object detach(Object o, Map<Object, Object> done) {
        if (o == null) return null;
        Object prev = done.get(o);
        if (prev != null) return prev;
        Meta m = Meta.of(o.getClass());
        Object c = m.newInstance();
        done.put(o, c);
        for (Prop p : m.props) {
            Object v = p.get(o);
            if (p.kind == Kind.LINK) v = detach(v, done);
            else if (p.isList() && v != null) {
                RealmList<Object> l = new RealmList<>();
                for (Object e : (Iterable<?>) v) l.add(p.kind == Kind.LIST ? detach(e, done) : e);
                v = l;
            } else v = Meta.coerce(v, p.field.getType(), p.name);
            p.set(c, v);
        }
        return c;
    }

    // ---- JSON import: keys are matched to the model's field names, as Realm does ----

    synchronized Object fromJson(Class<?> cls, JSONObject j, boolean update, Realm r) {
        checkWrite();
        try {
            return importObject(Meta.of(cls), j, update, r);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not map JSON to " + cls.getSimpleName() + ": " + e.getMessage(), e);
        }
    }

    private Object importObject(Meta m, JSONObject j, boolean update, Realm r) throws JSONException {
        Object obj;
        Map<Object, Object> done = new IdentityHashMap<>();
        if (m.pk != null) {
            if (!j.has(m.pk.name)) throw new IllegalArgumentException("JSON object doesn't have the primary key field '" + m.pk.name + "'.");
            Object pkv = jsonValue(m.pk.field.getType(), j, m.pk.name);
            obj = table(m.cls).get(pkKey(pkv));
            if (obj != null && !update) throw new IllegalArgumentException("Primary key value already exists: " + pkv + " in " + m.cls.getSimpleName());
            if (obj == null) {
                obj = m.newInstance();
                m.pk.set(obj, pkv);
                attach(obj, m, r, done);
            }
        } else {
            obj = m.newInstance();
            attach(obj, m, r, done);
        }
        for (Prop p : m.props) {
            if (p == m.pk || !j.has(p.name)) continue;
            boolean isNull = j.isNull(p.name);
            switch (p.kind) {
                case LINK -> p.set(obj, isNull ? null : importObject(Meta.of(p.target), j.getJSONObject(p.name), update, r));
                case LIST, VALUE_LIST -> {
                    List<Object> items = new ArrayList<>();
                    JSONArray a = isNull ? new JSONArray() : j.getJSONArray(p.name);
                    for (int i = 0; i < a.length(); i++) {
                        if (p.kind == Kind.LIST) items.add(importObject(Meta.of(p.target), a.getJSONObject(i), update, r));
                        else items.add(a.isNull(i) ? null : Meta.coerce(a.get(i), p.target == null ? Object.class : p.target, p.name));
                    }
                    RealmList<Object> own = state(obj).lists.get(p);
                    own.items.clear();
                    own.items.addAll(items);
                    p.set(obj, own);
                }
                default -> p.set(obj, Meta.coerce(jsonValue(p.field.getType(), j, p.name), p.field.getType(), p.name));
            }
        }
        version++;
        return obj;
    }

    private static final Pattern JSON_DATE = Pattern.compile("/Date\\((-?\\d+)\\)/");

    private static Object jsonValue(Class<?> t, JSONObject j, String name) throws JSONException {
        if (j.isNull(name)) return null;
        if (t == String.class) return j.getString(name);
        if (t == int.class || t == Integer.class || t == short.class || t == Short.class || t == byte.class || t == Byte.class) return j.getInt(name);
        if (t == long.class || t == Long.class) return j.getLong(name);
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return j.getDouble(name);
        if (t == boolean.class || t == Boolean.class) return j.getBoolean(name);
        if (t == byte[].class) return Base64.getDecoder().decode(j.getString(name));
        if (t == Date.class) {
            Object v = j.get(name);
            return v instanceof String s ? parseDate(s) : new Date(j.getLong(name));
        }
        return j.get(name);
    }

    private static final DateTimeFormatter ISO_8601 = new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd'T'HH:mm[:ss]")
            .optionalStart().appendFraction(ChronoField.NANO_OF_SECOND, 1, 9, true).optionalEnd()
            .appendPattern("[XXX][XX][X]").toFormatter();

    /** Realm's JSON dates: "/Date(ms)/", milliseconds, or ISO 8601 (a date, or a time with a zone). */
    static Date parseDate(String s) {
        if (s.isEmpty()) return null;
        Matcher m = JSON_DATE.matcher(s);
        if (m.find()) return new Date(Long.parseLong(m.group(1)));
        if (s.matches("-?\\d+")) return new Date(Long.parseLong(s));
        try {
            if (s.length() == 10) return Date.from(LocalDate.parse(s).atStartOfDay(ZoneId.systemDefault()).toInstant());
            return Date.from(OffsetDateTime.parse(s, ISO_8601).toInstant());
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("Could not parse a date from JSON: \"" + s + "\"", e);
        }
    }
}
