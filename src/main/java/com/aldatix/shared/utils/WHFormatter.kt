/*
 * Number, time and date helpers. They round a double to a fixed number of decimals, subtract
 * rounded values, and subtract H:M:S strings. They also convert between Date and String with a
 * pattern the caller supplies. Each date call builds its own SimpleDateFormat.
 */
package com.aldatix.shared.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic

object WHFormatter {

    @JvmStatic
    fun setDigits(field: Double, maximumFractionDigits: Int): Double {
        // The formatting uses the default locale, so a decimal comma is turned into a dot before
        // parsing. For example, 2.345678 with 2 digits gives "2.35", which parses to 2.35.
        val str = String.format(
            "%." + maximumFractionDigits + "f",field
        ).trim().replace(",", ".")
        return (str.ifEmpty { "0" }).toDouble()
    }

    @JvmStatic
    fun diff(numberFirst: Double, numberSecond: Double): Double {
        return (setDigits(numberFirst, 5) - setDigits(numberSecond,5))
    }

    @JvmStatic
    fun timeDiff(start: String, end: String): String {

        // Both strings need three colon-separated parts. Fewer parts throw
        // IndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
        val s = start.split(":")
        val e = end.split(":")

        var startHour = s[0].toInt()
        var startMinute = s[1].toInt()
        var startSecond = s[2].toInt()
        val endHour = e[0].toInt()
        val endMinute = e[1].toInt()
        val endSecond = e[2].toInt()

        // Borrowing computes start minus end. For 10:05:20 minus 08:10:30, the seconds become 80 −
        // 30 = 50 and the minutes 64 − 10 = 54, giving "1:54:50" without zero padding.
        if (endSecond > startSecond) {
            startMinute -= 1
            startSecond += 60
        }

        val second = startSecond - endSecond

        if (endMinute > startMinute) {
            startHour -= 1
            startMinute += 60
        }

        val minute = startMinute - endMinute
        val hour = startHour - endHour

        return "$hour:$minute:$second"
    }

    @JvmStatic
    private fun dateTimeFormatter(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    }

    @JvmStatic
    fun stringToDate(string: String?, whDateFormat: String): Date? {
        if (string == null) return null


        val dateTimeFormatter = dateTimeFormatter()
        // applyPattern replaces the ISO pattern, so only the default locale carries over from
        // dateTimeFormatter.
        dateTimeFormatter.applyPattern(whDateFormat)

        return try {
            dateTimeFormatter.parse(string)
        } catch (e: Exception) {
            // Any parse failure returns null instead of throwing.
            null
        }
    }

    @JvmStatic
    fun dateToString(date: Date?, format: String?): String {
        if (date == null) return ""

        val dateTimeFormatter = dateTimeFormatter()
        dateTimeFormatter.applyPattern(format)

        return dateTimeFormatter.format(date)
    }
}
