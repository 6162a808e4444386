package io.dravoza.dna.core.stream

import okhttp3.HttpUrl

/**
 * Replace all the urls in the given manifest,
 * and notify the manifest content to the JavaScript side
 */
internal interface ManifestService {

    /**
     * To rewrite the urls on a main stream manifest (containing alternative streams)
     */
    suspend fun loadMainManifest(manifestUrl: HttpUrl, content: String): String

    /**
     * To rewrite the url on a playlist
     */
    suspend fun loadPlaylistManifest(manifestUrl: HttpUrl, content: String): String
}
