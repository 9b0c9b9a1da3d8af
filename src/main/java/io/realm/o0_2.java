/*
 * Declares get and set pairs for an int id and nine string fields: name, address, code, postCode,
 * city, countryRegionCode, country, phone and mail. Code casts model objects to this interface to
 * read or write those fields.
 */
package io.realm;

public interface o0_2 {
    
    public int realmGet$id();
    public void realmSet$id(int value);
    
    public String realmGet$name();
    public void realmSet$name(String value);
    
    public String realmGet$address();
    public void realmSet$address(String value);
    
    public String realmGet$code();
    public void realmSet$code(String value);
    
    public String realmGet$postCode();
    public void realmSet$postCode(String value);
    
    public String realmGet$city();
    public void realmSet$city(String value);
    
    public String realmGet$countryRegionCode();
    public void realmSet$countryRegionCode(String value);
    
    public String realmGet$country();
    public void realmSet$country(String value);
    
    public String realmGet$phone();
    public void realmSet$phone(String value);
    
    public String realmGet$mail();
    public void realmSet$mail(String value);
}
