/*
 * Finds the activity's four views by ID under a given root view, assigns them to its fields and
 * clears them on unbind.
 */
package com.welmeren.presentation.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmeren.R;

public class DownloadSettingsActivity_ViewBinding implements Unbinder {
  private DownloadSettingsActivity target;

  public DownloadSettingsActivity_ViewBinding(DownloadSettingsActivity target, View source) {
    this.target = target;

    // Throws if a view with that ID is missing or has another type; the quoted text names the
    // field in the error.
    target.downloadsSettingTitle = Utils.findRequiredViewAsType(source, R.id.downloads_setting_title, "field 'downloadsSettingTitle'", TextView.class);
    target.downloadWifiSwitch = Utils.findRequiredViewAsType(source, R.id.wifi_only_switch, "field 'downloadWifiSwitch'", SwitchCompat.class);
    target.timeZoneSettingTitle = Utils.findRequiredViewAsType(source, R.id.time_zone_setting_title, "field 'timeZoneSettingTitle'", TextView.class);
    target.timeZoneSwitch = Utils.findRequiredViewAsType(source, R.id.time_zone_switch, "field 'timeZoneSwitch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    DownloadSettingsActivity target = this.target;
    // A second unbind() throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadsSettingTitle = null;
    target.downloadWifiSwitch = null;
    target.timeZoneSettingTitle = null;
    target.timeZoneSwitch = null;
  }
}
