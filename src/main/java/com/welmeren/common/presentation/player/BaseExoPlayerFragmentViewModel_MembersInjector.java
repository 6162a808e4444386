/*
 * Fills in the dependencies of BaseExoPlayerFragmentViewModel by assigning each one directly into
 * a field, one static method per dependency, which requires those fields to be reachable from this
 * package. Each method writes a different field, so they can be called in any order. None of them
 * checks for null.
 */
package com.welmeren.common.presentation.player;

import android.media.AudioManager;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.repositories.AdsRepository;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.data.repositories.HeartBeatRepository;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;
import com.welmeren.ssplayer.managers.exoplayer.ExoPlayerManager;

/**
 * Has no instance members; all the work is in the static methods.
 */
public final class BaseExoPlayerFragmentViewModel_MembersInjector {

    /**
     * Most dependencies go to a field named like the method. Only the start-up, feature-flag,
     * analytics and resource ones go to fields with a player prefix.
     */
    public static void injectYouboraRepository(
            BaseExoPlayerFragmentViewModel instance, YouboraRepository youboraRepository) {
        instance.youboraRepository = youboraRepository;
    }

    public static void injectStreamRepository(
            BaseExoPlayerFragmentViewModel instance, StreamRepository streamRepository) {
        instance.streamRepository = streamRepository;
    }

    public static void injectStartUpRepository(
            BaseExoPlayerFragmentViewModel instance, StartUpRepository startUpRepository) {
        // The value lands in the playerStartUpRepository field.
        instance.playerStartUpRepository = startUpRepository;
    }

    public static void injectAdsRepository(
            BaseExoPlayerFragmentViewModel instance, AdsRepository adsRepository) {
        instance.adsRepository = adsRepository;
    }

    public static void injectDownloadsRepository(
            BaseExoPlayerFragmentViewModel instance,
            DownloadsRepository downloadsRepository) {
        instance.downloadsRepository = downloadsRepository;
    }

    /**
     * BaseExoPlayerFragment reads this field directly in attachPlayer to prepare the media source
     * together with the IMA loader, so it has to be set before a player is attached.
     */
    public static void injectExoPlayerManager(
            BaseExoPlayerFragmentViewModel instance, ExoPlayerManager exoPlayerManager) {
        instance.exoPlayerManager = exoPlayerManager;
    }

    public static void injectAudioManager(
            BaseExoPlayerFragmentViewModel instance, AudioManager audioManager) {
        instance.audioManager = audioManager;
    }

    public static void injectSystemServiceProvider(
            BaseExoPlayerFragmentViewModel instance,
            SystemServiceProvider systemServiceProvider) {
        instance.systemServiceProvider = systemServiceProvider;
    }

    public static void injectFeatureFlagDataSource(
            BaseExoPlayerFragmentViewModel instance,
            FeatureFlagDataSource featureFlagDataSource) {
        // The value lands in the playerFeatureFlagDataSource field.
        instance.playerFeatureFlagDataSource = featureFlagDataSource;
    }

    public static void injectAnalyticsManager(
            BaseExoPlayerFragmentViewModel instance,
            AnalyticsManager analyticsManager) {
        // The value lands in the playerAnalyticsManager field.
        instance.playerAnalyticsManager = analyticsManager;
    }

    public static void injectResourceProvider(
            BaseExoPlayerFragmentViewModel instance, ResourceProvider resourceProvider) {
        // Fills playerResourceProvider, which BaseExoPlayerFragment reads its play-next and timeout
        // strings from.
        instance.playerResourceProvider = resourceProvider;
    }

    public static void injectHeartBeatRepository(
            BaseExoPlayerFragmentViewModel instance,
            HeartBeatRepository heartBeatRepository) {
        instance.heartBeatRepository = heartBeatRepository;
    }

    public static void injectShowRepository(
            BaseExoPlayerFragmentViewModel instance,
            ShowRepository showRepository) {
        instance.showRepository = showRepository;
    }

    public static void injectSectionsRepository(
            BaseExoPlayerFragmentViewModel instance,
            SectionsRepository sectionsRepository) {
        instance.sectionsRepository = sectionsRepository;
    }
}
