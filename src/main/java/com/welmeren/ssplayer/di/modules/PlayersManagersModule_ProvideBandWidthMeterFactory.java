/*
 * Supplies a DefaultBandwidthMeter from the module. It takes no inputs, and each get() builds a
 * new meter, so the player and the HTTP data source factory share one meter only if callers keep
 * and reuse a single instance.
 */
package com.welmeren.ssplayer.di.modules;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayersManagersModule_ProvideBandWidthMeterFactory
    implements Factory<DefaultBandwidthMeter> {
  private final PlayersManagersModule module;

  public PlayersManagersModule_ProvideBandWidthMeterFactory(PlayersManagersModule module) {
    this.module = module;
  }

  @Override
  public DefaultBandwidthMeter get() {
    return provideBandwidthMeter();
  }

  public DefaultBandwidthMeter provideBandwidthMeter() {
    return provideBandWidthMeter(module);
  }

  public static PlayersManagersModule_ProvideBandWidthMeterFactory create(
      PlayersManagersModule module) {
    return new PlayersManagersModule_ProvideBandWidthMeterFactory(module);
  }

  public static DefaultBandwidthMeter provideBandWidthMeter(PlayersManagersModule instance) {
    // Throws a NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(
        instance.createBandwidthMeter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
