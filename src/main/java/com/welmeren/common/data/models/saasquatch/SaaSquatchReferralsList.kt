/*
 * Gson model of a page of referred users, with its paging details read from the JSON metadata key.
 */
package com.welmeren.common.data.models.saasquatch

import com.google.gson.annotations.SerializedName

data class SaaSquatchReferralsList(
    @SerializedName("referrals")
    val referrals: List<SaaSquatchReferralsUser>,

    @SerializedName("metadata")
    val paginationInfo: SaaSquatchReferralsPaginationInfo
)
