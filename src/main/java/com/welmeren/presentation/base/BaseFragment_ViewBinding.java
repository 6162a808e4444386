/*
 * ButterKnife binding for BaseFragment. The constructor fills progressBar and the optional
 * viewStub from the source view, and unbind sets both back to null.
 */
package com.welmeren.presentation.base;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennozo.tv.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.progressBar = source.findViewById(R.id.progressBar);
    target.viewStub = Utils.findOptionalViewAsType(source, com.welmeren.R.id.stub_import, "field 'viewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.viewStub = null;
  }
}
