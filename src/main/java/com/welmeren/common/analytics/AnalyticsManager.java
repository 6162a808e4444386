/*
 * Fans analytics events out to clients assembled in the constructor, one per SDK whose key
 * resource is non-empty, with the Firebase client always added last. It keeps a history of
 * navigation titles, changed by push, pop and truncate calls, from which media events read the
 * previous page. It also keeps an AnalyticsUser snapshot that updateUser, updateSubscriptions,
 * trackPurchase and reset change before notifying clients. Most tracking methods read the current
 * user id from SharedPrefDataSource at call time.
 */
package com.welmeren.common.analytics;

import android.app.Activity;
import android.app.Application;

import com.appboy.AppboyLifecycleCallbackListener;
import com.batch.android.Batch;
import com.batch.android.BatchActivityLifecycleHelper;
import com.batch.android.Config;
import com.billing.InAppPurchaseModel;
import com.eulerian.android.sdk.EAnalytics;
import com.welmeren.common.R;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.models.AnalyticsV2;
import com.welmeren.common.presentation.models.InAppProductUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnalyticsManager {

    /**
     * Synchronized only for single operations; the same list object is handed to clients, so code
     * iterating over it there has to lock it itself.
     */
    private List<String> navigationHistory = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Events reach clients in the order they were added here.
     */
    List<AnalyticsClient> clients = new ArrayList<>();
    private AnalyticsUser user = new AnalyticsUser();
    private Application application;
    private final SharedPrefDataSource sharedPrefDataSource;

    public AnalyticsManager(Application application, SharedPrefDataSource sharedPrefDataSource) {
        this.application = application;
        this.sharedPrefDataSource = sharedPrefDataSource;

        // An empty key string leaves that SDK out entirely.
        if(!application.getString(R.string.AF_DEV_KEY).isEmpty()) {
            clients.add(new AppsFlyerAnalyticsClient(application, sharedPrefDataSource.getUserId()));
        }

        if(!application.getString(R.string.BRAZE_KEY_PROD).isEmpty()) {
            // The Appboy lifecycle listener is registered on the application before its client is
            // created.
            Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new AppboyLifecycleCallbackListener(true, false);
            application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
            clients.add(new BrazeAnalyticsClient(application, sharedPrefDataSource.getUserId()));
        }

        String batchKey = application.getString(R.string.BATCH_KEY_PROD);
        if(!batchKey.isEmpty()) {
            // Batch is configured, hooked into the activity lifecycle and given the launcher icon
            // for pushes before its client is added.
            Config config = new Config(batchKey);
            Batch.setConfig(config);
            application.registerActivityLifecycleCallbacks(new BatchActivityLifecycleHelper());
            Batch.Push.setSmallIconResourceId(R.mipmap.ic_launcher);
            clients.add(new BatchAnalyticsClient(application));
        }

        final String eulerianHost = application.getString(R.string.eulerian_host);
        if(!eulerianHost.isEmpty()) {
            EAnalytics.init(application, eulerianHost, true);
            clients.add(new EulerianAnalyticsClient(application));
        }

        // Added unconditionally, so the client list is never empty.
        clients.add(new FirebaseAnalyticsClient(application));
    }

    public void popNavigation() {
        // Does nothing on an empty history; clients are not told about the removal.
        if (navigationHistory.size() > 0) {
            navigationHistory.remove(navigationHistory.size() - 1);
        }
    }

    /**
     * Keeps the first size entries, so [A, B, C] with size 1 becomes [A]. A size equal to the
     * length removes nothing, and a negative or larger size throws IndexOutOfBoundsException.
     */
    public void truncateNavigation(int size) {
        // Drops only the entries from the given position on, not earlier entries with equal titles
        navigationHistory.subList(size, navigationHistory.size()).clear();
    }

    public void trackProductViewed(InAppProductUiModel product) {
        for (AnalyticsClient client : clients) {
            client.trackProductViewed(sharedPrefDataSource.getUserId(), product);
        }
    }

    public void trackPurchase(InAppPurchaseModel purchaseModel, String origin) {
        // Marks the user as subscribed before clients see the purchase; validUntil is left as it
        // was.
        user.subscriptionStatus = 1;
        for (AnalyticsClient client : clients) {
            client.trackPurchase(user, purchaseModel, origin);
        }
    }

    public void updateSubscriptions(List<ApiSubscription> subscriptions) {
        // Subscriptions with a free tag are skipped, and each other one sets the status to 1 and
        // overwrites validUntil, so the last paid entry wins. For [free, paid until X, paid until
        // Y] the user ends with status 1 and validUntil Y. With no paid entry the previous status
        // is kept, and clients are notified either way.
        for (ApiSubscription subscription : subscriptions) {
            if (Utils.containsFreeTag(Collections.singletonList(subscription.getEntitlementName()))) {
                continue;
            }
            user.subscriptionStatus = 1;
            user.validUntil = subscription.getValidUntil();
        }
        for (AnalyticsClient client : clients) {
            client.updateSubscription(user);
        }

    }

    public void updateUser() {
        // Refreshes the snapshot from stored preferences; accountType receives the stored
        // account-creation value, and setFullName needs a non-null stored name because it calls
        // split.
        user.userId = sharedPrefDataSource.getUserId();
        user.email = sharedPrefDataSource.getUserEmail();
        user.accountType = sharedPrefDataSource.getAccountCreatedAt();
        user.setFullName(sharedPrefDataSource.getUserName());

        for (AnalyticsClient client : clients) {
            client.identifyUser(user);
        }
    }

    public void selectProfile(String profileUuid) {
        for (AnalyticsClient client : clients) {
            // Passes the whole preference source instead of a user id.
            client.trackProfileSelected(sharedPrefDataSource, profileUuid);
        }
    }

    public void trackAction(String action) {
        for (AnalyticsClient client : clients) {
            client.trackAction(sharedPrefDataSource.getUserId(), action);
        }
    }

    public void trackSearch(String searchTerm) {
        for (AnalyticsClient client : clients) {
            client.trackSearch(sharedPrefDataSource.getUserId(), searchTerm);
        }
    }

    public void trackMediaPlayed(PlaybackItem playbackItem, String origin, String lastInAppUrl) {
        String previousPage = "";
        if (navigationHistory.size() > 0) {
            // Takes the newest entry as the previous page. An empty history gives an empty
            // string.
            previousPage = navigationHistory.get(navigationHistory.size() - 1);
        }
        // previousPage is read once before the loop, so every client gets the same value.
        for (AnalyticsClient client : clients) {
            client.trackMediaPlayed(sharedPrefDataSource, playbackItem, origin, lastInAppUrl, previousPage);
        }
    }

    public void trackPlaybackStarted(PlaybackItem playbackItem, String origin, String lastInAppUrl) {
        for (AnalyticsClient client : clients) {
            client.trackPlaybackStarted(playbackItem, origin, lastInAppUrl);
        }
    }

    public void pushNavigation(String title) {
        // Only pushes notify clients, and they receive the live list after the new title is
        // appended.
        navigationHistory.add(title);
        for (AnalyticsClient client : clients) {
            client.trackNavigationHistory(sharedPrefDataSource.getUserId(), navigationHistory);
        }
    }

    public void trackMediaViewed(String id, int mediaDuration, String title, String lastInAppUrl, boolean hasSubtitles, String season) {
        for (AnalyticsClient client : clients) {
            client.trackMediaViewed(id, mediaDuration, title, lastInAppUrl, hasSubtitles, season);
        }
    }

    public void trackRadioPlayed(String origin, String categories, String radioName, long duration) {
        for (AnalyticsClient client : clients) {
            client.trackRadioPlayed( origin, categories, radioName, duration);
        }
    }

    public void trackShare(String fennoZoVersion) {
        for (AnalyticsClient client : clients) {
            client.trackShare(sharedPrefDataSource.getUserId(), fennoZoVersion);
        }
    }

    public void reset() {
        // A fresh AnalyticsUser restores the defaults, status 0 and empty first and last names;
        // the navigation history is kept.
        user = new AnalyticsUser();
        for (AnalyticsClient client : clients) {
            client.reset();
        }
    }

    public void trackActivity(Activity activity) {
        for (AnalyticsClient client : clients) {
            client.onActivity(activity);
        }
    }

    public void trackCustomEvent(String eventName, String eventProperties) {
        for (AnalyticsClient client : clients) {
            client.trackCustomEvent(eventName, eventProperties);
        }
    }

    public void trackAnalyticsEvent(AnalyticsV2 analyticsV2) {
        for (AnalyticsClient client : clients) {
            client.trackAnalyticsEvent(analyticsV2);
        }
    }

    /**
     * Inner class whose private fields AnalyticsManager writes directly; clients read it only
     * through the getters.
     */
    public class AnalyticsUser {
        private String userId;
        private String email;
        private String firstName = "";
        private String lastName = "";
        private int subscriptionStatus = 0;
        private String validUntil;
        private String accountType;

        public String getUserId() {
            return userId;
        }

        public String getEmail() {
            return email;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setFullName(String fullName) {
            // Splits on single spaces and uses just the first two tokens, so "A B C" gives first
            // name A and last name B. A one-word name sets only firstName and leaves lastName at
            // its previous value. An empty name sets firstName to an empty string.
            String[] userNameSplit = fullName.split(" ");
            if (userNameSplit.length > 0) {
                firstName = userNameSplit[0];
            }
            if (userNameSplit.length > 1) {
                lastName = userNameSplit[1];
            }

        }

        public String getAccountType() {
            return accountType;
        }

        public int getSubscriptionStatus() {
            return subscriptionStatus;
        }

        public String getValidUntil() {
            return validUntil;
        }
    }

    public interface AnalyticsCallback {
        void onAnalyticsEvent(AnalyticsV2 analyticsV2);
    }
}
