/*
 * Connects a ChildLockActivity to its views through Butter Knife. The constructor fills the
 * question and answer fields and routes clicks on the submit view to onChildLockClick through a
 * debouncing listener, which drops rapid repeated clicks. unbind reverses this by clearing the
 * fields and the listener, and throws if it is called a second time.
 */
package com.welmeren.presentation.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmeren.R;

public class ChildLockActivity_ViewBinding implements Unbinder {
  private ChildLockActivity target;

  private View childLockSubmitView;

  public ChildLockActivity_ViewBinding(final ChildLockActivity target, View source) {
    this.target = target;

    View view;
    target.childLockQuestion = Utils.findRequiredViewAsType(source, R.id.child_lock_question, "field 'childLockQuestion'", TextView.class);
    target.childLockAnswer = Utils.findRequiredViewAsType(source, R.id.child_lock_answer, "field 'childLockAnswer'", TextView.class);
    // findRequiredView throws if the layout lacks the submit view, so a missing id fails at bind
    // time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.child_lock_submit, "method 'onChildLockClick'");
    childLockSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChildLockClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChildLockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw instead of touching views that are
    // already released.
    this.target = null;

    target.childLockQuestion = null;
    target.childLockAnswer = null;

    childLockSubmitView.setOnClickListener(null);
    childLockSubmitView = null;
  }
}
