/*
 * Static setters that each write one dependency straight into a BaseViewModel field, one method
 * per field, sixteen in all. Each call only assigns, with no null check and no dependence on any
 * other setter, so they can run in any order and a later call simply overwrites an earlier value.
 * The fields are assigned directly from outside the class, so every one of them must be visible to
 * this package; making any of them private breaks compilation here.
 */
package com.welmeren.common.presentation.base;

import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.storage.SecureCredentialsManager;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.EntitlementRepository;
import com.welmeren.common.data.repositories.PurchaseRepository;
import com.welmeren.common.data.repositories.ResumePlayRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.interactor.GetProfileInteractor;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.utils.ResourceProvider;

public final class BaseViewModel_MembersInjector {
    public static void injectPurchaseRepository(BaseViewModel baseViewModel, PurchaseRepository purchaseRepository) {
        baseViewModel.purchaseRepository = purchaseRepository;
    }

    public static void injectEntitlementRepository(BaseViewModel baseViewModel, EntitlementRepository entitlementRepository) {
        baseViewModel.entitlementRepository = entitlementRepository;
    }

    public static void injectAccountDataSource(BaseViewModel baseViewModel, AccountDataSource accountDataSource) {
        baseViewModel.accountDataSource = accountDataSource;
    }

    public static void injectStartUpRepository(BaseViewModel baseViewModel, StartUpRepository startUpRepository) {
        baseViewModel.startUpRepository = startUpRepository;
    }

    public static void injectResourceProvider(BaseViewModel baseViewModel, ResourceProvider resourceProvider) {
        baseViewModel.resourceProvider = resourceProvider;
    }

    public static void injectSharedPrefDataSource(BaseViewModel baseViewModel, SharedPrefDataSource sharedPrefDataSource) {
        baseViewModel.sharedPrefDataSource = sharedPrefDataSource;
    }

    /**
     * The stored value is a plain LoginType constant; which one arrives is decided entirely by the
     * caller.
     */
    public static void injectLoginType(BaseViewModel baseViewModel, LoginType loginType) {
        baseViewModel.loginType = loginType;
    }

    public static void injectCredentialsManager(BaseViewModel baseViewModel, SecureCredentialsManager credentialsManager) {
        baseViewModel.credentialsManager = credentialsManager;
    }

    /**
     * From here on the target parameter is named client but is still the BaseViewModel being
     * filled; note that the field written is authClient, not a name matching the setter.
     */
    public static void injectAuthenticationApiClient(BaseViewModel client, AuthenticationAPIClient authenticationApiClient) {
        client.authClient = authenticationApiClient;
    }

    /**
     * Field access binds to the declared type BaseViewModel, so passing a BaseLoginViewModel sets
     * the authRepository reached through BaseViewModel, not the same-named field
     * BaseLoginViewModel declares itself; that one is set by BaseLoginViewModel_MembersInjector.
     * The same holds for injectPurchaseRepository and injectSharedPrefDataSource.
     */
    public static void injectAuthRepository(BaseViewModel client, AuthRepository repository) {
        client.authRepository = repository;
    }

    public static void injectGetProfileInteractor(BaseViewModel client, GetProfileInteractor getProfileInteractor) {
        client.getProfileInteractor = getProfileInteractor;
    }

    public static void injectFeatureFlagDataSource(BaseViewModel client, FeatureFlagDataSource featureFlagDataSource) {
        client.featureFlagDataSource = featureFlagDataSource;
    }

    public static void injectAnalyticsManager(BaseViewModel client, AnalyticsManager analyticsManager) {
        client.analyticsManager = analyticsManager;
    }

    public static void injectWatchlistDataSource(BaseViewModel client, WatchlistDataSource watchlistDataSource) {
        client.watchlistDataSource = watchlistDataSource;
    }

    public static void injectResumePlayRepository(BaseViewModel client, ResumePlayRepository resumePlayRepository) {
        client.resumePlayRepository = resumePlayRepository;
    }

    public static void injectClientConfigDataSource(BaseViewModel client, ClientConfigDataSource clientConfigDataSource) {
        client.clientConfigDataSource = clientConfigDataSource;
    }
}
