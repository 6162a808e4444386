/*
 * Hosts an ExoPlayer view whose player, errors and UI actions come from a view model that the
 * subclass creates, and adds IMA and Freewheel ads, an idle-timeout dialog and a play-next card on
 * top. The lifecycle callbacks set things up in order. onCreate reads the item and the queue from
 * the arguments, and onViewCreated binds the views. onActivityCreated creates the view model,
 * loads the item and starts observing, and attachPlayer prepares the media source once a player
 * arrives. A Handler runnable runs once a second and feeds the position to midroll checks, to the
 * timeout counter and to positionSubject; that subject and playNextStateSubject drive an Rx
 * pipeline that shows the card, runs its timer and plays the next queued tile. onPause saves the
 * resume position and clears the Rx subscriptions, and onResume restarts the play-next pipeline.
 */
package com.welmeren.common.presentation.player;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.ads.interactivemedia.v3.api.UiElement;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.ui.PlayerView;
import com.welmeren.common.R;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.models.freewheelconfig.FreewheelVodConfig;
import com.welmeren.common.data.models.api.models.freewheelconfig.FreewheelVodConfigAmazonProd;
import com.welmeren.common.data.models.api.models.freewheelconfig.FreewheelVodConfigProd;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.glide.GlideApp;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link PlayerFragment} that plays content using ExoPlayer
 */
public abstract class BaseExoPlayerFragment extends PlayerFragment implements AdServiceView.AdListener {
    /**
     * Created in onActivityCreated through the subclass's createViewModel, so it is null before
     * then; the observers, string lookups and countdown code rely on that order.
     */
    private BaseExoPlayerFragmentViewModel viewModel;
    /**
     * Built in attachPlayer only when ads are enabled and a VAST URL exists. It is released and
     * set back to null on pause and after play next, so the next attach builds a fresh loader for
     * the current player.
     */
    private ImaAdsLoader imaAdsLoader;
    /**
     * Compared by reference, not with equals, against viewModel.playbackItem.
     */
    private PlaybackItem freewheelAdsItem;
    private boolean adPlayed;

    protected ImageView endboardImage;

    private ImageView pauseButton;
    private ImageView playButton;
    private ImageView fastForwardButton;
    private ImageView repeatButton;
    private ImageView shuffleButton;
    private ImageView rewindButton;
    private ProgressBar progressBar;

    // Play next views
    protected ViewGroup playNextGroup;
    /**
     * Moved with translationY: shown cards slide upward, and a hidden card is reset to the
     * positive translation.
     */
    protected ViewGroup playNextContentGroup;
    protected ViewGroup playNextImageGroup;
    private TextView nextEpisodeText;
    private TextView playNextCancelText;
    private TextView titleText;
    private TextView descriptionText;
    private TextView headerText;
    protected ProgressBar playNextProgress;
    protected ImageView playNextImage;
    protected ImageView playNextCloseButton;

    /**
     * This fragment is its AdListener, so onPlayMainContent and the midroll callbacks come back
     * here.
     */
    private AdServiceView adServiceView;

    /**
     * Never reassigned in this class. The play-next and Freewheel checks read
     * viewModel.playbackItem instead, so they see whatever item the view model holds now.
     */
    protected PlaybackItem playbackItem;
    protected String analyticsOrigin;

    private FrameLayout overlayFrameLayout;
    protected PlayerView playerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires arguments that contain EXTRA_VOD. A missing EXTRA_PLAY_NEXT list leaves the
        // queue empty, which later keeps the play-next countdown from starting.
        playbackItem = getArguments().getParcelable("EXTRA_VOD");
        ArrayList<TileItemUiModel> pendingItems = getArguments().getParcelableArrayList("EXTRA_PLAY_NEXT");
        analyticsOrigin = getArguments().getString("analyticsOrigin");
        if (pendingItems != null) {
            this.playNextQueue.addAll(pendingItems);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exo_player, container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.progressBar);
        playerView = view.findViewById(R.id.exoPlayerView);
        // This overlay container is what collapseAdView shrinks when COLLAPSE_AD arrives.
        overlayFrameLayout = playerView.getOverlayFrameLayout();
        rewindButton = view.findViewById(R.id.exo_rew);
        shuffleButton = view.findViewById(R.id.exo_shuffle);
        repeatButton = view.findViewById(R.id.exo_repeat_toggle);
        playButton = view.findViewById(R.id.exo_play);
        pauseButton = view.findViewById(R.id.exo_pause);
        fastForwardButton = view.findViewById(R.id.exo_ffwd);
        playNextProgress = view.findViewById(R.id.play_next_progress);
        playNextImage = view.findViewById(R.id.play_next_image);
        playNextCancelText = view.findViewById(R.id.play_next_cancel);
        nextEpisodeText = view.findViewById(R.id.play_next_next_episode);
        titleText = view.findViewById(R.id.play_next_title);
        descriptionText = view.findViewById(R.id.play_next_description);
        headerText = view.findViewById(R.id.play_next_header);
        playNextGroup = view.findViewById(R.id.play_next_group);
        playNextContentGroup = view.findViewById(R.id.play_next_content_group);
        playNextImageGroup = view.findViewById(R.id.play_next_image_group);
        endboardImage = view.findViewById(R.id.playNextEndboardImage);
        playNextCloseButton = view.findViewById(R.id.playNextPlayerClose);
        adServiceView = view.findViewById(R.id.ad_service_view);
        adServiceView.setAdListener(this);
        // Artwork is only requested for AUDIO tiles.
        loadAudioArtwork(playbackItem.getThumbnailUrl(), playbackItem.getTileType());

        // In this class the controller is only switched back on by a cancel or by
        // applyPlayNextState hiding the card.
        playerView.setUseController(false);

        // Tapping the image skips the countdown by pushing PLAY_NEXT straight into the state
        // subject.
        playNextImageGroup.setOnClickListener(this::onPlayNextClicked);
        playNextCloseButton.setOnClickListener(this::onCloseClicked);
        playNextGroup.setOnClickListener(this::onPlayNextGroupClicked);
        playNextCancelText.setOnClickListener(this::onCancelClicked);
    }

    private void onPlayNextClicked(View v) {
        playNextStateSubject.onNext(PlayNextState.PLAY_NEXT);
    }

    private void onCloseClicked(View v) {
        getActivity().finish();
    }

    /**
     * On the ended card, clicks on the group are ignored, so only the image (play now) and the
     * close button respond.
     */
    private void onPlayNextGroupClicked(View v) {
        if (playNextStateSubject.getValue() == PlayNextState.ENDED) {
            return;
        }
        // CANCELLED passes through combinePlayNextState unchanged, the switchMap drops any running
        // timer, and applyPlayNextState hides the card.
        playNextStateSubject.onNext(PlayNextState.CANCELLED);
        playerView.setUseController(true);
    }

    private void onCancelClicked(View v) {
        if (playNextStateSubject.getValue() == PlayNextState.ENDED) {
            return;
        }
        playNextStateSubject.onNext(PlayNextState.CANCELLED);
        playerView.setUseController(true);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model must exist before the string lookups, the observers and resetCountdown
        // below, all of which go through it.
        viewModel = createViewModel();
        viewModel.loadPlaybackItem(playbackItem);
        headerText.setText(viewModel.playerResourceProvider.getLocalizedString(R.string.play_next));
        playNextCancelText.setText(viewModel.playerResourceProvider.getLocalizedString(R.string.play_next_cancel));
        nextEpisodeText.setText(viewModel.playerResourceProvider.getLocalizedString(R.string.play_next));

        if (viewModel.isTvDevice()) {
            playNextCloseButton.setVisibility(View.GONE);
            playNextCancelText.setBackgroundResource(R.drawable.play_next_cancel_background);
        } else {
            playNextCloseButton.setVisibility(View.VISIBLE);
            playNextCancelText.setBackground(null);
        }

        observeViewActions();
        observePlayer();
        observeErrors();
        resetCountdown();

        // The pipeline starts only when the account enables play next with a positive countdown,
        // the item has a sequence and the queue holds at least one tile. For example, a countdown
        // of 0 or an empty EXTRA_PLAY_NEXT list leaves the card off for the whole session.
        if (viewModel.accountDataSource.getPlayNext().getPlayNextEnabled()
                && viewModel.accountDataSource.getPlayNext().getPlayNextCountdown() > 0
                && playbackItem.getSequence() != null
                && playNextQueue.size() > 0) {
            startPlayNextCountdown();
        }
    }

    @Override
    protected void initializePlayer() {
        // Observe for timeout
        subscribeTimeout();

        // The timeout is subscribed before this check. Playback starts only with an activity
        // present and Utils.canStartPlayback allowing it, and the player itself arrives later
        // through getPlayerLiveData and attachPlayer.
        if (getActivity() == null || !Utils.canStartPlayback(getActivity())) {
            return;
        } else {
            viewModel.startPlayback(this.analyticsOrigin);
        }
    }

    @Override
    public void onPause() {
        if (playerView != null && playerView.getPlayer() != null) {
            // For items that are not live types, attachPlayer seeks to this saved position on the
            // next attach.
            viewModel.setResumePosition(playerView.getPlayer().getCurrentPosition());
        }
        adServiceView.pauseAds();
        // Clearing disposes both the timeout subscription and the play-next subscription. onResume
        // restarts play next by checking playNextDisposable.isDisposed(), and initializePlayer
        // resubscribes the timeout.
        this.disposables.clear();
        if (this.imaAdsLoader != null) {
            this.imaAdsLoader.release();
            this.imaAdsLoader = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adServiceView.resumeAds();
        // A null disposable means the start conditions in onActivityCreated failed, so nothing is
        // restarted.
        if (playNextDisposable != null && playNextDisposable.isDisposed()) {
            startPlayNextCountdown();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.imaAdsLoader != null) {
            this.imaAdsLoader.release();
        }
    }

    /**
     * Observes player live data. This is required to update the player view.
     */
    private void observePlayer() {
        viewModel.getPlayerLiveData().observe(getViewLifecycleOwner(), this::attachPlayer);
    }

    /**
     * Receives each value the view model publishes. A null player only detaches the view and skips
     * everything below.
     */
    private void attachPlayer(Player player) {
        playerView.setPlayer(player);
        playerView.setControllerAutoShow(false);
        if (player != null) {

            // Skipped while a loader exists, when ads are disabled or when the VAST URL is empty;
            // in the last two cases a null loader goes to prepareAdsMediaSource below.
            if (this.imaAdsLoader == null && viewModel.isAdsEnabled() && !TextUtils.isEmpty(viewModel.vastUrl)) {

                Set<UiElement> enabledUiElements;

                // When the resource flag is true the ad UI set is empty; otherwise IMA shows the
                // countdown and the attribution.
                final boolean hideImaAdsCountdown = getResources().getBoolean(R.bool.hide_ima_ads_countdown);
                if (hideImaAdsCountdown) {
                    enabledUiElements = new HashSet<>();
                } else {
                    final UiElement[] ui = new UiElement[]{UiElement.COUNTDOWN, UiElement.AD_ATTRIBUTION};
                    enabledUiElements = new HashSet<>(Arrays.asList(ui));
                }

                this.imaAdsLoader = new ImaAdsLoader.Builder(getContext())
                        .setAdUiElements(enabledUiElements)
                        .buildForAdTag(Uri.parse(viewModel.vastUrl));
                this.imaAdsLoader.getAdsLoader()
                        .getSettings()
                        .setAutoPlayAdBreaks(true);

                this.imaAdsLoader.setPlayer(player);
            }

            // Runs for every non-null player, with or without an IMA loader.
            this.viewModel.exoPlayerManager.prepareAdsMediaSource("", Uri.parse(viewModel.getPlaybackUrl()), this.imaAdsLoader, playerView);

            // Live, programme and live-event tiles start at the window's default position; all
            // other types resume from the saved position.
            if (this.playbackItem.getTileType() == TileType.LIVE ||
                    this.playbackItem.getTileType() == TileType.PROGRAMME ||
                    this.playbackItem.getTileType() == TileType.LIVE_EVENT) {
                player.seekToDefaultPosition();
            } else {
                player.seekTo(viewModel.getResumePosition());
            }

            player.setPlayWhenReady(shouldStartPaused() ? false : true);

            // Each attach refills the timeout budget and starts the once-a-second position
            // updater.
            resetCountdown();
            handler.post(positionUpdater);
        }
    }

    private void subscribeTimeout() {
        // distinctUntilChanged and the true filter show the dialog once each time the counter runs
        // out. tickCountdown keeps emitting true while the counter is zero, so only a false
        // emission after a reset re-arms the dialog.
        disposables.add(timeoutSubject
                .distinctUntilChanged()
                .filter(BaseExoPlayerFragment::isTrue)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showTimeoutDialog)
        );
    }

    private static boolean isTrue(final Boolean value) throws Exception {
        return value;
    }

    private void showTimeoutDialog(Boolean aBoolean) throws Exception {
        // Pause player
        if (playbackItem != null && playbackItem.getTileType() != TileType.LIVE
                && playbackItem.getTileType() != TileType.LIVE_EVENT
                && playbackItem.getTileType() != TileType.PROGRAMME) {
            playerView.getPlayer().setPlayWhenReady(false);
        }
        TimeoutDialog dialog =
                new TimeoutDialog(getContext(), viewModel.playerResourceProvider, playbackItem, new TimeoutDialog.TimeoutCallback() {
                    @Override
                    public void onTimeout() {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onDismissed() {
                        resetCountdown();
                        playerView.getPlayer().setPlayWhenReady(true);
                    }
                });
        dialog.show();
    }

    public void resetCountdown() {
        // Sets the idle budget in seconds, which drops by one on each positionUpdater run (every
        // 1000 ms) while playWhenReady is true. For example, a value of 3600 allows an hour of
        // playing before the dialog.
        countdownCounter
                .set(viewModel.getAccountDataSource().getPlayerTimeouts().getAndroidMobile());
    }

    private void observeErrors() {
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::showErrorDialog);
    }

    private void showErrorDialog(final Throwable throwable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        // Not cancelable, so OK is the only way out, and it goes through onBackPressed rather than
        // finish.
        builder
                .setMessage(viewModel.getResourceProvider().getLocalizedString(R.string.player_error_text))
                .setCancelable(false)
                .setPositiveButton(viewModel.getResourceProvider().getLocalizedString(R.string.dialog_ok_text),
                        this::onErrorDialogOk);
        builder.create().show();
    }

    private void onErrorDialogOk(DialogInterface dialog, int id) {
        getActivity().onBackPressed();
    }

    protected abstract boolean shouldStartPaused();

    protected abstract void setControlsVisibility();

    protected abstract void setChromecastVisibility();

    private void observeViewActions() {
            viewModel.getViewActions().observe(getViewLifecycleOwner(), this::handleViewAction);
            viewModel.getTrackIndexes().observe(getViewLifecycleOwner(), this::applyVideoSize);
            viewModel.getErrorMessage().observe(getViewLifecycleOwner(), this::showToastAndFinish);
    }

    private void handleViewAction(BaseExoPlayerFragmentViewModel.ViewAction action) {
        switch (action) {
            case PROGRESS_BAR_VISIBLE:
                progressBar.setVisibility(View.VISIBLE);
                break;
            case PROGRESS_BAR_GONE:
                progressBar.setVisibility(View.GONE);
                break;
            case SET_CONTROLS_VISIBILITY:
                setControlsVisibility();
                break;
            case FINISH:
                // In play-next mode (card showing or tiles queued), the end of content pushes
                // ENDED when the current item has a sequence and the pipeline was started. ENDED
                // shows the endboard and runs the timer, so the next tile still plays when the
                // timer runs out. Otherwise the activity finishes.
                if (playNextGroup.getVisibility() == View.VISIBLE || playNextQueue.size() > 0) {
                    // We are in play next mode, cancel.
                    if (viewModel.playbackItem.getSequence() != null && playNextDisposable != null) {
                        playNextStateSubject.onNext(PlayNextState.ENDED);
                    } else {
                        getActivity().finish();
                    }
                } else {
                    // No play next item so exit.
                    getActivity().finish();
                }
                break;
            case IMA_AD_PLAYED:
                // Content pauses while IMA reports an ad playing, and IMA_AD_ENDED resumes it.
                this.adPlayed = true;
                playerView.getPlayer().setPlayWhenReady(false);
                playerView.getPlayer().getPlaybackState();
                break;
            case IMA_AD_ENDED:
                playerView.getPlayer().setPlayWhenReady(true);
                playerView.getPlayer().getPlaybackState();
                break;
            case FINISH_WITH_TOAST:
                Toast.makeText(getActivity(), viewModel.getResourceProvider().getLocalizedString(R.string.unknown_error), Toast.LENGTH_LONG)
                        .show();
                getActivity().finish();
                break;
            case COLLAPSE_AD:
                // Posted to the main looper so the collapse animation starts on the UI thread.
                new Handler(Looper.getMainLooper()).post(this::collapseAdView);
                break;
            case SET_CHROMECAST_VISIBILITY:
                setChromecastVisibility();
                break;
            case PLAY_FW_ADS:
                FreewheelVodConfig freewheelVodConfig = this.createFreewheelConfig();
                // The item is noted before the request, so a repeated PLAY_FW_ADS for the same item
                // is ignored, while an item loaded later (channel changer, play next) gets its own.
                // With no config (LIVE tiles), the stream is reloaded straight away.
                if (this.freewheelAdsItem != viewModel.playbackItem) {
                    this.freewheelAdsItem = viewModel.playbackItem;
                    if (freewheelVodConfig != null) {
                        adServiceView.requestAds("Acme-" + viewModel.playbackItem.getShowName(), (int) viewModel.playbackItem.getDurationSeconds(), this.createFreewheelConfig());
                    } else {
                        viewModel.reloadStream();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void collapseAdView() {
        collapseView(this.overlayFrameLayout);
    }

    private void applyVideoSize(Pair<Integer, Integer> input) {
        // The pair carries width first and height second from the view model's track indexes to
        // the subclass hook.
        this.onPlayerSizeChanged(input.first, input.second);
    }

    protected abstract void onPlayerSizeChanged(int width, int height);

    protected abstract BaseExoPlayerFragmentViewModel createViewModel();

    private void showToastAndFinish(String message) {
        Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
        getActivity().finish();
    }

    /**
     * Release the player and stop position updates.
     */
    @Override
    protected void releasePlayer() {
        viewModel.releasePlayer();
        // Stops the per-second updater, which reads playerView.getPlayer() on every run.
        handler.removeCallbacks(positionUpdater);
    }

    /**
     * Load audio artwork for background image if tile type is audio.
     *
     * @param url      the artwork url
     * @param tileType the tile type
     */
    private void loadAudioArtwork(final String url, final TileType tileType) {
        if (tileType == TileType.AUDIO) {
            // The loaded bitmap becomes the PlayerView's default artwork.
            GlideApp.with(this)
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(final Bitmap resource, final Transition<? super Bitmap> transition) {
                            playerView
                                    .setDefaultArtwork(new BitmapDrawable(getResources(), resource));
                        }
                    });
        }
    }

    private static void collapseView(final View view) {
        // Shrinks the layout height linearly from the measured height toward zero. For example,
        // 300 px at density 3 gives a 100 ms animation, and the height is 150 px at
        // interpolatedTime 0.5.
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame hides the view instead of setting its height to zero.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        animation.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }

    @Override
    public void onPlayMainContent() {
        // PLAY_FW_ADS also calls reloadStream directly when there is no Freewheel config.
        viewModel.reloadStream();
    }

    @Override
    public void onMidrollStart() {
        // A midroll hides and pauses the player and marks Freewheel ads active in the view model;
        // onMidrollComplete reverses all three.
        playerView.setVisibility(View.INVISIBLE);
        playerView.getPlayer().setPlayWhenReady(false);
        this.viewModel.setFwAdsEnabled(true);
    }

    @Override
    public void onMidrollComplete() {
        playerView.getPlayer().setPlayWhenReady(true);
        this.viewModel.setFwAdsEnabled(false);
        playerView.setVisibility(View.VISIBLE);
    }

    private FreewheelVodConfig createFreewheelConfig() {
        // Build flavor of this variant
        switch ("google") {
            case "amazon":
                return this.playbackItem.getTileType() != TileType.LIVE ? new FreewheelVodConfigAmazonProd() : null;
            case "google":
                return this.playbackItem.getTileType() != TileType.LIVE ? new FreewheelVodConfigProd() : null;
            default:
                return null;
        }
    }


    //## Playback Countdown ##//
    // *** Stream stopped countdown (in seconds) ***

    private static final long TOTAL_PLAYNEXT_RUNTIME_MILLIS = 100L;

    /**
     * Observable to trigger the timeout.
     */
    private PublishSubject<Boolean> timeoutSubject = PublishSubject.create();

    /**
     * Seconds of playing left before the timeout dialog. It starts at three hours and is
     * overwritten by resetCountdown in onActivityCreated and on every attach.
     */
    protected volatile AtomicInteger countdownCounter = new AtomicInteger((int) TimeUnit.HOURS
            .toSeconds(3));

    /**
     * Holds the timeout and play-next subscriptions and is cleared in onPause.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Kept on its own so onResume can tell that play next had been started and now needs
     * restarting.
     */
    private Disposable playNextDisposable;

    // *** Play Next ***

    protected enum PlayNextState {
        /**
         * UNSET comes before the threshold, SHOW_TIMER is the card with its timer running,
         * CANCELLED means the card was dismissed or the next tile has already started, PLAY_NEXT
         * means the timer finished or the image was tapped, and ENDED means the content finished
         * and the endboard shows.
         */
        UNSET, PLAY_NEXT, CANCELLED, SHOW_TIMER, ENDED;
    }

    /**
     * A BehaviorSubject, so the click handlers can read the current value with getValue and a new
     * pipeline starts from the latest state.
     */
    protected BehaviorSubject<PlayNextState> playNextStateSubject = BehaviorSubject.createDefault(PlayNextState.UNSET);

    private BehaviorSubject<Long> positionSubject = BehaviorSubject.create();

    /**
     * Built without a looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler();
    Runnable positionUpdater = new Runnable() {
        @Override
        public void run() {
            long seconds = TimeUnit.MILLISECONDS.toSeconds(playerView.getPlayer().getCurrentPosition());
            adServiceView.playMidrollAt(seconds);
            tickCountdown();
            positionSubject.onNext(seconds);
            // Reschedules itself every 1000 ms until releasePlayer removes it. The position is
            // truncated to whole seconds, so 12999 ms becomes 12.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Queue of items for playback.
     */
    ArrayDeque<TileItemUiModel> playNextQueue = new ArrayDeque<>();

    /**
     * Decrement the counter while the video is playing and signal the timeout once it has run out.
     */
    private void tickCountdown() {
        // Paused playback uses no time and emits nothing. Once the counter is zero, true is
        // emitted on every tick, whether paused or not.
        if (countdownCounter.intValue() > 0 && playerView.getPlayer().getPlayWhenReady()) {
            countdownCounter.getAndDecrement();
            timeoutSubject.onNext(false);
        } else if (countdownCounter.intValue() <= 0) {
            timeoutSubject.onNext(true);
        }
    }

    private void startPlayNextCountdown() {
        // Play next data
        final float translationValue = getResources().getDimensionPixelSize(R.dimen.translation_large);

        // The position becomes a threshold flag, and combineLatest merges it with the state
        // subject into one state. switchMap turns SHOW_TIMER and ENDED into a timer that ends in
        // PLAY_NEXT and passes other states through; when the state changes it drops the old
        // timer, so a cancel in mid-countdown stops it. Results are applied on the main thread.
        playNextDisposable =
                Observable.combineLatest(
                        positionSubject
                                .distinctUntilChanged()
                                .map(this::checkCountdownThreshold)
                                .distinctUntilChanged(),
                        playNextStateSubject
                                .distinctUntilChanged(),
                        BaseExoPlayerFragment::combinePlayNextState
                )
                        .distinctUntilChanged()
                        .switchMap(state -> createPlayNextTimer(translationValue, state))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(state -> applyPlayNextState(translationValue, state));
        disposables.add(playNextDisposable);
    }

    /**
     * @throws Exception thrown checking position
     */
    private Boolean checkCountdownThreshold(final Long position) throws Exception {
        // An item played next with no sequence, or with nothing queued behind it, never reaches
        // the threshold and pushes nothing, as onViewCreated would not start the countdown for
        // it. Below the threshold, for example after seeking back, the state is pushed back to
        // UNSET so the card can show again.
        final Integer sequence = viewModel.playbackItem.getSequence();
        // The sequence is compared with the position in whole seconds. For example, a sequence of
        // 1200 crosses the threshold at 20:00, and the flag stays true until a seek back below
        // that point.
        if (sequence == null || playNextQueue.size() == 0) {
            return false;
        } else if (position >= sequence) {
            // Play next about to start, show play next card.
            return true;
        } else {
            playNextStateSubject.onNext(PlayNextState.UNSET);
            return false;
        }
    }

    /**
     * Combines the position check with the current state; once the position is reached the state
     * is updated to show the timer.
     */
    private static PlayNextState combinePlayNextState(Boolean show,
                                                     PlayNextState state) throws Exception {
        // Cancel and play-next choices, and any state below the threshold, pass through unchanged.
        // ENDED stays ENDED, and UNSET or SHOW_TIMER past the threshold become SHOW_TIMER. For
        // example, (true, UNSET) gives SHOW_TIMER, while (true, CANCELLED) stays CANCELLED, so a
        // dismissed card does not come back.
        if (state == PlayNextState.CANCELLED || state == PlayNextState.PLAY_NEXT || !show) {
            return state;
        } else if (state == PlayNextState.ENDED) {
            return PlayNextState.ENDED;
        } else {
            return PlayNextState.SHOW_TIMER;
        }
    }

    private ObservableSource<PlayNextState> createPlayNextTimer(final float translationValue,
                                                 final PlayNextState state) throws Exception {
        // The card is shown here, as a side effect inside switchMap, before its timer starts.
        if (state == PlayNextState.SHOW_TIMER) {
            showPlayNextCard(translationValue);
        } else if (state == PlayNextState.ENDED) {
            showEndedCard(translationValue);
        }

        if (state != PlayNextState.SHOW_TIMER && state != PlayNextState.ENDED) {
            // Do nothing.
            return Observable.just(state);
        } else {
            // Emits ticks 1 to 100, the first at once, with a period of countdown millis divided
            // by 100 in integer division (a 1 s countdown gives 10 ms). Every tick moves the
            // secondary progress, and skip lets only the last tick through, mapped to PLAY_NEXT.
            return
                    Observable.intervalRange(1L, TOTAL_PLAYNEXT_RUNTIME_MILLIS, 0, TimeUnit.SECONDS
                                    .toMillis(viewModel
                                                    .accountDataSource
                                                    .getPlayNext()
                                                    .getPlayNextCountdown()) /
                                    TOTAL_PLAYNEXT_RUNTIME_MILLIS,
                            TimeUnit.MILLISECONDS)
                            .doOnNext(tick -> updateSecondaryProgress(tick))
                            .skip(TOTAL_PLAYNEXT_RUNTIME_MILLIS - 1)
                            .map(tick -> toPlayNextState(tick));
        }
    }

    private void updateSecondaryProgress(Long tick) throws Exception {
        playNextProgress.setSecondaryProgress(tick.intValue());
    }

    /**
     * Map the last tick to the play next state.
     *
     * @throws Exception exception mapping state.
     */
    private static PlayNextState toPlayNextState(final Long tick) throws Exception {
        // The tick value is ignored: only the last tick reaches this point, so arriving here means
        // the timer ran out.
        return PlayNextState.PLAY_NEXT;
    }

    private void applyPlayNextState(
            final float translationValue, PlayNextState state) throws Exception {
        // PLAY_NEXT hands the head of the queue to the view model, then pushes CANCELLED so the
        // pipeline settles and the card hides. The IMA loader is dropped so attachPlayer builds
        // one for the new item. UNSET and CANCELLED, the only other states that get here, hide the
        // card and restore the controller.
        if (state == PlayNextState.PLAY_NEXT) {
            playerView.setUseController(false);
            viewModel.playTile(this.playNextQueue.pop());
            playNextStateSubject.onNext(PlayNextState.CANCELLED);
            if (this.imaAdsLoader != null) {
                this.imaAdsLoader.release();
                this.imaAdsLoader = null;
            }
        } else {
            playerView.setUseController(true);
            playNextGroup.setVisibility(View.GONE);
            playNextContentGroup.setTranslationY(translationValue);
            playNextContentGroup.setVisibility(View.GONE);
        }
    }

    private void showPlayNextCard(float translationValue) {
        // The card starts at the positive translation and slides to the negative one over 1 s. It
        // describes peekFirst(), the same tile that applyPlayNextState later pops.
        playNextGroup.setVisibility(View.VISIBLE);
        playNextContentGroup.setVisibility(View.VISIBLE);
        playNextContentGroup.setTranslationY(translationValue);
        playNextContentGroup.animate().translationY(-translationValue).setDuration(1000);
        playNextCancelText.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        descriptionText.setVisibility(View.VISIBLE);
        headerText.setVisibility(View.VISIBLE);
        playNextImageGroup.requestFocus();

        this.endboardImage.setVisibility(View.INVISIBLE);
        this.nextEpisodeText.setVisibility(View.GONE);

        TileItemUiModel nextItem = playNextQueue.peekFirst();
        titleText.setText(nextItem.getTitle());
        final String episode =
                viewModel.playerResourceProvider.getFormattedString(R.string.play_next_episode_format,
                        nextItem.getSeasonNumber(), nextItem.getEpisodeNumber(), nextItem.getSubtitle());
        descriptionText.setText(episode);
        playerView.setUseController(false);

        // Set image from specified item.
        Glide.with(playNextImage)
                .load(nextItem.getThumbnailUrl())
                .transform(new RoundedCorners((int) getResources().getDimension(R.dimen.round_corner_tags)))
                .into(playNextImage);

        // Loads the current item's content URL. The transform reconfigures the decoded bitmap in
        // place to the endboard view's current width and height.
        Glide.with(endboardImage)
                .load(playbackItem.getContentUrl())
                .transform(new BitmapTransformation() {
                    @Override
                    public void updateDiskCacheKey(final MessageDigest digest) {

                    }

                    @Override
                    protected Bitmap transform(final BitmapPool pool, final Bitmap toTransform,
                                           final int outWidth,
                                           final int outHeight) {
                        toTransform.reconfigure(endboardImage.getWidth(), endboardImage.getHeight(), toTransform.getConfig());
                        return toTransform;
                    }
                }).into(endboardImage);
    }

    private void showEndedCard(float translationValue) {
        // Unlike showPlayNextCard, this does not reset the translation first. Cancel becomes
        // INVISIBLE, so it keeps its layout space, while the title, description and header
        // collapse.
        playNextGroup.setVisibility(View.VISIBLE);
        playNextContentGroup.setVisibility(View.VISIBLE);
        playNextContentGroup.animate().translationY(-translationValue).setDuration(1000);
        playNextImageGroup.requestFocus();
        playNextCancelText.setVisibility(View.INVISIBLE);
        titleText.setVisibility(View.GONE);
        descriptionText.setVisibility(View.GONE);
        headerText.setVisibility(View.GONE);
        playerView.setUseController(false);
        this.endboardImage.setVisibility(View.VISIBLE);
        this.nextEpisodeText.setVisibility(View.VISIBLE);
    }

}
