/*
 * Butter Knife binding that connects the click of R.id.button to launchStartUpActivity. It binds
 * no fields. unbind detaches the listener and clears the target.
 */
package com.fennozo.tv.presentation.activities.launch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennozo.tv.R;

public class LaunchActivity_ViewBinding<T extends LaunchActivity> implements Unbinder {
  protected T target;

  private View view2131296320;

  @UiThread
  public LaunchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no R.id.button. The description string names the handler in the
    // error message.
    view = Utils.findRequiredView(source, R.id.button, "method 'launchStartUpActivity'");
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchStartUpActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of dereferencing a cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131296320.setOnClickListener(null);
    view2131296320 = null;

    this.target = null;
  }
}
