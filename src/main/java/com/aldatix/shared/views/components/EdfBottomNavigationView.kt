package com.aldatix.shared.views.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The main screen's bottom tab bar: Material's BottomNavigationView (menu, selected tab, item
 * listeners, badges through getOrCreateBadge), which holds up to seven tabs, as the tablet bar has
 * (route, categories, search, orders, invoices, payments, more).
 */
class EdfBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.bottomNavigationStyle
) : BottomNavigationView(context, attrs, defStyleAttr) {

    override fun getMaxItemCount(): Int = MAX_TABS

    companion object {
        const val MAX_TABS = 7
    }
}
