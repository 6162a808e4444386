/*
 * Adapts Android's MediaPlayer to the PlayerWrapper contract by forwarding most calls to the
 * single MediaPlayer created in the constructor. Each forwarding call is guarded by a null check
 * because release() drops that player. A paused flag records the state that MediaPlayer does not
 * expose, since MediaPlayer itself only reports isPlaying: pause sets it, and start, stop, reset
 * and release clear it. Features MediaPlayer lacks, such as tracks, options, adaptive streaming,
 * buffer and live information, return fixed defaults or do nothing, and addSource throws. A caller
 * sets listeners and a surface, calls open, then calls start once prepared.
 */
package app.drm;

import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.cytavex.hss.HSSLog;
import com.cytavex.player.LgyPlayer;
import com.cytavex.player.LgyTrack;
import com.cytavex.splayer.SPlayerModuleInitHandler;

public class NativePlayerWrapper extends PlayerWrapper {

    /**
     * Becomes null after release, and the constructor is the only place that creates it. After
     * release, every guarded method turns into a no-op or returns its fallback (-1, 0 or false),
     * so the wrapper cannot be reused.
     */
    public MediaPlayer player = null;
    /**
     * Only reflects calls made through this wrapper; playback completion or an error does not
     * change it.
     */
    public boolean paused = false;

    public NativePlayerWrapper() {
        player = new MediaPlayer();
    }

    @Override
    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }


    @Override
    public boolean seekTo(long seek) {
        // MediaPlayer.seekTo takes int milliseconds, hence the cast. Returning true only means the
        // call was issued, not that the seek has finished.
        if (player != null)
            player.seekTo((int) seek);
        else return false;
        return true;
    }

    @Override
    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    @Override
    public Object getNativePlayer() {
        return player;
    }

    @Override
    public long getCurrentPosition() {
        // Uses -1 as the no-player value, while duration and video size fall back to 0.
        return player != null ? player.getCurrentPosition() : -1;
    }

    @Override
    public int getVideoHeight() {
        return player != null ? player.getVideoHeight() : 0;
    }

    @Override
    public int getVideoWidth() {
        return player != null ? player.getVideoWidth() : 0;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public boolean isPlaying() {
        return player != null ? player.isPlaying() : false;
    }

    @Override
    public int pause() {
        if (player != null) {
            // The flag is set only after pause() returns. If the player rejects the call in its
            // current state, the exception propagates and paused keeps its old value.
            player.pause();
            paused = true;
        } else return -1;
        return 0;
    }

    @Override
    public void release() {
        if (player != null) {
            // Nulling the reference after release makes every later call take the null branch
            // instead of touching a released player.
            player.release();
            player = null;
            paused = false;
        }
    }

    @Override
    public void reset() {
        if (player != null) {
            // Unlike release, reset keeps the MediaPlayer object, so open can be called again
            // afterwards.
            player.reset();
            paused = false;
        }
    }

    @Override
    public int start() {
        if (player != null) {
            player.start();
            paused = false;
        } else return -1;
        return 0;
    }

    @Override
    public int stop() {
        if (player != null) {
            player.stop();
            paused = false;
        } else return -1;
        return 0;
    }

    @Override
    public void setDisplay(SurfaceHolder holder, int vPosX, int vPosY, int vWidth) {
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        if (player != null)
            player.setOnBufferingUpdateListener(listener);
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        if (player != null)
            player.setOnPreparedListener(listener);
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        if (player != null)
            player.setOnCompletionListener(listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        if (player != null) {
            player.setOnVideoSizeChangedListener(listener);
        }
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        if (player != null) {
            player.setOnInfoListener(listener);
        }

    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        if (player != null) {
            player.setOnErrorListener(listener);
        }
    }

    @Override
    public int open(String url, boolean debugMode) {
        // Returns -1 for a missing player or a rejected data source, and 0 otherwise. In debug
        // mode a failed prepare is only printed, so open still returns 0.
        if (player != null) {
            HSSLog.d("NativePlayerWrapper", "opening " + url +" with native player");
            try {
                player.setDataSource(url);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }

            // Debug mode blocks the calling thread until preparation ends. Otherwise prepareAsync
            // returns at once and readiness arrives through the OnPreparedListener, which
            // therefore should be set before open.
            if (debugMode) {
                try {
                    player.prepare();
                } catch (Exception e) { e.printStackTrace(); }
            } else {
                HSSLog.d("NativePlayerWrapper", "prepare native player async");
                player.prepareAsync();
            }

        } else return -1;

        return 0;
    }

    @Override
    public int addSource(String path) {
        // This is the only method here that throws instead of returning a default, so callers must
        // check the backend before adding sources.
        throw new UnsupportedOperationException("Cannot add extra source with Android native player");
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (player != null) {
            player.setScreenOnWhilePlaying(screenOn);
        }
    }

    @Override
    public int getTrackCount(LgyTrack.TrackType type) {
        // -1 here means track information is unavailable, not an empty track list.
        return -1;
    }

    @Override
    public void setTrackIndex(int idx) {

    }

    @Override
    public void setStartPosition(long seek) {

    }

    @Override
    public void attachLayout(FrameLayout layout) {
    }

    @Override
    public void setAdaptiveStreamingListener(LgyPlayer.AdaptiveStreamingListener listener) {
    }

    @Override
    public void setExtraInfoListener(LgyPlayer.ExtraInfoListener listener) {

    }

    @Override
    public void setSubtitleEventListener(LgyPlayer.OnSubtitleEventListener listener) {

    }

    @Override
    public void setModuleInitHandler(SPlayerModuleInitHandler handler) {

    }

    @Override
    public void setOption(String key, String value) {
    }

    @Override
    public void setFlag(boolean addFlag, int flag) {
    }

    @Override
    public boolean selectTrack(LgyTrack.TrackType type, int index) {
        // The track calls report no selection and index 0, so track-switching UI gets nothing
        // usable from this backend.
        return false;
    }

    @Override
    public int getCurrentTrack() {
        return 0;
    }

    @Override
    public boolean canSeekTo(long position) {
        return false;
    }

    @Override
    public long getBufferPosition() {
        return 0;
    }

    @Override
    public double getBufferRatio() {
        return 0;
    }

    @Override
    public long getMinPosition() {
        return 0;
    }

    @Override
    public long getMaxPosition() {
        return 0;
    }

    @Override
    public long getLiveOffset() {
        return 0;
    }

    @Override
    public double getAspectRatio() {
        // Fixed at 16:9 whatever the video is; the real ratio comes from getVideoWidth divided by
        // getVideoHeight, for example 1280 by 720.
        return 16.0 / 9.0;
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public double getPlaybackSpeed() {
        return 1.0;
    }

    @Override
    public LgyTrack[] getTracks() {
        // Returns null rather than an empty array, so callers must null-check before iterating.
        return null;
    }

    @Override
    public String getLanguage() {
        return "";
    }


    @Override
    public String getPlayerName() {
        return "";
    }

    @Override
    public boolean isLive() {
        // Reports on-demand, unencrypted content without inspecting the opened URL.
        return false;
    }

    @Override
    public boolean isEncrypted() {
        return false;
    }

}
