package com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.calendar_card

import java.util.Calendar

/**
 * One month of the calendar card: its year and zero-based month, the number of blank cells before
 * day 1 (firstDayOffset, counted from the week start), its number of days and the calendar it was
 * built from.
 */
class CalendarMonth private constructor(
    val year: Int,
    val month: Int,
    val firstDayOffset: Int,
    val daysInMonth: Int,
    val calendar: Calendar?
) {
    class CalendarMonthBuilder {
        private var year = 0
        private var month = 0
        private var firstDayOffset = 0
        private var daysInMonth = 0
        private var calendar: Calendar? = null

        fun year(year: Int) = apply { this.year = year }

        fun month(month: Int) = apply { this.month = month }

        fun firstDayOffset(firstDayOffset: Int) = apply { this.firstDayOffset = firstDayOffset }

        fun daysInMonth(daysInMonth: Int) = apply { this.daysInMonth = daysInMonth }

        fun calendar(calendar: Calendar?) = apply { this.calendar = calendar }

        fun build(): CalendarMonth = CalendarMonth(year, month, firstDayOffset, daysInMonth, calendar)
    }
}
