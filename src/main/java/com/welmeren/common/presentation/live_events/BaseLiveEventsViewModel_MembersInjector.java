/*
 * Static setter that stores a LiveEventsRepository straight into a BaseLiveEventsViewModel field,
 * so that field must stay visible within this package.
 */
package com.welmeren.common.presentation.live_events;

import com.welmeren.common.data.repositories.LiveEventsRepository;

public final class BaseLiveEventsViewModel_MembersInjector {

  public static void injectLiveEventsRepository(BaseLiveEventsViewModel baseLiveEventsViewModel,
                                                LiveEventsRepository liveEventsRepository) {
    baseLiveEventsViewModel.liveEventsRepository = liveEventsRepository;
  }

}
