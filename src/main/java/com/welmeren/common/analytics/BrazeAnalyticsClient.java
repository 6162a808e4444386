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

/**
 * Sends some events through the Appboy singleton. The empty overrides below send nothing for their
 * events.
 */
public class BrazeAnalyticsClient extends AnalyticsClient {

    /**
     * The id argument is not used.
     */
    public BrazeAnalyticsClient(Application application, String id) {
        super(application);

        Appboy appboy = Appboy.getInstance(application);
        appboy.f().b(NotificationSubscriptionType.SUBSCRIBED);
        AppboyLogger.a(Log.WARN);
    }

    @Override
    public void identifyUser(AnalyticsManager.AnalyticsUser user) {
        Appboy.getInstance(application).d(user.getUserId());
    }

    @Override
    public void trackSearch(String userId, String term) {
        AppboyProperties properties = new AppboyProperties();
        properties.a("Keyword", term);
        Appboy.getInstance(application).a("SearchPerformed", properties);
    }

    @Override
    public void trackMediaPlayed(SharedPrefDataSource userId, PlaybackItem playbackItem, String origin, String lastInAppUrl, String previousPage) {
        AppboyProperties properties = new AppboyProperties();
        properties.a("ExternalID", playbackItem.getExternalId());
        properties.a("PublishDate", "?");
        properties.a("UnpublishDate", "?");
        properties.a("HasSubtitles", "?");
        properties.a("Duration", formatDuration(playbackItem.getDuration()));
        properties.a("Categories", playbackItem.getCategories().toString());
        properties.a("Origin", lastInAppUrl);
        properties.a("Season", playbackItem.getSeason());
        Appboy.getInstance(application).a("MediaPlayed", properties);
    }

    @Override
    public void trackMediaViewed(String id, int mediaDuration, String category, String origin, boolean isFree, String season) {
        AppboyProperties properties = new AppboyProperties();
        properties.a("ExternalID", id);
        properties.a("PublishDate", "?");
        properties.a("UnpublishDate", "?");
        properties.a("HasSubtitles", "?");
        properties.a("Duration", formatDuration(mediaDuration));
        properties.a("EntitlementType", isFree ? "Free" : "Paid");
        properties.a("Categories", category);
        properties.a("Origin", origin);
        properties.a("Season", season);
        Appboy.getInstance(application).a("MediaViewed", properties);
    }

    @Override
    public void trackRadioPlayed(String origin, String categories, String radioName, long duration) {
        AppboyProperties properties = new AppboyProperties();
        properties.a("Origin", origin);
        properties.a("RadioCategories", categories);
        properties.a("RadioName", radioName);
        properties.a("Duration", formatDuration(duration));
        Appboy.getInstance(application).a("RadioPlayed", properties);
    }

    @Override
    public void trackShare(String userId, String fennoZoVersion) {
        AppboyProperties properties = new AppboyProperties();
        properties.a("Method", "Email");
        properties.a("FennoZoVersion", fennoZoVersion);
        properties.a("Result", "Success");
        Appboy.getInstance(application).a("RadioPlayed", properties);
    }

    @Override
    public void reset() {
        Appboy.getInstance(application).a("SignOut");
    }

    /**
     * Takes seconds. Example: 3725 gives "1:02:05" and 59 gives "00:59".
     */
    private String formatDuration(long duration) {
        return DateUtils.formatElapsedTime(duration);
    }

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
