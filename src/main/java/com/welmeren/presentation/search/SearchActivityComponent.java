/*
 * Declares the two search-screen injection entry points on top of the shared mobile activity
 * component.
 */
package com.welmeren.presentation.search;

import com.welmeren.presentation.base.SSMobileActivityComponent;

public interface SearchActivityComponent extends SSMobileActivityComponent {
  void injectSearchActivity(SearchActivity activity);
  
  void injectSearchActivityViewModel(SearchActivityViewModel viewModel);
}
