// Compile-only stand-in (stubs/realm) for the accessor interface of ItemLocationInventory that Realm's annotation
// processor would generate (ItemLocationInventoryProxy implements it), with the accessors as that proxy declares
// them. Its source is not in the first commit; no job reaches it, since the in-memory Realm never makes a proxy.
package io.realm;

public interface ItemLocationInventoryRealmProxyInterface {
    boolean realmGet$deleted();
    void realmSet$deleted(boolean value);
    String realmGet$id();
    void realmSet$id(String value);
    double realmGet$inventoryQuantity();
    void realmSet$inventoryQuantity(double value);
    double realmGet$inventoryStatus();
    void realmSet$inventoryStatus(double value);
    String realmGet$itemId();
    void realmSet$itemId(String value);
    String realmGet$locationCode();
    void realmSet$locationCode(String value);
}
