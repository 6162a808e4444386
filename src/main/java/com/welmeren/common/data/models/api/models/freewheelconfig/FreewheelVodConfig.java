/*
 * A read-only abstract view of video-on-demand settings, implemented by subclasses that each
 * supply their own default values.
 */
package com.welmeren.common.data.models.api.models.freewheelconfig;

public abstract class FreewheelVodConfig {

    public abstract boolean isIsFWAdsAllowed();

    public abstract String getFwServerUrl();

    public abstract int getNetworkId();

    public abstract String getProfile();

    public abstract String getSiteSectionId();

}
