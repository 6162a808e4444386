/*
 * Declares Retrofit calls for a playback session: start_session opens one for a user and piece of
 * content, update_session reports the play head for a session id, and stop_session ends it.
 */
package com.welmeren.common.data.datasources

import com.welmeren.common.data.models.api.APIResponse
import com.welmeren.common.data.models.api.models.heartbeat.HeartBeatResponse
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface HeartBeatDataSource {

    @GET("start_session")
    fun getSession(@Query("user_id") userId: String, @Query("company_id") companyId: String,
                   @Query("content_id") contentId: String, @Query("content_type") contentType: String,
                   @Query("platform_id") platformId: String, @Query("play_head") playHead: Long): Observable<APIResponse<HeartBeatResponse>>

    /**
     * Unlike the other two calls, this returns a Single, emitting one APIResponse or an error.
     */
    @GET("stop_session")
    fun stopSession(@Query("company_id") companyId: String, @Query("session_id") sessionId: String):
            Single<APIResponse<Any>>

    @GET("update_session")
    fun updateSession(@Query("company_id") companyId: String, @Query("session_id") sessionId: String,
                      @Query("play_head") playhead: Long): Observable<APIResponse<Any>>
}
