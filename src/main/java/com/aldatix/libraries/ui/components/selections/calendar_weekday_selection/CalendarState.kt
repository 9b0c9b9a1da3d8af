package com.aldatix.libraries.ui.components.selections.calendar_weekday_selection

/**
 * Which calendar EdfCalendarWeekdaySelection shows: the week strip or the month calendar.
 */
enum class CalendarState {
    Weekly,
    Monthly
}
