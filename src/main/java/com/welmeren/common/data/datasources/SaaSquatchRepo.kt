/*
 * Fetches the user's referral code and paged referral list through MmAuthV3DataSource, building a
 * Bearer authorization header from the stored auth token and passing the stored user id with each
 * request.
 */
package com.welmeren.common.data.datasources

import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralCode
import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralsList
import io.reactivex.Observable

class SaaSquatchRepo(private val mmAuthV3DataSource: MmAuthV3DataSource,
                     private val sharedPrefDataSource: SharedPrefDataSource) {

    fun fetchReferralCode(): Observable<SaaSquatchReferralCode> {
        val mmAuthToken = "Bearer ${sharedPrefDataSource.mmAuthToken}"

        return mmAuthV3DataSource.saaSquatchCode(mmAuthToken, sharedPrefDataSource.userId)
    }

    fun getReferralsList(page: Int): Observable<SaaSquatchReferralsList> {
        val mmAuthToken = "Bearer ${sharedPrefDataSource.mmAuthToken}"

        // The map unwraps the response's data field, so subscribers receive the referrals list
        // itself.
        return mmAuthV3DataSource.saaSquatchReferrals(mmAuthToken, sharedPrefDataSource.userId, page).map { response -> response.data }
    }
}
