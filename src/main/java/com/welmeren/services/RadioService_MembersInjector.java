/*
 * Writes each injected dependency into the matching field of a RadioService; the generated
 * component's inject calls all four methods in turn. It sits in the service's package because the
 * @Inject fields are package-visible, not public.
 */
package com.welmeren.services;

import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.ssplayer.managers.exoplayer.ExoPlayerManager;

public final class RadioService_MembersInjector {
  public static void injectPlayerManager(RadioService instance, ExoPlayerManager playerManager) {
    instance.playerManager = playerManager;
  }

  public static void injectStreamRepository(RadioService instance,
      StreamRepository streamRepository) {
    instance.streamRepository = streamRepository;
  }

  public static void injectStartUpRepository(RadioService instance,
      StartUpRepository startUpRepository) {
    instance.startUpRepository = startUpRepository;
  }

  public static void injectYouboraRepository(RadioService instance,
      YouboraRepository youboraRepository) {
    instance.youboraRepository = youboraRepository;
  }
}
