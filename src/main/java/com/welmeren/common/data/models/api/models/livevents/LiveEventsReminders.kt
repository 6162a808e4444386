/*
 * Wraps a list of LiveEventsReminderPair entries under the field reminderTimestamps.
 */
package com.welmeren.common.data.models.api.models.livevents

data class LiveEventsReminders(
    val reminderTimestamps: List<LiveEventsReminderPair>
)
