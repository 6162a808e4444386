// Stand-in for FreeWheel's AdManager SDK (not served by any registry): an ad request (server,
// profile, player size, site section, video asset).
package tv.freewheel.ad.request.config;

import tv.freewheel.ad.request.config.utils.Size;

public class AdRequestConfiguration {
  public final String serverUrl;
  public final String profile;
  public final Size playerSize;
  SiteSectionConfiguration siteSection;
  VideoAssetConfiguration videoAsset;

  public AdRequestConfiguration(String serverUrl, String profile, Size playerSize) {
    this.serverUrl = serverUrl;
    this.profile = profile;
    this.playerSize = playerSize;
  }

  public void setSiteSectionConfiguration(SiteSectionConfiguration siteSection) {
    this.siteSection = siteSection;
  }

  public void setVideoAssetConfiguration(VideoAssetConfiguration videoAsset) {
    this.videoAsset = videoAsset;
  }

  public VideoAssetConfiguration getVideoAssetConfiguration() {
    return videoAsset;
  }
}
