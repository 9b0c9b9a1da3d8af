// Compile-only stand-in (stubs/realm) for the accessors that Realm's build adds to Item: its bytecode
// transformer makes the model implement ItemRealmInterface and gives it these methods. The first commit's decompiled
// proxies call them on Item references; no job reaches them, since the in-memory Realm never makes a proxy
// (a managed Item is the stored object itself). Item implements this interface; nothing else of it changes.
package io.realm;

import com.aldatix.models.Brand;
import com.aldatix.models.UnitOfMeasure;

public interface ItemRealmAccessors extends ItemRealmInterface {
    private static UnsupportedOperationException compileOnly() {
        return new UnsupportedOperationException("only a Realm proxy of Item has these accessors");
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
    default String realmGet$name() {
        throw compileOnly();
    }

    @Override
    default void realmSet$name(String value) {
        throw compileOnly();
    }

    @Override
    default String realmGet$baseUnitOfMeasure() {
        throw compileOnly();
    }

    @Override
    default void realmSet$baseUnitOfMeasure(String value) {
        throw compileOnly();
    }

    @Override
    default String realmGet$salesunitOfMeasure() {
        throw compileOnly();
    }

    @Override
    default void realmSet$salesunitOfMeasure(String value) {
        throw compileOnly();
    }

    @Override
    default UnitOfMeasure realmGet$objBaseUnitOfMeasure() {
        throw compileOnly();
    }

    @Override
    default void realmSet$objBaseUnitOfMeasure(UnitOfMeasure value) {
        throw compileOnly();
    }

    @Override
    default UnitOfMeasure realmGet$objSalesunitOfMeasure() {
        throw compileOnly();
    }

    @Override
    default void realmSet$objSalesunitOfMeasure(UnitOfMeasure value) {
        throw compileOnly();
    }

    @Override
    default double realmGet$vatPercentage() {
        throw compileOnly();
    }

    @Override
    default void realmSet$vatPercentage(double value) {
        throw compileOnly();
    }

    @Override
    default int realmGet$inventoryQuantity() {
        throw compileOnly();
    }

    @Override
    default void realmSet$inventoryQuantity(int value) {
        throw compileOnly();
    }

    @Override
    default int realmGet$visibilityGroup() {
        throw compileOnly();
    }

    @Override
    default void realmSet$visibilityGroup(int value) {
        throw compileOnly();
    }

    @Override
    default int realmGet$inventoryStatus() {
        throw compileOnly();
    }

    @Override
    default void realmSet$inventoryStatus(int value) {
        throw compileOnly();
    }

    @Override
    default String realmGet$description() {
        throw compileOnly();
    }

    @Override
    default void realmSet$description(String value) {
        throw compileOnly();
    }

    @Override
    default boolean realmGet$isCampaign() {
        throw compileOnly();
    }

    @Override
    default void realmSet$isCampaign(boolean value) {
        throw compileOnly();
    }

    @Override
    default Boolean realmGet$isNew() {
        throw compileOnly();
    }

    @Override
    default void realmSet$isNew(Boolean value) {
        throw compileOnly();
    }

    @Override
    default String realmGet$subCategoryId() {
        throw compileOnly();
    }

    @Override
    default void realmSet$subCategoryId(String value) {
        throw compileOnly();
    }

    @Override
    default String realmGet$categoryId() {
        throw compileOnly();
    }

    @Override
    default void realmSet$categoryId(String value) {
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
    default Boolean realmGet$hasDeposit() {
        throw compileOnly();
    }

    @Override
    default void realmSet$hasDeposit(Boolean value) {
        throw compileOnly();
    }

    @Override
    default Boolean realmGet$qtyInKgFrom128Ean() {
        throw compileOnly();
    }

    @Override
    default void realmSet$qtyInKgFrom128Ean(Boolean value) {
        throw compileOnly();
    }

    @Override
    default Boolean realmGet$isDeposit() {
        throw compileOnly();
    }

    @Override
    default void realmSet$isDeposit(Boolean value) {
        throw compileOnly();
    }

    @Override
    default double realmGet$cost() {
        throw compileOnly();
    }

    @Override
    default void realmSet$cost(double value) {
        throw compileOnly();
    }

    @Override
    default RealmList realmGet$itemVisuals() {
        throw compileOnly();
    }

    @Override
    default void realmSet$itemVisuals(RealmList value) {
        throw compileOnly();
    }

    @Override
    default RealmList realmGet$itemUnitOfMeasures() {
        throw compileOnly();
    }

    @Override
    default void realmSet$itemUnitOfMeasures(RealmList value) {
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
    default String realmGet$searchDescription() {
        throw compileOnly();
    }

    @Override
    default void realmSet$searchDescription(String value) {
        throw compileOnly();
    }

    @Override
    default String realmGet$searchDescriptionDiacritic() {
        throw compileOnly();
    }

    @Override
    default void realmSet$searchDescriptionDiacritic(String value) {
        throw compileOnly();
    }

    @Override
    default boolean realmGet$isLiked() {
        throw compileOnly();
    }

    @Override
    default void realmSet$isLiked(boolean value) {
        throw compileOnly();
    }

    @Override
    default Boolean realmGet$soldToCustomer() {
        throw compileOnly();
    }

    @Override
    default void realmSet$soldToCustomer(Boolean value) {
        throw compileOnly();
    }

    @Override
    default int realmGet$sortOrder() {
        throw compileOnly();
    }

    @Override
    default void realmSet$sortOrder(int value) {
        throw compileOnly();
    }

    @Override
    default boolean realmGet$isHidden() {
        throw compileOnly();
    }

    @Override
    default void realmSet$isHidden(boolean value) {
        throw compileOnly();
    }

    @Override
    default Brand realmGet$brand() {
        throw compileOnly();
    }

    @Override
    default void realmSet$brand(Brand value) {
        throw compileOnly();
    }

    @Override
    default double realmGet$recommendedPrice() {
        throw compileOnly();
    }

    @Override
    default void realmSet$recommendedPrice(double value) {
        throw compileOnly();
    }

    @Override
    default String realmGet$shipsFrom() {
        throw compileOnly();
    }

    @Override
    default void realmSet$shipsFrom(String value) {
        throw compileOnly();
    }

    @Override
    default int realmGet$productListLayoutType() {
        throw compileOnly();
    }

    @Override
    default void realmSet$productListLayoutType(int value) {
        throw compileOnly();
    }

    @Override
    default boolean realmGet$isPriceAdjustable() {
        throw compileOnly();
    }

    @Override
    default void realmSet$isPriceAdjustable(boolean value) {
        throw compileOnly();
    }

    @Override
    default double realmGet$minSalesPrice() {
        throw compileOnly();
    }

    @Override
    default void realmSet$minSalesPrice(double value) {
        throw compileOnly();
    }

    @Override
    default int realmGet$sortOrderForNewItems() {
        throw compileOnly();
    }

    @Override
    default void realmSet$sortOrderForNewItems(int value) {
        throw compileOnly();
    }

    @Override
    default String realmGet$nextAvailableDate() {
        throw compileOnly();
    }

    @Override
    default void realmSet$nextAvailableDate(String value) {
        throw compileOnly();
    }

    @Override
    default RealmList realmGet$visibilityGroups() {
        throw compileOnly();
    }

    @Override
    default void realmSet$visibilityGroups(RealmList value) {
        throw compileOnly();
    }

    @Override
    default RealmList realmGet$attributes() {
        throw compileOnly();
    }

    @Override
    default void realmSet$attributes(RealmList value) {
        throw compileOnly();
    }

    @Override
    default ProxyState realmGet$proxyState() {
        throw compileOnly();
    }
}
