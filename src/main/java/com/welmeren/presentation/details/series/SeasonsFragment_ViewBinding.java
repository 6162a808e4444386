/*
 * Binds SeasonsFragment's tabLayout field from the inflated view and clears it again on unbind.
 * The constructor throws when the layout has no tabLayout view, and a second unbind throws because
 * the first one nulls the target reference.
 */
package com.welmeren.presentation.details.series;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welmeren.presentation.base.BaseFragment_ViewBinding;
import com.fennozo.tv.R;

public class SeasonsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SeasonsFragment target;

  public SeasonsFragment_ViewBinding(SeasonsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    SeasonsFragment target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field is cleared before super.unbind, so the base binding releases its own fields last.
    target.tabLayout = null;

    super.unbind();
  }
}
