/*
 * Binds the fragment's RecyclerView on top of the BaseFragment bindings. The constructor lets the
 * base bind first, and unbind clears the recycler reference before handing back to the base.
 */
package com.welmeren.presentation.sections.tiles;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.welmeren.presentation.base.BaseFragment_ViewBinding;
import com.fennozo.tv.R;

public class BasicTilesFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BasicTilesFragment target;

  public BasicTilesFragment_ViewBinding(BasicTilesFragment target, View source) {
    super(target, source);
    this.target = target;
    target.recyclerV = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BasicTilesFragment target = this.target;
    // A second unbind throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerV = null;

    super.unbind();
  }
}
