/*
 * Shows a Monday-to-Sunday row of day buttons with an ISO-style week number, plus a month calendar
 * that a toggle button shows or hides. Choosing a day, in the row or in the calendar, goes through
 * setWeek and then activate. These store selectedDate, keep the calendar's selection in step and
 * notify selectedDateChangedListener. The row and the calendar share the default time zone held in
 * tz. setWeek must run before any button click, because a click reads the date that setWeek stored
 * on that button; the init block calls it for the current date.
 */
package com.aldatix.libraries.ui.components.selections.calendar_weekday_selection

import com.aldatix.R.attr as AttrResources
import com.aldatix.R.styleable as StyleableResources
import com.aldatix.libraries.ui.helpers.LifecycleUtils
import com.aldatix.libraries.ui.helpers.capitalizeWords
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.calendar_card.CalendarDay
import com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.calendar_card.CalendarMath
import com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.calendar_card.CalendarView
import com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.calendar_card.CommonUtils
import com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.calendar_card.OnDateSelectedListener
import com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.calendar_card.OnMonthChangedListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.properties.Delegates

/**
 * A row of seven weekday buttons that can switch between a weekly and a monthly calendar view.
 */

class EdfCalendarWeekdaySelection @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Optional callbacks, invoked after the internal state has already been updated; null means
     * nobody is notified.
     */
    var calendarStateChangedListener: ((calendarState: CalendarState) -> Unit)? = null
    var selectedDateChangedListener: ((selectedDate: Date) -> Unit)? = null
    var selectedMonthChangedListener: ((selectedMonth: Date) -> Unit)? = null

    private var binding: CalendarWeekdayBinding = CalendarWeekdayBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Ordered Monday to Sunday, so index 0 pairs with weekDaysAbbreviation[0] and with the first
     * button that setWeek fills.
     */
    val buttons: Array<DayButton> = arrayOf(btn1, btn2, btn3, btn4, btn5, btn6, btn7)

    var selectedDate = Date()
    var selectedMonth: Date = Date()
    var calendarState = CalendarState.Weekly

    private val tz = TimeZone.getDefault()

    /**
     * Holds a color resource ID taken from the theme, not a color value, so every use goes through
     * ContextCompat.getColor; reading it before init assigns it throws.
     */
    var colorPrimary: Int by Delegates.notNull()
    val colorTypedValuePrimary: TypedValue = TypedValue()

    var colorOnPrimary: Int by Delegates.notNull()
    val colorTypedValueOnPrimary: TypedValue = TypedValue()

    var weeklyPlanTranslation = "Weekly Plan"
    var monthlyPlanTranslation = "Monthly Plan"

    init {
        // Data binding needs a lifecycle owner so that bound values such as monthTitle and
        // calendarState refresh the layout.
        binding.lifecycleOwner = LifecycleUtils.findOwner(this)

        // Load attributes
        val ta = context.obtainStyledAttributes(attrs, StyleableResources.EdfCalendarWeekdaySelection, 0, 0)

        attrs?.let {
            // Each translation that is absent from the XML leaves the default text or label
            // unchanged.
            val a = context.theme.obtainStyledAttributes(it, StyleableResources.EdfCalendarWeekdaySelection, 0, 0)

            a.getString(StyleableResources.EdfCalendarWeekdaySelection_weekTranslation)?.let { binding.tvWeekLabel.text = it }
            a.getString(StyleableResources.EdfCalendarWeekdaySelection_monthlyPlanTranslation)?.let { monthlyPlanTranslation = it }
            a.getString(StyleableResources.EdfCalendarWeekdaySelection_weeklyPlanTranslation)?.let { weeklyPlanTranslation = it }
            a.recycle()
        }

        ta.recycle()

        // The names are requested starting from Monday, matching the fixed Monday-first order of
        // the buttons.
        val weekDaysAbbreviation = CommonUtils.getWeekDaysAbbreviation(Calendar.MONDAY, resources.configuration)
        binding.weekDayNames = WeekDayNames(weekDaysAbbreviation[0], weekDaysAbbreviation[1], weekDaysAbbreviation[2], weekDaysAbbreviation[3], weekDaysAbbreviation[4], weekDaysAbbreviation[5], weekDaysAbbreviation[6])

        val theme = context.theme

        theme?.resolveAttribute(AttrResources.colorPrimary, colorTypedValuePrimary, true)
        colorPrimary = colorTypedValuePrimary.resourceId

        theme?.resolveAttribute(AttrResources.colorOnPrimary, colorTypedValueOnPrimary, true)
        colorOnPrimary = colorTypedValueOnPrimary.resourceId

        setListeners()

        binding.datePicker.visibility = View.GONE

        // Builds the current week and activates today's button with no explicit date, so
        // selectedDate becomes that button's midnight date and the listener fires once during
        // construction.
        setWeek(false, null)
        updateCalendarMode()
    }

    /**
     * Marks only btn as active and paints it in the primary colors. specificDate keeps the exact
     * time when one is given; otherwise the button's stored date is used.
     */
    private fun activate(btn: DayButton, specificDate: Date?, preventFireDateSelection: Boolean = false) {
        for (button in buttons) {
            button.isActive = false
            if (button == btn) {
                button.isActive = true
                button.setBackgroundColor(ContextCompat.getColor(context, colorPrimary))
                button.setTextColor(ContextCompat.getColor(context, colorOnPrimary))
            }
        }

        selectedDate = specificDate ?: btn.date!!

        // The calendar's own selection handler sets this flag, so a date it just reported is not
        // pushed back into it; the change listener below is still invoked either way.
        if (!preventFireDateSelection) {
            val resCFlocal = Calendar.getInstance()
            resCFlocal.time = selectedDate
            resCFlocal.firstDayOfWeek = Calendar.MONDAY
            binding.datePicker.setSelectedDate(CalendarMath.toCalendarDay(resCFlocal), resCFlocal)
        }
        selectedDateChangedListener?.invoke(selectedDate)
    }

    private val btn1 get() = binding.day1
    private val btn2 get() = binding.day2
    private val btn3 get() = binding.day3
    private val btn4 get() = binding.day4
    private val btn5 get() = binding.day5
    private val btn6 get() = binding.day6
    private val btn7 get() = binding.day7
    private val tvWeek get() = binding.tvWeek

    private fun setListeners() {
        val view = this

        btn1.root.setOnClickListener { view.activate(view.btn1, null) }
        btn2.root.setOnClickListener { view.activate(view.btn2, null) }
        btn3.root.setOnClickListener { view.activate(view.btn3, null) }
        btn4.root.setOnClickListener { view.activate(view.btn4, null) }
        btn5.root.setOnClickListener { view.activate(view.btn5, null) }
        btn6.root.setOnClickListener { view.activate(view.btn6, null) }
        btn7.root.setOnClickListener { view.activate(view.btn7, null) }

        // Flips between the two states, notifies the listener, and only then refreshes the binding
        // and the toggle text.
        binding.btnPlanToggle.setOnClickListener {
            calendarState = if (calendarState == CalendarState.Weekly) {
                CalendarState.Monthly
            } else {
                CalendarState.Weekly
            }
            calendarStateChangedListener?.invoke(calendarState)
            view.updateCalendarMode()
        }

        binding.datePicker.setOnMonthChangedListener(object : OnMonthChangedListener {
            override fun onMonthChanged(date: Calendar?) {
                if (date != null) {
                    val resCFlocal = date
                    // Stores the month title as the localized month name followed by a space and
                    // the year, and remembers the month shown in the calendar.
                    binding.monthTitle = CommonUtils.getMonthName(resCFlocal, resources.configuration) + " " + resCFlocal[Calendar.YEAR]
                    selectedMonth = date.time
                    selectedMonthChangedListener?.invoke(date.time)
                }
            }
        })

        binding.btnPrevMonth.setOnClickListener {
            binding.datePicker.goBack()
        }

        binding.btnNextMonth.setOnClickListener {
            binding.datePicker.goNext()
        }

        binding.datePicker.setOnDateSelectedListener(object : OnDateSelectedListener {
            override fun onDateSelected(calendar: Calendar?, daySelection: CalendarDay, selected: MutableList<CalendarDay>?) {
                // Rebuilds the tapped day in the system locale with a Monday week start, setting
                // hour, minute and second to zero in tz. It then selects that day without sending
                // it back to the calendar.
                val resCFlocal = Calendar.getInstance(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Resources.getSystem().configuration.locales[0] else Resources.getSystem().configuration.locale)
                resCFlocal.minimalDaysInFirstWeek = 4
                resCFlocal.firstDayOfWeek = Calendar.MONDAY
                resCFlocal.timeZone = tz
                resCFlocal[daySelection.year(), daySelection.month(), daySelection.dayOfMonth(), 0, 0] = 0
                setDate(resCFlocal.time, true)
            }
        })
    }

    /**
     * Fills the seven buttons for the week that contains toDate, or the current date when
     * customDate is false, and activates the button that matches the target day.
     */
    private fun setWeek(customDate: Boolean, toDate: Date?, preventFireDateSelection: Boolean = false) {
        val formatterDay = SimpleDateFormat("d")
        formatterDay.timeZone = tz

        val formatter = SimpleDateFormat("ddMMyyyy")
        formatter.timeZone = tz

        // Used only for the displayed week number: a Monday start with at least four days in the
        // first week gives ISO-style numbering.
        val resCFlocalWeek = Calendar.getInstance(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Resources.getSystem().configuration.locales[0] else Resources.getSystem().configuration.locale)
        resCFlocalWeek.minimalDaysInFirstWeek = 4
        resCFlocalWeek.firstDayOfWeek = Calendar.MONDAY
        resCFlocalWeek.timeZone = tz


        val resCF = Calendar.getInstance()

        if (customDate) {
            val resCFlocal = Calendar.getInstance()
            resCFlocal.time = toDate!!

            resCFlocalWeek[Calendar.YEAR] = resCFlocal[Calendar.YEAR]
            resCFlocalWeek[Calendar.MONTH] = resCFlocal[Calendar.MONTH]
            resCFlocalWeek[Calendar.DAY_OF_MONTH] = resCFlocal[Calendar.DAY_OF_MONTH]

            // Only year, month and day are copied, so resCF keeps the current time of day.
            resCF.set(Calendar.YEAR, resCFlocal[Calendar.YEAR])
            resCF.set(Calendar.MONTH, resCFlocal[Calendar.MONTH])
            resCF.set(Calendar.DAY_OF_MONTH, resCFlocal[Calendar.DAY_OF_MONTH])
        }

        val todayF = formatterDay.format(resCF.time)

        resCF.firstDayOfWeek = Calendar.MONDAY
        // With Monday as the first day of the week, this moves back to that week's Monday. For
        // example, Sunday the 18th becomes Monday the 12th, and the buttons are labeled 12 through
        // 18.
        resCF.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)

        for (i in 0..6) {
            buttons[i].label = formatterDay.format(resCF.time)
            // Formatting with ddMMyyyy and parsing the result again truncates the date to midnight
            // in tz.
            buttons[i].date = formatter.parse(formatter.format(resCF.time).toString())

            // Matching is by day-of-month text: with a target of "14", only the button whose label
            // is "14" in this seven-day span is activated.
            if (String.format(todayF, resCF.time) == buttons[i].label) {
                activate(buttons[i], toDate, preventFireDateSelection)
            }
            resCF.add(Calendar.DAY_OF_MONTH, 1)
        }

        // The leading space separates the number from the tvWeekLabel text.
        tvWeek.text = " " + resCFlocalWeek.get(Calendar.WEEK_OF_YEAR)

    }


    private fun updateCalendarMode() {
        binding.calendarState = calendarState

        // The toggle names the mode it switches to, so the weekly state shows the monthly label
        // and the monthly state shows the weekly label.
        when (calendarState) {
            CalendarState.Weekly -> {
                binding.btnPlanToggle.text = monthlyPlanTranslation
            }
            CalendarState.Monthly -> {
                binding.btnPlanToggle.text = weeklyPlanTranslation
            }
        }
        binding.btnPlanToggle.text = binding.btnPlanToggle.text.toString().capitalizeWords()
        binding.btnPlanToggle.setTextColor(ContextCompat.getColor(context, colorPrimary))
    }

    /**
     * Moves the row to the week of customDate, selects it, and also updates the calendar's
     * selection.
     */
    fun setDate(customDate: Date) {
        setWeek(true, customDate)
    }

    /**
     * With preventFireDateSelection true, the row and selectedDate change but the calendar's
     * selection is left as it is.
     */
    fun setDate(customDate: Date, preventFireDateSelection: Boolean) {
        setWeek(true, customDate, preventFireDateSelection)
    }

    fun getDatePicker(): CalendarView {
        return binding.datePicker
    }

    fun setWeekTranslation(translation: String) {
        binding.tvWeekLabel.text = translation
    }

}
