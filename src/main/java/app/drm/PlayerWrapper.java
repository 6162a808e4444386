/*
 * Abstract contract that each player backend implements, so callers can drive playback without
 * knowing the engine behind it. Listener parameters reuse MediaPlayer's callback interfaces, while
 * extended features (adaptive streaming, extra info, subtitles, tracks) use LgyPlayer and LgyTrack
 * types. Control methods that return int report a status; NativePlayerWrapper uses 0 for success
 * and -1 when it has no player. Query methods for buffer, live window and tracks let an
 * implementation without those features answer with fixed defaults.
 */
package app.drm;

import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.cytavex.player.LgyPlayer;
import com.cytavex.player.LgyTrack;
import com.cytavex.splayer.SPlayerModuleInitHandler;

abstract public class PlayerWrapper {

    abstract public int getTrackCount(LgyTrack.TrackType type);
    abstract public String getPlayerName();
    abstract public void setVolume(float amount);
    abstract public void setTrackIndex(int idx);
    abstract public boolean seekTo(long seek);
    abstract public void setStartPosition(long seek);
    abstract public long getDuration();
    abstract public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener);
    abstract public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener);
    abstract public void setOnErrorListener(MediaPlayer.OnErrorListener listener);
    abstract public void setOnInfoListener(MediaPlayer.OnInfoListener listener);
    abstract public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener);
    abstract public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener);
    abstract public void setSurface(Surface surface);
    /**
     * The position and width arguments go beyond the SurfaceHolder; NativePlayerWrapper ignores
     * them and only sets the holder.
     */
    abstract public void setDisplay(final SurfaceHolder holder, int vPosX, int vPosY, int vWidth);
    abstract public void attachLayout(FrameLayout layout);
    abstract public void setAdaptiveStreamingListener(LgyPlayer.AdaptiveStreamingListener listener);
    abstract public void setExtraInfoListener(LgyPlayer.ExtraInfoListener listener);
    abstract public void setSubtitleEventListener(LgyPlayer.OnSubtitleEventListener listener);
    /**
     * Returned untyped, so a caller needing engine-specific calls must cast to the concrete type,
     * such as MediaPlayer for NativePlayerWrapper.
     */
    abstract public Object getNativePlayer();
    abstract public long getCurrentPosition();
    abstract public int getVideoHeight();
    abstract public int getVideoWidth();
    abstract public boolean isPaused();
    abstract public boolean isPlaying();
    abstract public int pause();
    abstract public void release();
    abstract public void reset();

    abstract public int start();
    abstract public int stop();
    abstract public void setModuleInitHandler(SPlayerModuleInitHandler moduleInitHandler);

    abstract public void setOption(String key, String value);
    abstract public void setFlag(boolean addFlag, int flag);

    /**
     * The debugMode flag lets an implementation choose how to prepare; NativePlayerWrapper uses it
     * to switch between blocking and asynchronous preparation.
     */
    abstract public int open(String url, boolean debugMode);
    /**
     * Implementations may refuse this call; NativePlayerWrapper always throws
     * UnsupportedOperationException.
     */
    abstract public int addSource(String url);
    abstract public void setScreenOnWhilePlaying(boolean screenOn);

    abstract public boolean selectTrack(LgyTrack.TrackType type, int index);
    abstract public int getCurrentTrack();

    /**
     * Seek-range and buffer queries may come back as zeros or false from a backend that cannot
     * report them, as NativePlayerWrapper's do.
     */
    abstract public boolean canSeekTo(long position);
    abstract public long getBufferPosition();
    abstract public double getBufferRatio();
    abstract public long getMinPosition();
    abstract public long getMaxPosition();
    abstract public long getLiveOffset();
    abstract public double getAspectRatio();
    abstract public String getDescription();
    abstract public double getPlaybackSpeed();
    abstract public LgyTrack[] getTracks();
    abstract public String getLanguage();
    abstract public boolean isLive();
    abstract public boolean isEncrypted();

}
