/*
 * Butter Knife binding for LoginActivity. The constructor looks up four required views into the
 * activity's fields. It then attaches debounced click listeners for the login, Facebook,
 * forgot-password and help views, and keeps each clickable view in its own field. unbind reverses
 * all of this and clears the target, so a second unbind throws.
 */
package com.fennozo.tv.presentation.activities.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennozo.tv.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View view2131296500;

  private View view2131296431;

  private View view2131296447;

  private View view2131296455;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each of the four click targets in turn.
    View view;
    // Throws if the id is missing from the layout or the view is not of the given type. The
    // description string names the field in the message.
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.versionTextV = Utils.findRequiredViewAsType(source, R.id.versionTextV, "field 'versionTextV'", TextView.class);
    target.countryCodeTextV = Utils.findRequiredViewAsType(source, R.id.countryCodeTextV, "field 'countryCodeTextV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'onLoginBtnPress'");
    view2131296500 = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks, so one burst of taps
    // triggers one login attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBtnPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebookButton, "method 'onFacebookLoginClicked'");
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookLoginClicked();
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

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the view fields below are already null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references keeps the activity from holding views after unbind.
    target.emailEditText = null;
    target.passwordEditText = null;
    target.versionTextV = null;
    target.countryCodeTextV = null;

    // Each listener is removed before its field is cleared, so the views no longer call into the
    // activity.
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;

    // Clearing the target makes any later unbind call fail the guard above.
    this.target = null;
  }
}
