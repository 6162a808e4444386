package com.welmeren.presentation.startup;

import com.welmeren.common.data.models.api.models.startup.ZenDeskConfig;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.startup.BaseStartUpViewModel;

/**
 * The start screen's view model: the start-up chain of {@link BaseStartUpViewModel}, the minimum
 * version from the settings answer, and the Zendesk set-up of the region.
 */
public class StartUpViewModel extends BaseStartUpViewModel {

  @Override
  public void inject(SSActivityComponent component) {
    ((StartUpActivityComponent) component).inject(this);
  }

  /**
   * Each run (and the purchases step after the settings) counts as a started fetch, the first of
   * the three states resultLiveData waits for.
   */
  @Override
  protected void prepareStartUp() {
    fetchStartedSubject.onNext(true);
  }

  /**
   * The minimum supported version code from the settings answer.
   */
  @Override
  protected int getMinVersionCode() {
    return startUpRepository.getMinVersion();
  }

  /**
   * The region's Zendesk settings, or the app's own when the region gives none.
   */
  public ZenDeskConfig getZenDeskConfig() {
    ZenDeskConfig config = clientConfigDataSource.getRegionalZenDesk();
    return config != null ? config : clientConfigDataSource.getLocalZenDesk();
  }
}
