/*
 * Shows the TV guide as a day-tabbed programme grid on top of SSGuideFragment and turns taps on
 * programmes into show pages or playback. onActivityCreated reads the guide path, injects the
 * external player manager, gets the view model and only then lets the base class run. Picking a
 * day goes through selectDate, which asks the view model to load it, and the loaded data or error
 * comes back through live data. The last tapped programme is kept in fields so that an activity
 * result or a later playSelectedTile call can start playback for it.
 */
package com.welmeren.presentation.main.tvguide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.mappers.ShowMapper;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.presentation.details.show.ShowActivity;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.main.MainActivityComponent;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.ssepg.data.EPGDataImpl;
import com.welmeren.ssepg.data.models.EPGChannel;
import com.welmeren.ssepg.data.models.EPGEvent;
import com.welmeren.ssepg.presentation.SSGuideFragment;
import com.fennozo.tv.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class TVGuideFragment extends SSGuideFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String ARG_TV_GUIDE_PATH = "tv_guide_path";
    private TVGuideViewModel viewModel;

    /**
     * Set together by onFutureEventClick and read later by onActivityResult and playSelectedTile;
     * each is null until a programme has been tapped.
     */
    private EPGEvent currentEvent;
    private ShowUiModel replayShow;
    private String tvGuidePath;
    private TileItemUiModel selectedTile;

    /**
     * Filled by the TV guide component during onActivityCreated and null before that.
     */
    protected ExternalPlayerManager externalPlayerManager;

    public static TVGuideFragment newInstance(String tvGuidePath) {
        TVGuideFragment fragment = new TVGuideFragment();

        Bundle args = new Bundle();
        args.putString(ARG_TV_GUIDE_PATH, tvGuidePath);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            tvGuidePath = args.getString(ARG_TV_GUIDE_PATH);
        }

        // The view model is created with the activity's component so that it can inject its own
        // repositories.
        MainActivityComponent activityComponent = DaggerUtils.getComponent(getActivity(), MainActivityComponent.class);

        DaggerTVGuideComponent.builder()
                .setAppComponent(SSApplication.getAppComponent(getContext()))
                .build()
                .injectTVGuideFragment(this);

        // viewModel is set before super.onActivityCreated runs, because getTimeZone and selectDate
        // dereference it if the base class calls them during its setup.
        viewModel = SSViewModelUtils.getViewModel(TVGuideViewModel.class, activityComponent, this);
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed; each
        // value replaces the grid's data through setEpgData.
        viewModel.getEpgData().observe(getViewLifecycleOwner(), epgData -> renderData(epgData));

        super.onActivityCreated(savedInstanceState);
    }

    private void renderData(EPGDataImpl epgData) {
        setEpgData(epgData);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pull-to-refresh is routed to onRefresh and drawn in the app's three theme colours.
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark,
                R.color.colorPrimary, R.color.colorAccent);
    }

    @Override
    public void onRefresh() {
        // Refresh re-runs the base class's tab selection for the tab that is already selected
        // instead of loading data directly.
        selectTab(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        }
        // When the fragment is shown again and nothing has loaded yet, the day holding the current
        // time in the guide's zone is requested.
        EPGDataImpl epgData = viewModel.getEpgData().getValue();
        if (epgData == null) {
            selectDate(DateTime.now().withZone(getTimeZone()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Make sure the today tab is selected before its date is loaded
        tabLayout.getTabAt(getTodayTabIndex()).select();
        selectTab(tabLayout.getTabAt(getTodayTabIndex()));
    }

    @Override
    protected DateTimeZone getTimeZone() {
        // The zone comes from the view model, which uses the stored preference or else the device
        // default, so grid times and the day requested in selectDate agree.
        return viewModel.getTimeZone();
    }

    @Override
    protected void onPastEventClick(EPGChannel epgChannel, EPGEvent event) {
        // A past programme opens its show page as an upcoming-type tile keyed by event id, with an
        // empty category.
        TileItemUiModel tileItem = TVGuideMapper.fromUpcomingEvent(event);
        ShowActivity.start(getActivity(), tileItem);
    }

    @Override
    protected void onCurrentEventClick(EPGChannel epgChannel, EPGEvent event) {
        // Opens a replay page only when the event has a category, which becomes the tile id, and
        // is not live; otherwise the past-event message is shown.
        if (event.getCategory() != null && isAvailable(event)) {
            TileItemUiModel tileItem = TVGuideMapper.fromReplayEvent(event);
            ShowActivity.start(getActivity(), tileItem);
        } else {
            showPastEventError();
        }
    }

    @Override
    protected void onFutureEventClick(EPGChannel epgChannel, EPGEvent event) {
        // Only non-live events pass; a live one gets the content-unavailable toast.
        if (isAvailable(event)) {
            selectedTile =TVGuideMapper.fromChannelEvent(epgChannel, event);
            replayShow = ShowMapper.fromTileItem(selectedTile);
            currentEvent = event;

            // Either a subscription matching the tile's subscriptions or a purchase of this tile
            // gives playback access.
            boolean hasSubscriptionAccess = viewModel.accountDataSource.hasSubscription(selectedTile.getSubscriptions());
            boolean hasPurchasedContentAccess = viewModel.hasTileAccess(selectedTile);

            if (viewModel.featureFlagDataSource.showEpgCatchupDetails() || (!hasSubscriptionAccess && !hasPurchasedContentAccess)) {
                //go to ShowActivity if the details are forced or neither subscription nor purchase allows playback
                MainActivity activity = (MainActivity) getActivity();
                // getActivity is null once the fragment is detached, and then the tap does
                // nothing.
                if(activity != null) {
                    ShowActivity.start(activity, selectedTile);
                }
            } else {
                // The external player is used only when the tile resolved a channel type and the
                // feature flag asks for it.
                if (selectedTile.channelType != null &&
                        viewModel.featureFlagDataSource.usesExternalPlayer()){
                    externalPlayerManager.launchForChannel(getActivity(), selectedTile.channelType, selectedTile.getId(), viewModel.getResourceProvider());
                } else {
                    //start playing the stream in the app's own player
                    ExoPlayerActivity.start(getContext(), PlaybackItem.fromTile(selectedTile), "EPG");
                }
            }
        } else {
            showContentUnavailable();
        }
    }

    @Override
    protected void onEventClick(EPGChannel epgChannel, EPGEvent event) {
        // General event taps take the same path as future-event taps.
        onFutureEventClick(epgChannel, event);
    }

    @Override
    protected String getTabTitle(int dayOffset) {
        // Offsets -1, 0 and 1 map to yesterday, today and tomorrow; any other offset, for example
        // 3, falls through to the tomorrow title.
        int dayTitleRes;
        switch (dayOffset) {
            case -1:
                dayTitleRes = R.string.yesterday;
                break;
            case 0:
                dayTitleRes = R.string.today;
                break;
            case 1:
            default:
                dayTitleRes = R.string.tomorrow;
                break;
        }
        return viewModel.getResourceProvider().getString(dayTitleRes);
    }

    @Override
    protected String getResetButtonText() {
        return viewModel.getResourceProvider().getString(R.string.tv_guide_now);
    }

    @Override
    protected String getErrorTitleText() {
        return viewModel.getResourceProvider().getString(R.string.offline_error_title);
    }

    @Override
    protected String getErrorSubtitleText() {
        return viewModel.getResourceProvider().getString(R.string.offline_error_subtitle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 1107 and only once login is no longer required, then starts
        // the player for the remembered replay show if its event is not restricted and the
        // fragment still has a context.
        if (requestCode == 1107 && !viewModel.requiresLogin()) {
            if (replayShow != null && !currentEvent.isRestricted() && getContext() != null) {
                ExoPlayerActivity.start(getContext(), PlaybackItem.fromShow(replayShow, 0L, ""), "");
            }
        }
    }

    @Override
    protected void selectDate(DateTime date) {
        // Observers are attached before the base class updates its date and before the load
        // starts, so the result or error of this load reaches onDataLoaded and onLoadError.
        observeViewModel();

        super.selectDate(date);

        // The view model appends this date and the zone offset to tvGuidePath and fetches that
        // day.
        viewModel.loadEpg(tvGuidePath, date);
    }

    private void observeViewModel() {
        viewModel.getErrorLiveData().observe(this, this::onLoadError);
        viewModel.getEpgData().observe(this, this::onDataLoaded);
    }

    /**
     * On failure the spinner stops and pull-to-refresh is re-enabled so the user can retry, then
     * the base error view is shown.
     */
    private void onLoadError(Throwable throwable) {
        hideProgress();
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setEnabled(true);
        showError();
    }

    private void onDataLoaded(EPGDataImpl epgData) {
        // Only a result with at least one channel disables pull-to-refresh and hides the error; a
        // result with zero channels leaves both as they were.
        if (epgData.getChannelCount() > 0) {
            swipeRefresh.setEnabled(false);
            swipeRefresh.setRefreshing(false);
            hideError();
        }
    }

    private boolean isAvailable(EPGEvent currentEvent) {
        // An event counts as available exactly when it is not live.
        return !currentEvent.isLive();
    }

    private void showContentUnavailable() {
        Toast.makeText(getContext(), viewModel.getResourceProvider().getString(R.string.content_not_available),
                Toast.LENGTH_SHORT).show();
    }

    private void showPastEventError() {
        Toast.makeText(getContext(), viewModel.getResourceProvider().getString(R.string.past_event_clicked_error),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Plays the tile last chosen in onFutureEventClick and then forgets it, so a second call does
     * nothing; clearSelectedTile drops the tile without playing it.
     */
    public void playSelectedTile() {
        if (selectedTile != null) {
            ExoPlayerActivity.start(getActivity(), PlaybackItem.fromTile(selectedTile), "");
            selectedTile = null;
        }
    }

    public void clearSelectedTile() {
        selectedTile = null;
    }

    @Override
    protected int getEpgLayoutId() {
        return R.layout.epg_view;
    }

    @Override
    protected int getTabsLayoutId() {
        return R.layout.epg_tabs;
    }

    @Override
    protected int getDayCount() {
        // Seven day tabs, with today's tab at index 1 as getTodayTabIndex reports.
        return 7;
    }

    @Override
    protected int getTodayTabIndex() {
        return 1;
    }
}
