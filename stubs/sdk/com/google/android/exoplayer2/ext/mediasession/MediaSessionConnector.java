// Stand-in for ExoPlayer's media session extension (not served at 2.14.2): connects a
// MediaSessionCompat to a Player. Transport controls from the session go to the
// PlaybackController; the player's state and the metadata from the MediaMetadataProvider are
// published on the session.
package com.google.android.exoplayer2.ext.mediasession;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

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

  public final MediaSessionCompat mediaSession;
  private final PlaybackController playbackController;
  private final MediaMetadataProvider metadataProvider;
  private final ComponentListener componentListener = new ComponentListener();
  private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
  private Player player;
  private PlaybackPreparer playbackPreparer;

  public MediaSessionConnector(MediaSessionCompat mediaSession, PlaybackController playbackController,
      MediaMetadataProvider metadataProvider) {
    this.mediaSession = mediaSession;
    this.playbackController = playbackController;
    this.metadataProvider = metadataProvider;
  }

  /** Connects the session to player (null disconnects it); preparer prepares an idle player on play. */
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
    invalidatePlaybackState();
    invalidateMetadata();
  }

  private void invalidatePlaybackState() {
    PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
    if (player == null) {
      builder.setActions(0).setState(PlaybackStateCompat.STATE_NONE, 0, 0);
    } else {
      builder.setActions(playbackController.getSupportedPlaybackActions(player))
          .setState(sessionState(), player.getCurrentPosition(), player.getPlaybackParameters().speed);
    }
    mediaSession.setPlaybackState(builder.build());
  }

  private int sessionState() {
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
    if (metadataProvider != null && player != null) {
      mediaSession.setMetadata(metadataProvider.getMetadata(player));
    }
  }

  private final class ComponentListener extends MediaSessionCompat.Callback implements Player.EventListener {
    @Override
    public void onPlay() {
      if (player.getPlaybackState() == Player.STATE_IDLE && playbackPreparer != null) {
        playbackPreparer.preparePlayback();
      }
      playbackController.onPlay(player);
    }

    @Override
    public void onPause() {
      playbackController.onPause(player);
    }

    @Override
    public void onStop() {
      playbackController.onStop(player);
    }

    @Override
    public void onSeekTo(long position) {
      playbackController.onSeekTo(player, position);
    }

    @Override
    public void onFastForward() {
      playbackController.onFastForward(player);
    }

    @Override
    public void onRewind() {
      playbackController.onRewind(player);
    }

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
      invalidatePlaybackState();
      invalidateMetadata();
    }
  }
}
