/*
 * Keeps the app's local state in one SharedPreferences file: login and auth tokens, user details,
 * settings, API responses cached as Gson JSON, search history, live-event reminders and short
 * recently-viewed lists. Startup-file reads and writes are passed to StartUpFileDataSource, which
 * caches that object in memory. Some setters use commit, which writes before returning, and others
 * use apply, which writes in the background. Either way, a following get on the same preferences
 * sees the new value. Most string getters default to the empty string, but the login token and,
 * outside MM_AUTH_V3, the user id default to null.
 */
package com.welmeren.common.data.datasources;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.welmeren.common.data.models.api.SettingsResponse;
import com.welmeren.common.data.models.api.StringsApiResponse;
import com.welmeren.common.data.models.api.models.StartUpFile;
import com.welmeren.common.data.models.api.models.livevents.LiveEventsReminderPair;
import com.welmeren.common.data.models.api.models.livevents.LiveEventsReminders;
import com.welmeren.common.data.models.base.LiveSharedPreference;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.presentation.configuration.LoginType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public  class SharedPrefDataSource {

    private SharedPreferences preferences;
    private StartUpFileDataSource startUpFileDataSource;

    public SharedPrefDataSource(SharedPreferences preferences,
                                StartUpFileDataSource startUpFileDataSource) {

        this.preferences = preferences;
        this.startUpFileDataSource = startUpFileDataSource;
    }

    public StartUpFile getStartUpFile() {

        return startUpFileDataSource.getStartUpFile();
    }

    public void setStartUpFile(StartUpFile startUpFile) {

        startUpFileDataSource.setStartUpFile(startUpFile);
    }

    /**
     * Stored under the short key cc. isAvodCountry compares against this value.
     */
    public void setCountryCode(String countryCode) {
        preferences.edit().putString("cc",
                countryCode).commit();
    }

    public String getCountryCode() {
        return preferences.getString("cc", "");
    }

    public void setUserEmail(String userEmail) {
        preferences.edit().putString("USER_EMAIL_KEY",
                userEmail).commit();
    }

    public String getUserEmail() {
        return preferences.getString("USER_EMAIL_KEY", "");
    }

    public void setUserName(String userName) {
        preferences.edit().putString("USER_NAME_KEY",
                userName).commit();
    }

    public String getUserName() {
        return preferences.getString("USER_NAME_KEY", "");
    }

    public void setLoginToken(String token) {
        preferences.edit().putString("LOGIN_TOKEN_KEY",
                token).commit();
    }

    public String getMmAuthToken() {
        return preferences.getString("MM_AUTH_TOKEN_KEY", "");
    }

    public void setMmAuthToken(String token) {
        preferences.edit().putString("MM_AUTH_TOKEN_KEY",
                token).commit();
    }

    public String getMmAuthRefreshToken() {
        return preferences.getString("MM_AUTH_REFRESH_TOKEN_KEY", "");
    }

    public void setMmAuthRefreshToken(String token) {
        preferences.edit().putString("MM_AUTH_REFRESH_TOKEN_KEY",
                token).commit();
    }

    /**
     * getUserId returns this value only when the login type is MM_AUTH_V3.
     */
    public void setMmAuthUserUuid(String token) {
        preferences.edit().putString("MM_AUTH_USER_UUID_KEY",
                token).commit();
    }

    /**
     * This is an alias of getLoginToken, so it returns null, not an empty string, when no token
     * has been set.
     */
    public String getAuthToken() {
        return getLoginToken();
    }

    public String getLoginToken() {
        return preferences.getString("LOGIN_TOKEN_KEY", null);
    }

    public void setUserId(String token) {
        preferences.edit().putString("USER_ID",
                token).commit();
    }


    /**
     * This reads the static LOGIN configuration, not an injected one. Under MM_AUTH_V3 it returns
     * the stored uuid, with an empty-string default. Otherwise it returns the USER_ID value, with
     * a null default, so callers must handle both.
     */
    public String getUserId() {
        if (LoginConfiguration.LOGIN.getLoginType() == LoginType.MM_AUTH_V3) {
            return preferences.getString("MM_AUTH_USER_UUID_KEY", "");
        }

        return preferences.getString("USER_ID", null);
    }

    public void setDownloadWifiOnly(boolean wifiOnly) {
        preferences.edit().putBoolean("DOWNLOAD_WIFI_ONLY", wifiOnly).commit();
    }

    /**
     * Reads the same key as isDownloadWifiOnly.
     */
    public boolean isDownloadOverWifiOnly() {
        return isDownloadWifiOnly();
    }

    public boolean isDownloadWifiOnly() {

        // Defaults to true, so downloads stay Wi-Fi only until false is stored.
        return preferences.getBoolean("DOWNLOAD_WIFI_ONLY", true);
    }

    public boolean isAvodCountry() {

        // Matches the stored country code against the startup file's AVOD list, ignoring case;
        // e.g. a stored gb matches a listed GB. Returns false when no entry matches.
        for (String avodCode: getStartUpFile().getAvodCodes()) {
            if (avodCode.equalsIgnoreCase(getCountryCode())) {

                return true;
            }
        }

        return false;
    }

    public void addSearchSuggestion(String search) {

        // Retrieve current saved list
        Set<String> searchSet = preferences.getStringSet("SEARCH_SUGGESTIONS_KEY",
                Collections.emptySet());

        // The set returned by getStringSet must not be modified, so the search is added to a copy
        // and the copy is written back. Because it is a set, a repeated search is kept once and
        // insertion order is not preserved.
        Set<String> newSet = new HashSet<>(searchSet);

        newSet.add(search);

        // save the updated set
        preferences.edit().putStringSet(
                "SEARCH_SUGGESTIONS_KEY",
                newSet).commit();
    }

    public Set<String> getSearchSuggestions() {

        // This returns the stored set instance, which callers must not modify.
        return preferences.getStringSet("SEARCH_SUGGESTIONS_KEY",
                Collections.emptySet());
    }

    public void clearSearchSuggestions() {

        // Writes an empty set rather than removing the key, so later reads get an empty set either
        // way.
        preferences.edit().putStringSet(
                "SEARCH_SUGGESTIONS_KEY", Collections.emptySet()).commit();
    }

    public void setStringsApiResponse(StringsApiResponse response) {

        Gson gson = new Gson();
        // Stored as a JSON string because SharedPreferences holds only primitives, strings and
        // string sets. getStringsApiResponse parses the string back.
        String json = gson.toJson(response);
        preferences.edit().putString
                ("STRINGS_API_RESPONSE", json).commit();
    }

    public StringsApiResponse getStringsApiResponse() {

        Gson gson = new Gson();
        String json = preferences.getString("STRINGS_API_RESPONSE", "");
        // Before the first save the stored JSON is empty, and Gson returns null for empty input,
        // so the result is null.
        return gson.fromJson(json, StringsApiResponse.class);
    }


    public void setSettingsApiResponse(SettingsResponse settingsApiResponse) {
        Gson gson = new Gson();
        String json = gson.toJson(settingsApiResponse);
        preferences.edit().putString("SETTINGS_API_RESPONSE", json).commit();
    }

    public SettingsResponse getSettingsApiResponse() {
        Gson gson = new Gson();
        String json = preferences.getString("SETTINGS_API_RESPONSE", "");
        return gson.fromJson(json, SettingsResponse.class);
    }

    /**
     * Rebuilds the reminder list on each call. Reminders whose minute0 has passed are dropped, as
     * is any reminder for the same event id (matched ignoring case), and then the new pair is
     * appended. E.g. with stored A (minute0 past) and B (future), adding C leaves B and C, while
     * adding b replaces B. minute0 is compared with System.currentTimeMillis.
     */
    public void addLiveEventReminder(String eventId, long minute0, long minute30) {

        String eventReminders = preferences.getString("EVENT_REMINDERS", "");

        List<LiveEventsReminderPair> eventsList = new ArrayList<>();

        if (!TextUtils.isEmpty(eventReminders)) {
            Gson gson = new Gson();
            LiveEventsReminders liveEventsReminders = gson.fromJson(eventReminders,
                    LiveEventsReminders.class);

            for (LiveEventsReminderPair pair : liveEventsReminders.getReminderTimestamps()) {
                if (pair.getMinute0() > System.currentTimeMillis()
                        && !eventId.equalsIgnoreCase(pair.getEventId())) {
                    eventsList.add(pair);
                }
            }
        }

        eventsList.add(new LiveEventsReminderPair(eventId, minute0, minute30));

        preferences.edit().putString("EVENT_REMINDERS", new Gson()
                .toJson(new LiveEventsReminders(eventsList))).apply();
    }

    /**
     * Uses the same filter as addLiveEventReminder without adding anything, so removing one event
     * also prunes every expired reminder. When nothing is stored it returns without writing.
     */
    public void removeLiveEventReminder(String eventId) {
        String eventReminders = preferences.getString("EVENT_REMINDERS", "");
        if (TextUtils.isEmpty(eventReminders)) {
            return;
        }
        Gson gson = new Gson();
        LiveEventsReminders liveEventsReminders = gson.fromJson(eventReminders,
                LiveEventsReminders.class);

        List<LiveEventsReminderPair> eventsList = new ArrayList<>();

        for (LiveEventsReminderPair pair : liveEventsReminders.getReminderTimestamps()) {
            if (pair.getMinute0() > System.currentTimeMillis()
                    && !eventId.equalsIgnoreCase(pair.getEventId())) {
                eventsList.add(pair);
            }
        }

        preferences.edit().putString("EVENT_REMINDERS", new Gson()
                .toJson(new LiveEventsReminders(eventsList))).apply();
    }

    /**
     * Unlike add and remove, this does not drop expired reminders, so it can return a pair whose
     * time has passed. The first id match, ignoring case, is returned; null comes back when
     * nothing matches or nothing is stored.
     */
    public LiveEventsReminderPair getLiveEventReminder(String eventId) {
        String eventReminders = preferences.getString("EVENT_REMINDERS", "");

        if (!TextUtils.isEmpty(eventReminders)) {
            Gson gson = new Gson();
            LiveEventsReminders liveEventsReminders = gson.fromJson(eventReminders,
                    LiveEventsReminders.class);

            for (LiveEventsReminderPair pair : liveEventsReminders.getReminderTimestamps()) {
                if (eventId.equalsIgnoreCase(pair.getEventId())) {
                    return pair;
                }
            }
        }
        return null;
    }

    /**
     * Exposes the USER_ID key as LiveData by passing userId, warnDebug and the preferences to
     * LiveSharedPreference. It watches USER_ID even under MM_AUTH_V3, where getUserId reads the
     * uuid key instead.
     */
    public LiveData<String> observeUserId(String userId, boolean warnDebug) {
        return new LiveSharedPreference<>("USER_ID", userId, warnDebug, preferences);
    }

    public void setVideosWatchedCount(int videosWatchedCount) {
        preferences.edit().putInt("VIDEOS_WATCHED_COUNT_KEY", videosWatchedCount).apply();
    }

    public int getVideosWatchedCount() {
        return preferences.getInt("VIDEOS_WATCHED_COUNT_KEY", 0);
    }

    public void setAccountType(String accountType) {
        preferences.edit().putString("bfbs_account_type", accountType).apply();
    }

    public String getAccountType() {
        return preferences.getString("bfbs_account_type", "");
    }

    public void setAccountCreatedAt(String createdAt) {
        preferences.edit().putString("ACCOUNT_CREATED_AT", createdAt).apply();
    }

    public String getAccountCreatedAt() {
        return preferences.getString("ACCOUNT_CREATED_AT", "");
    }

    /**
     * Shifts a three-slot recent list: the new id goes to slot 1, old slot 1 to slot 2, old slot 2
     * to slot 3, and old slot 3 is dropped. E.g. slots A, B, C followed by D give D, A, B. With a
     * null id nothing is read, so all three slots are written as null, which SharedPreferences
     * treats as removing each key.
     */
    public void setLastChannelViewed(String id) {

        String storedId1 = null;
        String storedId2 = null;

        if (id != null) {
            storedId1 = preferences.getString("LAST_CHANNEL_VIEWED_1", "");
            storedId2 = preferences.getString("LAST_CHANNEL_VIEWED_2", "");
        }

        preferences.edit()
                .putString("LAST_CHANNEL_VIEWED_1", id)
                .putString("LAST_CHANNEL_VIEWED_2", storedId1)
                .putString("LAST_CHANNEL_VIEWED_3", storedId2)
                .apply();
    }

    /**
     * getPreferenceValue, getStoredValue and getSavedValue all read any string key with an empty
     * default. Callers use them to read the slot keys written by the three-slot setters.
     */
    public String getPreferenceValue(String key) {
        return preferences.getString(key, "");
    }


    /**
     * Performs the same three-slot shift as setLastChannelViewed on the show keys; a null id
     * removes all three.
     */
    public void setLastShowViewed(String id) {

        String storedId1 = null;
        String storedId2 = null;

        if (id != null) {
            storedId1 = preferences.getString("LAST_SHOW_VIEWED_1", "");
            storedId2 = preferences.getString("LAST_SHOW_VIEWED_2", "");
        }

        preferences.edit()
                .putString("LAST_SHOW_VIEWED_1", id)
                .putString("LAST_SHOW_VIEWED_2", storedId1)
                .putString("LAST_SHOW_VIEWED_3", storedId2)
                .apply();
    }

    public String getStoredValue(String key) {
        return preferences.getString(key, "");
    }

    /**
     * Performs the same three-slot shift on the downloaded-content keys; a null id removes all
     * three.
     */
    public void setContentDownloaded(String id) {

        String storedId1 = null;
        String storedId2 = null;

        if (id != null) {
            storedId1 = preferences.getString("CONTENT_DOWNLOADED_1", "");
            storedId2 = preferences.getString("CONTENT_DOWNLOADED_2", "");
        }

        preferences.edit()
                .putString("CONTENT_DOWNLOADED_1", id)
                .putString("CONTENT_DOWNLOADED_2", storedId1)
                .putString("CONTENT_DOWNLOADED_3", storedId2)
                .apply();
    }

    public String getSavedValue(String key) {
        return preferences.getString(key, "");
    }

    public void setTimeZone(String timeZone) {
        preferences.edit()
                .putString("TIME_ZONE_KEY", timeZone)
                .apply();
    }

    public String getTimeZone() {
        // When no zone has been stored, falls back to the device's current default time zone id.
        return preferences.getString("TIME_ZONE_KEY",
                TimeZone.getDefault().getID());
    }

    /**
     * MmAuthRepo reads this once in its constructor, so the id must be set before that repo is
     * created.
     */
    public String getUniqueInstallId() {
        return preferences.getString("unique_install_id", "");
    }

    public void setUniqueInstallId(String uniqueInstallId) {
        preferences.edit().putString("unique_install_id", uniqueInstallId).apply();
    }
}
