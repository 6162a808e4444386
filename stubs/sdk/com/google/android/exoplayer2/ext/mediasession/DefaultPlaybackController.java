// Stand-in for ExoPlayer's media session extension (not served at 2.14.2): the default transport
// controls: play, pause, stop, seek, and fast-forward/rewind by fixed increments.
package com.google.android.exoplayer2.ext.mediasession;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;

/**
 * Carries out the session's transport controls directly on the player. Play and pause set
 * playWhenReady, and a seek is clamped into [0, duration]. Fast-forward and rewind seek by the
 * fixed increments, and each is offered only for a seekable window with a positive increment.
 */
public class DefaultPlaybackController implements MediaSessionConnector.PlaybackController {
  protected final long rewindIncrementMs;
  protected final long fastForwardIncrementMs;
  protected final int repeatToggleModes;

  public DefaultPlaybackController(long rewindIncrementMs, long fastForwardIncrementMs, int repeatToggleModes) {
    this.rewindIncrementMs = rewindIncrementMs;
    this.fastForwardIncrementMs = fastForwardIncrementMs;
    this.repeatToggleModes = repeatToggleModes;
  }

  @Override
  public long getSupportedPlaybackActions(@Nullable Player player) {
    if (player == null || player.getCurrentTimeline().isEmpty()) {
      return 0;
    }
    long actions = PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY
        | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP;
    if (player.isCurrentWindowSeekable()) {
      actions |= PlaybackStateCompat.ACTION_SEEK_TO;
      if (fastForwardIncrementMs > 0) {
        actions |= PlaybackStateCompat.ACTION_FAST_FORWARD;
      }
      if (rewindIncrementMs > 0) {
        actions |= PlaybackStateCompat.ACTION_REWIND;
      }
    }
    return actions;
  }

  @Override
  public void onPlay(Player player) {
    player.setPlayWhenReady(true);
  }

  @Override
  public void onPause(Player player) {
    player.setPlayWhenReady(false);
  }

  @Override
  public void onSeekTo(Player player, long position) {
    long duration = player.getDuration();
    if (duration != C.TIME_UNSET) {
      position = Math.min(position, duration);
    }
    player.seekTo(player.getCurrentWindowIndex(), Math.max(position, 0));
  }

  @Override
  public void onFastForward(Player player) {
    if (fastForwardIncrementMs > 0 && player.isCurrentWindowSeekable()) {
      onSeekTo(player, player.getCurrentPosition() + fastForwardIncrementMs);
    }
  }

  @Override
  public void onRewind(Player player) {
    if (rewindIncrementMs > 0 && player.isCurrentWindowSeekable()) {
      onSeekTo(player, player.getCurrentPosition() - rewindIncrementMs);
    }
  }

  @Override
  public void onStop(Player player) {
    player.stop();
  }
}
