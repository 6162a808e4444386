/*
 * Turns a URL into an ExoPlayer media source chosen by the URL's file extension, and builds the
 * data source factories that read it. Manifest-based formats fetch the manifest through a factory
 * built here without a bandwidth meter and fetch media chunks through the caller's factory. HLS
 * and progressive media use the caller's factory for everything.
 */
package com.fennozo.tv.presentation.activities.streaming.exo_player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

public class ExoUtils {

    public static MediaSource buildMediaSource(Uri uri,
                                               Context aplicationContext,
                                               String userAgent,
                                               DataSource.Factory mediaDataSourceFactory,
                                               Handler mainHandler, EventLogger eventLogger) {
        // The type comes from the last path segment's extension: .../live/index.m3u8 gives
        // TYPE_HLS and .mpd gives TYPE_DASH, while a name with no known extension, such as
        // track.mp3, gives TYPE_OTHER.
        int type = Util.inferContentType(uri.getLastPathSegment());
        DataSource.Factory sourceFactory = buildDataSourceFactory(aplicationContext, userAgent);

        MediaSource mediaSource;
        switch (type) {
            case C.TYPE_SS:
                mediaSource = new SsMediaSource(uri,
                        sourceFactory, new DefaultSsChunkSource.Factory(mediaDataSourceFactory), mainHandler, eventLogger);
                break;
            case C.TYPE_DASH:
                mediaSource = new DashMediaSource(uri, sourceFactory, new DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                        mainHandler, eventLogger);
                break;
            case C.TYPE_HLS:
                mediaSource = new HlsMediaSource(uri, mediaDataSourceFactory, mainHandler, eventLogger);
                break;
            case C.TYPE_OTHER:
                mediaSource = new ExtractorMediaSource(uri, mediaDataSourceFactory, new DefaultExtractorsFactory(),
                        mainHandler, eventLogger);
                break;
            // Any other type value throws, so callers get an exception rather than a null source.
            default:
                throw new IllegalStateException("Unsuported type " + type);
        }

        return mediaSource;
    }

    public static DataSource.Factory buildDataSourceFactory(Context context, String userAgent,
                                                            DefaultBandwidthMeter bandwidthMeter) {
        // DefaultDataSourceFactory also reads local file, asset and content URIs, and hands http
        // and https URIs to the HTTP factory built below.
        return new DefaultDataSourceFactory(context, bandwidthMeter,
                buildHttpDataSourceFactory(bandwidthMeter, userAgent));
    }

    public static DataSource.Factory buildDataSourceFactory(Context context, String userAgent) {
        return new DefaultDataSourceFactory(context, null,
                buildHttpDataSourceFactory(null, userAgent));
    }

    /**
     * Uses the library's default connect and read timeouts and its default redirect setting,
     * unlike the factory ExoPlayerHelper builds with cross-protocol redirects enabled.
     */
    static HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter, String userAgent) {
        return new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
    }
}
