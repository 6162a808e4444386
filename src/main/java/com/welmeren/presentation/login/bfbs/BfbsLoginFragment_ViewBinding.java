/*
 * Connects the fragment's layout to its fields and click handlers. The constructor finds each view
 * in the source tree, casts it to its type, stores it in the fragment, and attaches a debouncing
 * listener that calls the matching @OnClick method. The three clickable views are kept here so
 * that unbind can remove their listeners. unbind also clears the fragment's view fields, and it
 * can succeed only once.
 */
package com.welmeren.presentation.login.bfbs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmeren.R;
import com.welmeren.presentation.base.BaseFragment_ViewBinding;

public class BfbsLoginFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BfbsLoginFragment target;

  private View viewLogin;

  private View viewCantLogin;

  private View viewCreateAccount;

  public BfbsLoginFragment_ViewBinding(final BfbsLoginFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // tvVersion is optional and stays null if the layout lacks it. Every other view is required,
    // and the lookup fails when one is missing.
    target.tvVersion = Utils.findOptionalViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cant_login, "field 'tvForgotPass' and method 'onForgotPasswordClick'");
    target.tvForgotPass = Utils.castView(view, R.id.tv_cant_login, "field 'tvForgotPass'", TextView.class);
    viewCantLogin = view;
    // DebouncingOnClickListener ignores quick repeat clicks, so a double tap does not run a
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onForgotPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_account, "field 'tvSignUp' and method 'onRegisterBtnClick'");
    target.tvSignUp = Utils.castView(view, R.id.tv_create_account, "field 'tvSignUp'", TextView.class);
    viewCreateAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRegisterBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onLoginBtnClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLoginBtnClicked();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    BfbsLoginFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvForgotPass = null;
    target.tvSignUp = null;
    target.btLogin = null;
    target.ivLogo = null;

    // Removing the listeners means the views no longer hold references to this binding or the
    // fragment.
    viewCantLogin.setOnClickListener(null);
    viewCantLogin = null;
    viewCreateAccount.setOnClickListener(null);
    viewCreateAccount = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;

    // The base class bindings are released last, after this class's own bindings.
    super.unbind();
  }
}
