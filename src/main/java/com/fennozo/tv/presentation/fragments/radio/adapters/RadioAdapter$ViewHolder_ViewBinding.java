/*
 * Fills a RadioAdapter.ViewHolder's section title and nested grid fields from ids in the row view,
 * and clears them on unbind. Both ids must exist in the row layout with the expected view types,
 * or the lookup throws. Unbinding twice also throws, since the first call drops the target.
 */
package com.fennozo.tv.presentation.fragments.radio.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennozo.tv.R;

public class RadioAdapter$ViewHolder_ViewBinding<T extends RadioAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RadioAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.sectionTitle = Utils.findRequiredViewAsType(source, R.id.sectionTitle, "field 'sectionTitle'", TextView.class);
    target.gridRecyclerView = Utils.findRequiredViewAsType(source, R.id.gridRecyclerView, "field 'gridRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sectionTitle = null;
    target.gridRecyclerView = null;

    this.target = null;
  }
}
