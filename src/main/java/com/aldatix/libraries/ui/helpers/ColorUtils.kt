package com.aldatix.libraries.ui.helpers

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat

object ColorUtils {

    /**
     * The colour a theme attribute gives: the colour resource it points at, or its inline value.
     * 0 (transparent) when the theme does not define it.
     */
    @JvmStatic
    fun resolveAttrColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) {
            return 0
        }
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }
}
