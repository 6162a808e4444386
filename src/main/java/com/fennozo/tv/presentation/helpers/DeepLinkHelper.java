/*
 * Recognises incoming links, turns their path into a DeepLink and opens the matching screens above
 * MainActivity. isDeepLinkIntent filters links by scheme and host. getDeepLink reads the type and
 * ids from the path segments. createTaskStack builds the back stack, fetching radio or live data
 * first when needed. getDeepLink reads the intent data without a null check, so callers check the
 * intent with isDeepLinkIntent first.
 */
package com.fennozo.tv.presentation.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import com.lorrivex.common.data.interactors.ContentInteractor;
import com.lorrivex.common.data.model.deeplink.DeepLinkLiveModel;
import com.lorrivex.common.data.model.deeplink.DeepLinkRadioModel;
import com.fennozo.tv.presentation.activities.details.series.SeriesDetailsActivity;
import com.fennozo.tv.presentation.activities.details.show.ShowDetailsActivity;
import com.fennozo.tv.presentation.activities.main.MainActivity;
import com.fennozo.tv.presentation.activities.radio_player.RadioPlayerActivity;
import com.fennozo.tv.presentation.activities.streaming.exo_player.activities.LiveTvExoPlayerActivity;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class DeepLinkHelper {
    public static boolean isDeepLinkIntent(Intent intent) {
        boolean isDeepLink = false;

        if (intent != null && intent.getData() != null) {
            Uri data = intent.getData();

            String schema = data.getScheme();
            // The emptiness check runs first because isValidSchema calls equals on the scheme
            // itself, and a null scheme would throw there.
            if (!TextUtils.isEmpty(schema) && isValidSchema(schema)) {
                String host = data.getHost();

                // A null host is fine here, since equals inside isValidHost just returns false for
                // it.
                if (isValidHost(host))
                    isDeepLink = true;
            }
        }

        return isDeepLink;
    }

    private static boolean isValidHost(String host) {
        return "video-portal.example".equals(host) || "www.video-portal.example".equals(host);
    }

    private static boolean isValidSchema(String schema) {
        // String.equals makes this match exact and case-sensitive.
        return schema.equals("http") || schema.equals("https") || schema.equals("app");
    }

    // EXTRACT CONTENT_IDS
    public static DeepLink getDeepLink(Intent intent) {

        List<String> pathSegements = intent.getData().getPathSegments();

        // Starts as NOTYPE with empty ids, which is what a path with no known keyword returns.
        DeepLink deeplink = new DeepLink("", "", DeepLink.DeepLinkType.NOTYPE);

        // The combined check must come before the plain series check, which would also match
        // episode links. Ids are read by fixed position: e.g. segments [series, 123, episode, 456]
        // give content 123 and episode 456, so each keyword is expected just before its id.
        if (pathSegements.contains("series") && pathSegements.contains("episode")) {
            deeplink.content_ID = pathSegements.get(1);
            deeplink.episode_ID = pathSegements.get(3);
            deeplink.deepLinkType = DeepLink.DeepLinkType.SERIES_EPISODE;
        } else if (pathSegements.contains("series")) {
            deeplink.content_ID = pathSegements.get(1);
            deeplink.deepLinkType = DeepLink.DeepLinkType.SERIES;
        } else if (pathSegements.contains("live")) {
            deeplink.content_ID = pathSegements.get(1);
            deeplink.deepLinkType = DeepLink.DeepLinkType.LIVE_TV;
        } else if (pathSegements.contains("radio")) {
            deeplink.content_ID = pathSegements.get(1);
            deeplink.deepLinkType = DeepLink.DeepLinkType.RADIO;
        }

        return deeplink;
    }

    public static void createTaskStack(Context context, DeepLink deepLink) {
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);

        // MainActivity is the base of every stack built below, and these flags replace any
        // existing task with it.
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        taskStackBuilder.addNextIntent(intent); // This is the initial intent that is created. This is required
        switch (deepLink.getDeepLinkType()) {
            case NOTYPE:
                // No known target, so only the main screen opens.
                taskStackBuilder.startActivities();
                break;
            case RADIO:
                // The stack is started only when the lookup answers: with the player on top when a
                // model arrives, or just MainActivity when the model is null or the lookup fails.
                ContentInteractor interactor = new ContentInteractor();
                Observable<DeepLinkRadioModel> observable = interactor.getDeepLinkRadio(deepLink.content_ID);
                observable.subscribe(new DisposableObserver<DeepLinkRadioModel>() {
                    @Override
                    public void onNext(DeepLinkRadioModel deepLinkRadioModel) {
                        if (deepLinkRadioModel != null) {
                            // Extras carry the radio's title, id and image plus the stream url
                            // fetched with it.
                            Intent intent = new Intent(context, RadioPlayerActivity.class);
                            intent.putExtra("CHANNEL_TITLE_KEY", deepLinkRadioModel.getRadio().getChannelTitle());
                            intent.putExtra("MOOOV_CHANNEL_ID", deepLinkRadioModel.getRadio().getMoovDigitalId());
                            intent.putExtra("IMAGE_KEY", deepLinkRadioModel.getRadio().getEpisodeImage());
                            intent.putExtra("URI_KEY", deepLinkRadioModel.getStreamURL());

                            taskStackBuilder.addNextIntent(intent).startActivities();
                        } else {
                            taskStackBuilder.startActivities();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        taskStackBuilder.startActivities();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

                break;
            case LIVE_TV:
                // Reuses the variable declared in the RADIO case; the whole switch block is one
                // scope, but that case's initializer did not run on a jump here, so it is assigned
                // again.
                interactor = new ContentInteractor();
                Observable<DeepLinkLiveModel> deepLinkLiveModelObservable = interactor.getDeepLinkLive(deepLink.content_ID);
                deepLinkLiveModelObservable.subscribe(new DisposableObserver<DeepLinkLiveModel>() {
                    @Override
                    public void onNext(DeepLinkLiveModel deepLinkLiveModel) {
                        if (deepLinkLiveModel != null) {
                            Intent intent = new Intent(context, LiveTvExoPlayerActivity.class);
                            intent.putExtra("CONTENT_ID_KEY", deepLink.content_ID);
                            intent.putExtra("URI_KEY", deepLinkLiveModel.getStreamUrl());
                            intent.putExtra("TITLE_KEY", deepLinkLiveModel.getCurrentChannel().getChannelTitle());
                            intent.putExtra("IMAGE_URL_KEY", deepLinkLiveModel.getCurrentChannel().getEpisodeImage());
                            intent.putExtra("CHANNEL_LOGO_KEY", deepLinkLiveModel.getCurrentChannel().getChannelLogo());
                            // The cast needs getChannels to return an ArrayList at run time.
                            intent.putParcelableArrayListExtra("LIVE_DATA_KEY", (ArrayList) deepLinkLiveModel.getChannels());

                            taskStackBuilder.addNextIntent(intent).startActivities();
                        } else {
                            taskStackBuilder.startActivities();
                        }
                    }

                    // A failure still opens MainActivity, the same as a null model.
                    @Override
                    public void onError(Throwable e) {
                        // NO NEED TO SHOW ERROR
                        taskStackBuilder.startActivities();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
            // Both series types open the series details screen, and an episode link adds the show
            // details screen above it, e.g. main, then series 123, then episode 456.
            case SERIES:
            case SERIES_EPISODE:
                Intent intent2 = new Intent(context, SeriesDetailsActivity.class);
                intent2.putExtra("CONTENT_ID_KEY", deepLink.content_ID);
                taskStackBuilder.addNextIntent(intent2);

                if (deepLink.getDeepLinkType() == DeepLink.DeepLinkType.SERIES_EPISODE) {
                    Intent intent3 = new Intent(context, ShowDetailsActivity.class);
                    intent3.putExtra("CONTENT_ID_KEY", deepLink.episode_ID);
                    taskStackBuilder.addNextIntent(intent3);
                }

                // Started right away, unlike the radio and live branches, which wait for their
                // lookup.
                taskStackBuilder.startActivities();
                break;
            // Every enum constant is handled above, so this branch starts nothing.
            default:
                break;
        }

    }
}
