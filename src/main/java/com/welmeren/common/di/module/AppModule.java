/*
 * Creates the objects that other code receives through dependency injection: the application and
 * its Context, Android system services, player and download managers, Auth0 clients, a Room
 * database and its DAO, and analytics and configuration helpers. Several outputs feed others.
 * Resources yields the cross-protocol redirect flag that the ExoPlayerManager and DownloadTracker
 * methods take, and Auth0 feeds both authentication clients. The String values come from the held
 * SSApplication.
 */
package com.welmeren.common.di.module;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.wifi.WifiManager;

import androidx.room.Room;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.storage.SecureCredentialsManager;
import com.auth0.android.authentication.storage.SharedPreferencesStorage;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.npaw.youbora.lib6.plugin.Options;
import com.welmeren.common.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.mappers.DownloadsMapper;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.room.AppDatabase;
import com.welmeren.common.data.room.dao.DownloadedVideoDao;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.Installation;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;
import com.welmeren.ssplayer.SSPlayers;
import com.welmeren.ssplayer.managers.exoplayer.ExoPlayerManager;

public class AppModule {
    /**
     * The only state. It is assigned only in the constructor and read by the methods that need the
     * application itself or its strings.
     */
    private SSApplication application;

    public AppModule(SSApplication application) {
        this.application = application;
    }

    Application getApplication() {
        return application;
    }

    Context provideApplicationContext() {
        return application.getApplicationContext();
    }

    Resources provideResources(Context context) {
        return context.getResources();
    }

    /**
     * Reads a boolean resource, so the redirect setting can vary with build resources without code
     * changes.
     */
    boolean isCrossProtocolRedirectAllowed(Resources resources) {
        return resources.getBoolean(R.bool.allow_cross_protocol_redirects);
    }

    /**
     * Builds a new SSPlayers instance and takes its ExoPlayerManager for the given Context and
     * redirect flag.
     */
    ExoPlayerManager provideExoPlayerManager(Context context, boolean allowCrossProtocolRedirects) {

        return SSPlayers.newInstance().getManagersProvider(
                context, allowCrossProtocolRedirects).getExoPlayerManager();
    }

    FirebaseAnalytics provideFirebaseAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }


    Options provideYouboraOptions(Context context) {
        return new Options();
    }

    /**
     * The String comes from SSApplication.getClientId, and AppModule_GetStartupUrlFactory passes
     * it on unchanged after a null check.
     */
    String provideStartupUrl() {
        return application.getClientId();
    }

    /**
     * The String comes from SSApplication.getBaseUrl, and AppModule_GetDeviceTypeFactory forwards
     * it after a null check.
     */
    String provideDeviceType() {
        return application.getBaseUrl();
    }

    /**
     * AppModule_GetVersionNameFactory calls this with a Context taken from its provider and
     * null-checks the result.
     */
    String provideVersionName(Context context) {
        return application.getAppName(context);
    }

    String provideInstallationId(Context context) {
        return Installation.getInstallationId(context);
    }

    AudioManager provideAudioManager(Context context) {
        return  ((AudioManager)context.getSystemService(Context.AUDIO_SERVICE));
    }

    WifiManager provideWifiManager(Context context) {
        // Looks up the Wi-Fi service from the application Context derived from the given one, so
        // the manager is tied to the application rather than to whichever Context was passed.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    LoginType provideLoginType() {
        // Both this and provideLoginConfiguration read the LoginConfiguration.LOGIN constant, so
        // every caller sees the same configuration and type.
        return LoginConfiguration.LOGIN.getLoginType();
    }

    ResourceProvider provideResourceProvider(Context context, SharedPrefDataSource sharedPrefDataSource) {
        return new ResourceProvider(context, sharedPrefDataSource);
    }

    SystemServiceProvider provideSystemServiceProvider(Context context) {
        return new SystemServiceProvider(context);
    }

    Auth0 provideAuth0(Context context) {
        Auth0 auth0 = new Auth0(context);
        // Enables OIDC-conformant mode on the Auth0 object before the authentication clients are
        // built from it.
        auth0.setOIDCConformant(true);
        return auth0;
    }

    SecureCredentialsManager provideSecureCredentialsManager(Context context, Auth0 auth0) {
        // Builds its own AuthenticationAPIClient rather than using provideAuthenticationApiClient,
        // and keeps credentials in SharedPreferencesStorage.
        return new SecureCredentialsManager(context, new AuthenticationAPIClient(auth0), new SharedPreferencesStorage(context));
    }

    AuthenticationAPIClient provideAuthenticationApiClient(Auth0 auth0) {
        return new AuthenticationAPIClient(auth0);
    }

    DownloadTracker provideDownloadTracker(Context context, ExoPlayerManager exoPlayerManager, boolean allowCrossProtocolRedirects) {
        // Creates another SSPlayers instance to get the download manager, using the same Context
        // and redirect flag as for the ExoPlayerManager passed in.
        return new DownloadTracker(context,
                SSPlayers.newInstance().getManagersProvider( context, allowCrossProtocolRedirects).getDownloadManager(),
                exoPlayerManager);
    }

    AppDatabase provideAppDatabase(Context context) {
        // Each call builds a new database handle on the file named stream-database.
        return Room.databaseBuilder(context, AppDatabase.class, "stream-database").build();
    }

    DownloadedVideoDao provideDownloadedVideoDao(AppDatabase appDatabase) {
        // The DAO comes from the database passed in, so it works against that same instance.
        return appDatabase.downloadedVideoDao();
    }

    DownloadsMapper provideDownloadsMapper(ResourceProvider resourceProvider) {
        return new DownloadsMapper(resourceProvider);
    }

    AnalyticsManager provideAnalyticsManager(Application application, SharedPrefDataSource sharedPrefDataSource) {
        return new AnalyticsManager(application, sharedPrefDataSource);
    }

    ExternalPlayerManager provideExternalPlayerManager(Application application) {
        return new ExternalPlayerManager(application);
    }

    ClientConfigDataSource provideClientConfigDataSource(ResourceProvider resourceProvider) {
        return new ClientConfigDataSource(resourceProvider);
    }

    LoginConfiguration provideLoginConfiguration() {
        return LoginConfiguration.LOGIN;
    }

}
