/*
 * Shows a settings screen with a Wi-Fi-only download switch and an optional time-zone switch, both
 * saved through SharedPrefDataSource. initViews builds the component and injects the activity.
 * onCreate then gets the view model with that component, binds views and wires each switch so that
 * toggling it writes straight to preferences. The time-zone switch also resets Joda-Time's default
 * zone for the whole process.
 */
package com.welmeren.presentation.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmeren.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.presentation.base.BaseActivity;

import java.util.TimeZone;

import org.joda.time.DateTimeZone;

public class DownloadSettingsActivity extends BaseActivity {

    /**
     * Package-visible so DownloadSettingsActivity_MembersInjector can assign it. onCreate reads
     * it, so it must be injected first.
     */
    SharedPrefDataSource prefDataSource;
    @BindView(R.id.downloads_setting_title)
    TextView downloadsSettingTitle;
    @BindView(R.id.wifi_only_switch)
    SwitchCompat downloadWifiSwitch;
    @BindView(R.id.time_zone_switch)
    SwitchCompat timeZoneSwitch;
    @BindView(R.id.time_zone_setting_title)
    TextView timeZoneSettingTitle;

    /**
     * Set only in initViews and passed to getViewModel in onCreate, so initViews must have run
     * before that point.
     */
    private DownloadSettingsActivityComponent component;

    /**
     * Launches this screen from another activity, with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, DownloadSettingsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.fennozo.tv.R.layout.activity_download_settings);
        DownloadSettingsViewModel viewModel = SSViewModelUtils.getViewModel(DownloadSettingsViewModel.class, component, this);
        ResourceProvider resourceProvider = viewModel.getResourceProvider();
        ButterKnife.bind(this);
        configureActionBar(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.action_bar_menu_item_title_settings));
        // The flag only changes visibility. The text, checked state and listener below are set in
        // either case, so a hidden switch still matches the stored value.
        if (viewModel.featureFlagDataSource.areDownloadsEnabled()) {
            downloadsSettingTitle.setVisibility(View.VISIBLE);
            downloadWifiSwitch.setVisibility(View.VISIBLE);
        } else {
            downloadsSettingTitle.setVisibility(View.GONE);
            downloadWifiSwitch.setVisibility(View.GONE);
        }
        downloadsSettingTitle.setText(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.downloads));
        downloadWifiSwitch.setText(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.settings_download_wifi_only));
        downloadWifiSwitch.setChecked(prefDataSource.isDownloadWifiOnly());
        // Each toggle is saved at once; there is no separate save step.
        downloadWifiSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> prefDataSource.setDownloadWifiOnly(isChecked));

        // When this resource is false, the time-zone views keep the visibility the layout gives
        // them and get no text or listener.
        if (getResources().getBoolean(com.fennozo.tv.R.bool.show_time_zone_setting)) {
            timeZoneSettingTitle.setVisibility(View.VISIBLE);
            String title = viewModel.getResourceProvider().getLocalizedString(com.fennozo.tv.R.string.time_zone_setting_title);
            timeZoneSettingTitle.setText(title);
            timeZoneSwitch.setVisibility(View.VISIBLE);
            final String selectedZone = prefDataSource.getTimeZone();
            timeZoneSwitch.setText(resourceProvider.getFormattedString(com.fennozo.tv.R.string.time_zone_selected, selectedZone));
            // Checked only when the stored ID is exactly "Europe/London"; any other ID shows the
            // switch unchecked.
            timeZoneSwitch.setChecked(selectedZone.equals("Europe/London"));
            timeZoneSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateTimeZone(resourceProvider,buttonView, isChecked));
        }
    }

    /**
     * Takes the state from buttonView. For example, unchecking the switch when
     * TimeZone.getDefault() is Europe/Paris stores "Europe/Paris", makes it Joda's default and
     * relabels the switch with that ID.
     */
    private void updateTimeZone(ResourceProvider resourceProvider, CompoundButton buttonView, boolean isChecked) {
        // Checked switch forces London time, otherwise the device's default zone is used
        String timeZone;
        if (buttonView.isChecked()) {
            timeZone = "Europe/London";
        } else {
            timeZone = TimeZone.getDefault().getID();
        }
        prefDataSource.setTimeZone(timeZone);
        // Changes Joda-Time's default for the whole process, not just this screen. The
        // java.util.TimeZone default is left unchanged, so the unchecked branch keeps reading the
        // same zone.
        DateTimeZone.setDefault(DateTimeZone.forID(timeZone));
        timeZoneSwitch.setText(resourceProvider.getFormattedString(com.fennozo.tv.R.string.time_zone_selected, timeZone));
    }

    @Override
    public void initViews() {
        // Builds a new component for this activity from the application-wide AppComponent, then
        // injects this activity's fields.
        component = DaggerDownloadSettingsActivityComponent.builder()
                .setAppComponent(SSApplication.getAppComponent(this))
                .build();
        component.inject(this);
    }
}
