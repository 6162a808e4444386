package com.welmeren.presentation.logout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welmeren.common.SSApplication;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.logout.BaseLogoutViewModel;
import com.welmeren.presentation.base.BaseActivity;
import com.fennozo.tv.R;

/**
 * Shows the signed-in user and logs out on request (the login types that do not log out in
 * place). It closes with RESULT_OK once the account is cleared, so the caller refreshes.
 */
public class LogoutActivity extends BaseActivity implements BaseLogoutViewModel.LogoutListener {

    private static final int LOGOUT_REQUEST_CODE = 1109;

    private LogoutActivityComponent component;
    private LogoutViewModel viewModel;
    private View progressBar;

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, LogoutActivity.class), LOGOUT_REQUEST_CODE);
    }

    @Override
    public void initViews() {
        component = DaggerLogoutActivityComponent.builder()
                .appComponent(SSApplication.getAppComponent(this))
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
        viewModel = SSViewModelUtils.getViewModel(LogoutViewModel.class, component, this);
        configureActionBar(viewModel.getResourceProvider().getLocalizedString(R.string.logout));

        progressBar = findViewById(R.id.progressBar);
        ((TextView) findViewById(R.id.usernameTextV)).setText(viewModel.getUserName());
        TextView logoutButton = findViewById(R.id.logout);
        logoutButton.setText(viewModel.getResourceProvider().getLocalizedString(R.string.logout));
        logoutButton.setOnClickListener(view -> onLogoutBtnClick());
    }

    private void onLogoutBtnClick() {
        // The spinner stays until the account is cleared and the screen closes.
        progressBar.setVisibility(View.VISIBLE);
        viewModel.logout(this);
    }

    @Override
    public void onLogout() {
        viewModel.trackLogout();
        setResult(RESULT_OK);
        finish();
    }
}
