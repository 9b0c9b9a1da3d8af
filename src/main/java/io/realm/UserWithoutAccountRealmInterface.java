/*
 * Declares a get and set method for each of three String fields: userId, code and name.
 */
package io.realm;

public interface UserWithoutAccountRealmInterface {
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
