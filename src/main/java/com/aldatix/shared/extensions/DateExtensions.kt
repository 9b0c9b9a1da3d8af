/*
 * Converts Date and Long values into calendar fields, display strings, same-day or same-month
 * checks, whole-second Unix timestamps and day-truncated dates. The field getters use shared
 * formatters, while the comparisons and truncations build a new SimpleDateFormat on each call.
 */
package com.aldatix.shared.extensions

import com.aldatix.shared.utils.DateFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Date.asDay(): Int = DateFormatter.instance.dayFormat.format(this).toInt()

/**
 * Subtracts 1 from the formatted month, so a formatted 3 yields 2, matching zero-based Calendar
 * months.
 */
fun Date.asMonth(): Int = DateFormatter.instance.monthFormat.format(this).toInt() - 1

fun Date.asYear(): Int = DateFormatter.instance.yearFormat.format(this).toInt()

fun Date.asHour(): Int = DateFormatter.instance.hourFormat.format(this).toInt()

fun Date.asMinute(): Int = DateFormatter.instance.minuteFormat.format(this).toInt()

fun Date.asHourAndMinuteString(): String = DateFormatter.instance.hourMinuteFormat.format(this)

fun Long.asMinuteAndSecondString(): String {
    // For 3725: 3725 % 3600 = 125, 125 / 60 = 2, and 3725 % 60 = 5, giving 02:05; whole hours are
    // dropped.
    val hour = this % 3600 / 60
    val second = this % 60
    return String.format("%02d:%02d", hour, second)
}


fun Date.inSameDays(): Boolean = run {
    val sdf = SimpleDateFormat("ddMMyyyy", Locale.getDefault())
    sdf.format(this) == sdf.format(Date())
}

fun Date.inSameDays(checkDate: Date?): Boolean {
    val sdf = SimpleDateFormat("ddMMyyyy", Locale.getDefault())
    // A null checkDate leaves the right side null, so the result is false.
    return sdf.format(this) == checkDate?.let { sdf.format(checkDate) }
}

fun Date.inSameMonth(date: Date?): Boolean {
    val sdf = SimpleDateFormat("MMyyyy", Locale.getDefault())
    return date?.let {
        sdf.format(this) == sdf.format(date)
    }
        ?: false
}

fun Date.toReadableDate(): String = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(this).toString()

fun Date.toUnixTimeStamp(): Long {
    val c = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    c.time = this
    val longTime = c.timeInMillis
    // Integer division drops leftover milliseconds, so 1500 ms becomes 1.
    return longTime / 1000L
}


fun Long.convertLongToTime(): Date {
    return Date(this*1000)
}


val currentDate: Date
    get() {
        val calendar = Calendar.getInstance()
        return calendar.time
    }

fun getCurrentDateUTC(): Date =
    run {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Formatting and then parsing drops the time of day, leaving the start of today as the
        // formatter reads it.
        val date = format.parse(format.format(Date()))
        date!!
    }


fun Date.toUtcDate(): Date = run {
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val date = format.parse(format.format(this))
    date!!
}
