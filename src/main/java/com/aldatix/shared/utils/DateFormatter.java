/*
 * Locale-specific set of date patterns held by a global instance. The companion's init builds one
 * for a locale and stores it, and callers read the instance and its getters.
 */
package com.aldatix.shared.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatter {

    public static final class DateFormatterCompanion {
        private DateFormatterCompanion() {}

        public final DateFormatter getInstance() {
            // Returns null until init or setInstance has been called.
            return DateFormatter.instance;
        }

        public final void init(Locale locale) {
            // Replaces any previously stored instance, so formatters obtained earlier keep the old
            // locale.
            this.setInstance(new DateFormatter(locale));
        }

        public final void setInstance(DateFormatter instance) {
            DateFormatter.instance = instance;
        }
    }

    private final Locale locale;
    private final SimpleDateFormat hourMinuteFormat;
    private final SimpleDateFormat minuteFormat;
    private final SimpleDateFormat hourFormat;
    private final SimpleDateFormat dayFormat;
    private final SimpleDateFormat monthFormat;
    private final SimpleDateFormat yearFormat;

    public static DateFormatter instance;

    public static final DateFormatter.DateFormatterCompanion companion = new DateFormatter.DateFormatterCompanion();

    public DateFormatter(Locale locale) {
        super();
        this.locale = locale;
        // HH is the 24-hour clock (00–23) and mm is minutes, so 9:05 pm formats as "21:05".
        this.hourMinuteFormat = new SimpleDateFormat("HH:mm", this.locale);
        this.minuteFormat = new SimpleDateFormat("mm", this.locale);
        this.hourFormat = new SimpleDateFormat("HH", this.locale);
        this.dayFormat = new SimpleDateFormat("dd", this.locale);
        this.monthFormat = new SimpleDateFormat("MM", this.locale);
        // yyyy gives the full year, and MM and dd are zero-padded, as in "03" and "07".
        this.yearFormat = new SimpleDateFormat("yyyy", this.locale);
    }

    public final SimpleDateFormat getDayFormat() {
        return this.dayFormat;
    }

    public final SimpleDateFormat getHourFormat() {
        return this.hourFormat;
    }

    public final SimpleDateFormat getHourMinuteFormat() {
        return this.hourMinuteFormat;
    }

    public final SimpleDateFormat getMinuteFormat() {
        return this.minuteFormat;
    }

    public final SimpleDateFormat getMonthFormat() {
        return this.monthFormat;
    }

    public final SimpleDateFormat getYearFormat() {
        return this.yearFormat;
    }
}
