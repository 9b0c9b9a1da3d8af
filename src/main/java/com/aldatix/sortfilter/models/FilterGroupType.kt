package com.aldatix.sortfilter.models

/**
 * The kind of a filter group; Brand comes before Category when chips are ordered.
 */
enum class FilterGroupType {
    Brand,
    Category
}
