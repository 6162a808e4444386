/*
 * Binds the main activity's bottom navigation, coordinator layout and radio-player views to its
 * fields through Butter Knife, and clears them again on unbind. The constructor looks up each view
 * in the given source view by resource id and assigns it. unbind may run once per instance, after
 * which every bound field on the activity is null.
 */
package com.welmeren.presentation.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welmeren.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private MainActivity activity;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.activity = target;

    // findRequiredViewAsType fails when an id is missing from the layout or the view has a
    // different type, so any layout change to these ids must be matched here; the quoted field
    // name appears in that error.
    target.bottomNavView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavView'", BottomNavigationView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.radioPlayerView = Utils.findRequiredViewAsType(source, R.id.radio_player, "field 'radioPlayerView'", ViewGroup.class);
    target.radioImage = Utils.findRequiredViewAsType(source, R.id.radio_image, "field 'radioImage'", ImageView.class);
    target.radioErrorTv = Utils.findRequiredViewAsType(source, R.id.radio_error, "field 'radioErrorTv'", TextView.class);
    target.radioChannelName = Utils.findRequiredViewAsType(source, R.id.radio_channel_title, "field 'radioChannelName'", TextView.class);
    target.radioChannelSong = Utils.findRequiredViewAsType(source, R.id.radio_channel_song, "field 'radioChannelSong'", TextView.class);
    target.radioProgressBar = Utils.findRequiredViewAsType(source, R.id.radio_progress_bar, "field 'radioProgressBar'", ProgressBar.class);
    target.radioPlayPauseButton = Utils.findRequiredViewAsType(source, R.id.play_stop_button, "field 'radioPlayPauseButton'", Button.class);
    target.radioCloseButton = Utils.findRequiredViewAsType(source, R.id.radio_X_button, "field 'radioCloseButton'", Button.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling each field lets the views be collected with the old layout, and any use after unbind
    // shows up as a null reference rather than touching a stale view.
    target.bottomNavView = null;
    target.coordinatorLayout = null;
    target.radioPlayerView = null;
    target.radioImage = null;
    target.radioErrorTv = null;
    target.radioChannelName = null;
    target.radioChannelSong = null;
    target.radioProgressBar = null;
    target.radioPlayPauseButton = null;
    target.radioCloseButton = null;
  }
}
