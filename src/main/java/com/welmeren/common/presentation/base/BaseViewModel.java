/*
 * Signs users in and tracks the subscriptions that decide what they may watch, as a shared base
 * for view models. startLogin routes by loginType to Auth0 web login, an email-screen signal, or
 * an MM auth activity whose result arrives as a broadcast; the Auth0 and MM routes store the user
 * in sharedPrefDataSource and then fetch subscriptions. fetchSubscriptions checks an MM_AUTH_V3
 * token, then uploads any pending in-app receipt or fetches receipts, and applySubscriptions
 * stores the list before calling the listener. Progress and errors go out through LiveData, and
 * resultLiveData turns true only when fetchStartedSubject, finishedSubject and errorSubject last
 * emitted true.
 */
package com.welmeren.common.presentation.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.authentication.storage.CredentialsManagerException;
import com.auth0.android.authentication.storage.SecureCredentialsManager;
import com.auth0.android.callback.BaseCallback;
import com.auth0.android.provider.CustomTabsOptions;
import com.auth0.android.provider.WebAuthProvider;
import com.auth0.android.result.Credentials;
import com.auth0.android.result.UserProfile;
import com.billing.InAppPurchaseModel;
import com.eggheadgames.inapppayments.IAPManager;
import com.google.gson.Gson;
import com.welmeren.common.R;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.models.api.AddReceiptRequest;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.SsError;
import com.welmeren.common.data.models.api.models.AnalyticsV2;
import com.welmeren.common.data.models.api.models.StartUpFile;
import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.common.data.models.mmauth.MmAuthToken;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.EntitlementRepository;
import com.welmeren.common.data.repositories.PurchaseRepository;
import com.welmeren.common.data.repositories.ResumePlayRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.di.SSViewModelFactory;
import com.welmeren.common.interactor.GetProfileInteractor;
import com.welmeren.common.presentation.base.simple_listeners.SimpleAuthCallback;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.presentation.login.MmAuthLoginActivity;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.SeriesUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.SubscribeUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import timber.log.Timber;

public abstract class BaseViewModel extends ViewModel implements AnalyticsManager.AnalyticsCallback,
        SSViewModelFactory.Injectable {

    /**
     * Tells the UI which MM auth screen to offer when startLogin is asked to display choices; the
     * device-flow pair is posted when usesMmAuthDeviceFlowOnTv is on, the legacy pair otherwise.
     */
    public enum MM_AUTH_TYPE {
        LOGIN_DEVICE_FLOW,
        LOGIN_LEGACY,
        REGISTER_DEVICE_FLOW,
        REGISTER_LEGACY
    }

    /**
     * Posted by startLogin for Auth0 when choices are to be displayed, telling the UI whether to
     * offer login or registration.
     */
    public enum CUSTOM_AUTH0_TYPE {
        LOGIN,
        REGISTER
    }

    /**
     * None of these dependencies is assigned in this class; each must be set before any method
     * that reads it runs, or that call fails with a NullPointerException.
     */
    protected PurchaseRepository purchaseRepository;
    protected EntitlementRepository entitlementRepository;
    public AccountDataSource accountDataSource;
    public ResumePlayRepository resumePlayRepository;
    public FeatureFlagDataSource featureFlagDataSource;
    public SharedPrefDataSource sharedPrefDataSource;
    protected ResourceProvider resourceProvider;
    StartUpRepository startUpRepository;
    LoginType loginType;
    SecureCredentialsManager credentialsManager;
    AuthenticationAPIClient authClient;
    protected AuthRepository authRepository;
    protected AnalyticsManager analyticsManager;
    protected GetProfileInteractor getProfileInteractor;
    protected ClientConfigDataSource clientConfigDataSource;
    protected WatchlistDataSource watchlistDataSource;

    /**
     * Holds the loading-state pipeline added by the constructor as well as work added through
     * addDisposable; clearing it in onCleared stops both.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set true when addDisposable, submitReceipt or loadUser starts work, and set false by
     * applySubscriptions, handleError, handleFetchError and a failed loadUser.
     */
    protected MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    /**
     * handleError may post an SsError parsed from a 403 response body here in place of the
     * original exception.
     */
    public SingleLiveData<Throwable> errorLiveData = new SingleLiveData<>();
    private SingleLiveData<Boolean> emailLoginLiveData = new SingleLiveData<>();
    private SingleLiveData<CUSTOM_AUTH0_TYPE> auth0TypeLiveData = new SingleLiveData<>();
    private SingleLiveData<MM_AUTH_TYPE> mmAuthTypeLiveData = new SingleLiveData<>();
    private SingleLiveData<AuthenticationException> authExceptionLiveData = new SingleLiveData<>();
    /**
     * Posted true on every onFinished call; nothing in this class sets it back to false.
     */
    private MutableLiveData<Boolean> finishedLiveData = new MutableLiveData<>();
    /**
     * Posted true only after an MM auth registration, once its tokens are stored.
     */
    private MutableLiveData<Boolean> mmTokenSavedLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> showProgressLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();
    public MutableLiveData<List<String>> stringListLiveData = new MutableLiveData<>();
    public MutableLiveData<Uri> uriLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> completedLiveData = new MutableLiveData<>();
    public MutableLiveData<String> messageLiveData = new MutableLiveData<>();

    /**
     * The three inputs of the combineLatest in observeLoadingState. Nothing in this class emits on
     * fetchStartedSubject, so resultLiveData stays unset until other code sends it a value.
     */
    public PublishSubject<Boolean> fetchStartedSubject = PublishSubject.create();
    public PublishSubject<Boolean> finishedSubject = PublishSubject.create();
    public PublishSubject<Boolean> errorSubject = PublishSubject.create();

    /**
     * Subscribing here, before any method can emit, matters because a PublishSubject drops values
     * sent while it has no subscriber.
     */
    public BaseViewModel() {
        observeLoadingState();
    }

    /**
     * Each tracked subscription marks loading as started; the matching false comes from the
     * success or error handlers, not from this method.
     */
    protected void addDisposable(Disposable disposable) {
        loadingLiveData.postValue(true);
        disposables.add(disposable);
    }

    /**
     * Posts the failure to errorLiveData and clears loading. For an HTTP 403 with a body, it first
     * tries to read the body as JSON into SsError and posts that instead; a parse failure is
     * caught and the original HttpException is posted.
     */
    protected void handleError(Throwable throwable) {
        throwable.printStackTrace();

        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;

            ResponseBody error = httpException.response().errorBody();
            SsError ssError = null;

            if (error != null && error.charStream() != null) {
                // Only 403 bodies are parsed: a 404, for example, posts the HttpException
                // unchanged even when its body holds JSON.
                if (httpException.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    try {
                        Gson gson = new Gson();
                        ssError = gson.fromJson(error.charStream(), SsError.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // ssError can be non-null only when the body existed and parsing worked, so this
            // prefers the parsed error over the raw exception.
            if (error != null && ssError != null) {
                errorLiveData.postValue(ssError);
            } else {
                errorLiveData.postValue(throwable);
            }
        } else {
            errorLiveData.postValue(throwable);
        }

        Timber.e(throwable.getLocalizedMessage());
        loadingLiveData.postValue(false);
    }

    /**
     * Clears the container, stopping all tracked work including the result pipeline, and tears
     * down IAPManager through its static destroy call.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
        IAPManager.destroy();
    }

    public SingleLiveData<Throwable> getErrorLiveData() {
        return errorLiveData;
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public ResourceProvider getResourceProvider() {
        return resourceProvider;
    }

    /**
     * Refreshes the user's subscriptions and calls the listener once they are stored. A signed-in
     * MM_AUTH_V3 user has the token checked first; any path that ends in onFinished instead leaves
     * the listener uncalled.
     */
    public void fetchSubscriptions(OnApiSubscriptionsFetchedListener onApiSubscriptionsFetchedListener) {
        if (LoginConfiguration.LOGIN.getLoginType() == LoginType.MM_AUTH_V3 && !requiresLogin()) {
            addDisposable(authRepository.verifyToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            integer -> {
                                // Values below 400 count as a valid token, so 200 proceeds, while
                                // 401, or a failed call, logs the user out and finishes.
                                if (integer < 400) {
                                    InAppPurchaseModel inAppPurchaseModel = accountDataSource.getInAppPurchaseModel();

                                    // A stored in-app purchase is uploaded first because the
                                    // upload's response is itself the subscription list; only
                                    // without one are receipts fetched directly.
                                    if (inAppPurchaseModel != null) {
                                        submitReceipt(inAppPurchaseModel, onApiSubscriptionsFetchedListener);
                                    } else {
                                        fetchSubscriptionsWithToken(sharedPrefDataSource.getUserId(), onApiSubscriptionsFetchedListener);
                                    }
                                } else {
                                    authRepository.logout();
                                    onFinished();
                                }
                            },
                            throwable -> {
                                throwable.printStackTrace();
                                authRepository.logout();
                                onFinished();
                            }
                    )
            );
            // Returns so the non-V3 path below doesn't start a second fetch.
            return;
        }

        if (!requiresLogin()) {
            InAppPurchaseModel inAppPurchaseModel = accountDataSource.getInAppPurchaseModel();

            if (inAppPurchaseModel != null) {
                submitReceipt(inAppPurchaseModel, onApiSubscriptionsFetchedListener);
            } else {
                fetchSubscriptionsWithToken(sharedPrefDataSource.getUserId(), onApiSubscriptionsFetchedListener);
            }

        } else {
            // A signed-out user gets no fetch; onFinished still reports the end so the result
            // pipeline and finished observers get a value.
            onFinished();
        }
    }

    /**
     * Sends the stored MM auth token as a Bearer header. Success goes to applySubscriptions;
     * failure goes to handleFetchError with logout on and an empty message, so the shown message
     * falls back to the exception text.
     */
    public void fetchSubscriptionsWithToken(String userId, OnApiSubscriptionsFetchedListener onApiSubscriptionsFetchedListener) {
        addDisposable(purchaseRepository.verifyReceipt(userId, "Bearer " + sharedPrefDataSource.getMmAuthToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (Consumer<List<ApiSubscription>>) apiSubscriptionList -> applySubscriptions(apiSubscriptionList, onApiSubscriptionsFetchedListener),
                                throwable -> handleFetchError(throwable, true, "")));
    }

    public void submitReceipt(InAppPurchaseModel inAppPurchaseModel, OnApiSubscriptionsFetchedListener onApiSubscriptionsFetchedListener) {
        loadingLiveData.postValue(true);
        AddReceiptRequest addReceiptRequest = new AddReceiptRequest(inAppPurchaseModel);
        // If the upload fails, doOnError starts fetchSubscriptionsWithToken as a fallback before
        // the same error reaches the subscriber, which reports it through handleFetchError without
        // logging out; a rejected receipt thus still refreshes subscriptions.
        addDisposable(purchaseRepository
                .addPurchaseReceipt(sharedPrefDataSource.getUserId(), addReceiptRequest, "Bearer " + sharedPrefDataSource.getMmAuthToken())
                .doOnError(throwable -> fetchSubscriptionsWithToken(sharedPrefDataSource.getUserId(), onApiSubscriptionsFetchedListener))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> {
                            applySubscriptions(list, onApiSubscriptionsFetchedListener);
                            // Only the receipt path updates analytics with the new subscriptions;
                            // the plain fetch path does not.
                            analyticsManager.updateSubscriptions(list);
                        },
                        throwable -> handleFetchError(throwable, false, "")
                )
        );
    }

    /**
     * Stores the list before calling the listener, so the listener reads the new subscriptions
     * from accountDataSource.
     */
    protected void applySubscriptions(List<ApiSubscription> list, OnApiSubscriptionsFetchedListener onApiSubscriptionsFetchedListener) {
        accountDataSource.setSubscriptions(list);
        loadingLiveData.postValue(false);

        if (featureFlagDataSource.isWatchlistEnabled()) {
            watchlistDataSource.refreshWatchList();
        }

        onApiSubscriptionsFetchedListener.onApiSubscriptionFetched();
    }

    /**
     * When showPurchasesApiErrors is on, it emits false on errorSubject, shows the message and
     * finishes; otherwise it emits true, so the failure alone doesn't block resultLiveData.
     */
    protected void handleFetchError(Throwable throwable, boolean logoutOnError, String errorMessage) {
        throwable.printStackTrace();
        Timber.e(throwable.getLocalizedMessage());
        loadingLiveData.postValue(false);

        if (featureFlagDataSource.showPurchasesApiErrors()) {
            errorSubject.onNext(false);

            // Null or empty means no custom text: with an empty string, the exception's localized
            // message is shown instead.
            if (errorMessage == null || errorMessage.isEmpty()) {
                errorMessage = throwable.getLocalizedMessage();
            }

            // setValue must run on the main thread; both callers reach this from subscribers
            // observed on the main thread. A message left here makes later onFinished calls emit
            // false.
            messageLiveData.setValue(errorMessage);
            onFinished();
        } else {
            errorSubject.onNext(true);
        }

        // After the logout completes, onFinished runs first and completedLiveData is posted
        // afterwards, so only later onFinished calls see it.
        if (logoutOnError) {
            authRepository.logout()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
                        onFinished();
                        completedLiveData.postValue(true);
                    });
        }
    }

    /**
     * Routes sign-in by loginType. With displayChoices set, the Auth0 and MM auth branches only
     * post which option to show and leave the launch to the UI; EMAIL and PORTLAND just signal the
     * email screen. A null loginType makes the switch throw NullPointerException.
     */
    public void startLogin(Activity activity, OnApiSubscriptionsFetchedListener onApiSubscriptionsFetchedListener, boolean isRegister, boolean displayChoices) {
        switch (loginType) {
            case AUTH0:
                if (displayChoices) {
                    auth0TypeLiveData.postValue(isRegister ? CUSTOM_AUTH0_TYPE.REGISTER :
                            CUSTOM_AUTH0_TYPE.LOGIN);
                } else {
                    loginWithAuth0(activity, isRegister, onApiSubscriptionsFetchedListener);
                }

                break;
            case EMAIL:
            case PORTLAND:
                emailLoginLiveData.postValue(true);
                break;
            case MM_AUTH:
            case MM_AUTH_V3:
                if (displayChoices) {
                    // The feature flag chooses between the device-flow and legacy variants;
                    // isRegister chooses login versus registration within each.
                    if (featureFlagDataSource.usesMmAuthDeviceFlowOnTv()) {
                        mmAuthTypeLiveData.postValue(isRegister ?
                                MM_AUTH_TYPE.REGISTER_DEVICE_FLOW : MM_AUTH_TYPE.LOGIN_DEVICE_FLOW);
                    } else {
                        mmAuthTypeLiveData.postValue(isRegister ? MM_AUTH_TYPE.REGISTER_LEGACY :
                                MM_AUTH_TYPE.LOGIN_LEGACY);
                    }
                } else {
                    // request codes: 5677 for registering, 5678 for logging in
                    loginWithMmAuth(activity, isRegister ? 5677 : 5678,
                            onApiSubscriptionsFetchedListener);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Stored credentials are tried first; when they load, web login is skipped and the profile is
     * fetched with them. Only when loading fails is the hosted login page opened.
     */
    private void loginWithAuth0(Activity activity, boolean isRegister, OnApiSubscriptionsFetchedListener onApiSubscriptionsFetchedListener) {
        credentialsManager.hasValidCredentials();
        credentialsManager.getCredentials(new BaseCallback<Credentials, CredentialsManagerException>() {
            @Override
            public void onSuccess(Credentials credentials) {
                fetchUserProfile(credentials, onApiSubscriptionsFetchedListener);
            }

            @Override
            public void onFailure(CredentialsManagerException error) {
                CustomTabsOptions customTabsOptions = CustomTabsOptions.newBuilder()
                        .withToolbarColor(R.color.colorPrimary)
                        .build();

                // prompt=login asks for the login page even with an existing session, and
                // allowLogin and allowSignUp are opposites: registration shows only sign-up, login
                // only log-in.
                Map<String, Object> params = new HashMap<>();
                params.put("prompt", "login");
                params.put("allowLogin", !isRegister);
                params.put("allowSignUp", isRegister);
                params.put("message", isRegister ? resourceProvider.getLocalizedString(R.string.signup_to_continue)
                        : resourceProvider.getLocalizedString(R.string.login_to_continue));
                WebAuthProvider.init(activity)
                        .withAudience(String.format("https://%s/api/v2/", resourceProvider.getString(R.string.com_auth0_domain)))
                        .withCustomTabsOptions(customTabsOptions)
                        .withScheme("demo")
                        .withParameters(params)
                        .withScope("openid profile email offline_access update:current_user_identities update:current_user_metadata")
                        .start(activity, new SimpleAuthCallback() {
                            @Override
                            public void onSuccess(Credentials credentials) {
                                fetchUserProfile(credentials, onApiSubscriptionsFetchedListener);
                            }
                        });
            }
        });
    }

    /**
     * Registers a one-shot receiver for the mm_auth broadcast before starting MmAuthLoginActivity,
     * so a result broadcast arriving after the launch finds a listener already in place.
     */
    public void loginWithMmAuth(Activity activity, int requestCode, OnApiSubscriptionsFetchedListener onApiSubscriptionsFetchedListener) {
        IntentFilter intentFilter = new IntentFilter("mm_auth");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Status strings map to 0 login, 1 register, 2 logout and 3 error; an unknown
                // status stays -1, does nothing and still unregisters the receiver. A missing
                // mm_status makes the string switch throw.
                int mmEvent = -1;

                switch (intent.getExtras().getString("mm_status")) {
                    case "mm_login_success":
                        mmEvent = 0;
                        break;
                    case "mm_register_success":
                        mmEvent = 1;
                        break;
                    case "mm_logout":
                        mmEvent = 2;
                        break;
                    case "mm_error":
                        mmEvent = 3;
                        break;
                }

                switch (mmEvent) {
                    case 0:
                        // Login stores both tokens before loadUser, which stores the access token
                        // again along with the user's details.
                        MmAuthToken loginToken = (MmAuthToken) intent.getSerializableExtra("mm_token");
                        sharedPrefDataSource.setMmAuthToken(loginToken.accessToken);
                        sharedPrefDataSource.setMmAuthRefreshToken(loginToken.refreshToken);
                        loadUser(loginToken.accessToken, onApiSubscriptionsFetchedListener);
                        break;
                    case 1:
                        MmAuthToken registerToken = (MmAuthToken) intent.getSerializableExtra("mm_token");
                        sharedPrefDataSource.setMmAuthToken(registerToken.accessToken);
                        sharedPrefDataSource.setMmAuthRefreshToken(registerToken.refreshToken);

                        // Registration also sends the app version to analytics and posts
                        // mmTokenSavedLiveData; login does neither.
                        trackDevice(context);

                        loadUser(registerToken.accessToken, onApiSubscriptionsFetchedListener);
                        mmTokenSavedLiveData.postValue(true);
                        break;
                    case 2:
                        trackLogout();
                        authRepository.logout();
                        break;
                    case 3:
                        errorLiveData.postValue(new Throwable(resourceProvider.getLocalizedString(R.string.unknown_error)));
                        break;
                }

                // Unregistering here ties the receiver to one broadcast, so each loginWithMmAuth
                // call handles at most one result.
                activity.unregisterReceiver(this);
            }
        };

        // RECEIVER_NOT_EXPORTED, available from API 33, limits delivery to broadcasts from this
        // app; older versions take no such flag.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, intentFilter);
        }

        MmAuthLoginActivity.start(activity, requestCode);
    }

    /**
     * Fetches the account for the token, stores its details, then calls fetchSubscriptions.
     * Storing the login token is what makes requiresLogin false, so the fetch proceeds instead of
     * finishing at once. On failure it clears loading, posts the error and logs out.
     */
    public void loadUser(String token, OnApiSubscriptionsFetchedListener onApiSubscriptionsFetchedListener) {
        loadingLiveData.postValue(true);

        authRepository.getUser(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mmUser -> {
                    sharedPrefDataSource.setMmAuthToken(token);
                    sharedPrefDataSource.setUserId(String.valueOf(mmUser.id));
                    sharedPrefDataSource.setMmAuthUserUuid(String.valueOf(mmUser.uuid));
                    sharedPrefDataSource.setUserEmail(mmUser.email);
                    sharedPrefDataSource.setUserName(mmUser.name);
                    sharedPrefDataSource.setAccountCreatedAt(mmUser.createdAt);
                    sharedPrefDataSource.setLoginToken(token);

                    analyticsManager.updateUser();

                    fetchSubscriptions(onApiSubscriptionsFetchedListener);
                }, throwable -> {
                    loadingLiveData.postValue(false);
                    errorLiveData.postValue(throwable);
                    authRepository.logout();
                    throwable.printStackTrace();
                });
    }

    /**
     * A profile failure goes to handleError, which posts it and clears loading; the listener is
     * then never called.
     */
    private void fetchUserProfile(Credentials credentials, OnApiSubscriptionsFetchedListener onApiSubscriptionsFetchedListener) {
        getProfileInteractor.fetchProfile(credentials.getAccessToken(), new GetProfileInteractor.Callback() {
            @Override
            public void onSuccess(UserProfile profile) {
                Timber.d("Got user profile");
                onUserProfileFetched(profile, credentials, onApiSubscriptionsFetchedListener);
            }

            @Override
            public void onError(Exception error) {
                Timber.e(error);
                handleError(error);
            }
        });
    }

    /**
     * The user id is taken from the profile's sub claim; when the claim is absent, String.valueOf
     * stores the text "null". The login token is saved before fetchSubscriptions, which needs
     * requiresLogin to be false.
     */
    private void onUserProfileFetched(UserProfile profile, Credentials credentials, OnApiSubscriptionsFetchedListener onApiSubscriptionsFetchedListener) {
        String tokenId = String.valueOf(profile.getExtraInfo().get("sub"));
        sharedPrefDataSource.setUserId(tokenId);
        sharedPrefDataSource.setUserEmail(profile.getEmail());
        sharedPrefDataSource.setLoginToken(credentials.getAccessToken());
        credentialsManager.saveCredentials(credentials);

        analyticsManager.updateUser();

        // With a pending receipt the upload starts directly, skipping the MM_AUTH_V3 token check
        // that fetchSubscriptions would run first.
        InAppPurchaseModel inAppPurchaseModel = accountDataSource.getInAppPurchaseModel();
        if (inAppPurchaseModel != null) {
            submitReceipt(inAppPurchaseModel, onApiSubscriptionsFetchedListener);
        } else {
            fetchSubscriptions(onApiSubscriptionsFetchedListener);
        }

    }

    public boolean shouldShowTileTitles() {
        return resourceProvider.getBoolean(R.bool.show_tile_titles);
    }

    /**
     * True only when the supports_login resource is on and no login token is stored; an app
     * without login never requires it, whatever is stored.
     */
    public boolean requiresLogin() {
        return resourceProvider.getBoolean(R.bool.supports_login) && sharedPrefDataSource.getLoginToken() == null;
    }

    /**
     * Free access: true only when free viewing is allowed and the tile has tags including the free
     * tag; a null tile or null tags give false.
     */
    public boolean hasTileAccess(TileItemUiModel tileItemUiModel) {
        boolean hasAccess = (featureFlagDataSource.allowWatchingWithoutSignup() && tileItemUiModel != null && tileItemUiModel.getTags() != null && Utils.containsFreeTag(tileItemUiModel.getTags()));
        return hasAccess;
    }

    public boolean hasShowAccess(ShowUiModel showUiModel) {
        boolean hasAccess = (featureFlagDataSource.allowWatchingWithoutSignup() && showUiModel != null && showUiModel.getTags() != null && Utils.containsFreeTag(showUiModel.getTags()));
        return hasAccess;
    }

    /**
     * Looks only at the free-viewing flag and for the free tag among the given names; the user's
     * subscriptions aren't consulted.
     */
    public boolean hasAnyEntitlement(List<String> entitlementNames) {
        return (featureFlagDataSource.allowWatchingWithoutSignup() && Utils.containsFreeTag(entitlementNames));
    }

    /**
     * Returns the stored email, not a separate name.
     */
    public String getUserName() {
        return sharedPrefDataSource.getUserEmail();
    }

    public String getUserId() {
        return sharedPrefDataSource.getUserId();
    }

    public StartUpFile getStartUpFile() {
        return startUpRepository.getStartUpFile();
    }

    /**
     * Returns the start-up repository's country code.
     */
    public String getStartUpUrl() {
        return startUpRepository.getCountryCode();
    }

    public SingleLiveData<Boolean> getEmailLoginLiveData() {
        return emailLoginLiveData;
    }

    /**
     * While any of errorLiveData, completedLiveData or messageLiveData holds a non-null value, a
     * call emits false on errorSubject, which keeps resultLiveData from being set. A start-up
     * retry clears errorLiveData first.
     */
    public void onFinished() {
        // errorSubject is emitted before finishedSubject so the last combined value pairs
        // finished=true with the fresh error flag. getValue sees only delivered values, so one
        // still pending through postValue isn't counted.
        finishedLiveData.postValue(true);

        if (errorLiveData.getValue() != null || completedLiveData.getValue() != null || messageLiveData.getValue() != null) {
            errorSubject.onNext(false);
        } else {
            errorSubject.onNext(true);
        }

        finishedSubject.onNext(true);
    }

    /**
     * True only when all three latest flags are true.
     */
    private static Boolean combineStates(Boolean fetchStarted, Boolean finished, Boolean noError) {
        return fetchStarted && finished && noError;
    }

    /**
     * combineLatest emits nothing until each subject has emitted once, then on every new value;
     * only true results pass. Example: true, true, true posts true; a later false on errorSubject
     * is filtered out, leaving resultLiveData at true.
     */
    private void observeLoadingState() {
        disposables.add(Observable.combineLatest(fetchStartedSubject, finishedSubject, errorSubject,
                BaseViewModel::combineStates)
                .filter(BaseViewModel::isTrue)
                .subscribe(this::publishResult));
    }

    private static boolean isTrue(Boolean flag) {
        return flag;
    }

    private void publishResult(Boolean flag) {
        resultLiveData.postValue(flag);
    }

    public SubscribeUiModel getSubscribeUiModel() {
        return accountDataSource.getSubscribeUiModel();
    }

    public MutableLiveData<Boolean> getFinishedLiveData() {
        return finishedLiveData;
    }

    public MutableLiveData<Boolean> getMmTokenSavedLiveData() {
        return mmTokenSavedLiveData;
    }

    public interface OnApiSubscriptionsFetchedListener {
        void onApiSubscriptionFetched();
    }

    /**
     * Besides returning the data source, it starts a background fetch with a no-op listener when
     * no subscriptions are stored, the user is signed in and login is supported. It returns at
     * once, so the caller may still see an empty list.
     */
    public AccountDataSource getAccountDataSource() {
        if (accountDataSource.getSubscriptions().isEmpty() && !requiresLogin() && featureFlagDataSource.supportsLogin()) {
            fetchSubscriptions(BaseViewModel::doNothing);
        }

        return accountDataSource;
    }

    public AuthRepository getAuthRepository() {
        return authRepository;
    }

    public void trackScreen(String screenName) {
        analyticsManager.pushNavigation(screenName);
    }

    /**
     * No required entitlements means nothing is missing. Otherwise true only when no
     * subscription's entitlement is required and the user is signed in: required [gold] with a
     * silver subscription gives true when signed in, false when requiresLogin is true.
     */
    protected boolean isEntitlementMissing(List<String> requiredEntitlements, List<ApiSubscription> subscriptions) {
        if (requiredEntitlements != null && !requiredEntitlements.isEmpty()) {
            boolean hasEntitlement = false;

            for (ApiSubscription subscription : subscriptions) {
                if (requiredEntitlements.contains(subscription.getEntitlementName())) {
                    hasEntitlement = true;
                    break;
                }
            }

            return !hasEntitlement && !requiresLogin();
        }

        return false;
    }

    public void trackEvent(String action, int itemId, String title, String assetId, boolean isAutoPlay, String synopsis) {
        analyticsManager.trackMediaViewed(action, itemId, title, assetId, isAutoPlay, synopsis);
    }

    /**
     * Sends the app version name through analyticsManager.trackShare; called after an MM auth
     * registration.
     */
    public void trackDevice(Context context) {
        analyticsManager.trackShare(Utils.getAppVersionName(context));
    }

    /**
     * Resets analytics; called when an MM auth logout broadcast arrives.
     */
    public void trackLogout() {
        analyticsManager.reset();
    }

    public void trackStart() {
        analyticsManager.popNavigation();
    }

    public void trackProgress(int seconds) {
        analyticsManager.truncateNavigation(seconds);
    }

    public void trackUserProperty(String key, String value) {
        analyticsManager.trackCustomEvent(key, value);
    }

    /** Whether the user may play the tile now (entitled, or free and free viewing is on). */
    public boolean isEntitled(TileItemUiModel tileItemUiModel) {
        return canPlay(tileItemUiModel);
    }

    /** The products on offer: it answers which entitlements a subscription would grant. */
    public AuthRepository getSubscriptionDataSource() {
        return authRepository;
    }

    /** Whether the app sells its subscriptions itself (in-app purchases). */
    public boolean isPurchaserApp() {
        return getResourceProvider().getBoolean(R.bool.is_purchaser_app);
    }

    /**
     * Asks a signed-out user to sign in first when promptLogin is set (always when forcePrompt
     * is); otherwise fetches the user's subscriptions from the purchase API.
     */
    public void fetchApiSubscriptions(Activity activity, OnApiSubscriptionsFetchedListener onApiSubscriptionsFetchedListener, boolean promptLogin, boolean forcePrompt) {
        if (forcePrompt || (promptLogin && !accountDataSource.isLoggedIn())) {
            // Launches login directly, with no choices and not as registration, and passes the
            // listener on, so subscriptions are fetched once sign-in succeeds.
            startLogin(activity, onApiSubscriptionsFetchedListener, false, false);
        } else {
            fetchSubscriptions(onApiSubscriptionsFetchedListener);
        }
    }

    /**
     * The tile must be non-null: its tags are read before hasTileAccess's null check. Either an
     * entitlement through the account or free access is enough.
     */
    public boolean canPlay(TileItemUiModel tileItemUiModel){
        return  accountDataSource.hasEntitlement(tileItemUiModel.getTags())  || hasTileAccess(tileItemUiModel);
    }

    @Override
    public void onAnalyticsEvent(AnalyticsV2 analytics) {
        analyticsManager.trackAnalyticsEvent(analytics);
    }

    public String getCopyrightText() {
        return clientConfigDataSource.getCopyrightTex();
    }

    /**
     * Builds a midnight time suffix with the device's default-zone offset: the calendar's GMT zone
     * doesn't reach the formatter, which formats the instant in its own default zone. At UTC+2 on
     * Android this gives T00:00:00+02:00, using the offset in force now.
     */
    public String getTimeZoneOffset() {
        Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        SimpleDateFormat sdf = new SimpleDateFormat("ZZZZZ", Locale.getDefault());
        String tz = sdf.format(mCalendar.getTime());
        return "T00:00:00" + tz;
    }

    /**
     * Returns the tiles after item in season and episode order, stopping at the first one the user
     * can't play. Example: S1E1, S1E2, S1E3, S2E1 with item S1E2 and S2E1 locked yields [S1E3].
     * Empty when play-next is off or there is no series.
     */
    public ArrayList<TileItemUiModel> getNextEpisodes(SeriesUiModel seriesUiModel, TileItemUiModel item) {
        if (!accountDataSource.getPlayNext().getPlayNextEnabled() || seriesUiModel == null) {
            return new ArrayList<>();
        }
        List<TileItemUiModel> mediaList = new ArrayList<>();

        for (SectionUiModel section : seriesUiModel.getSections()) {
            for (TileItemUiModel tileItemUiModel : section.getTiles()) {
                // Tiles without a season are dropped, so an item without one won't be found below.
                if (tileItemUiModel.getSeasonNumber() != null) {
                    mediaList.add(tileItemUiModel);
                }
            }
        }

        // Sorts ascending by season, and by episode when the seasons are equal. Tiles with no season were already
        // left out.
        Collections.sort(mediaList, new Comparator<TileItemUiModel>() {
            @Override
            public int compare(TileItemUiModel o1, TileItemUiModel o2) {
                return compareEpisodes(o1, o2);
            }

            public int compareEpisodes(TileItemUiModel o1, TileItemUiModel o2) {
                if (o1.getSeasonNumber() < o2.getSeasonNumber()) {
                    return -1;
                } else if (o1.getSeasonNumber() > o2.getSeasonNumber()) {
                    return 1;
                } else if (o1.getEpisodeNumber() < o2.getEpisodeNumber()) {
                    return -1;
                } else if (o1.getEpisodeNumber() > o2.getEpisodeNumber()) {
                    return 1;
                }

                return 0;
            }
        });

        ArrayList<TileItemUiModel> nextEpisodes = new ArrayList<>();

        // indexOf uses equals. When item is absent it returns -1, so the walk starts at index 0
        // and returns playable tiles from the start of the series; when item is last the list
        // stays empty.
        if ((mediaList.indexOf(item) + 1) < mediaList.size()) {
            for (TileItemUiModel tileItemUiModel1 : mediaList.subList(mediaList.indexOf(item) + 1, mediaList.size())) {
                if (accountDataSource.hasEntitlement(tileItemUiModel1.getTags())
                        || hasTileAccess(tileItemUiModel1)) {
                    nextEpisodes.add(tileItemUiModel1);
                } else {
                    // Stopping at the first locked tile keeps episodes past a gap from being
                    // offered.
                    break;
                }
            }
        }

        return nextEpisodes;
    }

    /**
     * Method-reference target serving as the no-op OnApiSubscriptionsFetchedListener for
     * getAccountDataSource.
     */
    private static void doNothing() {
    }
}
