package com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.calendar_card

/**
 * A day of the calendar: year, zero-based month (January is 0, as in Calendar) and day of month.
 * Two days are equal when all three match.
 */
data class CalendarDay(
    private val year: Int,
    private val month: Int,
    private val dayOfMonth: Int
) {
    fun year(): Int = year

    fun month(): Int = month

    fun dayOfMonth(): Int = dayOfMonth
}
