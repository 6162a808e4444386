/*
 * Builds the app's data-access objects from their lower-level dependencies. Remote sources are
 * Retrofit interfaces made into working HTTP clients with retrofit.create. Local sources wrap
 * SharedPreferences, Android resources, a Context or a Room DAO. The methods chain through their
 * parameters: the preferences store feeds the start-up file source and the shared-pref source, the
 * shared-pref source feeds the account and watchlist sources, and APIDataSource also feeds the
 * watchlist source. The factory classes in this package call these methods and reject a null
 * result, so the objects must be built in the order these chains set.
 */
package com.welmeren.common.di.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.welmeren.common.R;
import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.AuthenticationDataSource;
import com.welmeren.common.data.datasources.ClientBuildDataSource;
import com.welmeren.common.data.datasources.DownloadsDataSource;
import com.welmeren.common.data.datasources.EntitlementDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.MmAuthDataSource;
import com.welmeren.common.data.datasources.MmAuthV3DataSource;
import com.welmeren.common.data.datasources.MoovDigitalDataSource;
import com.welmeren.common.data.datasources.PurchaseDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.datasources.StartUpFileDataSource;
import com.welmeren.common.data.datasources.StreamDataSource;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.data.room.dao.DownloadedVideoDao;
import com.welmeren.common.utils.ResourceProvider;

import retrofit2.Retrofit;

/**
 * Holds no state, and each method builds a new object on every call, so whether instances are
 * shared depends on how callers cache the results.
 */
public class DataSourcesModule {

    FeatureFlagDataSource createFeatureFlagDataSource(Resources resources){
        return new FeatureFlagDataSource(resources);
    }

    ClientBuildDataSource createClientBuildDataSource(Context context) {
        return new ClientBuildDataSource(context);
    }

    /**
     * Android returns the same preferences store for the same file name, so everything built from
     * it reads and writes one file. MODE_PRIVATE keeps the file to this app, and changing the name
     * string would start from an empty store.
     */
    SharedPreferences provideSharedPreferences(Context context){
       return context.getSharedPreferences("TRACE_SHARED_PREFS_FILE", Context.MODE_PRIVATE);
    }

    StartUpFileDataSource createStartUpFileDataSource(SharedPreferences sharedPreferences){
        return new StartUpFileDataSource(sharedPreferences);
    }

    /**
     * Takes both the raw preferences and the start-up file source, so the preferences and start-up
     * sources must be built before this one can be.
     */
    SharedPrefDataSource createSharedPrefDataSource(SharedPreferences sharedPreferences, StartUpFileDataSource startUpFileDataSource) {

        return new SharedPrefDataSource(sharedPreferences, startUpFileDataSource);
    }

    /**
     * retrofit.create returns a proxy whose methods send the HTTP requests declared by annotations
     * on the interface, using the base URL, converters and client of the Retrofit instance passed
     * in. It throws IllegalArgumentException if the class is not an interface.
     */
    AuthenticationDataSource createAuthenticationDataSource(Retrofit retrofit) {
        return retrofit.create(AuthenticationDataSource.class);
    }

    MmAuthDataSource createMmAuthDataSource(Retrofit retrofit) {
        return retrofit.create(MmAuthDataSource.class);
    }

    MmAuthV3DataSource createMmAuthV3DataSource(Retrofit retrofit) {
        return retrofit.create(MmAuthV3DataSource.class);
    }

    MoovDigitalDataSource createMoovDigitalDataSource(Retrofit retrofit) {
        return retrofit.create(MoovDigitalDataSource.class);
    }

    /**
     * Gets its storage only through SharedPrefDataSource, so it sees the same preferences file as
     * that source.
     */
    AccountDataSource createAccountDataSource(SharedPrefDataSource sharedPrefDataSource) {
        return new AccountDataSource(sharedPrefDataSource);
    }

    APIDataSource createAPIDataSource(Retrofit retrofit) {
        return retrofit.create(APIDataSource.class);
    }

    /**
     * The client auth id and watchlist URL are read from string resources once, here, so a changed
     * resource value only takes effect in a new instance.
     */
    WatchlistDataSource createWatchlistDataSource(APIDataSource apiDataSource, SharedPrefDataSource sharedPrefDataSource, ResourceProvider resourceProvider) {
        return new WatchlistDataSource(apiDataSource, sharedPrefDataSource, resourceProvider.getString(R.string.client_auth_id),
                resourceProvider.getString(R.string.watchlist_url));
    }

    /**
     * The only local-database source in this module; it reads and writes downloaded-video records
     * through the Room DAO passed in.
     */
    DownloadsDataSource createDownloadsDataSource(DownloadedVideoDao downloadedVideoDao) {
        return new DownloadsDataSource(downloadedVideoDao);
    }

    StreamDataSource createStreamDataSource(Retrofit retrofit) {
        return retrofit.create(StreamDataSource.class);
    }

    PurchaseDataSource createPurchaseDataSource(Retrofit retrofit) {
        return retrofit.create(PurchaseDataSource.class);
    }

    EntitlementDataSource createEntitlementDataSource(Retrofit retrofit) {
        return retrofit.create(EntitlementDataSource.class);
    }

}
