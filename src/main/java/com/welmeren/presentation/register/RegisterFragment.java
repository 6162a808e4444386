/*
 * Collects registration details in a form, checks them with an annotation-driven Saripaar
 * Validator and passes valid input to RegisterViewModel.register. Annotations on the fields
 * declare the rules. Tapping register calls validator.validate, which answers through
 * onValidationSucceeded or onValidationFailed on this fragment. A failure sets showingErrors, so
 * the next edit or checkbox change clears every error at once. The view model is fetched in
 * onActivityCreated. Its auth status then finishes the activity, notifies the host listener, or
 * shows a toast.
 */
package com.welmeren.presentation.register;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Checked;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.welmeren.R;
import com.welmeren.common.data.AuthStatusSS;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.utils.ValidatorUtils;
import com.welmeren.presentation.base.BaseFragment;

import java.util.List;

/**
 * A {@link BaseFragment} subclass.
 */
public class RegisterFragment extends BaseFragment implements Validator.ValidationListener {

    /**
     * Scans this fragment's annotated fields for rules. Its listener is attached separately in
     * onViewCreated.
     */
    private final Validator validator = new Validator(this);

    @BindView(R.id.emailEditText)
    @Email
    @NotEmpty
    EditText emailEditText;

    @BindView(R.id.emailEditTextInputLayout)
    TextInputLayout emailEditTextInputLayout;

    @BindView(R.id.phoneNumberInputLayout)
    TextInputLayout phoneNumberInputLayout;

    @BindView(R.id.passwordInputLayout)
    TextInputLayout passwordInputLayout;

    @BindView(R.id.confirmPasswordInputLayout)
    TextInputLayout confirmPasswordInputLayout;

    /**
     * Allows an optional leading plus, then 7 to 20 digits only. For example, "+35812345678"
     * passes, while "12345" (five digits) and "040-123" (has a dash) fail.
     */
    @BindView(R.id.phoneNumberEditText)
    @Pattern(regex = "^\\+?[0-9]{7,20}$")
    EditText phoneNumberEditText;

    @BindView(R.id.passwordEditText)
    @Password
    EditText passwordEditText;

    /**
     * Must match the text of the field marked with Password, so a differing confirmation fails
     * validation.
     */
    @BindView(R.id.confirmPasswordEditText)
    @ConfirmPassword
    TextView confirmPasswordEditText;

    @BindView(R.id.registerButton)
    Button btnRegister;

    /**
     * Checked requires the box to be ticked. A checkbox is not an EditText, so this failure is
     * shown as a toast in onValidationFailed rather than inline.
     */
    @BindView(R.id.marketingCheckBox)
    @Checked
    AppCompatCheckBox marketingCheckBox;

    @BindView(R.id.termsAndPolicyTextView)
    TextView termsAndPolicyTextView;

    private RegisterViewModel viewModel;
    /**
     * True from a failed validation until the next clearErrors, so the clearing work runs once
     * rather than on every keystroke.
     */
    private boolean showingErrors;
    private RegistrationListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement RegistrationListener. A failed cast is rethrown with the
        // activity's class name, so the crash names the missing interface.
        try {
            listener = (RegistrationListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().getClass().getSimpleName()
                    + " must implement "
                    + RegistrationListener.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.fennozo.tv.R.layout.fragment_register, container, false);
        return bindViews(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        validator.setValidationListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view model comes from the activity's RegisterActivityComponent. Every later step in
        // this method reads viewModel, so this assignment must run first.
        viewModel = SSViewModelUtils.getViewModel(RegisterViewModel.class,
                DaggerUtils.getComponent(getActivity(), RegisterActivityComponent.class), this);

        observeViewModel();

        setupTermsAndPolicy();

        if (getResources().getBoolean(com.fennozo.tv.R.bool.show_mobile_phone_field)) {
            phoneNumberEditText.setVisibility(View.VISIBLE);
        } else {
            phoneNumberEditText.setVisibility(View.GONE);
            // A hidden phone field keeps empty text, which the regex cannot match. Removing its
            // rule stops it from blocking every registration.
            validator.removeRules(phoneNumberEditText);
        }
        emailEditTextInputLayout.setHint(viewModel.getResourceProvider().getString(com.fennozo.tv.R.string.registration_email_label));
        phoneNumberInputLayout.setHint(viewModel.getResourceProvider().getString(com.fennozo.tv.R.string.registration_phone_label));
        passwordInputLayout.setHint(viewModel.getResourceProvider().getString(com.fennozo.tv.R.string.registration_password_label));
        confirmPasswordInputLayout.setHint(viewModel.getResourceProvider().getString(com.fennozo.tv.R.string.confirm_password));
        marketingCheckBox.setText(viewModel.getResourceProvider().getString(com.fennozo.tv.R.string.registration_marketing_checkbox_text));
        btnRegister.setText(viewModel.getResourceProvider().getString(com.fennozo.tv.R.string.register_btn_text));
    }

    /**
     * Any edit in the four text fields clears the errors on screen.
     */
    @OnTextChanged(value = {R.id.emailEditText, R.id.phoneNumberEditText, R.id.passwordEditText, R.id.confirmPasswordEditText}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onRegistrationDataChanged() {
        clearErrors();
    }

    @OnCheckedChanged(R.id.marketingCheckBox)
    void onMarketingCampaignCheckBoxClick() {
        clearErrors();
    }

    /**
     * Resets the inline errors on all fields together, not just the one that was edited. Does
     * nothing unless a validation failure is showing.
     */
    void clearErrors() {
        if (showingErrors) {
            emailEditText.setError(null);
            phoneNumberEditText.setError(null);
            passwordEditText.setError(null);
            confirmPasswordEditText.setError(null);
            marketingCheckBox.setError(null);

            showingErrors = false;
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Reached only when every active rule passes. The phone text is sent even when the field
        // is hidden.
        viewModel.register(String.valueOf(emailEditText.getText()),
                String.valueOf(phoneNumberEditText.getText()),
                String.valueOf(passwordEditText.getText()),
                marketingCheckBox.isChecked());
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        showingErrors = true;
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = ValidatorUtils.getValidationMessage(error, viewModel.getResourceProvider());

            // Text fields show the message inline. Other views, such as the marketing checkbox,
            // each get a long toast instead.
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @OnClick(R.id.registerButton)
    public void onRegisterButtonClick() {
        validator.validate();
    }

    private void setupTermsAndPolicy() {
        termsAndPolicyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // The format string's two placeholders are filled in order: first the terms URL, then the
        // privacy policy URL. Html.fromHtml turns the markup into spans, and LinkMovementMethod
        // makes the links tappable.
        String htmlText = viewModel.getResourceProvider().getString(com.fennozo.tv.R.string.registration_privacy_text);
        String finalText = String.format(htmlText, viewModel.getTermsUrl(), viewModel.getPrivacyPolicyUrl());
        termsAndPolicyTextView.setText(Html.fromHtml(finalText));
    }

    private void observeViewModel() {
        viewModel.getLoadingState().observe(this, this::setLoading);
        viewModel.getAuthStatus().observe(this, this::handleAuthStatus);
    }

    private void handleAuthStatus(AuthStatusSS authStatusSS) {
        // shouldFinish is checked before isSuccess. A status that reports both closes the activity
        // with a toast and does not call the listener.
        if (authStatusSS.shouldFinish()) {
            Toast.makeText(getContext(), authStatusSS.getMessage(viewModel.getResourceProvider()), Toast.LENGTH_SHORT).show();
            getActivity().finish();
        } else if (authStatusSS.isSuccess()) {
            listener.onRegistrationSuccess();
        } else {
            Toast.makeText(getActivity(), authStatusSS.getMessage(viewModel.getResourceProvider()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The host implements onRegistrationSuccess, the only way this fragment reports a completed
     * registration.
     */
    interface RegistrationListener {
        void onRegistrationSuccess();
    }
}
