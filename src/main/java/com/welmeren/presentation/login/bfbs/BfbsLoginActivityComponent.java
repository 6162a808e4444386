/*
 * Activity-level Dagger component that fills the injected fields of the BFBS login view model and
 * fragment.
 */
package com.welmeren.presentation.login.bfbs;

import com.welmeren.common.di.component.SSActivityComponent;

public interface BfbsLoginActivityComponent extends SSActivityComponent {
  void inject(BfbsLoginViewModel viewModel);

  void inject(BfbsLoginFragment fragment);
}
