// Compile-only stand-in (stubs/realm) for the accessor interface of TimeTrackingEntryType that Realm's annotation
// processor would generate (d1 implements it), with the accessors as that proxy declares them. Its
// source is not in the first commit; no job reaches it, since the in-memory Realm never makes a proxy.
package io.realm;

public interface e1 {
    String realmGet$code();
    String realmGet$description();
    String realmGet$parentCode();
    String realmGet$systemId();
    void realmSet$code(String value);
    void realmSet$description(String value);
    void realmSet$parentCode(String value);
    void realmSet$systemId(String value);
}
