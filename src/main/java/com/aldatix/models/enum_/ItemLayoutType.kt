/*
 * Maps integer codes to item row layouts, and any unknown code falls back to Normal.
 */
package com.aldatix.models.enum_

enum class ItemLayoutType(val value: Int) {
    GroupTitleSearch(-2), GroupTitle(-1), Normal(0), UOM(1);

    companion object {
        fun get(value: Int): ItemLayoutType = ItemLayoutType.values().find { it.value == value } ?: Normal
    }
}
