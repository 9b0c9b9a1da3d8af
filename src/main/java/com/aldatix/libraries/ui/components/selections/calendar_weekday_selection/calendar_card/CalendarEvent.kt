package com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.calendar_card

/**
 * A marker on the calendar card: the day that contains timeInMillis gets a dot in color.
 */
abstract class CalendarEvent(val timeInMillis: Long, val color: Int)
