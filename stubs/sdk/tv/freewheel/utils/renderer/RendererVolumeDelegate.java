// Stand-in for FreeWheel's AdManager SDK (not served by any registry): while a renderer plays,
// reports the device's media volume going to zero and back as the ad's mute and unmute events.
package tv.freewheel.utils.renderer;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import tv.freewheel.renderers.interfaces.IRendererContext;

public class RendererVolumeDelegate {
  private final IRendererContext rendererContext;
  private final Context context;
  private final AudioManager audioManager;
  private boolean muted;
  private ContentObserver observer;

  public RendererVolumeDelegate(IRendererContext rendererContext) {
    this.rendererContext = rendererContext;
    this.context = rendererContext.getActivity().getApplicationContext();
    this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    muted = isMuted();
    observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
      @Override
      public void onChange(boolean selfChange) {
        boolean nowMuted = isMuted();
        if (nowMuted != muted) {
          muted = nowMuted;
          rendererContext.dispatchEvent(muted ? rendererContext.getConstants().EVENT_AD_MUTE()
              : rendererContext.getConstants().EVENT_AD_UNMUTE());
        }
      }
    };
    context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, observer);
  }

  private boolean isMuted() {
    return audioManager != null && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
  }

  public void dispose() {
    if (observer != null) {
      context.getContentResolver().unregisterContentObserver(observer);
      observer = null;
    }
  }
}
