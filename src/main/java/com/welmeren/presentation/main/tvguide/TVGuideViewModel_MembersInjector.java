/*
 * Static setters that place the sections and start-up repositories into TVGuideViewModel's
 * package-visible fields; loadEpg uses sectionsRepository, so injection must happen before the
 * first load.
 */
package com.welmeren.presentation.main.tvguide;

import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.data.repositories.StartUpRepository;

public final class TVGuideViewModel_MembersInjector {
  public static void injectSectionsRepository(TVGuideViewModel instance,
      SectionsRepository sectionsRepository) {
    instance.sectionsRepository = sectionsRepository;
  }

  public static void injectStartUpRepository(TVGuideViewModel instance,
      StartUpRepository startUpRepository) {
    instance.startUpRepository = startUpRepository;
  }
}
