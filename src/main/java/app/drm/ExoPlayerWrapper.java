/*
 * Adapts an ExoPlayer SimpleExoPlayer to the PlayerWrapper interface: it plays DASH streams and
 * fetches Widevine licenses and provisioning through HSSAgent or RequestManager. The constructor
 * builds the track selector, the event listener and the DRM callback, and on API 18 and above a
 * DRM session manager, before it creates the player. open picks a network or cache-backed data
 * source, resets the player and prepares the stream paused. PlayerEventListener then reports the
 * first ready state through onPreparedListener, guarded by the shared prepared flag.
 * DrmCallbackImpl blocks ExoPlayer's DRM thread on a per-request runnable until a response
 * callback fills its output buffer and notifies it.
 */
package app.drm;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.cytavex.hss.HSSAgent;
import com.cytavex.hss.HSSExoCache;
import com.cytavex.hss.HSSLog;
import com.cytavex.hss.HSSPlayer;
import com.cytavex.hss.ParameterRunnable;
import com.cytavex.player.LgyPlayer;
import com.cytavex.player.LgyTrack;
import com.cytavex.splayer.SPlayerModuleInitHandler;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.requests.handlers.RequestErrors;
import com.cytavex.tools.requests.listeners.IRequestStateChangeListener2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.apache.http.Header;

import app.log.LogHelper;

public class ExoPlayerWrapper extends PlayerWrapper {
    /**
     * Stays null when the API level is below 18 or the DRM scheme is unsupported; the player is
     * then built with a null manager.
     */
    public DrmSessionManager drmSessionManager;
    public SimpleExoPlayer player = null;
    public Context context;
    public MediaPlayer.OnPreparedListener onPreparedListener;
    public MediaPlayer.OnErrorListener onErrorListener;
    public DefaultTrackSelector trackSelector;
    public DrmCallbackImpl drmCallback;
    public PlayerEventListener eventListener;
    /**
     * Set by PlayerEventListener on the first ready state and cleared by open and reset, so
     * onPreparedListener fires once per opened stream.
     */
    public boolean prepared = false;
    /**
     * Holds the path given to open, with any local prefix removed; DrmCallbackImpl passes it to
     * HSSAgent.a with each license or provisioning request.
     */
    public String currentPath = null;
    /**
     * Filled by setOption; open reads only the cache_folder entry, and only to log it.
     */
    public HashMap<String, String> options = new HashMap<String, String>();
    /**
     * Its fields feed the cache built in open and the URL, headers and custom data that
     * DrmCallbackImpl assembles for each request.
     */
    public HSSPlayer hssPlayer = null;

    /**
     * Order matters: drmCallback must exist before the session manager that receives it, and
     * trackSelector and drmSessionManager must exist before the player is created with them.
     */
    public ExoPlayerWrapper(Context context, HSSPlayer player) {
        this.trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());
        this.eventListener = new PlayerEventListener(this);
        this.drmCallback = new DrmCallbackImpl();
        this.context = context;
        this.hssPlayer = player;
        // MediaDrm, which FrameworkMediaDrm and DefaultDrmSessionManager build on, is available
        // from API 18; below that no DRM manager is made.
        if (Build.VERSION.SDK_INT >= 18) {
            try {
                // An UnsupportedDrmException is swallowed here, which leaves drmSessionManager
                // null.
                this.drmSessionManager = new DefaultDrmSessionManager(HSSPlayer.f1, FrameworkMediaDrm.newInstance(HSSPlayer.f1), this.drmCallback, (HashMap) null, true);
            } catch (UnsupportedDrmException e) {
            }
        }
        // Extension renderer mode 0 turns extension renderers off, so only the built-in renderers
        // are used.
        this.player = ExoPlayerFactory.newSimpleInstance(this.context, new DefaultRenderersFactory(this.context).setExtensionRendererMode(0), this.trackSelector, this.drmSessionManager);
        // This listener is the only route by which ready and error events reach the listeners set
        // on this wrapper.
        this.player.addListener(this.eventListener);
    }

    @Override
    public boolean canSeekTo(long pos) {
        // Only asks whether the current window allows seeking; the playhead stays where it is.
        return this.player.isCurrentWindowSeekable();
    }

    @Override
    public boolean seekTo(long pos) {
        // Reports success whatever pos is; ExoPlayer carries out the seek asynchronously, and
        // canSeekTo is not consulted.
        this.player.seekTo(pos);
        return true;
    }

    @Override
    public void setTrackIndex(int index) {
    }

    @Override
    public void setStartPosition(long pos) {
    }

    @Override
    public long getDuration() {
        // ExoPlayer returns C.TIME_UNSET while the duration is not yet known.
        return this.player.getContentDuration();
    }

    @Override
    public long getMinPosition() {
        // Positions count from the start of the current window, so the earliest one is 0.
        return 0;
    }

    @Override
    public long getMaxPosition() {
        return this.player.getContentDuration();
    }

    @Override
    public long getLiveOffset() {
        // The distance back from the end of the window, where the live edge is.
        return getMaxPosition() - this.player.getCurrentPosition();
    }

    @Override
    public double getAspectRatio() {
        Format videoFormat = this.player.getVideoFormat();
        if (videoFormat != null) {
            // Display width over height, with the width scaled by the pixel aspect ratio:
            // 1440x1080 with pixelWidthHeightRatio 1.333 gives 1920 / 1080, about 1.78.
            return ((double) videoFormat.width * videoFormat.pixelWidthHeightRatio) / ((double) videoFormat.height);
        }
        // 0 stands for no video format being known yet.
        return 0.0d;
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder, int surfaceWidth, int surfaceHeight, int surfaceFormat) {
        this.player.setVideoSurfaceHolder(surfaceHolder);
    }

    @Override
    public void setSurface(Surface surface) {
        this.player.setVideoSurface(surface);
    }

    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
    }

    @Override
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
    }

    @Override
    public void attachLayout(FrameLayout parent) {
    }

    @Override
    public Object getNativePlayer() {
        return this.player;
    }

    @Override
    public int open(String path, boolean precache) {
        // Returns 0 once preparation has started, or 9 when path is null; in that case 9 also goes
        // to onErrorListener.
        DataSource.Factory factory;
        LogHelper.logMessage("open path: ", path, "ExoPlayerWrapper");
        // A path starting with local is read through HSSExoCache wrapped around the network
        // source; any other path, null included, uses the network source directly.
        if (path == null || !path.startsWith("local")) {
            factory = new DefaultDataSourceFactory(this.context, "HSS_Android");
        } else {
            // Strips only the prefix, so local/x.mpd becomes /x.mpd.
            path = path.substring("local".length());
            // The cache_folder option is only logged; the cache itself is built from hssPlayer.g.
            String str = this.options.get("cache_folder");
            HSSExoCache cache = new HSSExoCache(this.hssPlayer.g);
            DefaultDataSourceFactory factory2 = new DefaultDataSourceFactory(this.context, "HSS_Android");
            factory = new CacheDataSourceFactory(cache, factory2);
            HSSLog.d("ExoPlayerWrapper", "opening download with folder path: " + str + ", provide url " + path);
        }
        // Any state other than 0 triggers a stop with reset, which drops the previous media source
        // before the new one is prepared.
        if (this.player.getPlaybackState() != 0) {
            HSSLog.d("ExoPlayerWrapper", "open path, reset player first");
            this.player.stop(true);
        }
        this.currentPath = path;
        // Cleared so that the new stream's ready state fires onPrepared again.
        this.prepared = false;
        if (path != null) {
            // Prepares without playing; playback begins only once start sets playWhenReady.
            this.player.setPlayWhenReady(false);
            // Every stream is built as DASH, whatever the path looks like.
            this.player.prepare(new DashMediaSource.Factory(factory).createMediaSource(Uri.parse(path)));
            return 0;
        }
        if (this.onErrorListener != null) {
            // onError gets a null MediaPlayer, what 9 and extra 0, matching the return value.
            this.onErrorListener.onError(null, 9, 0);
        }
        return 9;
    }

    @Override
    public int pause() {
        // Keeps the position and the buffered data; isPaused then reports true.
        this.player.setPlayWhenReady(false);
        return 0;
    }

    @Override
    public void release() {
        this.player.release();
    }

    @Override
    public void reset() {
        // stop(true) also drops the media source and the position, so open must be called again;
        // clearing prepared lets the next stream report onPrepared.
        this.player.stop(true);
        this.prepared = false;
    }

    @Override
    public int start() {
        this.player.setPlayWhenReady(true);
        return 0;
    }

    @Override
    public int stop() {
        // stop(false) keeps the position, but unlike reset it leaves prepared set, so a later
        // ready state will not fire onPrepared again.
        this.player.stop(false);
        return 0;
    }

    @Override
    public void setOption(String key, String value) {
        // A null value removes the key, so options never holds null values.
        if (value == null) {
            this.options.remove(key);
        } else {
            this.options.put(key, value);
        }
    }

    @Override
    public void setScreenOnWhilePlaying(boolean keepScreenOn) {
    }

    @Override
    public void setVolume(float value) {
        this.player.setVolume(value);
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public int getCurrentTrack() {
        return 0;
    }

    @Override
    public double getPlaybackSpeed() {
        // The speed multiplier, 1.0 at normal speed.
        return this.player.getPlaybackParameters().speed;
    }

    @Override
    public long getCurrentPosition() {
        return this.player.getCurrentPosition();
    }

    @Override
    public long getBufferPosition() {
        // Returns the length of buffered media ahead of the playhead in milliseconds, not a
        // position in the stream.
        return this.player.getTotalBufferedDuration();
    }

    @Override
    public double getBufferRatio() {
        return 0.0d;
    }

    @Override
    public boolean isLive() {
        // A dynamic window is one whose timeline can still grow, as in a live DASH manifest.
        return this.player.isCurrentWindowDynamic();
    }

    @Override
    public boolean isEncrypted() {
        Format videoFormat = this.player.getVideoFormat();
        // Looks only at the current video format, so it is false until a video format is selected.
        return videoFormat != null && videoFormat.drmInitData != null;
    }

    @Override
    public boolean isPlaying() {
        // Counts as playing while playWhenReady is set and the player is ready. Loading ahead
        // goes on during playback, so it does not count against it.
        return this.player.getPlayWhenReady() && this.player.getPlaybackState() == Player.STATE_READY;
    }

    @Override
    public boolean isPaused() {
        // True whenever playWhenReady is off, including before any stream is opened; while
        // buffering with playWhenReady on, isPlaying and isPaused are both false.
        return !this.player.getPlayWhenReady();
    }

    @Override
    public int getVideoWidth() {
        Format videoFormat = this.player.getVideoFormat();
        if (videoFormat != null) {
            return videoFormat.width;
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        Format videoFormat = this.player.getVideoFormat();
        if (videoFormat != null) {
            return videoFormat.height;
        }
        return 0;
    }

    @Override
    public void setExtraInfoListener(LgyPlayer.ExtraInfoListener listener) {
    }

    @Override
    public void setAdaptiveStreamingListener(LgyPlayer.AdaptiveStreamingListener listener) {
    }

    @Override
    public void setSubtitleEventListener(LgyPlayer.OnSubtitleEventListener listener) {
    }

    @Override
    public int getTrackCount(LgyTrack.TrackType type) {
        return 0;
    }

    @Override
    public String getPlayerName() {
        return "";
    }

    @Override
    public String getVersion() {
        return "";
    }

    @Override
    public int addSource(String subtitleLocation) {
        return 0;
    }

    @Override
    public boolean selectTrack(LgyTrack.TrackType type, int track) {
        TrackSelectionArray currentTrackSelections = this.player.getCurrentTrackSelections();
        for (int i = 0; i < currentTrackSelections.length; i++) {
            currentTrackSelections.get(i);
        }
        return false;
    }

    @Override
    public void setFlag(boolean a, int i) {
    }

    @Override
    public void setModuleInitHandler(SPlayerModuleInitHandler handler) {
    }

    /**
     * Builds one LgyTrack per non-empty track group and classifies it by the MIME type of the
     * group's first format.
     */
    @Override
    public LgyTrack[] getTracks() {
        TrackGroup trackGroup;
        TrackGroupArray currentTrackGroups = this.player.getCurrentTrackGroups();
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < currentTrackGroups.length; i++) {
            trackGroup = currentTrackGroups.get(i);
            if (trackGroup.length != 0) {
                Format format = trackGroup.getFormat(0);
                LgyTrack.TrackType type = LgyTrack.TrackType.TYPE_DATA;
                // The order of the checks decides the type: audio first, then video, then stpp.
                // Anything else, a null MIME type included, stays TYPE_DATA, so audio/mp4a-latm
                // becomes TYPE_AUDIO while application/mp4 stays TYPE_DATA.
                if (format.sampleMimeType != null && format.sampleMimeType.contains("audio")) {
                    type = LgyTrack.TrackType.TYPE_AUDIO;
                } else if (format.sampleMimeType != null && format.sampleMimeType.contains("video")) {
                    type = LgyTrack.TrackType.TYPE_VIDEO;
                } else if (format.sampleMimeType != null && format.sampleMimeType.contains("stpp")) {
                    type = LgyTrack.TrackType.TYPE_SUBTITLE;
                }
                // The index is the group index i, which counts skipped empty groups, so the track
                // indices can have gaps.
                LgyTrack lgyTrack = new LgyTrack(type, i);
                if (format.language != null) {
                    lgyTrack.getMetadatas().put("language", format.language);
                }
                if (format.label != null) {
                    lgyTrack.getMetadatas().put("name", format.label);
                }
                arrayList.add(lgyTrack);
            }
        }
        LgyTrack[] lgyTrackArr = new LgyTrack[arrayList.size()];
        arrayList.toArray(lgyTrackArr);
        return lgyTrackArr;
    }

    /**
     * Static setter used by PlayerEventListener; returns the value it stored.
     */
    public static boolean setPrepared(ExoPlayerWrapper wrapper, boolean z) {
        wrapper.prepared = z;
        return z;
    }

    /**
     * Forwards ExoPlayer events to the wrapper's MediaPlayer-style listeners; it acts only on
     * state changes and errors, and the other events are logged or ignored.
     */
    public static class PlayerEventListener implements Player.EventListener {
        public ExoPlayerWrapper wrapper = null;

        public PlayerEventListener(ExoPlayerWrapper wrapper) {
            this.wrapper = wrapper;
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object obj, int i) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
        }

        @Override
        public void onLoadingChanged(boolean z) {
            HSSLog.d("ExoPlayerWrapper", "onLoadingChanged: " + z);
        }

        @Override
        public void onPlayerStateChanged(boolean z, int i) {
            HSSLog.d("ExoPlayerWrapper", "onPlayerStateChanged, playWhenReady=" + z + ", playbackState=" + i);
            // State 3 is Player.STATE_READY. The prepared flag makes onPrepared fire once per
            // stream: open and reset clear it.
            if (i == 3 && !this.wrapper.prepared) {
                ExoPlayerWrapper.setPrepared(this.wrapper, true);
                if (this.wrapper.onPreparedListener != null) {
                    this.wrapper.onPreparedListener.onPrepared(null);
                }
            }
        }

        @Override
        public void onRepeatModeChanged(int i) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean z) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException exoPlaybackException) {
            HSSLog.e("ExoPlayerWrapper", "OnPlayerError: " + exoPlaybackException);
            if (this.wrapper.onErrorListener != null) {
                try {
                    // what is fixed at 1 and extra carries ExoPlaybackException.type; exceptions
                    // thrown by the listener are swallowed so they do not reach ExoPlayer's event
                    // dispatch.
                    this.wrapper.onErrorListener.onError(null, 1, exoPlaybackException.type);
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onPositionDiscontinuity(int i) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onSeekProcessed() {
        }
    }

    /**
     * An inner class, so each request reads hssPlayer and currentPath from the enclosing wrapper
     * at that moment. A key or provisioning request files its ParameterRunnable under its
     * RequestManager id in pendingRequests. onRequestComplete or onRequestError removes and runs
     * that runnable, which writes the response and wakes the waiting thread.
     */
    public class DrmCallbackImpl implements MediaDrmCallback, IRequestStateChangeListener2 {
        /**
         * Touched only inside blocks synchronized on itself, because the execute methods add
         * entries and the request callbacks remove them.
         */
        public HashMap<Integer, ParameterRunnable> pendingRequests = new HashMap<Integer, ParameterRunnable>();

        @Override
        public void onRequestStarted(int requestId, String tag) {
        }

        public DrmCallbackImpl() {
            // Receives the completion and error of every request; ids not in pendingRequests are
            // ignored.
            RequestManager.getInstance().registerStateChangeListener(this);
        }

        @Override
        public byte[] executeKeyRequest(UUID uuid, final ExoMediaDrm.KeyRequest keyRequest) throws Exception {
            HSSLog.d("ExoPlayerWrapper", "executeKeyRequest called");
            // A null payload becomes an empty array, so HSSAgent.a and addRequest always get a
            // non-null body.
            byte[] requestData = keyRequest.getData();
            if (requestData == null) {
                requestData = new byte[0];
            } else {
                HSSLog.d("ExoPlayerWrapper", "executeKeyRequest called, provided data size " + requestData.length);
            }
            final ByteArrayOutputStream output = new ByteArrayOutputStream();
            // hssPlayer.Y is preferred and hssPlayer.V is the fallback; if both are null, url
            // stays null and is passed on as is.
            String url = ExoPlayerWrapper.this.hssPlayer.Y;
            if (url == null) {
                url = ExoPlayerWrapper.this.hssPlayer.V;
            }
            // Built in this order: a fixed octet-stream content type, an optional User-Agent, an
            // optional customdata entry, then every entry of hssPlayer.K0, which comes last and so
            // overrides earlier entries with the same key.
            HashMap headers = new HashMap();
            headers.put("Content-Type", "application/octet-stream");
            if (ExoPlayerWrapper.this.hssPlayer.H0.containsKey("user_agent")) {
                headers.put("User-Agent", ExoPlayerWrapper.this.hssPlayer.H0.get("user_agent"));
            }

            byte[] customData = ExoPlayerWrapper.this.hssPlayer.W;
            // A non-null hssPlayer.Z replaces hssPlayer.W as the custom data, encoded with the
            // platform default charset.
            if (ExoPlayerWrapper.this.hssPlayer.Z != null) {
                customData = ExoPlayerWrapper.this.hssPlayer.Z.getBytes();
            }
            // Null or empty custom data adds no customdata header.
            if (customData != null && customData.length > 0) {
                try {
                    headers.put("customdata", new String(customData));
                } catch (Exception e) {

                }
            }

            if (ExoPlayerWrapper.this.hssPlayer.K0 != null) {
                headers.putAll(ExoPlayerWrapper.this.hssPlayer.K0);
            }
            // Runs with the response body and writes it to output when it is a byte array. The
            // finally block notifies waiters even on a null result or an exception, so the waiting
            // thread is released whether or not data arrived.
            ParameterRunnable runnable = new ParameterRunnable() {
                @Override
                public void run(Object obj) {
                    try {
                        HSSLog.d("ExoPlayerWrapper", "will store license for widevine: " + (obj != null ?
                                ((byte[]) obj).length : 0));
                        if (obj != null && (obj instanceof byte[])) {
                            output.write((byte[]) obj);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Here this is the runnable itself, the same monitor that
                        // executeKeyRequest waits on.
                        synchronized (this) {
                            notifyAll();
                        }
                    }
                }
            };
            // Blocks until the request callback has delivered the license response
            synchronized (runnable) {
                // Because the runnable's monitor is held before the runnable is handed out, a
                // callback cannot notify before the wait begins. On true, the request goes out
                // through RequestManager as wdv_license and its runnable is filed under the
                // returned id; on false nothing is queued here.
                boolean was_handled = HSSAgent.a(2, requestData, null, ExoPlayerWrapper.this.currentPath, url, headers, runnable);
                if (was_handled) {
                    synchronized (this.pendingRequests) {
                        int id = RequestManager.getInstance().addRequest("wdv_license", url, 1, requestData,
                                0, headers);
                        this.pendingRequests.put(Integer.valueOf(id), runnable);
                    }
                }
                try {
                    // The wait has no timeout, so the thread stays blocked until notifyAll; an
                    // interrupt ends the wait, and the method then returns whatever output holds.
                    runnable.wait();
                } catch (Exception e2) {
                }
            }
            HSSLog.d("ExoPlayerWrapper", "executeKeyRequest return with result size " + output.size());
            // An empty array comes back when no byte array was written.
            return output.toByteArray();
        }

        @Override
        public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest aKeyRequest) throws Exception {
            final ByteArrayOutputStream output = new ByteArrayOutputStream();
            HSSLog.d("ExoPlayerWrapper", "executeProvisionRequest called");
            String url = ExoPlayerWrapper.this.hssPlayer.Y;
            if (url == null) {
                url = ExoPlayerWrapper.this.hssPlayer.V;
            }
            // A default URL from the request overrides the player's URLs, and the signed request
            // data is appended as a query parameter, decoded with the platform charset.
            if (aKeyRequest.getDefaultUrl() != null) {
                url = aKeyRequest.getDefaultUrl() + "&signedRequest=" + new String(aKeyRequest.getData());
                LogHelper.logMessage("should send provision request to url: ", url, "ExoPlayerWrapper");
            }
            // With no URL at all, provisioning is skipped and an empty response is returned before
            // the player is told anything.
            if (url == null) {
                HSSLog.e("ExoPlayerWrapper", "Widevine provision url required, but none provided");
                return new byte[0];
            }
            // Sends info 256 with extra 0 to the player only when a provisioning request is
            // actually going to be made.
            ExoPlayerWrapper.this.hssPlayer.onInfo(null, 256, 0);
            ParameterRunnable runnable = new ParameterRunnable() {
                @Override
                public void run(Object obj) {
                    try {
                        HSSLog.d("ExoPlayerWrapper", "will store provision certificate for widevine: " + (obj != null ?
                                ((byte[]) obj).length : 0));
                        if (obj != null && (obj instanceof byte[])) {
                            output.write((byte[]) obj);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        synchronized (this) {
                            notifyAll();
                        }
                    }
                }
            };
            byte[] requestData = new byte[0];
            HashMap headers = new HashMap();
            if (ExoPlayerWrapper.this.hssPlayer.H0.containsKey("user_agent")) {
                headers.put("User-Agent", ExoPlayerWrapper.this.hssPlayer.H0.get("user_agent"));
            }
            if (ExoPlayerWrapper.this.hssPlayer.K0 != null) {
                headers.putAll(ExoPlayerWrapper.this.hssPlayer.K0);
            }
            synchronized (runnable) {
                boolean was_handled = HSSAgent.a(1, requestData, null, ExoPlayerWrapper.this.currentPath, url, headers, runnable);
                if (was_handled) {
                    synchronized (this.pendingRequests) {
                        int id = RequestManager.getInstance().addRequest("provisioning", url, 1, requestData, 0,
                                headers);
                        this.pendingRequests.put(Integer.valueOf(id), runnable);
                    }
                }
                try {
                    runnable.wait();
                } catch (Exception e2) {
                }
            }
            return output.toByteArray();
        }

        @Override
        public void onRequestComplete(int requestId, byte[] result, String url, Header[] responseHeaders, Request request) {
            synchronized (this.pendingRequests) {
                ParameterRunnable runnable = (ParameterRunnable) this.pendingRequests.remove(Integer.valueOf
                        (requestId));
                if (runnable != null) {
                    runnable.run(result);
                }
            }
        }

        @Override
        public void onRequestError(int requestId, RequestErrors requestErrors, String url, byte[]
                result, Header[] responseHeaders, Request request) {
            synchronized (this.pendingRequests) {
                ParameterRunnable runnable = (ParameterRunnable) this.pendingRequests.remove(Integer.valueOf
                        (requestId));
                if (runnable != null) {
                    runnable.run(result);
                }
            }
        }
    }
}
