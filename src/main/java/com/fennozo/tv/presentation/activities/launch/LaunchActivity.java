/*
 * Entry screen of the app. It logs a launch event and starts AppsFlyer tracking. On the first
 * launch it shows an introduction layout with a button; on later launches it goes straight to
 * StartUpActivity. launchStartUpActivity clears the first-launch flag, forwards any deep-link
 * data, opens StartUpActivity without animation and finishes this activity. Server errors are
 * ignored here.
 */
package com.fennozo.tv.presentation.activities.launch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.lorrivex.common.presentation.helpers.SharedPrefsHelper;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.activities.startup.StartUpActivity;
import com.fennozo.tv.presentation.base.BaseActivity;
import com.fennozo.tv.presentation.helpers.DeepLinkHelper;
import com.fennozo.tv.presentation.helpers.GAHelper;

public class LaunchActivity extends BaseActivity {

    @Override
    protected void continueOnCreate(Bundle savedInstanceState) {
        GAHelper.getInstance().sendEvent("AppLaunch","HomeScreen","LandingPage", this);

        AppsFlyerLib.getInstance().startTracking(getApplication(), "YOUR_APPSFLYER_DEV_KEY");
        AppsFlyerLib.getInstance().trackAppLaunch(this,"YOUR_APPSFLYER_DEV_KEY");

        // On later launches no layout is ever set, because the activity hands off at once.
        if (SharedPrefsHelper.isFirstAppLaunch()) {
            initializeViews();

            GAHelper.getInstance().sendScreenView("Introduction", this);

        } else {
            launchStartUpActivity();
        }
    }

    private void initializeViews() {
        setContentView(R.layout.activities_launch_startup_iab);

        // Must run after setContentView so that the @OnClick on R.id.button finds its view.
        ButterKnife.bind(this);

        Glide.with(this)
                .load(R.drawable.logo_bigger_img)
                .into((ImageView) findViewById(R.id.logoBiggerIv));

        ImageView backgroundIv = (ImageView) findViewById(R.id.bgImageV);

        Glide.with(this)
                .load(R.drawable.bg_one)
                .centerCrop()
                .into(backgroundIv);

        View button = findViewById(R.id.button);
        button.setVisibility(View.VISIBLE);
        TextView textView = (TextView)findViewById(R.id.textView);
        // The introduction text uses the location request string.
        textView.setText(R.string.location_request);
    }

    @OnClick(R.id.button)
    public void launchStartUpActivity() {
        // Cleared before leaving, so every later launch skips the introduction.
        SharedPrefsHelper.setIsFirstAppLaunch(false);

        Intent intent = new Intent(LaunchActivity.this, StartUpActivity.class);

        // Only deep-link intents pass their data URI on, which lets StartUpActivity receive the
        // link.
        if (DeepLinkHelper.isDeepLinkIntent(getIntent())) {
            intent.setData(getIntent().getData());
        }

        startActivity(intent);
        // Zero for both animations disables the transition, so the hand-off shows no animation.
        overridePendingTransition(0, 0);

        // Finishing removes this screen from the back stack.
        LaunchActivity.this.finish();
    }

    @Override
    public void onServerError() {
        // Overrides the base behaviour, so server errors have no effect on this screen.
        return;
    }
}
