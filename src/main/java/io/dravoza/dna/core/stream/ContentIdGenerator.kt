package io.dravoza.dna.core.stream

import okhttp3.HttpUrl

/**
 * Generate a stream's id based on the contentId
 */
internal fun generateDefaultContentId(manifestUrl: HttpUrl, contentId: String?): String =
    contentId ?: when (manifestUrl.port()) {
        // Ports 80 and 443 are left out whatever the scheme, so "a.com:443/x.m3u8" gives
        // "a.com/x.m3u8", while port 8080 stays in the id.
        80, 443 -> "${manifestUrl.host()}${manifestUrl.encodedPath()}"
        else -> "${manifestUrl.host()}:${manifestUrl.port()}${manifestUrl.encodedPath()}"
    }
