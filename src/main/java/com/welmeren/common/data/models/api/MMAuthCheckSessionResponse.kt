/*
 * Gson model holding the single message field of a session check response.
 */
package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

data class MMAuthCheckSessionResponse(@SerializedName("message")
                                      val message: String // api message
)
