/*
 * Base analytics client in which every method has an empty body, so a subclass overrides only the
 * events it reports and drops all the others. AnalyticsManager delivers each event to every
 * registered client in turn.
 */
package com.welmeren.common.analytics;

import android.app.Activity;
import android.app.Application;

import com.billing.InAppPurchaseModel;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.models.AnalyticsV2;
import com.welmeren.common.presentation.models.InAppProductUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;

import java.util.List;

public class AnalyticsClient {

    /**
     * Kept for subclasses, which use it to reach SDK singletons such as the Appboy instance.
     */
    protected final Application application;

    public AnalyticsClient(Application application) {
        this.application = application;
    }

    public void reset() {

    }

    public void identifyUser(AnalyticsManager.AnalyticsUser user) {

    }

    public void updateSubscription(AnalyticsManager.AnalyticsUser user) {

    }

    public void trackPurchase(AnalyticsManager.AnalyticsUser user, InAppPurchaseModel purchaseModel, String origin) {

    }

    public void trackProductViewed(String userId, InAppProductUiModel product) {

    }

    public void trackAction(String userId, String action) {

    }

    public void trackRadioPlayed(String origin, String categories, String radioName, long duration) {

    }

    /**
     * Unlike most methods, this receives the whole SharedPrefDataSource rather than a user id
     * string, plus the previous page the manager reads from its navigation history.
     */
    public void trackMediaPlayed(SharedPrefDataSource userId, PlaybackItem playbackItem, String origin, String lastInAppUrl, String previousPage) {

    }

    public void trackMediaViewed(String id, int mediaDuration, String title, String lastInAppUrl, boolean hasSubtitles, String season) {

    }

    public void trackPlaybackStarted(PlaybackItem playbackItem, String origin, String lastInAppUrl) {

    }

    /**
     * The list passed in is the manager's live history, so it reflects later pushes and pops.
     */
    public void trackNavigationHistory(String userId, List<String> navigationHistory) {

    }

    public void trackSearch(String userId, String searchTerm) {

    }

    public void onActivity(Activity activity) {

    }

    public void trackAnalyticsEvent(AnalyticsV2 analyticsV2) {

    }

    public void trackProfileSelected(SharedPrefDataSource userId, String profileUuid) {

    }

    public void trackCustomEvent(String eventName, String eventProperties) {

    }

    public void trackShare(String userId, String fennoZoVersion) {

    }
}
