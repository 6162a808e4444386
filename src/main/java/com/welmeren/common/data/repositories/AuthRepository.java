/*
 * Handles sign-in state: login and authenticate against the authentication data source, session
 * renewal, checking, refreshing and restoring the access token, logout that wipes local data, and
 * entitlement checks. Network results are written into SharedPrefDataSource and AccountDataSource,
 * and later calls read them back. Login stores the token that authenticate then sends, and the
 * token chain reads tokens saved by an earlier refresh or restore. Login and authenticate report
 * failure as AuthStatusSS values carrying codes or messages rather than as stream errors.
 */
package com.welmeren.common.data.repositories;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welmeren.common.R;
import com.welmeren.common.data.AuthStatusSS;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.AuthenticationDataSource;
import com.welmeren.common.data.datasources.MmAuthRepo;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.exceptions.RegistrationException;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.AuthResponse;
import com.welmeren.common.data.models.api.LoginResponse;
import com.welmeren.common.data.models.api.MMAuthRefreshTokenResponse;
import com.welmeren.common.data.models.api.MmAuthRestoreTokenResponse;
import com.welmeren.common.data.models.api.RegisterResponse;
import com.welmeren.common.data.models.api.models.MmUser;
import com.welmeren.common.data.models.api.models.bfbs.BfbsRenewSessionRequest;
import com.welmeren.common.data.models.api.models.bfbs.BfbsRenewSessionResponse;
import com.welmeren.common.data.models.api.models.subscribe.Iap;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.presentation.models.NewSubscriptionUiModel;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.ResourceProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import retrofit2.Response;

import timber.log.Timber;

public class AuthRepository {

    private AuthenticationDataSource authenticationDataSource;
    public MmAuthRepo mmAuthRepo;
    private SharedPrefDataSource sharedPrefDataSource;
    public AccountDataSource accountDataSource;
    private final WatchlistDataSource watchlistDataSource;

    private final DownloadTracker downloadTracker;
    private final String clientAuthId;
    private final ResourceProvider resourceProvider;

    public AuthRepository(AuthenticationDataSource authenticationDataSource,
            MmAuthRepo mmAuthRepo,
            SharedPrefDataSource sharedPrefDataSource, AccountDataSource accountDataSource,
            ResourceProvider resourceProvider,
            String clientAuthId,
            WatchlistDataSource watchlistDataSource,
            DownloadTracker downloadTracker) {
        this.authenticationDataSource = authenticationDataSource;
        this.mmAuthRepo = mmAuthRepo;
        this.sharedPrefDataSource = sharedPrefDataSource;
        this.accountDataSource = accountDataSource;
        this.clientAuthId = clientAuthId;
        this.resourceProvider = resourceProvider;
        this.watchlistDataSource = watchlistDataSource;
        this.downloadTracker = downloadTracker;
    }

    public Observable<AuthStatusSS> login(final String username, String password) {
        String contentType = "";
        // A boolean resource picks JSON or form encoding for the login request body.
        if (resourceProvider.getBoolean(R.bool.content_type_application_json)) {
            contentType = "application/json";
        } else {
            contentType = "application/x-www-form-urlencoded";
        }

        // The client auth id goes out twice, once from string resources and once from the
        // constructor field. On success the returned stream emits whatever authenticate emits,
        // because handleLoginResponse chains into it.
        return authenticationDataSource
                .loginUser(contentType,
                        resourceProvider.getString(R.string.client_auth_id),
                        username,
                        password,
                        this.clientAuthId,
                        "android", Build.MODEL)
                .subscribeOn(Schedulers.io())
                .flatMap(apiResponse -> handleLoginResponse(username, apiResponse));
    }

    /**
     * On success, the account code, email and token are stored before authenticate runs.
     * Authenticate reads the token back from preferences, so storing it later would make it send
     * the old or null token. On failure the server messages are emitted and no logout happens.
     */
    private ObservableSource handleLoginResponse(String email, LoginResponse response) throws Exception {
        if (response.isSuccess()) {
            sharedPrefDataSource.setUserId(response.getAccountCode());
            sharedPrefDataSource.setUserEmail(email);
            sharedPrefDataSource.setLoginToken(response.getToken());
            return authenticate();
        } else {
            return Observable.just(new AuthStatusSS(response.getMessages()));
        }
    }

    public Observable<AuthStatusSS> authenticate() {
        final String loginToken = sharedPrefDataSource.getLoginToken();
        // With no stored token, status "-1" is emitted at once and no request is made.
        if (loginToken == null) {
            return Observable.just(new AuthStatusSS("-1"));
        } else {
            return authenticationDataSource
                    .authenticate(resourceProvider.getString(R.string.client_auth_id), loginToken)
                    .subscribeOn(Schedulers.io())
                    .flatMap(apiResponse -> handleAuthResponse(loginToken, apiResponse));
        }
    }

    /**
     * Status "1000" marks success after the two account codes are saved as user tokens. On
     * failure, logout runs first and the server's auth code is emitted only after local data is
     * cleared and logout's 500 ms delay has passed.
     */
    private ObservableSource handleAuthResponse(String loginToken, AuthResponse apiResponse) throws Exception {
        if (apiResponse.isAuthenticated()) {
            accountDataSource.setUserToken(apiResponse.getRecurlyCode());
            accountDataSource.setEncodedUserToken(apiResponse.getWebPlanCode());

            sharedPrefDataSource.setLoginToken(loginToken);
            return Observable.just(new AuthStatusSS("1000"));
        } else {
            return this.logout().map(discard ->
                    new AuthStatusSS(apiResponse.getAuthCode()));
        }
    }

    public Observable<BfbsRenewSessionResponse> renewBfbsSession() {
        // Either value is null when nobody is logged in; the request is built with them as they
        // are.
        final String loginToken = sharedPrefDataSource.getLoginToken();
        final String accountCode = sharedPrefDataSource.getUserId();
        BfbsRenewSessionRequest renewSessionRequest = new BfbsRenewSessionRequest(
                clientAuthId, accountCode, loginToken
        );
        return authenticationDataSource
                .renewBfBsSession(renewSessionRequest)
                .subscribeOn(Schedulers.io())
                .flatMap(apiResponse -> handleRenewSessionResponse(apiResponse));
    }


    @SuppressWarnings("unchecked")
    private ObservableSource handleRenewSessionResponse(Response apiResponse) throws Exception {
        // On success, the stored subscriptions are replaced by one synthetic "bfbs" free
        // subscription expiring one year from now. A "vip" account type also sets the country code
        // to "All".
        if (apiResponse.isSuccessful() && apiResponse.body() != null) {
            List<ApiSubscription> subscriptions = new ArrayList<ApiSubscription>();
            subscriptions.add(new ApiSubscription("bfbs", "free", "free",
                    DateTime.now().plusYears(1).toString()));
            accountDataSource.setSubscriptions(subscriptions);

            if (((BfbsRenewSessionResponse) apiResponse.body()).getAccountType().equals("vip")) {
                sharedPrefDataSource.setCountryCode("All");
            }
            return Observable.just((BfbsRenewSessionResponse) apiResponse.body());
        } else {
            // Failures are not turned into stream errors; a response with success false is emitted
            // instead. The parsed error stays null when the error body is not valid JSON.
            String errorMessage = apiResponse.errorBody() == null ? "Unknown error" :
                    apiResponse.errorBody().string();
            BfbsRenewSessionResponse.RenewSessionErrorResponse errorResponse = null;
            try {
                errorResponse = new Gson().fromJson(errorMessage,
                        BfbsRenewSessionResponse.RenewSessionErrorResponse.class);
            } catch (JsonParseException e) {
                Timber.e(e);
            }
            BfbsRenewSessionResponse bfBsRenewSessionResponse = new BfbsRenewSessionResponse();
            bfBsRenewSessionResponse.setSuccess(false);
            bfBsRenewSessionResponse.setErrorResponse(errorResponse);
            return Observable.just(bfBsRenewSessionResponse);
        }
    }

    /**
     * Clears the locally stored session data and always emits true after a short delay.
     */
    public Observable<Boolean> logout() {

        // Only the two MM auth login types tell the server about the logout. WebView cookies are
        // removed, and the server logout is fire-and-forget: its outcome is only logged and the
        // local clearing below does not wait for it.
        if (LoginConfiguration.LOGIN.getLoginType().equals(LoginType.MM_AUTH)
                || LoginConfiguration.LOGIN.getLoginType() == LoginType.MM_AUTH_V3) {
            String jwtToken = sharedPrefDataSource.getMmAuthToken();

            if (!TextUtils.isEmpty(jwtToken)) {
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
                fetchUser(jwtToken).subscribeOn(Schedulers.io())
                        .subscribe(AuthRepository::onLogoutSuccess, AuthRepository::onLogoutError);
            }
        }

        //remove all locally stored watchlist information
        watchlistDataSource.clearWatchList();
        //remove all locally stored download information
        downloadTracker.removeAllDownloads();

        // These clears run synchronously when logout is called, before the returned observable is
        // subscribed, so they happen even if the caller never subscribes.
        sharedPrefDataSource.setMmAuthToken(null);
        sharedPrefDataSource.setMmAuthRefreshToken(null);
        sharedPrefDataSource.setUserEmail(null);
        sharedPrefDataSource.setUserId(null);
        sharedPrefDataSource.setUserName(null);
        sharedPrefDataSource.setAccountCreatedAt(null);
        sharedPrefDataSource.setLoginToken(null);
        sharedPrefDataSource.setLastChannelViewed(null);
        sharedPrefDataSource.setLastShowViewed(null);
        sharedPrefDataSource.setContentDownloaded(null);
        accountDataSource.clearSubscriptions();

        // Always emits true; the 500 ms delay runs on RxJava's computation scheduler, so the
        // emission arrives off the calling thread.
        return Observable.just(true).delay(500, TimeUnit.MILLISECONDS);
    }

    private static void onLogoutSuccess(MmUser user) throws Exception {
        Timber.tag("SsAuth").w("Logout successful!");
    }

    private static void onLogoutError(Throwable throwable) throws Exception {
        Timber.tag("SsAuth").w("Error during logout: ");
        throwable.printStackTrace();
    }

    private static void noOp() throws Exception {
    }

    private static void logError(Throwable throwable) throws Exception {
        Timber.e(throwable);
    }

    @Deprecated
    public Observable<AuthStatusSS> register(String email, String name, String password, boolean recieveUpdates) {
        return authenticationDataSource
                .registerUser(resourceProvider.getString(R.string.client_auth_id),
                        email, password, name, recieveUpdates)
                .subscribeOn(Schedulers.io())
                .flatMap(apiResponse -> handleRegisterResponse(email, password, apiResponse));
    }

    private Observable handleRegisterResponse(String email, String password, RegisterResponse response) throws Exception {
        if (response.getSuccess()) {
            return login(email, password);
        } else {
            throw new RegistrationException(response.getMessages());
        }
    }

    /**
     * Emits an HTTP status code. A 401 from the session check triggers refresh, and a refresh code
     * of 400 or more triggers restore; the emitted code comes from the last step taken. For
     * example, check 401, refresh 400 and restore 200 emit 200 and store the restored tokens.
     */
    public Observable<Integer> verifyToken() {
        return mmAuthRepo.checkSession("Bearer " + sharedPrefDataSource.getMmAuthToken())
                .flatMap(response -> handleVerifyResponse(response));
    }

    private ObservableSource handleVerifyResponse(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            return refreshToken();
        }
        return Observable.just(response.code());
    }

    private Observable<Integer> refreshToken() {
        return mmAuthRepo.refreshSession(sharedPrefDataSource.getMmAuthRefreshToken())
                .flatMap(response -> handleRefreshResponse(response));
    }

    private ObservableSource handleRefreshResponse(Response response) throws Exception {
        // Any code below 400 counts as success. Both tokens are stored before the code is emitted,
        // so subscribers already see the new token.
        if (response.code() < 400) {
            sharedPrefDataSource.setMmAuthToken(((MMAuthRefreshTokenResponse) response.body())
                    .getAccessToken());
            sharedPrefDataSource.setMmAuthRefreshToken(((MMAuthRefreshTokenResponse) response.body())
                    .getRefreshToken());
            return Observable.just(response.code());
        } else {
            return restoreToken();
        }
    }


    private Observable<Integer> restoreToken() {
        return mmAuthRepo.restoreSession("Bearer " + sharedPrefDataSource.getMmAuthToken())
                .map(response -> handleRestoreResponse(response));
    }

    /**
     * On a code of 400 or more nothing is stored and the old tokens stay; the code is returned
     * either way.
     */
    private Integer handleRestoreResponse(Response response) throws Exception {
        if (response.code() < 400) {
            sharedPrefDataSource.setMmAuthToken(((MmAuthRestoreTokenResponse) response.body())
                    .getAccessToken());
            sharedPrefDataSource.setMmAuthRefreshToken(((MmAuthRestoreTokenResponse) response.body())
                    .getRefreshToken());
        }
        return response.code();
    }

    public Observable<MmUser> getUser(String accessToken) {
        return mmAuthRepo.getMmUser("Bearer " + accessToken);
    }

    /**
     * Calls the MM logout endpoint with the bearer token; logout is its only caller here.
     */
    private Observable<MmUser> fetchUser(String jwtToken) {
        return mmAuthRepo.mmLogout("Bearer " + jwtToken);
    }

    /** Content with these entitlements needs a subscription that a product on offer grants. */
    public boolean isSubscriptionRequired(List<String> entitlements) {
        // Delegates to hasEntitlement, as does isSubscribable, so both give the same answer for
        // the same list.
        return hasEntitlement(entitlements);
    }

    /** Whether a product on offer grants any of these entitlements. */
    public boolean isSubscribable(List<String> desiredEntitlements) {
        return hasEntitlement(desiredEntitlements);
    }

    /**
     * Returns false when there is no subscribe UI model or no list, even if the new subscriptions
     * model exists. Otherwise each IAP's entitlement short name is compared case-insensitively,
     * skipping empty desired strings and IAPs without an entitlement. For example, desired
     * ["Premium"] matches short name "premium".
     */
    public boolean hasEntitlement(List<String> desiredEntitlements) {
        if (accountDataSource.getSubscribeUiModel() == null || desiredEntitlements == null) {
            return false;
        }

        for (Iap iap : accountDataSource.getSubscribeUiModel().getIaps()) {
            boolean found = false;
            for (String s : desiredEntitlements) {
                if (!TextUtils.isEmpty(s) && iap.getEntitlement() != null &&
                        s.equalsIgnoreCase(iap.getEntitlement().getShortName())) {
                    found = true;
                    break;
                }
            }
            if (found) {
                return true;
            }
        }

        //Check the new subscription models
        if(accountDataSource.getNewSubscriptionsUiModel()!=null){
            // Second pass over the new subscription models, grouped by product; the first
            // case-insensitive short-name match returns true.
            for(String product:accountDataSource.getNewSubscriptionsUiModel().getSubscriptionsByProduct().keySet()){
                for(NewSubscriptionUiModel item:accountDataSource.getNewSubscriptionsUiModel().getSubscriptionsByProduct().get(product)){
                    for(String s : desiredEntitlements){
                        if(item.getShortName().equalsIgnoreCase(s)){
                           return true;
                        }
                    }
                }
            }
        }

        return false;
    }

}
