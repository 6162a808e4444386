package com.cytavex.hss;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Class representing rights related to a download
 */
public class HSSDownloadRights implements Serializable
{
	public static final long serialVersionUID = 2480488014252735898L;
	/** playback count limit */
	public int mCount = -1;
	/** start date limit */
	public long mStartDate = -1;
	/** end date limit */
	public long mEndDate = -1; // validity period
	/** content identifier limit */
	public String mContentId = null;
	/** whether the rights will change after play */
	public boolean mWillChangeAfterPlay = false;

	/**
	 * Constructor
	 */
	public HSSDownloadRights(int count, long startDate, long endDate, String contentId, boolean willChangeAfterPlay)
	{
		// In isValid, a negative date means no bound on that side. A count of 0 means no plays
		// left; any other count, including -1, passes.
		mCount = count;
		mStartDate = startDate;
		mEndDate = endDate;
		mContentId = contentId;
		mWillChangeAfterPlay = willChangeAfterPlay;
	}

	/**
	 * Retrieve the content id associated to the rights
	 *
	 * @return the content id
	 */
	public String getContentId()
	{
		return this.mContentId;
	}

	/**
	 * Retrieve the count of playback attempts the user is allowed to do
	 *
	 * @return the playback count
	 */
	public int getCount()
	{
		return this.mCount;
	}

	/**
	 * Retrieve the date at which the validity ends
	 *
	 * @return the date as a timestamp
	 */
	public long getEndDate()
	{
		return this.mEndDate;
	}

	/**
	 * Retrieve the date at which the validity begins
	 *
	 * @return the date as a timestamp
	 */
	public long getStartDate()
	{
		return this.mStartDate;
	}

	/**
	 * Check if the rights are valid
	 *
	 * @return true if the rights are valid at the current time
	 */
	public boolean isValid()
	{
		long date;
		try
		{
			// Time comes from HSSClockManager, not the system clock.
			date = HSSClockManager.sharedInstance.getCurrentTime();
		}
		catch (Exception e)
		{
			// clock unavailable, rights are only considered valid when they are not bound to dates
			return (this.mCount != 0) && (this.mStartDate < 0) && (this.mEndDate < 0);
		}
		if (this.mCount != 0)
		{
			// Both bounds are exclusive. With start 1000 and end 2000, times 1001 to 1999 are
			// valid, while 1000 and 2000 are not.
			if ((this.mStartDate < 0) || (this.mStartDate < date))
			{
				if ((this.mEndDate < 0) || (this.mEndDate > date))
				{
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public String toString()
	{
		DateFormat dateFormat = DateFormat.getDateTimeInstance();
		// Negative dates are formatted as instants before the epoch. For example, -1 prints as one
		// millisecond before 1970-01-01 00:00:00 GMT. The output also calls isValid, which queries
		// the clock.
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

		StringBuffer buf = new StringBuffer();
		buf.append("count : ").append(this.mCount).append("\n").append("start date : ").append(
			dateFormat.format(new Date(this.mStartDate))
		).append("\n").append("end date : ").append(dateFormat.format(new Date(this.mEndDate)
		)).append("\n").append("will change after play : ").append(this.mWillChangeAfterPlay)
			.append(
				"\n").append("content id is : ").append(this.mContentId).append("\n").append(
			"valid : ").append(this.isValid()).append("\n");

		return buf.toString();
	}

	/**
	 * Retrieve whether the rights will be changed after the first time the download is played
	 *
	 * @return true if they will change after the first play, false otherwise
	 */
	public boolean willChangeAfterFirstPlay()
	{
		return mWillChangeAfterPlay;
	}
}
