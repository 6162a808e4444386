/*
 * Seven filters for today through six days ahead, each holding a day offset from the current date.
 * TODAY and TOMORROW return localized labels. The others return a short date computed from now
 * plus their offset through DateUtils.formatShortDate. findByDisplayName reverses that mapping by
 * regenerating each label.
 */
package com.welmeren.common.utils.datetime;

import android.content.Context;

import com.welmeren.common.R;

import java.util.Calendar;
import java.util.Date;

public enum DateFilter {
    TODAY(0){
        @Override
        public String getDisplayName(Context context) {
            return context.getString(R.string.live_sort_later_today);}
    },

    TOMORROW(1){
        @Override
        public String getDisplayName(Context context) {
            return context.getString(R.string.live_sort_later_tomorrow);}
    },
    THREE(2),
    FOUR(3),
    FIVE(4),
    SIX(5),
    SEVEN(6);

    private int dayOffset;

    DateFilter(int offset) {
        dayOffset = offset;
    }

    public String getDisplayName(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, dayOffset);
        return formatDate(calendar.getTime());
    }

    /**
     * Ignores the constant's own offset and adds the given number of days to the current time.
     */
    public Date getDate(int offsetFromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, offsetFromToday);
        return calendar.getTime();
    }

    /**
     * Compares case-insensitively and returns null when nothing matches. Dated labels are
     * recomputed on each call, so a label only matches on the same day it was generated.
     */
    public static DateFilter findByDisplayName(Context context, String name) {
        for (DateFilter filter : DateFilter.values()) {
            if(filter.getDisplayName(context).equalsIgnoreCase(name))
                return filter;
        }

        return null;
    }

    private static String formatDate(Date date) {
        return DateUtils.formatShortDate(date);
    }

}
