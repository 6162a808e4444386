package com.welmeren.presentation.player;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.player.BaseExoPlayerFragmentViewModel;

/**
 * The mobile player's view model: the shared player logic, injected from the player screen's
 * component.
 */
public class ExoPlayerFragmentViewModel extends BaseExoPlayerFragmentViewModel {

  /**
   * The cast assumes an ExoPlayerActivityComponent was passed; any other component throws
   * ClassCastException.
   */
  @Override
  public void inject(SSActivityComponent component) {
    ((ExoPlayerActivityComponent) component).inject(this);
  }
}
