// Stand-in for ExoPlayer's IMA extension (not served at 2.14.2): the ad service is not rebuilt, so
// the loader answers every ad tag with an ad plan that holds no ads and the content plays at once.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.net.Uri;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader.AdsLoadedListener;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.StreamRequest;
import com.google.ads.interactivemedia.v3.api.UiElement;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.Set;

public final class ImaAdsLoader implements AdsLoader {

  public static final class Builder {
    private final Context context;
    private Set<UiElement> adUiElements;

    public Builder(Context context) {
      this.context = context.getApplicationContext();
    }

    /**
     * ExoPlayer's loader applies these elements to the IMA ad UI; this stub stores them but never
     * uses them.
     */
    public Builder setAdUiElements(Set<UiElement> adUiElements) {
      this.adUiElements = adUiElements;
      return this;
    }

    public ImaAdsLoader buildForAdTag(Uri adTagUri) {
      return new ImaAdsLoader(adTagUri);
    }
  }

  private final Uri adTagUri;
  private final ImaSdkAdsLoader adsLoader = new ImaSdkAdsLoader();
  private Player player;

  private ImaAdsLoader(Uri adTagUri) {
    this.adTagUri = adTagUri;
  }

  /** The IMA SDK loader: its settings are kept; it is asked for no ads. */
  public com.google.ads.interactivemedia.v3.api.AdsLoader getAdsLoader() {
    return adsLoader;
  }

  @Override
  public void setPlayer(Player player) {
    this.player = player;
  }

  @Override
  public void release() {
    player = null;
  }

  @Override
  public void setSupportedContentTypes(int... contentTypes) {
  }

  @Override
  public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
      AdViewProvider adViewProvider, EventListener eventListener) {
    // The real loader requests the ad tag from IMA and reports the ad break times it receives.
    // This stub at once reports a state with no ad groups, so the content plays without ads.
    eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
  }

  @Override
  public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
  }

  @Override
  public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
  }

  @Override
  public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup,
      IOException exception) {
  }

  private static final class ImaSdkAdsLoader implements com.google.ads.interactivemedia.v3.api.AdsLoader {
    private final ImaSdkSettings settings = ImaSdkFactory.getInstance().createImaSdkSettings();

    @Override
    public ImaSdkSettings getSettings() {
      return settings;
    }

    @Override
    public void contentComplete() {
    }

    @Override
    public void requestAds(AdsRequest adsRequest) {
    }

    @Override
    public String requestStream(StreamRequest streamRequest) {
      return null;
    }

    @Override
    public void addAdsLoadedListener(AdsLoadedListener listener) {
    }

    @Override
    public void removeAdsLoadedListener(AdsLoadedListener listener) {
    }

    @Override
    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
    }

    @Override
    public void removeAdErrorListener(AdErrorEvent.AdErrorListener listener) {
    }

    @Override
    public void release() {
    }
  }
}
