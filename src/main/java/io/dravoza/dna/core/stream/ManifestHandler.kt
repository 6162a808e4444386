/*
 * Builds a JavaScript call that passes a manifest URL and its text to the Panama object, then
 * hands it to the call executor to run in the JS context.
 */
package io.dravoza.dna.core.stream

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.utils.encodeAndAppend
import io.dravoza.dna.core.utils.encodeAndAppendWithComma
import okhttp3.HttpUrl

@DnaBean
class ManifestHandler(private val callExecutor: CallExecutor
) {
    fun updateMainManifest(manifestUrl: HttpUrl, content: String) {
        buildString {
            append("Panama.updateMainManifest(")
            // The URL is appended before the content, so it is the first argument and the content
            // the second.
            encodeAndAppendWithComma(manifestUrl.toString())
            encodeAndAppend(content)
            append(");")
        }.runOnJSContext()

    }

    fun updatePlaylistManifest(manifestUrl: HttpUrl, content: String) {
        buildString {
            append("Panama.updatePlaylistManifest(")
            encodeAndAppendWithComma(manifestUrl.toString())
            encodeAndAppend(content)
            append(");")
        }.runOnJSContext()
    }

    private fun String.runOnJSContext() = callExecutor.execute(this)
}
