// In-memory stand-in for Realm's native database (io.realm): sort order of queries.
package io.realm;

public enum Sort {
    ASCENDING(true),
    DESCENDING(false);

    private final boolean value;

    Sort(boolean value) { this.value = value; }
    public boolean getValue() { return value; }
}
