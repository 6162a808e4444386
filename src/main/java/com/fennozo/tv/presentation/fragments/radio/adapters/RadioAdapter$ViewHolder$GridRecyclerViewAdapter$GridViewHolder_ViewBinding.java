/*
 * Wires a radio tile's views into a GridViewHolder and clears them again. The constructor finds
 * the root view and image by id in the source view and stores them in the holder's public fields.
 * A missing id throws at once. unbind nulls those fields and drops the holder, so a second unbind
 * throws.
 */
package com.fennozo.tv.presentation.fragments.radio.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennozo.tv.R;

public class RadioAdapter$ViewHolder$GridRecyclerViewAdapter$GridViewHolder_ViewBinding<T extends RadioAdapter.ViewHolder.GridRecyclerViewAdapter.GridViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RadioAdapter$ViewHolder$GridRecyclerViewAdapter$GridViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.rootV = Utils.findRequiredView(source, R.id.rootV, "field 'rootV'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.exploreIv, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootV = null;
    target.imageView = null;

    this.target = null;
  }
}
