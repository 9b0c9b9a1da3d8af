package com.aldatix.libraries.ui.components.selections.calendar_weekday_selection

/**
 * The seven weekday names of the week strip, in the strip's order (Monday first).
 */
class WeekDayNames(
    val day1: String,
    val day2: String,
    val day3: String,
    val day4: String,
    val day5: String,
    val day6: String,
    val day7: String
)
