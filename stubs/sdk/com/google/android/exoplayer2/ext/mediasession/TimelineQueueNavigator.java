// Stand-in for ExoPlayer's media session extension (not served at 2.14.2): publishes the
// player's timeline windows as the session's queue, each described by getMediaDescription, and
// hands skips to the ControlDispatcher.
package com.google.android.exoplayer2.ext.mediasession;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues every window of the timeline, with its index as the queue id, and offers both skips for
 * any non-empty timeline. The library caps the queue size and enables a skip only when one is
 * possible.
 */
public abstract class TimelineQueueNavigator implements MediaSessionConnector.QueueNavigator {
  private final MediaSessionCompat mediaSession;

  public TimelineQueueNavigator(MediaSessionCompat mediaSession) {
    this.mediaSession = mediaSession;
  }

  public abstract MediaDescriptionCompat getMediaDescription(Player player, int windowIndex);

  @Override
  public long getSupportedQueueNavigatorActions(Player player) {
    if (player == null || player.getCurrentTimeline().isEmpty()) {
      return 0;
    }
    return PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
  }

  @Override
  public void onTimelineChanged(Player player) {
    Timeline timeline = player.getCurrentTimeline();
    List<MediaSessionCompat.QueueItem> queue = new ArrayList<>();
    for (int i = 0; i < timeline.getWindowCount(); i++) {
      queue.add(new MediaSessionCompat.QueueItem(getMediaDescription(player, i), i));
    }
    mediaSession.setQueue(queue);
  }

  @Override
  public void onSkipToNext(Player player, ControlDispatcher controlDispatcher) {
    controlDispatcher.dispatchNext(player);
  }

  @Override
  public void onSkipToPrevious(Player player, ControlDispatcher controlDispatcher) {
    controlDispatcher.dispatchPrevious(player);
  }
}
