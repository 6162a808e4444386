/*
 * Passes subscription queries straight to EntitlementDataSource, with no caching or mapping; the
 * two fetches differ only in which getIap overload they call and what it returns.
 */
package com.welmeren.common.data.repositories

import com.welmeren.common.data.datasources.EntitlementDataSource
import com.welmeren.common.data.models.api.NewIapResponse
import com.welmeren.common.data.models.api.models.subscribe.Iap

import io.reactivex.Observable

class EntitlementRepository(private val entitlementDataSource: EntitlementDataSource) {

    fun fetchSubscriptions(userToken: String?, secondaryUserToken: String?): Observable<List<Iap>> {
        return entitlementDataSource.getIap(userToken, secondaryUserToken)
    }

    /**
     * Also forwards the site slug and OS name, and yields a NewIapResponse.
     */
    fun fetchNewSubscriptions(
        userToken: String?, secondaryUserToken: String?,
        siteSlug: String?, osName: String?
    ): Observable<NewIapResponse> {
        return entitlementDataSource.getIap(userToken, secondaryUserToken, siteSlug, osName)
    }
}
