/*
 * Connects GuidanceFragment's three TextView fields to views in an inflated layout and later
 * clears them. The constructor does the binding, and unbind undoes it once.
 */
package com.welmeren.presentation.live;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmeren.R;

public class GuidanceFragment_ViewBinding implements Unbinder {
  private GuidanceFragment target;

  public GuidanceFragment_ViewBinding(GuidanceFragment target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing or the view is not a TextView, so the layout
    // must contain all three views.
    target.textViewOK = Utils.findRequiredViewAsType(source, R.id.textViewOK, "field 'textViewOK'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'titleView'", TextView.class);
    target.textViewDescription = Utils.findRequiredViewAsType(source, com.fennozo.tv.R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    GuidanceFragment target = this.target;
    // target is cleared before the fields are nulled, so a second unbind fails instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewOK = null;
    target.titleView = null;
    target.textViewDescription = null;
  }
}
