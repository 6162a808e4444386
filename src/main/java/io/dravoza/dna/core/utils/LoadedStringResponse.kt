package io.dravoza.dna.core.utils

import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.MediaType

/**
 * A response read whole into memory: nothing is left open for the caller to close.
 */
data class LoadedStringResponse(
    val url: HttpUrl,
    val code: Int,
    val headers: Headers,
    val mediaType: MediaType?,
    val body: String?
)
