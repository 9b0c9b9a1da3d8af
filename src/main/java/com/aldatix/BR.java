/*
 * Integer ids of data-binding variables; _all at 0 stands for every variable, and model at 11
 * matches the id that RouteFragmentBinding3.setVariable accepts for its view model.
 */
package com.aldatix;

/**
 * Binding variable ids of the app's data-binding layouts, as DataBinderMapperImpl names them.
 */
public class BR {
    public static final int _all = 0;
    public static final int backgroundColor = 1;
    public static final int baseVM = 2;
    public static final int baseViewModel = 3;
    public static final int calendarState = 4;
    public static final int currentMonth = 5;
    public static final int date = 6;
    public static final int day = 7;
    public static final int dayName = 8;
    public static final int dayNames = 9;
    public static final int icon = 10;
    public static final int model = 11;
    public static final int selected = 12;
    public static final int text = 13;
    public static final int textColor = 14;
    public static final int title = 15;
}
