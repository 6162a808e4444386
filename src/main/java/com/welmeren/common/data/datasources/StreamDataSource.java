/*
 * Declares the streaming and download endpoints as a Retrofit interface that returns RxJava
 * Observables. getDownloadStream and getTokenizedStreamsResponse take the request URL from the
 * caller, while getStreamObject builds its path from a stream type and a content id. The Token,
 * Token-Expiry, Uvid and UserId values travel as headers, and the platform travels as a query
 * parameter.
 */
package com.welmeren.common.data.datasources;

import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.DownloadsResponse;
import com.welmeren.common.data.models.api.StreamResponse;
import com.welmeren.common.data.models.api.StreamsResponse;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Abstract entrypoint for raising async stream requests.
 */
public interface StreamDataSource {

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    @GET
    Observable<APIResponse<DownloadsResponse>> getDownloadStream(@Url String contentId, // Full URL
                                                       @Header("Token-Expiry") String token_expiry,
                                                       @Header("Token") String token,
                                                       @Header("Uvid") String uvid,
                                                       @Header("UserId") String userId,
                                                       @Query("platform") String platform);

    /**
     * Both arguments fill the path, e.g. streamType video and contentId 42 give video/stream/42.
     * The header parameters come in a different order than in getDownloadStream, so positional
     * callers must follow each signature.
     */
    @GET("{streamType}/stream/{contentId}")
    Observable<APIResponse<StreamResponse>> getStreamObject(@Path("streamType") String streamType,
                                                       @Path("contentId") String contentId,
                                                       @Header("UserId") String userId,
                                                       @Header("Uvid") String uvid,
                                                       @Header("Token-Expiry") String token_expiry,
                                                       @Header("Token") String token,
                                                       @Header("Entitlements") String entitlements,
                                                       @Query("platform") String platform);

    /**
     * The caller supplies the request URL. The header order matches getStreamObject, without
     * Entitlements.
     */
    @GET
    Observable<StreamsResponse> getTokenizedStreamsResponse(@Url String url,
                                                            @Header("UserId") String userId,
                                                            @Header("Uvid") String uvid,
                                                            @Header("Token-Expiry") String token_expiry,
                                                            @Header("Token") String token,
                                                            @Query("platform") String platform);
}
