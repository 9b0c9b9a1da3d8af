// In-memory stand-in for Realm's native database (io.realm): case sensitivity of string conditions.
package io.realm;

public enum Case {
    SENSITIVE(true),
    INSENSITIVE(false);

    private final boolean value;

    Case(boolean value) { this.value = value; }
    public boolean getValue() { return value; }
}
