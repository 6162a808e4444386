/*
 * Exposes build-time feature switches read from boolean resources, so each value is fixed by the
 * resource set the app is built and run with. Every getter reads its resource on each call, and
 * nothing is cached. A second group of methods gives some of the same flags under other names by
 * delegating to the first group, so both names always return the same value.
 */
package com.welmeren.common.data.datasources;

import android.content.res.Resources;

import com.welmeren.common.R;

public class FeatureFlagDataSource {
    private final Resources resources;

    public FeatureFlagDataSource(Resources resources) {
        this.resources = resources;
    }

    public boolean isResumePlayEnabled() {
        return resources.getBoolean(R.bool.is_resume_play_enabled);
    }

    public boolean areDownloadsEnabled() {
        return resources.getBoolean(R.bool.enable_downloads);
    }

    public boolean supportsVideoSubtitles() {
        return resources.getBoolean(R.bool.supports_video_subtitles);
    }

    public boolean isChromeCastEnabled() {
        return resources.getBoolean(R.bool.enable_chrome_cast);
    }

    public boolean showRegistration() {
        return resources.getBoolean(R.bool.show_registration);
    }

    public boolean showMoreText() {
        return resources.getBoolean(R.bool.show_more_text);
    }

    public boolean allowWatchingWithoutSignup() {
        return resources.getBoolean(R.bool.allow_watching_without_signup);
    }

    /**
     * Always returns true and reads no resource, so configuration cannot turn it off.
     */
    public boolean isFeatureAvailable(){
        return true;
    }

    public boolean disableFreeTags() {
        return resources.getBoolean(R.bool.disable_free_tags);
    }

    public boolean isEpgLive() {
        return resources.getBoolean(R.bool.is_epg_live);
    }

    public boolean supportsLogin() {
        return resources.getBoolean(R.bool.supports_login);
    }

    /**
     * Reads the resource named show_goodle_ads, so the resource must keep that exact spelling.
     */
    public boolean showGoogleAds() {
        return resources.getBoolean(R.bool.show_goodle_ads);
    }

    public boolean showFreewheelAds() {
        return resources.getBoolean(R.bool.show_freewheel_ads);
    }

    public boolean isEpisodeCountBadgeEnabled() {
        return resources.getBoolean(R.bool.is_episode_count_badge_enabled);
    }

    public boolean isEpisodeNumberEnabled() {
        return resources.getBoolean(R.bool.is_episode_number_enabled);
    }

    public boolean showLoginOnStartup() {
        return resources.getBoolean(R.bool.show_login_on_startup);
    }

    public boolean showCustomSignUp() {
        return resources.getBoolean(R.bool.show_custom_sign_up);
    }

    public boolean showChildLock() {
        return resources.getBoolean(R.bool.show_child_lock);
    }

    public boolean isWatchlistEnabled() {
        return resources.getBoolean(R.bool.enable_watchlist);
    }

    public boolean showFreeSignUpButton() {
        return resources.getBoolean(R.bool.show_free_sign_up_button);
    }

    public boolean isMigrationEnabled() {
        return resources.getBoolean(R.bool.is_migration_enabled);
    }

    public boolean usesMmAuthDeviceFlowOnTv() {
        return resources.getBoolean(R.bool.mm_auth_tv_use_device_flow);
    }

    public boolean showPurchasesApiErrors() {
        return resources.getBoolean(R.bool.show_purchases_api_errors);
    }

    public boolean showEpgCatchupDetails() {
        return resources.getBoolean(R.bool.epg_catchup_show_details);
    }

    public boolean usesWebviewForPurchases(){
        return resources.getBoolean(R.bool.uses_webview_for_purchases);
    }

    /**
     * Both external-player aliases below follow this resource, so they cannot differ from each
     * other.
     */
    public boolean usesBbcIplayer() {
        return resources.getBoolean(R.bool.use_bbc_iplayer);
    }

    public boolean hasSaasquatchIntegration() {
        return resources.getBoolean(R.bool.has_saasquatch_integration);
    }

    public boolean canDownloadWithoutSignup() {
        return resources.getBoolean(R.bool.can_download_without_signup);
    }

    /*
     * The same flags under the names the screens and view models read them by.
     */

    /** The external player is BBC iPlayer. */
    public boolean isExternalPlayerEnabled() {
        return usesBbcIplayer();
    }

    public boolean usesExternalPlayer() {
        return usesBbcIplayer();
    }

    /**
     * True means free tags are disabled, so the label is hidden.
     */
    public boolean isFreeLabelHidden() {
        return disableFreeTags();
    }

    public boolean isEpisodeLabelEnabled() {
        return isEpisodeNumberEnabled();
    }

    /**
     * Follows the free sign-up button flag, so enabling free sign-up and showing its button are
     * one setting.
     */
    public boolean isSignupForFreeEnabled() {
        return showFreeSignUpButton();
    }

    public boolean isLoginEnabled() {
        return supportsLogin();
    }

    /**
     * Watching without sign-up counts as the free tier here.
     */
    public boolean isFreeTierEnabled() {
        return allowWatchingWithoutSignup();
    }

    /**
     * Reflects only show_goodle_ads. The show_freewheel_ads flag does not affect this result.
     */
    public boolean isAdsEnabled() {
        return showGoogleAds();
    }

    /**
     * Unlike the aliases above, this flag and the two after it read resources of their own.
     */
    public boolean isTrialDisabled() {
        return resources.getBoolean(R.bool.is_trial_disabled);
    }

    public boolean isPreviewEnabled() {
        return resources.getBoolean(R.bool.is_preview_enabled);
    }

    public boolean isApiSubscriptionsEnabled() {
        return resources.getBoolean(R.bool.is_api_subscriptions_enabled);
    }
}
