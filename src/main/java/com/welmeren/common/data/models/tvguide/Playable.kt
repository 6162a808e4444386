package com.welmeren.common.data.models.tvguide

/**
 * Something of the TV guide that can be played: a programme (a show) or a channel, known by its
 * id and the channel it airs on.
 */
abstract class Playable {

    abstract var id: String

    open var channel: Channel? = null

    abstract val isShow: Boolean

    abstract val isChannel: Boolean

    abstract val isRecording: Boolean

    abstract val isCatchup: Boolean

    /** The show this plays (a programme is its own show). */
    abstract val show: Show?
}
