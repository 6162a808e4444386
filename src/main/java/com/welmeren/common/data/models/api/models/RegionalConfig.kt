/*
 * Holds deserialized regional settings: company details, a region-allowed flag, policy and support
 * links, and ZenDesk configuration. Each property has a private setter, so code outside the class
 * can read but not change them, and the objects start as null.
 */
package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName
import com.welmeren.common.data.models.api.models.startup.Company
import com.welmeren.common.data.models.api.models.startup.PolicyLinks
import com.welmeren.common.data.models.api.models.startup.SupportLinks
import com.welmeren.common.data.models.api.models.startup.ZenDeskConfig

class RegionalConfig {
    @SerializedName("company")
    var company: Company? = null
        private set

    /**
     * A missing "allowed" key leaves this false, so the region reads as not allowed.
     */
    @SerializedName("allowed")
    var isRegionAllowed: Boolean = false
        private set

    @SerializedName("policies")
    var policiesLinks: PolicyLinks? = null
        private set

    @SerializedName("links")
    var supportLinks: SupportLinks? = null
        private set

    @SerializedName("zendesk")
    var zenDeskConfig: ZenDeskConfig? = null
        private set
}
