/*
 * Fills the three spacing fields of ResumePlayingTileRowView with pixel sizes read from dimension
 * resources. The View-based constructor, marked deprecated, takes only the view's context and
 * delegates to the Context one.
 */
package com.welmeren.presentation.sections.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.fennozo.tv.R;

public class ResumePlayingTileRowView_ViewBinding implements Unbinder {
  @Deprecated
  public ResumePlayingTileRowView_ViewBinding(ResumePlayingTileRowView target, View source) {
    this(target, source.getContext());
  }

  public ResumePlayingTileRowView_ViewBinding(ResumePlayingTileRowView target, Context context) {
    // getDimensionPixelSize turns each dimension into whole pixels.
    Resources res = context.getResources();
    target.spacingSmall = res.getDimensionPixelSize(R.dimen.spacing_small);
    target.spacingMedium = res.getDimensionPixelSize(R.dimen.spacing_medium);
    target.spacingLarge = res.getDimensionPixelSize(R.dimen.spacing_large);
  }

  /**
   * Nothing to clear, since only primitive values were assigned.
   */
  @Override
  public void unbind() {
  }
}
