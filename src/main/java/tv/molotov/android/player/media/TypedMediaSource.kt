/*
 * Groups the inputs for building one ExoPlayer media source, split by whether bytes come straight
 * from an upstream data source factory or through a cache. Each variant is a data class whose
 * invoke operator builds a new media source from its fields on every call, so a caller picks the
 * variant for the stream format and storage, then calls it like a function. Cached variants share
 * a CacheDataSource factory built in the parent constructor from the cache and upstream factory
 * each subclass passes up. Only the cached DASH variant narrows playback to specific stream keys.
 */
package tv.molotov.android.player.media

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import tv.molotov.android.player.download.DownloadData

private typealias Factory = DataSource.Factory

sealed class TypedMediaSource {

    sealed class Upstream : TypedMediaSource() {

        data class Progressive(val uri: Uri, val upstreamFactory: Factory, val drmSessionManager: DrmSessionManager?) : Upstream() {
            operator fun invoke(): ProgressiveMediaSource =
                ProgressiveMediaSource
                    .Factory(upstreamFactory)
                    .setDrmSessionManager(drmSessionManager)
                    .createMediaSource(MediaItem.fromUri(uri))
        }

        /**
         * Unlike the other variants, this one takes no DRM session manager, so none is set on the
         * HLS factory.
         */
        data class Hls(val uri: Uri, val upstreamFactory: Factory) : Upstream() {
            operator fun invoke(): HlsMediaSource =
                HlsMediaSource
                    .Factory(upstreamFactory)
                    .createMediaSource(MediaItem.fromUri(uri))
        }

        data class Dash(val uri: Uri, val upstreamFactory: Factory, val drmSessionManager: DrmSessionManager?) : Upstream() {
            operator fun invoke(): DashMediaSource =
                DashMediaSource
                    .Factory(upstreamFactory)
                    .setDrmSessionManager(drmSessionManager)
                    .createMediaSource(MediaItem.fromUri(uri))
        }
    }

    /**
     * Subclasses pass their own cache and upstreamFactory properties here, so factory is built
     * from the same values the data class exposes and compares on.
     */
    sealed class Cached(cache: Cache, upstreamFactory: Factory) : TypedMediaSource() {

        // Reads from the cache, falling back to the upstream source on cache errors
        val factory = CacheDataSource.Factory().apply {
            setCache(cache)
            setUpstreamDataSourceFactory(upstreamFactory)
            setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        }

        data class Progressive(val uri: Uri, val cache: Cache, val upstreamFactory: Factory, val drmSessionManager: DrmSessionManager?) : Cached(cache, upstreamFactory) {
            operator fun invoke(): ProgressiveMediaSource =
                ProgressiveMediaSource.Factory(factory)
                    .setDrmSessionManager(drmSessionManager)
                    .createMediaSource(MediaItem.fromUri(uri))
        }

        data class Dash(val uri: Uri, val downloadData: DownloadData, val cache: Cache, val upstreamFactory: Factory, val drmSessionManager: DrmSessionManager?) : Cached(cache, upstreamFactory) {
            operator fun invoke(): DashMediaSource =
                DashMediaSource.Factory(factory)
                    .setDrmSessionManager(drmSessionManager)
                    .createMediaSource(
                        MediaItem.Builder()
                            .setUri(uri)
                            .setStreamKeys(downloadData.getOfflineStreamKeys())
                            .build()
                    )
        }
    }
}
