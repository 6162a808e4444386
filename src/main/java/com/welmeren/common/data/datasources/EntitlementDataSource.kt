/*
 * Declares Retrofit endpoints returning in-app purchase entitlements as RxJava Observables: a
 * plain list filtered by merchant and company, or a richer response under a caller-supplied path.
 */
package com.welmeren.common.data.datasources

import com.welmeren.common.data.models.api.NewIapResponse
import com.welmeren.common.data.models.api.models.subscribe.Iap
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface EntitlementDataSource {

    @GET("entitlements")
    fun getIap(

        @Query("merchant") merchant: String?,
        @Query("company_id") companyId: String?

    ): Observable<List<Iap>>

    /**
     * With encoded = true, path is inserted as given, so any slashes in it act as path separators.
     */
    @GET("{path}/entitlements")
    fun getIap(

            @Header("x-api-key") apiKey: String?,
            @Path(value = "path", encoded = true) path: String?,
            @Query("platform") platform: String?,
            @Query("country") country: String?

    ): Observable<NewIapResponse>
}
