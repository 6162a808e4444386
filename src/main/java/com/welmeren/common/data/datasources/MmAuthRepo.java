/*
 * Routes each auth call to one of two Retrofit data sources, choosing by the injected
 * configuration's login type on every call: MM_AUTH_V3 goes to the V3 source and any other type to
 * the older one. The V3 session calls also send a device body built from fields captured once in
 * the constructor, while the older source receives only the token. getMmUser unwraps the V3
 * response envelope, so both branches give callers a plain MmUser.
 */
package com.welmeren.common.data.datasources;

import android.os.Build;

import com.welmeren.common.data.models.api.LaravelAPIResponse;
import com.welmeren.common.data.models.api.MMAuthCheckSessionResponse;
import com.welmeren.common.data.models.api.MMAuthRefreshTokenResponse;
import com.welmeren.common.data.models.api.MmAuthCheckSessionBody;
import com.welmeren.common.data.models.api.MmAuthRestoreTokenResponse;
import com.welmeren.common.data.models.api.models.MmUser;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.presentation.configuration.LoginType;

import io.reactivex.Observable;

import retrofit2.Response;

public class MmAuthRepo {

    private final LoginConfiguration loginConfiguration;
    private final MmAuthV3DataSource mmAuthV3DataSource;
    private final MmAuthDataSource mmAuthDataSource;
    private final SharedPrefDataSource sharedPrefDataSource;
    /**
     * These device fields are set once at construction. deviceModel and deviceModelName both take
     * Build.MODEL, and osVersion takes the Android release string.
     */
    private final String deviceModel;
    private final String uniqueInstallId;
    private final String deviceModelName;
    private final String osVersion;

    public MmAuthRepo(LoginConfiguration loginConfiguration, MmAuthDataSource mmAuthDataSource,
                      MmAuthV3DataSource mmAuthV3DataSource, SharedPrefDataSource sharedPrefDataSource) {
        this.loginConfiguration = loginConfiguration;
        this.mmAuthDataSource = mmAuthDataSource;
        this.mmAuthV3DataSource = mmAuthV3DataSource;
        this.sharedPrefDataSource = sharedPrefDataSource;

        deviceModel = Build.MODEL;
        // The install id is read only here, so this repo must be built after the id is stored. A
        // later setUniqueInstallId is not seen by this instance, and every V3 body carries the
        // value read at construction.
        uniqueInstallId = sharedPrefDataSource.getUniqueInstallId();
        deviceModelName = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
    }

    public Observable<MmUser> getMmUser(String token) {
        // The login type is read on each call, not once in the constructor.
        if (loginConfiguration.getLoginType() == LoginType.MM_AUTH_V3) {
            return mmAuthV3DataSource.getMmUserStatus(token)
                    .map(LaravelAPIResponse::getData);
        }
        return mmAuthDataSource.getMmUserStatus(token);
    }

    public Observable<MmUser> mmLogout(String token) {
        if (loginConfiguration.getLoginType() == LoginType.MM_AUTH_V3) {
            return mmAuthV3DataSource.mmLogout(token);
        }
        return mmAuthDataSource.mmLogout(token);
    }

    public Observable<Response<MMAuthCheckSessionResponse>> checkSession(String token) {
        if (loginConfiguration.getLoginType() == LoginType.MM_AUTH_V3) {
            // A new body is built on each call from the constructor fields. Refresh and restore
            // send the same body type.
            return mmAuthV3DataSource.checkSession(token, new MmAuthCheckSessionBody(deviceModel, uniqueInstallId, deviceModelName, osVersion));
        }
        return mmAuthDataSource.checkSession(token);
    }

    public Observable<Response<MMAuthRefreshTokenResponse>> refreshSession(String token) {
        if (loginConfiguration.getLoginType() == LoginType.MM_AUTH_V3) {
            return mmAuthV3DataSource.refreshSession(token, new MmAuthCheckSessionBody(deviceModel, uniqueInstallId, deviceModelName, osVersion));
        }
        return mmAuthDataSource.refreshSession(token);
    }

    public Observable<Response<MmAuthRestoreTokenResponse>> restoreSession(String token) {
        if (loginConfiguration.getLoginType() == LoginType.MM_AUTH_V3) {
            return mmAuthV3DataSource.restoreSession(token, new MmAuthCheckSessionBody(deviceModel, uniqueInstallId, deviceModelName, osVersion));
        }
        return mmAuthDataSource.restoreSession(token);
    }
}
