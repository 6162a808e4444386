/*
 * Binds a grid tile holder's views through ButterKnife. The constructor looks up rootV and the
 * exploreIv image by id in the item view and stores them in the holder, and unbind clears them
 * again.
 */
package com.fennozo.tv.presentation.fragments.explore.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennozo.tv.R;

public class ExploreAdapter$ViewHolder$GridRecyclerViewAdapter$GridViewHolder_ViewBinding<T extends ExploreAdapter.ViewHolder.GridRecyclerViewAdapter.GridViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExploreAdapter$ViewHolder$GridRecyclerViewAdapter$GridViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // findRequiredView fails with an error naming the field if the layout lacks this id.
    target.rootV = Utils.findRequiredView(source, R.id.rootV, "field 'rootV'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.exploreIv, "field 'imageView'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootV = null;
    target.imageView = null;

    // Dropping the target reference is what marks these bindings as cleared for the check above.
    this.target = null;
  }
}
