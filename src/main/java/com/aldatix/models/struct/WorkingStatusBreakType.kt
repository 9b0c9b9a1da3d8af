/*
 * Carries a break type's code, display name and optional content color, and returns each one
 * through the matching SelectionItem getter.
 */
package com.aldatix.models.struct

import app.snackbar.SelectionItem

data class WorkingStatusBreakType(
    private val selectionCode: String,
    private val selectionName: String,
    private val contentColor: Int? = null,
) : SelectionItem {
    override fun getSelectionCode(): String = selectionCode
    override fun getSelectionName(): String = selectionName
    override fun getContentColor(): Int? = contentColor
}
