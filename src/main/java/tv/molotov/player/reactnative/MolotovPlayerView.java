/*
 * Wraps a SimpleMltPlayer in a FrameLayout so React Native can drive playback through property
 * setters and receive player callbacks as bridge events. Each setter stores its value and calls
 * loadVideoIfReady. That method checks that the title, both boundaries, a track choice, and either
 * a URL or offline data are present; only then does initPlayer build the DRM, metadata, tracking
 * and config objects and create a fresh player. Once mInitialized is true, the track-index and
 * playing setters act on the live player instead of rebuilding it. Player and tracker callbacks
 * convert milliseconds to seconds and emit them through RCTEventEmitter, keyed by this view's id.
 * Detaching, host destroy and cleanUpResources all release the player.
 */
package tv.molotov.player.reactnative;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tv.molotov.android.player.config.MltPlayerConfig;
import tv.molotov.android.player.config.MltVideoResolution;
import tv.molotov.android.player.data.MltDrmInfo;
import tv.molotov.android.player.data.MltGroupedTrack;
import tv.molotov.android.player.data.MltPeriod;
import tv.molotov.android.player.data.MltProgramData;
import tv.molotov.android.player.data.MltSingleTrack;
import tv.molotov.android.player.data.MltStreamData;
import tv.molotov.android.player.data.MltStreamMetadata;
import tv.molotov.android.player.data.MltTracking;
import tv.molotov.android.player.download.DownloadData;
import tv.molotov.android.player.event.DefaultMltPlayerEventListener;
import tv.molotov.android.player.mltplayer.SimpleMltPlayer;
import tv.molotov.android.player.progression.MltProgression;
import tv.molotov.android.player.states.MltPlayerState;
import tv.molotov.android.player.tracking.MltTrackerListener;
import tv.molotov.android.player.tracking.MltTrackingAction;
import tv.molotov.android.player.tracking.youbora.MltYouboraConfig;
import tv.molotov.android.player.utils.DeviceType;
import tv.molotov.android.player.view.MltPlayerView;

/**
 * Passed as tracker listener and, wrapped in DefaultMltPlayerEventListener, as state callbacks in
 * initPlayer; of the LifecycleEventListener methods only onHostDestroy does any work.
 */
public class MolotovPlayerView extends FrameLayout implements LifecycleEventListener, DefaultMltPlayerEventListener.Callbacks,
  MltTrackerListener {

  private static final String TAG = MolotovPlayerView.class.getName();
  /**
   * Event names passed to receiveEvent together with this view's id.
   */
  public static final String DURATIONUPDATE_EVENT = "onDurationUpdate";
  public static final String POSITIONUPDATE_EVENT = "onPositionUpdate";
  public static final String HEADUPDATE_EVENT = "onHeadUpdate";
  public static final String PLAYBACKSTATUSUPDATE_EVENT = "onPlaybackStatusUpdate";
  public static final String VOLUMEUPDATE_EVENT = "onVolumeUpdate";
  public static final String BRIGHTNESSUPDATE_EVENT = "onBrightnessUpdate";
  public static final String ERROR_EVENT = "onError";
  public static final String INITIALIZE_EVENT = "onInitialize";
  public static final String PRESS_EVENT = "onVideoPress";
  private static final long BACK_TO_LIVE_DELTA_MS = 3000;
  private static final long WINDOW_SIZE_MS = 4 * 3600 * 1000;
  /**
   * Minimum gap between progression batches; callbacks arriving within 200 ms of the last sent
   * batch are dropped entirely, including their duration and head updates.
   */
  private static final long POSITION_UPDATE_THROTTLING_MS = 200;

  private ThemedReactContext mContext;
  /**
   * Desired play state from JavaScript; it defaults to true, so a newly built player starts
   * playing.
   */
  private Boolean mPlaying;
  private String mUrl;
  private String mTitle;
  private String mToken;
  private String mAssetId;
  private String mProvider;
  private String mScheme;
  private String mLicenseUrl;
  /**
   * Boundaries and duration are in seconds, and -1 means not set; loadVideoIfReady waits until
   * both boundaries are set, while duration is not required.
   */
  private double mStartBoundary;
  private double mEndBoundary;
  private double mDuration;
  private String mYouboraAccountCode;
  private String mYouboraUserId;
  private boolean mYouboraEnabled;
  private Map<String, String> mTrackingParams;
  private boolean mFullscreenEnabled;
  private List<MltGroupedTrack> mTracks;
  private List<MltSingleTrack> mAudioTracks;
  private List<MltSingleTrack> mTextTracks;
  /**
   * Indexes into mTracks, mAudioTracks and mTextTracks, with -1 meaning no choice yet.
   */
  private int mTrackIndex;
  private int mAudioTrackIndex;
  private int mTextTrackIndex;
  /**
   * When non-null, loadVideoIfReady stops requiring a URL, and initPlayer falls back to its URI if
   * mUrl is null.
   */
  private DownloadData mOfflineData;

  private MltPlayerConfig mPlayerConfig;
  private MltPlayerView mPlayerView;
  private SimpleMltPlayer mPlayer;
  /**
   * False until initPlayer has loaded a stream; setters read it to choose between acting on
   * mPlayer and attempting a rebuild.
   */
  private Boolean mInitialized;
  /**
   * Last state reported by player callbacks; setPlaying compares against STARTED to avoid
   * redundant play or pause calls.
   */
  private MolotovPlayerView.PlaybackStatus mPlaybackStatus;
  /**
   * Holds the last value sent with HEADUPDATE_EVENT, so that only changes are emitted.
   */
  private long mMaxPositionMs;
  /**
   * Wall-clock time of the last sent progression batch, used for throttling.
   */
  private long lastPositionUpdateTimeMs;

  private RCTEventEmitter mEventEmitter;

  public MolotovPlayerView(ThemedReactContext context) {
    super(context);
    mContext = context;
    mPlaying = true;
    mStartBoundary = -1;
    mEndBoundary = -1;
    mDuration = -1;
    mYouboraAccountCode = null;
    mYouboraUserId = null;
    mYouboraEnabled = false;
    mTrackingParams = new HashMap<String, String>();
    mFullscreenEnabled = false;
    mTracks = new ArrayList<MltGroupedTrack>();
    mAudioTracks = new ArrayList<MltSingleTrack>();
    mTextTracks = new ArrayList<MltSingleTrack>();
    mTrackIndex = -1;
    mAudioTrackIndex = -1;
    mTextTrackIndex = -1;
    mOfflineData = null;
    mInitialized = false;
    lastPositionUpdateTimeMs = 0;
    mPlaybackStatus = PlaybackStatus.NONE;
    mMaxPositionMs = 0;
    // Looked up once; every event in this class goes through this emitter with getId() as the
    // target.
    mEventEmitter = context.getJSModule(RCTEventEmitter.class);

    init(context);
  }

  public void setUrl(String url) {
    // An equal non-null value returns early, so a re-render with the same URL does not rebuild the
    // player; null always re-runs the readiness check.
    if (url != null && url.equals(mUrl)) return;
    mUrl = url;
    loadVideoIfReady();
  }

  public void setTitle(String title) {
    // Unlike the other string setters this has no equality check, so every title update rebuilds
    // the player once all required props are set.
    mTitle = title;
    loadVideoIfReady();
  }

  public void setToken(String token) {
    if (token != null && token.equals(mToken)) return;
    mToken = token;
    loadVideoIfReady();
  }

  public void setAssetId(String assetId) {
    if (assetId != null && assetId.equals(mAssetId)) return;
    mAssetId = assetId;
    loadVideoIfReady();
  }

  public void setLicenseUrl(String licenseUrl) {
    if (licenseUrl != null && licenseUrl.equals(mLicenseUrl)) return;
    mLicenseUrl = licenseUrl;
    loadVideoIfReady();
  }

  public void setProvider(String provider) {
    if (provider != null && provider.equals(mProvider)) return;
    Log.v(TAG,"setProvider");
    mProvider = provider;
    loadVideoIfReady();
  }

  public void setScheme(String scheme) {
    if (scheme != null && scheme.equals(mScheme)) return;
    mScheme = scheme;
    loadVideoIfReady();
  }

  public void setTracks(ReadableArray tracks) {
    // Replaces the whole list but keeps mTrackIndex, which may then point at a different entry; if
    // the player is ready, the player is rebuilt.
    mTracks = buildTracks(tracks);
    loadVideoIfReady();
  }

  public void setTracksDissociate(ReadableMap tracks) {
    // Expects a map with arrays under track_audio and track_text; a missing key yields an empty
    // list for that kind.
    mAudioTracks = buildSingleTracks(tracks, "track_audio");
    mTextTracks = buildSingleTracks(tracks, "track_text");
    loadVideoIfReady();
  }

  public void setOfflineData(ReadableMap offlineData) {
    mOfflineData = buildDownloadData(offlineData);
    loadVideoIfReady();
  }

  public void setTrackIndex(int trackIndex) {
    // Only a changed index does anything. After initialization it switches tracks on the live
    // player without reloading, and the index must lie within mTracks. Before initialization it
    // may complete the readiness conditions.
    if (trackIndex != mTrackIndex) {
      mTrackIndex = trackIndex;
      if (mInitialized) {
        mPlayer.switchTrack(mTracks.get(trackIndex));
      } else {
        loadVideoIfReady();
      }
    }
  }

  public void setAudioTrackIndex(int trackIndex) {
    if (trackIndex != mAudioTrackIndex) {
      mAudioTrackIndex = trackIndex;
      if (mInitialized) {
        mPlayer.selectAudioTrack(mAudioTracks.get(mAudioTrackIndex));
      } else {
        loadVideoIfReady();
      }
    }
  }

  public void setTextTrackIndex(int trackIndex) {
    if (trackIndex != mTextTrackIndex) {
      mTextTrackIndex = trackIndex;
      if (mInitialized) {
        // An index of -1 passes a placeholder track with code xx, which stands for no subtitle
        // choice.
        mPlayer.selectSubtitleTrack(
          mTextTrackIndex > -1 ? mTextTracks.get(mTextTrackIndex) : new MltSingleTrack("xx", "None", "None"));
      } else {
        loadVideoIfReady();
      }
    }
  }

  /**
   * Before initialization the value is only stored. initPlayer calls play() only when it is true.
   */
  public void setPlaying(Boolean playing) {
    mPlaying = playing;
    if (mInitialized) {
      // Status is compared by enum name, so play is requested in any status other than STARTED
      // (including PAUSED and FINISHED), and pause only while STARTED.
      if (playing && !mPlaybackStatus.name().equalsIgnoreCase(PlaybackStatus.STARTED.name())) {
        mPlayer.play();
      } else if (!playing && mPlaybackStatus.name().equalsIgnoreCase(PlaybackStatus.STARTED.name())) {
        mPlayer.pause();
      }
    }
  }

  public void setStartBoundary(double start) {
    // Exact double comparison; setting -1 again marks the boundary unset, and loadVideoIfReady
    // then holds off until a new value arrives.
    if (start == mStartBoundary) return;
    mStartBoundary = start;
    loadVideoIfReady();
  }

  public void setEndBoundary(double end) {
    if (end == mEndBoundary) return;
    mEndBoundary = end;
    loadVideoIfReady();
  }

  public void setDuration(double duration) {
    if (duration == mDuration) return;
    mDuration = duration;
    loadVideoIfReady();
  }

  public void setTrackingParams(ReadableMap params) {
    // The map is cleared first so that keys removed on the JavaScript side disappear; every value
    // is read with getString.
    mTrackingParams.clear();
    Set<String> paramsKey = params.toHashMap().keySet();
    for (String key : paramsKey) {
      mTrackingParams.put(key, params.getString(key));
    }
    loadVideoIfReady();
  }

  public void setYouboraAccountCode(String code) {
    if (code != null && code.equals(mYouboraAccountCode)) return;
    mYouboraAccountCode = code;
    loadVideoIfReady();
  }

  public void setYouboraUserId(String id) {
    if (id != null && id.equals(mYouboraUserId)) return;
    mYouboraUserId = id;
    loadVideoIfReady();
  }

  public void setYouboraEnabled(boolean enabled) {
    if (enabled == mYouboraEnabled) return;
    mYouboraEnabled = enabled;
    loadVideoIfReady();
  }

  public void setFullscreenEnabled(boolean enabled) {
    if (enabled == mFullscreenEnabled) return;
    mFullscreenEnabled = enabled;
    loadVideoIfReady();
  }

  public void seek(long posS) {
    if (mInitialized) {
      // Converts seconds to milliseconds relative to the start boundary, which is truncated to
      // whole seconds first. For example, posS 3700 with mStartBoundary 3600 seeks to 100000 ms.
      // The call is ignored before initialization.
      long posMs = (posS * 1000) - (long) mStartBoundary * 1000;
      mPlayer.seekTo(posMs, false);
    }
  }

  private void init(Context context) {
    mPlayerView = new MltPlayerView(context);

    // Any tap on the view emits onVideoPress with an empty map.
    this.setOnClickListener((view) -> {
      WritableMap data = Arguments.createMap();
      mEventEmitter.receiveEvent(this.getId(), PRESS_EVENT, data);
    });

    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT);
    mPlayerView.setLayoutParams(layoutParams);
    // Index 0 places the player surface beneath any children added later.
    addView(mPlayerView, 0, layoutParams);
  }

  /**
   * Each entry needs code, short_label and label. A null map or missing array yields an empty list
   * rather than null, so loadVideoIfReady can call size on it.
   */
  private List<MltSingleTrack> buildSingleTracks(ReadableMap tracks, String key) {
    if (tracks != null) {
      List<MltSingleTrack> result = new ArrayList<MltSingleTrack>();
      ReadableArray rnTracks = tracks.getArray(key);
      if (rnTracks != null) {
        for (int i = 0; i < rnTracks.size(); i++) {
          result.add(
            new MltSingleTrack(rnTracks.getMap(i).getString("code"), rnTracks.getMap(i).getString("short_label"), rnTracks.getMap(i).getString("label")));
        }
        return result;
      }
    }
    return new ArrayList<MltSingleTrack>();
  }

  /**
   * Each map supplies a label plus audio and subtitle codes under track_audio and track_text; null
   * input yields an empty list.
   */
  private List<MltGroupedTrack> buildTracks(ReadableArray tracks) {
    if (tracks != null) {
      List<MltGroupedTrack> result = new ArrayList<MltGroupedTrack>();
      for (int i = 0; i < tracks.size(); i++) {
        MltGroupedTrack track = new MltGroupedTrack();
        track.setLabel(tracks.getMap(i).getString("label"));
        track.setAudioTrackCode(tracks.getMap(i).getString("track_audio"));
        track.setSubtitleTrackCode(tracks.getMap(i).getString("track_text"));
        result.add(track);
      }
      return result;
    }
    return new ArrayList<MltGroupedTrack>();
  }

  /**
   * Numeric fields are read as doubles and narrowed to float or long, dropping fractions; null
   * input returns null, which puts loadVideoIfReady back on the streaming path.
   */
  private DownloadData buildDownloadData(ReadableMap rnOfflineData) {
    if (rnOfflineData != null) {
     return new DownloadData(
       rnOfflineData.getString("uid"),
       rnOfflineData.getString("uri"),
       rnOfflineData.getString("type"),
       rnOfflineData.getString("serializedTrackKeys"),
       rnOfflineData.getInt("state"),
       (float) rnOfflineData.getDouble("downloadPercentage"),
       (long) rnOfflineData.getDouble("downloadedBytes"),
       rnOfflineData.getString("serializedAssetResponse"),
       rnOfflineData.getString("licenseKeySetId"),
       (long) rnOfflineData.getDouble("expiresAtMillis"),
       (long) rnOfflineData.getDouble("lastPlaybackPosition"),
       (long) rnOfflineData.getDouble("playbackWindowDurationSeconds"),
       (long) rnOfflineData.getDouble("updatedAt")
     );
    }
    return null;
  }

  private void initPlayer() {
    MltDrmInfo drmInfo = null;
    // DRM info is built only when scheme, license URL, provider, asset id and token are all set;
    // otherwise the stream loads with null DRM info.
    if (mScheme != null && mLicenseUrl != null &&
      mProvider != null && mAssetId != null & mToken != null) {
      drmInfo = new MltDrmInfo(mScheme, mLicenseUrl, mProvider, mAssetId, mToken, null, false);
    }

    MltStreamMetadata metadata = new MltStreamMetadata(mTitle);
    MltTracking tracking = new MltTracking(mTrackingParams);
    // Seconds are truncated before scaling, so 90.7 becomes 90000 ms, and an unset -1 becomes
    // -1000.
    long duration = new Double(mDuration).longValue() * 1000;
    long startBoundary = new Double(mStartBoundary).longValue() * 1000;
    long endBoundary = new Double(mEndBoundary).longValue() * 1000;
    // With no index chosen, a grouped track of nulls is passed as the selection.
    MltGroupedTrack groupedTrack = mTrackIndex > -1 ? mTracks.get(mTrackIndex) : new MltGroupedTrack(null, null, null ,null);
    MltProgramData programData = new MltProgramData(metadata, startBoundary, endBoundary, duration, mTracks, groupedTrack, mAudioTracks, mTextTracks, tracking);
    // mUrl takes precedence over the offline URI; loadVideoIfReady only reaches here with mUrl set
    // or mOfflineData non-null.
    MltStreamData data = new MltStreamData(Uri.parse(mUrl != null ? mUrl : mOfflineData.getUri()), mOfflineData, drmInfo, programData);

    // Null Youbora values become empty strings; when Youbora is enabled, loadVideoIfReady already
    // requires both values.
    String accountCode = mYouboraAccountCode == null ? "" : mYouboraAccountCode;
    String userId = mYouboraUserId == null ? "" : mYouboraUserId;
    MltYouboraConfig miniConfig = new MltYouboraConfig(accountCode, mYouboraEnabled, Utils.detectDevice(mContext), false, userId);
    mPlayerConfig = new MltPlayerConfig(mFullscreenEnabled, miniConfig, MltVideoResolution.HIGH, false);

    // A previous player is released before the new one is built, so each readiness pass reloads
    // the stream in a new player.
    if (mPlayer != null) {
      mPlayer.release();
    }
    mInitialized = false;

    // The current activity is cast to both Activity and AppCompatActivity, so a current
    // AppCompatActivity must exist when this runs.
    mPlayer =
      new SimpleMltPlayer.Builder((Activity)mContext.getCurrentActivity(), (AppCompatActivity)mContext.getCurrentActivity(), mPlayerView)
        .setPlayerConfig(mPlayerConfig)
        .setTrackerListener(this)
        .setPlayerStateListener(new DefaultMltPlayerEventListener(this))
        .build();
    mPlayer.load(data);
    if (mPlaying) {
      mPlayer.play();
    }
    // This is set only after load and the optional play, and onInitialize carries no payload.
    mInitialized = true;
    // Sent with no payload and only after load and the optional play.
    mEventEmitter.receiveEvent(this.getId(), INITIALIZE_EVENT, null);
  }

  private void loadVideoIfReady() {
    // There are two readiness checks. Streaming needs a URL and complete Youbora settings when
    // Youbora is enabled; offline playback needs neither. Both require a title, both boundaries,
    // at least one grouped or audio track, and an index for whichever of those lists is non-empty.
    // For example, with two grouped tracks and mTrackIndex still -1, nothing loads until
    // setTrackIndex arrives.
    if (mOfflineData == null) {
      if (mTitle == null || mUrl == null || mStartBoundary == -1 || mEndBoundary == -1 || (mAudioTracks.size() == 0
        && mTracks.size() == 0) || (mTracks.size() > 0 && mTrackIndex == -1) || (mAudioTracks.size() > 0 && mAudioTrackIndex == -1)) {
        return;
      }

      //Test that the youbora configuration is valid
      //The test fails only if youbora is enabled and youbora configuration is invalid.
      if (mYouboraEnabled && (mYouboraAccountCode == null || mYouboraUserId == null)) {
        return;
      }
    } else {
      if (mTitle == null || mStartBoundary == -1 || mEndBoundary == -1 || (mAudioTracks.size() == 0
        && mTracks.size() == 0) || (mTracks.size() > 0 && mTrackIndex == -1) || (mAudioTracks.size() > 0 && mAudioTrackIndex == -1)) {
        return;
      }
    }
    

    initPlayer();
  }

  private void releasePlayer() {
    Log.v(TAG,"releasePlayer");
    // mInitialized is cleared before release so that the track and play setters stop calling into
    // this player.
    if (mPlayer != null) {
      mInitialized = false;
      mPlayer.release();
    }
  }

  private void notifyStatusUpdate(MolotovPlayerView.PlaybackStatus playbackStatus) {
    WritableMap data = Arguments.createMap();
    // Sends the lowercase status string, such as started or paused, then measures and lays out the
    // player view again.
    data.putString("status", playbackStatus.getName());
    mEventEmitter.receiveEvent(this.getId(), PLAYBACKSTATUSUPDATE_EVENT, data);
    reLayout(mPlayerView);
  }

  /**
   * getName supplies the strings sent to JavaScript, while setPlaying compares with name().
   */
  public enum PlaybackStatus {
    NONE("none"),
    STARTED("started"),
    STARTING("starting"),
    PAUSED("paused"),
    IDLE("idle"),
    FINISHED("finished");

    private String name;

    PlaybackStatus(String name) {
      this.name = name;
    }

    public String getName() {
      return name;
    }
  }

  private void reLayout(View v) {
    if(v == null) return;

    // Measures the child to exactly this view's measured width and height.
    v.measure(
      MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
      MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    v.layout(v.getLeft(), v.getTop(), v.getMeasuredWidth(), v.getMeasuredHeight());
  }

  private void stopPlayback() {
    releasePlayer();
  }

  public void cleanUpResources() {
    stopPlayback();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Keeps the screen on while the view is attached; a current activity must exist.
    mContext.getCurrentActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // After detaching, the view has no live player until a setter call leads to initPlayer again.
    stopPlayback();
    mContext.getCurrentActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  @Override
  public void onHostPause() {
  }

  @Override
  public void onHostResume() {
  }

  @Override
  public void onHostDestroy() {
    // onHostPause and onHostResume are empty, so only destroying the host releases the player
    // here.
    stopPlayback();
  }

  @Override
  public void onBrightnessChanged(int brightness) {
    WritableMap data = Arguments.createMap();
    // The integer brightness is sent as a double.
    data.putDouble("brightness", brightness);
    mEventEmitter.receiveEvent(this.getId(), BRIGHTNESSUPDATE_EVENT, data);
  }

  @Override
  public void onPause() {
    mPlaybackStatus = MolotovPlayerView.PlaybackStatus.PAUSED;
    notifyStatusUpdate(mPlaybackStatus);
  }

  @Override
  public void onPlay() {
    mPlaybackStatus = MolotovPlayerView.PlaybackStatus.STARTED;
    notifyStatusUpdate(mPlaybackStatus);
  }

  @Override
  public void onPlayBackProgression(MltProgression mltProgression) {
    long now = new Date().getTime();
    // For example, with the last batch sent at t, a callback at t+150 is dropped and one at t+201
    // is sent.
    if (now > lastPositionUpdateTimeMs + POSITION_UPDATE_THROTTLING_MS) {
      WritableMap data = Arguments.createMap();
      data.putDouble("position", mltProgression.getPositionMs() / 1000);
      mEventEmitter.receiveEvent(this.getId(), POSITIONUPDATE_EVENT, data);

      // The result is a Long, so the division is integral: 5400999 ms gives 5400. It is unboxed to
      // compare with mDuration, so an update goes out whenever it differs from the value set by
      // JavaScript or last emitted.
      Long duration = mltProgression.getDurationMs() / 1000;
      if (duration != mDuration) {
        data = Arguments.createMap();
        data.putDouble("duration", duration);
        mEventEmitter.receiveEvent(this.getId(), DURATIONUPDATE_EVENT, data);
        mDuration = duration;
      }

      // Furthest progression in whole seconds, shifted by the start boundary: a boundary of 3600
      // and 120000 ms gives 3720. It is emitted only when it changes.
      Long head = (long) mStartBoundary + (mltProgression.getMaxProgressionMs() / 1000);
      if (head != mMaxPositionMs) {
        data = Arguments.createMap();
        data.putDouble("head", head);
        mEventEmitter.receiveEvent(this.getId(), HEADUPDATE_EVENT, data);
        mMaxPositionMs = head;
      }
      // Updated only when a batch is sent, so dropped callbacks do not push the window forward.
      lastPositionUpdateTimeMs = now;
    }
  }

  @Override
  public void onPeriodChanged(MltPeriod mltPeriod) {

  }

  @Override
  public void onStop() {
    mPlaybackStatus = MolotovPlayerView.PlaybackStatus.FINISHED;
    notifyStatusUpdate(mPlaybackStatus);
  }

  @Override
  public void onTrackChanged(MltGroupedTrack track) {
    // Syncs mTrackIndex with a switch made inside the player, matching by label; the first equal
    // label wins, and an unknown label leaves the index unchanged. A later setTrackIndex with that
    // same index is then ignored.
    if (mTracks != null) {
      for (int i = 0; i < mTracks.size(); i++) {
        if (track.getLabel().equals(mTracks.get(i).getLabel())) {
          mTrackIndex = i;
          break;
        }
      }
    }
  }

  @Override
  public void onVolumeChanged(int volume) {
    WritableMap data = Arguments.createMap();
    data.putDouble("volume", volume);
    mEventEmitter.receiveEvent(this.getId(), VOLUMEUPDATE_EVENT, data);
  }

  @Override
  public void onError(MltPlayerState.Error mltPlayerError) {
    WritableMap data = Arguments.createMap();
    // Only the error message string reaches JavaScript.
    data.putString("error", mltPlayerError.getMessage());
    mEventEmitter.receiveEvent(this.getId(), ERROR_EVENT, data);
  }

  @Override
  public void onTrackAction(MltTrackingAction mltTrackingAction) {

  }

  @Override
  public void onStartTracker() {

  }

  @Override
  public void onStopTracker() {

  }

  @Override
  public void onRequestPreviousContent() {

  }

  @Override
  public void onRequestNextContent() {

  }
}
