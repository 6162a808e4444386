/*
 * Fills the annotated view fields of an ExoPlayerActivity from a root view and clears them again.
 * The constructor looks up every id and stores the view in the matching field, throwing if any id
 * is absent or the view has the wrong type, so the layout must contain all eleven ids. unbind
 * nulls the same fields and the stored target. The bindings for the live and show screens extend
 * this class, calling super and then adding their own fields.
 */
package com.fennozo.tv.presentation.activities.streaming.exo_player.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.activities.streaming.exo_player.SubtAndAudioView;

public class ExoPlayerActivity_ViewBinding<T extends ExoPlayerActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind uses null as the already-cleared marker, and the subclasses read
   * it before calling super.unbind.
   */
  protected T target;

  @UiThread
  public ExoPlayerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text only names the field in the failure message; the class argument makes the
    // lookup also check the view's type.
    target.channelsGridContainer = Utils.findRequiredViewAsType(source, R.id.channelsGridContainer, "field 'channelsGridContainer'", ViewGroup.class);
    // Plain View fields use the untyped lookup, which checks only that the view is present.
    target.playPauseContainer = Utils.findRequiredView(source, R.id.playPauseContainer, "field 'playPauseContainer'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.liveChannelsRecyclerV = Utils.findRequiredViewAsType(source, R.id.live_channels_recyclerV, "field 'liveChannelsRecyclerV'", RecyclerView.class);
    target.exoPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'exoPlayerView'", SimpleExoPlayerView.class);
    target.videoTitleTextV = Utils.findRequiredViewAsType(source, R.id.videoTitleTextView, "field 'videoTitleTextV'", TextView.class);
    target.exoPositionV = Utils.findRequiredView(source, R.id.exo_position, "field 'exoPositionV'");
    target.exoProgressV = Utils.findRequiredView(source, R.id.exo_progress, "field 'exoProgressV'");
    target.exoDurationV = Utils.findRequiredView(source, R.id.exo_duration, "field 'exoDurationV'");
    target.subtAndAudioView = Utils.findRequiredViewAsType(source, R.id.subtAndAudioView, "field 'subtAndAudioView'", SubtAndAudioView.class);
    target.toolbarBottom = Utils.findRequiredViewAsType(source, R.id.toolbar_bottom, "field 'toolbarBottom'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.channelsGridContainer = null;
    target.playPauseContainer = null;
    target.progressBar = null;
    target.liveChannelsRecyclerV = null;
    target.exoPlayerView = null;
    target.videoTitleTextV = null;
    target.exoPositionV = null;
    target.exoProgressV = null;
    target.exoDurationV = null;
    target.subtAndAudioView = null;
    target.toolbarBottom = null;

    this.target = null;
  }
}
