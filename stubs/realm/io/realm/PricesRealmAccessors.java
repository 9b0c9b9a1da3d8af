// Compile-only stand-in (stubs/realm) for the accessors that Realm's build adds to Prices: its bytecode transformer
// makes the model implement PricesRealmInterface and gives it these methods. The first commit's decompiled proxies
// call them on Prices references; no job reaches them, since the in-memory Realm never makes a proxy (a managed
// Prices is the stored object itself). Prices implements this interface; nothing else of it changes.
package io.realm;

import com.aldatix.models.UnitOfMeasure;

public interface PricesRealmAccessors extends PricesRealmInterface {
    private static UnsupportedOperationException compileOnly() {
        return new UnsupportedOperationException("only a Realm proxy of Prices has these accessors");
    }

    default String realmGet$id() { throw compileOnly(); }
    default void realmSet$id(String value) { throw compileOnly(); }
    default int realmGet$type() { throw compileOnly(); }
    default void realmSet$type(int value) { throw compileOnly(); }
    default String realmGet$code() { throw compileOnly(); }
    default void realmSet$code(String value) { throw compileOnly(); }
    default double realmGet$price() { throw compileOnly(); }
    default void realmSet$price(double value) { throw compileOnly(); }
    default Double realmGet$minimumQuantity() { throw compileOnly(); }
    default void realmSet$minimumQuantity(Double value) { throw compileOnly(); }
    default RealmResults<UnitOfMeasure> realmGet$unitOfMeasuresPrices() { throw compileOnly(); }
    default RealmResults<UnitOfMeasure> realmGet$unitOfMeasuresMinimumQtyPrices() { throw compileOnly(); }
}
