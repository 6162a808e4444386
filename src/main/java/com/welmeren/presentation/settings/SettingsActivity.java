/*
 * Hosts the settings screen. It builds the dependency component that PrefsFragment and
 * PrefsViewModel inject from, sets the layout and action-bar title, and closes with a fixed result
 * code when the fragment asks it to finish.
 */
package com.welmeren.presentation.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welmeren.common.SSApplication;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.presentation.base.BaseActivity;
import com.fennozo.tv.R;

public class SettingsActivity extends BaseActivity implements
        DaggerUtils.HasComponent, PrefsFragment.OnItemClickListener {

    private PrefsViewModel prefsViewModel;

    /**
     * Null until initViews builds it. onCreate's view-model lookup and PrefsFragment.onAttach both
     * read it through getActivityComponent.
     */
    SettingsActivityComponent activityComponent;

    @Override
    public Object getComponent() {
        return getActivityComponent();
    }

    @Override
    public void initViews() {
        activityComponent =
                DaggerSettingsActivityComponent.builder()
                        .appComponent(SSApplication.getAppComponent(this))
                        .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        prefsViewModel = SSViewModelUtils.getViewModel(
                PrefsViewModel.class, activityComponent, this);
        configureActionBar(prefsViewModel.getResourceProvider()
                .getLocalizedString(R.string.title_settings_more));
    }

    public SettingsActivityComponent getActivityComponent() {
        return activityComponent;
    }

    /**
     * Starts settings for a result with a fixed request code, so the caller can match the reply in
     * its onActivityResult.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SettingsActivity.class),
                2345);
    }

    @Override
    public void onFinish() {
        // This fixed result code tells the caller that the close came through onFinish.
        setResult(6789);
        finish();
    }

}
