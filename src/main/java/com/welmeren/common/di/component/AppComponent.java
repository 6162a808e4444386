/*
 * Declares the application-wide dependency graph: two injection methods fill members of objects
 * created outside the graph, and a set of abstract getters exposes repositories, data sources,
 * platform services and interactors to dependent components. The download-service component, for
 * one, reads its player manager, downloads repository and analytics manager through these getters.
 * The default methods after them hold no state and each forwards to one getter under a shorter
 * name, so an implementation only has to supply the abstract methods.
 */
package com.welmeren.common.di.component;

import android.media.AudioManager;
import android.net.wifi.WifiManager;

import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.storage.SecureCredentialsManager;
import com.welmeren.common.SSApplication;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SaaSquatchRepo;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.mappers.DownloadsMapper;
import com.welmeren.common.data.models.ClientConfigDataSource;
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
import com.welmeren.common.interactor.GetProfileInteractor;
import com.welmeren.common.interactor.GetSectionsInteractor;
import com.welmeren.common.interactor.GetShowInteractor;
import com.welmeren.common.interactor.IsUserAllowedToWatchInteractor;
import com.welmeren.common.interactor.ObserveUserIdInteractor;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;
import com.welmeren.ssplayer.managers.exoplayer.ExoPlayerManager;

/**
 * Only the abstract methods need an implementation; adding a provision means adding a getter here
 * and, if components ask for it under another name, a forwarding default method below.
 */
public interface AppComponent {

    /**
     * Fills the application object's injectable members rather than creating one;
     * inject(SSApplication) below forwards here, so both names have the same effect.
     */
    void injectApplication(SSApplication application);

    /**
     * Fills members on a DownloadTracker instance handed in by the caller rather than creating
     * one.
     */
    void injectDownloadTracker(DownloadTracker downloadTracker);

    // Expose objects possible dependencies
    AdsRepository getAdsRepository();

    /**
     * The download-service component reads this to inject the service, and it fails with a
     * NullPointerException if the result is null; exoPlayerManager() and playerManager() both
     * forward here.
     */
    ExoPlayerManager getExoPlayerManager();

    AuthRepository getAuthRepository();

    StartUpRepository getStartUpRepository();

    SectionsRepository getSectionsRepository();

    SearchRepository getSearchRepository();

    ShowRepository getShowRepository();

    SeriesRepository getSeriesRepository();

    /**
     * Two aliases forward here, streamRepository() and radioRepository(), so both make the same
     * call.
     */
    StreamRepository getStreamRepository();

    PurchaseRepository getPurchaseRepository();

    EntitlementRepository getEntitlementRepository();

    /**
     * Also read by the download-service component, which rejects a null result.
     */
    DownloadsRepository getDownloadsRepository();

    YouboraRepository getYouboraRepository();

    ResumePlayRepository getResumePlayRepository();

    LiveEventsRepository getLiveEventsRepository();

    /**
     * Platform system services are exposed directly, so dependents can get them without holding a
     * Context.
     */
    AudioManager getAudioManager();

    WifiManager getWifiManager();

    LoginType getLoginType();

    ResourceProvider getResourceProvider();

    SystemServiceProvider getSystemServiceProvider();

    AccountDataSource getAccountDataSource();

    SharedPrefDataSource getSharedPrefDataSource();

    /**
     * Both credentialsManager() and secureCredentialsManager() forward here.
     */
    SecureCredentialsManager getSecureCredentialsManager();

    AuthenticationAPIClient getAuthenticationApiClient();

    SaaSquatchRepo getSaaSquatchRepo();

    ClientConfigDataSource getClientConfigDataSource();

    HeartBeatRepository getHeartBeatRepository();

    DownloadTracker getDownloadTracker();

    DownloadsMapper getDownloadsMapper();

    WatchlistDataSource getWatchlistDataSource();

    /**
     * The third provision the download-service component copies onto its service, again with a
     * null check.
     */
    AnalyticsManager getAnalyticsManager();

    /**
     * Reached by dependents under the alias radioMetadataProvider() as well as by this name.
     */
    MoovDigitalRepository getMoovDigitalRepository();

    FeatureFlagDataSource getFeatureFlagDataSource();

    ExternalPlayerManager getExternalPlayerManager();

    // Expose interactors
    GetSectionsInteractor getSectionsInteractor();

    GetShowInteractor getShowInteractor();

    GetProfileInteractor getProfileInteractor();

    /**
     * The alias isUserAllowedToWatchInteractor() differs from this getter's name, so components
     * that ask for the longer name still land here.
     */
    IsUserAllowedToWatchInteractor getUserAllowedToWatchInteractor();

    ObserveUserIdInteractor getObserveUserIdInteractor();

    /*
     * The same provisions under the names the screens' and services' components call them by
     * (radioRepository: the station streams; radioMetadataProvider: now-playing metadata).
     */

    default void inject(SSApplication application) {
        // Pure forwarding; no extra work happens beyond injectApplication.
        injectApplication(application);
    }

    default AccountDataSource accountDataSource() {
        return getAccountDataSource();
    }

    default AdsRepository adsRepository() {
        return getAdsRepository();
    }

    default AnalyticsManager analyticsManager() {
        return getAnalyticsManager();
    }

    default AudioManager audioManager() {
        return getAudioManager();
    }

    default AuthRepository authRepository() {
        return getAuthRepository();
    }

    default AuthenticationAPIClient authenticationApiClient() {
        return getAuthenticationApiClient();
    }

    default ClientConfigDataSource clientConfigDataSource() {
        return getClientConfigDataSource();
    }

    /**
     * Same getter as secureCredentialsManager() below; the two names exist so components asking by
     * either name resolve to one provision.
     */
    default SecureCredentialsManager credentialsManager() {
        return getSecureCredentialsManager();
    }

    default SecureCredentialsManager secureCredentialsManager() {
        return getSecureCredentialsManager();
    }

    default DownloadsRepository downloadsRepository() {
        return getDownloadsRepository();
    }

    default EntitlementRepository entitlementRepository() {
        return getEntitlementRepository();
    }

    default ExoPlayerManager exoPlayerManager() {
        return getExoPlayerManager();
    }

    /**
     * Second name for getExoPlayerManager, identical to exoPlayerManager() above.
     */
    default ExoPlayerManager playerManager() {
        return getExoPlayerManager();
    }

    default ExternalPlayerManager externalPlayerManager() {
        return getExternalPlayerManager();
    }

    default FeatureFlagDataSource featureFlagDataSource() {
        return getFeatureFlagDataSource();
    }

    default HeartBeatRepository heartBeatRepository() {
        return getHeartBeatRepository();
    }

    default IsUserAllowedToWatchInteractor isUserAllowedToWatchInteractor() {
        return getUserAllowedToWatchInteractor();
    }

    default LiveEventsRepository liveEventsRepository() {
        return getLiveEventsRepository();
    }

    default LoginType loginType() {
        return getLoginType();
    }

    default ObserveUserIdInteractor observeUserIdInteractor() {
        return getObserveUserIdInteractor();
    }

    default PurchaseRepository purchaseRepository() {
        return getPurchaseRepository();
    }

    /**
     * Returns the stream repository under the station-stream name; it makes the same getter call
     * as streamRepository().
     */
    default StreamRepository radioRepository() {
        return getStreamRepository();
    }

    /**
     * Maps the now-playing metadata name onto getMoovDigitalRepository.
     */
    default MoovDigitalRepository radioMetadataProvider() {
        return getMoovDigitalRepository();
    }

    default ResourceProvider resourceProvider() {
        return getResourceProvider();
    }

    default ResumePlayRepository resumePlayRepository() {
        return getResumePlayRepository();
    }

    default SaaSquatchRepo saaSquatchRepo() {
        return getSaaSquatchRepo();
    }

    default SectionsRepository sectionsRepository() {
        return getSectionsRepository();
    }

    default SharedPrefDataSource sharedPrefDataSource() {
        return getSharedPrefDataSource();
    }

    default ShowRepository showRepository() {
        return getShowRepository();
    }

    default StartUpRepository startUpRepository() {
        return getStartUpRepository();
    }

    default StreamRepository streamRepository() {
        return getStreamRepository();
    }

    default SystemServiceProvider systemServiceProvider() {
        return getSystemServiceProvider();
    }

    default WatchlistDataSource watchlistDataSource() {
        return getWatchlistDataSource();
    }

    default YouboraRepository youboraRepository() {
        return getYouboraRepository();
    }
}
