/*
 * Connects RegisterFragment to its inflated layout. Each required view is looked up by id, cast,
 * and stored in the fragment's field. View events are routed to the fragment's handlers: the four
 * text fields get watchers that forward afterTextChanged to onRegistrationDataChanged, the
 * register button gets a debounced click that calls onRegisterButtonClick, and the checkbox gets a
 * checked-change listener that calls onMarketingCampaignCheckBoxClick. The views and listeners are
 * also kept here, so unbind can detach them after the fragment's fields are cleared. unbind may
 * run only once; a second call throws.
 */
package com.welmeren.presentation.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.welmeren.R;
import com.welmeren.presentation.base.BaseFragment_ViewBinding;

public class RegisterFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private RegisterFragment target;

  /**
   * Each view is kept next to its listener, so unbind can remove the listener from the exact view
   * it was added to. The fragment's own fields are already null by then.
   */
  private View emailEditTextView;

  private TextWatcher emailTextWatcher;

  private View phoneNumberEditTextView;

  private TextWatcher phoneNumberTextWatcher;

  private View passwordEditTextView;

  private TextWatcher passwordTextWatcher;

  private View confirmPasswordEditTextView;

  private TextWatcher confirmPasswordTextWatcher;

  private View registerButtonView;

  private View marketingCheckBoxView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    // The base binding is set up before any of this class's own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.emailEditText, "field 'emailEditText' and method 'onRegistrationDataChanged'");
    // castView fails if the view is not an EditText, so a change of view type in the layout shows
    // up at bind time.
    target.emailEditText = Utils.castView(view, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    emailEditTextView = view;
    // Only afterTextChanged does anything, which matches the AFTER_TEXT_CHANGED callback requested
    // on the fragment. The other two methods stay empty.
    emailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onRegistrationDataChanged();
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    target.emailEditTextInputLayout = Utils.findRequiredViewAsType(source, R.id.emailEditTextInputLayout, "field 'emailEditTextInputLayout'", TextInputLayout.class);
    target.phoneNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.phoneNumberInputLayout, "field 'phoneNumberInputLayout'", TextInputLayout.class);
    target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.passwordInputLayout, "field 'passwordInputLayout'", TextInputLayout.class);
    target.confirmPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.confirmPasswordInputLayout, "field 'confirmPasswordInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.phoneNumberEditText, "field 'phoneNumberEditText' and method 'onRegistrationDataChanged'");
    target.phoneNumberEditText = Utils.castView(view, R.id.phoneNumberEditText, "field 'phoneNumberEditText'", EditText.class);
    phoneNumberEditTextView = view;
    phoneNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onRegistrationDataChanged();
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.passwordEditText, "field 'passwordEditText' and method 'onRegistrationDataChanged'");
    target.passwordEditText = Utils.castView(view, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    passwordEditTextView = view;
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onRegistrationDataChanged();
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    view = Utils.findRequiredView(source, R.id.confirmPasswordEditText, "field 'confirmPasswordEditText' and method 'onRegistrationDataChanged'");
    // Bound as a TextView, the type declared on the fragment's field, not as an EditText.
    target.confirmPasswordEditText = Utils.castView(view, R.id.confirmPasswordEditText, "field 'confirmPasswordEditText'", TextView.class);
    confirmPasswordEditTextView = view;
    confirmPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onRegistrationDataChanged();
      }
    };
    ((TextView) view).addTextChangedListener(confirmPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.registerButton, "field 'btnRegister' and method 'onRegisterButtonClick'");
    target.btnRegister = Utils.castView(view, R.id.registerButton, "field 'btnRegister'", Button.class);
    registerButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap starts one validation
    // instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRegisterButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.marketingCheckBox, "field 'marketingCheckBox' and method 'onMarketingCampaignCheckBoxClick'");
    target.marketingCheckBox = Utils.castView(view, R.id.marketingCheckBox, "field 'marketingCheckBox'", AppCompatCheckBox.class);
    marketingCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onMarketingCampaignCheckBoxClick();
      }
    });
    target.termsAndPolicyTextView = Utils.findRequiredViewAsType(source, R.id.termsAndPolicyTextView, "field 'termsAndPolicyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // Stops a second unbind, which would otherwise reach the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so a repeated call fails the check above.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the layout.
    target.emailEditText = null;
    target.emailEditTextInputLayout = null;
    target.phoneNumberInputLayout = null;
    target.passwordInputLayout = null;
    target.confirmPasswordInputLayout = null;
    target.phoneNumberEditText = null;
    target.passwordEditText = null;
    target.confirmPasswordEditText = null;
    target.btnRegister = null;
    target.marketingCheckBox = null;
    target.termsAndPolicyTextView = null;

    ((TextView) emailEditTextView).removeTextChangedListener(emailTextWatcher);
    // The listener removal just above goes through the stored view, because the fragment's field
    // was already nulled. The stored references are then dropped.
    emailTextWatcher = null;
    emailEditTextView = null;
    ((TextView) phoneNumberEditTextView).removeTextChangedListener(phoneNumberTextWatcher);
    phoneNumberTextWatcher = null;
    phoneNumberEditTextView = null;
    ((TextView) passwordEditTextView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordEditTextView = null;
    ((TextView) confirmPasswordEditTextView).removeTextChangedListener(confirmPasswordTextWatcher);
    confirmPasswordTextWatcher = null;
    confirmPasswordEditTextView = null;
    // Clearing the click listener detaches the fragment's handler from the button.
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    ((CompoundButton) marketingCheckBoxView).setOnCheckedChangeListener(null);
    marketingCheckBoxView = null;

    // Base bindings are released last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
