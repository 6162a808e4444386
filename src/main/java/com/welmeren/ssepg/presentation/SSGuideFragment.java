/*
 * Base fragment for a programme guide. Subclasses supply layouts, time zone, day count, texts and
 * click handling, and this class joins a day-tab strip to an EPGView. createTabs makes one tab per
 * day, tagged with its DateTime. A tab selection or selectTab reaches updateEpgDate, which clears
 * the view, shows progress and passes the date on; setEpgData later shows the loaded data.
 * skipTabUpdate stops tab selections from loading during a rebuild, and scrollPending makes the
 * first load after a rebuild switch to today's tab before the next draw.
 */
package com.welmeren.ssepg.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.welmeren.ssepg.R;
import com.welmeren.ssepg.data.EPGDataImpl;
import com.welmeren.ssepg.data.models.EPGChannel;
import com.welmeren.ssepg.data.models.EPGEvent;
import com.welmeren.ssepg.utils.EPGClickListener;

import java.util.LinkedHashMap;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Interval;

public abstract class SSGuideFragment extends Fragment implements TabLayout.OnTabSelectedListener {

    /**
     * Holds the two error texts; showError and hideError toggle it without touching the progress
     * bar.
     */
    protected View errorPlaceholder;

    protected TextView errorTitle;
    protected TextView errorSubtitle;

    protected TabLayout tabLayout;
    protected SwipeRefreshLayout swipeRefresh;
    protected EPGView epgView;

    private View progressBar;

    /**
     * Layout resource ids cached in onAttach, so they are ready before onCreateView inflates them
     * into the tab and guide containers.
     */
    private int epgLayoutRes;
    private int tabsLayoutRes;

    /**
     * True from the end of createTabs until the next updateEpgDate, so one pre-draw switch to
     * today's tab is registered per rebuild.
     */
    private boolean scrollPending;
    /**
     * While true, onTabSelected does not load the selected day; selectTab ignores it.
     */
    protected boolean skipTabUpdate;

    protected abstract int getTabsLayoutId();

    protected abstract int getEpgLayoutId();

    protected abstract DateTimeZone getTimeZone();

    protected abstract int getDayCount();

    /**
     * Called only for day offsets -1, 0 and 1 relative to today; every other tab is titled from
     * its own date.
     */
    protected abstract String getTabTitle(int tabIndex);

    protected abstract String getResetButtonText();

    protected abstract String getErrorTitleText();

    protected abstract String getErrorSubtitleText();

    /**
     * Receives long clicks; the other three receive plain clicks, split by EPGView's future and
     * current tests.
     */
    protected abstract void onEventClick(EPGChannel channel, EPGEvent event);

    protected abstract void onCurrentEventClick(EPGChannel channel, EPGEvent event);

    protected abstract void onFutureEventClick(EPGChannel channel, EPGEvent event);

    protected abstract void onPastEventClick(EPGChannel channel, EPGEvent event);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        tabsLayoutRes = getTabsLayoutId();
        epgLayoutRes = getEpgLayoutId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tvguide, container, false);
        progressBar = view.findViewById(R.id.progressbar);
        errorPlaceholder = view.findViewById(R.id.error_placeholder);
        errorTitle = (TextView) errorPlaceholder.findViewById(R.id.tv_error_title);
        errorSubtitle = (TextView) errorPlaceholder.findViewById(R.id.tv_error_subtitle);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        // Pull-to-refresh is turned off, and nothing in this class enables it again.
        swipeRefresh.setEnabled(false);

        final FrameLayout tabsContainer = (FrameLayout) view.findViewById(R.id.tabs_container);

        final FrameLayout epgContainer = (FrameLayout) view.findViewById(R.id.epg_container);

        // With attachToRoot true, inflate returns the container itself, so the TabLayout is taken
        // as the container's first child; the subclass layout must put a TabLayout there, or the
        // cast throws ClassCastException.
        FrameLayout tabsFrameLayout = (FrameLayout) inflater.inflate(tabsLayoutRes, tabsContainer, true);
        tabLayout = (TabLayout) tabsFrameLayout.getChildAt(0);

        // The same rule applies to the guide: the first child of the guide container must be an
        // EPGView.
        FrameLayout epgFrameLayout = (FrameLayout) inflater.inflate(epgLayoutRes, epgContainer, true);
        epgView = (EPGView) epgFrameLayout.getChildAt(0);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        errorTitle.setText(getErrorTitleText());
        errorSubtitle.setText(getErrorSubtitleText());

        epgView.setResetButtonText(getResetButtonText());

        // Registers this fragment as the tab listener, before createTabs, so that it also sees the
        // first tab, which the tab layout selects as it is added
        tabLayout.addOnTabSelectedListener(this);
        createTabs(getDayCount());

        // Both event callbacks drop clicks where the channel or the event is null.
        epgView.setEPGClickListener(new EPGClickListener() {

            @Override
            public void onEventLongClicked(int position, EPGChannel channel, EPGEvent event) {
                if (channel != null && event != null) {
                    SSGuideFragment.this.onEventClick(channel, event);
                }
            }

            @Override
            public void onEventClicked(int channelPosition, EPGChannel channel, int eventPosition, EPGEvent event) {
                if (channel != null && event != null) {
                    // Future is tested before current, and any event that is neither counts as
                    // past.
                    if (epgView.isFutureEvent(event)) {
                        SSGuideFragment.this.onFutureEventClick(channel, event);
                    } else if (epgView.isCurrentEvent(event)) {
                        SSGuideFragment.this.onCurrentEventClick(channel, event);
                    } else {
                        SSGuideFragment.this.onPastEventClick(channel, event);
                    }
                }
            }

            @Override
            public void onNowRequested() {
                // Scrolls only when today's tab is already selected. Otherwise it calls select() on
                // today's tab and does not scroll here.
                if (tabLayout.getSelectedTabPosition() == getTodayTabIndex()) {
                    epgView.scrollToNow(true);
                } else {
                    tabLayout.getTabAt(getTodayTabIndex()).select();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        epgView.start();
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void showError() {
        errorPlaceholder.setVisibility(View.VISIBLE);
    }

    public void hideError() {
        errorPlaceholder.setVisibility(View.GONE);
    }

    /**
     * Position of today's tab; createTabs adds that many earlier days before today, so tab
     * positions and day offsets agree.
     */
    protected int getTodayTabIndex() {
        return 0;
    }

    protected void createTabs(int daysCount) {
        // Set before the tabs are rebuilt so that selections during the rebuild load no day. It is
        // cleared in onTabSelected once a tab dated today is seen.
        skipTabUpdate = true;
        tabLayout.removeAllTabs();
        LinkedHashMap<String, DateTime> tabDateMap = new LinkedHashMap<>();
        // Always zero or negative. An index of 2 gives -2, so the loop runs offsets -2 up to
        // daysCount - 1 and today (offset 0) lands at position 2. With the default index and
        // daysCount 0, no tab is made.
        int minDay = Math.min(0, Math.abs(getTodayTabIndex()) * -1);
        for (int i = minDay; i < daysCount; i++) {
            String tabTitle;
            // Offsets -1, 0 and 1 take the subclass title. Any other offset keeps the Joda pattern
            // "EE d", which is formatted below into a short weekday name and a day of month.
            if (i < -1 || i > 1) {
                tabTitle = "EE d";
            } else {
                tabTitle = getTabTitle(i);
            }
            // Each tab's date keeps the current time of day rather than midnight. onTabSelected relies on
            // this when it tests whether the date falls within today.
            DateTime now = DateTime.now().withZone(getTimeZone());
            DateTime dateTime = i >= 0 ? now.plusDays(i) : now.minusDays(Math.abs(i));

            if (i > 1 || i < -1) {
                tabTitle = dateTime.toString(tabTitle);
            }
            // Keyed by title in insertion order, so if two days get the same title, the later date
            // replaces the earlier one in its place and only one tab is made.
            tabDateMap.put(tabTitle, dateTime);
        }

        for (String title : tabDateMap.keySet()) {
            DateTime date = tabDateMap.get(title);
            TabLayout.Tab newTab = tabLayout.newTab().setText(title);
            // The tag holds the day's DateTime. onTabSelected casts it back, so every tab needs one.
            newTab.setTag(date);
            // Adding the first tab to the emptied layout selects it, which calls onTabSelected
            // while skipTabUpdate is still true, so nothing loads; if that tab is today, the flag
            // is cleared right away.
            tabLayout.addTab(newTab);
        }

        // Consumed by the next updateEpgDate call, which then calls select() on today's tab before the
        // following draw.
        scrollPending = true;
    }

    @Override
    public void onDestroyView() {
        epgView.release();
        super.onDestroyView();
    }

    // Loads the tab's day unless the tabs are being rebuilt; reaching today's tab ends the rebuild
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        DateTime tabDate = ((DateTime) tab.getTag()).withZone(getTimeZone());
        // Covers today from its start, for one day, in the guide's time zone. Because tab dates
        // keep the current time of day, a tab for now plus one day lies past this interval's end.
        Interval todayInterval = new Interval(
                DateTime.now().withZone(getTimeZone()).withTimeAtStartOfDay(),
                Days.ONE);
        // The load is decided before the flag is cleared, so the today tab that ends a rebuild
        // does not load itself; only later selections do.
        if (!skipTabUpdate) {
            selectDate(tabDate);
        }
        if (todayInterval.contains(tabDate)) {
            skipTabUpdate = false;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    protected void selectDate(DateTime date) {
        updateEpgDate(date);
    }

    /**
     * Loads the day of the given tab, whether or not it is the selected one.
     */
    protected void selectTab(TabLayout.Tab tab) {
        selectDate(((DateTime) tab.getTag()).withZone(getTimeZone()));
    }

    private void updateEpgDate(DateTime date) {
        // One-shot: the listener removes itself before selecting, so it acts on a single pre-draw
        // and returns true to let that draw go on.
        if (scrollPending) {
            scrollPending = false;
            tabLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    tabLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    // If another tab is selected, this fires onTabSelected and reloads with
                    // today's date. If today's tab is already selected, TabLayout reports a
                    // reselection, which does nothing here.
                    tabLayout.getTabAt(getTodayTabIndex()).select();
                    return true;
                }
            });
        }

        // Clears the view, shows progress and hides the view before passing the date on; INVISIBLE
        // keeps the view's layout space until setEpgData shows it again.
        epgView.clear();
        showProgress();
        epgView.setVisibility(View.INVISIBLE);
        epgView.setDateTime(date);
    }

    /**
     * Undoes updateEpgDate's loading state, and scrolls to now whichever day's data is given.
     */
    public void setEpgData(EPGDataImpl epgData) {
        epgView.setEPGData(epgData);
        epgView.scrollToNow(true);
        hideProgress();
        epgView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        epgView.stop();
    }
}
