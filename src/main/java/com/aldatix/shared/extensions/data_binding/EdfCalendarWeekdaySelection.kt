/*
 * Data binding adapters that connect EdfCalendarWeekdaySelection to layout attributes. One adapter
 * marks the days of the shown month that have plans as green events on its date picker. The others
 * wire two-way binding for selectedDate, selectedMonth and calendarState. Each AttrChanged adapter
 * stores a listener on the view, and invoking it calls InverseBindingListener.onChange, so data
 * binding reads the value back through the matching InverseBindingAdapter getter.
 */
package com.aldatix.shared.extensions.data_binding

import android.util.Log
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.aldatix.R
import com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.CalendarState
import com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.EdfCalendarWeekdaySelection
import com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.calendar_card.CalendarEvent
import com.aldatix.route.view_model.RouteFragmentViewModel
import com.aldatix.shared.extensions.getCurrentDateUTC
import com.aldatix.shared.extensions.toUnixTimeStamp
import java.util.Calendar
import java.util.Date

/**
 * This runs when either attribute changes. With a null plan list, dates stays empty but is still
 * passed to setEvents, which leaves the picker with no events.
 */
@BindingAdapter("availableMonthlyPlan","availableMonth")
fun EdfCalendarWeekdaySelection.availableMonthlyPlan(value: List<RouteFragmentViewModel.MonthlyAvailablePlan>?,
                                                     selectedMonth: Date?) {
    // When no month is bound yet, the current UTC date picks the month to mark.
    val d = selectedMonth ?: getCurrentDateUTC()
    val dates = arrayListOf<CalendarEvent>()


    Calendar.getInstance().apply {
        time = d
        val currentYear = get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so March becomes 2 + 1 = 3; the filter below therefore
        // matches only plans whose month runs from 1 to 12.
        val currentMonth = get(Calendar.MONTH)+1

        Log.d("containingDaysCheckValue", value?.firstOrNull().toString())

        var firstPlan = value?.firstOrNull()

        var time = this.time.toUnixTimeStamp().toString();

        Log.d("containingDaysCheck", "$firstPlan, $time")
        value
            ?.filter {
                it.year == currentYear && it.month == currentMonth
            }
            ?.forEach {
                it.data.forEach {
                    // Each entry of a matching plan becomes one event at its time, coloured
                    // green02 from resources, built through an anonymous subclass.
                    dates.add(object: CalendarEvent(it.time, ContextCompat.getColor(context, R.color.green02)) {})
                }

            }
    }

    // Update the Calendar
    getDatePicker().setEvents(dates)
    // Invalidating forces a redraw so the new events appear at once.
    getDatePicker().invalidate()
}

@BindingAdapter("selectedDate")
fun EdfCalendarWeekdaySelection.setSelectedDate(value: Date) {
    // Skipping an equal date stops a value that came back from the view from calling setDate again
    // and re-firing the change listener.
    if (selectedDate != value)
        setDate(value)
}

@InverseBindingAdapter(attribute = "selectedDate")
fun EdfCalendarWeekdaySelection.getSelectedDate(): Date {
    return selectedDate
}

@BindingAdapter("selectedDateAttrChanged")
fun EdfCalendarWeekdaySelection.setListeners(attrChange: InverseBindingListener) {
    // Assigning the listener replaces any earlier one, so only the latest binding is told about
    // changes.
    selectedDateChangedListener = {
        attrChange.onChange()
    }
}


@BindingAdapter("selectedMonth")
fun EdfCalendarWeekdaySelection.setSelectedMonth(value: Date?) {
    // A null month is ignored, so the view keeps the month it already shows.
    if (selectedMonth != value && value != null)
        selectedMonth = value
}

@InverseBindingAdapter(attribute = "selectedMonth")
fun EdfCalendarWeekdaySelection.getSelectedMonth(): Date {
    return selectedMonth
}

@BindingAdapter("selectedMonthAttrChanged")
fun EdfCalendarWeekdaySelection.setMonthListeners(attrChange: InverseBindingListener) {
    selectedMonthChangedListener = {
        attrChange.onChange()
    }
}


@InverseBindingAdapter(attribute = "calendarState")
fun EdfCalendarWeekdaySelection.getCalendarState(): CalendarState {
    return this.calendarState
}

@BindingAdapter("calendarStateAttrChanged")
fun EdfCalendarWeekdaySelection.setCalendarState(attrChange: InverseBindingListener) {
    calendarStateChangedListener = {
        attrChange.onChange()
    }
}
