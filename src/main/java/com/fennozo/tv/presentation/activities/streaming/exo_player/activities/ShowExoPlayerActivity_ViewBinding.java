/*
 * Adds the top panel of ShowExoPlayerActivity to the base bindings, failing if the layout lacks
 * it, and clears it on unbind.
 */
package com.fennozo.tv.presentation.activities.streaming.exo_player.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.fennozo.tv.R;

public class ShowExoPlayerActivity_ViewBinding<T extends ShowExoPlayerActivity> extends ExoPlayerActivity_ViewBinding<T> {
  @UiThread
  public ShowExoPlayerActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.topPanelView = Utils.findRequiredViewAsType(source, R.id.top_panel, "field 'topPanelView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind, which nulls this.target.
    T target = this.target;
    super.unbind();

    target.topPanelView = null;
  }
}
