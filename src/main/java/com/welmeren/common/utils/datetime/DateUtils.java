/*
 * Date and time formatting helpers. SimpleDateFormat instances are not thread-safe, so each
 * pattern sits in a ThreadLocal that gives every thread its own instance. That instance is created
 * on the thread's first get() and keeps the default locale current at that moment. formatShortDate
 * reads one of these per-thread formats, while formatTimeRange uses an immutable Joda-Time
 * formatter built on each call.
 */
package com.welmeren.common.utils.datetime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateUtils {

    /**
     * Pattern gives 24-hour time, the full weekday name and the day of the month without padding.
     */
    private static final ThreadLocal<SimpleDateFormat> weekdayDayTimeFormat =  new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        // initialValue calls this once per thread, so later locale changes do not affect a thread
        // that already has its instance.
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("HH:mm EEEE d", Locale.getDefault());
        }
    };

    private static final ThreadLocal<SimpleDateFormat> timeFormat =  new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("HH:mm", Locale.getDefault());
        }
    };

    /**
     * Abbreviated weekday followed by the unpadded day of the month.
     */
    private static final ThreadLocal<SimpleDateFormat> dayNumberFormat =  new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("EEE d", Locale.getDefault());
        }
    };

    /**
     * Abbreviated weekday, comma, abbreviated month and unpadded day; DateFilter uses this for its
     * dated labels.
     */
    private static final ThreadLocal<SimpleDateFormat> shortDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("EEE, MMM d", Locale.getDefault());
        }
    };

    public static String formatShortDate(Date date) {
        return shortDateFormat.get().format(date);
    }

    public static String formatTimeRange(DateTime startTime, DateTime endTime) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("HH:mm");
        // Joins both 24-hour times with " - ", each printed in its own DateTime's zone.
        return String.format("%s - %s", formatter.print(startTime), formatter.print(endTime));
    }
}
