package com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.calendar_card

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.util.Calendar

/**
 * Month calendar card: a row of weekday names (week starting Monday) and six rows of seven day
 * cells for the month the controller holds. Tapping a day selects it and reports it; goBack and
 * goNext change the month, and every change of the shown month is reported, including the one made
 * by setSelectedDate. Each day that holds a CalendarEvent shows a dot in the event's colour.
 */
class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val firstDayOfWeek = Calendar.MONDAY
    private val controller = CalendarController(firstDayOfWeek)
    private var events: List<CalendarEvent> = emptyList()
    private var onMonthChangedListener: OnMonthChangedListener? = null
    private var onDateSelectedListener: OnDateSelectedListener? = null

    private val dayCells = ArrayList<TextView>(42)

    init {
        orientation = VERTICAL

        val header = LinearLayout(context)
        header.orientation = HORIZONTAL
        for (name in CommonUtils.getWeekDaysAbbreviation(firstDayOfWeek, resources.configuration)) {
            header.addView(cell().apply { text = name }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        addView(header, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        for (row in 0 until 6) {
            val week = LinearLayout(context)
            week.orientation = HORIZONTAL
            for (column in 0 until 7) {
                val dayCell = cell()
                dayCell.setOnClickListener { onDayCellClicked(row * 7 + column) }
                dayCells.add(dayCell)
                week.addView(dayCell, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
            addView(week, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        showMonth()
    }

    private fun cell(): TextView {
        val padding = dp(8f)
        return TextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(0, padding, 0, padding)
        }
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    /**
     * The primary colour of the theme, used for the selected day; black when the theme has none.
     */
    private fun primaryColor(): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(com.aldatix.R.attr.colorPrimary, value, true)) {
            return Color.BLACK
        }
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    fun setOnMonthChangedListener(listener: OnMonthChangedListener?) {
        onMonthChangedListener = listener
    }

    fun setOnDateSelectedListener(listener: OnDateSelectedListener?) {
        onDateSelectedListener = listener
    }

    /**
     * Selects day and shows the month of calendar around it, then reports that month.
     */
    fun setSelectedDate(day: CalendarDay, calendar: Calendar) {
        val copy = calendar.clone() as Calendar
        copy.firstDayOfWeek = firstDayOfWeek
        controller.selectDay(day, copy)
        showMonth()
        notifyMonthChanged()
    }

    fun getSelectedDate(): CalendarDay = controller.getSelectedDay()

    /**
     * The month shown, as the calendar it was built from.
     */
    fun getCurrentMonth(): Calendar? = controller.monthAt(0)?.calendar

    fun goBack() {
        controller.showPreviousMonth()
        showMonth()
        notifyMonthChanged()
    }

    fun goNext() {
        controller.showNextMonth()
        showMonth()
        notifyMonthChanged()
    }

    fun setEvents(events: List<CalendarEvent>) {
        this.events = ArrayList(events)
        showMonth()
    }

    private fun notifyMonthChanged() {
        onMonthChangedListener?.onMonthChanged(controller.monthAt(0)?.calendar?.clone() as Calendar?)
    }

    private fun onDayCellClicked(index: Int) {
        val month = controller.monthAt(0) ?: return
        val dayOfMonth = index - month.firstDayOffset + 1
        // Blank cells before day 1 and after the last day select nothing.
        if (dayOfMonth < 1 || dayOfMonth > month.daysInMonth) {
            return
        }
        val day = CalendarDay(month.year, month.month, dayOfMonth)
        controller.selectDay(day)
        showMonth()
        val calendar = (month.calendar?.clone() as Calendar?) ?: Calendar.getInstance()
        calendar.set(month.year, month.month, dayOfMonth)
        onDateSelectedListener?.onDateSelected(calendar, day, mutableListOf(day))
    }

    /**
     * Fills the 42 cells from the current month: blanks, then the day numbers; the selected day on
     * the primary colour, today in bold, and a dot under each day with an event.
     */
    private fun showMonth() {
        val month = controller.monthAt(0) ?: return
        val selected = controller.getSelectedDay()
        val today = CalendarMath.toCalendarDay(CalendarMath.today())
        val primary = primaryColor()
        val dotSize = dp(6f)
        val eventColors = HashMap<Int, Int>()
        val eventCalendar = Calendar.getInstance()
        for (event in events) {
            eventCalendar.timeInMillis = event.timeInMillis
            if (eventCalendar[Calendar.YEAR] == month.year && eventCalendar[Calendar.MONTH] == month.month) {
                eventColors[eventCalendar[Calendar.DAY_OF_MONTH]] = event.color
            }
        }
        for ((index, dayCell) in dayCells.withIndex()) {
            val dayOfMonth = index - month.firstDayOffset + 1
            if (dayOfMonth < 1 || dayOfMonth > month.daysInMonth) {
                dayCell.text = ""
                dayCell.background = null
                dayCell.setCompoundDrawables(null, null, null, null)
                continue
            }
            val day = CalendarDay(month.year, month.month, dayOfMonth)
            dayCell.text = dayOfMonth.toString()
            dayCell.setTypeface(null, if (day == today) Typeface.BOLD else Typeface.NORMAL)
            if (day == selected) {
                dayCell.background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(primary)
                }
                dayCell.setTextColor(Color.WHITE)
            } else {
                dayCell.background = null
                dayCell.setTextColor(Color.BLACK)
            }
            val eventColor = eventColors[dayOfMonth]
            if (eventColor != null) {
                val dot = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(eventColor)
                    setSize(dotSize, dotSize)
                    setBounds(0, 0, dotSize, dotSize)
                }
                dayCell.setCompoundDrawables(null, null, null, dot)
            } else {
                dayCell.setCompoundDrawables(null, null, null, null)
            }
        }
    }
}
