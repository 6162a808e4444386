/*
 * Launches the subscriptions flow for a result and hosts SubscriptionsFragment full-screen. Every
 * start overload builds the same intent, carrying the show payload and a section title, and uses
 * the one request code, so callers match the result on 1110. The activity also builds a Dagger
 * component that is fetched through getComponent; that value is null until initViews has run. On
 * first creation, onCreate hands the payload to the fragment.
 */
package com.welmeren.presentation.subscribe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.presentation.base.BaseActivity;
import com.welmeren.presentation.subscribe.fragments.SubscriptionsFragment;

/**
 * Hosts SubscriptionsFragment for the show (or, with no payload, for the app) the user wants to
 * watch. It closes with RESULT_OK once the user holds a subscription, RESULT_CANCELED otherwise.
 */
public class SubscriptionsActivity extends BaseActivity implements DaggerUtils.HasComponent<SubscriptionsActivityComponent> {

    private static final int SUBSCRIBE_REQUEST_CODE = 1110;
    private static final String EXTRA_SHOW_PAYLOAD = "SHOW_PAYLOAD";
    private static final String EXTRA_SECTION_TITLE = "SECTION_TITLE";

    private SubscriptionsActivityComponent component;

    /**
     * Started from the fragment, so the result goes to that fragment's onActivityResult. The
     * fragment must be attached, because its activity is the intent's context.
     */
    public static void start(Fragment fragment, ShowPayload showPayload) {
        fragment.startActivityForResult(createIntent(fragment.getActivity(), showPayload, null), SUBSCRIBE_REQUEST_CODE);
    }

    public static void start(Activity activity, ShowPayload showPayload) {
        start(activity, showPayload, null);
    }

    /**
     * sectionTitle is the deep-link segment that opened the screen ("yearly", "monthly", ...).
     */
    public static void start(Activity activity, ShowPayload showPayload, String sectionTitle) {
        activity.startActivityForResult(createIntent(activity, showPayload, sectionTitle), SUBSCRIBE_REQUEST_CODE);
    }

    private static Intent createIntent(Context context, ShowPayload showPayload, String sectionTitle) {
        return new Intent(context, SubscriptionsActivity.class)
                .putExtra(EXTRA_SHOW_PAYLOAD, showPayload)
                .putExtra(EXTRA_SECTION_TITLE, sectionTitle);
    }

    @Override
    public SubscriptionsActivityComponent getComponent() {
        return component;
    }

    @Override
    public void initViews() {
        // Built before the fragment's onCreate asks for it through DaggerUtils.
        component = DaggerSubscriptionsActivityComponent.builder()
                .appComponent(SSApplication.getAppComponent((Context) this))
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation. After recreation the fragment manager restores the fragment
        // itself, and replacing it again would build a fresh one and drop its state.
        if (savedInstanceState == null) {
            // A launch without the extra passes null on to the fragment.
            ShowPayload showPayload = getIntent().getParcelableExtra(EXTRA_SHOW_PAYLOAD);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, SubscriptionsFragment.newInstance(showPayload))
                    .commit();
        }
    }
}
