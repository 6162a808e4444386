/*
 * Binds the fragment's recyclerV to the RecyclerView with id recyclerView under the given root,
 * after the base binding has bound its own fields. unbind clears recyclerV before handing over to
 * the base unbind.
 */
package com.welmeren.presentation.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.welmeren.presentation.base.BaseFragment_ViewBinding;
import com.fennozo.tv.R;

public class RadioFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RadioFragment target;

  public RadioFragment_ViewBinding(RadioFragment target, View source) {
    super(target, source);
    this.target = target;
    target.recyclerV = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RadioFragment target = this.target;
    // The first unbind nulled target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerV = null;

    super.unbind();
  }
}
