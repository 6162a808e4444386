/*
 * Describes an app-close analytics event whose payload holds only the base event data, and whose
 * time is the Date given at construction.
 */
package com.salesforce.marketingcloud.analytics.events

import com.salesforce.marketingcloud.analytics.events.c
import java.util.Date
import org.json.JSONObject

internal class AppCloseEvent(private val timestamp: Date) : c {
    override fun a(): Int = 0

    // API endpoint
    override fun b(): String = "track_event"

    // Event name
    override fun c(): String = "app_close"

    override fun d(): JSONObject =
        JSONObject().apply {
            // Adds the base event data
            this.a()
        }

    override fun e(): Date = timestamp
}
