/*
 * Binds a section row holder's title text and nested grid RecyclerView by id through ButterKnife,
 * and clears both fields and its own target in unbind.
 */
package com.fennozo.tv.presentation.fragments.explore.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennozo.tv.R;

public class ExploreAdapter$ViewHolder_ViewBinding<T extends ExploreAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExploreAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.sectionTitle = Utils.findRequiredViewAsType(source, R.id.sectionTitle, "field 'sectionTitle'", TextView.class);
    // findRequiredViewAsType also checks the view's type, and fails if the view with this id is
    // not a RecyclerView.
    target.gridRecyclerView = Utils.findRequiredViewAsType(source, R.id.gridRecyclerView, "field 'gridRecyclerView'", RecyclerView.class);
  }

  /**
   * Subclasses that override unbind must call this one; calling it twice throws
   * IllegalStateException.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sectionTitle = null;
    target.gridRecyclerView = null;

    this.target = null;
  }
}
