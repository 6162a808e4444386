/*
 * Holds a mutable "chromecast_id" string read from JSON, empty by default.
 */
package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName

data class ChromeCastSettings(@SerializedName("chromecast_id") var chromecastId: String = "")
