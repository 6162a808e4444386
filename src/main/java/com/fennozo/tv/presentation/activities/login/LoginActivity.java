/*
 * Login screen offering email/password sign-in and Facebook sign-in. continueOnCreate sets the
 * layout, binds the views, styles the action bar, prepares a progress dialog, fills the version
 * and country labels, and creates both presenters. For email, onLoginBtnPress checks the fields
 * and hands the credentials to LoginPresenter. For Facebook, LoginManager starts the flow, its
 * result is forwarded through onActivityResult to FBLoginPresenter, and onFacebookLogin passes the
 * token to LoginPresenter. The LoginView callbacks then open MainActivity or show an error toast.
 */
package com.fennozo.tv.presentation.activities.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.login.LoginManager;
import com.lorrivex.common.data.model.auth_responses.LoginResponse;
import com.lorrivex.common.data.model.request_params.LoginCredentials;
import com.lorrivex.common.presentation.helpers.SharedPrefsHelper;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.activities.login.facebook.FBLoginPresenter;
import com.fennozo.tv.presentation.activities.login.facebook.FBLoginView;
import com.fennozo.tv.presentation.activities.main.MainActivity;
import com.fennozo.tv.presentation.base.BaseActivity;
import com.fennozo.tv.presentation.helpers.GAHelper;
import com.fennozo.tv.presentation.helpers.TraceHelper;

import java.util.Arrays;

public class LoginActivity extends BaseActivity implements LoginView, FBLoginView {

    private LoginPresenter loginPresenter;

    private FBLoginPresenter fbLoginPresenter;
    private ProgressDialog pDialog;

    @BindView(R.id.emailEditText)
    EditText emailEditText;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    @BindView(R.id.versionTextV)
    TextView versionTextV;
    @BindView(R.id.countryCodeTextV)
    TextView countryCodeTextV;

    @Override
    protected void continueOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);

        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this);
        // Relies on the activity having a support action bar, which getSupportActionBar returns.
        setActionBar();

        pDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss it while a login request is running.
        pDialog.setCancelable(false);
        pDialog.setIndeterminate(true);

        versionTextV.setText(TraceHelper.getAppVerionNameAndCode(this));
        // Shows the country_code label, a space, then the stored country code.
        countryCodeTextV.setText(getResources().getString(R.string.country_code) + ' ' + SharedPrefsHelper.getCountryCode());

        Glide.with(this)
                .load(R.drawable.bg_two)
                .centerCrop()
                .into((ImageView) findViewById(R.id.loginV));

        // Both presenters get this activity as their view and report back through its callbacks.
        loginPresenter = new LoginPresenter(this);
        fbLoginPresenter = new FBLoginPresenter(this);
    }

    @OnClick(R.id.loginButton)
    public void onLoginBtnPress() {
        checkInternetConnection(() -> {
            LoginCredentials credentials = getCredentials();

            // A null result means a field was empty. The tap then does nothing and shows no
            // message.
            if (credentials != null) {
                pDialog.show();
                pDialog.setMessage(getResources().getString(R.string.login));
                // The email is stored as the user name before the server has answered.
                SharedPrefsHelper.setUserName(credentials.getEmail());
                loginPresenter.login(credentials);
            }
        });
    }

    @OnClick(R.id.facebookButton)
    void onFacebookLoginClicked() {
        // Asks for public_profile and email. The result comes back through onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    @Override
    public void onSuccessLoginAndAuth(LoginResponse loginResponse, boolean isFacebookLogin) {
        GAHelper.getInstance().sendCustomDimUserLoggedInDetails(loginResponse, this);
        // The event label is "Facebook" or "Email", depending on which path succeeded.
        GAHelper.getInstance().sendEvent("Connection", "Signin", isFacebookLogin ? "Facebook": "Email", this);

        MainActivity.launchActivity(this);

        // Finishing stops back navigation from MainActivity from returning to the login form.
        LoginActivity.this.finish();
    }

    @Override
    public void onFailedToLogin(String e) {
        if (pDialog != null) {
            pDialog.dismiss();
        }

        // Any exception thrown while showing the toast is ignored, so this callback never throws.
        try {
            Toast.makeText(this, e, Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded regardless of request code. FBLoginPresenter is left to
        // recognise the Facebook ones.
        fbLoginPresenter.onActivityResult(requestCode, resultCode, data);
    }

    private LoginCredentials getCredentials() {
        String email = emailEditText.getText().toString();
        String password = passwordEditText.getText().toString();

        // For example, email "a@b" with an empty password returns null. Whitespace-only input is
        // not empty and passes.
        if (email.isEmpty() || password.isEmpty()) {
            return null;
        }

        // The token argument is null for password login. The Facebook path passes a null password
        // and a token instead.
        return new LoginCredentials(email, password, null);
    }

    private void setActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        actionBar.setLogo(R.drawable.logo);
    }

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.forgot_password)
    public void onForgotPasswordClick(){
        TraceHelper.restorePage(this);
        GAHelper.getInstance().sendEvent("Connection","PwdForgotten", this);
    }

    @OnClick(R.id.help)
    public void onHelpClick(){
        TraceHelper.openHelpPage(this);
        GAHelper.getInstance().sendEvent("Help","HelpAccessed", "Login", this);
    }


    @Override
    public void onFacebookLogin(String fbToken, String email) {
        // No progress dialog is shown on this path, unlike the email path.
        LoginCredentials credentials = new LoginCredentials(email, null, fbToken);
        loginPresenter.loginWithFacebookToken(credentials);
    }

    @Override
    public void onFacebookLoginError() {
        // Facebook errors are ignored, so the form simply stays as it was.
        return;
    }
}
