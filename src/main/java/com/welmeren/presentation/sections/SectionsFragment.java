/*
 * Shows a vertical grid of content sections in a RecyclerView and turns taps on tiles, sections,
 * resume buttons and "show more" into playback, detail, login or subscription screens. Sections
 * come from one of two sources: the view model loads them from rowsEndpoint and delivers them
 * through LiveData, or, when no endpoint was given, a host pushes them through updateSections. The
 * adapter and view model are created in onActivityCreated, so pushed sections that arrive earlier
 * are kept in pendingSections and submitted on the next loadData. A tapped tile or section is
 * remembered in pendingTile or pendingSection so it can be replayed after login returns through
 * onActivityResult or played later by the host.
 */
package com.welmeren.presentation.sections;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.ActionSource;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.data.models.api.models.ServiceMessages;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.base.OnResumePlayClickListener;
import com.welmeren.common.presentation.base.OnTileClickListener;
import com.welmeren.common.presentation.models.ResumePlayAction;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.SeriesUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.presentation.base.BaseFragment;
import com.welmeren.presentation.base.SSMobileActivityComponent;
import com.welmeren.presentation.base.navigation.IntentDispatcher;
import com.welmeren.presentation.base.navigation.OnTileClickHandler;
import com.welmeren.presentation.details.show.ShowActivity;
import com.welmeren.presentation.login.LoginActivity;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.sections.widgets.OnSectionsAvailableListener;
import com.welmeren.presentation.showmore.ShowMoreActivity;
import com.welmeren.presentation.subscribe.SubscriptionsActivity;
import com.welmeren.utils.EqualSpacingItemSectionsDecoration;
import com.fennozo.tv.R;

import java.util.List;

import timber.log.Timber;

public class SectionsFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseViewModel.OnApiSubscriptionsFetchedListener, OnTileClickListener,
        OnSectionClickListener, OnShowMoreClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.welmeren.R.id.swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set by the injection in onAttach, so it is available from then on; it supplies the
     * episode-number flag used when sections are submitted.
     */
    protected FeatureFlagDataSource featureFlagDataSource;

    /**
     * Set by the same injection; it launches channels whose tile has a channelType.
     */
    protected ExternalPlayerManager externalPlayerManager;

    /**
     * Null until onActivityCreated; updateSections and refreshAdapter check for this.
     */
    protected SectionsAdapter adapter;

    /**
     * When null the fragment shows only pushed sections, and pull-to-refresh is disabled.
     */
    private String rowsEndpoint;
    /**
     * Holds sections pushed through updateSections before the adapter existed; loadData submits
     * them once it does.
     */
    private List<SectionUiModel> pendingSections;

    /**
     * On tablets onSectionClicked calls this without a null check, so a tablet host must set it
     * first.
     */
    private OnSectionClickListener sectionClickListener;
    private OnSectionsAvailableListener sectionsAvailableListener;

    private SectionsViewModel viewModel;

    /**
     * The last tapped tile, kept so it can be dispatched again after login or played through
     * playPendingTile; it is cleared once used.
     */
    private TileItemUiModel pendingTile;
    /**
     * The last section handled by handleSectionClick, kept for the same replay after login and for
     * playPendingSection.
     */
    private SectionUiModel pendingSection;
    /**
     * Passed on to every player and detail launch; onSectionClicked also compares it with "Live
     * TV" and "Featured".
     */
    private String analyticsOrigin;

    /**
     * Used only to compute next episodes for a tapped tile; it may be null if setSeries was never
     * called.
     */
    private SeriesUiModel series;

    private String screenName;

    /**
     * When true, setLoading also hides the grid while a load runs.
     */
    private boolean hideRecyclerWhileLoading;

    /**
     * A null rowsEndpoint makes the fragment wait for updateSections instead of fetching anything.
     */
    public static SectionsFragment newInstance(String rowsEndpoint, String analyticsOrigin) {
        SectionsFragment fragment = new SectionsFragment();
        Bundle args = new Bundle();
        args.putString("rows_endpoint", rowsEndpoint);
        args.putString("analytics_origin", analyticsOrigin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            rowsEndpoint = args.getString("rows_endpoint");
            analyticsOrigin = args.getString("analytics_origin");
        }
    }

    /**
     * Builds a component from the application component and injects featureFlagDataSource and
     * externalPlayerManager before any view is created.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        DaggerSectionsComponent.builder()
                .appComponent(SSApplication.getAppComponent(context))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindViews(inflater.inflate(R.layout.fragment_sections, container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Without an endpoint a refresh could not fetch anything, so the gesture is turned off.
        swipeRefreshLayout.setEnabled(rowsEndpoint != null);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.colorPrimaryDark,
                R.color.colorAccent);

        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.addItemDecoration(new EqualSpacingItemSectionsDecoration());
    }

    /**
     * The view model comes from the activity's component, and the adapter needs its account data
     * source and resource provider, so both are built here and not in onViewCreated.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = SSViewModelUtils.getViewModel(
                SectionsViewModel.class,
                DaggerUtils.getComponent(getActivity(), SSMobileActivityComponent.class),
                this);

        observeViewModel();

        // onResumeClick maps to ActionSource.PLAY and onPlayClick to ActionSource.INFO; the result
        // comes back through handleResumePlayAction.
        OnResumePlayClickListener resumePlayClickListener = new OnResumePlayClickListener() {
            @Override
            public void onResumeClick(String id, TileType tileType, long resumePlayPosition) {
                Timber.d("On Play Clicked for ID %s", id);
                viewModel.loadResumePlayAction(id, tileType, ActionSource.PLAY, resumePlayPosition);
            }

            @Override
            public void onPlayClick(String id, TileType tileType, long resumePlayPosition) {
                Timber.d("On Info Clicked for ID %s", id);
                viewModel.loadResumePlayAction(id, tileType, ActionSource.INFO, resumePlayPosition);
            }
        };

        // The fragment serves as the tile, section and show-more listener.
        adapter = new SectionsAdapter(getActivity(), this, this,
                this, resumePlayClickListener,
                viewModel.getAccountDataSource(), viewModel.getResourceProvider(), featureFlagDataSource);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        Timber.d("Loading data because on resume");
        // Runs after onActivityCreated, so viewModel and adapter already exist when loadData uses
        // them.
        loadData(true);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the reload in onResume, so the view model's sections are emptied while the
        // fragment is paused and fetched again when it returns.
        viewModel.clearSections();
    }

    /**
     * With an endpoint this only starts a fetch, and the result arrives in onSectionsLoaded.
     * Without one it resubmits the pushed sections, and does nothing if none were pushed.
     */
    public void loadData(boolean showProgress) {
        synchronized (this) {
            if (rowsEndpoint != null) {
                viewModel.loadSections(rowsEndpoint, showProgress);
            } else {
                if (pendingSections != null) {
                    adapter.submitSections(pendingSections, featureFlagDataSource.isEpisodeNumberEnabled());
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // A fragment shown again after being hidden gets neither onPause nor onResume, so this
            // redraws the current items and reloads them.
            refreshAdapter();
            Timber.d("Loading data because on hidden changed");
            loadData(true);
        }
    }

    /**
     * The adapter's view type must be an ordinal of DisplayType. Large and small grids take their
     * own span counts from resources. Every other type uses the full column count, so its row
     * fills the grid.
     */
    protected int getSpanSize(RecyclerView.Adapter adapter, int position) {
        switch (DisplayType.values()[adapter.getItemViewType(position)]) {
            case LARGE_GRID:
                return getResources().getInteger(R.integer.section_large_grid_span);
            case SMALL_GRID:
                return getResources().getInteger(R.integer.section_small_grid_span);
            default:
                return getResources().getInteger(R.integer.basic_tiles_fragment_columns);
        }
    }

    private void observeViewModel() {
        viewModel.observeUserId();
        // Each observer is tied to the view lifecycle, so it stops when the view is destroyed and
        // starts again with the new view.
        viewModel.getSectionsLiveData().observe(getViewLifecycleOwner(), this::onSectionsLoaded);
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::onError);
        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), this::onLoadingChanged);
        viewModel.getServiceMessagesLiveData().observe(getViewLifecycleOwner(), this::showServiceMessage);
        viewModel.getResumePlayActionLiveData().observe(getViewLifecycleOwner(), this::handleResumePlayAction);
        viewModel.getLoggedInLiveData().observe(getViewLifecycleOwner(), this::onLoginStateChanged);
        // Unlike the others, this observer is tied to the fragment's own lifecycle and opens the
        // login screen whatever value arrives.
        viewModel.getEmailLoginLiveData().observe(this, this::openLogin);
    }

    /**
     * The listener is told first, then the adapter gets the list and redraws fully.
     */
    private void onSectionsLoaded(List<SectionUiModel> sections) {
        if (sectionsAvailableListener != null) {
            sectionsAvailableListener.onSectionsAvailable(sections);
        }
        adapter.submitSections(sections, featureFlagDataSource.isEpisodeNumberEnabled());
        adapter.notifyDataSetChanged();
    }

    private void onError(Throwable t) {
        // Stops any pull-to-refresh spinner so a failed load does not leave it running.
        swipeRefreshLayout.setRefreshing(false);
        // only show the error view when there is nothing to display
        showError(adapter.getItemCount() == 0);
    }

    private void onLoadingChanged(Boolean loading) {
        if (loading != null) {
            setLoading(loading);
        }
    }

    /**
     * Only MainActivity can show the message. A null ServiceMessages, a null inner messages object
     * or an empty Android text all result in nothing being shown.
     */
    private void showServiceMessage(ServiceMessages serviceMessages) {
        if (getActivity() instanceof MainActivity) {
            String message = null;
            if (serviceMessages != null && serviceMessages.getMessages() != null) {
                message = serviceMessages.getMessages().getMessageAndroid();
            }
            if (!TextUtils.isEmpty(message)) {
                ((MainActivity) getActivity()).showMessage(message);
            }
        }
    }

    /**
     * Any login-state value, true or false, triggers a reload with the progress overlay.
     */
    private void onLoginStateChanged(Boolean isLoggedIn) {
        Timber.d("Is user logged in triggered a refresh");
        loadData(true);
    }

    private void openLogin(Boolean result) {
        LoginActivity.start(this);
    }

    /**
     * Null actions, actions arriving without an activity and actions without a tile are ignored.
     * An error shows a generic toast. PLAY starts the player at the resume position only if the
     * action can play, and otherwise goes to the same show dispatch that INFO uses.
     */
    private void handleResumePlayAction(ResumePlayAction action) {
        if (action != null && getActivity() != null) {
            if (action.getError() != null) {
                Toast.makeText(getActivity(), viewModel.getResourceProvider()
                        .getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
            } else {
                if (action.getTile() != null) {
                    switch (action.getActionSource()) {
                        case PLAY:
                            if (action.canPlay()) {
                                ExoPlayerActivity.start(getActivity(),
                                        PlaybackItem.fromShow(
                                                action.getTile(),
                                                action.getResumePosition(),
                                                ""),
                                        analyticsOrigin);
                            } else {
                                OnTileClickHandler.dispatchShowClick(SectionsFragment.this,
                                        action.getTile(),
                                        viewModel.requiresLogin(),
                                        viewModel.getAccountDataSource(),
                                        action.getResumePosition(),
                                        analyticsOrigin);
                            }
                            break;
                        case INFO:
                            OnTileClickHandler.dispatchShowClick(SectionsFragment.this, action.getTile(),
                                    viewModel.requiresLogin(),
                                    viewModel.getAccountDataSource(),
                                    action.getResumePosition(),
                                    analyticsOrigin);
                            break;
                    }
                }
            }
        }
    }

    public void setAnalyticsOrigin(String analyticsOrigin) {
        this.analyticsOrigin = analyticsOrigin;
    }

    /**
     * Before onActivityCreated the list is only stored, and the isPaidUser flag is not kept; later
     * loadData submits the stored list with the episode-number flag instead.
     */
    public void updateSections(List<SectionUiModel> sections, boolean isPaidUser) {
        if (adapter != null) {
            adapter.submitSections(sections, isPaidUser);
        } else {
            pendingSections = sections;
        }
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.refreshSections();
        }
    }

    /**
     * The spinner is cleared right after the request starts, and loadData(false) keeps the
     * full-screen overlay off, so a manual refresh shows no progress while the data loads.
     */
    @Override
    public void onRefresh() {
        if (rowsEndpoint == null) {
            return;
        }
        Timber.d("Loading data because on manual refresh");
        loadData(false);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 1107 replay what the user tapped before signing in, but only
        // if login is no longer required; otherwise the pending items stay set.
        if (requestCode == 1107) {
            if (!viewModel.requiresLogin()) {
                if (pendingTile != null) {
                    OnTileClickHandler.dispatchTileClick(this,
                            pendingTile,
                            viewModel,
                            screenName,
                            analyticsOrigin,
                            externalPlayerManager);
                    pendingTile = null;
                }

                if (pendingSection != null) {
                    onSectionClicked(pendingSection, viewModel.getAccountDataSource());
                    pendingSection = null;
                }
            }
        }
    }

    @Override
    public void onApiSubscriptionFetched() {

    }

    /**
     * The column count comes from basic_tiles_fragment_columns, and each position's span comes
     * from getSpanSize.
     */
    private GridLayoutManager createLayoutManager() {
        final GridLayoutManager layoutManager = new GridLayoutManager(
                getContext(),
                getResources().getInteger(R.integer.basic_tiles_fragment_columns),
                RecyclerView.VERTICAL,
                false);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the adapter field at layout time; it is set in onActivityCreated before
                // any item is laid out.
                return SectionsFragment.this.getSpanSize(adapter, position);
            }
        });

        return layoutManager;
    }

    public void setSectionClickListener(OnSectionClickListener sectionClickListener) {
        this.sectionClickListener = sectionClickListener;
    }

    public void setSectionsAvailableListener(OnSectionsAvailableListener listener) {
        this.sectionsAvailableListener = listener;
    }

    /**
     * A copy of the tile carries next episodes computed from series. channelType and channelCode
     * are set on it by hand, and the copy is stored before dispatch so a login started by the
     * dispatch can replay it.
     */
    @Override
    public void onTileClick(TileItemUiModel itemUiModel) {
        pendingTile = TileItemUiModel.builder(itemUiModel)
                .nextEpisodes(viewModel.getNextEpisodes(series, itemUiModel))
                .build();
        pendingTile.channelType = itemUiModel.channelType;
        pendingTile.channelCode = itemUiModel.channelCode;
        OnTileClickHandler.dispatchTileClick(this, pendingTile, viewModel, screenName, analyticsOrigin, externalPlayerManager);
    }

    /**
     * Plays only when the account is entitled to the tile's product codes. Channel tiles go to the
     * external player and all others to the built-in player, and pendingTile is cleared only after
     * a launch.
     */
    public void playPendingTile() {
        if (pendingTile != null && viewModel.accountDataSource.hasEntitlement(pendingTile.getProductCodes())) {
            if (pendingTile.channelType != null) {
                externalPlayerManager.launchForChannel(getActivity(),
                        pendingTile.channelType,
                        pendingTile.getTitle(),
                        viewModel.getResourceProvider());
            } else {
                new IntentDispatcher(getActivity()).start(
                        ExoPlayerActivity.createIntent(getActivity(), PlaybackItem.fromTile(pendingTile), analyticsOrigin)
                );
            }
            pendingTile = null;
        }
    }

    /**
     * Needs both a pending section and a pending tile. Entitlement is checked against the tile's
     * product codes, but the section is what gets played.
     */
    public void playPendingSection() {
        if (pendingSection != null && pendingTile != null
                && viewModel.accountDataSource.hasEntitlement(pendingTile.getProductCodes())) {
            new IntentDispatcher(getActivity())
                    .start(ExoPlayerActivity
                            .createIntent(getActivity(), PlaybackItem.fromSection(pendingSection), analyticsOrigin));
            pendingSection = null;
        }
    }

    public void clearPendingTile() {
        pendingTile = null;
    }

    public void clearPendingSection() {
        pendingSection = null;
    }

    @Override
    public void onSectionClicked(SectionUiModel sectionUiModel, AccountDataSource accountDataSource) {
        // On tablets the host listener handles the click unless the origin is "Live TV" or
        // "Featured" with show_details_in_live off. For example, origin "Live TV" with the flag
        // off goes to handleSectionClick, while origin "Movies" goes to the host.
        if (isTablet()) {
            if (!("Live TV".equals(analyticsOrigin) || "Featured".equals(analyticsOrigin)) ||
                    getResources().getBoolean(R.bool.show_details_in_live)) {
                sectionClickListener.onSectionClicked(sectionUiModel, accountDataSource);
            } else {
                handleSectionClick(sectionUiModel, accountDataSource);
            }
        } else {
            handleSectionClick(sectionUiModel, accountDataSource);
        }
    }

    /**
     * Records the screen view and remembers the section. SHOW_ALL and SERIES go to the host
     * listener if one is set, CHANNEL is handled here, and any other type does nothing more.
     */
    private void handleSectionClick(SectionUiModel sectionUiModel, AccountDataSource accountDataSource) {
        viewModel.onSectionSelected(sectionUiModel.getTitle());

        pendingSection = sectionUiModel;
        boolean canSubscribe = viewModel.getAuthRepository().isSubscribable(sectionUiModel.getProductCodes());
        switch (sectionUiModel.getType()) {
            case SHOW_ALL:
            case SERIES:
                if (sectionClickListener != null) {
                    sectionClickListener.onSectionClicked(sectionUiModel, accountDataSource);
                }
                break;
            case CHANNEL:
                // A channel section must have at least one item, and its first item must be a
                // TileItemUiModel; that item decides the whole flow below.
                TileItemUiModel channelItem = (TileItemUiModel) sectionUiModel.getItems().get(0);
                channelItem.resolveChannelType();
                // With this flag set the live guide opens in MainActivity, and entitlement is not
                // checked at this point.
                if (getResources().getBoolean(R.bool.live_multi_to_single_flow_enabled)) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if (mainActivity != null) {
                        mainActivity.showEpgLive(rowsEndpoint, pendingSection.getId());
                    }
                } else {
                    // Checks run in order: catch-up details, then entitlement or playability, then
                    // subscription, then a free tag that leads to login, then plain details. The
                    // first one that matches wins.
                    if (featureFlagDataSource.showEpgCatchupDetails()) {
                        ShowActivity.start(getActivity(), new ShowPayload(channelItem));

                    } else if (accountDataSource.hasEntitlement(channelItem.getProductCodes())
                            || viewModel.canPlay(channelItem)) {

                        MainActivity mainActivity = (MainActivity) getActivity();
                        if (mainActivity != null) {
                            // Stops radio so it does not play over the channel.
                            mainActivity.stopRadio();
                        }
                        // launch the channel in the external player when it is enabled
                        if (channelItem.channelType != null && viewModel.featureFlagDataSource.isExternalPlayerEnabled()) {
                            String channelName = channelItem.getTitle();
                            if (TextUtils.isEmpty(channelName)) {
                                channelName = sectionUiModel.getTitle();
                            }
                            externalPlayerManager.launchForChannel(getActivity(), channelItem.channelType, channelName, viewModel.getResourceProvider());
                        } else {
                            // The built-in player always gets the origin "Featured" here, whatever
                            // analyticsOrigin holds.
                            ExoPlayerActivity.start(getContext(), PlaybackItem.fromSection(sectionUiModel), "Featured");
                        }
                    } else if (canSubscribe) {
                        SubscriptionsActivity.start(SectionsFragment.this, new ShowPayload(channelItem));
                    } else {
                        if (Utils.containsFreeTag(channelItem.getProductCodes())) {
                            viewModel.startLogin(getActivity(), SectionsFragment.this,
                                    false, false);
                        } else {
                            ShowActivity.start(getActivity(), new ShowPayload(channelItem));
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onShowMoreClicked(Context context, SectionUiModel sectionUiModel) {
        // don't open show more if the main activity has consumed the click
        if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).selectSection(sectionUiModel)) {
            return;
        }

        // The section with id "live" always uses the fixed now-next guide endpoint, and all others
        // use their own URL. getId() must not return null.
        String section = sectionUiModel.getId().equals("live") ? "epg-nocache/now-next" : sectionUiModel.getUrl();
        ShowMoreActivity.start(
                context,
                section,
                sectionUiModel.getTitle()
        );
    }

    @Override
    protected ResourceProvider getResourceProvider() {
        return viewModel.getResourceProvider();
    }

    public void setSeries(SeriesUiModel series) {
        this.series = series;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setHideRecyclerWhileLoading(boolean hideRecyclerWhileLoading) {
        this.hideRecyclerWhileLoading = hideRecyclerWhileLoading;
    }

    /**
     * Both the overlay and the touch block need a progress bar and an attached activity. The flag
     * is set and cleared on the activity's whole window, so every load that starts must also end
     * with false, or the screen stays untouchable.
     */
    @Override
    protected void setLoading(boolean loading) {
        Window window = null;
        if (getActivity() != null) {
            window = getActivity().getWindow();
        }

        if (loading) {
            // block touches while loading
            if (progressBar != null && window != null) {
                progressBar.setVisibility(View.VISIBLE);
                window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }

            if (recyclerView != null && hideRecyclerWhileLoading) {
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            if (progressBar != null && window != null) {
                progressBar.setVisibility(View.GONE);
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
            if (recyclerView != null && hideRecyclerWhileLoading) {
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
