/*
 * Lists the item-list screens, each paired with a fixed string in text, and declaration order
 * fixes each constant's ordinal.
 */
package com.aldatix.models

enum class ScreenType(val text: String) {
    Category("Categories"),
    Favorite("favorite"),
    BestSellers("forBestSellers"),
    BrandItems("forBrandItems"),
    SimilarProducts("forSimilarProducts"),
    DiscountedItems("forDiscountedItems"),
    NewItems("forNewItems"),
    PopularItems("forPopularItems"),
    RecommendedItems("forRecommendedItems"),
    HaveYouSeenThese("forHaveYouSeenThese"),
    MissedItems("forMissedItems"),
    PreviouslyPurchasedItems("forPreviouslyPurchasedItems");
}
