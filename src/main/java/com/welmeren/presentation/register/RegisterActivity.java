package com.welmeren.presentation.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welmeren.common.SSApplication;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.presentation.base.BaseActivity;
import com.fennozo.tv.R;

/**
 * Hosts RegisterFragment. A registration signs the user in, and the screen closes with RESULT_OK
 * under request code 1108, which LoginActivity takes as a login.
 */
public class RegisterActivity extends BaseActivity implements DaggerUtils.HasComponent<RegisterActivityComponent>,
        RegisterFragment.RegistrationListener {

    private static final int REGISTER_REQUEST_CODE = 1108;

    private RegisterActivityComponent component;

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, RegisterActivity.class), REGISTER_REQUEST_CODE);
    }

    @Override
    public RegisterActivityComponent getComponent() {
        return component;
    }

    @Override
    public void initViews() {
        // Built before RegisterFragment asks for it through DaggerUtils.
        component = DaggerRegisterActivityComponent.builder()
                .appComponent(SSApplication.getAppComponent(this))
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The form's Material text fields need this theme, as on the login screen.
        setTheme(R.style.App_Material);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new RegisterFragment())
                    .commit();
        }
    }

    @Override
    public void onRegistrationSuccess() {
        setResult(RESULT_OK);
        finish();
    }
}
