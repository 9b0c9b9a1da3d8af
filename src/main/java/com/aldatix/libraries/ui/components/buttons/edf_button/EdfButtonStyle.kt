package com.aldatix.libraries.ui.components.buttons.edf_button

/**
 * The colours of one EdfButton style, each given as a theme attribute id (R.attr.*) that the
 * button's theme resolves. isBorderStyled draws the border at double width.
 */
data class EdfButtonStyle(
    val background: Int,
    val textColor: Int,
    val iconTint: Int,
    val iconBackgroundColor: Int,
    val border: Int,
    val isBorderStyled: Boolean = false
)
