/*
 * Lets ExoPlayer play a finished download from local files. The constructor fills cacheMap from
 * the download's playlists and segments. startReadWriteNonBlocking and HSSExoContentMetadata then
 * turn a request key into a file in the download folder, named pl_<globalIndex> for a playlist or
 * seg_<pl_index>_<index> for a segment. The write, span and listener methods only log. The other
 * queries return 0, false or null, so reads go only through those two lookups.
 */
package com.cytavex.hss;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;
import com.google.android.exoplayer2.upstream.cache.ContentMetadataMutations;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;

/**
 * An implementation of exoplayer's Cache interface serving the files of a download.
 */
public class HSSExoCache implements Cache
{
	/**
	 * Keys are a playlist url, a segment uri, or a segment uri plus ":" plus its rangeStart.
	 * Values are HSSDownloadPlaylist or HSSDownloadSegment objects. When two entries build the
	 * same key, the later put replaces the earlier one.
	 */
	public HashMap<String, Object> cacheMap = new HashMap<String, Object>();
	public HSSDownload download;
	public String downloadFolder;
	public List<HSSDownloadPlaylist> playlists = new ArrayList<HSSDownloadPlaylist>();
	
	/**
	 * Creates a cache for the specified download. 
	 * 
	 * @param download
	 * 		The download to be cached
	 */
	public HSSExoCache(HSSDownload download)
	{
		this.download = download;
		
		// With a null download the map stays empty and downloadFolder stays null.
		if(download != null)
		{
			HSSLog.d("HSSExoCache", "preload for download " + this.download.getId());
	
			this.downloadFolder = this.download.getDownloadFolder();
			this.download.getStreamUrl();
			
			// load the playlists if they are not available yet
			if (this.download.getPlaylists() == null)
			{
				HSSDownloadManager.getInstance().loadPlaylists(this.download);
			}
	
			// May still be null if loadPlaylists produced nothing; the else branch below only logs
			// that case.
			this.playlists = this.download.getPlaylists();
			if (this.playlists != null) 
			{
				for (HSSDownloadPlaylist pl : this.playlists) 
				{
					HSSLog.d("HSSExoCache", "one playlist has url: " + pl.url + ", redirected " + pl.redirectedUri + ", index " + pl.globalIndex+ ", download " + pl.download);
					// register downloaded playlist in the cache map
					if (pl.download) {
						this.cacheMap.put(pl.url, pl);
					}
	
					if (pl.download && (pl.segments != null)) {
						for (HSSDownloadSegment seg : pl.segments) 
						{
							// Segment file names are built from pl_index. Without this stamp it
							// stays at its default of -1 and points at a file name no playlist
							// uses.
							seg.pl_index = pl.globalIndex;
	
							HSSLog.d("HSSExoCache", "one segment has url: " + seg.uri + ", pl_index " + seg.pl_index + ", range " + seg.rangeStart + ":" + seg.rangeEnd);
	
							if (seg.uri != null) {
								// Ranged segments get the start offset in their key, so byte
								// ranges of one uri stay apart. For example, uri "/v.mp4" with
								// rangeStart 1000 is stored as "/v.mp4:1000".
								if (seg.rangeStart >= 0) {
									this.cacheMap.put(seg.uri + ":" + seg.rangeStart, seg);
								} else {
									this.cacheMap.put(seg.uri, seg);
								}
							}
						}
					}
				}
			} else {
				HSSLog.d("HSSExoCache", "preload for download failed, no playlists");
	
			}
		}
	}
	
	@Override
	public NavigableSet<CacheSpan> addListener(String key, Listener listener) 
	{
		HSSLog.d("HSSExoCache", "addListener for key " + key);
		return null;
	}

	@Override
	public void applyContentMetadataMutations(String key, ContentMetadataMutations mutations) throws CacheException 
	{
		HSSLog.d("HSSExoCache", "applyContentMetadata for key " + key);
	}
	
	@Override
	public void commitFile(File file, long length) throws CacheException 
	{
		HSSLog.d("HSSExoCache", "commitFile");
	}
	
	@Override
	public long getCacheSpace() 
	{
		HSSLog.d("HSSExoCache", "getCacheSpace");
		return 0;
	}

	@Override
	public long getCachedLength(String key, long position, long length) 
	{
		HSSLog.d("HSSExoCache", "getCachedLength: " + key);
		return 0;
	}

	@Override
	public NavigableSet<CacheSpan> getCachedSpans(String key) 
	{
		HSSLog.d("HSSExoCache", "getCachedSpans for key " + key);
		return null;
	}

	@Override
	public ContentMetadata getContentMetadata(String key) 
	{
		HSSLog.d("HSSExoCache", "getContentMetadata for key " + key);
		
		// Metadata is rebuilt on every call from the current map; ExoPlayer reads the content
		// length from it.
		return new HSSExoContentMetadata(this.downloadFolder, this.cacheMap, key);
	}

	@Override
	public Set<String> getKeys()
	{
		HSSLog.d("HSSExoCache", "getKeys called");

		return null;
	}

	@Override
	public long getUid() 
	{
		HSSLog.d("HSSExoCache", "getUid");
		// The uid is the hash of the folder path, so caches over the same folder report the same
		// uid.
		return (long)this.downloadFolder.hashCode();
	}

	@Override
	public boolean isCached(String key, long position, long length) 
	{
		HSSLog.d("HSSExoCache", "isCached: " + key + ", " + position + " -> " + length);
		// Always false, so ExoPlayer gets data only through the span lookup.
		return false;
	}
	
	@Override
	public void release() 
	{
		HSSLog.d("HSSExoCache", "release");
	}
	
	@Override
	public void releaseHoleSpan(CacheSpan holeSpan) 
	{
		HSSLog.d("HSSExoCache", "releaseHoleSpan");
	}
	
	@Override
	public void removeListener(String key, Listener listener) 
	{
		HSSLog.d("HSSExoCache", "removeListener for key " + key);
	}

	@Override
	public void removeSpan(CacheSpan span) throws CacheException 
	{
		HSSLog.d("HSSExoCache", "removeSpan");
	}
	
	@Override
	public File startFile(String key, long position, long maxLength) throws CacheException 
	{
		HSSLog.d("HSSExoCache", "startFile for key " + key + " at position " + position + " -> " + maxLength);
		return null;
	}
	
	public CacheSpan startReadWrite(String key, long position) throws InterruptedException, CacheException
	{
		HSSLog.d("HSSExoCache", "startReadWrite for key " + key + " at position " + position);
		return null;
	}

	public CacheSpan startReadWriteNonBlocking(String key, long position) throws CacheException
	{
		HSSLog.d("HSSExoCache", "startReadWriteNonBlocking for key " + key + " at position " + position);

		// strip all parameters from the key before the lookup
		try
		{
			String path = Uri.parse(key).getPath();
			boolean ranged = true;
	
			// A ranged segment matches only when the requested position equals its stored
			// rangeStart.
			Object cache = this.cacheMap.get(path + ":" + position);
	
			if (cache == null)
			{
				// try again directly with the path
				ranged = false;
				// Falls back to the bare path, then to the full key for entries stored under a
				// complete url.
				cache = this.cacheMap.get(path);
				if (cache == null)
				{
					cache = this.cacheMap.get(key);
				}
				if (cache == null)
				{
					HSSLog.w("HSSExoCache", "startReadWriteNonBlocking, no cache ");
					return null;
				}
			}
	
			if (cache instanceof HSSDownloadPlaylist)
			{
				// Playlist files are named by the playlist's globalIndex.
				String filename = "pl_" + ((HSSDownloadPlaylist) cache).globalIndex;
	
				File cache_file = new File(this.downloadFolder + "/" + filename);
	
				// The span covers the whole file length, starting at position 0. For a
				// missing file, File.length() and lastModified() both return 0.
				CacheSpan span = new CacheSpan(key, 0, cache_file.length(), cache_file.lastModified(), cache_file);
				HSSLog.d("HSSExoCache", "startReadWriteNonBlocking, cache is playlist");
				
				return span;
			}
			if (cache instanceof HSSDownloadSegment)
			{
				HSSDownloadSegment seg = (HSSDownloadSegment) cache;
	
				String filename = "seg_" + seg.pl_index + "_" + seg.index;
	
				File cache_file = new File(this.downloadFolder + "/" + filename);
	
				CacheSpan span;
				// A ranged span starts at the requested position, but its length is still the
				// whole file length.
				if (ranged)
				{
					span = new CacheSpan(key, position, cache_file.length(), cache_file.lastModified(), cache_file);
					HSSLog.d("HSSExoCache", "startReadWriteNonBlocking, cache is segment with range at position " + position + ", file length:  " + cache_file.length() + ", path: " + cache_file.getAbsolutePath());
				}
				else
				{
					span = new CacheSpan(key, 0, cache_file.length(), cache_file.lastModified(), cache_file);
					HSSLog.d("HSSExoCache", "startReadWriteNonBlocking, cache is segment without range at position " + position + ", file length:  " + cache_file.length() + ", path: " + cache_file.getAbsolutePath());
				}
				return span;
			}
		}
		catch(Exception e)
		{
			HSSLog.w("HSSExoCache", "startReadWriteNonBlocking, error: " + e.getMessage());
		}

		// Reached on an exception, or when the entry is neither a playlist nor a segment.
		return null;
	}
	
	public static class HSSExoContentMetadata implements ContentMetadata 
	{
		/**
		 * Stays -1 when the lookup or the file access fails.
		 */
		public long contentLength = -1;

		public HSSExoContentMetadata(String downloadFolder, HashMap<String, Object> cacheMap, String filename)
		{
			try
			{
				String path = Uri.parse(filename).getPath();

				// Looks up position 0 first, so only a ranged segment whose rangeStart is 0
				// matches here. Other segments fall through to the plain path.
				Object cache = cacheMap.get(path + ":0");
				if (cache == null)
				{
					// fallback on non-segmented uri
					cache = cacheMap.get(path);
					if (cache == null)
					{
						// The warning is logged whenever the path misses, even if this full-key
						// lookup then succeeds.
						cache = cacheMap.get(filename);
						HSSLog.w("HSSExoCache", "HSSExoContentMetadata, no cache ");
					}
				}
	
				if (cache != null)
				{
					if (cache instanceof HSSDownloadPlaylist)
					{
						String plFilename = "pl_" + ((HSSDownloadPlaylist) cache).globalIndex;
						// File.length() returns 0 for a missing file, so a missing playlist file
						// reports length 0 rather than -1.
						this.contentLength = new File(downloadFolder + '/' + plFilename).length();
	
					}
					else if (cache instanceof HSSDownloadSegment)
					{
						HSSDownloadSegment seg = (HSSDownloadSegment) cache;
						String segFilename = "seg_" + seg.pl_index + "_" + seg.index;
						this.contentLength = new File(downloadFolder + '/' + segFilename).length();
					}
				}
			}
			catch(Exception e)
			{
				HSSLog.w("HSSExoCache", "HSSExoContentMetadata, error: " + e.getMessage());
			}

			HSSLog.d("HSSExoCache", "HSSExoContentMetadata len " + this.contentLength + " for " + filename);
		}

		@Override
		public boolean contains(String name)
		{
			// Always false, even for "exo_len", which get still answers.
			return false;
		}

		@Override
		public long get(String name, long defaultValue)
		{
			// Only "exo_len" returns a stored value; every other long lookup gets the caller's
			// default.
			if ("exo_len".equals(name))
			{
				return this.contentLength;
			}
			else
			{
				return defaultValue;
			}
		}

		@Override
		public String get(String name, String defaultValue)
		{
			return defaultValue;
		}

		@Override
		public byte[] get(String name, byte[] defaultValue)
		{
			return defaultValue;
		}
	}

}
