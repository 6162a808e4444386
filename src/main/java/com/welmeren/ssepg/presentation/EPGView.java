/*
 * Draws a programme guide as nested scroll views around a vertical list of rows, with a floating
 * button that forwards taps to the listener. setEPGData fixes a shared time origin and builds one
 * row per channel: a name cell, then programme cells whose width and left margin are minutes at
 * four dp each, so all rows line up on one axis. Each programme cell carries its EPGEvent as its
 * tag, which refreshCells reads to recolour cells against the current time. start() repeats that
 * every minute on the main thread until stop().
 */
package com.welmeren.ssepg.presentation;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welmeren.ssepg.data.EPGData;
import com.welmeren.ssepg.data.models.EPGChannel;
import com.welmeren.ssepg.data.models.EPGEvent;
import com.welmeren.ssepg.utils.EPGClickListener;

import java.util.List;

import org.joda.time.DateTime;

/**
 * The guide grid: a row per channel (its name, then its programmes as cells whose width follows
 * their length on one time axis), scrolling both ways, with a button that asks for "now". The
 * programme on air is highlighted, ended ones are dimmed; start() keeps that up to date.
 */
public class EPGView extends FrameLayout {
    private static final long TICK_MS = 60_000L;
    private static final int DP_PER_MINUTE = 4;
    private static final int CHANNEL_WIDTH_DP = 96;
    private static final int ROW_HEIGHT_DP = 64;

    private final ScrollView verticalScroll;
    private final HorizontalScrollView horizontalScroll;
    private final LinearLayout grid;
    private final Button resetButton;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself after each run, so one post keeps a refresh every minute going until
     * removeCallbacks cuts the chain. It runs on the main looper, where view changes are allowed.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            refreshCells();
            handler.postDelayed(this, TICK_MS);
        }
    };

    private EPGData epgData;
    private EPGClickListener clickListener;
    private DateTime dateTime = DateTime.now();
    /**
     * Left edge of the time axis, the instant at x = 0 of every row; null until the first
     * setEPGData.
     */
    private DateTime origin;

    public EPGView(Context context) {
        this(context, null);
    }

    public EPGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        verticalScroll = new ScrollView(context);
        horizontalScroll = new HorizontalScrollView(context);
        grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        horizontalScroll.addView(grid);
        verticalScroll.addView(horizontalScroll);
        addView(verticalScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        resetButton = new Button(context);
        resetButton.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onNowRequested();
            }
        });
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        buttonParams.setMargins(dp(16), dp(16), dp(16), dp(16));
        addView(resetButton, buttonParams);
    }

    public void setEPGClickListener(EPGClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setResetButtonText(String text) {
        resetButton.setText(text);
    }

    /**
     * The day the guide shows; it is the time axis' start until data arrives.
     */
    public void setDateTime(DateTime dateTime) {
        // Only stored here: the axis moves to this day at the next setEPGData.
        this.dateTime = dateTime;
    }

    public void setEPGData(EPGData epgData) {
        this.epgData = epgData;
        grid.removeAllViews();
        // The axis starts at midnight of the chosen day and moves earlier to the earliest
        // programme start, so a programme that began the evening before still gets a non-negative
        // position.
        origin = dateTime.withTimeAtStartOfDay();
        for (int c = 0; c < epgData.getChannelCount(); c++) {
            for (EPGEvent event : epgData.getEvents(c)) {
                if (event.getStartTime() != null && event.getStartTime().isBefore(origin)) {
                    origin = event.getStartTime();
                }
            }
        }
        for (int c = 0; c < epgData.getChannelCount(); c++) {
            grid.addView(createRow(c));
        }
        refreshCells();
    }

    private LinearLayout createRow(int channelIndex) {
        EPGChannel channel = epgData.getChannel(channelIndex);
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView name = cell(channel == null ? "" : channel.getChannelName());
        name.setBackgroundColor(Color.DKGRAY);
        row.addView(name, new LinearLayout.LayoutParams(dp(CHANNEL_WIDTH_DP), dp(ROW_HEIGHT_DP)));
        // Tracks where the previous cell ends. Starting at the origin makes the first margin the
        // distance from the axis start.
        DateTime end = origin;
        List<EPGEvent> events = epgData.getEvents(channelIndex);
        for (int e = 0; e < events.size(); e++) {
            EPGEvent event = events.get(e);
            // Programmes without both times get no cell, but e keeps counting them, so the
            // position passed to onEventClicked is the index in the full event list.
            if (event.getStartTime() == null || event.getEndTime() == null) {
                continue;
            }
            TextView view = cell(event.getTitle() + "\n" + event.getStartTime().toString("HH:mm")
                    + " - " + event.getEndTime().toString("HH:mm"));
            view.setTag(event);
            int position = e;
            view.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onEventClicked(channelIndex, channel, position, event);
                }
            });
            view.setOnLongClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onEventLongClicked(channelIndex, channel, event);
                }
                // Consumes the long press, so no click fires after it.
                return true;
            });
            // Width is four dp per minute, with a one-minute floor. A 20:00–20:30 programme after
            // one that ended at 19:45 gets 120 dp of width and a 60 dp margin (240 and 120 px at
            // density 2). Programmes must come in time order: an overlap clamps the margin to zero
            // and pushes the cell right.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    dp(DP_PER_MINUTE * Math.max(1, minutes(event.getStartTime(), event.getEndTime()))), dp(ROW_HEIGHT_DP));
            params.leftMargin = dp(DP_PER_MINUTE * Math.max(0, minutes(end, event.getStartTime())));
            row.addView(view, params);
            end = event.getEndTime();
        }
        return row;
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setPadding(dp(4), dp(4), dp(4), dp(4));
        view.setMaxLines(2);
        return view;
    }

    /**
     * Colours each programme cell for the current time: on air, ended or to come.
     */
    private void refreshCells() {
        for (int r = 0; r < grid.getChildCount(); r++) {
            LinearLayout row = (LinearLayout) grid.getChildAt(r);
            // Starts at 1 because child 0 is the untagged channel name; every later child was
            // tagged by createRow.
            for (int i = 1; i < row.getChildCount(); i++) {
                EPGEvent event = (EPGEvent) row.getChildAt(i).getTag();
                // Each cell takes a fresh now. A compareStart of 0 gets the first colour and
                // anything else the second; a negative value is also dimmed to 60% opacity.
                int state = event.compareStart(DateTime.now());
                row.getChildAt(i).setBackgroundColor(state == 0 ? 0xFF1565C0 : 0xFF37474F);
                row.getChildAt(i).setAlpha(state < 0 ? 0.6f : 1f);
            }
        }
    }

    /**
     * Scrolls the time axis to the current time (or to its start when now lies outside the day
     * shown), leaving a little of the past programme visible.
     */
    public void scrollToNow(boolean smooth) {
        // Posted so the grid has been laid out and getWidth is real when the offset is checked.
        post(() -> {
            // Subtracting 30 minutes keeps half an hour before now in view: origin 00:00 and now
            // 14:00 give (840 − 30) × 4 = 3240 dp.
            int x = origin == null ? 0 : dp(DP_PER_MINUTE * Math.max(0, minutes(origin, DateTime.now()) - 30));
            // An offset past the grid's measured width, such as now lying after the last
            // programme, falls back to the axis start.
            if (x > grid.getWidth()) {
                x = 0;
            }
            if (smooth) {
                horizontalScroll.smoothScrollTo(x, 0);
            } else {
                horizontalScroll.scrollTo(x, 0);
            }
        });
    }

    /**
     * True for the programme on air now: it is the one that plays from the channel.
     */
    public boolean isFutureEvent(EPGEvent event) {
        // Same test refreshCells uses to pick the first colour.
        return event.compareStart(DateTime.now()) == 0;
    }

    /**
     * True for a programme that has ended (watched again as a replay); a programme still to come
     * is neither this nor isFutureEvent.
     */
    public boolean isCurrentEvent(EPGEvent event) {
        // Same test refreshCells uses to dim a cell.
        return event.compareStart(DateTime.now()) < 0;
    }

    public void start() {
        // Removing first keeps repeated start calls from running two refresh chains at once.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public void clear() {
        // The origin is kept, so a later scrollToNow still measures from the last axis.
        epgData = null;
        grid.removeAllViews();
    }

    public void release() {
        stop();
        clear();
        clickListener = null;
    }

    private static int minutes(DateTime from, DateTime to) {
        // Truncates toward zero, and is negative when to precedes from; callers clamp it.
        return (int) ((to.getMillis() - from.getMillis()) / 60_000L);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
