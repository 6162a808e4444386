/*
 * Hosts the login screen. It builds the login dependency component, looks up LoginViewModel with
 * it, and finishes with RESULT_OK once LoginFragment reports success through LoginListener. The
 * component must exist from initViews before onCreate asks for the view model. LoginFragment
 * reaches the same component through getLoginComponent to inject itself.
 */
package com.welmeren.presentation.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welmeren.common.SSApplication;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.presentation.base.BaseActivity;
import com.fennozo.tv.R;

public class LoginActivity extends BaseActivity implements DaggerUtils.HasComponent, LoginFragment.LoginListener {

    /**
     * Created in initViews and null until then. getComponent and getLoginComponent return whatever
     * is current.
     */
    private LoginActivityComponent component;
    private LoginViewModel viewModel;

    @Override
    public Object getComponent() {
        return getLoginComponent();
    }

    @Override
    public void initViews() {
        // Built over the application-wide AppComponent. The view model lookup in onCreate passes
        // this field, so it must already be set when that line runs.
        component = DaggerLoginActivityComponent.builder()
                .appComponent(SSApplication.getAppComponent(this))
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated layout uses
        // it.
        setTheme(R.style.App_Material);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        viewModel = SSViewModelUtils.getViewModel(LoginViewModel.class, component, this);
        // The title text is looked up through the view model's resource provider, the same source
        // the fragment uses for its labels.
        configureActionBar(viewModel.getResourceProvider().getLocalizedString(R.string.login));
    }

    @Override
    public void onLoginSucceeded() {
        // The start methods launch this screen with request code 1107, so the caller receives
        // RESULT_OK for that code.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 1108 that came back with RESULT_OK counts as a login
        // success; every other result is ignored.
        if (requestCode == 1108) {
            if (resultCode == RESULT_OK) {
                onLoginSucceeded();
            }
        }
    }

    public LoginActivityComponent getLoginComponent() {
        return component;
    }

    /**
     * Launched for a result so that the caller learns of success; see onLoginSucceeded.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivityForResult(intent, 1107);
    }

    /**
     * The result is delivered to the fragment's own onActivityResult. The fragment's activity is
     * used as the Intent context, so the fragment must be attached.
     */
    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        fragment.startActivityForResult(intent, 1107);
    }
}
