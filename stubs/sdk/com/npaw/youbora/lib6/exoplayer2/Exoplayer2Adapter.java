// Stand-in for the NPAW Youbora lib6 SDK (not served by any registry): the ExoPlayer 2 adapter. It
// holds the player, its bandwidth meter and track selector, and reports views to the plugin.
package com.npaw.youbora.lib6.exoplayer2;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.npaw.youbora.lib6.adapter.PlayerAdapter;

public class Exoplayer2Adapter extends PlayerAdapter {

  private ExoPlayer player;
  private BandwidthMeter bandwidthMeter;
  private TrackSelector trackSelector;

  public Exoplayer2Adapter(ExoPlayer player) {
    this.player = player;
  }

  public void setBandwidthMeter(BandwidthMeter bandwidthMeter) {
    this.bandwidthMeter = bandwidthMeter;
  }

  public void setTrackSelector(TrackSelector trackSelector) {
    this.trackSelector = trackSelector;
  }

  /** The current bitrate estimate, or -1 without a meter. */
  public long getBitrate() {
    return bandwidthMeter == null ? -1 : bandwidthMeter.getBitrateEstimate();
  }

  public ExoPlayer getPlayer() {
    return player;
  }

  @Override
  public void dispose() {
    super.dispose();
    player = null;
    trackSelector = null;
  }
}
