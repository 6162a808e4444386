/*
 * Turns a manifest uri into a playable MediaSource for the player. create first builds an optional
 * DRM session manager from the drm info, choosing a license callback by provider name. It then
 * looks for an offline cache among the HSS downloads whose content id equals the download uid.
 * Both go to createLeafMediaSource, which picks a DASH, progressive or HLS source from the uri's
 * content type. Cached variants are used only when the cache feature is on and a matching download
 * is found; otherwise sources read through the network factory.
 */
package tv.molotov.android.player.media

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.MediaDrmCallback
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.util.Util
import com.cytavex.hss.HSSAgent
import com.cytavex.hss.HSSDownload
import com.cytavex.hss.HSSExoCache
import java.util.UUID
import timber.log.Timber
import tv.molotov.android.player.data.MltDrmInfo
import tv.molotov.android.player.download.DownloadData
import tv.molotov.android.player.provider.DrmTodayMediaDrmCallback
import tv.molotov.android.player.utils.getContentId

/**
 * Builds the [MediaSource] for a manifest uri, with its drm session manager and download cache
 */
internal class MediaSourceFactory(
    /**
     * The [HttpDataSource.Factory] for network
     */
    private val upstreamFactory: HttpDataSource.Factory,
    /**
     * Media item manifest uri
     */
    private val manifestUri: Uri,
    /**
     * Media item download data, contains uid
     */
    private val downloadData: DownloadData?,
    /**
     * The drm related metadata needed to build the drmSessionManager
     */
    private val drmInfo: MltDrmInfo?,
    /**
     * True if cacheFeature is enabled
     */
    private val hasCacheFeature: Boolean,
) {

    fun create(): MediaSource {
        // Without drm info the manager stays null, so the source is built with no DRM session
        // manager.
        val drmSessionManager = drmInfo?.let {
            val mediaDrmCallback = createMediaDrmCallback(it)
            DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(
                    Util.getDrmUuid(it.scheme) ?: C.WIDEVINE_UUID,
                    FrameworkMediaDrm.DEFAULT_PROVIDER
                )
                .setMultiSession(it.isMultiSessionAllowed)
                .build(mediaDrmCallback)
        }
        // The cache is looked up even when downloadData is null, in which case a null content id
        // is matched.
        val cache = getDownloadCache(downloadData?.uid)
        return createLeafMediaSource(upstreamFactory, manifestUri, null, cache, drmSessionManager)
    }

    private fun createLeafMediaSource(
        upstreamFactory: DataSource.Factory,
        uri: Uri,
        extension: String? = null,
        cache: Cache?,
        drmSessionManager: DrmSessionManager?
    ): MediaSource {
        // With a null extension the type is inferred from the uri path, for example a path ending
        // in .mpd gives DASH and .m3u8 gives HLS.
        val type = Util.inferContentType(uri, extension)
        return when (type) {
            C.CONTENT_TYPE_DASH -> {
                when {
                    // Cached DASH needs both a cache and downloadData, because the download data
                    // is passed to the cached source; missing either one falls back to the network
                    // source.
                    cache != null && downloadData != null -> TypedMediaSource.Cached.Dash(
                        uri,
                        downloadData,
                        cache,
                        upstreamFactory,
                        drmSessionManager,
                    )()
                    else -> TypedMediaSource.Upstream.Dash(uri, upstreamFactory, drmSessionManager)()
                }
            }
            // Progressive needs only a cache, not downloadData.
            C.CONTENT_TYPE_OTHER -> {
                when {
                    cache != null -> TypedMediaSource.Cached.Progressive(
                        uri,
                        cache,
                        upstreamFactory,
                        drmSessionManager,
                    )()
                    else -> TypedMediaSource.Upstream.Progressive(
                        uri,
                        upstreamFactory,
                        drmSessionManager
                    )()
                }
            }
            // HLS is never cached and is built without the DRM session manager. Any other type,
            // such as SmoothStreaming, reaches the error below and throws IllegalStateException.
            C.CONTENT_TYPE_HLS -> TypedMediaSource.Upstream.Hls(uri, upstreamFactory)()
            else -> error("Unsupported type: $type")
        }
    }


    private fun getDownloadCache(contentId: String?): Cache? {
        return when {
            hasCacheFeature -> {
                // An IllegalStateException from the HSS lookup is logged and turned into a null
                // cache, so playback continues from the network.
                @Suppress("TooGenericExceptionCaught")
                try {
                    findHssDownload(contentId)?.let { HSSExoCache(it) }
                } catch (exception: IllegalStateException) {
                    Timber.e(exception.toString())
                    null
                }
            }
            else -> null
        }
    }

    /**
     * Returns the first download whose content id equals contentId; a null contentId matches only
     * downloads whose id is also null.
     */
    private fun findHssDownload(contentId: String?): HSSDownload? =
        HSSAgent.getDownloadManager().allDownloads.find {
            val hssContentId = it.getContentId()
            hssContentId == contentId
        }

    private fun createMediaDrmCallback(mltDrmInfo: MltDrmInfo): MediaDrmCallback {
        // Provider names are compared exactly against the constants below. Any other name uses a
        // plain HTTP license request to providerUrl.
        return when (mltDrmInfo.providerName) {
            PROVIDER_DRMTODAY -> DrmTodayMediaDrmCallback(mltDrmInfo, upstreamFactory)
            PROVIDER_STARZ_ARABIA -> StarzArabiaMediaDrmCallback(mltDrmInfo, upstreamFactory)
            else ->
                HttpMediaDrmCallback(mltDrmInfo.providerUrl, upstreamFactory).apply {
                    // Key request properties come as a flat list of name/value pairs
                    mltDrmInfo.keyRequestProperties?.let {
                        // Pairs are read as name, value. For a list of 5 entries the indices are 0
                        // and 2, so entries (0,1) and (2,3) are set and the unpaired last entry is
                        // ignored. An empty list runs no iteration.
                        for (index in 0 until it.size - 1 step 2) {
                            setKeyRequestProperty(it[index], it[index + 1])
                        }
                    }
                }
        }
    }

    companion object {
        const val PROVIDER_DRMTODAY = "drmtoday"
        const val PROVIDER_STARZ_ARABIA = "starzplayarabia"
        const val USER_AGENT = "Molotov"
    }
}
