/*
 * Declares a get and set method, in realmGet$/realmSet$ form, for each of eight product fields:
 * strings, a primitive double, an int, a boxed Double that may be null, and two lists typed as raw
 * RealmList with no element type.
 */
package io.realm;

public interface ProductRealmInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public double realmGet$price();
    public void realmSet$price(double value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public Double realmGet$quantityPer();
    public void realmSet$quantityPer(Double value);
    public RealmList realmGet$minimumQuantityPrices();
    public void realmSet$minimumQuantityPrices(RealmList value);
    public RealmList realmGet$prices();
    public void realmSet$prices(RealmList value);
}
