/*
 * Defines three fixed button size presets, each pairing its dimensions with a text style resource;
 * find maps an integer id to its preset.
 */
package com.aldatix.libraries.ui.components.buttons.edf_button

import com.aldatix.R.style as TextStyleResources

/**
 * Each step up adds 4 to every dimension; for example, Small's padding, margin, icon, text and
 * corner values of 4, 8, 16, 16 and 4 become 8, 12, 20, 20 and 8 in Medium.
 */
enum class EdfButtonSize(
    val id: Int,
    val padding: Int,
    val margin: Int,
    val iconSize: Int,
    val textSize: Int,
    val cornerRadius: Float,
    val textStyle: Int
) {
    Small(
        id = 0,
        padding = 4,
        margin = 8,
        iconSize = 16,
        textSize = 16,
        cornerRadius = 4f,
        textStyle = TextStyleResources.smallButtonText
    ),
    Medium(
        id = 1,
        padding = 8,
        margin = 12,
        iconSize = 20,
        textSize = 20,
        cornerRadius = 8f,
        textStyle = TextStyleResources.mediumButtonText
    ),
    Large(
        id = 2,
        padding = 12,
        margin = 16,
        iconSize = 24,
        textSize = 24,
        cornerRadius = 12f,
        textStyle = TextStyleResources.largeButtonText
    );

    /**
     * find throws NoSuchElementException for any id other than 0, 1 or 2.
     */
    companion object {
        /**
         * Get an EdfButtonSize by it's id.
         * @param id
         * @return EdfButtonSize
         */
        fun find(id: Int): EdfButtonSize = EdfButtonSize.values().first { size ->
            size.id == id
        }
    }
}
