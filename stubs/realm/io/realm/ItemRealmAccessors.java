// Compile-only stand-in (stubs/realm) for the accessors that Realm's build adds to Item: its bytecode
// transformer makes the model implement ItemRealmInterface and gives it these methods. The first commit's decompiled
// proxies call them on Item references; no job reaches them, since the in-memory Realm never makes a proxy
// (a managed Item is the stored object itself). Item implements this interface; nothing else of it changes.
package io.realm;

import com.aldatix.models.Brand;
import com.aldatix.models.UnitOfMeasure;

/**
 * Gives Item default accessors that all throw UnsupportedOperationException. The
 * realmGet$/realmSet$ methods that Realm's transformer adds to a model instead read and write that
 * model's own fields, so calling one of these on a plain Item fails rather than returning or
 * setting the field.
 */
public interface ItemRealmAccessors extends ItemRealmInterface {
    private static UnsupportedOperationException compileOnly() {
        return new UnsupportedOperationException("only a Realm proxy of Item has these accessors");
    }

    default String realmGet$id() { throw compileOnly(); }
    default void realmSet$id(String value) { throw compileOnly(); }
    default String realmGet$name() { throw compileOnly(); }
    default void realmSet$name(String value) { throw compileOnly(); }
    default String realmGet$baseUnitOfMeasure() { throw compileOnly(); }
    default void realmSet$baseUnitOfMeasure(String value) { throw compileOnly(); }
    default String realmGet$salesunitOfMeasure() { throw compileOnly(); }
    default void realmSet$salesunitOfMeasure(String value) { throw compileOnly(); }
    default UnitOfMeasure realmGet$objBaseUnitOfMeasure() { throw compileOnly(); }
    default void realmSet$objBaseUnitOfMeasure(UnitOfMeasure value) { throw compileOnly(); }
    default UnitOfMeasure realmGet$objSalesunitOfMeasure() { throw compileOnly(); }
    default void realmSet$objSalesunitOfMeasure(UnitOfMeasure value) { throw compileOnly(); }
    default double realmGet$vatPercentage() { throw compileOnly(); }
    default void realmSet$vatPercentage(double value) { throw compileOnly(); }
    default int realmGet$inventoryQuantity() { throw compileOnly(); }
    default void realmSet$inventoryQuantity(int value) { throw compileOnly(); }
    default int realmGet$visibilityGroup() { throw compileOnly(); }
    default void realmSet$visibilityGroup(int value) { throw compileOnly(); }
    default int realmGet$inventoryStatus() { throw compileOnly(); }
    default void realmSet$inventoryStatus(int value) { throw compileOnly(); }
    default String realmGet$description() { throw compileOnly(); }
    default void realmSet$description(String value) { throw compileOnly(); }
    default boolean realmGet$isCampaign() { throw compileOnly(); }
    default void realmSet$isCampaign(boolean value) { throw compileOnly(); }
    default Boolean realmGet$isNew() { throw compileOnly(); }
    default void realmSet$isNew(Boolean value) { throw compileOnly(); }
    default String realmGet$subCategoryId() { throw compileOnly(); }
    default void realmSet$subCategoryId(String value) { throw compileOnly(); }
    default String realmGet$categoryId() { throw compileOnly(); }
    default void realmSet$categoryId(String value) { throw compileOnly(); }
    default Boolean realmGet$isDeleted() { throw compileOnly(); }
    default void realmSet$isDeleted(Boolean value) { throw compileOnly(); }
    default Boolean realmGet$hasDeposit() { throw compileOnly(); }
    default void realmSet$hasDeposit(Boolean value) { throw compileOnly(); }
    default Boolean realmGet$qtyInKgFrom128Ean() { throw compileOnly(); }
    default void realmSet$qtyInKgFrom128Ean(Boolean value) { throw compileOnly(); }
    default Boolean realmGet$isDeposit() { throw compileOnly(); }
    default void realmSet$isDeposit(Boolean value) { throw compileOnly(); }
    default double realmGet$cost() { throw compileOnly(); }
    default void realmSet$cost(double value) { throw compileOnly(); }
    default RealmList realmGet$itemVisuals() { throw compileOnly(); }
    default void realmSet$itemVisuals(RealmList value) { throw compileOnly(); }
    default RealmList realmGet$itemUnitOfMeasures() { throw compileOnly(); }
    default void realmSet$itemUnitOfMeasures(RealmList value) { throw compileOnly(); }
    default String realmGet$search() { throw compileOnly(); }
    default void realmSet$search(String value) { throw compileOnly(); }
    default String realmGet$searchDescription() { throw compileOnly(); }
    default void realmSet$searchDescription(String value) { throw compileOnly(); }
    default String realmGet$searchDescriptionDiacritic() { throw compileOnly(); }
    default void realmSet$searchDescriptionDiacritic(String value) { throw compileOnly(); }
    default boolean realmGet$isLiked() { throw compileOnly(); }
    default void realmSet$isLiked(boolean value) { throw compileOnly(); }
    default Boolean realmGet$soldToCustomer() { throw compileOnly(); }
    default void realmSet$soldToCustomer(Boolean value) { throw compileOnly(); }
    default int realmGet$sortOrder() { throw compileOnly(); }
    default void realmSet$sortOrder(int value) { throw compileOnly(); }
    default boolean realmGet$isHidden() { throw compileOnly(); }
    default void realmSet$isHidden(boolean value) { throw compileOnly(); }
    default Brand realmGet$brand() { throw compileOnly(); }
    default void realmSet$brand(Brand value) { throw compileOnly(); }
    default double realmGet$recommendedPrice() { throw compileOnly(); }
    default void realmSet$recommendedPrice(double value) { throw compileOnly(); }
    default String realmGet$shipsFrom() { throw compileOnly(); }
    default void realmSet$shipsFrom(String value) { throw compileOnly(); }
    default int realmGet$productListLayoutType() { throw compileOnly(); }
    default void realmSet$productListLayoutType(int value) { throw compileOnly(); }
    default boolean realmGet$isPriceAdjustable() { throw compileOnly(); }
    default void realmSet$isPriceAdjustable(boolean value) { throw compileOnly(); }
    default double realmGet$minSalesPrice() { throw compileOnly(); }
    default void realmSet$minSalesPrice(double value) { throw compileOnly(); }
    default int realmGet$sortOrderForNewItems() { throw compileOnly(); }
    default void realmSet$sortOrderForNewItems(int value) { throw compileOnly(); }
    default String realmGet$nextAvailableDate() { throw compileOnly(); }
    default void realmSet$nextAvailableDate(String value) { throw compileOnly(); }
    default RealmList realmGet$visibilityGroups() { throw compileOnly(); }
    default void realmSet$visibilityGroups(RealmList value) { throw compileOnly(); }
    default RealmList realmGet$attributes() { throw compileOnly(); }
    default void realmSet$attributes(RealmList value) { throw compileOnly(); }
    default ProxyState realmGet$proxyState() { throw compileOnly(); }
}
