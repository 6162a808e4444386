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
}
