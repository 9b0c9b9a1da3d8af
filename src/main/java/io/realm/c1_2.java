/*
 * Declares realmGet$ and realmSet$ accessor pairs for five fields: completedDate and startDate as
 * long, page as int, and language and syncId as String.
 */
package io.realm;

public interface c1_2 {
    public long realmGet$completedDate();
    public String realmGet$language();
    public int realmGet$page();
    public long realmGet$startDate();
    public String realmGet$syncId();
    public void realmSet$completedDate(long value);
    public void realmSet$language(String value);
    public void realmSet$page(int value);
    public void realmSet$startDate(long value);
    public void realmSet$syncId(String value);
}
