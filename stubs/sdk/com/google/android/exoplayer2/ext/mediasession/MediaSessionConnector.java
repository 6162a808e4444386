// Stand-in for ExoPlayer's media session extension (not served at 2.14.2): connects a
// MediaSessionCompat to a Player. Transport controls from the session go to the
// PlaybackController when one is given, else through the ControlDispatcher (limited to the
// enabled actions); prepare requests and custom commands go to the PlaybackPreparer, skips to
// the QueueNavigator. The player's state and the metadata from the MediaMetadataProvider are
// published on the session.
package com.google.android.exoplayer2.ext.mediasession;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

/**
 * Connects a media session to a player. setPlayer registers one listener both as the session
 * callback, run on the handler's looper, and as the player's event listener. Session commands
 * reach the playback controller, the enabled control dispatcher actions, the preparer or the
 * navigator. Player events republish the state, and the published actions combine all of these.
 * This stub has no custom action providers, rating callback or media button handler, which the
 * library class offers.
 */
public final class MediaSessionConnector {

  /** Carries out the session's transport controls on the player. */
  public interface PlaybackController {
    long getSupportedPlaybackActions(@Nullable Player player);

    void onPlay(Player player);

    void onPause(Player player);

    void onSeekTo(Player player, long position);

    void onFastForward(Player player);

    void onRewind(Player player);

    void onStop(Player player);
  }

  /** Gives the metadata the session shows for the player's current item. */
  public interface MediaMetadataProvider {
    MediaMetadataCompat getMetadata(Player player);
  }

  /** Prepares the player on the session's prepare and play-from requests; takes custom commands. */
  public interface PlaybackPreparer {
    long getSupportedPrepareActions();

    void onPrepare(boolean playWhenReady);

    void onPrepareFromMediaId(String mediaId, boolean playWhenReady, @Nullable Bundle extras);

    void onPrepareFromSearch(String query, boolean playWhenReady, @Nullable Bundle extras);

    void onPrepareFromUri(Uri uri, boolean playWhenReady, @Nullable Bundle extras);

    boolean onCommand(Player player, ControlDispatcher controlDispatcher, String command,
        @Nullable Bundle extras, @Nullable ResultReceiver cb);
  }

  /** Publishes the session's queue and handles skips. */
  public interface QueueNavigator {
    long getSupportedQueueNavigatorActions(Player player);

    void onTimelineChanged(Player player);

    void onSkipToNext(Player player, ControlDispatcher controlDispatcher);

    void onSkipToPrevious(Player player, ControlDispatcher controlDispatcher);
  }

  private static final long DEFAULT_PLAYBACK_ACTIONS = PlaybackStateCompat.ACTION_PLAY_PAUSE
      | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP
      | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_FAST_FORWARD
      | PlaybackStateCompat.ACTION_REWIND;

  public final MediaSessionCompat mediaSession;
  private final PlaybackController playbackController;
  private final MediaMetadataProvider metadataProvider;
  private final ComponentListener componentListener = new ComponentListener();
  private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
  private Player player;
  private PlaybackPreparer playbackPreparer;
  private QueueNavigator queueNavigator;
  private ControlDispatcher controlDispatcher = new DefaultControlDispatcher();
  private long enabledPlaybackActions = DEFAULT_PLAYBACK_ACTIONS;

  public MediaSessionConnector(MediaSessionCompat mediaSession) {
    this(mediaSession, null, null);
  }

  public MediaSessionConnector(MediaSessionCompat mediaSession, @Nullable PlaybackController playbackController,
      @Nullable MediaMetadataProvider metadataProvider) {
    this.mediaSession = mediaSession;
    this.playbackController = playbackController;
    this.metadataProvider = metadataProvider;
  }

  public void setPlayer(@Nullable Player player) {
    setPlayer(player, playbackPreparer);
  }

  /** Connects the session to player (null disconnects it). */
  public void setPlayer(@Nullable Player player, @Nullable PlaybackPreparer playbackPreparer) {
    if (this.player != null) {
      this.player.removeListener(componentListener);
    }
    this.player = player;
    this.playbackPreparer = playbackPreparer;
    mediaSession.setCallback(player != null ? componentListener : null, handler);
    if (player != null) {
      player.addListener(componentListener);
    }
    invalidate();
  }

  public void setPlaybackPreparer(@Nullable PlaybackPreparer playbackPreparer) {
    this.playbackPreparer = playbackPreparer;
    invalidatePlaybackState();
  }

  public void setQueueNavigator(@Nullable QueueNavigator queueNavigator) {
    this.queueNavigator = queueNavigator;
    invalidate();
  }

  public void setControlDispatcher(@Nullable ControlDispatcher controlDispatcher) {
    this.controlDispatcher = controlDispatcher == null ? new DefaultControlDispatcher() : controlDispatcher;
  }

  public void setEnabledPlaybackActions(long enabledPlaybackActions) {
    this.enabledPlaybackActions = enabledPlaybackActions & DEFAULT_PLAYBACK_ACTIONS;
    invalidatePlaybackState();
  }

  private void invalidate() {
    if (queueNavigator != null && player != null) {
      queueNavigator.onTimelineChanged(player);
    }
    invalidatePlaybackState();
    invalidateMetadata();
  }

  private long supportedActions() {
    long actions = playbackController != null
        ? playbackController.getSupportedPlaybackActions(player) : enabledPlaybackActions;
    if (playbackPreparer != null) {
      actions |= playbackPreparer.getSupportedPrepareActions();
    }
    if (queueNavigator != null) {
      actions |= queueNavigator.getSupportedQueueNavigatorActions(player);
    }
    return actions;
  }

  private boolean enabled(long action) {
    return player != null && (enabledPlaybackActions & action) != 0;
  }

  private void invalidatePlaybackState() {
    PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
    if (player == null) {
      builder.setActions(0).setState(PlaybackStateCompat.STATE_NONE, 0, 0);
    } else {
      builder.setActions(supportedActions())
          .setState(sessionState(), player.getCurrentPosition(), player.getPlaybackParameters().speed);
    }
    mediaSession.setPlaybackState(builder.build());
  }

  private int sessionState() {
    // Only READY looks at playWhenReady. The library also reports a buffering player that is not
    // set to play as paused, and a player error as STATE_ERROR, which this stub never publishes.
    switch (player.getPlaybackState()) {
      case Player.STATE_BUFFERING:
        return PlaybackStateCompat.STATE_BUFFERING;
      case Player.STATE_READY:
        return player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
      case Player.STATE_ENDED:
        return PlaybackStateCompat.STATE_STOPPED;
      default:
        return PlaybackStateCompat.STATE_NONE;
    }
  }

  private void invalidateMetadata() {
    // With no provider or no player, the old metadata stays on the session. The library publishes
    // empty metadata in that case instead.
    if (metadataProvider != null && player != null) {
      mediaSession.setMetadata(metadataProvider.getMetadata(player));
    }
  }

  private final class ComponentListener extends MediaSessionCompat.Callback implements Player.EventListener {
    @Override
    public void onPlay() {
      // An ended player is not sent back to the start here, and an idle player with no preparer is
      // left unprepared. The library seeks the first to the window's default position and prepares
      // the second through the control dispatcher.
      if (player.getPlaybackState() == Player.STATE_IDLE && playbackPreparer != null) {
        playbackPreparer.onPrepare(true);
      }
      if (playbackController != null) {
        playbackController.onPlay(player);
      } else if (enabled(PlaybackStateCompat.ACTION_PLAY)) {
        controlDispatcher.dispatchSetPlayWhenReady(player, true);
      }
    }

    @Override
    public void onPause() {
      if (playbackController != null) {
        playbackController.onPause(player);
      } else if (enabled(PlaybackStateCompat.ACTION_PAUSE)) {
        controlDispatcher.dispatchSetPlayWhenReady(player, false);
      }
    }

    @Override
    public void onStop() {
      if (playbackController != null) {
        playbackController.onStop(player);
      } else if (enabled(PlaybackStateCompat.ACTION_STOP)) {
        controlDispatcher.dispatchStop(player, false);
      }
    }

    @Override
    public void onSeekTo(long position) {
      if (playbackController != null) {
        playbackController.onSeekTo(player, position);
      } else if (enabled(PlaybackStateCompat.ACTION_SEEK_TO)) {
        controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), position);
      }
    }

    @Override
    public void onFastForward() {
      if (playbackController != null) {
        playbackController.onFastForward(player);
      } else if (enabled(PlaybackStateCompat.ACTION_FAST_FORWARD)) {
        controlDispatcher.dispatchFastForward(player);
      }
    }

    @Override
    public void onRewind() {
      if (playbackController != null) {
        playbackController.onRewind(player);
      } else if (enabled(PlaybackStateCompat.ACTION_REWIND)) {
        controlDispatcher.dispatchRewind(player);
      }
    }

    @Override
    public void onSkipToNext() {
      if (queueNavigator != null) {
        queueNavigator.onSkipToNext(player, controlDispatcher);
      }
    }

    @Override
    public void onSkipToPrevious() {
      if (queueNavigator != null) {
        queueNavigator.onSkipToPrevious(player, controlDispatcher);
      }
    }

    @Override
    public void onPrepare() {
      if (playbackPreparer != null) {
        playbackPreparer.onPrepare(false);
      }
    }

    @Override
    public void onPlayFromMediaId(String mediaId, Bundle extras) {
      if (playbackPreparer != null) {
        playbackPreparer.onPrepareFromMediaId(mediaId, true, extras);
      }
    }

    @Override
    public void onPlayFromSearch(String query, Bundle extras) {
      if (playbackPreparer != null) {
        playbackPreparer.onPrepareFromSearch(query, true, extras);
      }
    }

    @Override
    public void onPlayFromUri(Uri uri, Bundle extras) {
      if (playbackPreparer != null) {
        playbackPreparer.onPrepareFromUri(uri, true, extras);
      }
    }

    @Override
    public void onCommand(String command, Bundle extras, ResultReceiver cb) {
      if (playbackPreparer != null) {
        playbackPreparer.onCommand(player, controlDispatcher, command, extras, cb);
      }
    }

    /**
     * A change of playback speed alone does not republish the state here, though the published
     * state carries the speed. The library refreshes the state on that change too.
     */
    @Override
    public void onPlaybackStateChanged(int state) {
      invalidatePlaybackState();
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
      invalidatePlaybackState();
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
      invalidatePlaybackState();
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
      invalidate();
    }
  }
}
