/*
 * Application base class that builds the dependency-injection component and injects its own fields
 * on creation. It then initializes Joda time and Stetho, observes the process lifecycle, can pin
 * the UI language to a configured default, and makes sure an install id is stored. Foreground and
 * background transitions start and dispose a repeating session renewal, and a failed renewal
 * response goes to the subclass through onSessionInvalid. Static helpers query the H.264 decoder
 * for the largest supported frame size and map it to a bitrate tier.
 */
package com.welmeren.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaCodecInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.facebook.stetho.Stetho;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.util.MimeTypes;
import com.welmeren.clientSpecific.PushWooshInitializer;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.models.bfbs.BfbsRenewSessionResponse;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.di.component.DaggerAppComponent;
import com.welmeren.common.di.module.AppModule;
import com.welmeren.common.utils.LocaleHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.danlew.android.joda.JodaTimeAndroid;

import timber.log.Timber;

public abstract class SSApplication extends MultiDexApplication implements DefaultLifecycleObserver {

    /**
     * Subscription of the renewal timer; assigned in onStart and disposed in onStop, but not
     * cleared after disposal.
     */
    private Disposable sessionRenewal;
    /**
     * Built once by initComponent and reached from elsewhere through getAppComponent.
     */
    protected AppComponent appComponent;

    public static Pair<Integer, Integer> defaultSize = Pair.create(1280, 720);
    public static Pair<Integer, Integer> fullHdSize = Pair.create(1920, 1080);
    public static Pair<Integer, Integer> cinemaSize = Pair.create(2048, 1080);
    public static Pair<Integer, Integer> qhdSize = Pair.create(2560, 1440);
    public static Pair<Integer, Integer> uhdSize = Pair.create(3840, 2160);
    public static Pair<Integer, Integer> uhd8kSize = Pair.create(7680, 4320);

    /**
     * Listed in ascending size; getMaxResolution depends on this order because the last supported
     * entry wins.
     */
    static List<Pair<Integer, Integer>> resolutionSizes = Arrays.asList(
            defaultSize,
            fullHdSize,
            cinemaSize,
            qhdSize,
            uhdSize,
            uhd8kSize);

    /**
     * These injected fields stay null until initComponent calls appComponent.inject(this).
     */
    @Inject public AuthRepository authRepository;
    @Inject FeatureFlagDataSource featureFlagDataSource;
    @Inject public SharedPrefDataSource sharedPrefDataSource;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before the install-id check below, which reads the injected
        // sharedPrefDataSource.
        initComponent();
        JodaTimeAndroid.init(this);
        Stetho.initializeWithDefaults(this);
        // Observing the process lifecycle makes onStart and onStop fire when the app as a whole
        // enters or leaves the foreground, not per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // With a single supported language, the default language's locale replaces the system one
        // in the current configuration and is also applied to the base context's resources.
        if(!getResources().getBoolean(R.bool.supports_multiple_languages)) {
            Configuration configuration = this.getResources().getConfiguration();
            Locale locale = LocaleHelper.getLocalizedContext(this, getResources().getString(R.string.app_default_language)).getResources().getConfiguration().locale;
            configuration.setLocale(locale);
            onConfigurationChanged(configuration);

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            Resources resources = getBaseContext().getResources();
            resources.updateConfiguration(configuration, displayMetrics);
        }

        // A random UUID is written only when none is stored, so the id persists across launches.
        if(TextUtils.isEmpty(sharedPrefDataSource.getUniqueInstallId())) {
            sharedPrefDataSource.setUniqueInstallId(UUID.randomUUID().toString());
        }

        PushWooshInitializer.initialize();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if(!getResources().getBoolean(R.bool.supports_multiple_languages)) {
            newConfig = this.getResources().getConfiguration();
            Locale locale = LocaleHelper.getLocalizedContext(this, getResources().getString(R.string.app_default_language)).getResources().getConfiguration().locale;
            newConfig.setLocale(locale);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            Resources resources = getBaseContext().getResources();
            resources.updateConfiguration(newConfig, displayMetrics);
        }

        super.onConfigurationChanged(newConfig);
    }

    protected void initComponent() {
        // The null check makes repeated calls build and inject only once.
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(this))
                    .build();
            appComponent.inject(this);
        }
    }

    public static AppComponent getAppComponent(Context context) {
        return getInstance(context).appComponent;
    }

    public static SSApplication getInstance(Context context) {
        // The cast requires the manifest's application class to extend SSApplication, otherwise a
        // ClassCastException is thrown.
        return (SSApplication) context.getApplicationContext();
    }

    public abstract String getAppName(Context context);

    public abstract String getClientId();

    public abstract String getBaseUrl();

    public abstract String[] getLanguages(Context context);

    public static Pair<Integer, Integer> getMaxResolution() {
        // Starts from the largest entry, 7680x4320. That entry is returned unchanged when decoder
        // info or its video capabilities are missing, or when no listed size is supported.
        // Otherwise each size is checked in list order and the last supported one is kept, so a
        // decoder that accepts 2048x1080 but no larger listed size yields cinemaSize.
        Pair<Integer, Integer> maxResolution = resolutionSizes.get(resolutionSizes.size() - 1);
        com.google.android.exoplayer2.mediacodec.MediaCodecInfo info = null;
        try {
            // Asks for a non-secure, non-tunneling decoder; a query failure is printed and leaves
            // info null, which keeps the largest-size fallback.
            info = MediaCodecUtil.getDecoderInfo(MimeTypes.VIDEO_H264, false, false);
        } catch (MediaCodecUtil.DecoderQueryException e) {
            e.printStackTrace();
        }
        MediaCodecInfo.VideoCapabilities videoCapabilities = null;

        if (info != null && info.capabilities != null) {
            videoCapabilities = info.capabilities.getVideoCapabilities();
        }

        if (videoCapabilities != null) {
            boolean isSupported;
            for (Pair<Integer, Integer> size : resolutionSizes) {
                isSupported = videoCapabilities.isSizeSupported(size.first, size.second);
                if (isSupported) {
                    maxResolution = size;
                }
            }
        }
        return maxResolution;
    }

    public static boolean isResolutionAtLeast(Pair<Integer, Integer> resolution, Pair<Integer, Integer> sourceResolution) {
        // Both dimensions must be at least the source's, and a null argument gives false;
        // 2048x1080 passes against 1920x1080 but fails against 2560x1440.
        return resolution != null && sourceResolution != null &&
                resolution.first >= sourceResolution.first && resolution.second >= sourceResolution.second;
    }

    public static int getMaxBitrate() {
        // Tiers are checked from largest down, so the first one met decides; cinemaSize lands in
        // the full HD tier and the 7680x4320 fallback in the QHD tier.
        Pair<Integer, Integer> maxResolution = getMaxResolution();
        if(isResolutionAtLeast(maxResolution, qhdSize)) { // QHD
            return 5763072;
        } else if(isResolutionAtLeast(maxResolution, fullHdSize)) { // FULL HD
            return 4739072;
        } else if(isResolutionAtLeast(maxResolution, defaultSize)) {//HD
            return 3715072;
        } else {                //DEFAULT (SD)
            return 899072;
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        // Disposing here stops the timer while the app is in the background; the next onStart
        // creates a fresh one when renewal is enabled.
        if(sessionRenewal != null) {
            sessionRenewal.dispose();
        }
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // Renewal runs only when the show_login_on_startup resource is true.
        if(getResources().getBoolean(R.bool.show_login_on_startup)) {
            sessionRenewal = startSessionRenewal();
        }
    }

    public Disposable startSessionRenewal() {
        // The first tick comes after 235 minutes, then one every 235 minutes on the main thread,
        // and each tick triggers one renewal request. An error from any request ends the whole
        // stream, so no more renewals happen until the next onStart.
        return Observable.interval(235, TimeUnit.MINUTES, AndroidSchedulers.mainThread())
                .flatMap(this::renewSession)
                .subscribe(this::handleRenewResponse, SSApplication::handleRenewError);
    }

    private Observable<BfbsRenewSessionResponse> renewSession(Long aLong) throws Exception {
        return authRepository.renewBfbsSession();
    }

    private void handleRenewResponse(BfbsRenewSessionResponse response) throws Exception {
        // A response with success false goes to the subclass; otherwise only a debug line with the
        // local HH:mm time is logged.
        if(!response.getSuccess()) {
            onSessionInvalid();
        } else {
            String currentTime = new SimpleDateFormat("HH:mm").format(Calendar.getInstance().getTime());
            Timber.d("Bfbs session renewed successfully at %s", currentTime);
        }
    }

    private static void handleRenewError(Throwable throwable) throws Exception {
        Timber.d("Error while renewing session", new Object[0]);
        throwable.printStackTrace();
    }

    public abstract void onSessionInvalid();
}
