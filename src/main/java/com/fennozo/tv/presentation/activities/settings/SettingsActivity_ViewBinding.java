/*
 * Connects a SettingsActivity to its layout. The constructor looks up each required view under
 * source, fills the activity's four view fields and attaches click listeners that call its seven
 * handler methods. Every clicked view is also kept in a field of this binder so that unbind can
 * remove its listener later. unbind clears the activity's fields, the listeners and the target,
 * and may run only once; a second call throws IllegalStateException.
 */
package com.fennozo.tv.presentation.activities.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennozo.tv.R;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  private View view2131296265;

  private View view2131296572;

  private View view2131296613;

  private View view2131296262;

  private View view2131296654;

  private View view2131296566;

  private View view2131296456;

  @UiThread
  public SettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The account button is both a field and a click target, so it is found once and then cast to
    // TextView; the description string names both in any lookup error.
    view = Utils.findRequiredView(source, R.id.accountOrSubscriptionBtn, "field 'accountTextV' and method 'accountBtnClick'");
    target.accountTextV = Utils.castView(view, R.id.accountOrSubscriptionBtn, "field 'accountTextV'", TextView.class);
    view2131296265 = view;
    // DebouncingOnClickListener forwards to doClick and drops quick repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountBtnClick();
      }
    });
    // Views with no click handler are looked up and cast in one step and are not kept by the
    // binder.
    target.bgImageV = Utils.findRequiredViewAsType(source, R.id.bgImageV_first, "field 'bgImageV'", ImageView.class);
    target.versionTextV = Utils.findRequiredViewAsType(source, R.id.versionTextV, "field 'versionTextV'", TextView.class);
    target.countryCodeTextV = Utils.findRequiredViewAsType(source, R.id.countryCodeTextV, "field 'countryCodeTextV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rateBtn, "method 'onRateBtnClick'");
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBtn, "method 'onShareBtnClick'");
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutBtn, "method 'onAboutBtnClick'");
    view2131296262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.termsBtn, "method 'onTermsBtnClick'");
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyBtn, "method 'onPrivacyBtnClick'");
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.helpBtn, "method 'onHelpBtnClick'");
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local before the check; the null test is what makes a second
    // unbind fail.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.accountTextV = null;
    target.bgImageV = null;
    target.versionTextV = null;
    target.countryCodeTextV = null;

    // Each listener is removed before the reference is dropped, so the views no longer call into
    // the activity.
    view2131296265.setOnClickListener(null);
    view2131296265 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296262.setOnClickListener(null);
    view2131296262 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;

    this.target = null;
  }
}
