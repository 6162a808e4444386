// Stand-in for FreeWheel's AdManager SDK (not served by any registry): event names, info keys and
// the enums of the ad API.
package tv.freewheel.ad.interfaces;

public interface IConstants {
  String EVENT_REQUEST_COMPLETE();

  String EVENT_REQUEST_CONTENT_VIDEO_PAUSE();

  String EVENT_REQUEST_CONTENT_VIDEO_RESUME();

  String EVENT_SLOT_STARTED();

  String EVENT_SLOT_ENDED();

  String EVENT_AD_IMPRESSION();

  String EVENT_ERROR();

  String INFO_KEY_SUCCESS();

  String INFO_KEY_CUSTOM_ID();

  String INFO_KEY_AD_ID();

  String EVENT_AD_QUARTILE();

  String EVENT_AD_FIRST_QUARTILE();

  String EVENT_AD_MIDPOINT();

  String EVENT_AD_THIRD_QUARTILE();

  String EVENT_AD_COMPLETE();

  String EVENT_AD_CLICK();

  String EVENT_AD_MUTE();

  String EVENT_AD_UNMUTE();

  String EVENT_AD_LOADED();

  String EVENT_AD_STARTED();

  String EVENT_AD_STOPPED();

  String EVENT_AD_PROGRESS();

  String INFO_KEY_PLAYHEAD_TIME();

  String PARAMETER_CLICK_DETECTION();

  enum IdType { CUSTOM }

  enum VideoAssetDurationType { EXACT }

  enum VideoAssetAutoPlayType { ATTENDED }

  enum TimePositionClass { PREROLL, MIDROLL, POSTROLL, PAUSE_MIDROLL, DISPLAY, OVERLAY }

  /**
   * Only PLAYING and PAUSED exist here; the SDK's video and activity state enums also have further
   * states such as STOPPED.
   */
  enum VideoState { PLAYING, PAUSED }

  enum ActivityState { RESUMED, PAUSED }
}
