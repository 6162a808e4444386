/*
 * Reports analytics events to the Appboy SDK singleton, fetched through the stored application. It
 * identifies the user by id and logs custom events with property bundles for searches, media
 * played or viewed, radio plays and shares, plus a SignOut event on reset. The constructor
 * subscribes the SDK's current user to push notifications and limits SDK logging to warnings. The
 * remaining overrides have empty bodies, so those events are dropped.
 */
package com.welmeren.common.analytics;

import android.app.Activity;
import android.app.Application;
import android.text.format.DateUtils;
import android.util.Log;

import com.appboy.Appboy;
import com.appboy.enums.NotificationSubscriptionType;
import com.appboy.models.outgoing.AppboyProperties;
import com.appboy.support.AppboyLogger;
import com.billing.InAppPurchaseModel;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.presentation.models.InAppProductUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;

import java.util.List;

public class BrazeAnalyticsClient extends AnalyticsClient {

    public BrazeAnalyticsClient(Application application, String id) {
        super(application);

        // This acts on whichever user the SDK holds at construction time, before any identifyUser
        // call.
        Appboy appboy = Appboy.getInstance(application);
        appboy.getCurrentUser().setPushNotificationSubscriptionType(NotificationSubscriptionType.SUBSCRIBED);
        AppboyLogger.setLogLevel(Log.WARN);
    }

    @Override
    public void identifyUser(AnalyticsManager.AnalyticsUser user) {
        // Switches the SDK's user to the snapshot's id, which is whatever updateUser last read
        // from preferences.
        Appboy.getInstance(application).changeUser(user.getUserId());
    }

    @Override
    public void trackSearch(String userId, String term) {
        // Only the search term is sent; the user id argument is not.
        AppboyProperties properties = new AppboyProperties();
        properties.addProperty("Keyword", term);
        Appboy.getInstance(application).logCustomEvent("SearchPerformed", properties);
    }

    @Override
    public void trackMediaPlayed(SharedPrefDataSource userId, PlaybackItem playbackItem, String origin, String lastInAppUrl, String previousPage) {
        // Duration comes from getDurationSeconds, Categories is the tag collection's toString, and
        // Origin takes lastInAppUrl; the publish, unpublish and subtitle fields are sent as a
        // literal question mark.
        AppboyProperties properties = new AppboyProperties();
        properties.addProperty("ExternalID", playbackItem.getId());
        properties.addProperty("PublishDate", "?");
        properties.addProperty("UnpublishDate", "?");
        properties.addProperty("HasSubtitles", "?");
        properties.addProperty("Duration", formatDuration(playbackItem.getDurationSeconds()));
        properties.addProperty("Categories", playbackItem.getTags().toString());
        properties.addProperty("Origin", lastInAppUrl);
        properties.addProperty("Season", playbackItem.getSeasonNumber());
        Appboy.getInstance(application).logCustomEvent("MediaPlayed", properties);
    }

    @Override
    public void trackMediaViewed(String id, int mediaDuration, String category, String origin, boolean isFree, String season) {
        // A true fifth argument sends EntitlementType Free and false sends Paid; the third
        // argument becomes Categories and the fourth Origin.
        AppboyProperties properties = new AppboyProperties();
        properties.addProperty("ExternalID", id);
        properties.addProperty("PublishDate", "?");
        properties.addProperty("UnpublishDate", "?");
        properties.addProperty("HasSubtitles", "?");
        properties.addProperty("Duration", formatDuration(mediaDuration));
        properties.addProperty("EntitlementType", isFree ? "Free" : "Paid");
        properties.addProperty("Categories", category);
        properties.addProperty("Origin", origin);
        properties.addProperty("Season", season);
        Appboy.getInstance(application).logCustomEvent("MediaViewed", properties);
    }

    @Override
    public void trackRadioPlayed(String origin, String categories, String radioName, long duration) {
        AppboyProperties properties = new AppboyProperties();
        properties.addProperty("Origin", origin);
        properties.addProperty("RadioCategories", categories);
        properties.addProperty("RadioName", radioName);
        properties.addProperty("Duration", formatDuration(duration));
        Appboy.getInstance(application).logCustomEvent("RadioPlayed", properties);
    }

    @Override
    public void trackShare(String userId, String fennoZoVersion) {
        // Method and Result are fixed values, only the version varies, and the user id is not
        // sent.
        AppboyProperties properties = new AppboyProperties();
        properties.addProperty("Method", "Email");
        properties.addProperty("FennoZoVersion", fennoZoVersion);
        properties.addProperty("Result", "Success");
        Appboy.getInstance(application).logCustomEvent("RadioPlayed", properties);
    }

    @Override
    public void reset() {
        // Logs SignOut but leaves the SDK's current user unchanged.
        Appboy.getInstance(application).logCustomEvent("SignOut");
    }

    private String formatDuration(long duration) {
        // Treats the value as seconds: 65 gives 01:05 and 3725 gives 1:02:05.
        return DateUtils.formatElapsedTime(duration);
    }

    /**
     * This and the following overrides are empty, so these events go unreported.
     */
    @Override
    public void onActivity(Activity activity) {

    }

    @Override
    public void updateSubscription(AnalyticsManager.AnalyticsUser user) {

    }

    @Override
    public void trackPurchase(AnalyticsManager.AnalyticsUser user, InAppPurchaseModel purchaseModel, String origin) {

    }

    @Override
    public void trackProfileSelected(SharedPrefDataSource userId, String profileUuid) {

    }

    @Override
    public void trackPlaybackStarted(PlaybackItem playbackItem, String origin, String lastInAppUrl) {

    }

    @Override
    public void trackProductViewed(String userId, InAppProductUiModel product) {

    }

    @Override
    public void trackAction(String userId, String action) {

    }

    @Override
    public void trackNavigationHistory(String userId, List<String> navigationHistory) {

    }

    @Override
    public void trackCustomEvent(String eventName, String eventProperties) {

    }
}
