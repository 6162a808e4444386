/*
 * Pairs a SettingsResponse with a NewIapResponse so both travel together.
 */
package com.welmeren.common.data.models.api

class IapResponse(val settingsResponse: SettingsResponse, val newIapResponse: NewIapResponse)
