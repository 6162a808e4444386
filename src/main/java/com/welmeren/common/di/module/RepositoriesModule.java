/*
 * Builds the app's repository objects from data sources, platform objects and configuration
 * values. Each method forwards its arguments to one constructor, in constructor order, and returns
 * the new object. Only createResumePlayRepository derives an argument, reading a URL string from
 * the app resources. No fields are kept, so the methods do not depend on call order. Any
 * dependency between repositories, such as AuthRepository needing an MmAuthRepo, is resolved by
 * whoever calls these methods rather than by the methods calling each other.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.npaw.youbora.lib6.plugin.Options;
import com.welmeren.common.R;
import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.AuthenticationDataSource;
import com.welmeren.common.data.datasources.ClientBuildDataSource;
import com.welmeren.common.data.datasources.DownloadsDataSource;
import com.welmeren.common.data.datasources.EntitlementDataSource;
import com.welmeren.common.data.datasources.MmAuthDataSource;
import com.welmeren.common.data.datasources.MmAuthRepo;
import com.welmeren.common.data.datasources.MmAuthV3DataSource;
import com.welmeren.common.data.datasources.MoovDigitalDataSource;
import com.welmeren.common.data.datasources.PurchaseDataSource;
import com.welmeren.common.data.datasources.SaaSquatchRepo;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.datasources.StreamDataSource;
import com.welmeren.common.data.repositories.AdsRepository;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.data.repositories.EntitlementRepository;
import com.welmeren.common.data.repositories.HeartBeatRepository;
import com.welmeren.common.data.repositories.LiveEventsRepository;
import com.welmeren.common.data.repositories.MoovDigitalRepository;
import com.welmeren.common.data.repositories.PurchaseRepository;
import com.welmeren.common.data.repositories.ResumePlayRepository;
import com.welmeren.common.data.repositories.SearchRepository;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.data.repositories.SeriesRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;

import retrofit2.Retrofit;

public class RepositoriesModule {

    /**
     * clientImageUrl arrives as a plain String and is passed on without any check; a value of the
     * same kind also goes to createAuthRepository.
     */
    public StartUpRepository createStartUpRepository(APIDataSource apiDataSource,
            SharedPrefDataSource sharedPrefDataSource,
            AccountDataSource accountDataSource,
            String clientImageUrl) {
        return new StartUpRepository(
                apiDataSource,
                sharedPrefDataSource,
                accountDataSource,
                clientImageUrl
        );
    }

    /**
     * Takes eight dependencies, the most of any method here, forwarded in the same order to
     * AuthRepository. Among them are the MmAuthRepo that createMmAuthRepo builds and
     * clientImageUrl as the sixth argument.
     */
    public AuthRepository createAuthRepository(AuthenticationDataSource authenticationDataSource,
            MmAuthRepo mmAuthRepo, SharedPrefDataSource sharedPrefDataSource,
            AccountDataSource accountDataSource,
            ResourceProvider resourceProvider,
            String clientImageUrl,
            WatchlistDataSource watchlistDataSource,
            DownloadTracker downloadTracker) {
        return new AuthRepository(authenticationDataSource,
                mmAuthRepo,
                sharedPrefDataSource,
                accountDataSource,
                resourceProvider,
                clientImageUrl,
                watchlistDataSource,
                downloadTracker);
    }

    /**
     * SectionsRepository, SearchRepository and LiveEventsRepository each take only the
     * APIDataSource.
     */
    public SectionsRepository createSectionsRepository(APIDataSource apiDataSource) {
        return new SectionsRepository(apiDataSource);
    }

    public SearchRepository createSearchRepository(APIDataSource apiDataSource) {
        return new SearchRepository(apiDataSource);
    }

    /**
     * ShowRepository is the only repository here that also receives FirebaseAnalytics; all four
     * arguments go through in the order given.
     */
    public ShowRepository createShowRepository(APIDataSource apiDataSource,
            SharedPrefDataSource sharedPrefDataSource, FirebaseAnalytics firebaseAnalytics,
            ResourceProvider resourceProvider) {
        return new ShowRepository(apiDataSource, sharedPrefDataSource, firebaseAnalytics,
                resourceProvider);
    }

    public SeriesRepository createSeriesRepository(APIDataSource apiDataSource,
            ResourceProvider resourceProvider) {
        return new SeriesRepository(apiDataSource, resourceProvider);
    }

    /**
     * AccountDataSource goes to the StartUp, Auth, Stream and Youbora repositories, so whether
     * they share one account object depends on what the caller passes in.
     */
    public StreamRepository createStreamRepository(StreamDataSource streamDataSource,
            ResourceProvider resourceProvider, AccountDataSource accountDataSource) {
        return new StreamRepository(streamDataSource, resourceProvider, accountDataSource);
    }

    public PurchaseRepository createPurchaseRepository(PurchaseDataSource purchaseDataSource,
            ResourceProvider resourceProvider) {
        return new PurchaseRepository(purchaseDataSource, resourceProvider);
    }

    public EntitlementRepository createEntitlementRepository(
            EntitlementDataSource entitlementDataSource) {
        return new EntitlementRepository(entitlementDataSource);
    }

    public MoovDigitalRepository createMoovDigitalRepository(
            MoovDigitalDataSource moovDigitalDataSource) {
        return new MoovDigitalRepository(moovDigitalDataSource);
    }

    /**
     * AdsRepository depends on nothing but the Context passed in.
     */
    public AdsRepository createAdsRepository(Context context) {
        return new AdsRepository(context);
    }

    /**
     * Options is the Youbora plugin's options object; it is passed on unchanged together with the
     * account, system service and client build sources.
     */
    public YouboraRepository createYouboraRepository(Options youboraOptions,
            AccountDataSource accountDataSource,
            SystemServiceProvider systemServiceProvider,
            ClientBuildDataSource clientBuildDataSource) {
        return new YouboraRepository(
                youboraOptions,
                accountDataSource,
                systemServiceProvider,
                clientBuildDataSource
        );
    }

    public DownloadsRepository createDownloadsRepository(DownloadsDataSource dataSource) {
        return new DownloadsRepository(dataSource);
    }

    /**
     * Reads R.string.resume_play_url through context.getResources() on each call and hands the
     * resolved string to the constructor. The repository therefore gets the URL as it stood in the
     * resources when it was created, not the Context itself.
     */
    public ResumePlayRepository createResumePlayRepository(APIDataSource apiDataSource,
            Context context) {
        return new ResumePlayRepository(apiDataSource,
                context.getResources().getString(R.string.resume_play_url));
    }

    public LiveEventsRepository createLiveEventsRepository(APIDataSource apiDataSource) {
        return new LiveEventsRepository(apiDataSource);
    }

    /**
     * Hands over the Retrofit.Builder itself; nothing here calls build() on it or configures it.
     */
    public HeartBeatRepository createHeartBeatRepository(Retrofit.Builder builder,
            SharedPrefDataSource sharedPrefDataSource, ResourceProvider resourceProvider) {
        return new HeartBeatRepository(builder, sharedPrefDataSource, resourceProvider);
    }

    /**
     * MmAuthRepo sits in the datasources package yet is built here. It combines the login
     * configuration with both the MmAuth and MmAuthV3 data sources and shared preferences.
     */
    public MmAuthRepo createMmAuthRepo(LoginConfiguration loginConfiguration,
            MmAuthDataSource mmAuthDataSource,
            MmAuthV3DataSource mmAuthV3DataSource,
            SharedPrefDataSource sharedPrefDataSource) {
        return new MmAuthRepo(
                loginConfiguration,
                mmAuthDataSource,
                mmAuthV3DataSource,
                sharedPrefDataSource
        );
    }

    /**
     * SaaSquatchRepo takes the same MmAuthV3DataSource and SharedPrefDataSource types as
     * createMmAuthRepo, so a single object of each can feed both if the caller passes the same
     * ones.
     */
    public SaaSquatchRepo createSaaSquatchRepo(MmAuthV3DataSource mmAuthV3DataSource,
            SharedPrefDataSource sharedPrefDataSource) {
        return new SaaSquatchRepo(
                mmAuthV3DataSource,
                sharedPrefDataSource
        );
    }


}
