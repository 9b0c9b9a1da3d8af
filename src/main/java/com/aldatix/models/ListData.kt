/*
 * Adapts a name, code and optional colour to SelectionItem.
 */
package com.aldatix.models

import app.snackbar.SelectionItem

class ListData(var name: String? = null, var code: String? = null, var color: Int? = null) : SelectionItem {
    override fun getContentColor(): Int? =
        color

    /**
     * Both getters throw NullPointerException if the value is still null.
     */
    override fun getSelectionName(): String {
        return name!!
    }

    override fun getSelectionCode(): String {
        return code!!
    }
}
