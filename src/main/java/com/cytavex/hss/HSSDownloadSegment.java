package com.cytavex.hss;

import java.io.Serializable;

/**
 * Class representing a segment object
 */
public class HSSDownloadSegment implements Serializable
{

	public static final long serialVersionUID = 2841769302761557297L;

	/** uri of the segment on the host */
	public String uri;

	/** initial uri of the segment on the host */
	public String originalUri;

	/** index of the segment */
	public int index = 0;
	/** global index of the playlist */
	public int pl_index = -1;
	/** range start of the segment, -1 if none */
	public long rangeStart = -1;
	/** range end of the segment, -1 if none */
	public long rangeEnd = -1;
	/** whether this segment was downloaded */
	public boolean downloaded = false;
	/** size of the segment */
	public long size = 0;
	/** duration of the segment */
	public long duration = 0;

	public HSSDownloadSegment(String path, int index)
	{
		// pl_index stays -1 until HSSExoCache copies the owning playlist's globalIndex into it.
		// The file name "seg_<pl_index>_<index>" depends on that value.
		this.uri = path;
		this.index = index;
	}

	@Override
	public boolean equals(Object o)
	{
		// Equality compares only uri, ignoring case, and ignores ranges. Two byte ranges of one
		// uri therefore compare equal.
		if ((o instanceof HSSDownloadSegment) && (this.uri != null) &&
			this.uri.equalsIgnoreCase(((HSSDownloadSegment) o).uri)
		)
		{
			return true;
		}
		return false;
	}
}
