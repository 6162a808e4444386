/*
 * Connects LoginFragment's fields and handlers to the inflated view. The constructor looks up each
 * required view, stores it in the fragment, and attaches text watchers and click listeners that
 * call back into the fragment. It keeps its own references to the views and listeners it
 * registered, so unbind can remove exactly those and null out the fragment's fields. Construction
 * must come before unbind, and a second unbind throws.
 */
package com.welmeren.presentation.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.welmeren.R;
import com.welmeren.presentation.base.BaseFragment_ViewBinding;

public class LoginFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, and used as the marker that unbinding has not
   * happened yet.
   */
  private LoginFragment target;

  /**
   * Kept together with its watcher so that unbind removes the same TextWatcher instance that was
   * added.
   */
  private View emailEditTextView;

  private TextWatcher emailEditTextWatcher;

  private View passwordEditTextView;

  private TextWatcher passwordEditTextWatcher;

  private View loginBtnView;

  private View forgotPasswordBtnView;

  private View registerButtonView;

  /**
   * Any missing id makes Utils throw IllegalStateException, with the description string naming the
   * field and method that needed that view.
   */
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.emailEditText, "field 'emailEditText' and method 'onRegistrationDataChanged'");
    target.emailEditText = Utils.castView(view, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    emailEditTextView = view;
    // Only afterTextChanged forwards to the fragment, matching the AFTER_TEXT_CHANGED callback on
    // onRegistrationDataChanged; the other two callbacks do nothing.
    emailEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onRegistrationDataChanged();
      }
    };
    ((TextView) view).addTextChangedListener(emailEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.passwordEditText, "field 'passwordEditText' and method 'onRegistrationDataChanged'");
    target.passwordEditText = Utils.castView(view, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    passwordEditTextView = view;
    // The password field gets its own watcher object that calls the same fragment method, so an
    // edit in either field clears the validation errors.
    passwordEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onRegistrationDataChanged();
      }
    };
    ((TextView) view).addTextChangedListener(passwordEditTextWatcher);
    // The input layouts and the register text have no listeners, so no view reference is kept for
    // them.
    target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.emailInputLayout, "field 'emailInputLayout'", TextInputLayout.class);
    target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.passwordInputLayout, "field 'passwordInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'loginBtn' and method 'onLoginBtnClicked'");
    target.loginBtn = Utils.castView(view, R.id.btnLogin, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a fast double tap runs onLoginBtnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLoginBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotPasswordBtn, "field 'forgotPasswordBtn' and method 'onForgotPasswordClick'");
    target.forgotPasswordBtn = Utils.castView(view, R.id.forgotPasswordBtn, "field 'forgotPasswordBtn'", TextView.class);
    forgotPasswordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onForgotPasswordClick();
      }
    });
    target.registerTextV = Utils.findRequiredViewAsType(source, R.id.registerTextV, "field 'registerTextV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.registerButton, "field 'registerButton' and method 'onRegisterBtnClick'");
    target.registerButton = Utils.castView(view, R.id.registerButton, "field 'registerButton'", Button.class);
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRegisterBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first so the fragment holds no views after unbind.
    target.emailEditText = null;
    target.passwordEditText = null;
    target.emailInputLayout = null;
    target.passwordInputLayout = null;
    target.loginBtn = null;
    target.forgotPasswordBtn = null;
    target.registerTextV = null;
    target.registerButton = null;

    ((TextView) emailEditTextView).removeTextChangedListener(emailEditTextWatcher);
    // The watcher was removed from the stored view on the line above before these references are
    // dropped.
    emailEditTextWatcher = null;
    emailEditTextView = null;
    ((TextView) passwordEditTextView).removeTextChangedListener(passwordEditTextWatcher);
    passwordEditTextWatcher = null;
    passwordEditTextView = null;
    // A null listener detaches the debounced handler, so clicks after unbind no longer call into
    // the fragment.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    forgotPasswordBtnView.setOnClickListener(null);
    forgotPasswordBtnView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;

    // The base class releases its own bindings last.
    super.unbind();
  }
}
