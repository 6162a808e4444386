/*
 * A span of media time given by its start and duration.
 */
package io.dravoza.dna.core

data class TimeRange(val start: Long, val duration: Long)
