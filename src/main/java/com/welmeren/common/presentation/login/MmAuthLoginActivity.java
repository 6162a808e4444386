/*
 * Full-screen host for MmAuthLoginFragment: callers start it for a result, passing an auth step
 * code and their own screen orientation, and it locks to that orientation and shows the fragment.
 * Outcomes leave as a package-scoped "mm_auth" broadcast whose mm_status extra names the outcome,
 * plus mm_token on success, followed by finish. It also implements MmAuthActivityComponent itself;
 * its injectActivity builds the real component and forwards to that component's injectActivity,
 * which sets no fields.
 */
package com.welmeren.common.presentation.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welmeren.common.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.models.mmauth.MmAuthToken;

public class MmAuthLoginActivity extends AppCompatActivity implements AuthActivity, MmAuthActivityComponent {
    private MmAuthActivityComponent component;

    /**
     * The request code doubles as the auth_step extra that the fragment uses to choose the page;
     * for example 5678 opens the login flow and 5677 the register flow.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MmAuthLoginActivity.class)
                        .putExtra("auth_step", requestCode)
                        .putExtra("parent_orientation", activity.getResources().getConfiguration().orientation),
                requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only a landscape parent gives landscape; portrait, undefined or a missing extra all lock
        // to portrait.
        setRequestedOrientation(getIntent().getIntExtra("parent_orientation", Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        injectActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mm_auth_webview_activity);
        // getExtras is non-null for intents built by start; launching this activity without extras
        // fails here with NullPointerException.
        int requestCode = getIntent().getExtras().getInt("auth_step");
        // No payload and an empty period selector, so the page URL carries no period_id value.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, MmAuthLoginFragment.newInstance(null,
                requestCode, "" ))
                .commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back presses that the fragment's WebView consumes for its own history never reach here,
        // so mm_closed is sent only when leaving the screen.
        sendBroadcast(new Intent("mm_auth").setPackage(getPackageName()).putExtra("mm_status", "mm_closed"));
    }

    @Override
    public void injectActivity(MmAuthLoginActivity activity) {
        component = DaggerMmAuthActivityComponent
                .builder()
                .appComponent(SSApplication.getAppComponent(this))
                .build();
        component.injectActivity(this);
    }

    @Override
    public void injectFragment(MmAuthLoginFragment fragment) {
    }

    @Override
    public void onRegisterSuccess(MmAuthToken mmAuthToken) {
        sendBroadcast(new Intent("mm_auth")
                .setPackage(getPackageName())
                .putExtra("mm_status", "mm_register_success")
                .putExtra("mm_token", mmAuthToken));
        // Login and register set RESULT_OK; onLogout and onError finish without setting a result,
        // so the caller receives RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onLoginSuccess(MmAuthToken mmAuthToken) {
        sendBroadcast(new Intent("mm_auth")
                .setPackage(getPackageName())
                .putExtra("mm_status", "mm_login_success")
                .putExtra("mm_token", mmAuthToken));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onLogout() {
        sendBroadcast(new Intent("mm_auth")
                .setPackage(getPackageName())
                .putExtra("mm_status", "mm_logout"));
        finish();
    }

    @Override
    public void onError(Throwable throwable) {
        sendBroadcast(new Intent("mm_auth")
                .setPackage(getPackageName())
                .putExtra("mm_status", "mm_error"));
        finish();
    }

    /**
     * Does nothing, so a plan picked in the page neither broadcasts nor closes this activity.
     */
    @Override
    public void onPlanPicked(String planSku) {

    }
}
