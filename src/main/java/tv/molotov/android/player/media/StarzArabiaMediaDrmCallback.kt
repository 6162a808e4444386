/*
 * Sends DRM license and provisioning requests over HTTP for the starz arabia provider. Key
 * requests post the DRM request bytes to the provider url, with the api token added as a query
 * parameter. Provisioning requests go to the url the DRM framework supplies. Both go through
 * executeRequest, which reads the whole response into a byte array and closes the stream in a
 * finally block.
 */
package tv.molotov.android.player.media

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.MediaDrmCallback
import com.google.android.exoplayer2.upstream.DataSourceInputStream
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util
import java.io.FileNotFoundException
import java.io.IOException
import java.util.UUID
import tv.molotov.android.player.data.MltDrmInfo

/**
 * The [MediaDrmCallback] implementation for perform DRM license request to starz arabia drm service
 */
internal class StarzArabiaMediaDrmCallback(
    /**
     * Provide the [MltDrmInfo]
     */
    private val drmInfo: MltDrmInfo,
    /**
     * Used to create Datasource
     */
    private val licenseDataSourceFactory: HttpDataSource.Factory
) : MediaDrmCallback {
    @Suppress("RethrowCaughtException", "SwallowedException")
    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
        // The token is added through the uri builder, which encodes it, rather than being
        // concatenated onto providerUrl.
        val uri = Uri.parse(drmInfo.providerUrl)
            .buildUpon()
            .appendQueryParameter(QUERY_PARAMS_TOKEN, drmInfo.apiToken)
            .build()
        // FileNotFoundException must be caught before IOException because it is a subclass.
        // Otherwise it would be reported as a generic acquisition error instead of "License not
        // found".
        try {
            return executeRequest(
                licenseDataSourceFactory, uri.toString(), request.data, emptyMap()
            )
        } catch (exception: FileNotFoundException) {
            throw IOException("License not found", exception)
        } catch (exception: IOException) {
            throw IOException("Error during license acquisition", exception)
        }
    }

    override fun executeProvisionRequest(
        uuid: UUID,
        request: ExoMediaDrm.ProvisionRequest
    ): ByteArray {
        // Provisioning sends an empty body and a null header map, so no extra request properties
        // are set.
        return executeRequest(
            licenseDataSourceFactory, request.defaultUrl, ByteArray(0),
            null
        )
    }

    private fun executeRequest(
        dataSourceFactory: HttpDataSource.Factory,
        url: String,
        data: ByteArray,
        requestProperties: Map<String, String>?
    ): ByteArray {
        val dataSource = dataSourceFactory.createDataSource()
        requestProperties?.forEach {
            dataSource.setRequestProperty(it.key, it.value)
        }
        // The spec reads the response from position 0 with no length limit, allows gzip and sets
        // no cache key.
        val dataSpec = DataSpec.Builder()
            .setUri(url)
            .setHttpBody(data)
            .setPosition(0)
            .setLength(C.LENGTH_UNSET.toLong())
            .setFlags(DataSpec.FLAG_ALLOW_GZIP)
            .setKey(null)
        val dataSourceInputStream = DataSourceInputStream(dataSource, dataSpec.build())
        try {
            return Util.toByteArray(dataSourceInputStream)
        } finally {
            try {
                // A failure to close is rethrown wrapped. If the read had already thrown, this
                // close exception replaces it.
                dataSourceInputStream.close()
            } catch (exception: IOException) {
                throw IOException("Error during request drm", exception)
            }
        }
    }

    companion object {
        /**
         * Name of the query parameter that carries drmInfo.apiToken on license requests.
         */
        const val QUERY_PARAMS_TOKEN = "token"
    }
}
