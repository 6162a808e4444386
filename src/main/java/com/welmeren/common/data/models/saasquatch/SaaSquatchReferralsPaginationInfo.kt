/*
 * Gson model of paging metadata, mapping each snake_case JSON key to an Int field such as the
 * current page, last page, page size and total.
 */
package com.welmeren.common.data.models.saasquatch

import com.google.gson.annotations.SerializedName

data class SaaSquatchReferralsPaginationInfo(
    @SerializedName("current_page")
    val currentPage: Int,

    @SerializedName("last_page")
    val lastPage: Int,

    @SerializedName("per_page")
    val perPage: Int,

    @SerializedName("from")
    val from: Int,

    @SerializedName("to")
    val to: Int,

    @SerializedName("total")
    val total: Int
)
