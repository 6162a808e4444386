/*
 * Static setters that assign BaseSectionsViewModel's five package-private dependencies after
 * construction, each writing its argument straight into its field. The view model uses them
 * without null checks: loadSections needs the sections interactor, loadResumePlayAction needs the
 * show and entitlement interactors, clearSections needs both fetch interactors, and observeUserId
 * needs the user-id interactor. These setters must therefore run before any of those methods is
 * called.
 */
package com.welmeren.common.presentation.sections;

import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.interactor.GetSectionsInteractor;
import com.welmeren.common.interactor.GetShowInteractor;
import com.welmeren.common.interactor.IsUserAllowedToWatchInteractor;
import com.welmeren.common.interactor.ObserveUserIdInteractor;

public final class BaseSectionsViewModel_MembersInjector {
  public static void injectSectionsRepository(BaseSectionsViewModel instance,
      SectionsRepository sectionsRepository) {
    instance.sectionsRepository = sectionsRepository;
  }

  public static void injectGetSectionsInteractor(BaseSectionsViewModel instance,
      GetSectionsInteractor getSectionsInteractor) {
    instance.getSectionsInteractor = getSectionsInteractor;
  }

  public static void injectGetShowInteractor(BaseSectionsViewModel instance,
      GetShowInteractor getShowInteractor) {
    instance.getShowInteractor = getShowInteractor;
  }

  public static void injectIsUserAllowedToWatchInteractor(BaseSectionsViewModel instance,
      IsUserAllowedToWatchInteractor isUserAllowedToWatchInteractor) {
    instance.isUserAllowedToWatchInteractor = isUserAllowedToWatchInteractor;
  }

  public static void injectObserveUserIdInteractor(BaseSectionsViewModel instance,
      ObserveUserIdInteractor observeUserIdInteractor) {
    instance.observeUserIdInteractor = observeUserIdInteractor;
  }
}
