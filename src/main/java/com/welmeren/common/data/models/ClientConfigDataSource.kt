package com.welmeren.common.data.models

import com.welmeren.common.R
import com.welmeren.common.data.models.api.models.RegionalConfig
import com.welmeren.common.data.models.api.models.startup.PolicyLinks
import com.welmeren.common.data.models.api.models.startup.SupportLinks
import com.welmeren.common.data.models.api.models.startup.ZenDeskConfig
import com.welmeren.common.utils.ResourceProvider

class ClientConfigDataSource(private val resourceProvider: ResourceProvider) {

    private var regionalConfig: RegionalConfig? = null

    fun setRegionalConfig(regionalConfig: RegionalConfig?) {
        this.regionalConfig = regionalConfig
    }

    val regionalZenDesk: ZenDeskConfig? get() = regionalConfig?.zenDeskConfig

    /**
     * Rebuilt from resources on every access, so it never depends on regionalConfig.
     */
    val localZenDesk: ZenDeskConfig
        get() {
            val appId = resourceProvider.getString(R.string.zen_desk_application_id)
            val authClientId = resourceProvider.getString(R.string.zen_desk_auth_client_id)
            val url = resourceProvider.getString(R.string.zen_desk_url)
            return ZenDeskConfig(appId, authClientId, url)
        }

    fun getSupportLinks(): SupportLinks? = regionalConfig?.supportLinks

    fun getPolicies(): PolicyLinks? = regionalConfig?.policiesLinks

    fun getCopyrightTex(): String =
            regionalConfig?.company?.copyright ?: ""
}
