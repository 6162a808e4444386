/*
 * In-memory holder of the signed-in user's state: tokens, the subscription list, the loaded
 * subscription products and a cached copy of the server settings. Login state and the account are
 * read from SharedPrefDataSource on every call, while settings are pulled from it lazily and then
 * kept. Subscription changes are published through a BehaviorSubject, so observers get the current
 * list when they subscribe and every later replacement or clear. Entitlement checks compare the
 * entitlement names a caller passes in with the stored subscriptions.
 */
package com.welmeren.common.data.datasources;

import com.billing.InAppPurchaseModel;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.SettingsResponse;
import com.welmeren.common.data.models.api.models.ChannelChanger;
import com.welmeren.common.data.models.api.models.ChromeCastSettings;
import com.welmeren.common.data.models.api.models.MinimumAppVersionSettings;
import com.welmeren.common.data.models.api.models.PlayNext;
import com.welmeren.common.data.models.api.models.PlayerTimeouts;
import com.welmeren.common.presentation.models.NewSubscriptionsUiModel;
import com.welmeren.common.presentation.models.SubscribeUiModel;
import com.welmeren.common.utils.Utils;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class AccountDataSource {
    private SharedPrefDataSource sharedPrefDataSource;

    /**
     * Stored by setUserToken but not read by getUserToken, which returns encodedUserToken instead.
     */
    private String userToken;
    private String encodedUserToken;

    private List<ApiSubscription> subscriptions = new ArrayList<ApiSubscription>();

    private SubscribeUiModel subscribeUiModel;
    private NewSubscriptionsUiModel newSubscriptionsUiModel;
    /**
     * Starts with an empty list, so a new subscriber receives an emission at once. This list is a
     * separate instance from the initial subscriptions field.
     */
    private BehaviorSubject<List<ApiSubscription>> subscriptionsSubject =
            BehaviorSubject.createDefault(new ArrayList<>());
    private InAppPurchaseModel inAppPurchaseModel;

    public AccountDataSource(SharedPrefDataSource sharedPrefDataSource) {
        this.sharedPrefDataSource = sharedPrefDataSource;
    }

    /**
     * Returns "" rather than null when no encoded token has been set.
     */
    public String getUserToken() {
        return Utils.nullToEmpty(encodedUserToken);
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setEncodedUserToken(String encodedUserToken) {
        this.encodedUserToken = encodedUserToken;
    }

    public void setSubscribeUiModel(SubscribeUiModel subscribeUiModel) {
        this.subscribeUiModel = subscribeUiModel;
    }

    public SubscribeUiModel getSubscribeUiModel() {
        return subscribeUiModel;
    }

    public NewSubscriptionsUiModel getNewSubscriptionsUiModel() {
        return newSubscriptionsUiModel;
    }

    public void setNewSubscriptionsUiModel(
            NewSubscriptionsUiModel newSubscriptionsUiModel) {
        this.newSubscriptionsUiModel = newSubscriptionsUiModel;
    }

    public void setInAppPurchaseModel(InAppPurchaseModel inAppPurchaseModel) {
        this.inAppPurchaseModel = inAppPurchaseModel;
    }

    public InAppPurchaseModel getInAppPurchaseModel() {
        return inAppPurchaseModel;
    }

    /**
     * The list is kept by reference and emitted as is, so later changes the caller makes to it
     * show through getSubscriptions.
     */
    public void setSubscriptions(List<ApiSubscription> subscriptions) {
        this.subscriptions = subscriptions;
        this.subscriptionsSubject.onNext(subscriptions);
    }

    public List<ApiSubscription> getSubscriptions() {
        return subscriptions;
    }

    public BehaviorSubject<List<ApiSubscription>> getSubscriptionsSubject() {
        return subscriptionsSubject;
    }

    private SettingsResponse settings;

    /**
     * A settings response without timeouts yields a fresh default PlayerTimeouts rather than null.
     * The other settings getters return their field as stored.
     */
    public PlayerTimeouts getPlayerTimeouts() {
        loadSettingsIfNeeded();

        if (settings.getPlayerTimeouts() == null) {
            return new PlayerTimeouts();
        }
        return settings.getPlayerTimeouts();
    }

    public PlayNext getPlayNext() {
        loadSettingsIfNeeded();
        return settings.getPlayNext();
    }

    public ChannelChanger getChannelChanger() {
        loadSettingsIfNeeded();
        return settings.getChannelChanger();
    }

    public ChromeCastSettings getChromeCastSettings() {
        loadSettingsIfNeeded();
        return settings.getChromeCastSettings();
    }

    public MinimumAppVersionSettings getMinimumAppVersionSettings() {
        loadSettingsIfNeeded();
        return settings.getMinimumAppVersionSettings();
    }

    public SettingsResponse getSettings() {
        loadSettingsIfNeeded();

        return settings;
    }

    /**
     * True when any requested name equals any subscription's entitlement name, ignoring case:
     * ["Premium"] matches a subscription named "premium". A null or empty request list gives
     * false, and so does an empty subscription list.
     */
    public boolean hasEntitlement(List<String> entitlements) {
        if (entitlements != null && !entitlements.isEmpty()) {
            for (ApiSubscription subscription : subscriptions) {
                for (String entitlement : entitlements) {
                    if (entitlement.equalsIgnoreCase(subscription.getEntitlementName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /*
     * The same entitlement check under the names the screens call it by.
     */

    public boolean hasEntitlements(List<String> entitlements) {
        return hasEntitlement(entitlements);
    }

    public boolean hasSubscription(List<String> entitlements) {
        return hasEntitlement(entitlements);
    }

    public boolean isEntitled(List<String> entitlements) {
        return hasEntitlement(entitlements);
    }

    public boolean isAllowedToWatch(List<String> entitlements) {
        return hasEntitlement(entitlements);
    }

    /**
     * Subscriptions can be offered once the products (old or new form) are loaded.
     */
    public boolean canShowSubscriptions() {
        return subscribeUiModel != null || newSubscriptionsUiModel != null;
    }

    /**
     * Empties the list object currently held, which is the instance last passed to
     * setSubscriptions, then re-emits that same now-empty instance.
     */
    public void clearSubscriptions() {
        subscriptions.clear();
        subscriptionsSubject.onNext(subscriptions);
    }

    public SharedPrefDataSource getSharedPrefDataSource() {
        return sharedPrefDataSource;
    }

    /**
     * Signed-in state depends only on a stored login token, not on the in-memory tokens above.
     */
    public boolean hasSharedPrefData() {
        return sharedPrefDataSource.getLoginToken() != null;
    }

    public boolean isLoggedIn() {
        return hasSharedPrefData();
    }

    /** The signed-in account: its user id and login token (both null when signed out). */
    public Account getAccount() {
        return new Account(sharedPrefDataSource.getUserId(), sharedPrefDataSource.getLoginToken());
    }

    public static class Account {
        private final String id;
        private final String token;

        /**
         * Package-private, so code outside the package obtains an Account only through getAccount.
         */
        Account(String id, String token) {
            this.id = id;
            this.token = token;
        }

        public String getId() {
            return id;
        }

        public String getToken() {
            return token;
        }
    }

    /**
     * Reads from shared preferences only while the cache is null. A null result is therefore
     * retried on the next call, and once a value is cached, later preference changes are not seen.
     */
    private void loadSettingsIfNeeded() {
        if (settings == null) {
            settings = sharedPrefDataSource.getSettingsApiResponse();
        }
    }

    /**
     * Each entitlement name must contain "free" after lowercasing: "FreeTier" passes, and
     * "Premium" returns false at once. An empty list returns true.
     */
    public boolean hasOnlyFreeSubscriptions() {
        for (ApiSubscription subscription : subscriptions) {
            if (!subscription.getEntitlementName().toLowerCase().contains("free")) {
                return false;
            }
        }

        return true;
    }
}
