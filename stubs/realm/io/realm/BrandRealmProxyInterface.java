// Compile-only stand-in (stubs/realm) for the accessor interface of Brand that Realm's annotation
// processor would generate (BrandRealmProxy implements it), with the accessors as that proxy declares them. Its
// source is not in the first commit; no job reaches it, since the in-memory Realm never makes a proxy.
package io.realm;

public interface BrandRealmProxyInterface {
    String realmGet$code();
    void realmSet$code(String value);
    String realmGet$description();
    void realmSet$description(String value);
    String realmGet$visualUrl();
    void realmSet$visualUrl(String value);
}
