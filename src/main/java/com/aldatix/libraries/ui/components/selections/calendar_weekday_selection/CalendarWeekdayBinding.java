/*
 * Binds the calendar_weekday layout and keeps the few values that are pushed into it. bind finds
 * each view by id and stops at the first one that is missing. Each of the seven day cells is then
 * bound through DayButton.bind. The setters for weekDayNames, monthTitle and calendarState store
 * the value and write it to the views straight away. The getters return what was stored, not what
 * the views show. The other fields are plain view references, and callers attach listeners and set
 * text on them directly.
 */
package com.aldatix.libraries.ui.components.selections.calendar_weekday_selection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldatix.R;
import com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.calendar_card.CalendarView;

/**
 * Binding of calendar_weekday, the body of EdfCalendarWeekdaySelection: the week strip (seven day
 * cells and the week number) and the month calendar with its header (previous/next and the month
 * title), plus the plan toggle. Its values are applied as they are set: weekDayNames names the day
 * cells, monthTitle fills the month header, and calendarState shows the week strip (Weekly) or the
 * month header and calendar (Monthly).
 */
public final class CalendarWeekdayBinding implements ViewBinding {

    private final View rootView;

    public final View weekLayout;

    public final DayButton day1;

    public final DayButton day2;

    public final DayButton day3;

    public final DayButton day4;

    public final DayButton day5;

    public final DayButton day6;

    public final DayButton day7;

    public final TextView tvWeekLabel;

    public final TextView tvWeek;

    public final TextView btnPlanToggle;

    public final View monthHeader;

    public final View btnPrevMonth;

    public final TextView tvMonthTitle;

    public final View btnNextMonth;

    public final CalendarView datePicker;

    /**
     * Only stored and returned. Nothing in this class reads it, so setting it has no effect on the
     * bound views.
     */
    @Nullable
    private LifecycleOwner lifecycleOwner;

    @Nullable
    private WeekDayNames weekDayNames;

    @Nullable
    private String monthTitle;

    @Nullable
    private CalendarState calendarState;

    private CalendarWeekdayBinding(View rootView, View weekLayout, DayButton day1, DayButton day2, DayButton day3,
                                   DayButton day4, DayButton day5, DayButton day6, DayButton day7, TextView tvWeekLabel,
                                   TextView tvWeek, TextView btnPlanToggle, View monthHeader, View btnPrevMonth,
                                   TextView tvMonthTitle, View btnNextMonth, CalendarView datePicker) {
        this.rootView = rootView;
        this.weekLayout = weekLayout;
        this.day1 = day1;
        this.day2 = day2;
        this.day3 = day3;
        this.day4 = day4;
        this.day5 = day5;
        this.day6 = day6;
        this.day7 = day7;
        this.tvWeekLabel = tvWeekLabel;
        this.tvWeek = tvWeek;
        this.btnPlanToggle = btnPlanToggle;
        this.monthHeader = monthHeader;
        this.btnPrevMonth = btnPrevMonth;
        this.tvMonthTitle = tvMonthTitle;
        this.btnNextMonth = btnNextMonth;
        this.datePicker = datePicker;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Nullable
    public WeekDayNames getWeekDayNames() {
        return weekDayNames;
    }

    /**
     * A null argument clears the stored value but leaves the names already on the day cells as
     * they were. day1 to day7 take the names in that order.
     */
    public void setWeekDayNames(@Nullable WeekDayNames weekDayNames) {
        this.weekDayNames = weekDayNames;
        if (weekDayNames != null) {
            day1.setDayName(weekDayNames.getDay1());
            day2.setDayName(weekDayNames.getDay2());
            day3.setDayName(weekDayNames.getDay3());
            day4.setDayName(weekDayNames.getDay4());
            day5.setDayName(weekDayNames.getDay5());
            day6.setDayName(weekDayNames.getDay6());
            day7.setDayName(weekDayNames.getDay7());
        }
    }

    @Nullable
    public String getMonthTitle() {
        return monthTitle;
    }

    /**
     * Unlike setWeekDayNames, a null title is still passed to the view, so the header's text is
     * cleared.
     */
    public void setMonthTitle(@Nullable String monthTitle) {
        this.monthTitle = monthTitle;
        tvMonthTitle.setText(monthTitle);
    }

    @Nullable
    public CalendarState getCalendarState() {
        return calendarState;
    }

    /**
     * Only Monthly switches to the month view. Null and Weekly both show the week strip and hide
     * the header and the calendar. Until this is first called, calendarState is null and the views
     * keep the visibility from the XML. The plan toggle and the week label and number are never
     * touched here.
     */
    public void setCalendarState(@Nullable CalendarState calendarState) {
        this.calendarState = calendarState;
        boolean monthly = calendarState == CalendarState.Monthly;
        weekLayout.setVisibility(monthly ? View.GONE : View.VISIBLE);
        monthHeader.setVisibility(monthly ? View.VISIBLE : View.GONE);
        datePicker.setVisibility(monthly ? View.VISIBLE : View.GONE);
    }

    @NonNull
    public static CalendarWeekdayBinding bind(@NonNull View view) {
        int missingId;
        missingId: {
            // Every single view below is first matched against the root's own id, then searched
            // for among its children. The root itself is never cast, so the binding keeps whatever
            // view it was given.
            int id = R.id.weekLayout;
            View weekLayout = view.getId() == id ? (View) view : ViewBindings.<View>findChildViewById(view, id);
            if (weekLayout == null) {
                missingId = id;
                break missingId;
            }
            // The day cells are only searched for among the children and never compared with the
            // root. If a cell is missing, the loop breaks with that cell's id. For example, if
            // day3 is missing, the message names day3, and the cells already bound for day1 and
            // day2 are dropped.
            int[] dayIds = {R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6, R.id.day7};
            // Its size matches the seven entries of dayIds. Index i holds the cell for day(i+1).
            DayButton[] days = new DayButton[7];
            for (int i = 0; i < 7; i++) {
                View day = ViewBindings.findChildViewById(view, dayIds[i]);
                if (day == null) {
                    missingId = dayIds[i];
                    break missingId;
                }
                // DayButton.bind throws its own exception when a cell lacks tvDayName or
                // tvDayNumber. So that case fails inside this loop, not at the missingId exit
                // below.
                days[i] = DayButton.bind(day);
            }
            id = R.id.tvWeekLabel;
            TextView tvWeekLabel = view.getId() == id ? (TextView) view : ViewBindings.<TextView>findChildViewById(view, id);
            if (tvWeekLabel == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.tvWeek;
            TextView tvWeek = view.getId() == id ? (TextView) view : ViewBindings.<TextView>findChildViewById(view, id);
            if (tvWeek == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.btnPlanToggle;
            TextView btnPlanToggle = view.getId() == id ? (TextView) view : ViewBindings.<TextView>findChildViewById(view, id);
            if (btnPlanToggle == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.monthHeader;
            View monthHeader = view.getId() == id ? (View) view : ViewBindings.<View>findChildViewById(view, id);
            if (monthHeader == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.btnPrevMonth;
            View btnPrevMonth = view.getId() == id ? (View) view : ViewBindings.<View>findChildViewById(view, id);
            if (btnPrevMonth == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.tvMonthTitle;
            TextView tvMonthTitle = view.getId() == id ? (TextView) view : ViewBindings.<TextView>findChildViewById(view, id);
            if (tvMonthTitle == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.btnNextMonth;
            View btnNextMonth = view.getId() == id ? (View) view : ViewBindings.<View>findChildViewById(view, id);
            if (btnNextMonth == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.datePicker;
            CalendarView datePicker = view.getId() == id ? (CalendarView) view : ViewBindings.<CalendarView>findChildViewById(view, id);
            if (datePicker == null) {
                missingId = id;
                break missingId;
            }
            // days[0] through days[6] become day1 through day7. This keeps the order in which
            // setWeekDayNames writes the names.
            return new CalendarWeekdayBinding(view, weekLayout, days[0], days[1], days[2], days[3], days[4], days[5],
                    days[6], tvWeekLabel, tvWeek, btnPlanToggle, monthHeader, btnPrevMonth, tvMonthTitle, btnNextMonth,
                    datePicker);
        }
        // missingId is always set on this path, because only a break reaches it. getResourceName
        // turns the id into the name used in the message.
        String missingName = view.getResources().getResourceName(missingId);
        // Thrown at bind time, so a layout missing one of these views fails here rather than on
        // first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    /**
     * parent must be non-null when attachToParent is true, or addView throws.
     */
    @NonNull
    public static CalendarWeekdayBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching it, so bind gets the layout's own root and not
        // the parent. Attaching is done afterwards by addView, and only on request.
        View root = inflater.inflate(R.layout.calendar_weekday, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
