package com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.calendar_card

/** Marks a month offset: -1 for the previous, 0 for the current and 1 for the next month. */
@Retention(AnnotationRetention.SOURCE)
annotation class MonthIndex
