// In-memory stand-in for Realm's native database (io.realm): per-class field metadata read by reflection.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The persisted fields of a model class: Realm stores a model by its Java field names. */
final class Meta {
    enum Kind { VALUE, LINK, LIST, VALUE_LIST, BACKLINK }

    static final class Prop {
        final Field field;
        final String name;
        final Kind kind;
        /** Link or element type; for a backlink, the type that holds the link. */
        final Class<?> target;
        /** For a backlink: the field of target that links here. */
        final String linkField;

        Prop(Field f) {
            field = f;
            name = f.getName();
            Class<?> t = f.getType();
            LinkingObjects lo = f.getAnnotation(LinkingObjects.class);
            if (lo != null) {
                kind = Kind.BACKLINK;
                target = typeArg(f);
                linkField = lo.value();
            } else if (RealmModel.class.isAssignableFrom(t)) {
                kind = Kind.LINK;
                target = t;
                linkField = null;
            } else if (RealmList.class.isAssignableFrom(t)) {
                Class<?> e = typeArg(f);
                kind = e != null && RealmModel.class.isAssignableFrom(e) ? Kind.LIST : Kind.VALUE_LIST;
                target = e;
                linkField = null;
            } else {
                kind = Kind.VALUE;
                target = t;
                linkField = null;
            }
        }

        boolean isList() { return kind == Kind.LIST || kind == Kind.VALUE_LIST; }

        /** The type a query compares against: the field type, or the element type of a list. */
        Class<?> valueType() { return kind == Kind.VALUE ? target : target == null ? Object.class : target; }

        Object get(Object o) {
            try {
                return field.get(o);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void set(Object o, Object v) {
            try {
                field.set(o, v);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private static Class<?> typeArg(Field f) {
            Type g = f.getGenericType();
            if (!(g instanceof ParameterizedType pt)) return null;
            Type a = pt.getActualTypeArguments()[0];
            if (a instanceof WildcardType w) a = w.getUpperBounds()[0];
            if (a instanceof ParameterizedType p) a = p.getRawType();
            return a instanceof Class<?> c ? c : null;
        }
    }

    private static final Map<Class<?>, Meta> CACHE = new ConcurrentHashMap<>();

    final Class<?> cls;
    /** Persisted fields: not static, transient, synthetic, @Ignore or @LinkingObjects. */
    final List<Prop> props = new ArrayList<>();
    final List<Prop> backlinks = new ArrayList<>();
    final Map<String, Prop> byName = new HashMap<>();
    Prop pk;

    static Meta of(Class<?> c) {
        return CACHE.computeIfAbsent(c, Meta::new);
    }

    private Meta(Class<?> c) {
        cls = c;
        List<Class<?>> chain = new ArrayList<>();
        // Superclass fields are kept here, while Realm's annotation processor rejects a model
        // class that extends anything other than RealmObject.
        for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) chain.add(0, k);
        for (Class<?> k : chain) {
            for (Field f : k.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || f.isAnnotationPresent(Ignore.class)) continue;
                f.setAccessible(true);
                Prop p = new Prop(f);
                byName.put(p.name, p);
                (p.kind == Kind.BACKLINK ? backlinks : props).add(p);
                // If a class has several @PrimaryKey fields, the last one found wins; Realm's
                // annotation processor rejects a second primary key.
                if (f.isAnnotationPresent(PrimaryKey.class)) pk = p;
            }
        }
    }

    Object newInstance() {
        try {
            // Any no-argument constructor works here, private included, while Realm's annotation
            // processor requires a public one.
            Constructor<?> k = cls.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an instance of " + cls.getName()
                    + ": a Realm model needs a constructor without arguments", e);
        }
    }

    /** Resolves a field path such as "item.id" or "prices.type"; throws like Realm for an unknown field. */
    static List<Prop> resolve(Class<?> cls, String path) {
        List<Prop> out = new ArrayList<>();
        if (cls == DynamicRealmObject.class) return out;
        Class<?> cur = cls;
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length; i++) {
            if (cur == null) throw new IllegalArgumentException("Invalid query: '" + path + "' goes through a field that is not a link");
            Prop p = of(cur).byName.get(parts[i]);
            if (p == null) {
                throw new IllegalArgumentException("Invalid query: field '" + parts[i] + "' not found in class '" + cur.getSimpleName() + "'.");
            }
            out.add(p);
            cur = p.kind == Kind.VALUE || p.kind == Kind.VALUE_LIST ? null : p.target;
        }
        return out;
    }

    /** Converts a value to a field's type, as Realm does when it stores a number or reads JSON. */
    static Object coerce(Object v, Class<?> t, String name) {
        if (v == null) {
            if (t.isPrimitive()) throw new IllegalArgumentException("Trying to set non-nullable field '" + name + "' to null.");
            return null;
        }
        if (v instanceof Number n) {
            if (t == int.class || t == Integer.class) return n.intValue();
            if (t == long.class || t == Long.class) return n.longValue();
            if (t == double.class || t == Double.class) return n.doubleValue();
            if (t == float.class || t == Float.class) return n.floatValue();
            if (t == short.class || t == Short.class) return n.shortValue();
            if (t == byte.class || t == Byte.class) return n.byteValue();
        }
        if (v instanceof Date d) return new Date(d.getTime());
        if (v instanceof byte[] b) return b.clone();
        return v;
    }
}
