/*
 * Runs the app's startup as an RxJava chain and reports its outcomes through LiveData for the
 * activity to observe. runStartUp loads the start-up file, country code, localised strings,
 * regional config and settings in turn, and each step starts only after the previous one emits.
 * Any error along the way, including the region block, goes to handleError. Once settings are
 * stored, routeAfterSettings picks one path. The purchase paths build subscription UI models in
 * accountDataSource, start the IAP library with the SKU list, and then branch on restored
 * purchases and receipt checks. Other paths end in onFinished, a subscription fetch or a LiveData
 * post.
 */
package com.welmeren.common.presentation.startup;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import com.android.vending.billing.IabResult;
import com.billing.InAppPurchaseModel;
import com.eggheadgames.inapppayments.IAPManager;
import com.welmeren.common.PlatformConstants;
import com.welmeren.common.R;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.exceptions.GeoBlockException;
import com.welmeren.common.data.exceptions.InAppPurchasesException;
import com.welmeren.common.data.models.api.AddReceiptRequest;
import com.welmeren.common.data.models.api.IapResponse;
import com.welmeren.common.data.models.api.NewIapPeriod;
import com.welmeren.common.data.models.api.NewIapResponse;
import com.welmeren.common.data.models.api.ReceiptExistsResponse;
import com.welmeren.common.data.models.api.SettingsResponse;
import com.welmeren.common.data.models.api.models.RegionalConfig;
import com.welmeren.common.data.models.api.models.StartUpFile;
import com.welmeren.common.data.models.api.models.UpdateApp;
import com.welmeren.common.data.models.api.models.UserMigration;
import com.welmeren.common.data.models.api.models.UserMigrationSuccess;
import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.models.ForceUpdateUiModel;
import com.welmeren.common.presentation.models.NewSubscriptionUiModel;
import com.welmeren.common.presentation.models.NewSubscriptionsUiModel;
import com.welmeren.common.presentation.models.SubscribeUiModel;
import com.welmeren.common.presentation.subscribe.SimpleSubscriptionsListener;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Drives startup. It loads the start-up file and config chain, then routes to one of: force
 * update, purchase flow, login prompt, subscription fetch or finish. Subclasses supply
 * prepareStartUp and getMinVersionCode.
 */
public abstract class BaseStartUpViewModel extends BaseViewModel implements BaseViewModel.OnApiSubscriptionsFetchedListener {

    /**
     * Stores the settings response and supplies the user id, auth token and country code that
     * later requests use.
     */
    public SharedPrefDataSource sharedPrefs;
    ResourceProvider resourceProvider;
    protected StartUpRepository startUpRepository;

    protected AccountDataSource accountDataSource;
    FeatureFlagDataSource featureFlags;
    AuthRepository authRepository;
    /**
     * Posted true after settings are stored, routing has been started and prepareStartUp has run
     * again, while routing's own requests may still be running.
     */
    private MutableLiveData<Boolean> settingsLiveData = new MutableLiveData<>();
    /**
     * Read back by isSubscribed. onPurchaseCheckResult posts true when migration is enabled, and
     * onApiSubscriptionFetched posts false.
     */
    private MutableLiveData<Boolean> subscriptionStateLiveData = new MutableLiveData<>();
    private SingleLiveData<Boolean> forceUpdateLiveData = new SingleLiveData<>();
    private SingleLiveData<Boolean> subscribeLiveData = new SingleLiveData<>();
    /**
     * Filled only when the app is outdated, before the force-update signal is posted, so an
     * observer can read it through getForceUpdateUiModel; otherwise it stays null.
     */
    private ForceUpdateUiModel forceUpdateModel = null;

    /**
     * prepareStartUp runs before the chain starts and again once settings load, so a subclass gets
     * both calls on each run, including a retry.
     */
    public void runStartUp() {

        prepareStartUp();

        // Each flatMap waits for one emission. The start-up file and the localised-strings result
        // are not passed on; only their arrival triggers the next load.
        addDisposable(startUpRepository.loadStartUpFile().flatMap(this::fetchAppConfig)
                .flatMap(this::loadUserData)
                .flatMap(this::fetchCountryCode)
                .flatMap(this::checkRegionAllowed)
                .subscribe(this::onSettingsLoaded, this::handleError));
    }

    private ObservableSource<String> fetchAppConfig(StartUpFile startUpFile) throws Exception {
        return startUpRepository.loadCountryCode();
    }

    private ObservableSource<String> loadUserData(String countryCode) throws Exception {
        // Clears the provider's cache before the localised strings for the received country code
        // are loaded.
        resourceProvider.clearCache();
        return startUpRepository.loadLocalisedStrings(countryCode);
    }

    private ObservableSource<RegionalConfig> fetchCountryCode(String userId) throws Exception {
        return startUpRepository.loadRegionalConfig();
    }

    private Observable<SettingsResponse> checkRegionAllowed(RegionalConfig regionalConfig) throws Exception {
        // The regional config is stored before the allowed check, so it is available even when the
        // region is blocked.
        clientConfigDataSource.setRegionalConfig(regionalConfig);
        if (regionalConfig.isRegionAllowed()) {
            return startUpRepository.loadSettings();
        } else {
            // Throwing inside flatMap ends the chain with this error, which reaches handleError
            // instead of onSettingsLoaded.
            throw new GeoBlockException("Sorry this app is not allowed in your region.");
        }
    }

    /**
     * On settings loaded
     *
     * @throws Exception - Errors
     */
    private void onSettingsLoaded(SettingsResponse settingsResponse) throws Exception {
        sharedPrefs.setSettingsApiResponse(settingsResponse);
        routeAfterSettings();

        prepareStartUp();
        settingsLiveData.postValue(true);
    }

    /**
     * The checks run in this order: an outdated version is tested first; otherwise the
     * availability flag chooses the purchase flow; otherwise login on startup posts
     * subscribeLiveData, login support fetches subscriptions with this as the listener, and
     * anything else finishes. For example, a current app with the feature unavailable, no startup
     * login but login support goes to fetchSubscriptions.
     */
    private void routeAfterSettings() {
        if (isAppOutdated()) {

            // Hold the model until live data observed
            UpdateApp updateApp = accountDataSource.getSettings().getUpdateApp();

            forceUpdateModel = new ForceUpdateUiModel(
                    updateApp.getTitle(),
                    updateApp.getSubtitle(),
                    updateApp.getButtontext(),
                    updateApp.getImageUrl(),
                    startUpRepository.getCountryCode());

            forceUpdateLiveData.postValue(true);
        } else {
            if (featureFlags.isFeatureAvailable()) {
                startPurchaseFlow(Utils.getPlatformType(),
                        resourceProvider.getString(R.string.client_auth_id),
                        resourceProvider.getString(R.string.client_uuid_key),
                        resourceProvider.getString(R.string.new_base_entitlement_url),
                        Utils.getPlatformName(),
                        resourceProvider.getString(R.string.api_key));
            } else {

                if (featureFlags.showLoginOnStartup()) {
                    subscribeLiveData.postValue(true);
                } else if (featureFlags.supportsLogin()) {
                    // Passing this makes the fetch report back through onApiSubscriptionFetched.
                    fetchSubscriptions(this);
                } else {
                    onFinished();
                }
            }
        }
    }

    private boolean isAppOutdated() {
        // Outdated when the installed version code is below getMinVersionCode(). For example, 41 < 42
        // forces an update; 42 does not.
        return Utils.getVersionCode(resourceProvider.getContext()) < getMinVersionCode();

    }

    /**
     * Either the new-screen resource or the webview flag selects the entitlement-based flow. Only
     * when both are off does it load the older subscription list keyed by platform type and client
     * auth id.
     */
    private void startPurchaseFlow(String platformType, String clientAuthId, String clientUuidKey, String newBaseEntitlementUrl, String platformName, String apiKey) {
        if(resourceProvider.getBoolean(R.bool.use_new_subscription_screen)||featureFlags.usesWebviewForPurchases()){
            loadNewSubscriptions(clientUuidKey, newBaseEntitlementUrl, platformName , apiKey);
        }else{
            loadSubscriptions(platformType, clientAuthId);
        }
    }



    private void loadNewSubscriptions(String clientUuidKey, String newBaseEntitlementUrl, String platformName, String apiKey) {

        // Wrapping the stored settings with just makes them emit at once so they can join the
        // combine.
        Observable<SettingsResponse> settings = Observable.just(accountDataSource.getSettings());

        Observable<NewIapResponse> iaps = entitlementRepository.fetchNewSubscriptions(
                apiKey,
                newBaseEntitlementUrl + clientUuidKey,
                platformName,
                sharedPrefs.getCountryCode());

        // Timer
        Observable<Long> timer = Observable.timer(1000, TimeUnit.MILLISECONDS);
        Observable<IapResponse> result;
        // combineLatest emits only after all three sources have emitted, so a result comes no
        // sooner than the one-second timer and no sooner than the entitlement response.
        result = Observable.combineLatest(settings, iaps, timer,
                (settingsResponse, iapResponse, timerEvent) -> new IapResponse(settingsResponse, iapResponse));

        result.subscribe(this::onIapResponse, this::handleError);
    }

    private void onIapResponse(IapResponse iapResponse) throws Exception {


        SettingsResponse settings = iapResponse.getSettingsResponse();

        // In this flow the subscribe model is built from settings alone and stored before the
        // entitlement data is processed.
        SubscribeUiModel subscribeUiModel = new SubscribeUiModel(settings, resourceProvider);
        accountDataSource.setSubscribeUiModel(subscribeUiModel);

        NewIapResponse iaps = iapResponse.getNewIapResponse();
        // With no entitlement data, the SKU list is whatever the settings-only model holds.
        if(iaps.getData() != null) {

            List<String> skulist = new ArrayList<>();
            // Copy to list and sort by display order
            List<Map.Entry<String, NewIapPeriod>> listOfEntries = new ArrayList<>(iaps.getData().entrySet());
            // Sorts ascending by display order, so periods with orders 2, 1 and 3 end up as 1, 2,
            // 3. compareTo is called on each order directly, so each period must carry one.
            Collections.sort(listOfEntries, (obj, o1) ->
                    obj.getValue().getDisplayOrder().compareTo(o1.getValue().getDisplayOrder()));

            // Write back to a linked hashmap to preserve of ordering as we want
            Map<String, NewIapPeriod> sortedMap = new LinkedHashMap<>();
            for (Map.Entry<String, NewIapPeriod> entry : listOfEntries) {
                sortedMap.put(entry.getKey(), entry.getValue());
            }

            // Keys are walked in sorted order. Each period's IAPs become UI models, and their plan
            // names are gathered as SKUs in that same order.
            Map<String, List<NewSubscriptionUiModel>> newSubscriptions = new LinkedHashMap<>();
            for (String key : sortedMap.keySet()) {
                List<NewSubscriptionUiModel> models = NewSubscriptionUiModel.fromIaps(iaps.getData().get(key).getIaps(), resourceProvider);
                newSubscriptions.put(key, models);


                for (NewSubscriptionUiModel model : models){
                    skulist.add(model.getPlan().getPlanName());
                }
            }

            NewSubscriptionsUiModel newSubscriptionsUiModel = new NewSubscriptionsUiModel(newSubscriptions, resourceProvider);
            accountDataSource.setNewSubscriptionsUiModel(newSubscriptionsUiModel);
            // The gathered SKUs are set on the stored subscribe model before the SKU list is read
            // below.
            accountDataSource.getSubscribeUiModel().setSkuList(skulist);
        }

        List<String> skuList = subscribeUiModel.getSkuList();
        startIapPurchases(skuList);
    }

    private void loadSubscriptions(String platformType, String clientAuthId) {

        Observable<SettingsResponse> settings = Observable.just(accountDataSource.getSettings());

        // Timer means full screen loading will show for a minimum of 1 second. i.e. not just a flash
        Observable<Long> timer = Observable.timer(1000, TimeUnit.MILLISECONDS);
        Observable<Pair> result = Observable.combineLatest(settings,
                entitlementRepository.fetchSubscriptions(platformType, clientAuthId), timer,
                (settingsResponse, subs, timerEvent) -> new Pair<>(settingsResponse, subs));

        result.subscribe(this::onSubscriptionPairLoaded, this::handleError);
    }

    /**
     * The Pair is untyped, so first is cast to SettingsResponse and second to a raw List.
     */
    private void onSubscriptionPairLoaded(Pair response) throws Exception {
        SettingsResponse settings = (SettingsResponse) response.first;
        List subscriptions = (List) response.second;

        // Unlike the new flow, this model takes both settings and the fetched subscriptions, and
        // its SKU list feeds the IAP start.
        SubscribeUiModel subscribeUiModel = new SubscribeUiModel(settings, subscriptions, resourceProvider);
        accountDataSource.setSubscribeUiModel(subscribeUiModel);

        List<String> skuList = subscribeUiModel.getSkuList();
        startIapPurchases(skuList);
    }

    @Override
    public void onApiSubscriptionFetched() {
        if (isSubscribed()) {
            subscriptionStateLiveData.postValue(false);
        } else {
            onFinished();
        }
    }

    private void startIapPurchases(List<String> skuList) {

        // An empty SKU list leaves nothing to query, so startup finishes without touching the IAP
        // library.
        if (skuList.isEmpty()) {
            onFinished();
        } else {

            // The order here is: build the manager with the SKUs, add the listener, then call init
            // with the public key.
            IAPManager.build(
                    getResourceProvider().getContext(),
                    PlatformConstants.iapManagerCode,
                    skuList);

            IAPManager.addSubscriptionListener(new SimpleSubscriptionsListener() {

                @Override
                public void onPurchaseRestored(InAppPurchaseModel model) {
                    super.onPurchaseRestored(model);

                    // The restored model is stored even when it is null.
                    accountDataSource.setInAppPurchaseModel(model);
                    // A restored purchase is checked on the server; when nothing is restored, the
                    // regular subscription fetch runs.
                    if (model != null) {

                        verifyPurchase(model);
                    } else {

                        fetchSubscriptions(BaseStartUpViewModel.this);
                    }
                }

                @Override
                public void onProductsFetched(Map<String, String> prices) {

                    // Three cases. The webview flag together with the new-screen resource adds
                    // prices through addAmazonProducts. The new-screen resource alone uses
                    // addIapProducts. Both of these also update a non-null new-subscriptions
                    // model. With the new-screen resource off, even if the webview flag is on,
                    // only addIapProducts runs, with no null check, relying on the subscribe model
                    // stored before startIapPurchases.
                    if (featureFlags.usesWebviewForPurchases() && resourceProvider.getBoolean(R.bool.use_new_subscription_screen)) {
                        if(accountDataSource.getSubscribeUiModel()!=null){
                            accountDataSource.getSubscribeUiModel().addAmazonProducts(prices);
                        }
                        if(accountDataSource.getNewSubscriptionsUiModel()!=null){
                            accountDataSource.getNewSubscriptionsUiModel().updatePrices(prices);
                        }

                    } else if (resourceProvider.getBoolean(R.bool.use_new_subscription_screen)) {
                        if(accountDataSource.getSubscribeUiModel()!=null){
                            accountDataSource.getSubscribeUiModel().addIapProducts(prices);
                        }
                        if(accountDataSource.getNewSubscriptionsUiModel()!=null){
                            accountDataSource.getNewSubscriptionsUiModel().updatePrices(prices);
                        }

                    }else {
                        accountDataSource.getSubscribeUiModel().addIapProducts(prices);
                    }
                }

                @Override
                public void onPurchaseFailed(IabResult iaResult) {
                    // Purchase failures are wrapped in InAppPurchasesException and go to the same
                    // handleError as chain errors.
                    handleError(new InAppPurchasesException(iaResult));
                }
            });

            // set public key
            IAPManager.init(getResourceProvider().getString(R.string.iap_public_key), true);
        }
    }

    private void verifyPurchase(InAppPurchaseModel purchaseModel) {

        // The receipt check result is observed on the main thread, and its errors go to
        // onUserLoadError rather than handleError.
        addDisposable(checkReceiptExists(purchaseModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPurchaseCheckResult, this::onUserLoadError));
    }

    /**
     * Routes on receipt existence and requiresLogin. No receipt and no login needed fetches
     * subscriptions. No receipt with login needed posts true when migration is enabled and
     * finishes otherwise. A receipt with no login needed fetches subscriptions with the stored
     * user id. A receipt with login needed finishes.
     */
    private void onPurchaseCheckResult(Boolean result) throws Exception {
        if (!result) {

            if (!requiresLogin()) {
                fetchSubscriptions(BaseStartUpViewModel.this);
            } else {
                if (featureFlags.isMigrationEnabled()) {
                    getSubscriptionStateLiveData().postValue(true);
                } else {
                    onFinished();
                }
            }
        } else {
            if (!requiresLogin()) {
                fetchSubscriptionsWithToken(sharedPrefs.getUserId(), this);
            } else {
                onFinished();
            }
        }
    }

    /**
     * Records the error and still finishes startup. setValue, rather than postValue, fits here
     * because observeOn delivers this on the main thread.
     */
    private void onUserLoadError(Throwable e) throws Exception {
        e.printStackTrace();
        errorLiveData.setValue(e);
        onFinished();
    }

    private Observable<Boolean> checkReceiptExists(InAppPurchaseModel purchaseModel) {
        // The stored auth token is sent with a Bearer prefix.
        String authToken = "Bearer " + sharedPrefs.getMmAuthToken();
        // Only the receiptExists flag of the response is passed on.
        return purchaseRepository.checkReceiptExists(sharedPrefs.getUserId(), new AddReceiptRequest(purchaseModel), authToken)
                .map(ReceiptExistsResponse::getReceiptExists);
    }

    public MutableLiveData<Boolean> getSubscriptionStateLiveData() {
        return subscriptionStateLiveData;
    }

    public boolean isSubscribed() {
        // A null value, as before anything has been posted, counts as not subscribed.
        return subscriptionStateLiveData.getValue() != null && subscriptionStateLiveData.getValue();
    }

    /**
     * Both migration getters read from the stored subscribe model, so a purchase path must have
     * set it first.
     */
    public UserMigration getUserMigration() {
        return accountDataSource.getSubscribeUiModel().getUserMigration();
    }

    public UserMigrationSuccess getUserMigrationSuccess() {
        return accountDataSource.getSubscribeUiModel().getUserMigrationSuccess();
    }

    protected abstract void prepareStartUp();

    public ForceUpdateUiModel getForceUpdateUiModel() {
        return forceUpdateModel;
    }

    protected abstract int getMinVersionCode();

    /**
     * Restarts the whole chain from the start-up file. The earlier failure is cleared first, so it
     * does not count against the new run in onFinished.
     */
    public void retry() {
        errorLiveData.setValue(null);
        runStartUp();
    }

    @Override
    public String getStartUpUrl() {
        return startUpRepository.getCountryCode();
    }

    public String getSupportEmail() {
        return startUpRepository.getStartUpFile().getEmailSupport();
    }

    public MutableLiveData<Boolean> getSettingsLiveData() {
        return settingsLiveData;
    }

    public SingleLiveData<Boolean> getForceUpdateLiveData() {
        return forceUpdateLiveData;
    }

    public SingleLiveData<Boolean> getSubscribeLiveData() {
        return subscribeLiveData;
    }
}
