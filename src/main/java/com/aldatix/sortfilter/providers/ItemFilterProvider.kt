/*
 * Narrows Realm item results by the brand and category filter groups of a SortAndFilterParams,
 * starting from results passed in or, when none are passed, from the stored result property. A
 * companion keeps one shared instance keyed by tag, so callers that use the same tag share that
 * stored result. Each matching filter group re-queries the current results and replaces them, so
 * successive groups combine as AND while the codes within one group combine as OR. The two
 * single-type variants run the same steps for only brand groups or only category groups.
 */
package com.aldatix.sortfilter.providers

import com.aldatix.sortfilter.fragments.SortFilterMainFragment.SortAndFilterParams
import com.aldatix.models.Item
import com.aldatix.sortfilter.models.FilterGroupType
import io.realm.RealmResults

class ItemFilterProvider(val tag: String) {
    
    /** Results used when no input results are passed to the filter methods. */
    var result: RealmResults<Item>? = null
    
    companion object {
        /**
         * Holds at most one instance; asking for a different tag replaces it, and the previous
         * instance and its stored result are dropped.
         */
        private var manager: ItemFilterProvider? = null
        
        @JvmStatic
        fun getInstance(tag: String): ItemFilterProvider = getOrCreate(tag)
        
        private fun getOrCreate(tag: String): ItemFilterProvider {
            if (manager == null) {
                manager = ItemFilterProvider(tag)
            }
            // Compares the requested tag with the cached one; a mismatch discards the cached
            // instance, e.g. getInstance("a") then getInstance("b") leaves only the "b" instance.
            if (manager?.tag != tag) {
                manager = ItemFilterProvider(tag)
            }
            return manager!!
        }
    }
    
    fun calculateFilters(
        sortAndFilterParams: SortAndFilterParams,
        itemResults: RealmResults<Item>? = null
    ): RealmResults<Item>? {
        // This local shadows the property; if both sources are null, every query step is skipped
        // and null is returned.
        var result = itemResults ?: this.result
        
        for (filterGroup in sortAndFilterParams.filters) {
            when (filterGroup.type) {
                FilterGroupType.Brand -> {
                    val brands = filterGroup.items
                        .map { it.code }
                        .toTypedArray()
                    if (brands.isNotEmpty()) {
                        // Realm `in` on the linked brand's code keeps the items whose brand code
                        // is any of the selected codes.
                        result = result?.where()?.`in`("brand.code", brands)?.findAll()
                    }
                }
                FilterGroupType.Category -> {
                    val categories = filterGroup.items.map { it.code }
                    val query = result?.where()
                    // Builds one OR chain: codes X and Y give categoryId == X OR subCategoryId
                    // starts with X OR categoryId == Y OR subCategoryId starts with Y.
                    for ((index, staticCategory) in categories.withIndex()) {
                        if (index > 0) query?.or()
                        query
                            ?.equalTo("categoryId", staticCategory)
                            ?.or()
                            ?.beginsWith("subCategoryId", staticCategory)
                    }
                    // With no codes the query is never executed, and the results from earlier
                    // groups pass through unchanged.
                    if (categories.isNotEmpty()) {
                        result = query?.findAll()
                    }
                }
            }
        }
        
        return result
    }
    
    fun calculateFiltersWithOnlyBrands(
        sortAndFilterParams: SortAndFilterParams,
        itemResults: RealmResults<Item>? = null
    ): RealmResults<Item>? {
        var result = itemResults ?: this.result
        
        for (filterGroup in sortAndFilterParams.filters) {
            if (filterGroup.type == FilterGroupType.Brand) {
                val brands = filterGroup.items
                    .map { it.code }
                    .toTypedArray()
                if (brands.isNotEmpty()) {
                    result = result?.where()?.`in`("brand.code", brands)?.findAll()
                }
            }
        }
        
        return result
    }
    
    fun calculateFiltersWithOnlyCategory(
        sortAndFilterParams: SortAndFilterParams,
        itemResults: RealmResults<Item>? = null
    ): RealmResults<Item>? {
        var result = itemResults ?: this.result
        
        for (filterGroup in sortAndFilterParams.filters) {
            if (filterGroup.type == FilterGroupType.Category) {
                val categories = filterGroup.items.map { it.code }
                val query = result?.where()
                for ((index, category) in categories.withIndex()) {
                    if (index > 0) query?.or()
                    query
                        ?.equalTo("categoryId", category)
                        ?.or()
                        ?.beginsWith("subCategoryId", category)
                }
                if (categories.isNotEmpty()) {
                    result = query?.findAll()
                }
            }
        }
        
        return result
    }
}
