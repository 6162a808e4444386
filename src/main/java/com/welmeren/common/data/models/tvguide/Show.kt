/*
 * Defines an abstract guide entry whose subclasses supply the raw accessors, and lazily caches its
 * start and end as DateTime, epoch milliseconds and HH:mm text. Each cache is filled on first read
 * and then reused; fixEndDate replaces the end and clears the end values derived from it.
 */
package com.welmeren.common.data.models.tvguide

import android.os.Parcelable

import org.joda.time.DateTime

abstract class Show : Playable(), Parcelable {

    abstract fun id(): String

    abstract fun channelId(): Int

    abstract fun start(): DateTime?

    abstract fun end(): DateTime?

    abstract fun title(): String?

    abstract fun subtitle(): String?

    abstract fun showDescription(): String?

    abstract fun category(): String?

    abstract fun thumbnail(): String?

    abstract fun season(): Int?

    abstract fun episode(): Int?

    abstract fun getAirAt(): DateTime?

    abstract fun getAvailableUntil(): DateTime?

    private var mStartInMillis: Long? = null

    private var mEndInMillis: Long? = null

    private var mStartDateTime: DateTime? = null

    /**
     * Set lazily from end(), or directly by fixEndDate; once set, end() is not called again.
     */
    private var mEndDateTime: DateTime? = null

    private var mStartHHmmFormatted: String? = null

    private var mEndHHmmFormatted: String? = null

    /**
     * Goes through startDateTime(), so a null start() throws NullPointerException here.
     */
    fun startInMillis() : Long {
        if (mStartInMillis == null){
            mStartInMillis = startDateTime().millis
        }
        return mStartInMillis!!
    }

    fun endInMillis() : Long {
        if (mEndInMillis == null){
            mEndInMillis = endDateTime().millis
        }
        return mEndInMillis!!
    }


    fun startDateTime() : DateTime{
        if (mStartDateTime == null){
            mStartDateTime = start()
        }
        return mStartDateTime!!
    }

    fun endDateTime(): DateTime {
        if (mEndDateTime == null){
            mEndDateTime = end()
        }
        return mEndDateTime!!
    }

    /**
     * Formats from start() rather than from the cached mStartDateTime.
     */
    fun start_HHmmFormatted(): String{
        if (mStartHHmmFormatted == null){
            mStartHHmmFormatted = TvGuideUtils.parseDateTime2String_HHmm(start())
        }
        return mStartHHmmFormatted!!
    }

    fun end_HHmmFormatted(): String{
        if (mEndHHmmFormatted == null){
            mEndHHmmFormatted = TvGuideUtils.parseDateTime2String_HHmm(mEndDateTime ?: end())
        }
        return mEndHHmmFormatted!!
    }

    /**
     * Clearing the derived caches makes endInMillis() and end_HHmmFormatted() recompute from the
     * new date on their next call.
     */
    fun fixEndDate(dateTime: DateTime){
        mEndDateTime = dateTime
        mEndInMillis = null
        mEndHHmmFormatted = null
    }

    /**
     * Identity equality, so two instances with the same id are still unequal.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
