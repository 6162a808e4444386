package com.cytavex.hss;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Class representing a playlist object
 */
public class HSSDownloadPlaylist implements Serializable
{
	public static final long serialVersionUID = -4829008939828843316L;
	/** url of the playlist */
	public String url;
	/** original url of the playlist */
	public String originalUrl;
	/** url of the playlist after redirection */
	public String redirectedUri;
	/** whether the redirection of the playlist was checked */
	public boolean redirectionChecked;
	/** type of playlist */
	public String type;
	/** list of segments available in this playlist */
	public ArrayList<HSSDownloadSegment> segments;

	/** bitrate of the playlist */
	public long bitrate;
	/** index of the playlist */
	public int index = 0;
	/** global index of the playlist */
	public int globalIndex = 0;
	/** whether this playlist was marked for download */
	public boolean download = false;
	/** The representation ID */
	public String representationId;
	/** timescale */
	public int timescale = 0;
	/** index of the quality level of this playlist */
	public int qualityIndex;
	/** width */
	public int width = 0;
	/** height */
	public int height = 0;

	/**
	 * The list is created on the first add, so segments stays null until then.
	 */
	public void addSegment(HSSDownloadSegment segment)
	{
		if (this.segments == null)
		{
			this.segments = new ArrayList<HSSDownloadSegment>();
		}
		this.segments.add(segment);
	}

	@Override
	public boolean equals(Object o)
	{
		// Equality compares only url, ignoring case. A playlist with a null url equals nothing,
		// not even itself.
		if ((o instanceof HSSDownloadPlaylist) && (this.url != null) &&
			this.url.equalsIgnoreCase(((HSSDownloadPlaylist) o).url)
		)
		{
			return true;
		}
		return false;
	}
}
