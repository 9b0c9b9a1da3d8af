/*
 * Accessor contract for a Realm-persisted record: each field has a realmGet$/realmSet$ pair. The
 * fields cover contact and address strings, codes, monetary figures, flags and block status, plus
 * three to-many lists of addresses, contacts and visibility groups.
 */
package io.realm;

public interface A0_2 {
    public String realmGet$email() ;

    public void realmSet$email(String value) ;

    public String realmGet$address() ;

    public void realmSet$address(String value) ;

    /**
     * The boxed Double lets the minimum order amount be null, whereas balanceDue, balance and
     * creditLimitLCY use primitive double and always hold a number.
     */
    public Double realmGet$minimumOrderAmount() ;

    public void realmSet$minimumOrderAmount(Double value) ;

    public String realmGet$country() ;

    public void realmSet$country(String value) ;

    public String realmGet$name2() ;

    public void realmSet$name2(String value) ;

    public String realmGet$vatRegistrationCode() ;

    public void realmSet$vatRegistrationCode(String value) ;

    public String realmGet$locationCode() ;

    public void realmSet$locationCode(String value) ;

    public String realmGet$city() ;

    public void realmSet$city(String value) ;

    public String realmGet$language() ;

    public void realmSet$language(String value) ;

    /**
     * This single int group is a separate field from the allowedVisibilityGroups list, and each
     * has its own accessors, so setting one leaves the other unchanged.
     */
    public int realmGet$allowedVisibilityGroup() ;

    public void realmSet$allowedVisibilityGroup(int value) ;

    /**
     * To-many getters return raw RealmList, so this interface does not fix the element type.
     */
    public RealmList realmGet$shipToAdresses() ;

    /**
     * The setter takes a typed list while the getter returns a raw one, so callers reading it must
     * cast elements to Address themselves.
     */
    public void realmSet$shipToAdresses(RealmList<com.aldatix.models.Address> value) ;

    public double realmGet$balanceDue() ;

    public void realmSet$balanceDue(double value) ;

    public double realmGet$balance() ;

    public void realmSet$balance(double value) ;

    public String realmGet$salesPersonCode() ;

    public void realmSet$salesPersonCode(String value) ;

    public String realmGet$name() ;

    public void realmSet$name(String value) ;

    public String realmGet$postCode() ;

    public void realmSet$postCode(String value) ;

    /**
     * isDeleted and isEuCustomer are boxed Boolean, so each may be null as a third state besides
     * true and false.
     */
    public Boolean realmGet$isDeleted() ;

    public void realmSet$isDeleted(Boolean value) ;

    public String realmGet$customerType() ;

    public void realmSet$customerType(String value) ;

    public Boolean realmGet$isEuCustomer() ;

    public void realmSet$isEuCustomer(Boolean value) ;

    public String realmGet$priceGroup() ;

    public void realmSet$priceGroup(String value) ;

    /**
     * The id is a String with no uniqueness or non-null rule expressed at this level.
     */
    public String realmGet$id() ;

    public void realmSet$id(String value) ;

    public String realmGet$phoneNo() ;

    public void realmSet$phoneNo(String value) ;

    public String realmGet$paymentTermsCode() ;

    public void realmSet$paymentTermsCode(String value) ;

    public String realmGet$contact() ;

    public void realmSet$contact(String value) ;

    public String realmGet$salesAreaCode() ;

    public void realmSet$salesAreaCode(String value) ;

    public String realmGet$search() ;

    public void realmSet$search(String value) ;

    public double realmGet$creditLimitLCY() ;

    public void realmSet$creditLimitLCY(double value) ;

    public RealmList realmGet$contacts() ;

    /**
     * Contacts are a to-many list, separate from the single contact string field above.
     */
    public void realmSet$contacts(RealmList<com.aldatix.models.Contact> value) ;

    public RealmList realmGet$allowedVisibilityGroups() ;

    public void realmSet$allowedVisibilityGroups(RealmList<com.aldatix.models.VisibilityGroup> value) ;

    public int realmGet$blockStatus() ;

    public void realmSet$blockStatus(int value) ;
}
