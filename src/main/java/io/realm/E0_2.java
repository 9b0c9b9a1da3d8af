/*
 * Accessor contract for a Realm record that links an item, a deposit item and a unit of measure as
 * objects, and separately stores their ids and the unit code as strings, alongside quantity and
 * deposit quantity counts.
 */
package io.realm;

import com.aldatix.models.Item;
import com.aldatix.models.UnitOfMeasure;

public interface E0_2 {
    public Item realmGet$deopositItem() ;

    public void realmSet$deopositItem(Item value) ;

    /**
     * The deposit item id is a separate field from the linked deposit item, so the two match only
     * if both setters are called.
     */
    public String realmGet$depositItemId() ;

    public void realmSet$depositItemId(String value) ;

    public UnitOfMeasure realmGet$unitOfMeasure() ;

    public void realmSet$unitOfMeasure(UnitOfMeasure value) ;

    public Item realmGet$item() ;

    public void realmSet$item(Item value) ;

    public String realmGet$id() ;

    public void realmSet$id(String value) ;

    public int realmGet$quantity() ;

    public void realmSet$quantity(int value) ;

    public int realmGet$depositQuantity() ;

    public void realmSet$depositQuantity(int value) ;

    public String realmGet$itemId() ;

    public void realmSet$itemId(String value) ;

    public String realmGet$unitOfMeasureCode() ;

    public void realmSet$unitOfMeasureCode(String value) ;

    public String realmGet$unitOfMeasureId() ;

    public void realmSet$unitOfMeasureId(String value) ;
}
