/*
 * Fetches DRM provisioning responses and licenses for ExoPlayer over HTTP, using the provider URL,
 * stream id and API token held in MltDrmInfo. Both request callbacks pass a URL, a body and
 * optional headers to the shared executeRequest, which reads the whole response through a data
 * source from the injected factory. Key responses come back as JSON, and deserializeLicense turns
 * them into the Base64-decoded license bytes.
 */
package tv.molotov.android.player.provider

import android.net.Uri
import android.util.Base64
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.MediaDrmCallback
import com.google.android.exoplayer2.upstream.DataSourceInputStream
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Random
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject
import tv.molotov.android.player.data.MltDrmInfo

class DrmTodayMediaDrmCallback(
        private val drmInfo: MltDrmInfo,
        private val dataSourceFactory: HttpDataSource.Factory
) : MediaDrmCallback {

    @Throws(IOException::class)
    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray {
        val defaultUrl = request.defaultUrl
        val data = request.data
        // The provisioning payload goes into the query string as text, so the request body is
        // empty and no extra headers are set.
        val url = "$defaultUrl&signedRequest=${String(data)}"
        return executeRequest(dataSourceFactory, url, ByteArray(0), null)
    }

    @Throws(IOException::class)
    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
        // Each key request gets a fresh random logRequestId, with the stream id sent as assetId.
        val uri = Uri.parse(drmInfo.providerUrl)
                .buildUpon()
                .apply {
                    appendQueryParameter(PARAM_LOG_REQUEST_ID, generateRequestId())
                    appendQueryParameter(PARAM_ASSET_ID, drmInfo.streamId)
                }
                .build()

        // FileNotFoundException is a subclass of IOException, so it must be caught first to get
        // its own message; the IllegalStateException from buildDrmTodayHeaders and the
        // RuntimeException from deserializeLicense are not IOExceptions and pass through
        // unwrapped.
        try {
            val response = executeRequest(
                    dataSourceFactory, uri.toString(), request.data, buildDrmTodayHeaders(drmInfo)
            )
            return deserializeLicense(String(response))
        } catch (e: FileNotFoundException) {
            throw IOException("License not found", e)
        } catch (e: IOException) {
            throw IOException("Error during license acquisition", e)
        }
    }

    /**
     * @param serializedLicense JSON response holding the Base64 encoded license in its "license" field
     */
    @Throws(RuntimeException::class)
    private fun deserializeLicense(serializedLicense: String): ByteArray {
        return try {
            // A missing "license" field or a body that is not JSON raises JSONException, which is
            // rethrown as an unchecked exception.
            Base64.decode(JSONObject(serializedLicense).getString("license"), Base64.DEFAULT)
        } catch (e: JSONException) {
            throw RuntimeException("Error while parsing response", e)
        }
    }

    companion object {

        private const val HEADER_AUTH_TOKEN = "x-dt-auth-token"
        private const val PARAM_ASSET_ID = "assetId"
        private const val PARAM_LOG_REQUEST_ID = "logRequestId"

        /**
         * For the drm license request from castlabs, we need to
         * set specific headers to be valid.
         *
         * To authenticate the http call to castlabs, we
         * need to set the api token of the drm info
         *
         * @return the headers to be added to the exoPlayer drm requestProperties
         */
        @Throws(IllegalStateException::class)
        fun buildDrmTodayHeaders(drmConfig: MltDrmInfo): Map<String, String> = LinkedHashMap<String, String>().apply {
            // An empty apiToken is rejected before any request is sent; the LinkedHashMap keeps
            // the auth token ahead of Content-Type.
            if (drmConfig.apiToken.isNotEmpty())
                put(HEADER_AUTH_TOKEN, drmConfig.apiToken)
            else throw IllegalStateException("buildDrmTodayHeaders() - Couldn't had neither HEADER_AUTH_TOKEN nor HEADER_CUSTOM_DATA to the requestProperties")
            put("Content-Type", "text/xml")
        }

        private const val REQUEST_ID_SIZE = 16

        /**
         * Returns 32 lowercase hex characters from 16 random bytes; %02x treats a Byte as
         * unsigned, so -1 becomes "ff" and every byte gives exactly two characters.
         */
        fun generateRequestId(): String {
            val uuid = ByteArray(REQUEST_ID_SIZE)
            Random().nextBytes(uuid)
            val sb = StringBuilder(32)
            for (b in uuid) {
                sb.append(String.format("%02x", b))
            }
            return sb.toString()
        }

        @Throws(IOException::class)
        private fun executeRequest(
                dataSourceFactory: HttpDataSource.Factory,
                url: String,
                data: ByteArray,
                headers: Map<String, String>?
        ): ByteArray {
            val dataSource = dataSourceFactory.createDataSource()
            // Add additional headers
            if (headers != null) {
                for ((key, value) in headers) {
                    dataSource.setRequestProperty(key, value)
                }
            }

            // The data is the post body, reading starts at position 0, a length of -1 reads to the
            // end of the response, and gzip is allowed.
            val dataSpec = DataSpec(Uri.parse(url),
                    data,
                    0,
                    0,
                    -1,
                    null,
                    DataSpec.FLAG_ALLOW_GZIP)
            val inputStream = DataSourceInputStream(dataSource, dataSpec)
            try {
                return Util.toByteArray(inputStream)
            } finally {
                // A failure while closing replaces any result or earlier exception with a new
                // IOException.
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    throw IOException("Error during request drm", e)
                }
            }
        }
    }
}
