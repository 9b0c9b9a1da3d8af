// Compile-only stand-in (stubs/realm) for the accessor interface of Prices that Realm's annotation
// processor would generate (PricesRealmProxy implements it), with the accessors as that proxy declares them. Its
// source is not in the first commit; no job reaches it, since the in-memory Realm never makes a proxy.
package io.realm;

import com.aldatix.models.UnitOfMeasure;

public interface PricesRealmInterface {
    String realmGet$id();
    void realmSet$id(String value);
    int realmGet$type();
    void realmSet$type(int value);
    String realmGet$code();
    void realmSet$code(String value);
    double realmGet$price();
    void realmSet$price(double value);
    Double realmGet$minimumQuantity();
    void realmSet$minimumQuantity(Double value);
    RealmResults<UnitOfMeasure> realmGet$unitOfMeasuresPrices();
    RealmResults<UnitOfMeasure> realmGet$unitOfMeasuresMinimumQtyPrices();
}
