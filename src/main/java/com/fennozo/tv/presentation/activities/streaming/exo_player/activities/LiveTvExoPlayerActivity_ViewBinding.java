/*
 * Adds the channel logo view of LiveTvExoPlayerActivity to the base bindings and clears it after
 * the base fields.
 */
package com.fennozo.tv.presentation.activities.streaming.exo_player.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.fennozo.tv.R;

public class LiveTvExoPlayerActivity_ViewBinding<T extends LiveTvExoPlayerActivity> extends ExoPlayerActivity_ViewBinding<T> {
  @UiThread
  public LiveTvExoPlayerActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.liveTvChannelIv = Utils.findRequiredViewAsType(source, R.id.channelLogo, "field 'liveTvChannelIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind, which sets this.target to null.
    T target = this.target;
    super.unbind();

    target.liveTvChannelIv = null;
  }
}
