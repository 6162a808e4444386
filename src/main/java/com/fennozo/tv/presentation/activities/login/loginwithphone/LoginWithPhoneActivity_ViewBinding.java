/*
 * Connects a LoginWithPhoneActivity to its inflated layout. The constructor stores four views in
 * the target's fields and gives three buttons debounced click listeners that call the target's
 * handlers. The three view fields keep those buttons so that unbind can remove their listeners
 * later. unbind clears everything and can run only once.
 */
package com.fennozo.tv.presentation.activities.login.loginwithphone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennozo.tv.R;

public class LoginWithPhoneActivity_ViewBinding<T extends LoginWithPhoneActivity> implements Unbinder {
  protected T target;

  private View view2131296500;

  private View view2131296447;

  private View view2131296455;

  @UiThread
  public LoginWithPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or has another
    // view type, so the layout must contain every id used here.
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.versionTextV = Utils.findRequiredViewAsType(source, R.id.versionTextV, "field 'versionTextV'", TextView.class);
    target.countryCodeTextV = Utils.findRequiredViewAsType(source, R.id.countryCodeTextV, "field 'countryCodeTextV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'onLoginBtnPress'");
    view2131296500 = view;
    // DebouncingOnClickListener ignores clicks that come in right after an accepted one, so a
    // quick double tap runs onLoginBtnPress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBtnPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password, "method 'onForgotPasswordClick'");
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'onHelpClick'");
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick();
      }
    });
  }

  /**
   * The target is nulled at the end, so a second call hits the IllegalStateException. Clearing the
   * fields and listeners drops the view tree's references back to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneEditText = null;
    target.passwordEditText = null;
    target.versionTextV = null;
    target.countryCodeTextV = null;

    // Listeners are removed through the stored view fields, because the source view passed to the
    // constructor is not kept.
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;

    this.target = null;
  }
}
