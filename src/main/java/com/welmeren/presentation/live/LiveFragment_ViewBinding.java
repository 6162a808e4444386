/*
 * Binds LiveFragment's next-up view after the base class has bound its own fields. unbind releases
 * them in the reverse order.
 */
package com.welmeren.presentation.live;

import android.view.View;

import butterknife.internal.Utils;

import com.welmeren.R;
import com.welmeren.presentation.base.BaseFragment_ViewBinding;
import com.welmeren.presentation.details.widget.NextUpUi;

public class LiveFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LiveFragment target;

  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    super(target, source);

    this.target = target;

    // An optional lookup returns null when the layout lacks this id, which is why LiveFragment
    // checks nextUpUi before using it.
    target.nextUpUi = Utils.findOptionalViewAsType(source, R.id.next_up_ui, "field 'nextUpUi'", NextUpUi.class);
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextUpUi = null;

    super.unbind();
  }
}
