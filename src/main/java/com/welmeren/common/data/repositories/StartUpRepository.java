/*
 * Fetches startup configuration: the startup file, the country code, localised strings, settings
 * and regional config. The first four are cached in SharedPrefDataSource as they arrive, and
 * synchronous getters read the cached values back. A load has to finish before the getter that
 * relies on it is called, e.g. getWebSignUpUri needs a startup file saved by loadStartUpFile. Only
 * the startup file, country code and strings requests are subscribed on the io scheduler here.
 * loadSettings and loadRegionalConfig add no subscribeOn of their own.
 */
package com.welmeren.common.data.repositories;

import android.net.Uri;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.CountryCodeResponse;
import com.welmeren.common.data.models.api.SettingsResponse;
import com.welmeren.common.data.models.api.StringsApiResponse;
import com.welmeren.common.data.models.api.models.RegionalConfig;
import com.welmeren.common.data.models.api.models.StartUpFile;
import com.welmeren.common.presentation.configuration.DeviceType;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The repository for fetching startup file, url of web sign up page and country code.
 */

public class StartUpRepository {
    private APIDataSource apiDataSource;
    private SharedPrefDataSource sharedPrefDataSource;
    private String startUpFileName;
    private AccountDataSource accountDataSource;



    public StartUpRepository(APIDataSource apiDataSource,
                             SharedPrefDataSource sharedPrefDataSource,
                             AccountDataSource accountDataSource,
                             String startUpFileName) {
        this.apiDataSource = apiDataSource;
        this.sharedPrefDataSource = sharedPrefDataSource;
        this.accountDataSource = accountDataSource;
        this.startUpFileName = startUpFileName;
    }

    /**
     * doOnNext caches each emitted file as a side effect and passes it on unchanged, so
     * subscribers receive the same object that was stored.
     */
    public Observable<StartUpFile> loadStartUpFile() {
        return apiDataSource.getStartUpFile(startUpFileName)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::saveStartUpFile);
    }

    private void saveStartUpFile(StartUpFile startUpFile) throws Exception {
        sharedPrefDataSource.setStartUpFile(startUpFile);
    }

    public Observable<String> loadCountryCode() {
        return apiDataSource.getCountryCode()
                .subscribeOn(Schedulers.io())
                .map(this::saveCountryCode);
    }

    /**
     * Stores the code before returning it, so getCountryCode already sees the new value when
     * downstream receives it.
     */
    private String saveCountryCode(APIResponse response) throws Exception {
        String ct = ((CountryCodeResponse) response.getResponse()).countryCode();
        sharedPrefDataSource.setCountryCode(ct);
        return ct;
    }

    /**
     * The request is keyed by the ANDROID_MAIN device type code; the locale argument is only
     * echoed back to the subscriber.
     */
    public Observable<String> loadLocalisedStrings(final String locale) {
        return apiDataSource.getLocalisedStrings(DeviceType.ANDROID_MAIN.getCode())
                .subscribeOn(Schedulers.io())
                .map((response) -> saveLocalisedStrings(locale, response));
    }

    private String saveLocalisedStrings(String requestedLocale,
                                        StringsApiResponse stringsApiResponse)
            throws Exception {
        sharedPrefDataSource.getStringsApiResponse();
        // The whole response replaces the cached one; returning requestedLocale lets callers chain
        // on the locale they asked for.
        sharedPrefDataSource.setStringsApiResponse(stringsApiResponse);

        return requestedLocale;
    }

    public Observable<SettingsResponse> loadSettings() {
        return apiDataSource.getSettings()
                .map(this::saveSettings);
    }

    /**
     * Caches the payload first, then returns the same payload downstream.
     */
    private SettingsResponse saveSettings(APIResponse<SettingsResponse> response) throws Exception {
        sharedPrefDataSource.setSettingsApiResponse(response.getResponse());
        return response.getResponse();
    }


    /**
     * Relies on a startup file already cached by loadStartUpFile; the stored web sign-up string is
     * parsed as is.
     */
    public Uri getWebSignUpUri() {
        String url = sharedPrefDataSource.getStartUpFile().getWebSignUp();
        return Uri.parse(url);
    }

    public String getCountryCode() {
        return sharedPrefDataSource.getCountryCode();
    }

    public StartUpFile getStartUpFile() {
        return sharedPrefDataSource.getStartUpFile();
    }

    public boolean isFirstLaunch() {
        return sharedPrefDataSource.isAvodCountry();
    }

    public int getMinVersion() {
        return accountDataSource.getMinimumAppVersionSettings().getMinVersionAndroidMobile();
    }

    /**
     * Unwraps the payload without caching it, unlike the other load methods.
     */
    public Observable<RegionalConfig> loadRegionalConfig() {
        return apiDataSource.getRegionalConfig()
                .map(APIResponse::getResponse);
    }
}
