/*
 * Loads a show's details, building the request path from the tile type. Before mapping the
 * response to a ShowUiModel, it passes the show's analytics payload to a callback the caller
 * supplies. Programme, live and upcoming EPG tiles use a path built on a configured EPG base url.
 * Replay tiles use a fixed "replay/info/" prefix, and all other tiles use "show/".
 */
package com.welmeren.common.data.repositories;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welmeren.common.R;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.mappers.ShowMapper;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.ShowResponse;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.utils.ResourceProvider;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class ShowRepository {

    private APIDataSource apiDataSource;
    private SharedPrefDataSource sharedPrefDataSource;

    private final ResourceProvider resourceProvider;
    private FirebaseAnalytics firebaseAnalytics;

    public ShowRepository(APIDataSource apiDataSource, SharedPrefDataSource sharedPrefDataSource,
                          FirebaseAnalytics firebaseAnalytics, ResourceProvider resourceProvider) {
        this.apiDataSource = apiDataSource;
        this.sharedPrefDataSource = sharedPrefDataSource;
        this.firebaseAnalytics = firebaseAnalytics;
        this.resourceProvider = resourceProvider;
    }

    public Observable<ShowUiModel> loadShow(TileType tileType, String url, String slug,
                                            AnalyticsManager.AnalyticsCallback analyticsCallback) {
        // The prefix is joined to url with no separator, e.g. REPLAY with "abc" gives
        // "replay/info/abc".
        return apiDataSource.getShow(getUrlPrefix(tileType) + url)
                .subscribeOn(Schedulers.io())
                .map(response -> toShowUiModel(analyticsCallback, slug, tileType, response));
    }

    private static ShowUiModel toShowUiModel(AnalyticsManager.AnalyticsCallback analyticsCallback, String slug,
                                             TileType tileType, APIResponse<ShowResponse> response) throws Exception {
        // The callback runs inside map, on the io thread the fetch was subscribed on, once per
        // emitted response and before mapping; a null show or analytics payload throws and ends
        // the stream with onError.
        analyticsCallback.onAnalyticsEvent(response.getResponse().getShow().getAnalytics());
        // Only EPG_UPCOMING sets the mapper's boolean flag; every other tile type passes false.
        return ShowMapper.toShowUiModel(response.getResponse(), slug, tileType == TileType.EPG_UPCOMING);
    }

    private String getUrlPrefix(TileType tileType) {
        // Any tile type not listed falls through to default, e.g. SERIES gives "show/".
        switch (tileType) {
            case PROGRAMME: case LIVE: case EPG_UPCOMING:
                return resourceProvider.getString(R.string.base_epg_url) + "epg/info/";

            case REPLAY:
                return "replay/info/";

            default:
                return "show/";
        }
    }

}
