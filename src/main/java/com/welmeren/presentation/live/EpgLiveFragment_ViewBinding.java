/*
 * Binds EpgLiveFragment's view fields on top of the BaseFragment bindings made by the superclass,
 * and clears them again. The next-up widget is optional and stays null when the layout lacks it.
 * The programme list and date spinner are required, so a missing one fails the lookup.
 */
package com.welmeren.presentation.live;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.welmeren.R;
import com.welmeren.presentation.base.BaseFragment_ViewBinding;
import com.welmeren.presentation.details.widget.NextUpUi;

public class EpgLiveFragment_ViewBinding extends BaseFragment_ViewBinding {
  private EpgLiveFragment target;

  public EpgLiveFragment_ViewBinding(EpgLiveFragment target, View source) {
    // Base bindings are made first; unbind clears this class's fields before calling super.unbind,
    // reversing that order.
    super(target, source);

    this.target = target;

    target.nextUpUi = Utils.findOptionalViewAsType(source, R.id.next_up_ui, "field 'nextUpUi'", NextUpUi.class);
    target.mProgrammeRcv = Utils.findRequiredViewAsType(source, R.id.programme_rcv, "field 'mProgrammeRcv'", RecyclerView.class);
    target.mDateSpinner = Utils.findRequiredViewAsType(source, R.id.date_spinner, "field 'mDateSpinner'", AppCompatSpinner.class);
  }

  @Override
  public void unbind() {
    EpgLiveFragment target = this.target;
    // A repeated unbind fails instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextUpUi = null;
    target.mProgrammeRcv = null;
    target.mDateSpinner = null;

    super.unbind();
  }
}
