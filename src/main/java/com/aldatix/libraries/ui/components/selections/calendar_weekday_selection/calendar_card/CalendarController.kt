package com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.calendar_card

import java.util.Calendar

/**
 * Controller for the calendar card. Keeps today, the selected day and the previous, current
 * and next months within the optional min and max dates.
 */
internal class CalendarController(
    private var firstDayOfWeek: Int,
) {
    /**
     * A null bound means no limit in that direction.
     */
    private var minCalendar: Calendar? = null
    private var maxCalendar: Calendar? = null
    /**
     * True while the current month is the max (or min) month.
     */
    private var reachedMax = false
    private var reachedMin = false

    private var previousMonth: CalendarMonth? = null
    private var currentMonth: CalendarMonth? = null
    private var nextMonth: CalendarMonth? = null
    private val today: Calendar
    private var selected: CalendarDay

    /**
     * Creates a new month for the given calendar.
     *
     * @param calendar The calendar to create a month view for,
     */
    private fun createMonth(calendar: Calendar): CalendarMonth {
        return CalendarMonth.CalendarMonthBuilder()
            .year(CalendarMath.getYear(calendar))
            .month(CalendarMath.getMonth(calendar))
            .firstDayOffset(CalendarMath.firstDayOffset(calendar))
            .daysInMonth(CalendarMath.maxDayOfMonth(calendar))
            .calendar(calendar)
            .build()
            .also { onMonthCreated(it) }
    }

    /** Method to update boolean flags representing max and min date date restrictions for calendar. */
    private fun updateMinMaxFlags() {
        // Only the current month is checked. These flags are set here and cleared only by
        // showNextMonth and showPreviousMonth.
        if (maxCalendar != null && CalendarMath.isSameMonth(monthAt(0)!!.calendar!!, maxCalendar!!)) {
            reachedMax = true
        }

        if (minCalendar != null && CalendarMath.isSameMonth(monthAt(0)!!.calendar!!, minCalendar!!)) {
            reachedMin = true
        }
    }

    private fun onMonthCreated(calendarMonth: CalendarMonth?) {}

    private fun updateMonths(centerCalendar: Calendar) {
        // Set to min-month if we are trying to go lower than that (based on min-max month min-max restrictions)
        if (minCalendar != null && centerCalendar.timeInMillis < minCalendar!!.timeInMillis) {
            updateMonths(minCalendar!!)
            updateMinMaxFlags()
            return
        }

        // Set to max-month if we are trying to go beyond that (based on min-max month min-max restrictions)
        if (maxCalendar != null && centerCalendar.timeInMillis > maxCalendar!!.timeInMillis) {
            updateMonths(maxCalendar!!)
            updateMinMaxFlags()
            return
        }

        // Update month objects
        val nextExtra = centerCalendar.clone() as Calendar
        CalendarMath.addMonth(nextExtra)

        val previousExtra = centerCalendar.clone() as Calendar
        CalendarMath.subtractMonth(previousExtra)

        // Assign the calendars to the months
        previousMonth = createMonth(previousExtra)
        currentMonth = createMonth(centerCalendar)
        nextMonth = createMonth(nextExtra)
    }

    /**
     * Return the month for the requested month offset, or null for any other offset.
     *
     * @param requested 0 for this month, -1 for previous month, 1 for next month.
     */
    fun monthAt(requested: Int): CalendarMonth? {
        return when (requested) {
            -1 -> previousMonth
            0 -> currentMonth
            1 -> nextMonth
            else -> null
        }
    }

    fun getSelectedDay(): CalendarDay {
        return selected
    }

    /**
     * Needs all three months built, which init ensures. The months shift forward, only the new
     * previous month is created, and stepping back always leaves the max month.
     */
    fun showPreviousMonth() {
        nextMonth = currentMonth
        currentMonth = previousMonth
        val cal = currentMonth!!.calendar!!.clone() as Calendar
        CalendarMath.subtractMonth(cal)
        previousMonth = createMonth(cal)
        if (minCalendar != null && CalendarMath.isSameMonth(monthAt(0)!!.calendar!!, minCalendar!!)) reachedMin = true
        if (reachedMax) reachedMax = false

    }

    /**
     * This mirrors showPreviousMonth: the months shift back and only the new next month is
     * created.
     */
    fun showNextMonth() {
        previousMonth = currentMonth
        currentMonth = nextMonth
        val cal = currentMonth!!.calendar!!.clone() as Calendar
        CalendarMath.addMonth(cal)
        nextMonth = createMonth(cal)
        if (maxCalendar != null && CalendarMath.isSameMonth(monthAt(0)!!.calendar!!, maxCalendar!!)) reachedMax = true
        if (reachedMin) reachedMin = false
    }

    /**
     * Without a calendar, only the selection changes. With one, the three months are rebuilt
     * around it without the min and max clamping done in updateMonths.
     */
    fun selectDay(day: CalendarDay, calendar: Calendar? = null) {
        selected = day
        if(calendar != null) {

            val nextExtra = calendar.clone() as Calendar
            CalendarMath.addMonth(nextExtra)

            val previousExtra = calendar.clone() as Calendar
            CalendarMath.subtractMonth(previousExtra)

            // Assign the calendars to the months
            previousMonth = createMonth(previousExtra)
            currentMonth = createMonth(calendar)
            nextMonth = createMonth(nextExtra)
        }

    }

    fun setFirstDayOfWeek(firstDayOfWeek: Int) {
        this.firstDayOfWeek = firstDayOfWeek
        // The current month's calendar is changed in place, then the months are rebuilt around it.
        val cal = currentMonth!!.calendar!!
        cal.firstDayOfWeek = this.firstDayOfWeek
        today.firstDayOfWeek = this.firstDayOfWeek
        updateMonths(cal)
    }

    fun setMaxDate(maxDate: Long) {
        maxCalendar = Calendar.getInstance()
        maxCalendar!!.firstDayOfWeek = firstDayOfWeek
        maxCalendar!!.timeInMillis = maxDate
        // The months are rebuilt around today, clamped to the bounds, so the month shown before is
        // replaced.
        updateMonths(today)
    }

    fun setMinDate(minDate: Long) {
        minCalendar = Calendar.getInstance()
        minCalendar?.firstDayOfWeek = firstDayOfWeek
        minCalendar?.timeInMillis = minDate
        updateMonths(today)
    }

    fun refresh(listener: SelectionListener) {
        onMonthCreated(monthAt(-1))
        onMonthCreated(monthAt(0))
        onMonthCreated(monthAt(1))
    }

    fun refresh() {
        onMonthCreated(monthAt(-1))
        onMonthCreated(monthAt(0))
        onMonthCreated(monthAt(1))
    }

    /** Create [CalendarController] object with initial starting day set to current day. */
    init {
        // The week start is set before cloning, so every month built from this clone uses it in
        // firstDayOffset.
        today = CalendarMath.today()
        today.firstDayOfWeek = firstDayOfWeek
        val cal = today.clone() as Calendar
        selected = CalendarMath.toCalendarDay(cal)
        updateMonths(cal)
    }
}
