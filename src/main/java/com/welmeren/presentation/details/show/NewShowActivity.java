/*
 * Shows the details of one show. The launch intent carries a ShowPayload, and onCreate binds the
 * views, wires click listeners and LiveData observers, then asks the view model for the full show
 * on an io thread. Each emission is stored in showUiModel, and bindShow fills the header,
 * description, related grid, duration and resume progress, watchlist and download controls, and
 * buttons. Most handlers and onActivityResult read showUiModel and payload, so they expect a
 * loaded show. Login, child lock, subscription and player screens start from here, and their
 * results return through onActivityResult or onApiSubscriptionFetched.
 */
package com.welmeren.presentation.details.show;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.welmeren.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.presentation.base.BaseActivity;
import com.welmeren.presentation.details.series.NewShowViewModel;
import com.welmeren.presentation.live.GuidanceFragment;
import com.welmeren.presentation.login.LoginActivity;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.sections.NewSeriesActivity;
import com.welmeren.presentation.sections.NewSeriesGridAdapter;
import com.welmeren.presentation.settings.ChildLockActivity;
import com.welmeren.presentation.settings.DownloadSettingsActivity;
import com.welmeren.presentation.subscribe.SubscriptionsActivity;
import com.welmeren.utils.EqualSpacingItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Activity for details of a show, with a header image, title and action buttons
 */
public class NewShowActivity extends BaseActivity implements BaseViewModel.OnApiSubscriptionsFetchedListener {

    /**
     * Set only in initViews. onCreate dereferences it right after super.onCreate, so it must be
     * set by then.
     */
    private NewShowViewModel viewModel;
    private NewShowActivityComponent component;
    /**
     * Created on the first bindSeriesGrid call and reused afterwards, so the layout manager and
     * spacing decoration are added only once.
     */
    private NewSeriesGridAdapter seriesGridAdapter;

    @BindView(R.id.show_grid_list_recycler)
    RecyclerView seriesGridRecycler;
    @BindView(R.id.content_not_available_tv)
    TextView contentNotAvailableText;
    @BindView(R.id.series_header_image)
    ImageView headerImage;
    @BindView(R.id.series_title_tv)
    TextView titleTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.subtitle_tv)
    TextView subtitleTv;
    @BindView(com.fennozo.tv.R.id.date_time_venue)
    TextView dateTimeVenue;
    @BindView(R.id.btn_play)
    ImageView playButton;
    @BindView(R.id.collapsible_description_tv)
    TextView expandableTextView;
    @BindView(R.id.btn_subscribe)
    Button subscribeButton;
    @BindView(R.id.btn_login)
    Button loginButton;
    @BindView(R.id.text_view_login)
    TextView alternativeLoginButton;
    @BindView(R.id.show_duration)
    TextView showDuration;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.content_block_text)
    TextView contentBlockText;
    @BindView(R.id.content_block_banner)
    View contentBlockBanner;
    @BindView(R.id.content_not_available_layout)
    View contentNotAvailableView;
    @BindView(com.fennozo.tv.R.id.progressBar)
    View progressBar;
    @BindView(R.id.resume_progress_bar)
    AnimateHorizontalProgressBar resumePlayProgress;
    @BindView(com.fennozo.tv.R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.add_to_watchlist_tv)
    TextView addToWatchListTv;
    @BindView(R.id.animatedTick)
    ImageView animatedTick;
    @BindView(R.id.watchlist_progress)
    ProgressBar watchlistProgress;
    @BindView(R.id.download_icon)
    ProgressBar downloadIcon;
    @BindView(R.id.download_status_text)
    TextView downloadStatusText;
    @Inject
    protected FeatureFlagDataSource featureFlagDataSource;
    @Inject
    protected ResourceProvider resourceProvider;
    /**
     * True only when a payload exists and Utils.containsFreeTag finds the free tag in its
     * entitlements. It picks the subscribe button label and sends subscribe taps to login instead
     * of subscriptions.
     */
    private boolean hasEntitlements;

    /**
     * Null until the first onShowLoaded. The play, watchlist and download handlers,
     * onActivityResult and onApiSubscriptionFetched read it directly, so they must only run after
     * a show has loaded.
     */
    private ShowUiModel showUiModel;

    /**
     * Read from the "show" extra and stays null without it. In that case no show is requested and
     * the payload-based labels are not filled.
     */
    private ShowPayload payload;
    /**
     * Holds the show stream and the watchlist requests. It is cleared in onDestroy so their
     * callbacks stop touching views.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Packs the payload under the "show" key that onCreate reads back.
     */
    public static Intent createIntent(Context context, ShowPayload showPayload, String sectionTitle) {
        Intent intent = new Intent(context, NewShowActivity.class);
        intent.putExtra("show", showPayload);
        return intent;
    }

    public static void start(Context context, ShowPayload showPayload, String sectionTitle) {
        context.startActivity(createIntent(context, showPayload, sectionTitle));
    }

    @Override
    public void initViews() {
        // Builds the screen's component on top of the application component, then injects
        // featureFlagDataSource and resourceProvider. Only after that is the view model created
        // through the same component.
        component = DaggerNewShowActivityComponent.builder()
                .setAppComponent(SSApplication.getAppComponent(this))
                .build();
        component.inject(this);
        viewModel = SSViewModelUtils.getViewModel(NewShowViewModel.class, component, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.fennozo.tv.R.layout.new_show_activity_layout);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout. Every view access below depends on it.
        ButterKnife.bind(this);

        if (getIntent().hasExtra("show")) {
            payload = getIntent().getParcelableExtra("show");
        }

        // Example: a payload whose entitlements include the free tag gives true and the
        // sign-up-for-free label. A null payload gives false and the subscribe label.
        hasEntitlements = payload != null && Utils.containsFreeTag(payload.getEntitlements());
        subscribeButton.setText(hasEntitlements ? viewModel.getResourceProvider().getLocalizedString(com.fennozo.tv.R.string.signup_for_free) : viewModel.getResourceProvider().getLocalizedString(com.fennozo.tv.R.string.subscribe_btn_text));
        alternativeLoginButton.setText(viewModel.getResourceProvider().getLocalizedString(com.fennozo.tv.R.string.login_btn_text));
        loginButton.setText(viewModel.getResourceProvider().getLocalizedString(com.fennozo.tv.R.string.login_btn_text));
        contentBlockText.setText(viewModel.getResourceProvider().getLocalizedString(com.fennozo.tv.R.string.you_are_not_allowed_to_access_content));
        contentNotAvailableText.setText(viewModel.getResourceProvider().getLocalizedString(com.fennozo.tv.R.string.content_not_available));

        playButton.setOnClickListener(this::onPlayClicked);
        alternativeLoginButton.setOnClickListener(this::onAlternativeLoginClicked);
        loginButton.setOnClickListener(this::onLoginClicked);
        subscribeButton.setOnClickListener(this::onSubscribeClicked);
        // Any value posted to the email login LiveData opens LoginActivity. openLogin ignores the
        // value itself.
        viewModel.getEmailLoginLiveData().observe(this, this::openLogin);

        ImageView shadow = findViewById(R.id.shadow);
        // The shadow fades from transparent to the window background colour.
        shadow.setImageDrawable(createGradientBackground());

        final View shadowLayout = findViewById(R.id.shadowed_text_layout);
        // Tapping the description block toggles its height between the text's full measured height
        // plus 50 px and the default collapsed dimension, animated over 200 ms.
        shadowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                final int height = measureHeight(expandableTextView) + 50;
                final int closedHeight;
                // The block counts as expanded only when its height equals the freshly measured
                // target exactly. Any other height, including one caught mid-animation, expands
                // it. Example: text measuring 400 px gives a target of 450, so at 450 it collapses
                // and otherwise it animates to 450.
                if (layoutParams.height == height) {
                    closedHeight = (int) getResources().getDimension(com.fennozo.tv.R.dimen.collapsible_tv_default_height);
                } else {
                    closedHeight = height;
                }

                ValueAnimator animator = new ValueAnimator();
                animator.setDuration(200).setIntValues(layoutParams.height, closedHeight);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        // Each frame writes the interpolated height into the same LayoutParams and
                        // reapplies them, which triggers a relayout.
                        layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
                        view.setLayoutParams(layoutParams);
                    }
                });
                animator.start();
            }
        });

        View.OnClickListener onWatchlistClickListener = this::onWatchlistClicked;
        // With the watchlist flag off, both controls are hidden and get no listener. bindShow
        // applies the flag again when the show arrives.
        if (featureFlagDataSource.isWatchlistEnabled()) {
            animatedTick.setOnClickListener(onWatchlistClickListener);
            addToWatchListTv.setOnClickListener(onWatchlistClickListener);
        } else {
            animatedTick.setVisibility(View.GONE);
            addToWatchListTv.setVisibility(View.GONE);
        }

        View.OnClickListener onDownloadClickListener = this::onDownloadClicked;
        downloadIcon.setOnClickListener(onDownloadClickListener);
        downloadStatusText.setOnClickListener(onDownloadClickListener);

        // Loading changes drive setLoading, which shows the progress bar and blocks touches.
        viewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                onLoadingChanged(loading);
            }

            public void onLoadingChanged(Boolean loading) {
                setLoading(loading);
            }
        });

        observeWifiErrors();

        if (payload != null) {
            // The work runs on io and its results are handled on the main thread. debounce passes
            // an emission only after 300 ms with no newer one, so bursts of updates bind only the
            // last show. Errors go to onShowLoadError.
            disposables.add(viewModel.getShow(payload.getShowId(), this.payload.getChannelId(), this.payload.getTileType())
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onShowLoaded, this::onShowLoadError));


            // Subtitle, date, time and venue come straight from the payload, so they appear before
            // the full show loads.
            if (!TextUtils.isEmpty(payload.getSubtitle())) {
                subtitleTv.setVisibility(View.VISIBLE);
                subtitleTv.setText(payload.getSubtitle());
            }

            // The line stays hidden only when date, time and venue are all empty. buildTitleText
            // receives time first, then date, then venue.
            if (!(TextUtils.isEmpty(payload.getLocalisedDate()) && TextUtils.isEmpty(payload.getLocalisedTime()) && TextUtils.isEmpty(payload.getVenue()))) {
                dateTimeVenue.setVisibility(View.VISIBLE);
                dateTimeVenue.setText(buildTitleText(payload.getLocalisedTime(), payload.getLocalisedDate(), payload.getVenue()));
            }
        }
    }


    private void onPlayClicked(View view) {
        // Playback starts from showUiModel.startTime, the same value that drives the resume
        // progress bar in bindShow.
        ExoPlayerActivity.start(this, PlaybackItem.fromShow(showUiModel, showUiModel.startTime, payload.getSectionTitle()), "");
    }

    private void onAlternativeLoginClicked(View view) {
        // Both login buttons pass false flags and register this activity as the subscription
        // listener. The subscribe path passes true as the third argument for free-entitled shows.
        viewModel.startLogin(this, this, false, false);
    }

    private void onLoginClicked(View view) {
        viewModel.startLogin(this, this, false, false);
    }

    /**
     * Order matters: a free-entitled show goes to login first. Otherwise, where the
     * show_child_lock resource is set, the child lock screen opens with request 4378. Only then
     * does the subscription screen open.
     */
    private void onSubscribeClicked(View view) {
        // The event is logged before branching, so every tap is tracked whichever screen opens.
        viewModel.trackUserProperty("action", "show_details_subscribe_button");
        if (hasEntitlements) {
            viewModel.startLogin(this, this, true, false);
        } else if (getResources().getBoolean(com.fennozo.tv.R.bool.show_child_lock)) {
            ChildLockActivity.start(this, 4378);
        } else {
            SubscriptionsActivity.start(this, new ShowPayload(showUiModel));
        }
    }


    private void openLogin(Boolean loginEnabled) {
        LoginActivity.start(this);
    }

    private void onWatchlistClicked(View view) {
        // There are three outcomes: a watchlisted show is removed, a user who needs login is sent
        // to login, and otherwise the show is added. Login is checked only on the add path. Both
        // request paths swap the tick for a spinner. Only the add error handler or a later
        // bindShow swaps them back.
        if (showUiModel.isWatchlisted) {
            //remove if already in watchlist
            disposables.add(viewModel.removeShowFromWatchList(showUiModel.getId())
                    .subscribe(next -> { }, NewShowActivity::onWatchlistError));
            // Success of the removal is ignored. The spinner stays until bindShow runs again.
            watchlistProgress.setVisibility(View.VISIBLE);
            animatedTick.setVisibility(View.INVISIBLE);
        } else if (viewModel.requiresLogin()) {
            viewModel.startLogin(this, this, false, false);
        } else {
            //add to watchlist otherwise
            watchlistProgress.setVisibility(View.VISIBLE);
            animatedTick.setVisibility(View.INVISIBLE);
            // On success the snackbar names the show. On failure the spinner and tick swap back
            // and a generic error toast appears before the warning is logged.
            disposables.add(viewModel.addShowToWatchList(showUiModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((ssBaseResponse) -> onWatchlistAdded(view, ssBaseResponse),
                            error -> {
                                watchlistProgress.setVisibility(View.GONE);
                                animatedTick.setVisibility(View.VISIBLE);
                                Toast.makeText(NewShowActivity.this, com.fennozo.tv.R.string.unknown_error, Toast.LENGTH_SHORT).show();
                                onWatchlistError(error);
                            }));
        }
    }

    /**
     * The snackbar is anchored to the tapped view. The response is not read.
     */
    private void onWatchlistAdded(View view, Object assetBodyBaseResponse) throws Exception {
        showAddedSnackbar(view, showUiModel.getTitle());
    }

    /**
     * Logs a fixed warning under NewSeriesActivity's simple name for both add and remove failures.
     * The throwable is not included.
     */
    private static void onWatchlistError(Throwable throwable) throws Exception {
        Timber.tag(NewSeriesActivity.class.getSimpleName()).w("Unable to add to watchlist");
    }

    private void onDownloadClicked(View view) {

        // Download is allowed for subscribers, or when the show is freely accessible and the
        // feature flag permits downloading without signup. Anyone else is sent to subscriptions.
        // Taps on a finished download do nothing.
        boolean isSubscribed = viewModel.getAccountDataSource().hasSubscription(showUiModel.getEntitlements());
        boolean isFreeAccess = viewModel.hasShowAccess(showUiModel);
        boolean allowFreeDownload = featureFlagDataSource.canDownloadWithoutSignup();

        // statuses 6 and 2 are already downloaded items
        if (showUiModel.download.status != 6 && showUiModel.download.status != 2) {

            // Example: not subscribed, free access true and the flag false give false, so
            // SubscriptionsActivity opens instead.
            if (isSubscribed || (isFreeAccess && allowFreeDownload)) {
                viewModel.toggleDownload(showUiModel);
            } else {
                SubscriptionsActivity.start(this, payload);
            }
        }
    }

    private void onShowLoaded(ShowUiModel show) throws Exception {
        // The model is stored before binding, so handlers on the bound views see the new model.
        this.showUiModel = show;
        contentNotAvailableView.setVisibility(View.GONE);
        bindShow(show);
    }

    private void onShowLoadError(Throwable throwable) throws Exception {
        // Hides both progress indicators and shows the not-available layout. setLoading(false)
        // also lifts the touch block so the screen stays usable.
        progressBar.setVisibility(View.GONE);
        contentNotAvailableView.setVisibility(View.VISIBLE);
        setLoading(false);
        throwable.printStackTrace();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes pending requests so their callbacks do not run against a destroyed
        // activity.
        disposables.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results act. 4378 is the child lock request sent from onSubscribeClicked
        // and continues to subscriptions. 5424 toggles the download. Any other code starts
        // playback only when the account holds a matching subscription and no login is required.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4378: {
                    SubscriptionsActivity.start(this, payload);
                    break;
                }
                case 5424: {
                    viewModel.toggleDownload(showUiModel);
                    break;
                }
                default: {
                    if (!viewModel.getAccountDataSource().hasSubscription(showUiModel.getEntitlements()) || viewModel.requiresLogin()) {
                        break;
                    } else {
                        ExoPlayerActivity.start(this, PlaybackItem.fromShow(showUiModel, showUiModel.startTime, payload.getSectionTitle()), "");
                    }
                }
            }
        }
        // The super call runs after the switch for every result code, including results that are
        // not OK.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void bindShow(ShowUiModel show) {
        // Runs on every emission, so each later emission rebinds all of these views.
        appBarLayout.setVisibility(View.VISIBLE);
        Glide.with(headerImage).asBitmap().load(show.getImageUrl()).into(headerImage);
        titleTv.setText(show.getTitle());

        if (!TextUtils.isEmpty(show.dateText)) {
            dateTv.setVisibility(View.VISIBLE);
            dateTv.setText(show.dateText);
        } else {
            dateTv.setVisibility(View.GONE);
        }

        expandableTextView.setText(Utils.fromHtml(show.getDescription()));


        // The grid and tab use only the first section, and only when it has at least one tile.
        // Otherwise both are hidden and the toolbar stops collapsing.
        if (show.getSections() != null && show.getSections().size() > 0 && show.getSections().get(0).getTiles().size() > 0) {
            setToolbarScrollFlags(true);
            bindSeriesGrid(show.getSections().get(0));
            // bindShow can run again for later emissions. Without this guard each reload would add
            // another tab.
            if (tabLayout.getTabCount() == 0) {
                tabLayout.addTab(tabLayout.newTab().setText(show.getSections().get(0).getTitle()));
            }
        } else {
            setToolbarScrollFlags(false);
            seriesGridRecycler.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
        }

        // With guidance text, the duration label gets the guidance icon and opens the guidance
        // dialog when tapped.
        if (!TextUtils.isEmpty(show.getGuidanceText())) {
            showDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(com.fennozo.tv.R.drawable.ic_guidance, 0, 0, 0);
            showDuration.setOnClickListener(v -> onGuidanceClicked(show, v));
        }

        // A duration of zero or less hides the label, even when the guidance icon was just set on
        // it.
        if (show.getDurationSeconds() > 0) {
            String duration = Utils.formatDuration(show.getDurationSeconds(), resourceProvider);
            showDuration.setVisibility(View.VISIBLE);
            showDuration.setText(duration);
        } else {
            showDuration.setVisibility(View.GONE);
        }

        // Example: startTime 600 and a duration of 2400 give progress (600*100)/2400 = 25. The
        // remaining 1800 seconds are formatted into the label, replacing the plain duration text
        // set above.
        if (show.getDurationSeconds() > 0 && show.startTime > 0) {
            resumePlayProgress.setVisibility(View.VISIBLE);
            // Cancelling first stops an animation from an earlier bind from running against the
            // new target.
            resumePlayProgress.cancelAnimation();
            resumePlayProgress.setProgressWithAnim((int) (show.startTime * 100) / show.getDurationSeconds());

            String total = Utils.formatDuration(show.getDurationSeconds(), resourceProvider);
            String elapsed = Utils.formatDuration((int) (show.getDurationSeconds() - show.startTime), resourceProvider);
            showDuration.setText(resourceProvider.getFormattedString(com.fennozo.tv.R.string.continue_watching_remaining, total, elapsed));
        } else {
            resumePlayProgress.setVisibility(View.GONE);
        }

        // Live shows never get watchlist controls, even with the flag on. Binding also resets the
        // spinner and tick after a watchlist request.
        if (featureFlagDataSource.isWatchlistEnabled() && show.getTileType() != TileType.LIVE) {
            addToWatchListTv.setText(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.my_watchlist));
            addToWatchListTv.setVisibility(View.VISIBLE);
            watchlistProgress.setVisibility(View.GONE);
            animatedTick.setVisibility(View.VISIBLE);
            if (show.isWatchlisted) {
                animatedTick.setImageResource(com.fennozo.tv.R.drawable.ic_added_to_watchlist);
            } else {
                animatedTick.setImageResource(com.fennozo.tv.R.drawable.ic_add_to_watchlist);
            }
        } else {
            addToWatchListTv.setVisibility(View.GONE);
            watchlistProgress.setVisibility(View.GONE);
            animatedTick.setVisibility(View.GONE);
        }

        // The download controls need both the feature flag and a downloadable show.
        if (featureFlagDataSource.areDownloadsEnabled() && show.isDownloadable()) {
            downloadIcon.setVisibility(View.VISIBLE);
            downloadStatusText.setVisibility(View.VISIBLE);
        } else {
            downloadIcon.setVisibility(View.GONE);
            downloadStatusText.setVisibility(View.GONE);
        }

        // Download state and buttons are bound last, after all the visibility decisions above.
        bindDownloadState(show);
        bindButtons(show);
    }

    private void onGuidanceClicked(ShowUiModel show, View v) {
        showGuidance(show.getGuidanceText());
    }

    private void showGuidance(String guidanceText) {
        GuidanceFragment.showGuidance(getSupportFragmentManager(), resourceProvider.getLocalizedString(com.fennozo.tv.R.string.guidance_title), guidanceText);
    }

    /**
     * Each button follows a flag on the model. showAlternativeLogin overrides showLogin by hiding
     * the main login button and showing the text variant.
     */
    private void bindButtons(ShowUiModel show) {
        playButton.setImageResource(show.getTileType() == TileType.AUDIO ? com.fennozo.tv.R.drawable.ic_audio : com.fennozo.tv.R.drawable.ic_play);
        playButton.setVisibility(show.showPlayButton ? View.VISIBLE : View.GONE);
        subscribeButton.setVisibility(show.showSubscribe ? View.VISIBLE : View.GONE);
        loginButton.setVisibility(show.showLogin ? View.VISIBLE : View.GONE);

        if (show.showAlternativeLogin) {
            loginButton.setVisibility(View.GONE);
            alternativeLoginButton.setVisibility(View.VISIBLE);
        } else {
            alternativeLoginButton.setVisibility(View.GONE);
        }

        contentBlockBanner.setVisibility(show.showContentBlock ? View.VISIBLE : View.GONE);
    }

    /**
     * SCROLL with EXIT_UNTIL_COLLAPSED lets the header collapse while the grid scrolls. Flags of 0
     * pin it when there is no grid.
     */
    private void setToolbarScrollFlags(boolean shouldScroll) {
        if (shouldScroll) {
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            collapsingToolbar.setLayoutParams(layoutParams);
        } else {
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
            layoutParams.setScrollFlags(0       /*clear scroll flags*/);
            collapsingToolbar.setLayoutParams(layoutParams);
        }
    }

    private void bindSeriesGrid(SectionUiModel section) {

        if (seriesGridAdapter == null) {
            // Example: aspect ratio "2:3" gives a portrait adapter with 3 columns, and any other
            // ratio gives 2. The first section bound fixes this choice, since later calls reuse
            // the adapter.
            boolean isPortait = section.getAspectRatio().equals("2:3");

            seriesGridAdapter = new NewSeriesGridAdapter(isPortait, true, resourceProvider, this::onRelatedItemClicked);

            int columnCount = isPortait ? 3 : 2;
            seriesGridRecycler.setLayoutManager(new GridLayoutManager(this, columnCount));
            seriesGridRecycler.setAdapter(seriesGridAdapter);
            seriesGridRecycler.addItemDecoration(new EqualSpacingItemDecoration((int) getResources().getDimension(com.fennozo.tv.R.dimen.spacing_medium), columnCount));
        }
        seriesGridAdapter.submitList(section.getTiles());
        seriesGridAdapter.notifyDataSetChanged();
    }

    private void onRelatedItemClicked(TileItemUiModel item) {
        // Series tiles open the series screen. Every other tile type opens a new instance of this
        // activity from a payload built from the tile. Both are tagged "Related".
        switch (item.getTileType()) {
            case SERIES:
                NewSeriesActivity.start(this, item.getContentId(), item.getTitle(), item.channelCode, "Related");
                break;
            default:
                start(this, new ShowPayload(item), "Related");
        }
    }

    @Override
    public void onApiSubscriptionFetched() {
        // Called back after startLogin has registered this activity. It uses the same test as the
        // default branch of onActivityResult: a matching subscription and no login required.
        if (viewModel.getAccountDataSource().hasSubscription(showUiModel.getEntitlements()) && !viewModel.requiresLogin()) {
            ExoPlayerActivity.start(this, PlaybackItem.fromShow(showUiModel, showUiModel.startTime, payload.getSectionTitle()), "");
        }
    }

    /**
     * Subscribe to internet error messages from VM, to show download error dialog.
     */
    private void observeWifiErrors() {
        viewModel.noNetworkEvent.observe(this, this::showWifiErrorDialog);
        // Any download-failed emission shows a toast, whatever its value.
        viewModel.downloadFailedEvent.observe(this, failed -> Toast.makeText(this,
                resourceProvider.getLocalizedString(com.fennozo.tv.R.string.download_failed), Toast.LENGTH_SHORT).show());
    }

    /**
     * Shows the download Wi-Fi error dialog when the event value is true.
     */
    private void showWifiErrorDialog(Boolean showNetworkError) {
        // Null or false shows nothing. OK closes the dialog without action, Settings opens
        // download settings, and the dialog can also be cancelled.
        if (showNetworkError != null && showNetworkError) {
            new AlertDialog.Builder(this)
                    .setTitle(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.download_wifi_error_title))
                    .setMessage(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.download_wifi_error_message))
                    .setNegativeButton(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.dialog_ok_text), NewShowActivity::onDialogNoOp
                    )
                    .setPositiveButton(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.settings), this::openDownloadSettings
                    )
                    .setCancelable(true)
                    .create().show();
        }
    }

    private static void onDialogNoOp(DialogInterface dialog, int which) {
    }

    private void openDownloadSettings(DialogInterface dialog, int which) {
        DownloadSettingsActivity.start(NewShowActivity.this);
    }


    private int measureHeight(View view) {
        // The width limit is the current width with AT_MOST, and a height spec of 0 is
        // UNSPECIFIED, so the result is the full height the text wants. A view not yet laid out
        // has width 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.AT_MOST), 0);
        return view.getMeasuredHeight();
    }

    private GradientDrawable createGradientBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{
                Color.TRANSPARENT, getResources().getColor(com.fennozo.tv.R.color.windowBackground)});
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // Gives the gradient an intrinsic height of 150 px.
        gradientDrawable.setSize(ViewGroup.LayoutParams.MATCH_PARENT, 150);
        return gradientDrawable;
    }


    private void showAddedSnackbar(View view, String assetTitle) {
        // The empty text is replaced below by styled text on the snackbar's own text view.
        Snackbar snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG);
        snackbar.getView()
                .setBackground(getResources().getDrawable(com.fennozo.tv.R.drawable.snackbar_background));
        TextView textView = snackbar.getView()
                .findViewById(R.id.snackbar_text);

        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER);

        Spannable wordtoSpan = new SpannableStringBuilder(resourceProvider.getFormattedString(com.fennozo.tv.R.string.added_to_my_list, assetTitle));
        // The bold span covers characters 0 up to the title length, which matches the title where
        // the formatted string starts with it. Example: the title "Gala" bolds characters 0 to 3.
        wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, assetTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(wordtoSpan);

        snackbar.show();
    }

    private void bindDownloadState(ShowUiModel show) {
        // Status 0 shows the start animation with no secondary progress. Status 1 shows the
        // gradient with download.progress cast to int. Statuses 2 and 6 show complete. Every other
        // value falls to default, whose position before case 2 does not affect matching, and shows
        // the downloadable icon.
        switch (show.download.status) {
            case 0:
                downloadIcon.setProgressDrawable(downloadIcon.getContext().getDrawable(com.fennozo.tv.R.drawable.anim_download_start));
                downloadIcon.setSecondaryProgress(0);
                downloadStatusText.setText(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.downloading));
                break;
            default:
                downloadIcon.setProgressDrawable(downloadIcon.getContext().getDrawable(com.fennozo.tv.R.drawable.ic_downloadable));
                downloadStatusText.setText(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.download));
                break;
            case 2:
            case 6:
                downloadIcon.setProgressDrawable(downloadIcon.getContext().getDrawable(com.fennozo.tv.R.drawable.ic_download_complete));
                downloadStatusText.setText(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.downloaded));
                break;
            case 1:
                downloadIcon.setProgressDrawable(downloadIcon.getContext().getDrawable(com.fennozo.tv.R.drawable.download_gradient));
                downloadIcon.setSecondaryProgress((int) show.download.progress);
                downloadStatusText.setText(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.downloading));
                break;
        }
    }

    protected void setLoading(boolean isLoading) {
        // Does nothing before the progress view is bound or when there is no window.
        if (progressBar == null || getWindow() == null)
            return;
        if (isLoading) {
            progressBar.setVisibility(View.VISIBLE);
            // While loading, the whole window ignores touches. Every path that shows the bar must
            // later call setLoading(false), as onShowLoadError does, or the screen stays
            // untouchable.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            progressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

}
