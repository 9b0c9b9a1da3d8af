// In-memory stand-in for Realm's native database (io.realm): queries, evaluated over the stored
// objects by reflection on their fields.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A query over a class, a RealmResults or a managed RealmList. Field paths may go through links
 * and lists ("item.id", "prices.type"); through a list (or a backlink) a condition holds when any
 * element matches, as in Realm. Conditions join with AND unless or() comes between them, and AND
 * binds closer than OR. Sorting puts null first when ascending and compares strings without case
 * first, then with case.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<?> clazz;
    private final Supplier<? extends List<E>> source;
    private final Deque<Group> groups = new ArrayDeque<>();
    private boolean not;
    private final List<UnaryOperator<List<E>>> ordering = new ArrayList<>();

    RealmQuery(Realm realm, Class<?> clazz, Supplier<? extends List<E>> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
        groups.push(new Group(false));
    }

    /** Alternatives joined by OR, each a list of conditions joined by AND. */
    private static final class Group implements Predicate<Object> {
        final boolean negated;
        final List<List<Predicate<Object>>> alternatives = new ArrayList<>();

        Group(boolean negated) {
            this.negated = negated;
            alternatives.add(new ArrayList<>());
        }

        @Override
        public boolean test(Object o) {
            boolean seen = false;
            for (List<Predicate<Object>> alt : alternatives) {
                if (alt.isEmpty()) continue;
                seen = true;
                if (alt.stream().allMatch(p -> p.test(o))) return !negated;
            }
            return !seen != negated;
        }

        Group copy() {
            Group g = new Group(negated);
            g.alternatives.clear();
            for (List<Predicate<Object>> alt : alternatives) {
                List<Predicate<Object>> c = new ArrayList<>();
                for (Predicate<Object> p : alt) c.add(p instanceof Group x ? x.copy() : p);
                g.alternatives.add(c);
            }
            return g;
        }
    }

    private RealmQuery<E> add(Predicate<Object> p) {
        if (not) {
            p = p.negate();
            not = false;
        }
        List<List<Predicate<Object>>> alts = groups.peek().alternatives;
        alts.get(alts.size() - 1).add(p);
        return this;
    }

    /** Adds "any value at the path passes test"; kind is the value class the field must hold. */
    private RealmQuery<E> cond(String field, boolean expandLeaf, Class<?> kind, Predicate<Object> test) {
        List<Meta.Prop> path = Meta.resolve(clazz, field);
        if (kind != null && !path.isEmpty()) {
            Class<?> t = box(path.get(path.size() - 1).valueType());
            if (!kind.isAssignableFrom(t)) {
                throw new IllegalArgumentException("Field '" + field + "': type mismatch. Was " + t.getSimpleName() + ", compared with a " + kind.getSimpleName() + ".");
            }
        }
        return add(o -> {
            for (Object v : values(o, path, expandLeaf)) if (test.test(v)) return true;
            return false;
        });
    }

    /** The values at a path; lists on the way (and the last one when expandLeaf) are expanded. */
    private List<Object> values(Object o, List<Meta.Prop> path, boolean expandLeaf) {
        if (path.isEmpty()) return List.of();
        List<Object> cur = new ArrayList<>(1);
        cur.add(o);
        for (int i = 0; i < path.size(); i++) {
            Meta.Prop p = path.get(i);
            boolean expand = expandLeaf || i < path.size() - 1;
            List<Object> next = new ArrayList<>();
            for (Object x : cur) {
                Object v = x == null ? null : p.kind == Meta.Kind.BACKLINK ? realm.store.backlinks(x, p) : p.get(x);
                if (expand && v instanceof Collection<?> c) next.addAll(c);
                else next.add(v);
            }
            cur = next;
        }
        return cur;
    }

    private Object first(E e, List<Meta.Prop> path) {
        List<Object> v = values(e, path, false);
        return v.isEmpty() ? null : v.get(0);
    }

    // ---- conditions ----

    public RealmQuery<E> equalTo(String fieldName, String value) { return equalTo(fieldName, value, Case.SENSITIVE); }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return cond(fieldName, true, String.class, v -> textEquals(v, value, casing));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) { return cond(fieldName, true, Number.class, v -> same(v, value)); }
    public RealmQuery<E> equalTo(String fieldName, Long value) { return cond(fieldName, true, Number.class, v -> same(v, value)); }
    public RealmQuery<E> equalTo(String fieldName, Double value) { return cond(fieldName, true, Number.class, v -> same(v, value)); }
    public RealmQuery<E> equalTo(String fieldName, Boolean value) { return cond(fieldName, true, Boolean.class, v -> same(v, value)); }
    public RealmQuery<E> equalTo(String fieldName, Date value) { return cond(fieldName, true, Date.class, v -> same(v, value)); }
    public RealmQuery<E> notEqualTo(String fieldName, String value) { return notEqualTo(fieldName, value, Case.SENSITIVE); }

    public RealmQuery<E> notEqualTo(String fieldName, String value, Case casing) {
        return cond(fieldName, true, String.class, v -> !textEquals(v, value, casing));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) { return cond(fieldName, true, Number.class, v -> !same(v, value)); }
    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) { return cond(fieldName, true, Boolean.class, v -> !same(v, value)); }
    public RealmQuery<E> in(String fieldName, String[] values) { return in(fieldName, values, Case.SENSITIVE); }

    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        String[] vs = values == null ? new String[0] : values.clone();
        return cond(fieldName, true, String.class, v -> {
            for (String x : vs) if (textEquals(v, x, casing)) return true;
            return false;
        });
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) { return inValues(fieldName, values); }
    public RealmQuery<E> in(String fieldName, Long[] values) { return inValues(fieldName, values); }

    private RealmQuery<E> inValues(String fieldName, Number[] values) {
        Number[] vs = values == null ? new Number[0] : values.clone();
        return cond(fieldName, true, Number.class, v -> {
            for (Number x : vs) if (same(v, x)) return true;
            return false;
        });
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) { return beginsWith(fieldName, value, Case.SENSITIVE); }
    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) { return text(fieldName, value, casing, String::startsWith); }
    public RealmQuery<E> endsWith(String fieldName, String value) { return endsWith(fieldName, value, Case.SENSITIVE); }
    public RealmQuery<E> endsWith(String fieldName, String value, Case casing) { return text(fieldName, value, casing, String::endsWith); }
    public RealmQuery<E> contains(String fieldName, String value) { return contains(fieldName, value, Case.SENSITIVE); }
    public RealmQuery<E> contains(String fieldName, String value, Case casing) { return text(fieldName, value, casing, String::contains); }

    private RealmQuery<E> text(String fieldName, String value, Case casing, BiPredicate<String, String> op) {
        return cond(fieldName, true, String.class, v -> textOp(v, value, casing, op));
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) { return compared(fieldName, value, Number.class, 1, 1); }
    public RealmQuery<E> greaterThan(String fieldName, long value) { return compared(fieldName, value, Number.class, 1, 1); }
    public RealmQuery<E> greaterThan(String fieldName, double value) { return compared(fieldName, value, Number.class, 1, 1); }
    public RealmQuery<E> greaterThan(String fieldName, Date value) { return compared(fieldName, value, Date.class, 1, 1); }
    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) { return compared(fieldName, value, Number.class, 0, 1); }
    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) { return compared(fieldName, value, Number.class, 0, 1); }
    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, double value) { return compared(fieldName, value, Number.class, 0, 1); }
    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) { return compared(fieldName, value, Date.class, 0, 1); }
    public RealmQuery<E> lessThan(String fieldName, int value) { return compared(fieldName, value, Number.class, -1, -1); }
    public RealmQuery<E> lessThan(String fieldName, long value) { return compared(fieldName, value, Number.class, -1, -1); }
    public RealmQuery<E> lessThan(String fieldName, double value) { return compared(fieldName, value, Number.class, -1, -1); }
    public RealmQuery<E> lessThan(String fieldName, Date value) { return compared(fieldName, value, Date.class, -1, -1); }
    public RealmQuery<E> lessThanOrEqualTo(String fieldName, int value) { return compared(fieldName, value, Number.class, -1, 0); }
    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) { return compared(fieldName, value, Number.class, -1, 0); }
    public RealmQuery<E> lessThanOrEqualTo(String fieldName, double value) { return compared(fieldName, value, Number.class, -1, 0); }
    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) { return compared(fieldName, value, Date.class, -1, 0); }
    public RealmQuery<E> between(String fieldName, int from, int to) { return compared(fieldName, from, Number.class, 0, 1).compared(fieldName, to, Number.class, -1, 0); }
    public RealmQuery<E> between(String fieldName, long from, long to) { return compared(fieldName, from, Number.class, 0, 1).compared(fieldName, to, Number.class, -1, 0); }
    public RealmQuery<E> between(String fieldName, double from, double to) { return compared(fieldName, from, Number.class, 0, 1).compared(fieldName, to, Number.class, -1, 0); }
    public RealmQuery<E> between(String fieldName, Date from, Date to) { return compared(fieldName, from, Date.class, 0, 1).compared(fieldName, to, Date.class, -1, 0); }

    /** The sign of compare(field value, value) must lie in [lo, hi]. */
    private RealmQuery<E> compared(String fieldName, Object value, Class<?> kind, int lo, int hi) {
        return cond(fieldName, true, kind, v -> {
            if (v == null || value == null) return false;
            int c = Integer.signum(compare(v, value));
            return c >= lo && c <= hi;
        });
    }

    public RealmQuery<E> isNull(String fieldName) { return cond(fieldName, false, null, v -> v == null); }
    public RealmQuery<E> isNotNull(String fieldName) { return cond(fieldName, false, null, v -> v != null); }

    /** A string that is "", a list (or backlink list) without elements. */
    public RealmQuery<E> isEmpty(String fieldName) { return cond(fieldName, false, null, RealmQuery::empty); }
    public RealmQuery<E> isNotEmpty(String fieldName) { return cond(fieldName, false, null, v -> v != null && !empty(v)); }

    private static boolean empty(Object v) {
        if (v instanceof String s) return s.isEmpty();
        if (v instanceof Collection<?> c) return c.isEmpty();
        return v instanceof byte[] b && b.length == 0;
    }

    // ---- grouping ----

    public RealmQuery<E> beginGroup() {
        groups.push(new Group(not));
        not = false;
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) throw new UnsupportedOperationException("endGroup() called without a matching beginGroup()");
        return add(groups.pop());
    }

    public RealmQuery<E> or() {
        groups.peek().alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> not() {
        not = !not;
        return this;
    }

    // ---- Realm's query language, in the small form the app uses: "a == $0 or b == $1" ----

    /**
     * Accepts comparisons (==, =, !=, <>, <, <=, >, >=, BEGINSWITH, ENDSWITH, CONTAINS, each with an
     * optional [c]) of a field path with $n, a quoted string, a number, true, false or null; joined
     * by AND/&&, OR/||, NOT/!, and parentheses.
     */
    public RealmQuery<E> rawPredicate(String predicate, Object... arguments) {
        return add(new Raw(predicate, arguments == null ? new Object[0] : arguments).parse());
    }

    private static final Pattern TOKEN = Pattern.compile(
            "\\s*(\\$\\d+|'(?:[^'\\\\]|\\\\.)*'|\"(?:[^\"\\\\]|\\\\.)*\"|==|!=|<>|<=|>=|&&|\\|\\||\\[[cC]]|[()<>=!]|-?\\d+(?:\\.\\d+)?|[A-Za-z_][\\w.]*)");
    private static final Set<String> OPS = Set.of("==", "=", "!=", "<>", "<", "<=", ">", ">=", "beginswith", "endswith", "contains");

    private final class Raw {
        private final List<String> tokens = new ArrayList<>();
        private final Object[] args;
        private final String text;
        private int pos;

        Raw(String text, Object[] args) {
            this.text = text;
            this.args = args;
            Matcher m = TOKEN.matcher(text);
            int at = 0;
            while (at < text.length()) {
                m.region(at, text.length());
                if (!m.lookingAt()) break;
                tokens.add(m.group(1));
                at = m.end();
            }
            if (!text.substring(at).isBlank()) throw syntax();
        }

        private IllegalArgumentException syntax() {
            return new IllegalArgumentException("Illegal syntax in the predicate: " + text);
        }

        private boolean accept(String... words) {
            if (pos >= tokens.size()) return false;
            for (String w : words) {
                if (tokens.get(pos).equalsIgnoreCase(w)) {
                    pos++;
                    return true;
                }
            }
            return false;
        }

        private String next() {
            if (pos >= tokens.size()) throw syntax();
            return tokens.get(pos++);
        }

        Predicate<Object> parse() {
            Predicate<Object> p = or();
            if (pos != tokens.size()) throw syntax();
            return p;
        }

        private Predicate<Object> or() {
            Predicate<Object> p = and();
            while (accept("or", "||")) p = p.or(and());
            return p;
        }

        private Predicate<Object> and() {
            Predicate<Object> p = unary();
            while (accept("and", "&&")) p = p.and(unary());
            return p;
        }

        private Predicate<Object> unary() {
            if (accept("not", "!")) return unary().negate();
            if (accept("(")) {
                Predicate<Object> p = or();
                if (!accept(")")) throw syntax();
                return p;
            }
            // ANY and SOME are skipped, since every path condition here already holds when any
            // value matches; ALL and NONE, which Realm's query language also accepts, are not
            // recognised and are taken as the start of a field path.
            accept("any", "some");
            List<Meta.Prop> path = Meta.resolve(clazz, next());
            String op = next().toLowerCase(Locale.ROOT);
            // An operator outside OPS, such as LIKE from Realm's query language, fails here with a
            // syntax error rather than being evaluated.
            if (!OPS.contains(op)) throw syntax();
            Case casing = accept("[c]") ? Case.INSENSITIVE : Case.SENSITIVE;
            Object value = literal(next());
            return o -> {
                for (Object v : values(o, path, true)) if (matches(op, v, value, casing)) return true;
                return false;
            };
        }

        private Object literal(String t) {
            if (t.startsWith("$")) {
                int i = Integer.parseInt(t.substring(1));
                if (i >= args.length) throw new IllegalArgumentException("Request for argument at index " + i + " but no arguments are provided");
                return args[i];
            }
            if (t.startsWith("'") || t.startsWith("\"")) return t.substring(1, t.length() - 1).replaceAll("\\\\(.)", "$1");
            if (t.equalsIgnoreCase("true") || t.equalsIgnoreCase("false")) return Boolean.valueOf(t.toLowerCase(Locale.ROOT));
            if (t.equalsIgnoreCase("null") || t.equalsIgnoreCase("nil")) return null;
            if (t.matches("-?\\d+")) return Long.parseLong(t);
            if (t.matches("-?\\d+\\.\\d+")) return Double.parseDouble(t);
            throw syntax();
        }
    }

    private static boolean matches(String op, Object v, Object x, Case casing) {
        return switch (op) {
            case "==", "=" -> x instanceof String s ? textEquals(v, s, casing) : same(v, x);
            case "!=", "<>" -> !(x instanceof String s ? textEquals(v, s, casing) : same(v, x));
            case "<" -> v != null && x != null && compare(v, x) < 0;
            case "<=" -> v != null && x != null && compare(v, x) <= 0;
            case ">" -> v != null && x != null && compare(v, x) > 0;
            case ">=" -> v != null && x != null && compare(v, x) >= 0;
            case "beginswith" -> textOp(v, String.valueOf(x), casing, String::startsWith);
            case "endswith" -> textOp(v, String.valueOf(x), casing, String::endsWith);
            default -> textOp(v, String.valueOf(x), casing, String::contains);
        };
    }

    // ---- sorting, distinct, limit ----

    public RealmQuery<E> sort(String fieldName) { return sort(fieldName, Sort.ASCENDING); }
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) { return sort(new String[]{fieldName}, new Sort[]{sortOrder}); }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length == 0 || fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        Comparator<E> order = null;
        for (int i = 0; i < fieldNames.length; i++) {
            List<Meta.Prop> path = Meta.resolve(clazz, fieldNames[i]);
            // Through a list the sort key is only the first value found on the path, whereas Realm
            // refuses to sort on a key path that goes through a list.
            Comparator<E> c = (a, b) -> compare(first(a, path), first(b, path));
            if (sortOrders[i] == Sort.DESCENDING) c = c.reversed();
            order = order == null ? c : order.thenComparing(c);
        }
        Comparator<E> finalOrder = order;
        ordering.add(list -> {
            List<E> out = new ArrayList<>(list);
            out.sort(finalOrder);
            return out;
        });
        return this;
    }

    /** Keeps the first object of each distinct value (or combination of values). */
    public RealmQuery<E> distinct(String firstFieldName, String... remainingFieldNames) {
        List<List<Meta.Prop>> paths = new ArrayList<>();
        paths.add(Meta.resolve(clazz, firstFieldName));
        for (String f : remainingFieldNames) paths.add(Meta.resolve(clazz, f));
        ordering.add(list -> {
            Set<List<Object>> seen = new HashSet<>();
            List<E> out = new ArrayList<>();
            for (E e : list) {
                List<Object> key = new ArrayList<>();
                for (List<Meta.Prop> p : paths) {
                    Object v = first(e, p);
                    key.add(v instanceof Number n ? (integral(n) ? (Object) n.longValue() : (Object) n.doubleValue()) : v);
                }
                if (seen.add(key)) out.add(e);
            }
            return out;
        });
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        ordering.add(list -> list.size() <= limit ? list : new ArrayList<>(list.subList(0, (int) limit)));
        return this;
    }

    // ---- results ----

    /** A frozen copy of the query as it stands, evaluated anew on each call. */
    private Supplier<List<E>> compile() {
        if (realm != null) realm.checkOpen();
        if (groups.size() != 1) throw new IllegalStateException("Missing endGroup(): beginGroup() was called without a matching endGroup().");
        Group predicate = groups.peek().copy();
        List<UnaryOperator<List<E>>> ops = new ArrayList<>(ordering);
        Supplier<? extends List<E>> src = source;
        return () -> {
            List<E> out = new ArrayList<>();
            for (E e : src.get()) if (predicate.test(e)) out.add(e);
            for (UnaryOperator<List<E>> op : ops) out = op.apply(out);
            return out;
        };
    }

    /** Live results: evaluated again whenever the store has changed. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, compile());
    }

    public E findFirst() {
        List<E> r = compile().get();
        return r.isEmpty() ? null : r.get(0);
    }

    public long count() {
        return compile().get().size();
    }

    public Number sum(String fieldName) { return aggregate(compile().get(), fieldName, "sum"); }
    public Number max(String fieldName) { return aggregate(compile().get(), fieldName, "max"); }
    public Number min(String fieldName) { return aggregate(compile().get(), fieldName, "min"); }
    public double average(String fieldName) { return aggregate(compile().get(), fieldName, "average").doubleValue(); }

    /** sum gives 0 and max/min null when there is no value; integer fields give a Long, others a Double. */
    Number aggregate(List<E> rows, String fieldName, String op) {
        List<Meta.Prop> path = Meta.resolve(clazz, fieldName);
        Class<?> t = path.isEmpty() ? Long.class : box(path.get(path.size() - 1).valueType());
        if (!Number.class.isAssignableFrom(t)) throw new IllegalArgumentException("Field '" + fieldName + "' is not a number field.");
        boolean whole = t == Long.class || t == Integer.class || t == Short.class || t == Byte.class;
        long longSum = 0;
        double sum = 0;
        int n = 0;
        Number best = null;
        for (E e : rows) {
            for (Object v : values(e, path, true)) {
                if (!(v instanceof Number x)) continue;
                n++;
                longSum += x.longValue();
                sum += x.doubleValue();
                int c = best == null ? 0 : compare(x, best);
                if (best == null || (op.equals("max") ? c > 0 : c < 0)) best = x;
            }
        }
        return switch (op) {
            case "sum" -> whole ? (Number) longSum : (Number) sum;
            case "average" -> n == 0 ? 0.0 : sum / n;
            default -> best == null ? null : whole ? (Number) best.longValue() : (Number) best.doubleValue();
        };
    }

    // ---- value comparison ----

    private static Class<?> box(Class<?> t) {
        if (!t.isPrimitive()) return t;
        if (t == int.class) return Integer.class;
        if (t == long.class) return Long.class;
        if (t == double.class) return Double.class;
        if (t == float.class) return Float.class;
        if (t == boolean.class) return Boolean.class;
        if (t == short.class) return Short.class;
        if (t == byte.class) return Byte.class;
        return Character.class;
    }

    private static boolean integral(Object n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) return a == b;
        if (a instanceof Number x && b instanceof Number y) return compare(x, y) == 0;
        return a.equals(b);
    }

    /**
     * Case.INSENSITIVE here folds any Unicode letter, through equalsIgnoreCase here and
     * toLowerCase in textOp, whereas Realm's case-insensitive matching covers only Latin-1
     * characters.
     */
    private static boolean textEquals(Object v, String x, Case casing) {
        if (v == null || x == null) return v == x;
        return casing == Case.INSENSITIVE ? ((String) v).equalsIgnoreCase(x) : v.equals(x);
    }

    private static boolean textOp(Object v, String x, Case casing, BiPredicate<String, String> op) {
        if (!(v instanceof String s) || x == null) return false;
        return casing == Case.INSENSITIVE ? op.test(s.toLowerCase(Locale.ROOT), x.toLowerCase(Locale.ROOT)) : op.test(s, x);
    }

    /** Null first; numbers by value; strings without case, then with case; else natural order. */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        if (a instanceof Number x && b instanceof Number y) {
            return integral(x) && integral(y) ? Long.compare(x.longValue(), y.longValue()) : Double.compare(x.doubleValue(), y.doubleValue());
        }
        if (a instanceof String x && b instanceof String y) {
            int c = x.compareToIgnoreCase(y);
            return c != 0 ? c : x.compareTo(y);
        }
        if (a instanceof Comparable && a.getClass().isInstance(b)) return ((Comparable<Object>) a).compareTo(b);
        return 0;
    }

    // ---- compile-only: called by the first commit's decompiled io/realm files (model proxies), which no job
    // reaches; package-private, so app code sees none of it.

    static RealmQuery<DynamicRealmObject> createDynamicQuery(BaseRealm realm, String className) {
        // Always throws, whereas Realm returns a query over the table of the named class.
        throw new UnsupportedOperationException("Realm's native tables are not available here");
    }
}
