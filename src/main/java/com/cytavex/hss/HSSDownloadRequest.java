package com.cytavex.hss;

/**
 * Class representing a download request, to perform in order for a download to get done.
 */
public class HSSDownloadRequest
{
	public enum RequestType
	{
		RequestTypePlay,
		RequestTypeMainFile,
		RequestTypeSlice,
		RequestTypeLicense,
		RequestTypePlaylist,
		RequestTypeSegment,
		RequestTypeHLSKey,
		RequestTypeExtraFile
	}

	/**
	 * The type of the request
	 */
	public RequestType type;
	/**
	 * The download object for this request
	 */
	public HSSDownload download;
	/**
	 * The payload for the request
	 */
	public Object payload;
	/**
	 * Timestamp at which the request was created
	 */
	public final long createdAt;

	/**
	 * Constructor
	 *
	 * @param type
	 * 		The type of the request
	 * @param download
	 * 		The download for which this request is performed
	 * @param payload
	 * 		The payload to add to the request
	 */
	public HSSDownloadRequest(RequestType type, HSSDownload download, Object payload)
	{
		this.type = type;
		this.download = download;
		this.payload = payload;
		// Wall-clock milliseconds set once at construction, so the value moves with the device
		// clock setting.
		this.createdAt = System.currentTimeMillis();
	}
}
