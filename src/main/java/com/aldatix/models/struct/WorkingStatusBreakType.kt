package com.aldatix.models.struct

import app.snackbar.SelectionItem

/**
 * Break option shown through SelectionItem; contentColor stays null unless given.
 */
data class WorkingStatusBreakType(
    override val selectionCode: String,
    override val selectionName: String,
    override val contentColor: Int? = null,
) : SelectionItem
