package com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.calendar_card

import java.util.Calendar

/**
 * Handles calendar arithmetic.
 */
internal object CalendarMath {

    /**
     * Converts a calendar to a [CalendarDay].
     *
     * @param calendar The calendar to convert.
     * @return The calendar as a [CalendarDay].
     */
    @JvmStatic
    fun toCalendarDay(calendar: Calendar): CalendarDay {
        // The month is zero-based as in Calendar, so January is 0.
        return CalendarDay(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    /** @return The first day offset against the week start day of a calendar month. */
    @JvmStatic
    fun firstDayOffset(calendar: Calendar): Int {
        // The clone keeps the caller's day of month unchanged.
        val copy = calendar.clone() as Calendar
        copy[Calendar.DAY_OF_MONTH] = 1

        val dayOfWeek = copy[Calendar.DAY_OF_WEEK]
        val weekStart = copy.firstDayOfWeek

        // If the day of week is earlier in the week than the start,
        // offset it by 7 days as setting the first day of week before this date
        // really sets it 7 days later.
        var offset = dayOfWeek - weekStart
        // The result is always 0 to 6, the number of blank cells before day 1. Example: a month
        // starting on Sunday (1) with weeks starting Monday (2) gives -1 + 7 = 6.
        if (offset < 0) {
            offset += 7
        }
        return offset
    }

    /** Gets the month from a given calendar */
    @JvmStatic
    fun getMonth(calendar: Calendar): Int {
        return calendar[Calendar.MONTH]
    }

    /**
     * Gets the maximum day in the month for a month depending on the month and the year (leap-year
     * or not year for February).
     */
    @JvmStatic
    fun maxDayOfMonth(calendar: Calendar): Int {
        // Depends on the year for February: 28 or 29.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * Get the current date in device calendar
     * @return Calendar for today
     */
    @JvmStatic
    fun today(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        return calendar
    }

    /** @return Year obtained from calendar */
    @JvmStatic
    fun getYear(calendar: Calendar): Int {
        return calendar[Calendar.YEAR]
    }

    /**
     * @return a boolean indicating whether two calendars are same month by comparing their month and
     * year.
     */
    @JvmStatic
    fun isSameMonth(calendar: Calendar, calendar2: Calendar): Boolean {
        // The year is compared too, so the same month in different years is not a match.
        return (getYear(calendar) == getYear(calendar2) && getMonth(calendar) == getMonth(calendar2))
    }

    /** Add one month to the current calendar */
    @JvmStatic
    fun addMonth(calendar: Calendar) {
        // Calendar.add carries into the year and clamps the day. December becomes January of the
        // next year, and January 31 becomes the last day of February.
        calendar.add(Calendar.MONTH, 1)
    }

    /** Subtract one month from the current calendar */
    @JvmStatic
    fun subtractMonth(calendar: Calendar) {
        calendar.add(Calendar.MONTH, -1)
    }

}
