// Compile-only stand-in (stubs/realm) for the accessors that Realm's build adds to Customer: its bytecode
// transformer makes the model implement A0_2 and gives it these methods. The first commit's decompiled
// proxies call them on Customer references; no job reaches them, since the in-memory Realm never makes a proxy
// (a managed Customer is the stored object itself). Customer implements this interface; nothing else of it changes.
package io.realm;

public interface CustomerRealmAccessors extends A0_2 {
    private static UnsupportedOperationException compileOnly() {
        return new UnsupportedOperationException("only a Realm proxy of Customer has these accessors");
    }

    @Override
    default String realmGet$email() {
        throw compileOnly();
    }

    @Override
    default void realmSet$email(String value) {
        throw compileOnly();
    }

    @Override
    default String realmGet$address() {
        throw compileOnly();
    }

    @Override
    default void realmSet$address(String value) {
        throw compileOnly();
    }

    @Override
    default Double realmGet$minimumOrderAmount() {
        throw compileOnly();
    }

    @Override
    default void realmSet$minimumOrderAmount(Double value) {
        throw compileOnly();
    }

    @Override
    default String realmGet$country() {
        throw compileOnly();
    }

    @Override
    default void realmSet$country(String value) {
        throw compileOnly();
    }

    @Override
    default String realmGet$name2() {
        throw compileOnly();
    }

    @Override
    default void realmSet$name2(String value) {
        throw compileOnly();
    }

    @Override
    default String realmGet$vatRegistrationCode() {
        throw compileOnly();
    }

    @Override
    default void realmSet$vatRegistrationCode(String value) {
        throw compileOnly();
    }

    @Override
    default String realmGet$locationCode() {
        throw compileOnly();
    }

    @Override
    default void realmSet$locationCode(String value) {
        throw compileOnly();
    }

    @Override
    default String realmGet$city() {
        throw compileOnly();
    }

    @Override
    default void realmSet$city(String value) {
        throw compileOnly();
    }

    @Override
    default String realmGet$language() {
        throw compileOnly();
    }

    @Override
    default void realmSet$language(String value) {
        throw compileOnly();
    }

    @Override
    default int realmGet$allowedVisibilityGroup() {
        throw compileOnly();
    }

    @Override
    default void realmSet$allowedVisibilityGroup(int value) {
        throw compileOnly();
    }

    @Override
    default RealmList realmGet$shipToAdresses() {
        throw compileOnly();
    }

    @Override
    default void realmSet$shipToAdresses(RealmList<com.aldatix.models.Address> value) {
        throw compileOnly();
    }

    @Override
    default double realmGet$balanceDue() {
        throw compileOnly();
    }

    @Override
    default void realmSet$balanceDue(double value) {
        throw compileOnly();
    }

    @Override
    default double realmGet$balance() {
        throw compileOnly();
    }

    @Override
    default void realmSet$balance(double value) {
        throw compileOnly();
    }

    @Override
    default String realmGet$salesPersonCode() {
        throw compileOnly();
    }

    @Override
    default void realmSet$salesPersonCode(String value) {
        throw compileOnly();
    }

    @Override
    default String realmGet$name() {
        throw compileOnly();
    }

    @Override
    default void realmSet$name(String value) {
        throw compileOnly();
    }

    @Override
    default String realmGet$postCode() {
        throw compileOnly();
    }

    @Override
    default void realmSet$postCode(String value) {
        throw compileOnly();
    }

    @Override
    default Boolean realmGet$isDeleted() {
        throw compileOnly();
    }

    @Override
    default void realmSet$isDeleted(Boolean value) {
        throw compileOnly();
    }

    @Override
    default String realmGet$customerType() {
        throw compileOnly();
    }

    @Override
    default void realmSet$customerType(String value) {
        throw compileOnly();
    }

    @Override
    default Boolean realmGet$isEuCustomer() {
        throw compileOnly();
    }

    @Override
    default void realmSet$isEuCustomer(Boolean value) {
        throw compileOnly();
    }

    @Override
    default String realmGet$priceGroup() {
        throw compileOnly();
    }

    @Override
    default void realmSet$priceGroup(String value) {
        throw compileOnly();
    }

    @Override
    default String realmGet$id() {
        throw compileOnly();
    }

    @Override
    default void realmSet$id(String value) {
        throw compileOnly();
    }

    @Override
    default String realmGet$phoneNo() {
        throw compileOnly();
    }

    @Override
    default void realmSet$phoneNo(String value) {
        throw compileOnly();
    }

    @Override
    default String realmGet$paymentTermsCode() {
        throw compileOnly();
    }

    @Override
    default void realmSet$paymentTermsCode(String value) {
        throw compileOnly();
    }

    @Override
    default String realmGet$contact() {
        throw compileOnly();
    }

    @Override
    default void realmSet$contact(String value) {
        throw compileOnly();
    }

    @Override
    default String realmGet$salesAreaCode() {
        throw compileOnly();
    }

    @Override
    default void realmSet$salesAreaCode(String value) {
        throw compileOnly();
    }

    @Override
    default String realmGet$search() {
        throw compileOnly();
    }

    @Override
    default void realmSet$search(String value) {
        throw compileOnly();
    }

    @Override
    default double realmGet$creditLimitLCY() {
        throw compileOnly();
    }

    @Override
    default void realmSet$creditLimitLCY(double value) {
        throw compileOnly();
    }

    @Override
    default RealmList realmGet$contacts() {
        throw compileOnly();
    }

    @Override
    default void realmSet$contacts(RealmList<com.aldatix.models.Contact> value) {
        throw compileOnly();
    }

    @Override
    default RealmList realmGet$allowedVisibilityGroups() {
        throw compileOnly();
    }

    @Override
    default void realmSet$allowedVisibilityGroups(RealmList<com.aldatix.models.VisibilityGroup> value) {
        throw compileOnly();
    }

    @Override
    default int realmGet$blockStatus() {
        throw compileOnly();
    }

    @Override
    default void realmSet$blockStatus(int value) {
        throw compileOnly();
    }
}
