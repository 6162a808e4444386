package com.welmeren.common.data.models.tvguide

/**
 * Something of the TV guide that can be played, known by its id.
 */
abstract class Playable {

    open fun getId(): String = ""
}
