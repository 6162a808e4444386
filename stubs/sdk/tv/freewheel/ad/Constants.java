// Stand-in for FreeWheel's AdManager SDK (not served by any registry): the values of the event
// names and info keys.
package tv.freewheel.ad;

import tv.freewheel.ad.interfaces.IConstants;

public class Constants implements IConstants {
  @Override public String EVENT_REQUEST_COMPLETE() { return "requestComplete"; }
  @Override public String EVENT_REQUEST_CONTENT_VIDEO_PAUSE() { return "requestContentVideoPause"; }
  @Override public String EVENT_REQUEST_CONTENT_VIDEO_RESUME() { return "requestContentVideoResume"; }
  @Override public String EVENT_SLOT_STARTED() { return "slotStarted"; }
  @Override public String EVENT_SLOT_ENDED() { return "slotEnded"; }
  @Override public String EVENT_AD_IMPRESSION() { return "defaultImpression"; }
  @Override public String EVENT_ERROR() { return "_e_unknown"; }
  @Override public String INFO_KEY_SUCCESS() { return "success"; }
  @Override public String INFO_KEY_CUSTOM_ID() { return "customId"; }
  @Override public String INFO_KEY_AD_ID() { return "adId"; }
  @Override public String EVENT_AD_QUARTILE() { return "quartile"; }
  @Override public String EVENT_AD_FIRST_QUARTILE() { return "firstQuartile"; }
  @Override public String EVENT_AD_MIDPOINT() { return "midPoint"; }
  @Override public String EVENT_AD_THIRD_QUARTILE() { return "thirdQuartile"; }
  @Override public String EVENT_AD_COMPLETE() { return "complete"; }
  @Override public String EVENT_AD_CLICK() { return "defaultClick"; }
  @Override public String EVENT_AD_MUTE() { return "_mute"; }
  @Override public String EVENT_AD_UNMUTE() { return "_un-mute"; }
  @Override public String EVENT_AD_LOADED() { return "adLoaded"; }
  @Override public String EVENT_AD_STARTED() { return "adStarted"; }
  @Override public String EVENT_AD_STOPPED() { return "adStopped"; }
  @Override public String EVENT_AD_PROGRESS() { return "adProgress"; }
  @Override public String INFO_KEY_PLAYHEAD_TIME() { return "playheadTime"; }
  @Override public String PARAMETER_CLICK_DETECTION() { return "renderer.video.clickDetection"; }
}
