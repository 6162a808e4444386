/*
 * Connects a ResumePlayViewHolder's annotated fields to the views inside its item view, and later
 * clears them. The constructor looks up each view by id and casts it where the field has a
 * specific type; unbind sets every field to null. After unbind the target reference is dropped, so
 * the binding cannot be reused and a second unbind throws.
 */
package com.welmeren.presentation.sections.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmeren.R;

public class ResumePlayingTileRowView$ResumePlayViewHolder_ViewBinding implements Unbinder {
  private ResumePlayingTileRowView.ResumePlayViewHolder target;

  public ResumePlayingTileRowView$ResumePlayViewHolder_ViewBinding(
      ResumePlayingTileRowView.ResumePlayViewHolder target, View source) {
    this.target = target;

    // rootView and infoTouchArea stay plain Views; the other fields are cast to their declared
    // types, and a missing view raises an error naming the field.
    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
    target.tileImageView = Utils.findRequiredViewAsType(source, R.id.tile_image, "field 'tileImageView'", ImageView.class);
    target.playImageView = Utils.findRequiredViewAsType(source, R.id.play_image, "field 'playImageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.resume_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    target.infoIconView = Utils.findRequiredViewAsType(source, R.id.info_icon, "field 'infoIconView'", ImageView.class);
    target.infoTouchArea = Utils.findRequiredView(source, R.id.info_touch_area, "field 'infoTouchArea'");
  }

  @Override
  public void unbind() {
    ResumePlayingTileRowView.ResumePlayViewHolder target = this.target;
    // Clearing target first makes a second unbind fail instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tileImageView = null;
    target.playImageView = null;
    target.progressBar = null;
    target.titleTextView = null;
    target.infoIconView = null;
    target.infoTouchArea = null;
  }
}
