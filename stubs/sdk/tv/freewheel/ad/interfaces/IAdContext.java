// Stand-in for FreeWheel's AdManager SDK (not served by any registry): one ad session's
// interface (request, slots, events, player states).
package tv.freewheel.ad.interfaces;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.List;

import tv.freewheel.ad.request.config.AdRequestConfiguration;

public interface IAdContext {
  void setActivity(Activity activity);

  void registerVideoDisplayBase(ViewGroup base);

  IConstants getConstants();

  void loadExtension(String extensionName);

  void addEventListener(String eventName, IEventListener listener);

  void submitRequestWithConfiguration(AdRequestConfiguration configuration, double timeoutSeconds);

  List<ISlot> getSlotsByTimePositionClass(IConstants.TimePositionClass timePositionClass);

  ISlot getSlotByCustomId(String customId);

  void setVideoState(IConstants.VideoState videoState);

  void setActivityState(IConstants.ActivityState activityState);
}
