/*
 * Hosts the BFBS login screen. It builds an activity-level Dagger component on top of the
 * application component and inflates a layout that holds the login fragment. When the gateway
 * login screen reports success, it passes that result on to the fragment. The fragment and its
 * view model reach the component through getComponent, and start() opens this screen as the root
 * of a fresh task.
 */
package com.welmeren.presentation.login.bfbs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welmeren.common.SSApplication;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.presentation.base.BaseActivity;
import com.fennozo.tv.R;

public class BfbsLoginActivity extends BaseActivity implements DaggerUtils.HasComponent {

    private BfbsLoginActivityComponent component;

    private BfbsLoginFragment fragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, BfbsLoginActivity.class);
        // CLEAR_TASK used with NEW_TASK removes every existing activity in the task, so pressing
        // back from login cannot return to earlier screens. NEW_TASK also lets a non-activity
        // context start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns null until initViews has built the component.
     */
    public BfbsLoginActivityComponent getActivityComponent() {
        return component;
    }

    @Override
    public Object getComponent() {
        return getActivityComponent();
    }

    @Override
    public void initViews() {
        // The activity component wraps the application component from SSApplication, and every
        // dependency it injects comes from there.
        component = DaggerBfbsLoginActivityComponent.builder().appComponent(SSApplication.getAppComponent(this)).build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_bfbs);

        // The fragment declared in the layout is kept so that onActivityResult can hand a finished
        // login to it.
        fragment = (BfbsLoginFragment) getSupportFragmentManager().findFragmentById(com.welmeren.R.id.fragment_login_bfbs);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for the gateway request code completes the login. Any other request
        // code or result is ignored here.
        if (requestCode == BfbsLoginFragment.REQUEST_GATEWAY_LOGIN && resultCode == RESULT_OK) {
            fragment.onLoginComplete();
        }
    }
}
