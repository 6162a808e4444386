/*
 * Fills in one shared Youbora Options object with playback, user, subscription and device details
 * for a playback item and returns it. buildOptions writes into the same instance on every call, so
 * a caller holding an earlier result sees it change. Subscription providers and product names are
 * joined with commas by joinWithCommas. The item's tags decide the free-or-paid dimension, and the
 * offline flag follows the current network connectivity.
 */
package com.welmeren.common.data.repositories;

import android.os.Bundle;

import androidx.arch.core.util.Function;

import com.npaw.youbora.lib6.plugin.Options;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.ClientBuildDataSource;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.SystemServiceProvider;
import com.welmeren.common.utils.Utils;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Repository for NPAW's youbora calls.
 */

public class YouboraRepository {

    /**
     * Injected once and written to in place by every buildOptions call.
     */
    private final Options options;
    private final AccountDataSource accountDataSource;
    private final SystemServiceProvider systemServiceProvider;
    private final ClientBuildDataSource clientBuildDataSource;

    public YouboraRepository(Options options, AccountDataSource accountDataSource, SystemServiceProvider systemServiceProvider, ClientBuildDataSource clientBuildDataSource) {
        this.options = options;
        this.accountDataSource = accountDataSource;
        this.systemServiceProvider = systemServiceProvider;
        this.clientBuildDataSource = clientBuildDataSource;
    }


    public Options buildOptions(PlaybackItem playbackItem, boolean backgroundPlay, String uuId, String programmeTitle) {
        // Live content means PROGRAMME, LIVE, RADIO and LIVE_EVENT tiles; every other tile, REPLAY
        // included, is reported as not live.
        boolean isProgramme = playbackItem.getTileType() == TileType.PROGRAMME || playbackItem.getTileType() == TileType.LIVE || playbackItem.getTileType() == TileType.RADIO || playbackItem.getTileType() == TileType.LIVE_EVENT;

        options.setAccountCode(clientBuildDataSource.getYouboraAccountCode());
        options.setContentIsLive(isProgramme);
        options.setContentTransactionCode(uuId);
        options.setContentResource(playbackItem.getUrl());
        options.setContentTitle(playbackItem.getAnalytics().getSeriesTitle());

        options.setUsername(accountDataSource.getSharedPrefDataSource().getUserId());
        options.setContentCustomDimension1(clientBuildDataSource.getNpawClientName());
        options.setContentCustomDimension2(accountDataSource.getSharedPrefDataSource().getUserId());

        // isEmpty is called directly on this list, so getSubscriptions has to return a list; an
        // empty one gives "" for dimensions 3 and 5.
        List<ApiSubscription> apiSubscriptionList = accountDataSource.getSubscriptions();
        String providerString = apiSubscriptionList.isEmpty() ? "" : joinWithCommas(apiSubscriptionList, ApiSubscription::getProvider);
        options.setContentCustomDimension3(providerString);

        options.setContentCustomDimension4(accountDataSource.getUserToken());
        String commaSeparatedProductNames = apiSubscriptionList.isEmpty() ? "" : joinWithCommas(apiSubscriptionList, ApiSubscription::getProductName);
        options.setContentCustomDimension5(commaSeparatedProductNames);

        options.setContentCustomDimension6(playbackItem.getAnalytics().getShowName());
        options.setContentCustomDimension8(playbackItem.getAnalytics().getContentSource());
        options.setContentCustomDimension9(playbackItem.getAnalytics().getUvid());
        // Store and device model joined by one space, e.g. "store model".
        options.setContentCustomDimension10(String.format("%s %s", clientBuildDataSource.getStore(), clientBuildDataSource.getDeviceModel()));
        options.setContentCustomDimension11(backgroundPlay ? "yes" : "");

        options.setContentCustomDimension12(clientBuildDataSource.getUserAgent());
        options.setContentCustomDimension13(playbackItem.getTileType() == TileType.REPLAY ? "yes" : "");

        // Dimension 14 is the source url, except for RADIO tiles, which report their slug.
        String streamSource = playbackItem.getSourceUrl();
        if(playbackItem.getTileType() == TileType.RADIO){
            streamSource = playbackItem.getSlug();
        }
        options.setContentCustomDimension14(streamSource);

        options.setContentCustomDimension15(programmeTitle);

        // Tags are appended with no separator, e.g. "a" and "b" give "ab"; a single tag accepted
        // by Utils.containsFreeTag is enough to mark the item "Free".
        StringBuilder customDimensions = new StringBuilder();
        boolean free = false;
        for (String tag : playbackItem.getTags()) {
            customDimensions.append(tag);
            if (Utils.containsFreeTag(Collections.singletonList(tag)))
                free = true;
        }

        options.setContentCustomDimension16(customDimensions.toString());
        options.setContentCustomDimension7(free ? "Free" : "Paid");

        // Example: season 2, episode 5 gives "s2e5"; Locale.UK keeps the digits ASCII.
        String epiName = String.format(Locale.UK, "s%de%d", playbackItem.getSeasonNumber(), playbackItem.getEpisodeNumber());
        options.setContentTitle2(epiName);

        Bundle tvBundle = new Bundle();
        tvBundle.putString("content.producer", playbackItem.getAnalytics().getProducer());
        tvBundle.putString("content.serieTitle", playbackItem.getAnalytics().getSeriesTitle());
        tvBundle.putString("content.status", playbackItem.getAnalytics().getStatus());
        tvBundle.putString("content.genre", playbackItem.getAnalytics().getGenre());
        tvBundle.putString("Uvid", playbackItem.getAnalytics().getUvid());
        tvBundle.putString("season", String.valueOf(playbackItem.getSeasonNumber()));
        tvBundle.putString("episode", String.valueOf(playbackItem.getEpisodeNumber()));

        // getAssetType has to return a value, since toString is called on it directly.
        tvBundle.putString("asset-type", playbackItem.getAssetType().toString());

        // SERIES tiles report their content url under the "thumbnail" key, and all other tiles
        // report their title.
        String contentId;
        if(playbackItem.getTileType() == TileType.SERIES){
            contentId = playbackItem.getContentUrl();
        } else {
            contentId = playbackItem.getTitle();
        }
        tvBundle.putString("thumbnail", contentId);

        options.setContentMetadata(tvBundle);
        // Offline is set to true exactly when hasDeviceId finds no network connection.
        options.setOffline(hasDeviceId());

        return options;
    }

    // Joins the values the getter returns for each subscription, separated by commas.
    private String joinWithCommas(List<ApiSubscription> apiSubscriptionList, Function<ApiSubscription, String> getter) {
        // Example: values "x" and "y" build "x,y," and the last comma is removed, giving "x,y"; an
        // empty list gives "", and a null value is appended as "null".
        StringBuilder joinedWithCommas = new StringBuilder();
        for (int i = 0; i < apiSubscriptionList.size(); i++) {
            joinedWithCommas.append(getter.apply(apiSubscriptionList.get(i)));
            joinedWithCommas.append(",");
        }
        if (joinedWithCommas.length() > 0) {
            joinedWithCommas.deleteCharAt(joinedWithCommas.length() - 1);
        }

        return joinedWithCommas.toString();
    }

    /**
     * True when Utils.isNetworkConnected reports no connection for the current
     * ConnectivityManager.
     */
    private boolean hasDeviceId() {
        boolean networkConnected = Utils.isNetworkConnected(systemServiceProvider.getConnectivityManager());
        return !networkConnected;
    }
}
