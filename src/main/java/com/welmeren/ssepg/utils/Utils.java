/*
 * Formats a millisecond span as hour and minute text, falling back to seconds only when the span
 * is under one minute.
 */
package com.welmeren.ssepg.utils;

public class Utils {

    public static String formatDurationBetween(long startTimeMilis, long endTimeMilis) {
        return formatDuration(endTimeMilis - startTimeMilis);
    }

    /**
     * @param duration duration in millis
     * @return string representation of duration
     * Example: formatDuration(7320000) = "2 hours 2 mins"
     */
    private static String formatDuration(long duration) {

        // Milliseconds are truncated to whole seconds first, so 45999 becomes 45 and prints "45
        // seconds"; anything under one second gives an empty string.
        duration = duration / 1000;
        int hour = (int) (duration / 3600);
        long remainder = duration - hour * 3600;
        int min = (int) (remainder / 60);
        int sec = (int) (remainder % 60);

        StringBuilder res = new StringBuilder();

        if (hour != 0 && hour == 1) {
            res.append(hour).append(" hour");
        }

        if (hour != 0 && hour > 1) {
            res.append(hour).append(" hours");
        }

        if (hour != 0 && min != 0) {
            res.append(" ");
        }

        // With no hours, minutes print alone, and 3600000 prints just "1 hour".
        if (min != 0) {
            res.append(min).append(" mins");
        }

        // Seconds are dropped once the span reaches a minute, so 61000 prints "1 mins".
        if (hour < 1 && min < 1 && sec != 0) {
            res.append(sec).append(" seconds");
        }

        return res.toString();
    }
}
