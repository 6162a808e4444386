/*
 * Drives registration and turns its failures into user-facing statuses on authStatusLiveData. On
 * success the returned status is posted through the callback handed to fetchSubscriptionsWithToken
 * with the stored user id. On failure onUserLoadError builds a status from a 422 body, posts it
 * and clears loading. When requiresLogin() is false it then logs out and lets onRegistrationResult
 * post a second status. registrationErrorBody carries the already-read body between these two
 * steps, and the setting lookups scan the startup file's menu settings for the terms and privacy
 * URIs.
 */
package com.welmeren.common.presentation.register;

import androidx.lifecycle.MutableLiveData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welmeren.common.R;
import com.welmeren.common.data.AuthStatusSS;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.exceptions.RegistrationException;
import com.welmeren.common.data.models.SettingType;
import com.welmeren.common.data.models.api.models.Setting;
import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.presentation.base.BaseViewModel;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class BaseRegisterViewModel extends BaseViewModel {

    protected AuthRepository authRepository;

    SharedPrefDataSource sharedPrefDataSource;

    StartUpRepository startUpRepository;

    /**
     * A single failure can post here twice, first from onUserLoadError and then from
     * onRegistrationResult after logout.
     */
    private SingleLiveData<AuthStatusSS> authStatusLiveData = new SingleLiveData<>();

    /**
     * Cleared at the start of every failure and filled once a 422 body is read; an OkHttp
     * ResponseBody can be read only once, so extractErrorMessage reuses this string.
     */
    private String registrationErrorBody;

    public BaseRegisterViewModel() {
    }

    public void register(String email, String password, String reenterPassword, boolean termsAgreed) {
        addDisposable(authRepository.register(email, password, reenterPassword, termsAgreed)
                .subscribe(this::saveSession, this::onUserLoadError));
    }

    private void saveSession(AuthStatusSS authStatus) throws Exception {
        // The status is posted from this callback rather than directly from the registration
        // result.
        fetchSubscriptionsWithToken(sharedPrefDataSource.getUserId(), () -> postAuthStatus(authStatus));
    }

    private void postAuthStatus(AuthStatusSS authStatus){
        authStatusLiveData.postValue(authStatus);
    }

    private void onUserLoadError(Throwable error) {
        super.handleError(error);
        registrationErrorBody = null;
        // Default kept for any non-HTTP error, any HTTP code other than 422, or a 422 whose body
        // yields no message.
        AuthStatusSS authStatus = new AuthStatusSS("500");
        if(error instanceof HttpException){
            HttpException httpException = (HttpException) error;
            Response response = httpException.response();
            if(httpException.code() == 422 && response != null){
                ResponseBody errorBody = response.errorBody();
                try {
                    // A null error body throws here and is caught below, giving state 7 with the
                    // unknown-error text.
                    registrationErrorBody = errorBody.string();
                    JsonObject errorObject = new JsonParser().parse(registrationErrorBody).getAsJsonObject();
                    String errorMessage = null;
                    String state = "7";
                    // translations takes priority over errors and message; if it lacks a password
                    // key, errorMessage stays null and the 500 default is posted even though state
                    // is 7.
                    if(errorObject.has("translations")){
                        JsonObject translations = errorObject.get("translations").getAsJsonObject();
                        if (translations.has("password")){
                            errorMessage = translations.get("password").getAsString();
                        }
                        state = "7";
                    } else if(errorObject.has("errors")){
                        JsonObject errors = errorObject.get("errors").getAsJsonObject();
                        // Each field may map to an object carrying a "text" message
                        errorMessage = "";
                        String newLine = "";
                        // Joins every object entry that has a text field with newlines, e.g.
                        // {"email":{"text":"Taken"},"name":{"text":"Too long"}} gives "Taken\nToo
                        // long"; an empty errors object gives "", which is non-null, so state 8 is
                        // posted with an empty message.
                        for (String field: errors.keySet()) {

                            if(errors.get(field) instanceof JsonObject) {
                                JsonObject errorTitleObj = errors.get(field).getAsJsonObject();
                                if(errorTitleObj.has("text")) {
                                    errorMessage += newLine + errorTitleObj.get("text").getAsString();
                                    newLine = "\n";
                                }
                            }
                        }
                        state = "8";
                    } else {
                        // A missing message key makes get return null, so getAsString throws and
                        // the catch below takes over.
                        errorMessage = errorObject.get("message").getAsString();
                        state = "8";
                    }
                    if(errorMessage != null){
                        authStatus = new AuthStatusSS(state, errorMessage);
                    }
                } catch (IOException | RuntimeException e) {
                    // Any read or parse failure, including a body that is not a JSON object,
                    // reports state 7 with the localised unknown-error text.
                    authStatus = new AuthStatusSS("7", resourceProvider.getString(R.string.unknown_error));
                }
            }
        }
        authStatusLiveData.postValue(authStatus);
        loadingLiveData.postValue(false);
        // The second status is posted whether logout succeeds or fails, and it replaces the one
        // posted just above.
        if(!requiresLogin()) {
            addDisposable(authRepository.logout().subscribe((Boolean aBoolean) -> onRegistrationResult(error, aBoolean),
                    throwable -> onRegistrationResult(error, false)));
        }
    }

    /**
     * Rebuilds the status after logout and ignores the Boolean result: a RegistrationException
     * gives state 7 with its message, a 422 gives state 7 with the first translations value, and
     * everything else, including a 422 without translations, gives 500.
     */
    private void onRegistrationResult(Throwable error, Boolean v) throws Exception {
        AuthStatusSS authStatus = new AuthStatusSS("500");
        if(error instanceof RegistrationException){
            authStatus = new AuthStatusSS("7", error.getMessage());
        } else if (error instanceof HttpException) {
            HttpException httpException = (HttpException) error;
            if(httpException.code() == 422){
                String errorMessage = null;
                try {
                    errorMessage = extractErrorMessage(httpException);
                } catch (IOException | RuntimeException e) {
                    // An unreadable body leaves the generic status
                }
                if (errorMessage != null) {
                    authStatus = new AuthStatusSS("7", errorMessage);
                }
            }
        }
        authStatusLiveData.postValue(authStatus);
        loadingLiveData.postValue(false);
    }

    private String extractErrorMessage(HttpException httpException) throws IOException {
        Response response = httpException.response();
        if (response == null) {
            return null;
        }

        ResponseBody errorBody = response.errorBody();
        if (errorBody == null) {
            return null;
        }

        // Prefers the body cached by onUserLoadError, because that call already consumed the
        // stream; it reads the stream only when nothing was cached.
        String body = registrationErrorBody != null ? registrationErrorBody : errorBody.string();
        JsonObject errorObject = new JsonParser().parse(body).getAsJsonObject();
        JsonElement translation = errorObject.get("translations");
        if (translation == null) {
            return null;
        }

        JsonObject translations = translation.getAsJsonObject();
        if (translations.keySet() == null) {
            return null;
        }

        Iterator<String> iterator = translations.keySet().iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        // Takes only the first key, e.g. {"translations":{"email":"Invalid"}} returns "Invalid";
        // an empty translations object returns null.
        String tranKey = iterator.next();
        if (translations.get(tranKey) == null) {
            return null;
        }
        return translations.get(tranKey).getAsString();
    }

    public SingleLiveData<AuthStatusSS> getAuthStatus() {
        return authStatusLiveData;
    }

    public String getTermsOfUseUrl() {
        return findSettingUri(SettingType.TERMS);
    }

    public String getPrivacyUrl() {
        return findSettingUri(SettingType.PRIVACY);
    }

    /**
     * getTermsUrl and getPrivacyPolicyUrl are aliases that resolve the same TERMS and PRIVACY
     * settings.
     */
    public String getTermsUrl() {
        return getTermsOfUseUrl();
    }

    public String getPrivacyPolicyUrl() {
        return getPrivacyUrl();
    }

    public MutableLiveData<Boolean> getLoadingState() {
        return getLoadingLiveData();
    }

    /**
     * Returns the URI of the first menu setting whose type string equals the enum's toString(), or
     * null when none matches.
     */
    private String findSettingUri(SettingType settingType) {
        for (Setting setting : startUpRepository.getStartUpFile().getMenuSettings()) {
            if (setting.getType().equals(settingType.toString())) {
                return setting.getUri();
            }
        }
        return null;
    }

}
