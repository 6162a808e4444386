/*
 * Displays the success screen for one SubscriptionSuccess model. start() packs the model into the
 * launching intent, and onCreate unpacks it, fills the title, subtitle, description and button
 * label from it, and loads its image with Glide. The screen holds no other state and returns no
 * result.
 */
package com.welmeren.presentation.subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.welmeren.common.data.models.api.models.SubscriptionSuccess;
import com.fennozo.tv.R;

/**
 * Shown once a purchase has given the user a subscription: the texts and image of the settings'
 * subscription-success section. Its button closes it.
 */
public class SubscribeSuccessActivity extends AppCompatActivity {

    private static final String EXTRA_SUBSCRIPTION_SUCCESS = "SUBSCRIPTION_SUCCESS";

    public static void start(Context context, SubscriptionSuccess subscriptionSuccess) {
        context.startActivity(new Intent(context, SubscribeSuccessActivity.class)
                .putExtra(EXTRA_SUBSCRIPTION_SUCCESS, subscriptionSuccess));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_success);
        // Read back with the key start() wrote; a launch without that extra gives null.
        SubscriptionSuccess success = (SubscriptionSuccess) getIntent().getSerializableExtra(EXTRA_SUBSCRIPTION_SUCCESS);
        // With no model the screen closes before any view is filled, so the getters below never
        // see null.
        if (success == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_success_title)).setText(success.getTitle());
        ((TextView) findViewById(R.id.tv_success_subtitle)).setText(success.getSubTitle());
        ((TextView) findViewById(R.id.tv_success_description)).setText(success.getDescription());
        Button button = findViewById(R.id.btn_success);
        button.setText(success.getButtonText());
        button.setOnClickListener(view -> finish());
        // Glide binds the load to this activity, so the load is dropped if the screen is destroyed
        // first.
        Glide.with(this).load(success.getSubscriptionImage()).into((ImageView) findViewById(R.id.iv_success));
    }
}
