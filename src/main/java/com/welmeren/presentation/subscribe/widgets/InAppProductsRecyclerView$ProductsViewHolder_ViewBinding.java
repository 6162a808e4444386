/*
 * Looks up each labelled view of a product row by id, casts it to the field's type and stores it
 * on the ProductsViewHolder; unbind later nulls those fields so the holder drops its view
 * references.
 */
package com.welmeren.presentation.subscribe.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmeren.R;

public class InAppProductsRecyclerView$ProductsViewHolder_ViewBinding implements Unbinder {
  private InAppProductsRecyclerView.ProductsViewHolder target;

  /**
   * Each lookup throws when the id is absent from source or the view has another type, naming the
   * field in the message, so a layout that drops or retypes a view fails at bind time rather than
   * at first use.
   */
  public InAppProductsRecyclerView$ProductsViewHolder_ViewBinding(
      InAppProductsRecyclerView.ProductsViewHolder target, View source) {
    this.target = target;

    target.firstLabelTv = Utils.findRequiredViewAsType(source, R.id.firstLabelTv, "field 'firstLabelTv'", TextView.class);
    target.subscribeBulletsView = Utils.findRequiredViewAsType(source, R.id.subscribeBulletsView, "field 'subscribeBulletsView'", SubscribeBulletsRecyclerView.class);
    target.secondLabelTv = Utils.findRequiredViewAsType(source, R.id.secondLabelTv, "field 'secondLabelTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'priceTv'", TextView.class);
    target.thirdLabel = Utils.findRequiredViewAsType(source, R.id.thirdLabelTv, "field 'thirdLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    InAppProductsRecyclerView.ProductsViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstLabelTv = null;
    target.subscribeBulletsView = null;
    target.secondLabelTv = null;
    target.priceTv = null;
    target.thirdLabel = null;
  }
}
