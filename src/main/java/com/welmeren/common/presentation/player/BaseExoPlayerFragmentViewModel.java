/*
 * Runs one ExoPlayer playback session for a playback item. It chooses between a downloaded file
 * and a network stream, and resolves the stream address: plain, Widevine DRM, tokenized, or routed
 * through a DnaClient. It then prepares the player with Youbora analytics, event listeners, EPG
 * polling and heartbeat reporting, and reports results to the view through LiveData. The expected
 * order is loadPlaybackItem, then startPlayback, with releasePlayer before switching content, as
 * playTile and playSection do. Work tied to one playback is held in playbackDisposables so
 * releasePlayer and onCleared can cancel it, while stream and show requests go through the
 * inherited addDisposable.
 */
package com.welmeren.common.presentation.player;

import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.npaw.youbora.lib6.exoplayer2.Exoplayer2Adapter;
import com.npaw.youbora.lib6.plugin.Options;
import com.npaw.youbora.lib6.plugin.Plugin;
import com.welmeren.common.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.StreamResponse;
import com.welmeren.common.data.models.api.StreamsResponse;
import com.welmeren.common.data.models.api.ThumbnailPreviews;
import com.welmeren.common.data.models.api.models.HeartBeatSettings;
import com.welmeren.common.data.models.api.models.streaming.Drm;
import com.welmeren.common.data.models.api.models.streaming.Tokenization;
import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.common.data.repositories.AdsRepository;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.data.repositories.HeartBeatRepository;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.models.HomeUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.model.ChannelChangerItem;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.presentation.player.dravoza.ExoPlayerInteractor;
import com.welmeren.common.presentation.player.dravoza.ExoPlayerQosModule;
import com.welmeren.common.presentation.player.dravoza.ExoDravozaBandwidthListener;
import com.welmeren.common.utils.ErrorMessageInResponseException;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.ssplayer.managers.exoplayer.ExoPlayerManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.dravoza.dna.core.Configure;
import io.dravoza.dna.core.DnaClient;
import io.dravoza.dna.core.InteractorBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * Abstract so that subclasses can override isTvDevice, which picks the device property sent to the
 * DnaClient.
 */
public abstract class BaseExoPlayerFragmentViewModel extends BaseViewModel {

    private static final String TAG = BaseExoPlayerFragmentViewModel.class.getSimpleName();
    YouboraRepository youboraRepository;
    StreamRepository streamRepository;
    StartUpRepository playerStartUpRepository;
    AdsRepository adsRepository;
    DownloadsRepository downloadsRepository;
    public ExoPlayerManager exoPlayerManager;
    /**
     * Holds the heartbeat, EPG polling and thumbnail downloads. clear() disposes them but leaves
     * the container usable, so the next playback in the same view model can add to it again.
     */
    private CompositeDisposable playbackDisposables = new CompositeDisposable();
    /**
     * Kept separately so that a restart of polling can remove the earlier subscription from
     * playbackDisposables; remove also disposes it.
     */
    private Disposable epgDisposable;
    /**
     * -1 means no DASH manifest has been seen yet, 0 means static and 1 means dynamic.
     * loadPlaybackItem resets it to -1 so a new item starts without history.
     */
    private int dashManifestState = -1;
    private MutableLiveData<Player> playerLiveData = new MutableLiveData<>();
    private MutableLiveData<ViewAction> viewActions = new MutableLiveData<>();
    /**
     * Pair of (audio renderer index, text renderer index), where -1 means the view should offer no
     * selector for that type.
     */
    private MutableLiveData<Pair<Integer, Integer>> trackIndexes = new MutableLiveData<>();
    private SingleLiveData<String> errorMessage = new SingleLiveData<>();
    /**
     * Slug of the item, or its id when the slug is empty; it keys the stream request, the
     * heartbeat session and the DnaClient.
     */
    private String contentId = "";
    /**
     * Address handed to Youbora. It holds the local file path or the manifest URL returned by
     * resolveDravozaUrl, while sourceUrl keeps the stream address as the API returned it.
     */
    private String playbackUrl;
    private String sourceUrl;
    private String licenseUrl;
    AudioManager audioManager;
    SystemServiceProvider systemServiceProvider;
    public PlaybackItem playbackItem;
    private String sourceLabel;
    /**
     * While true, shouldShowAds answers false. loadPlaybackItem sets it to false and nothing here
     * sets it to true.
     */
    private boolean pendingFirstLoad;
    private boolean fwAdsEnabled;
    private boolean adsEnabled;
    public String vastUrl;
    /**
     * Taken from the item's progress in milliseconds. playTile and playSection set it back to 0
     * after loading a new item.
     */
    private long resumePosition;
    FeatureFlagDataSource playerFeatureFlagDataSource;
    AnalyticsManager playerAnalyticsManager;
    ResourceProvider playerResourceProvider;
    private Options youboraOptions;
    private Exoplayer2Adapter playerAdapter;
    private boolean textTracksEnabled = true;
    private String youboraUser = "";
    private DnaClient dnaClient;
    HeartBeatRepository heartBeatRepository;
    SectionsRepository sectionsRepository;
    ShowRepository showRepository;
    /**
     * Filled by onEpgLoaded each time an EPG poll succeeds.
     */
    public MutableLiveData<List<ChannelChangerItem>> channelChangerItems = new MutableLiveData<>();

    /**
     * One-shot commands for the view. FINISH is posted when playback ends and when a DASH manifest
     * turns from dynamic to static.
     */
    public enum ViewAction {
        PROGRESS_BAR_VISIBLE,
        PROGRESS_BAR_GONE,
        SET_CONTROLS_VISIBILITY,
        SET_CHROMECAST_VISIBILITY, // show chromecast button in controls
        FINISH,
        FINISH_WITH_TOAST,
        COLLAPSE_AD,
        IMA_AD_PLAYED,
        IMA_AD_ENDED,
        PLAY_FW_ADS,
    }

    /**
     * Resets the state for each item and must run before startPlayback, which reads playbackItem.
     * For example, an empty slug with id "42" makes contentId "42".
     */
    void loadPlaybackItem(PlaybackItem playbackItem) {
        this.playbackItem = playbackItem;
        this.contentId = TextUtils.isEmpty(playbackItem.getSlug()) ? playbackItem.getId() : playbackItem.getSlug();

        // Freewheel-style ads are enabled only when isResumeAllowed is true, that is, when the
        // device is online and the start-up repository reports a first launch.
        this.fwAdsEnabled = isResumeAllowed();
        this.pendingFirstLoad = false;
        this.dashManifestState = -1;
        textTracksEnabled = playerFeatureFlagDataSource.supportsVideoSubtitles();
        Timber.d("Setting resume position to %d for resume percentage %s",
                playbackItem.getProgressMillis(), playbackItem.getProgress());
        this.resumePosition = playbackItem.getProgressMillis();
    }

    /**
     * Returns false whenever the device is offline, whatever isFirstLaunch would say.
     */
    private boolean isResumeAllowed() {
        if (Utils.isNetworkConnected(systemServiceProvider.getConnectivityManager())) {
            return playerStartUpRepository.isFirstLaunch();
        }

        return false;
    }

    void startPlayback(String sourceLabel) {
        this.sourceLabel = sourceLabel;
        // Requests transient audio focus on the music stream with no listener; preparePlayer later
        // also lets the player handle focus itself.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // On the ads path nothing plays here: the view receives PLAY_FW_ADS, and reloadStream is
        // the route that loads the stream afterwards.
        if (fwAdsEnabled && playerFeatureFlagDataSource.showFreewheelAds()) {
            playFwAds();
        } else {

            // A failing download check does not stop playback; onDownloadCheckError falls back to
            // streaming.
            downloadsRepository.isDownloaded(playbackItem.getId())
                    .subscribe(downloaded -> handleDownloadState(downloaded), error -> onDownloadCheckError(error));
        }
    }

    private void handleDownloadState(Boolean downloaded) throws Exception {
        if (downloaded) {
            // The download data is delivered on the main thread because playLocalFile ends in
            // preparePlayer, which uses LiveData.setValue.
            downloadsRepository.getDownloadData(playbackItem.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> this.playDownload(data));
        } else {
            loadStream();
        }
    }

    private void playDownload(DownloadData data) throws Exception {
        playLocalFile(data.getUriString(), playbackItem.getId());
    }

    private void onDownloadCheckError(Throwable error) throws Exception {
        loadStream();
    }

    /**
     * The analytics event is sent before the request, so it is recorded even when the stream fails
     * to load.
     */
    private void loadStream() {
        String type = getStreamType();
        playerAnalyticsManager.trackMediaPlayed(playbackItem, type, sourceLabel);

        addDisposable(streamRepository.loadStream(type, contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onStreamLoaded(response), e -> onStreamLoadError(e)));
    }

    /**
     * An exception thrown inside an RxJava onNext consumer is passed to that subscription's error
     * consumer. A non-empty error field therefore reaches handleError as
     * ErrorMessageInResponseException, and its message is shown to the user.
     */
    private void onStreamLoaded(StreamResponse response) throws Exception {
        if (!response.getError().isEmpty()) {
            throw new ErrorMessageInResponseException(response.getError());
        }

        // Runs before the stream branches, so the old cached previews are deleted even when the
        // new response has none.
        cacheThumbnails(response.getThumbnailPreviews());
        // vastUrl changes only when ads are enabled and the response carries ads; otherwise it
        // keeps whatever value it had before.
        adsEnabled = playerFeatureFlagDataSource.showGoogleAds();
        if (adsEnabled && response.getAds() != null) {
            vastUrl = response.getAds().getVast();
        }

        // Without tokenization the stream is played directly. With tokenization a second request
        // is needed to obtain the adaptive stream.
        Tokenization tokenization = response.getTokenization();
        if (tokenization == null) {
            String stream = response.getStream();
            String drmUrl = null;
            // An empty plain stream means the address sits under Widevine. If there is no Widevine
            // license URL, stream stays empty and is passed on as it is.
            if (stream.isEmpty()) {
                Drm drm = response.getDrm();
                if (drm != null && drm.getWidevine() != null) {
                    drmUrl = drm.getWidevine().getLicenseAcquisitionUrl();
                }

                if (drmUrl != null) {
                    licenseUrl = drmUrl;
                    stream = response.getDrm().getWidevine().getStream();
                }
            }

            // drmUrl stays null for a clear stream, so the player is prepared without a license.
            playStream(response.getContentId(), response.getHeartBeatSettings(), stream, drmUrl);
        } else {
            loadTokenizedStream(response.getContentId(), response.getHeartBeatSettings(), tokenization);
        }
    }

    private void onStreamLoadError(Throwable e) throws Exception {
        handleError(e);
    }

    /**
     * Installs a process-wide CookieManager that accepts every cookie before the tokenized
     * request. This affects all later HttpURLConnection traffic in the process, not only this
     * request.
     */
    private void loadTokenizedStream(String contentId, HeartBeatSettings heartBeatSettings, Tokenization tokenization) {
        String tokenizationUrl = tokenization.getUrl();
        String uvid = tokenization.getUvid();
        CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));

        addDisposable(streamRepository.loadTokenizedStreams(tokenizationUrl, uvid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onStreamsLoaded(contentId, heartBeatSettings, response), this::handleError));
    }

    private void onStreamsLoaded(String contentId, HeartBeatSettings heartBeatSettings, StreamsResponse response) throws Exception {
        // Tokenized streams always play the adaptive variant and never use a DRM license.
        playStream(contentId, heartBeatSettings, response.getStreams().getAdaptive(), null);
    }

    /**
     * LIVE and PROGRAMME map to "live", LIVE_EVENT to "event", REPLAY to "replay", and every other
     * type to "show". getAnalyticsType differs from this: it reports LIVE_EVENT as "live".
     */
    private String getStreamType() {
        switch (playbackItem.getTileType()) {
            case LIVE:
            case PROGRAMME: return "live";
            case LIVE_EVENT: return "event";
            case REPLAY: return "replay";
            default: return "show";
        }
    }

    /**
     * A local file gets no license, no bandwidth listener and no DnaClient. Seeks snap to the
     * closest sync frame, and the heartbeat settings passed are disabled, so startHeartBeat
     * returns at once.
     */
    private void playLocalFile(String localFilePath, String contentId) {
        playbackUrl = localFilePath;
        SimpleExoPlayer exoPlayer = exoPlayerManager.preparePlayer(contentId, Uri.parse(localFilePath), null, null);
        exoPlayer.setSeekParameters(SeekParameters.CLOSEST_SYNC);
        preparePlayer(exoPlayer, true, new HeartBeatSettings(false, 0, ""));
    }

    private void playStream(String contentId, HeartBeatSettings heartBeatSettings, String stream, String licenseUrl) {
        playbackUrl = stream;
        sourceUrl = stream;

        // On devices whose maximum resolution is below qhdSize, forced highest and lowest bitrate
        // are turned off and video is capped at the app's maximum bitrate.
        if (!SSApplication.isResolutionAtLeast(SSApplication.getMaxResolution(), SSApplication.qhdSize)) {
            exoPlayerManager.getTrackSelector().setParameters(
                    exoPlayerManager.getTrackSelector().buildUponParameters().setForceHighestSupportedBitrate(false).setForceLowestBitrate(false).setMaxVideoBitrate(SSApplication.getMaxBitrate()));
        }

        ExoDravozaBandwidthListener bandwidthListener = null;
        // The same dravoza_key check gates resolveDravozaUrl, so a listener exists exactly
        // when the client can be started.
        if (!TextUtils.isEmpty(playerResourceProvider.getString(R.string.dravoza_key))) {
            bandwidthListener = new ExoDravozaBandwidthListener();
        }

        // An empty content id goes to the player manager; the method's contentId is used only for
        // the DnaClient.
        SimpleExoPlayer exoPlayer = exoPlayerManager.preparePlayer("", Uri.parse(stream), licenseUrl, bandwidthListener);

        exoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                // Example: the first dynamic manifest sets the state to 1, and a later static one
                // then posts FINISH. A manifest that is static from the start only sets 0 and
                // never ends playback.
                if (manifest instanceof DashManifest) {
                    DashManifest dashManifest = ((DashManifest) manifest);
                    if (dashManifest.dynamic == false && dashManifestState == 1) {
                        Timber.tag("DashStream").w("Stopping stream because the manifest transitioned from dynamic to static.");
                        viewActions.postValue(ViewAction.FINISH);
                    } else {
                        dashManifestState = dashManifest.dynamic ? 1 : 0;
                    }
                }
            }
        });

        // The listener is attached before resolution. The URL given to Youbora is the DnaClient
        // manifest URL when the client started, and the original stream otherwise.
        playbackUrl = resolveDravozaUrl(exoPlayer, stream, contentId, bandwidthListener).toString();
        preparePlayer(exoPlayer, false, heartBeatSettings);
    }

    /**
     * Falls back to the original stream when the key is empty, when contentId is empty, or when
     * building or starting the client throws. The field dnaClient changes only when start returns
     * normally.
     */
    private Uri resolveDravozaUrl(ExoPlayer exoPlayer, String stream,
                                     String contentId, ExoDravozaBandwidthListener bandwidthListener) {
        if (TextUtils.isEmpty(playerResourceProvider.getString(R.string.dravoza_key)) ||
                TextUtils.isEmpty(contentId)) {
            return Uri.parse(stream);
        }

        // DefaultLoadControl arguments in order: minimum buffer 10 s, maximum buffer 50 s, 2.5 s
        // buffered before playback starts and 5 s after a rebuffer. This control goes to the
        // interactor, not to the player built here.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(10000, 50000, 2500, 5000)
                .build();

        try {
            // Kept in a field so releasePlayer can close it. The property is "android-tv" only
            // when a subclass's isTvDevice returns true.
            dnaClient = ((Configure) ((InteractorBuilder) DnaClient.newBuilder()
                    .context(playerResourceProvider.getContext()))
                    .playerInteractor(new ExoPlayerInteractor(exoPlayer, loadControl, "maxBufferUs", "minBufferUs")))
                    .qosModule(new ExoPlayerQosModule(exoPlayer))
                    .bandwidthListener(bandwidthListener)
                    .property(isTvDevice() ? "android-tv" : "android-mobile")
                    .contentId(contentId)
                    .latency(30)
                    .start(Uri.parse(stream));

            return dnaClient.getManifestUrl();

        } catch (Exception e) {
            return Uri.parse(stream);
        }
    }

    /**
     * Youbora is set up first because it reads playbackUrl, which is final by now.
     * playerLiveData.setValue must run on the main thread, and the callers shown reach it through
     * observeOn(mainThread). The heartbeat starts last.
     */
    private void preparePlayer(ExoPlayer exoPlayer, boolean playLocal, HeartBeatSettings heartBeatSettings) {
        initYoubora(exoPlayer, playLocal);
        exoPlayer.addListener(createPlayerListener(exoPlayer));
        // The second argument lets ExoPlayer request and release audio focus for these media
        // attributes itself.
        exoPlayer.getAudioComponent().setAudioAttributes(new AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.CONTENT_TYPE_MOVIE).build(), true);
        viewActions.postValue(ViewAction.SET_CONTROLS_VISIBILITY);

        // Chromecast is offered only for network streams, never for downloaded files.
        if (playLocal == false && playerFeatureFlagDataSource.isChromeCastEnabled()) {
            viewActions.postValue(ViewAction.SET_CHROMECAST_VISIBILITY);
        }

        boolean showChannelChanger =
                accountDataSource.getChannelChanger() != null && accountDataSource.getChannelChanger().getChannelChangerEnabled();

        boolean isPlayingLiveOrProgramme = playbackItem.getTileType() == TileType.LIVE ||
                playbackItem.getTileType() == TileType.PROGRAMME;

        // EPG polling runs only for LIVE or PROGRAMME items when the account has the channel
        // changer enabled.
        if (isPlayingLiveOrProgramme && showChannelChanger) {
            startEpgPolling();
        }

        playerLiveData.setValue(exoPlayer);
        startHeartBeat(heartBeatSettings, exoPlayer);
    }

    /**
     * LIVE, PROGRAMME and LIVE_EVENT are reported as "live" and everything else as "show".
     */
    private String getAnalyticsType(PlaybackItem playbackItem) {
        if (playbackItem.getTileType() != TileType.LIVE && playbackItem.getTileType() != TileType.PROGRAMME
                && playbackItem.getTileType() != TileType.LIVE_EVENT) {
            return "show";
        }

        return "live";
    }

    /**
     * Returns "androidtv" when Utils.isNotTvMode reports TV mode, and "android" otherwise.
     */
    private String getDeviceType() {
        if (!Utils.isNotTvMode(playerResourceProvider.getContext())) {
            return "androidtv";
        }

        return "android";
    }

    /**
     * The adapter shares the manager's track selector but gets a new bandwidth meter. Options are
     * built from playbackUrl and youboraUser, so setYouboraUser must be called before playback for
     * the user to be included.
     */
    private void initYoubora(ExoPlayer exoPlayer, boolean playLocalFile) {
        playerAdapter = new Exoplayer2Adapter(exoPlayer);
        playerAdapter.setBandwidthMeter(new DefaultBandwidthMeter());
        playerAdapter.setTrackSelector(exoPlayerManager.getTrackSelector());
        youboraOptions = youboraRepository.buildOptions(playbackItem, playLocalFile, playbackUrl, youboraUser);
        Plugin youboraPlugin = new Plugin(youboraOptions);
        youboraPlugin.setAdapter(playerAdapter);
        youboraPlugin.setApplicationContext(this.getResourceProvider().getContext());
        youboraPlugin.fireInit();
        playerAdapter.fireStart();
    }

    private SSPlayerEventListener createPlayerListener(ExoPlayer exoPlayer) {
        return new SSPlayerEventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                super.onPlayerStateChanged(playWhenReady, playbackState);
                switch (playbackState) {
                    case Player.STATE_READY:
                        // READY hides the progress bar at once with setValue, then posts a request
                        // to show the controls. ENDED finishes the screen, and all other states
                        // are ignored.
                        viewActions.setValue(ViewAction.PROGRESS_BAR_GONE);
                        viewActions.postValue(ViewAction.SET_CONTROLS_VISIBILITY);
                        break;
                    case Player.STATE_ENDED:
                        viewActions.setValue(ViewAction.FINISH);
                        break;
                }
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                // The loop keeps the last renderer of each type; an index stays -1 when no
                // renderer of that type exists.
                int audioRendererIndex = -1;
                int textRendererIndex = -1;

                for (int rendererIndex = 0; rendererIndex < exoPlayer.getRendererCount(); rendererIndex++) {
                    if (exoPlayer.getRendererType(rendererIndex) == C.TRACK_TYPE_AUDIO) {
                        audioRendererIndex = rendererIndex;
                    }
                    if (exoPlayer.getRendererType(rendererIndex) == C.TRACK_TYPE_TEXT) {
                        textRendererIndex = rendererIndex;
                    }
                }

                // The audio index is reported only when there is more than one audio track. The
                // text index depends on textTracksEnabled and getTextRendererIndex, and is -1
                // otherwise.
                int audioTrackIndex = hasMultipleAudioTracks() ? audioRendererIndex : -1;
                int textTrackIndex = hasTextTracks() ? textRendererIndex : -1;

                // Example: two audio groups with the audio renderer at index 1 and subtitles
                // turned off by the flag post (1, -1).
                trackIndexes.postValue(new Pair<>(audioTrackIndex, textTrackIndex));
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                super.onPlayerError(error);
                error.printStackTrace();
                // Player errors go to the inherited errorLiveData, unlike stream-load failures,
                // which go through handleError.
                errorLiveData.postValue(error);
            }
        };
    }

    /**
     * Nothing is sent when the settings are null, disabled, or have an interval of zero or less.
     * The starting position is sent in whole seconds, so 90500 ms becomes 90.
     */
    private void startHeartBeat(HeartBeatSettings heartBeatSettings, Player exoPlayer) {
        if (heartBeatSettings == null
                || !heartBeatSettings.getHeartBeatEnabled()
                || heartBeatSettings.getHeartBeatInterval() <= 0) {
            return;
        }

        long currentPositionSec = TimeUnit.MILLISECONDS.toSeconds(exoPlayer.getCurrentPosition());
        heartBeatRepository.init(heartBeatSettings.getHearBeatUrl());

        // A failed session start is retried after one interval with no retry limit. Once an id
        // arrives, it is re-emitted every interval; with a 30 s interval, updates go out at 30 s,
        // 60 s and so on. The position is read on the main thread because it comes from the
        // player, and the update is sent on an io thread. A failed update is replaced by an empty
        // APIResponse so the timer keeps running.
        playbackDisposables.add(heartBeatRepository.startSession(contentId, getAnalyticsType(playbackItem), getDeviceType(), currentPositionSec)
                .retryWhen(observable -> observable
                        .flatMap(
                                throwable -> Observable.timer(heartBeatSettings.getHeartBeatInterval(), TimeUnit.SECONDS)
                        ))
                .switchMap(
                        id -> Observable.interval(heartBeatSettings.getHeartBeatInterval(), TimeUnit.SECONDS)
                                .map(seconds -> id)
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(id -> new Pair<>(id, TimeUnit.MILLISECONDS.toSeconds(exoPlayer.getCurrentPosition())))
                .observeOn(Schedulers.io())
                .flatMap(pair -> heartBeatRepository.updateSession(pair.first, pair.second)
                        .onErrorReturnItem(new APIResponse<>()))
                .subscribe(response -> {
                }, Throwable::printStackTrace));
    }

    /**
     * The position is reported in whole minutes, so 125000 ms becomes "2", or "0" when there is no
     * player. After that the player, Youbora adapter, DnaClient, heartbeat session and all
     * playback disposables, including EPG polling, are released.
     */
    void releasePlayer() {
        if (exoPlayerManager.getPlayer() != null) {
            long positionMinutes = TimeUnit.MILLISECONDS.toMinutes(exoPlayerManager.getPlayer().getCurrentPosition());
            playerAnalyticsManager.trackPlaybackStarted(playbackItem, getStreamType(), String.valueOf(positionMinutes));
        } else {
            playerAnalyticsManager.trackPlaybackStarted(playbackItem, getStreamType(), "0");
        }

        exoPlayerManager.releasePlayer();

        if (playerAdapter != null) {
            playerAdapter.fireStop();
            playerAdapter.dispose();
        }

        if (dnaClient != null) {
            dnaClient.close();
        }

        heartBeatRepository.stopSession();
        playbackDisposables.clear();
    }

    /**
     * The default reports a mobile device to the DnaClient; TV subclasses override it.
     */
    protected boolean isTvDevice() {
        return false;
    }

    /**
     * True only when the subtitle flag is on and the manager reports a text renderer.
     */
    private boolean hasTextTracks() {
        return textTracksEnabled && (exoPlayerManager.getTextRendererIndex() != -1);
    }

    /**
     * Before tracks are mapped, mappedTrackInfo is null and the count is 0, so the answer is
     * false. It is true only when getTrackGroups(C.TRACK_TYPE_AUDIO) returns more than one group.
     */
    private boolean hasMultipleAudioTracks() {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = exoPlayerManager.getTrackSelector().getCurrentMappedTrackInfo();
        int count = mappedTrackInfo != null ? mappedTrackInfo.getTrackGroups(C.TRACK_TYPE_AUDIO).length : 0;
        return count > 1;
    }

    /**
     * An error message from the API is sent once through errorMessage for the view to show. Any
     * other failure closes the screen with a toast.
     */
    @Override
    protected void handleError(Throwable throwable) {
        throwable.printStackTrace();
        if (throwable instanceof ErrorMessageInResponseException) {
            errorMessage.postValue(throwable.getMessage());
        } else {
            viewActions.postValue(ViewAction.FINISH_WITH_TOAST);
        }
    }

    /* GETTERS AND SETTERS */

    public void playFwAds() {
        // Only signals the view; stream loading does not start here.
        getViewActions().postValue(ViewAction.PLAY_FW_ADS);
    }

    /**
     * Clears fwAdsEnabled so a later startPlayback for this item skips ads as well. It goes
     * straight to loadStream, skipping the download check and the audio focus request.
     */
    public void reloadStream() {
        fwAdsEnabled = false;
        loadStream();
    }

    public void setFwAdsEnabled(boolean enabled) {
        fwAdsEnabled = enabled;
    }

    /**
     * Returns false while a first load is pending or when there is no player. Non-live items
     * always return true.
     */
    public boolean shouldShowAds(Player player) {
        if (pendingFirstLoad) {
            return false;
        }

        if (playbackItem.getTileType() != TileType.LIVE &&
                playbackItem.getTileType() != TileType.PROGRAMME) {
            return true;
        }

        // live content only shows ads when its window is longer than five minutes
        if (player != null && player.getCurrentTimeline() != null &&
            player.getCurrentWindowIndex() < player.getCurrentTimeline().getWindowCount()) {
            Timeline.Window window = new Timeline.Window();
            player.getCurrentTimeline().getWindow(player.getCurrentWindowIndex(), window);
            if (window.getDurationMs() > TimeUnit.MINUTES.toMillis(5)) {
                return true;
            }
        }

        return false;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    /**
     * Set only on the Widevine path in onStreamLoaded; loadPlaybackItem does not reset it.
     */
    public String getLicenseUrl() {
        return licenseUrl;
    }

    MutableLiveData<Player> getPlayerLiveData() {
        return playerLiveData;
    }

    MutableLiveData<ViewAction> getViewActions() {
        return viewActions;
    }

    public MutableLiveData<Pair<Integer, Integer>> getTrackIndexes() {
        return trackIndexes;
    }

    public long getResumePosition() {
        return resumePosition;
    }

    public void setResumePosition(long resumePosition) {
        this.resumePosition = resumePosition;
    }

    public boolean isFwAdsEnabled() {
        return fwAdsEnabled;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public SingleLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public Options getYouboraOptions() {
        return youboraOptions;
    }

    /**
     * Must be called before playback starts, because initYoubora reads it while building the
     * options.
     */
    public void setYouboraUser(String youboraUser) {
        this.youboraUser = youboraUser;
    }


    /**
     * The current player keeps running until the show has loaded. Only then is it released and
     * replaced, with progress 0 and the source label "Up Next".
     */
    public void playTile(TileItemUiModel tileItem) {
        viewActions.postValue(ViewAction.PROGRESS_BAR_VISIBLE);
        addDisposable(showRepository.loadShow(tileItem.getTileType(), tileItem.contentId(), "", this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShowUiModel>() {
                    @Override
                    public void accept(ShowUiModel show) throws Exception {
                        onShowLoaded(show);
                    }

                    public void onShowLoaded(ShowUiModel show) throws Exception {
                        releasePlayer();
                        loadPlaybackItem(PlaybackItem.fromShow(show, 0, ""));
                        // Needed after loadPlaybackItem, because that method sets the resume
                        // position from the show's stored progress.
                        resumePosition = 0;
                        startPlayback("Up Next");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onShowError(throwable);
                    }

                    public void onShowError(Throwable throwable) throws Exception {
                        // On failure the current playback is left untouched; only the progress bar
                        // is hidden and the error is passed to the view.
                        viewActions.postValue(ViewAction.PROGRESS_BAR_GONE);
                        errorLiveData.postValue(throwable);
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * An error ends polling, because the subscription terminates after printing it. Each
     * successful completion resubscribes one minute later, so the now-next data is refreshed about
     * every minute.
     */
    private void startEpgPolling() {
        if (epgDisposable != null) {
            playbackDisposables.remove(epgDisposable);
        }
        epgDisposable = sectionsRepository.loadSections(playerResourceProvider.getString(R.string.base_epg_url) + "epg-nocache/now-next")
                .repeatWhen(
                        observable -> observable
                                .delay(1, TimeUnit.MINUTES)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(home -> onEpgLoaded(home), Throwable::printStackTrace);
        playbackDisposables.add(epgDisposable);
    }

    /**
     * Each section yields one item built from its first tile. A tile is greyed out when it is not
     * playable and not entitled, so clickable equals not greyed out. For example, an unplayable
     * but entitled tile is not greyed out and can be clicked. The current item is the section
     * whose id matches the slug or the show name.
     */
    private void onEpgLoaded(HomeUiModel home) throws Exception {
        List<ChannelChangerItem> channels = new ArrayList<>();
        for (SectionUiModel section : home.getSections()) {
            TileItemUiModel tile = (TileItemUiModel) section.getTiles().get(0);
            boolean tilePlayable = hasTileAccess(tile);
            boolean tileShouldBeGreyedOut = !tilePlayable && !getAuthRepository().hasEntitlement(tile.getEntitlements());
            boolean tileShowsSignInToAccessBadge = tilePlayable && requiresLogin()
                    && !playerFeatureFlagDataSource.disableFreeTags();
            boolean tileClickable = tilePlayable || !tileShouldBeGreyedOut;
            boolean tileIsCurrent = section.getId() != null &&
                    (section.getId().equals(playbackItem.getSlug()) || section.getId().equals(playbackItem.getShowName()));
            channels.add(new ChannelChangerItem(section, tileIsCurrent, tileShouldBeGreyedOut, tileShowsSignInToAccessBadge, tileClickable));
        }
        channelChangerItems.postValue(channels);
    }

    /**
     * Same steps as a successful playTile but immediate. releasePlayer stops EPG polling, and
     * preparePlayer starts it again if the new item is live.
     */
    public void playSection(SectionUiModel section) {
        viewActions.postValue(ViewAction.PROGRESS_BAR_VISIBLE);
        releasePlayer();
        loadPlaybackItem(PlaybackItem.fromSection(section));
        resumePosition = 0;
        startPlayback("Channel Changer");
    }

    /**
     * Both cache files are deleted first, so a previous item's previews never remain. The file
     * names here must match the ones used in saveThumbnailImage and saveVttCues.
     */
    private void cacheThumbnails(ThumbnailPreviews thumbnailPreviews) {
        File cachedThumbnailsFile = new File(playerResourceProvider.getContext().getCacheDir() + File.separator + "thumbnail_previews");
        File cachedCuesFile = new File(playerResourceProvider.getContext().getCacheDir() + File.separator + "vtt_cues");
        cachedThumbnailsFile.delete();
        cachedCuesFile.delete();

        if (thumbnailPreviews == null) {
            return;
        }

        // There is no observeOn, so the files are written on io threads.
        playbackDisposables.add(streamRepository.downloadFile(thumbnailPreviews.getImage())
                .subscribeOn(Schedulers.io())
                .subscribe(body -> saveThumbnailImage(body), Throwable::printStackTrace));

        playbackDisposables.add(streamRepository.downloadFile(thumbnailPreviews.getVtt())
                .subscribeOn(Schedulers.io())
                .subscribe(body -> saveVttCues(body), Throwable::printStackTrace));
    }

    private void saveThumbnailImage(ResponseBody responseBody) throws Exception {
        saveResponseBody(responseBody, "thumbnail_previews");
    }

    private void saveVttCues(ResponseBody responseBody) throws Exception {
        saveResponseBody(responseBody, "vtt_cues");
    }

    /**
     * Copies the body into the cache file in reads of at most 4096 bytes, replacing any existing
     * file. A copy failure is only printed and can leave a partial file, while the outer catch
     * handles failures when closing the streams.
     */
    private void saveResponseBody(ResponseBody responseBody, String fileName) {
        try {
            File cacheFile = new File(playerResourceProvider.getContext().getCacheDir() + File.separator + fileName);

            InputStream inputStream = null;
            FileOutputStream outputStream = null;

            try {
                byte[] buffer = new byte[4096];
                inputStream = responseBody.byteStream();
                outputStream = new FileOutputStream(cacheFile);
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        playbackDisposables.clear();
    }
}
