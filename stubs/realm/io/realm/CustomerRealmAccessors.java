// Compile-only stand-in (stubs/realm) for the accessors that Realm's build adds to Customer: its bytecode
// transformer makes the model implement A0_2 and gives it these methods. The first commit's decompiled
// proxies call them on Customer references; no job reaches them, since the in-memory Realm never makes a proxy
// (a managed Customer is the stored object itself). Customer implements this interface; nothing else of it changes.
package io.realm;

public interface CustomerRealmAccessors extends A0_2 {
    private static UnsupportedOperationException compileOnly() {
        return new UnsupportedOperationException("only a Realm proxy of Customer has these accessors");
    }

    /**
     * Each accessor here throws UnsupportedOperationException in this stub, unlike a model
     * rewritten by Realm's bytecode transformer, whose added realmGet$ and realmSet$ methods read
     * or write the model's own field while the object is unmanaged, so any call that lands on one
     * of these defaults fails instead of returning or storing a value.
     */
    default String realmGet$email() { throw compileOnly(); }
    default void realmSet$email(String value) { throw compileOnly(); }
    default String realmGet$address() { throw compileOnly(); }
    default void realmSet$address(String value) { throw compileOnly(); }
    default Double realmGet$minimumOrderAmount() { throw compileOnly(); }
    default void realmSet$minimumOrderAmount(Double value) { throw compileOnly(); }
    default String realmGet$country() { throw compileOnly(); }
    default void realmSet$country(String value) { throw compileOnly(); }
    default String realmGet$name2() { throw compileOnly(); }
    default void realmSet$name2(String value) { throw compileOnly(); }
    default String realmGet$vatRegistrationCode() { throw compileOnly(); }
    default void realmSet$vatRegistrationCode(String value) { throw compileOnly(); }
    default String realmGet$locationCode() { throw compileOnly(); }
    default void realmSet$locationCode(String value) { throw compileOnly(); }
    default String realmGet$city() { throw compileOnly(); }
    default void realmSet$city(String value) { throw compileOnly(); }
    default String realmGet$language() { throw compileOnly(); }
    default void realmSet$language(String value) { throw compileOnly(); }
    default int realmGet$allowedVisibilityGroup() { throw compileOnly(); }
    default void realmSet$allowedVisibilityGroup(int value) { throw compileOnly(); }
    default RealmList realmGet$shipToAdresses() { throw compileOnly(); }
    default void realmSet$shipToAdresses(RealmList<com.aldatix.models.Address> value) { throw compileOnly(); }
    default double realmGet$balanceDue() { throw compileOnly(); }
    default void realmSet$balanceDue(double value) { throw compileOnly(); }
    default double realmGet$balance() { throw compileOnly(); }
    default void realmSet$balance(double value) { throw compileOnly(); }
    default String realmGet$salesPersonCode() { throw compileOnly(); }
    default void realmSet$salesPersonCode(String value) { throw compileOnly(); }
    default String realmGet$name() { throw compileOnly(); }
    default void realmSet$name(String value) { throw compileOnly(); }
    default String realmGet$postCode() { throw compileOnly(); }
    default void realmSet$postCode(String value) { throw compileOnly(); }
    default Boolean realmGet$isDeleted() { throw compileOnly(); }
    default void realmSet$isDeleted(Boolean value) { throw compileOnly(); }
    default String realmGet$customerType() { throw compileOnly(); }
    default void realmSet$customerType(String value) { throw compileOnly(); }
    default Boolean realmGet$isEuCustomer() { throw compileOnly(); }
    default void realmSet$isEuCustomer(Boolean value) { throw compileOnly(); }
    default String realmGet$priceGroup() { throw compileOnly(); }
    default void realmSet$priceGroup(String value) { throw compileOnly(); }
    default String realmGet$id() { throw compileOnly(); }
    default void realmSet$id(String value) { throw compileOnly(); }
    default String realmGet$phoneNo() { throw compileOnly(); }
    default void realmSet$phoneNo(String value) { throw compileOnly(); }
    default String realmGet$paymentTermsCode() { throw compileOnly(); }
    default void realmSet$paymentTermsCode(String value) { throw compileOnly(); }
    default String realmGet$contact() { throw compileOnly(); }
    default void realmSet$contact(String value) { throw compileOnly(); }
    default String realmGet$salesAreaCode() { throw compileOnly(); }
    default void realmSet$salesAreaCode(String value) { throw compileOnly(); }
    default String realmGet$search() { throw compileOnly(); }
    default void realmSet$search(String value) { throw compileOnly(); }
    default double realmGet$creditLimitLCY() { throw compileOnly(); }
    default void realmSet$creditLimitLCY(double value) { throw compileOnly(); }
    default RealmList realmGet$contacts() { throw compileOnly(); }
    default void realmSet$contacts(RealmList<com.aldatix.models.Contact> value) { throw compileOnly(); }
    default RealmList realmGet$allowedVisibilityGroups() { throw compileOnly(); }
    default void realmSet$allowedVisibilityGroups(RealmList<com.aldatix.models.VisibilityGroup> value) { throw compileOnly(); }
    default int realmGet$blockStatus() { throw compileOnly(); }
    default void realmSet$blockStatus(int value) { throw compileOnly(); }
}
