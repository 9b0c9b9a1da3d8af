package com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.calendar_card

import java.util.Calendar

/**
 * Called with the month now shown by the calendar card, whenever it changes.
 */
interface OnMonthChangedListener {
    fun onMonthChanged(date: Calendar?)
}
