/*
 * Settings screen that shows the stored username and a logout button. A tap shows the progress bar
 * and asks LogoutPresenter to log out. On success it logs an analytics event, stops the radio
 * service and restarts the task at SubscribeActivity; on failure it only hides the progress bar.
 * The up arrow behaves like back.
 */
package com.fennozo.tv.presentation.activities.logout;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lorrivex.common.presentation.helpers.SharedPrefsHelper;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.activities.radio_player.service.RadioService;
import com.fennozo.tv.presentation.activities.subscribe.SubscribeActivity;
import com.fennozo.tv.presentation.base.BaseActivity;
import com.fennozo.tv.presentation.helpers.GAHelper;
import com.fennozo.tv.presentation.helpers.TraceHelper;

public class LogoutActivity extends BaseActivity implements LogoutView {

    @BindView(R.id.usernameTextV) public TextView userNameTextV;
    @BindView(R.id.progressBar) public ProgressBar progressBar;
    private LogoutPresenter presenter;

    /**
     * setContentView must come before ButterKnife.bind, because binding looks up the views in the
     * inflated layout.
     */
    @Override
    protected void continueOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_logout);
        ButterKnife.bind(this);
        setActionBar();

        // The background view is found directly rather than bound, and Glide loads the drawable
        // into it center-cropped.
        Glide.with(this).load(R.drawable.bg_two).centerCrop().into((ImageView) findViewById(R.id.bgImageV));
        userNameTextV.setText(SharedPrefsHelper.getUsername());
        presenter = new LogoutPresenter(this);
        GAHelper.getInstance().sendScreenView("Logout", this);
    }

    @OnClick(R.id.logout)
    public void onLogoutBtnClick() {
        // The bar stays visible until the presenter calls onLogoutSuccess or onLogoutFailure.
        progressBar.setVisibility(View.VISIBLE);
        presenter.logout();
    }

    @Override
    public void onLogoutSuccess() {
        GAHelper.getInstance().sendEvent("Connection", "Logout", this);
        TraceHelper.stopRadioService(RadioService.class, this);
        Intent intent = new Intent(this, SubscribeActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so back
        // from SubscribeActivity cannot return to signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onLogoutFailure() {
        // INVISIBLE keeps the bar's layout space. No error is shown, so the user can simply tap
        // logout again.
        progressBar.setVisibility(View.INVISIBLE);
    }


    /**
     * Relies on the theme supplying a support action bar, since the result of getSupportActionBar
     * is used without a check.
     */
    private void setActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.settings));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home id is the up arrow. It is handled like back, and the item is still passed
            // to super, whose result is returned.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


}
