/*
 * Retrofit interface describing the app's REST calls. Each method returns an RxJava Observable, so
 * a request is sent only when something subscribes to it. Most responses come wrapped in
 * APIResponse. The watchlist, resume-play and startup-file calls take a full URL through @Url and
 * return their own types.
 */
package com.welmeren.common.data.datasources;

import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.CountryCodeResponse;
import com.welmeren.common.data.models.api.SectionsResponse;
import com.welmeren.common.data.models.api.SeriesResponse;
import com.welmeren.common.data.models.api.SettingsResponse;
import com.welmeren.common.data.models.api.ShowResponse;
import com.welmeren.common.data.models.api.StringsApiResponse;
import com.welmeren.common.data.models.api.models.LiveEventResponse;
import com.welmeren.common.data.models.api.models.LiveEventTile;
import com.welmeren.common.data.models.api.models.RegionalConfig;
import com.welmeren.common.data.models.api.models.StartUpFile;
import com.welmeren.common.data.models.api.models.Tile;
import com.welmeren.common.data.models.api.models.WatchListModel;
import com.welmeren.common.data.models.api.models.resumeplay.ResumePlayResponse;
import com.welmeren.common.presentation.models.AddWatchListModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Relative paths resolve against the client's base URL. The watchlist calls take the absolute
 * watchlist URL (string setting watchlist_url), which overrides it.
 */
public interface APIDataSource {

    @POST
    Observable<ResponseBody> addToWatchList(@Url String watchlistUrl, @Body AddWatchListModel addWatchListModel);

    /**
     * The user and content ids go as query parameters of the DELETE, not in a request body.
     */
    @DELETE
    Observable<ResponseBody> removeFromWatchList(@Url String watchlistUrl, @Query("user_id") String userId,
                                                 @Query("content_id") String contentId);

    @GET
    Observable<List<WatchListModel>> getWatchList(@Url String watchlistUrl, @Query("client_id") String clientId,
                                                  @Query("user_id") String userId);

    @GET("check/region")
    Observable<APIResponse<RegionalConfig>> getRegionalConfig();

    /**
     * The int device id is written into the path, so 3 gives "localisation/3".
     */
    @GET("localisation/{deviceId}")
    Observable<StringsApiResponse> getLocalisedStrings(
        @Path("deviceId") int deviceId
    );

    @GET("events/list")
    Observable<APIResponse<SectionsResponse<LiveEventTile>>> getLiveEvents();

    @GET("events/info/{id}")
    Observable<APIResponse<LiveEventResponse>> getLiveEvent(@Path("id") String liveEventId);

    @GET("series/{seriesId}")
    Observable<APIResponse<SeriesResponse>> getSeries(@Path("seriesId") String seriesId);

    /**
     * encoded = true keeps slashes in path, so a value such as "shows/abc" becomes a multi-segment
     * path rather than one escaped segment.
     */
    @GET("{path}")
    Observable<APIResponse<ShowResponse>> getShow(
            @Path(value = "path", encoded = true) String path);

    @GET
    Observable<APIResponse<SectionsResponse<Tile>>> getSections(@Url String sectionsUrl);

    /**
     * Both query values are marked encoded = true, so Retrofit sends them unchanged, and callers
     * must pass text that is already URL-encoded.
     */
    @GET()
    Observable<ResumePlayResponse> getResumePlayItems(
            @Url String url,
            @Query(value = "user", encoded = true) String userToken,
            @Query(value = "uvids", encoded = true) String uvids
    );

    /**
     * The No-Params header is set on this request only, and the startup file is fetched from a
     * caller-supplied absolute URL.
     */
    @GET
    @Headers("No-Params: true")
    Observable<StartUpFile> getStartUpFile(@Url String url);

    @GET("check/ip")
    Observable<APIResponse<CountryCodeResponse>> getCountryCode();

    @GET("settings")
    Observable<APIResponse<SettingsResponse>> getSettings();

    /**
     * The search text goes in the query parameter named query, and Retrofit URL-encodes it.
     */
    @GET("search")
    Observable<APIResponse<SectionsResponse<Tile>>> getSearch(@Query("query") String query);
}
