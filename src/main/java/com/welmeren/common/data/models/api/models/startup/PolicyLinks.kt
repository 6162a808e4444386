/*
 * Holds three nullable strings, cookie, privacy and terms; any may be absent.
 */
package com.welmeren.common.data.models.api.models.startup

data class PolicyLinks(
    val cookie: String?,
    val privacy: String?,
    val terms: String?
)
