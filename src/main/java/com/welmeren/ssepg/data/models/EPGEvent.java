/*
 * Abstract guide programme with identity, text, start and end times, a category and two flags.
 */
package com.welmeren.ssepg.data.models;

import org.joda.time.DateTime;

public abstract class EPGEvent implements Comparable {

    public abstract String getEventId();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract DateTime getStartTime();

    public abstract DateTime getEndTime();

    public abstract String getCategory();

    public abstract boolean isLive();

    public abstract boolean isRestricted();

    public abstract int compareStart(DateTime date);

    @Override
    public int compareTo(Object another) {
        return compareStart((DateTime) another);
    }
}
