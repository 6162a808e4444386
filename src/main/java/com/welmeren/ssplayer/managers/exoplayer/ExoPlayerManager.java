/*
 * Builds one SimpleExoPlayer, reuses it, and gives it a media source chosen by the extension of
 * the URI's last path segment: DASH, SmoothStreaming, HLS or progressive. When the caller passes
 * no URI, the URI comes from the download listener's map by content id. The stream keys saved
 * there filter the DASH, SmoothStreaming and HLS manifests, so only downloaded streams are used.
 * Each source shares the two cache data source factories and the current DRM session manager, and
 * each prepare call can give the Widevine callback a new license URL. setDownloadManagerListener
 * must be called before preparing with a null URI, or preparation throws.
 */
package com.welmeren.ssplayer.managers.exoplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.FilteringManifestParser;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.hls.playlist.FilteringHlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.welmeren.ssplayer.managers.exoplayer.drm.DRMDashManifestParser;
import com.welmeren.ssplayer.managers.exoplayer.drm.WVMediaDrmCallback;
import com.welmeren.ssplayer.utils.ExoPlayerEventLogger;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ExoPlayerManager
{
	private final DefaultTrackSelector trackSelector;
	private final DefaultRenderersFactory renderersFactory;
	private final ExoPlayerEventLogger eventLogger;
	private final CacheDataSourceFactory cacheDataSourceFactory;
	private final CacheDataSourceFactory manifestDataSourceFactory;
	private final WVMediaDrmCallback drmCallback;
	private final LoadControl loadControl;
	/**
	 * Null until the first preparePlayer and again after releasePlayer; play, pause and stopPlayer
	 * do nothing while it is null.
	 */
	private SimpleExoPlayer player;
	/**
	 * URI of the content last prepared. preparePlayer and prepareAdsMediaSource set it, and
	 * buildMediaSource reads it; when it is null, the URI is taken from downloads.
	 */
	private Uri uri;
	/**
	 * Not final because releasePlayer swaps in a new manager.
	 */
	private DefaultDrmSessionManager drmSessionManager;
	private final DRMDashManifestParser manifestParser;
	/**
	 * Null until setDownloadManagerListener runs; while it is null, a null URI throws and stream
	 * key lookups give an empty list.
	 */
	private SSDownloadManagerListener downloadManagerListener;
	private final DownloadManager downloadManager;
	private final File downloadDirectory;
	private Context context;

	/**
	 * Only stores its arguments; no player exists until preparePlayer builds one.
	 */
	public ExoPlayerManager(WVMediaDrmCallback drmCallback,
	  DRMDashManifestParser manifestParser,
	  DefaultDrmSessionManager drmSessionManager,
	  ExoPlayerEventLogger eventLogger,
	  CacheDataSourceFactory cacheDataSourceFactory,
	  CacheDataSourceFactory manifestDataSourceFactory,
	  DefaultTrackSelector trackSelector,
	  LoadControl loadControl,
	  DefaultRenderersFactory renderersFactory,
	  DownloadManager downloadManager,
	  File downloadDirectory,
	  Context context)
	{
		this.drmCallback = drmCallback;
		this.manifestParser = manifestParser;
		this.drmSessionManager = drmSessionManager;
		this.eventLogger = eventLogger;
		this.cacheDataSourceFactory = cacheDataSourceFactory;
		this.manifestDataSourceFactory = manifestDataSourceFactory;
		this.trackSelector = trackSelector;
		this.loadControl = loadControl;
		this.renderersFactory = renderersFactory;
		this.downloadManager = downloadManager;
		this.downloadDirectory = downloadDirectory;
		this.context = context;
	}

	/**
	 * <br>
	 * Check{@link ExoPlayerManager#preparePlayer(String, Uri, String, boolean, BandwidthMeter)}
	 * </br>
	 * @param contentId content id used to look up offline downloads
	 * @param uri unique resource identifier
	 * @return SimpleExoPlayer
	 */
	public SimpleExoPlayer preparePlayer(String contentId, Uri uri) {
		// Passes no license URL, so the callback keeps its current one; debug logging is off and
		// no custom bandwidth meter is set.
		return preparePlayer(contentId, uri, null, false, null);
	}

	/**
	 * @param uri unique resource identifier
	 * @param licenseUrl Widevine license url
	 * @return SimpleExoPlayer prepared drm sources
	 * */
	public SimpleExoPlayer preparePlayer(String contentId, Uri uri, String licenseUrl, BandwidthMeter bandwidthMeter){
		// Debug logging stays off.
		return preparePlayer(contentId,uri, licenseUrl, false, bandwidthMeter);
	}

	/**
	 * <br>
	 * check{@link ExoPlayerManager#preparePlayer(String, Uri, String, BandwidthMeter)}
	 * </br>
	 *
	 * @param uri unique resource identifier
	 * @param licenseUrl Widevine license url
	 * @param allowTrackDebugLogging true if debug info needs to be logged
	 * @return SimpleExoPlayer prepared drm sources
	 * */
	public SimpleExoPlayer preparePlayer(String contentId, Uri uri,
	                                     String licenseUrl,
	                                     boolean allowTrackDebugLogging,
	                                     BandwidthMeter bandwidthMeter){
		// Must be set before resolveUriFromDownloads, which only searches downloads while this is
		// null.
		this.uri = uri;

		// Throws before any player exists if the URI is null and the content id has no download.
		resolveUriFromDownloads(contentId);
		// The player is reused across calls. bandwidthMeter only takes effect when the player is
		// first built; drmSessionManager goes to each media source that buildMediaSource makes.
		if (player == null) {
			// Create the player
			SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(context, renderersFactory)
			  .setTrackSelector(trackSelector).setLoadControl(loadControl);
			if (bandwidthMeter != null) {
				builder.setBandwidthMeter(bandwidthMeter);
			}
			player = builder.build();
		}
		// A null URL keeps whatever license URL the callback already holds, possibly one set by an
		// earlier call.
		if (hasCustomLicenseUrl(licenseUrl)) {
			drmCallback.setLicenseUrl(licenseUrl);
		}

		// The logger is attached only when logging is requested and a logger was injected; this
		// class never removes it.
		if (allowTrackDebugLogging && eventLogger != null) {
			player.addAnalyticsListener(eventLogger);
		}

		// Prepare the media source
		MediaSource mediaSource = buildMediaSource(contentId, null, null);

		// Prepare the player with the source
		player.prepare(mediaSource);

		return player;
	}

	/**
	 * Leaves a non-null uri as it is. With a null uri, it throws IllegalArgumentException if
	 * contentId has no download entry, or RuntimeException if no listener was set.
	 */
	private void resolveUriFromDownloads(String contentId) {
		// look into downloads
		if (uri == null) {
			if (downloadManagerListener != null) {
				HashMap<String, DownloadRequest> hashMap = downloadManagerListener.getDownloads();
				DownloadRequest downloadAction = hashMap.get(contentId);
				if (downloadAction != null) {
					// The download request's URI replaces the null one and stays in the field for
					// later calls.
					uri = downloadAction.uri;
				}
				// content not available offline
				else {
					throw new IllegalArgumentException("Uri cannot be null, unless content is available offline");
				}
			} else {
				throw new RuntimeException("initDownloadManager method need to be called before using the library");
			}
		}
	}

	/**
	 * Build source media
	 *
	 * @param adViewProvider ad view provider
	 * @param adsLoader      ads loader
	 * @return {@link MediaSource} to be attached to a {@link SimpleExoPlayer}
	 */
	private MediaSource buildMediaSource(String contentId, AdsLoader adsLoader, AdViewProvider adViewProvider) {
		BaseMediaSource baseMediaSource;
		int type;

		// Runs again here because prepareAdsMediaSource reaches this method without resolving the
		// URI first.
		resolveUriFromDownloads(contentId);
		// Works from the file name's extension: for example, a segment ending in .mpd gives
		// TYPE_DASH, .m3u8 gives TYPE_HLS, .ism or .isml gives TYPE_SS, and anything else
		// TYPE_OTHER.
		type = Util.inferContentType(uri.getLastPathSegment());
		switch (type) {
			case C.TYPE_DASH:
				// The injected DRMDashManifestParser passes each cenc default KID to the Widevine
				// callback during parsing. The filtering wrapper copies the manifest down to the
				// stored stream keys, and an empty key list leaves the manifest whole.
				baseMediaSource = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(cacheDataSourceFactory),
				  manifestDataSourceFactory
				).setManifestParser(new FilteringManifestParser<>(manifestParser, getStreamKeys(contentId)))
				  .setDrmSessionManager(drmSessionManager).createMediaSource(uri);
				break;
			case C.TYPE_SS:
				// Uses the stock SmoothStreaming parser, so no key ID is passed to the callback
				// for this type.
				baseMediaSource = new SsMediaSource.Factory(
				  new DefaultSsChunkSource.Factory(cacheDataSourceFactory),
				  manifestDataSourceFactory
				).setManifestParser(new FilteringManifestParser<>(new SsManifestParser(), getStreamKeys(contentId)))
				  .setDrmSessionManager(drmSessionManager).createMediaSource(uri);
				break;
			case C.TYPE_HLS:
				// Playlists and segments both load through the cache factory; HLS gets no separate
				// manifest factory.
				baseMediaSource = new HlsMediaSource.Factory(cacheDataSourceFactory)
				  .setPlaylistParserFactory(new FilteringHlsPlaylistParserFactory(new DefaultHlsPlaylistParserFactory(), getStreamKeys(contentId)))
				  .setDrmSessionManager(drmSessionManager).createMediaSource(uri);
				break;
			case C.TYPE_OTHER:
				// Progressive streams get no stream-key filtering.
				baseMediaSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory).setDrmSessionManager(drmSessionManager).createMediaSource(uri);
				break;
			default: {
				throw new IllegalStateException("Unsupported type: " + type);
			}
		}

		// support for ads
		if (hasAds(adsLoader, adViewProvider)) {
			// The ads loader carries its own ad tag, so the content URI stands as tag and ads id.
			return new AdsMediaSource(baseMediaSource, new DataSpec(uri), uri, new ProgressiveMediaSource.Factory(cacheDataSourceFactory),
			  adsLoader, adViewProvider);
		} else {
			// preparePlayer always passes null ads arguments, so it always gets the plain source
			// from this branch.
			return baseMediaSource;
		}
	}

	/**
	 * Returns the stream keys saved with the content's download request. It returns an empty list
	 * when there is no listener, map, entry or request, and the filtering parsers then keep every
	 * stream.
	 */
	private List<StreamKey> getStreamKeys(String contentId) {
		if (downloadManagerListener != null) {
			HashMap<String, DownloadRequest> downloads = downloadManagerListener.getDownloads();
			if (downloads != null) {
				if (downloads.containsKey(contentId)) {
					DownloadRequest action = downloads.get(contentId);
					// Checked even after containsKey because a HashMap can map a key to null.
					if (action != null) {
						return action.streamKeys;
					}
				}
			}
		}
		return Collections.emptyList();
	}

	private boolean hasAds(AdsLoader adsLoader, AdViewProvider adViewProvider) {
		// Both are needed; if only one is given, the content plays without ads.
		return adsLoader != null && adViewProvider != null;
	}

	private boolean hasCustomLicenseUrl(String licenseUrl) {
		// Only null means no custom URL. An empty string is still stored, though the callback uses
		// its stored URL only when the key request carries none.
		return licenseUrl != null;
	}

	/**
	 * Release player
	 */
	public void releasePlayer() {
		// The session manager is replaced before the player is dropped, so the next preparePlayer
		// builds its media sources with it.
		drmSessionManager = new DefaultDrmSessionManager.Builder().build(drmCallback);
		// A second call only replaces the session manager again, since the player is already null.
		if (player != null) {
			player.release();
			player = null;
		}
	}

	/**
	 * Replaces the player's source with one that supports ads, but only when a player exists.
	 * Without a player, the call only updates uri, and the next preparePlayer overwrites it.
	 */
	public void prepareAdsMediaSource(String contentId, Uri uri, AdsLoader adsLoader,
	                                  AdViewProvider adViewProvider) {
		this.uri = uri;
		if (player != null){
			MediaSource mediaSource = buildMediaSource(contentId, adsLoader, adViewProvider);

			player.prepare(mediaSource);
		}
	}

	public void play() {
		if (player != null) {
			player.setPlayWhenReady(true);
		}
	}

	public void pause() {
		if (player != null) player.setPlayWhenReady(false);
	}

	/**
	 * Stops without releasing, so the same player and its listeners stay for a later
	 * preparePlayer.
	 */
	public void stopPlayer() {
		if (player != null) player.stop();
	}

	public boolean isPlaying() {
		// Reports the play-when-ready flag rather than actual playback, so it stays true while
		// buffering or after the content ends.
		return player != null && player.getPlayWhenReady();
	}

	public SimpleExoPlayer getPlayer() {
		return player;
	}

	public void setDownloadManagerListener(SSDownloadManagerListener downloadManagerListener) {
		// The listener is also registered with the download manager; a listener set earlier is not
		// removed there, though only the newest one is used for lookups.
		this.downloadManagerListener = downloadManagerListener;
		downloadManager.addListener(downloadManagerListener);
	}

	public DownloadManager getDownloadManager() {
		return this.downloadManager;
	}

	public File getDownloadDirectory() {
		return downloadDirectory;
	}

	/**
	 * Returns -1 while the track selector has no mapped track info, and also when no player exists
	 * to report renderer types.
	 */
	public int getTextRendererIndex() {
		// index of the first renderer with tracks whose type is C.TRACK_TYPE_TEXT, or -1
		MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
		if (info != null) {
			for (int i = 0; i < info.getRendererCount(); i++) {
				TrackGroupArray trackGroups = info.getTrackGroups(i);
				// Renderers with no track groups are skipped. For example, with video, audio and
				// text renderers all holding tracks, the result is 2, but a text renderer with no
				// subtitle tracks is never returned.
				if (trackGroups.length == 0) continue;
				if (player != null && player.getRendererType(i) == C.TRACK_TYPE_TEXT) {
					return i;
				}
			}
		}
		return -1;
	}

	public DefaultTrackSelector getTrackSelector() {
		return trackSelector;
	}
}
