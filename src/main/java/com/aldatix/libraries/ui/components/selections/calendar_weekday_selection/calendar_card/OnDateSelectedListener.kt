package com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.calendar_card

import java.util.Calendar

/**
 * Called when a day of the calendar card is tapped, with that day as a calendar, as a CalendarDay
 * and as the list of selected days.
 */
interface OnDateSelectedListener {
    fun onDateSelected(calendar: Calendar?, daySelection: CalendarDay, selected: MutableList<CalendarDay>?)
}
