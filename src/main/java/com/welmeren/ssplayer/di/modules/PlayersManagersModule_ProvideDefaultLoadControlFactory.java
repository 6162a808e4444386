/*
 * Supplies the player's LoadControl, a DefaultLoadControl with the library's default buffering.
 * The factory needs no input beyond the module, and each get() makes a new instance.
 */
package com.welmeren.ssplayer.di.modules;

import com.google.android.exoplayer2.LoadControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayersManagersModule_ProvideDefaultLoadControlFactory
    implements Factory<LoadControl> {
  private final PlayersManagersModule module;

  public PlayersManagersModule_ProvideDefaultLoadControlFactory(PlayersManagersModule module) {
    this.module = module;
  }

  @Override
  public LoadControl get() {
    return provideLoadControl();
  }

  public LoadControl provideLoadControl() {
    return provideDefaultLoadControl(module);
  }

  public static PlayersManagersModule_ProvideDefaultLoadControlFactory create(
      PlayersManagersModule module) {
    return new PlayersManagersModule_ProvideDefaultLoadControlFactory(module);
  }

  public static LoadControl provideDefaultLoadControl(PlayersManagersModule instance) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.createLoadControl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
