/*
 * Holds startup configuration values and exposes the four private lists only through getters that
 * replace null with an empty list.
 */
package com.welmeren.common.data.models.api.models

data class StartUpFile(
    val endPointForgotPass: String? = "",
    val webSignUp: String? = "",
    val emailSupport: String? = "",
    val copyright: String? = "",
    val chromecastReceiverId: String? = "",
    private val avodCodes: List<String>? = null,
    private val svodCodes: List<String>? = null,
    private val vodCodes: List<String>? = null,
    private val menuSettings: List<Setting>? = null,
    val minimumSupportedVersionMobile : Int? = 0,
    val minimumSupportedVersionAndroidTv : Int? = 0,
    val minimumSupportedVersionAmazon : Int? = 0,
    val hearBeatPollIntervalSec : Int? = 5
) {

    /**
     * Returns a new empty ArrayList when the field is null, so callers can iterate without null
     * checks; the three getters below work the same way.
     */
    fun getAvodCodes(): List<String> = avodCodes ?: ArrayList()

    fun getSvodCodes(): List<String> = svodCodes ?: ArrayList()

    fun getVodCodes(): List<String> = vodCodes ?: ArrayList()

    fun getMenuSettings(): List<Setting> = menuSettings ?: ArrayList()
}
