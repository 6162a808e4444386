/*
 * Binding class for CommonTilesHorizontalRvVholder. The constructor looks up each annotated view
 * in source and assigns it to the holder's field, and unbind sets those fields back to null. Every
 * lookup is required, so a layout that lacks any of the seven ids fails when it is bound.
 */
package com.fennozo.tv.presentation.view_holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennozo.tv.R;

public class CommonTilesHorizontalRvVholder_ViewBinding<T extends CommonTilesHorizontalRvVholder> implements Unbinder {
  protected T target;

  @UiThread
  public CommonTilesHorizontalRvVholder_ViewBinding(T target, View source) {
    this.target = target;

    target.rootV = Utils.findRequiredView(source, R.id.rootV, "field 'rootV'");
    // The AsType lookups also cast the view to the given class and fail if it is a different type.
    // The quoted string names the field in the error message.
    target.horizontalRv = Utils.findRequiredViewAsType(source, R.id.horizontal_recycler_view, "field 'horizontalRv'", RecyclerView.class);
    target.topPartContainer = Utils.findRequiredView(source, R.id.topPartContainer, "field 'topPartContainer'");
    target.showMoreTv = Utils.findRequiredViewAsType(source, R.id.showMoreTextView, "field 'showMoreTv'", TextView.class);
    target.separatorLine = Utils.findRequiredView(source, R.id.separatorLine, "field 'separatorLine'");
    target.titleTextV = Utils.findRequiredViewAsType(source, R.id.tile_title, "field 'titleTextV'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'iconView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootV = null;
    target.horizontalRv = null;
    target.topPartContainer = null;
    target.showMoreTv = null;
    target.separatorLine = null;
    target.titleTextV = null;
    target.iconView = null;


    // Dropping the reference means the binding no longer holds the holder, and it marks this
    // binding as already cleared.
    this.target = null;
  }
}
