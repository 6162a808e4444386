package io.dravoza.dna.core.proxy.server

/**
 * A request the player made to the engine's local proxy: path, query string and headers.
 */
data class ProxyRequest(
    val uri: String,
    val queryParameterString: String?,
    val headers: Map<String, String>
)
