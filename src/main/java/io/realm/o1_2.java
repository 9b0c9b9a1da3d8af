/*
 * Accessor pairs for visibilityGroupId and name, which n1_2 implements and casts through.
 */
package io.realm;

public interface o1_2 {
    
    public String realmGet$visibilityGroupId();
    public void realmSet$visibilityGroupId(String value);
    
    public String realmGet$name();
    public void realmSet$name(String value);
}
