package com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.calendar_card

import android.content.res.Configuration
import android.os.Build
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal object CommonUtils {


    /** Returns the name of the calendar's month */
    fun getMonthName(calendar: Calendar, configuration: Configuration?=null): String {
        // On API 24 and above the first locale in the configuration's list is used; older versions
        // read the single locale field. A null configuration falls back to the default locale.
        val locale = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) configuration?.locales?.get(0) else configuration?.locale
        return SimpleDateFormat("MMMM", locale ?: Locale.getDefault()).format(calendar.time)
    }



    /** Returns the abbreviations for the days of week, starting with the given first day of week. */
    fun getWeekDaysAbbreviation(firstDayOfWeek: Int, configuration: Configuration?=null): ArrayList<String> {
        // Accepts Calendar.SUNDAY (1) through Calendar.SATURDAY (7); anything else throws.
        if (firstDayOfWeek < 1 || firstDayOfWeek > 7) {
            throw IllegalArgumentException("Day must be from Java Calendar class")
        }
        val locale = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) configuration?.locales?.get(0) else configuration?.locale
        val actualLocale: Locale = locale ?: Locale.getDefault()
        val allWeekDays = DateFormatSymbols(actualLocale).shortWeekdays
        val sortedWeekDaysArray = arrayOfNulls<String>(7)
        // shortWeekdays have index 1 (Sunday) to index 7 (Saturday), so they are moved
        // to a zero-based array from Sunday to Saturday
        sortedWeekDaysArray[0] = allWeekDays[1]
        sortedWeekDaysArray[1] = allWeekDays[2]
        sortedWeekDaysArray[2] = allWeekDays[3]
        sortedWeekDaysArray[3] = allWeekDays[4]
        sortedWeekDaysArray[4] = allWeekDays[5]
        sortedWeekDaysArray[5] = allWeekDays[6]
        sortedWeekDaysArray[6] = allWeekDays[7]

        // Start at the requested Calendar day of week and wrap around after Saturday
        val list = ArrayList<String>()
        // For example, firstDayOfWeek 2 (Monday) starts at index 1, giving Mon to Sat, then wraps
        // to Sun.
        var index = firstDayOfWeek - 1
        for(i in 0 until 7){
            // The wrap is checked before reading, so the index after Saturday returns to 0
            // (Sunday).
            if(index >= 7) index = 0
            list.add(sortedWeekDaysArray[index++]!!)
        }
        return list
    }

}
