package com.welmeren.presentation.player;

import com.welmeren.presentation.base.SSMobileActivityComponent;

/**
 * Injection targets of the player screen, added to those inherited from
 * SSMobileActivityComponent.
 */
public interface ExoPlayerActivityComponent extends SSMobileActivityComponent {

  void inject(ExoPlayerFragmentViewModel viewModel);

  void inject(ExoPlayerActivity activity);

  void inject(ExoPlayerFragment fragment);
}
