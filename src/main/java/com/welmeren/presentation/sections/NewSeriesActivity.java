/*
 * Shows a series detail screen. It gets its view model through a per-activity injector and
 * subscribes to the series stream for the content id in the intent. On each emission it fills the
 * header, the season and episode counts, the watchlist controls, the season picker and the
 * related-items grid. Two tabs switch between the selected season's episode list and the grid
 * built from the first related section. Taps on episodes and downloads check the tile's tags
 * before starting playback, a download, login or the subscriptions screen. All Rx subscriptions
 * share one CompositeDisposable, which is cleared in onDestroy.
 */
package com.welmeren.presentation.sections;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.welmeren.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.SeriesUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.presentation.base.BaseActivity;
import com.welmeren.presentation.details.series.DaggerNewSeriesActivityComponent;
import com.welmeren.presentation.details.series.NewSeriesActivityComponent;
import com.welmeren.presentation.details.series.NewSeriesViewModel;
import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.login.LoginActivity;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.settings.DownloadSettingsActivity;
import com.welmeren.presentation.subscribe.SubscriptionsActivity;
import com.welmeren.utils.EqualSpacingItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class NewSeriesActivity extends BaseActivity implements DaggerUtils.HasComponent<NewSeriesActivityComponent>,
        BaseViewModel.OnApiSubscriptionsFetchedListener {
    @BindView(R.id.series_list_recycler)
    RecyclerView seriesRecycler;
    @BindView(R.id.series_grid_list_recycler)
    RecyclerView seriesGridRecycler;
    @BindView(R.id.series_header_image)
    ImageView headerImage;
    @BindView(R.id.season_picker_button)
    TextView seasonPicker;
    @BindView(R.id.season_count_tv)
    TextView seasonCountTv;
    @BindView(R.id.collapsible_description_tv)
    TextView expandableTextView;
    @BindView(R.id.series_title_tv)
    TextView titleTv;
    @BindView(com.fennozo.tv.R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.add_to_watchlist_tv)
    TextView addToWatchListTv;
    @BindView(R.id.content_not_available_layout)
    View contentNotAvailableView;
    @BindView(R.id.content_not_available_tv)
    TextView contentNotAvailableText;

    @BindView(com.fennozo.tv.R.id.progressBar)
    View progressBar;

    @BindView(R.id.animatedTick)
    ImageView animatedTick;

    @BindView(R.id.watchlist_progress)
    ProgressBar watchlistProgress;

    @BindView(R.id.content_panel)
    View contentPanel;

    private NewSeriesActivityComponent component;
    protected ResourceProvider resourceProvider;
    private NewSeriesAdapter seriesAdapter;
    private NewSeriesViewModel viewModel;
    /**
     * Index into series.getSeasons() of the season shown in the list. It starts at 0 and is kept
     * across later emissions, so each refresh shows the same season again.
     */
    private int selectedSeasonIndex;
    /**
     * Latest emitted series, null until the first emission. Click handlers, the tab listener and
     * the watchlist actions read it.
     */
    private SeriesUiModel series;
    private CompositeDisposable disposables = new CompositeDisposable();
    protected FeatureFlagDataSource featureFlagDataSource;
    /**
     * Created on the first showEpisodes call, so the grid's layout manager and spacing decoration
     * are set up only once.
     */
    private NewSeriesGridAdapter gridAdapter;

    /**
     * All arguments are stored as string extras. onCreate reads the series id, the origin, and
     * SECTION_TITLE_KEY, which holds the channelCode argument and is later passed to playback as
     * the section title.
     */
    public static Intent newIntent(Context context, String seriesId, String title, String channelCode,
                                   String origin) {
        Intent intent = new Intent(context, NewSeriesActivity.class);
        intent.putExtra("CONTENT_ID_KEY", seriesId);
        intent.putExtra("analytics_origin", origin);
        intent.putExtra("ACTION_BAR_TITLE_KEY", title);
        intent.putExtra("SECTION_TITLE_KEY", channelCode);
        return intent;
    }

    public static void start(Context context, String seriesId, String sectionTitle, String channelCode,
                             String origin) {
        // The sectionTitle parameter goes into newIntent's title slot, not into the section-title
        // extra.
        context.startActivity(newIntent(context, seriesId, sectionTitle, channelCode, origin));
    }

    @Override
    public NewSeriesActivityComponent getComponent() {
        return component;
    }

    @Override
    public void initViews() {
        // onCreate dereferences viewModel right after setting up views, so this must have run by
        // then. The view model is obtained with the component built here.
        component = DaggerNewSeriesActivityComponent.builder()
                .appComponent(SSApplication.getAppComponent(this))
                .build();
        component.inject(this);
        viewModel = SSViewModelUtils.getViewModel(NewSeriesViewModel.class, component, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.fennozo.tv.R.layout.new_series_activity_layout);
        // Binding must come before any use of the annotated view fields below.
        ButterKnife.bind(this);
        configureActionBar("");

        String id = getIntent().getStringExtra("CONTENT_ID_KEY");
        String analyticsOrigin = getIntent().getStringExtra("analytics_origin");
        String sectionTitle = getIntent().getStringExtra("SECTION_TITLE_KEY");
        contentNotAvailableText.setText(viewModel.getResourceProvider()
                .getLocalizedString(com.fennozo.tv.R.string.content_not_available));

        NewSeriesAdapter.ItemClickedListener itemClicked = new NewSeriesAdapter.ItemClickedListener() {
            @Override
            public void onItemClicked(TileItemUiModel tileItem) {
                boolean passesFilter = viewModel.hasTileAccess(tileItem);
                boolean isPPV = viewModel.getAuthRepository().hasEntitlement(tileItem.getTags());
                // Both branches use the same access test: a free tag that also passes the view
                // model's filter, or a subscription matching the tile's tags. They differ only
                // when access fails. With login required, an entitlement match opens
                // subscriptions; otherwise login starts if the feature flag allows it, and a toast
                // shows if not. Without login, there is no login option.
                if (viewModel.requiresLogin()) {
                    if ((Utils.containsFreeTag(tileItem.getTags()) && passesFilter)
                            || viewModel.getAccountDataSource().hasSubscription(tileItem.getTags())) {
                        // The progress overlay blocks touches while the show loads, and both
                        // result handlers clear it.
                        showProgress(true);
                        disposables.add(viewModel.loadShow(tileItem)
                                .subscribe(
                                        showUiModel -> startPlayback(tileItem, sectionTitle, analyticsOrigin, showUiModel),
                                        error -> onPlaybackError(error)));
                    } else {
                        if (isPPV) {
                            SubscriptionsActivity.start(NewSeriesActivity.this, new ShowPayload(tileItem));
                        } else if (viewModel.featureFlagDataSource.supportsLogin()) {
                            viewModel.startLogin(NewSeriesActivity.this, NewSeriesActivity.this,
                                    false, false);
                        } else {
                            Toast.makeText(NewSeriesActivity.this, viewModel.getResourceProvider()
                                    .getLocalizedString(com.fennozo.tv.R.string.you_are_not_allowed_to_access_content), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if ((Utils.containsFreeTag(tileItem.getTags()) && passesFilter)
                            || viewModel.getAccountDataSource().hasSubscription(tileItem.getTags())) {
                        showProgress(true);
                        disposables.add(viewModel.loadShow(tileItem)
                                .subscribe(
                                        showUiModel -> startSubscribedPlayback(tileItem, sectionTitle, analyticsOrigin, showUiModel),
                                        error -> showPlaybackError(error)));
                    } else {
                        if (isPPV) {
                            SubscriptionsActivity.start(NewSeriesActivity.this, new ShowPayload(tileItem));
                        } else {
                            Toast.makeText(NewSeriesActivity.this, viewModel.getResourceProvider()
                                    .getLocalizedString(com.fennozo.tv.R.string.you_are_not_allowed_to_access_content), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            // Combines the loaded show with the following episodes, which the view model derives
            // from the current series and this tile, and opens the player.
            private void startPlayback(TileItemUiModel tileItem, String sectionTitle, String analyticsOrigin, ShowUiModel showUiModel) throws Exception {
                showProgress(false);
                PlaybackItem playbackItem = PlaybackItem.fromShowDetailed(
                        showUiModel, tileItem.downloadedBytes,
                        viewModel.getNextEpisodes(series, tileItem),
                        sectionTitle, series.getImageUrl());
                ExoPlayerActivity.start(NewSeriesActivity.this, playbackItem, analyticsOrigin);
            }

            private void onPlaybackError(Throwable error) throws Exception {
                showProgress(false);
                Toast.makeText(NewSeriesActivity.this, com.fennozo.tv.R.string.unknown_error, Toast.LENGTH_SHORT).show();
                error.printStackTrace();
            }

            // Builds the same playback item as startPlayback; this is the success handler used
            // when login is not required.
            private void startSubscribedPlayback(TileItemUiModel tileItem, String sectionTitle,
                                                 String analyticsOrigin, ShowUiModel showUiModel) throws Exception {
                showProgress(false);
                PlaybackItem playbackItem = PlaybackItem.fromShowDetailed(
                        showUiModel,
                        tileItem.downloadedBytes,
                        viewModel.getNextEpisodes(series, tileItem),
                        sectionTitle,
                        series.getImageUrl());
                ExoPlayerActivity.start(NewSeriesActivity.this, playbackItem, analyticsOrigin);
            }

            private void showPlaybackError(Throwable error) throws Exception {
                showProgress(false);
                Toast.makeText(NewSeriesActivity.this, com.fennozo.tv.R.string.unknown_error, Toast.LENGTH_SHORT).show();
                error.printStackTrace();
            }

            @Override
            public void onInfoClicked(TileItemUiModel tileItem) {
                boolean isPremium = viewModel.getAccountDataSource().hasSubscription(tileItem.getTags());
                boolean hasFilter = viewModel.hasTileAccess(tileItem);
                boolean downloadEnabled = featureFlagDataSource.canDownloadWithoutSignup();

                if (tileItem.download.status == 6
                        || tileItem.download.status == 2) {
                    // no download action for items in these download states
                    return;
                }

                // A download starts for subscribers, or for tiles passing the filter when
                // downloads without signup are allowed; everyone else is sent to subscriptions.
                // Example: no subscription, filter passes, flag off goes to subscriptions.
                if (isPremium || (hasFilter && downloadEnabled)) {
                    viewModel.startDownload(tileItem);
                } else {
                    SubscriptionsActivity.start(NewSeriesActivity.this, new ShowPayload(tileItem));
                }
            }
        };

        seriesAdapter = new NewSeriesAdapter(itemClicked, featureFlagDataSource.areDownloadsEnabled(),
                resourceProvider);
        seriesRecycler.setLayoutManager(new LinearLayoutManager(this));
        seriesRecycler.setAdapter(seriesAdapter);
        seriesRecycler.addItemDecoration(new NewSeriesItemDecoration(getResources().getColor(com.fennozo.tv.R.color.textColorPrimary)));

        // The stream is subscribed on the io scheduler and debounced by 100 ms, so a burst of
        // emissions closer together than that reaches onSeriesReceived only as its last value.
        // Results arrive on the main thread because they update views. An error shows the
        // not-available panel instead.
        disposables.add(viewModel.observeSeries(id)
                .subscribeOn(Schedulers.io())
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seriesUiModel -> {
                    onSeriesReceived(seriesUiModel);
                }, throwable -> showLoadError(throwable)));

        // Each login request posted by the view model opens the login screen.
        this.viewModel.getEmailLoginLiveData().observe(this, emailRequired -> navigateToLogin(emailRequired));


        ImageView shadow = findViewById(R.id.shadow);
        // The shadow image gets a generated gradient instead of a resource drawable.
        shadow.setImageDrawable(createGradientBackground());

        View expandableTextParent = findViewById(R.id.shadowed_text_layout);
        expandableTextParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the description panel between a three-line height and its full height,
                // animating the change over 200 ms.
                final ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                // Full height is the text's measured height plus 50 px. It is measured again on
                // each click, so it follows the current text.
                int startHeight = measureHeight(expandableTextView) + 50;
                int endHeight;

                // Only an exact match with the full height counts as expanded; any other height
                // expands. Example: text measuring 300 px gives 350, so at 350 the panel collapses
                // to 3 × line height, such as 3 × 40 = 120 px.
                if (layoutParams.height == startHeight) {
                    // Only show 3 lines of text.
                    endHeight = 3 * expandableTextView.getLineHeight();
                } else {
                    endHeight = startHeight;
                }

                ValueAnimator animator = new ValueAnimator();
                animator.setDuration(200).setIntValues(layoutParams.height, endHeight);

                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Setting the same LayoutParams object back through setLayoutParams
                        // triggers the relayout for each animation frame.
                        layoutParams.height = (Integer) (animation.getAnimatedValue());
                        v.setLayoutParams(layoutParams);
                    }
                });
                animator.start();
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows the episode list and the season picker; any other tab shows the
                // related grid and hides the picker.
                if (tab.getPosition() == 0) {
                    seriesGridRecycler.setVisibility(View.GONE);
                    seriesRecycler.setVisibility(View.VISIBLE);
                    seasonPicker.setVisibility(View.VISIBLE);

                    // This reads series, which onSeriesReceived assigns before adding the tabs. It
                    // repeats updateSeasonPicker's rule of no arrow for a single season.
                    if (series.getSeasons().size() == 1) {
                        seasonPicker.setCompoundDrawables(null, null, null, null);
                    } else {
                        Drawable drawable = getResources().getDrawable(com.fennozo.tv.R.drawable.ic_keyboard_arrow_down_black_24dp);
                        seasonPicker.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    }
                } else {
                    seriesRecycler.setVisibility(View.GONE);
                    seriesGridRecycler.setVisibility(View.VISIBLE);
                    seasonPicker.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        View.OnClickListener watchListClicked = this::onWatchlistClick;
        // When the watchlist is enabled, onSeriesReceived shows these views and sets the tick
        // icon; when it is disabled they stay hidden.
        if (featureFlagDataSource.isWatchlistEnabled()) {
            animatedTick.setOnClickListener(watchListClicked);
            addToWatchListTv.setOnClickListener(watchListClicked);
        } else {
            //watchlist is disabled in app
            animatedTick.setVisibility(View.GONE);
            addToWatchListTv.setVisibility(View.GONE);
        }

        // The view model's loading state drives the same touch-blocking overlay used for playback
        // loads.
        viewModel.getLoadingLiveData().observe(this, loading -> {
            showProgress(loading);
        });

        //observe no network events to show a dialog for downloads
        observeWifiError();
    }

    private void navigateToLogin(Boolean emailRequired) {
        LoginActivity.start(NewSeriesActivity.this);
    }

    /**
     * Both add and remove swap the tick for a spinner. onSeriesReceived hides the spinner again
     * and picks the icon from inWatchlist; only the add path's error handler restores them
     * directly.
     */
    private void onWatchlistClick(View v) {
        if (series.inWatchlist) {
            disposables.add(viewModel.removeSeriesFromWatchList(series.getId())
                    .subscribe(next -> { }, error -> logWatchlistError(error)));
            watchlistProgress.setVisibility(View.VISIBLE);
            animatedTick.setVisibility(View.INVISIBLE);
        } else {
            // Adding needs a logged-in user, so when login is required only the login flow starts
            // and nothing is added.
            if (viewModel.requiresLogin()) {
                viewModel.startLogin(NewSeriesActivity.this, NewSeriesActivity.this,
                        false, false);
            } else {
                watchlistProgress.setVisibility(View.VISIBLE);
                animatedTick.setVisibility(View.INVISIBLE);
                // Results are observed on the main thread because both handlers touch views.
                disposables.add(viewModel.addSeriesToWatchList(series.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(next -> onWatchlistAdded(v, next),
                                error -> {
                                    watchlistProgress.setVisibility(View.GONE);
                                    animatedTick.setVisibility(View.VISIBLE);
                                    Toast.makeText(NewSeriesActivity.this, com.fennozo.tv.R.string.unknown_error, Toast.LENGTH_SHORT).show();
                                    logWatchlistError(error);
                                }));
            }

        }
    }

    private void onSeriesReceived(SeriesUiModel seriesUiModel) throws Exception {
        contentPanel.setVisibility(View.VISIBLE);
        // Assigned before any tab is added, since the tab listener reads series.
        series = seriesUiModel;
        Glide.with(headerImage)
                .asBitmap()
                .load(series.getImageUrl())
                .into(headerImage);
        titleTv.setText(series.getTitle());
        expandableTextView.setText(series.getDescription());

        // Tabs are added only on the first emission, because later emissions of the same series
        // reuse them. The second tab takes its label from the first section, so getRelatedShows() must
        // not be empty.
        if (tabLayout.getTabCount() == 0) {
            tabLayout.addTab(tabLayout.newTab().setText(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.seasons_label)));
            tabLayout.addTab(tabLayout.newTab().setText(seriesUiModel.getRelatedShows().get(0).getTitle()));

            // Adds right-hand spacing to every tab except the last, taking the tab views from the
            // TabLayout's first child. With the two tabs added above, only the first gets the
            // margin.
            for (int i = 0; i < tabLayout.getTabCount() - 1; i++) {
                View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                p.setMargins(0, 0, getResources().getDimensionPixelSize(com.fennozo.tv.R.dimen.spacing_large), 0);
                tab.requestLayout();
            }
        }

        String seasonCount;
        int numSeasons = seriesUiModel.getSeasons().size();
        if (numSeasons == 1) {
            //singular
            seasonCount = resourceProvider.getFormattedString(com.fennozo.tv.R.string.season, numSeasons);
        } else {
            //plural
            seasonCount = resourceProvider.getFormattedString(com.fennozo.tv.R.string.seasons, numSeasons);
        }

        // Episodes are summed over all seasons. Example: seasons with 10 and 8 episodes produce
        // the plural season string for 2 and the plural episode string for 18, joined with " - ".
        int numEpisodes = 0;
        for (SectionUiModel sectionUiModel : seriesUiModel.getSeasons()) {
            numEpisodes += sectionUiModel.getEpisodes().size();
        }

        String episodeCount;
        if (numEpisodes == 1) {
            //singular
            episodeCount = resourceProvider.getFormattedString(com.fennozo.tv.R.string.episode, numEpisodes);
        } else {
            //plural
            episodeCount = resourceProvider.getFormattedString(com.fennozo.tv.R.string.episodes, numEpisodes);
        }

        boolean watchlistEnabled = featureFlagDataSource.isWatchlistEnabled();
        if (watchlistEnabled) {
            addToWatchListTv.setText(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.my_watchlist));
            addToWatchListTv.setVisibility(View.VISIBLE);
            watchlistProgress.setVisibility(View.GONE);
            animatedTick.setVisibility(View.VISIBLE);
            if (seriesUiModel.inWatchlist) {
                animatedTick.setImageResource(com.fennozo.tv.R.drawable.ic_added_to_watchlist);
            } else {
                animatedTick.setImageResource(com.fennozo.tv.R.drawable.ic_add_to_watchlist);
            }
        }
        seasonCountTv.setText(seasonCount + " - " + episodeCount);
        // Applies the remembered season index to the new data, so the list keeps the user's season
        // across emissions.
        updateSeasonPicker(series.getSeasons(), selectedSeasonIndex);

        // The grid always shows the first related section, which is also the source of the second
        // tab's label.
        showEpisodes(series.getRelatedShows().get(0));
    }

    private void onWatchlistAdded(View view, Object o) throws Exception {
        // The snackbar is anchored to the view that was tapped.
        showAddedSnackbar(view, series.getTitle());
    }

    private static void logWatchlistError(Throwable throwable) throws Exception {
        Timber.tag(NewSeriesActivity.class.getSimpleName()).w("Unable to add to watchlist");
    }

    /**
     * The content panel is replaced by the not-available view, and the overlay is cleared so the
     * screen accepts touches again.
     */
    private void showLoadError(Throwable throwable) throws Exception {
        showProgress(false);
        contentPanel.setVisibility(View.GONE);
        contentNotAvailableView.setVisibility(View.VISIBLE);
        throwable.printStackTrace();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear() disposes every pending subscription, so no callback touches views after
        // destruction, and the container stays usable.
        disposables.clear();
    }

    private void observeWifiError() {
        // The no-network event opens the Wi-Fi dialog, and a failed download shows a toast.
        viewModel.noNetworkEvent.observe(NewSeriesActivity.this, this::showWifiErrorDialog);
        viewModel.downloadFailedEvent.observe(NewSeriesActivity.this, failed -> Toast.makeText(this,
                resourceProvider.getLocalizedString(com.fennozo.tv.R.string.download_failed), Toast.LENGTH_SHORT).show());
    }

    private void showWifiErrorDialog(Boolean showDialog) {
        // Only an explicit true shows the dialog; null and false are ignored.
        if (showDialog != null && showDialog) {
            new AlertDialog.Builder(this)
                    .setTitle(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.download_wifi_error_title))
                    .setMessage(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.download_wifi_error_message))
                    .setNegativeButton(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.dialog_ok_text), NewSeriesActivity::ignoreDialog)
                    .setPositiveButton(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.settings), this::openDownloadSettings)
                    .setCancelable(true)
                    .create().show();
        }
    }

    /**
     * The OK button does nothing extra, because AlertDialog closes itself after a button click.
     */
    private static void ignoreDialog(DialogInterface d, int i) {
    }

    private void openDownloadSettings(DialogInterface d, int i) {
        //launch download settings.
        DownloadSettingsActivity.start(this);
    }

    /**
     * Loads the selected season's episodes into the list and sets the picker label. With one
     * season, the picker shows that season's title with no arrow. Otherwise it shows an arrow and
     * opens the season dialog on click.
     */
    private void updateSeasonPicker(List<SectionUiModel> seasons, int selectedSeasonIndex) {
        // The caller must pass an index within seasons; the remembered index is used.
        seriesAdapter.setItems(seasons.get(selectedSeasonIndex).getEpisodes());

        seasonPicker.setVisibility(View.VISIBLE);

        if (seasons.size() == 1) {
            seasonPicker.setCompoundDrawables(null, null, null, null);
            seasonPicker.setText(seasons.get(0).getTitle());
        } else {
            Drawable arrowDown = getResources().getDrawable(com.fennozo.tv.R.drawable.ic_keyboard_arrow_down_black_24dp);
            seasonPicker.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDown, null);
            ArrayList<String> seasonLabels = new ArrayList<>();

            for (int i = 0; i < seasons.size(); i++) {
                seasonLabels.add(seasons.get(i).getTitle());
            }

            seasonPicker.setText(seasonLabels.get(selectedSeasonIndex));
            seasonPicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets the field's value at click time, not the parameter captured
                    // when the listener was built, so it highlights the latest choice.
                    new SeriesPickerDialog(NewSeriesActivity.this, seasonLabels,
                            NewSeriesActivity.this.selectedSeasonIndex,
                            (which, dialog) -> selectSeason(seasonLabels, seasons, which, dialog))
                            .show();
                }

                private void selectSeason(ArrayList<String> seasonLabels, List<SectionUiModel> seasons,
                                          int which, Dialog dialog) {
                    dialog.dismiss();
                    // Storing the choice in the field keeps it for later emissions and later
                    // dialog opens.
                    NewSeriesActivity.this.selectedSeasonIndex = which;
                    NewSeriesActivity.this.seasonPicker.setText(seasonLabels.get(which));
                    seriesAdapter.replaceItems(seasons.get(NewSeriesActivity.this.selectedSeasonIndex).getEpisodes());
                }
            });
        }
    }

    private void showEpisodes(SectionUiModel seasonsSection) {
        if (this.gridAdapter == null) {
            // An aspect ratio of "2:3" marks portrait tiles and gives 3 columns; any other ratio
            // gives 2. The first section seen fixes this layout, because later calls only submit a
            // new list.
            boolean isPortrait = seasonsSection.getAspectRatio().equals("2:3");
            gridAdapter = new NewSeriesGridAdapter(isPortrait, false,
                    resourceProvider, model -> openRelatedItem(model));
            int numColumns = isPortrait ? 3 : 2;

            seriesGridRecycler.setLayoutManager(new GridLayoutManager(this, numColumns));
            seriesGridRecycler.setAdapter(gridAdapter);
            seriesGridRecycler.addItemDecoration(new EqualSpacingItemDecoration(
                    (int) getResources().getDimension(com.fennozo.tv.R.dimen.spacing_medium), numColumns));
        }
        gridAdapter.submitList(seasonsSection.getEpisodes());
    }

    private void openRelatedItem(TileItemUiModel tileItemUiModel) {
        // Series tiles open another series screen; every other tile type opens the show screen.
        // Both pass "Related" as the origin.
        switch (tileItemUiModel.getTileType()) {
            case SERIES:
                NewSeriesActivity.start(NewSeriesActivity.this, tileItemUiModel.contentId(),
                        tileItemUiModel.getTitle(), tileItemUiModel.channelCode,
                        "Related");
                break;
            default:
                NewShowActivity.start(this, new ShowPayload(tileItemUiModel),
                        "Related");
                break;
        }
    }

    private int measureHeight(View v) {
        // Width is capped at the view's current width, while height spec 0 (UNSPECIFIED, size 0)
        // lets the text take every line it needs. getWidth() is 0 before layout, so the result is
        // meaningful only once the view has been laid out.
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(),
                View.MeasureSpec.AT_MOST), 0);
        return v.getMeasuredHeight();
    }

    private GradientDrawable createGradientBackground() {
        GradientDrawable gradient = new GradientDrawable();
        // With LINEAR_GRADIENT's default top-to-bottom orientation, this fades from transparent
        // into the window background color over a 150 px tall rectangle.
        gradient.setColors(new int[]{
                Color.TRANSPARENT,
                getResources().getColor(com.fennozo.tv.R.color.windowBackground)
        });
        gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradient.setShape(GradientDrawable.RECTANGLE);
        gradient.setSize(ViewGroup.LayoutParams.MATCH_PARENT, 150);
        return gradient;
    }

    private void showAddedSnackbar(View view, String seriesName) {
        Snackbar bar = Snackbar.make(view, "", Snackbar.LENGTH_LONG);
        bar.getView().setBackground(getResources().getDrawable(com.fennozo.tv.R.drawable.snackbar_background));
        TextView titleTextView = (TextView) ((ViewGroup) bar.getView()).findViewById(R.id.snackbar_text);
        titleTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        titleTextView.setTextSize(18);
        titleTextView.setGravity(Gravity.CENTER);
        Spannable addedSpannable =
                new SpannableStringBuilder(resourceProvider.getFormattedString(com.fennozo.tv.R.string.added_to_my_list, seriesName));
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // Bolds the first seriesName.length() characters, which covers the name only when the
        // localized text begins with it. For the name "Foo", characters 0 to 3 are bold.
        addedSpannable.setSpan(boldSpan, 0, seriesName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        titleTextView.setText(addedSpannable);
        bar.show();
    }

    protected void showProgress(boolean show) {
        // Calls made before views are bound, or while the activity has no window, do nothing.
        if (progressBar == null) {
            return;
        }

        if (getWindow() == null) {
            return;
        }

        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE makes the window ignore touches while loading. It must be cleared
            // when loading ends, or the screen stays unresponsive.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            progressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Required by OnApiSubscriptionsFetchedListener; this screen takes no action here.
     */
    @Override
    public void onApiSubscriptionFetched() {
    }
}
