/*
 * Shows the email and password form, checks it with Saripaar annotations, and passes valid input
 * to LoginViewModel.login. A click turns loading on and runs the Validator, which then either
 * calls login or shows field errors and turns loading off. The view model's auth status later
 * either tells the hosting activity through LoginListener or shows a toast. Dependencies are
 * injected in onAttach, views bound in onCreateView and the view model fetched in
 * onActivityCreated, so no view model access may happen before then. showValidationErrors links a
 * failed validation to the next text edit, which clears the field errors once.
 */
package com.welmeren.presentation.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.welmeren.R;
import com.welmeren.common.data.AuthStatusSS;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.ValidatorUtils;
import com.welmeren.presentation.base.BaseFragment;
import com.welmeren.presentation.register.RegisterActivity;

import java.util.List;

import javax.inject.Inject;

public class LoginFragment extends BaseFragment implements Validator.ValidationListener {

    private LoginViewModel viewModel;
    private ResourceProvider resourceProvider;

    @Email @NotEmpty @BindView(R.id.emailEditText) EditText emailEditText;
    @NotEmpty @Password @BindView(R.id.passwordEditText) EditText passwordEditText;
    @BindView(R.id.emailInputLayout) TextInputLayout emailInputLayout;
    @BindView(R.id.passwordInputLayout) TextInputLayout passwordInputLayout;
    @BindView(R.id.btnLogin) Button loginBtn;
    @BindView(R.id.forgotPasswordBtn) TextView forgotPasswordBtn;
    @BindView(R.id.registerTextV) TextView registerTextV;
    @BindView(R.id.registerButton) Button registerButton;

    @Inject
    protected FeatureFlagDataSource featureFlagDataSource;

    protected LoginListener listener;
    /**
     * The Validator is created with this fragment as the object whose annotated fields it checks.
     * Its listener is set in onViewCreated.
     */
    private final Validator validator = new Validator(this);
    /**
     * True only between a failed validation and the next edit of either field.
     */
    private boolean showValidationErrors;

    @Override
    public void onAttach(Context context) {
        // The next line casts the context to LoginActivity, so hosting this fragment in any other
        // activity throws ClassCastException before the listener check runs. The injection there
        // sets featureFlagDataSource before onActivityCreated needs it.
        super.onAttach(context);
        ((LoginActivity)context).getLoginComponent().inject(this);

        // Rethrows with the activity's class name so that the missing LoginListener implementation
        // is plain from the message.
        try {
            listener = (LoginListener) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(
                    getActivity().getClass().getSimpleName() + " must implement " + LoginListener.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id comes from a different R class than the @BindView ids. The annotated
        // fields are filled from this view by LoginFragment_ViewBinding.
        return bindViews(inflater.inflate(com.fennozo.tv.R.layout.fragment_login, container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this call the Validator has no listener to report validate() results to.
        validator.setValidationListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every line below uses viewModel or its resource provider, so this lookup must come
        // first.
        viewModel = SSViewModelUtils.getViewModel(LoginViewModel.class, DaggerUtils.getComponent(getActivity(), LoginActivityComponent.class), this);
        resourceProvider = viewModel.getResourceProvider();
        emailEditText.setText(viewModel.getUserName());
        // Puts the cursor after the prefilled email; for a 15-character address the selection
        // index is 15.
        emailEditText.setSelection(emailEditText.getText().length());
        observeLiveData();
        // Depends on featureFlagDataSource, which was injected in onAttach.
        updateRegisterVisibility();

        emailInputLayout.setHint(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.email));
        passwordInputLayout.setHint(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.password));
        loginBtn.setText(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.login_btn_text));
        forgotPasswordBtn.setText(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.forgot_password));
        registerTextV.setText(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.do_not_have_an_account));
        registerButton.setText(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.login_register_btn_text));
    }

    private void observeLiveData() {
        observeAuthStatus();
        observeLoginLoading();
    }

    private void updateRegisterVisibility() {
        // Both views are visible exactly when showRegistration() is true and gone otherwise; the
        // negated test on the second line gives the same result.
        registerButton.setVisibility(featureFlagDataSource.showRegistration() ? View.VISIBLE : View.GONE);
        registerTextV.setVisibility(!featureFlagDataSource.showRegistration() ? View.GONE : View.VISIBLE);
    }

    private void observeAuthStatus() {
        viewModel.getAuthStatus().observe(this, this::handleAuthStatus);
    }

    private void handleAuthStatus(final AuthStatusSS ssAuthStatus) {
        // On success the loading state is left on, because the listener finishes the activity.
        if (ssAuthStatus.isSuccess()) {
            listener.onLoginSucceeded();
        } else {
            setLoading(false);
            Toast.makeText(getActivity(), ssAuthStatus.getErrorMessage(viewModel.getResourceProvider()), Toast.LENGTH_SHORT).show();
        }
    }

    private void observeLoginLoading() {
        // Every loading value posted, whether from the click handler, the validator callback or
        // the view model, is passed to setLoading.
        viewModel.getLoadingLiveData().observe(this, this::setLoading);
    }

    @OnClick(R.id.btnLogin)
    public void onLoginBtnClicked() {
        // postValue delivers later on the main thread. If validation fails right after, the
        // pending true is replaced by false before observers run, so only false is delivered.
        viewModel.getLoadingLiveData().postValue(true);
        validator.validate();
    }

    @OnClick(R.id.forgotPasswordBtn)
    public void onForgotPasswordClick() {
        // When no forgot-password URL is configured, the view model returns a Uri whose path is
        // null or empty, and the click does nothing.
        if (!TextUtils.isEmpty(viewModel.getForgotPasswordUri().getPath())) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, viewModel.getForgotPasswordUri()));
        }
    }

    @OnClick(R.id.registerButton)
    public void onRegisterBtnClick() {
        RegisterActivity.start(getActivity());
    }

    @OnTextChanged(value = {R.id.emailEditText, R.id.passwordEditText}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onRegistrationDataChanged() {
        // Errors are cleared only on the first edit after a failed validation. Later edits skip
        // the setError calls until validation fails again.
        if (showValidationErrors) {
            emailEditText.setError(null);
            passwordEditText.setError(null);
            showValidationErrors = false;
        }
    }

    public interface LoginListener {
        void onLoginSucceeded();
    }

    @Override
    public void onValidationSucceeded() {
        // Input is passed as typed, without trimming; the outcome arrives later through
        // getAuthStatus.
        viewModel.login(emailEditText.getText().toString(), passwordEditText.getText().toString());
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Turns off the loading state set in onLoginBtnClicked, since no login request will
        // follow.
        viewModel.getLoadingLiveData().postValue(false);
        showValidationErrors = true;
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = ValidatorUtils.getValidationMessage(error, viewModel.getResourceProvider());
            // EditText fields show the message inline; any other failing view gets a long toast
            // instead.
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
