/*
 * Maps integer codes to category row layouts; unknown codes fall back to CategoryList.
 */
package com.aldatix.category

enum class CategoryLayoutType(val code: Int) {
    BestSeller(0),
    HeaderButton(1),
    CategoryCard(2),
    CategoryList(3);

    companion object {
        fun get(value: Int): CategoryLayoutType = entries.firstOrNull { it.code == value } ?: CategoryList
    }
}
