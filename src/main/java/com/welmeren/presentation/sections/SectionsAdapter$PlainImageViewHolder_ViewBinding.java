/*
 * Wires a PlainImageViewHolder to its item view: the constructor looks up five child views by id
 * and assigns them to the holder's fields, and unbind later clears those same fields. Construction
 * must come first, and unbind works exactly once per binding.
 */
package com.welmeren.presentation.sections;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmeren.R;
import com.welmeren.common.presentation.series.EpisodeCountBadgeView;

public class SectionsAdapter$PlainImageViewHolder_ViewBinding implements Unbinder {
  private SectionsAdapter.PlainImageViewHolder target;

  public SectionsAdapter$PlainImageViewHolder_ViewBinding(
      SectionsAdapter.PlainImageViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // so the layout must contain all five views.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.tile_image, "field 'imageView'", ImageView.class);
    target.badgeView = Utils.findRequiredViewAsType(source, R.id.badge_view, "field 'badgeView'", EpisodeCountBadgeView.class);
    target.textPlaceholder = Utils.findRequiredViewAsType(source, R.id.card_title_placeholder, "field 'textPlaceholder'", TextView.class);
    target.lockpadImage = Utils.findRequiredViewAsType(source, R.id.iv_lockpad, "field 'lockpadImage'", AppCompatImageView.class);
    target.freeTextView = Utils.findRequiredViewAsType(source, com.fennozo.tv.R.id.freeLabel, "field 'freeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SectionsAdapter.PlainImageViewHolder target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.badgeView = null;
    target.textPlaceholder = null;
    target.lockpadImage = null;
    target.freeTextView = null;
  }
}
