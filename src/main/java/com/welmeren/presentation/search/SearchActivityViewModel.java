/*
 * Search view model that takes all its behavior from the base search model and adds only injection
 * routing.
 */
package com.welmeren.presentation.search;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.search.BaseSearchViewModel;

public class SearchActivityViewModel extends BaseSearchViewModel {
  /**
   * The cast throws ClassCastException unless the component passed in is a
   * SearchActivityComponent.
   */
  @Override
  public void inject(SSActivityComponent component) {
    ((SearchActivityComponent)component).injectSearchActivityViewModel(this);
  }
}
