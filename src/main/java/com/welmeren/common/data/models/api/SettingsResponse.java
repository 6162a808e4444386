/*
 * App-wide settings, each block read from its own JSON key. Most getters return the block as
 * stored and give null when its key is missing. The channel changer, chromecast and minimum app
 * version blocks start as new objects. Play-next values are also read through two null-guarded
 * helpers that return false and 0 when that block is absent.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.data.models.api.models.AllowedAmazonLiveChannels;
import com.welmeren.common.data.models.api.models.ChannelChanger;
import com.welmeren.common.data.models.api.models.ChromeCastSettings;
import com.welmeren.common.data.models.api.models.MinimumAppVersionSettings;
import com.welmeren.common.data.models.api.models.PlayNext;
import com.welmeren.common.data.models.api.models.PlayerTimeouts;
import com.welmeren.common.data.models.api.models.SubscriptionSuccess;
import com.welmeren.common.data.models.api.models.UpdateApp;
import com.welmeren.common.data.models.api.models.UserMigration;
import com.welmeren.common.data.models.api.models.UserMigrationSuccess;
import com.welmeren.common.data.models.api.models.subscribe.InitialIapPage;
import com.welmeren.common.data.models.api.models.subscribe.KeyImages;
import com.welmeren.common.data.models.api.models.subscribe.Links;
import com.welmeren.common.data.models.api.models.subscribe.SettingsIap;
import com.welmeren.common.data.models.api.models.subscribe.Social;
import com.welmeren.common.data.models.api.models.subscribe.Theme;

public class SettingsResponse {

    @SerializedName("links")
    private Links links;
    @SerializedName("social")
    private Social social;
    @SerializedName("theme")
    private Theme theme;
    @SerializedName("key_images")
    private KeyImages keyImages;
    /**
     * Two in-app purchase setting blocks of the same type, read from iap_1 and iap_2.
     */
    @SerializedName("iap_1")
    private SettingsIap iap1;
    @SerializedName("iap_2")
    private SettingsIap iap2;
    @SerializedName("initial_iap_page")
    private InitialIapPage initialIapPage;
    @SerializedName("user_migration")
    private UserMigration userMigration;
    @SerializedName("user_migration_success")
    private UserMigrationSuccess userMigrationSuccess;
    @SerializedName("update_app")
    private UpdateApp updateApp;
    @SerializedName("player_timeout")
    private PlayerTimeouts playerTimeouts;
    @SerializedName("subscription_success")
    private SubscriptionSuccess subscriptionSuccess;
    @SerializedName("play_next")
    private PlayNext playNext;
    /**
     * These JSON keys contain spaces, so the annotation values must keep them exactly as the API
     * sends them. When these keys are absent, the default objects remain, so the three matching
     * getters do not return null.
     */
    @SerializedName("channel changer")
    private ChannelChanger channelChanger = new ChannelChanger();
    @SerializedName("chromecast")
    private ChromeCastSettings chromeCastSettings = new ChromeCastSettings();
    @SerializedName("minimum app version")
    private MinimumAppVersionSettings minimumAppVersionSettings = new MinimumAppVersionSettings();
    /**
     * Read from the key amazon_links and exposed through getAllowedAmazonLiveChannels.
     */
    @SerializedName("amazon_links")
    private AllowedAmazonLiveChannels allowed;

    public SettingsIap getIap1() {
        return iap1;
    }

    public SettingsIap getIap2() {
        return iap2;
    }

    public InitialIapPage getInitialIapPage() {
        return initialIapPage;
    }

    public Social getSocial() {
        return social;
    }

    public Theme getTheme() {
        return theme;
    }

    public Links getLinks() {
        return links;
    }

    public KeyImages getKeyImages() {
        return keyImages;
    }

    public UserMigration getUserMigration() {
        return userMigration;
    }

    public UserMigrationSuccess getUserMigrationSuccess() {
        return userMigrationSuccess;
    }

    public SubscriptionSuccess getSubscriptionSuccess() {
        return subscriptionSuccess;
    }

    public UpdateApp getUpdateApp() { return updateApp; }

    public PlayerTimeouts getPlayerTimeouts() { return playerTimeouts; }

    public PlayNext getPlayNext() { return playNext; }

    /**
     * False when the play-next block is missing. Otherwise the block's own flag decides.
     */
    public boolean getPlayNextEnabled() {
        return playNext != null && playNext.getPlayNextEnabled();
    }

    /** In seconds; 0 when the settings have no play-next block. */
    public int getPlayNextCountdown() {
        return playNext == null ? 0 : playNext.getPlayNextCountdown();
    }

    public ChannelChanger getChannelChanger() {
        return channelChanger;
    }

    public ChromeCastSettings getChromeCastSettings() {
        return chromeCastSettings;
    }

    public MinimumAppVersionSettings getMinimumAppVersionSettings() {
        return minimumAppVersionSettings;
    }

    public AllowedAmazonLiveChannels getAllowedAmazonLiveChannels() {
        return allowed;
    }
}
