/*
 * Settings screen with one account button whose label and action depend on login and subscription
 * state. Other buttons open the rate, share, about, terms, privacy and help targets, and each logs
 * an analytics event. The account state is read from SharedPrefsHelper: a token other than the
 * logged-out flag means signed in, and otherwise the subscribed flag separates subscribers from
 * other users. setAccountButtonText and accountBtnClick test these in the same order, so the label
 * shown matches the action taken.
 */
package com.fennozo.tv.presentation.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lorrivex.common.presentation.helpers.AppHelper;
import com.lorrivex.common.presentation.helpers.SharedPrefsHelper;
import com.lorrivex.common.presentation.helpers.Utils;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.activities.logout.LogoutActivity;
import com.fennozo.tv.presentation.activities.subscribe.SubscribeActivity;
import com.fennozo.tv.presentation.base.BaseActivity;
import com.fennozo.tv.presentation.helpers.GAHelper;
import com.fennozo.tv.presentation.helpers.TraceHelper;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.accountOrSubscriptionBtn)
    TextView accountTextV;

    @BindView(R.id.bgImageV_first)
    ImageView bgImageV;

    @BindView(R.id.versionTextV)
    TextView versionTextV;

    @BindView(R.id.countryCodeTextV)
    TextView countryCodeTextV;

    @Override
    protected void continueOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        setActionBarWithTitle(getResources().getString(R.string.settings));

        // When this check is true the account button is hidden, so accountBtnClick is reachable
        // only when it is false.
        if(!AppHelper.isTraceMobileInstalled(this)) {
            setAccountButtonText();
        } else {
            accountTextV.setVisibility(View.GONE);
        }

        versionTextV.setText(TraceHelper.getAppVerionNameAndCode(this));
        // Shows the label followed by one space and the stored country code.
        countryCodeTextV.setText(getResources().getString(R.string.country_code) + " " + SharedPrefsHelper.getCountryCode());

        Glide.with(this).load(R.drawable.bg_two).centerCrop().into(bgImageV);

        GAHelper.getInstance().sendScreenView("SettingsMenu", this);
    }

    @OnClick(R.id.accountOrSubscriptionBtn)
    public void accountBtnClick() {
        // Signed-in users go to the logout screen, logged-out subscribers go to unsubscribing, and
        // everyone else goes to subscribing.
        if(!SharedPrefsHelper.getAuthToken().equals("USER_LOGGED_OUT_FLAG")) {
            Intent accountIntent = new Intent(this, LogoutActivity.class);
            startActivity(accountIntent);
            GAHelper.getInstance().sendScreenView("Account", this);
        } else if(SharedPrefsHelper.getSubscribed()){
            Utils.sendUserToUnsubscribe(this);
        } else {
            // The new-task and clear-task flags are passed through to the subscribe screen's
            // launcher.
            SubscribeActivity.launchActivity(this, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
    }

    @OnClick(R.id.rateBtn)
    public void onRateBtnClick() {
        Utils.sendUserToGooglePlayStore(this);
        GAHelper.getInstance().sendEvent("Settings", "Rate",this);
    }

    @OnClick(R.id.shareBtn)
    public void onShareBtnClick() {
        TraceHelper.shareApp(this);
        GAHelper.getInstance().sendEvent("Settings", "Share",this);
    }

    @OnClick(R.id.aboutBtn)
    public void onAboutBtnClick() {
        TraceHelper.openAboutPage(this);
        GAHelper.getInstance().sendEvent("Settings", "About",this);
    }

    @OnClick(R.id.termsBtn)
    public void onTermsBtnClick() {
        TraceHelper.openTermsPage(this);
        GAHelper.getInstance().sendEvent("Settings", "Terms",this);
    }

    @OnClick(R.id.privacyBtn)
    public void onPrivacyBtnClick() {
        TraceHelper.openPrivacyPage(this);
        GAHelper.getInstance().sendEvent("Settings", "Privacy",this);
    }

    @OnClick(R.id.helpBtn)
    public void onHelpBtnClick() {
        TraceHelper.openHelpPage(this);
        // Unlike the other buttons, this event uses the Help category with Settings as its label.
        GAHelper.getInstance().sendEvent("Help", "HelpAccessed","Settings",this);
    }

    /**
     * Server errors produce no feedback on this screen.
     */
    @Override
    public void onServerError() {
        //Do nothing
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action-bar home item is handled, as back; every item still goes to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called only when the account button is visible; it sets the text but never the visibility.
     */
    private void setAccountButtonText() {
        if(!"USER_LOGGED_OUT_FLAG".equals(SharedPrefsHelper.getAuthToken())) {
            accountTextV.setText(getResources().getString(R.string.account));
        }
        else if(SharedPrefsHelper.getSubscribed()){
            accountTextV.setText(getResources().getString(R.string.subscription));
        } else {
            accountTextV.setText(getResources().getString(R.string.subscribe_login));
        }

    }

}
