// Compile-only stand-in (stubs/realm) for the accessor interface of CrossReference that Realm's annotation processor
// would generate (CrossReferenceRealmProxy implements it), with the accessors as that proxy declares them. Its source
// is not in the first commit; no job reaches it, since the in-memory Realm never makes a proxy.
package io.realm;

import com.aldatix.models.Item;
import com.aldatix.models.UnitOfMeasure;

public interface CrossReferenceRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$barcode();
    void realmSet$barcode(String value);
    String realmGet$unitOfMeasureCode();
    void realmSet$unitOfMeasureCode(String value);
    String realmGet$itemId();
    void realmSet$itemId(String value);
    Item realmGet$item();
    void realmSet$item(Item value);
    UnitOfMeasure realmGet$UnitOfMeasure();
    void realmSet$UnitOfMeasure(UnitOfMeasure value);
}
