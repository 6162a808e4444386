/*
 * Holds a page-view event: each constructor argument passes through a with its API key, and d()
 * writes the results into JSON along with the endpoint name and the timestamp from m.a.
 */
package com.salesforce.marketingcloud.analytics.events

import android.text.TextUtils
import com.salesforce.marketingcloud.analytics.events.c
import com.salesforce.marketingcloud.e.m
import java.util.Date
import org.json.JSONObject

internal class TrackViewEvent constructor(
    url: String,
    title: String?,
    item: String?,
    searchTerms: String?,
    private val timestamp: Date
) : c {

    // Some fields have different names from the api so we'll reassign them
    val url: String = url.a("url", true)
    val title: String? = title?.a("title", false)
    val item: String? = item?.a("item", false)
    val searchTerms: String? = searchTerms?.a("search", false)

    override fun a(): Int = 8888

    // API endpoint
    override fun b(): String = "track_view"

    // Event name
    override fun c(): String = ""

    override fun d(): JSONObject {
        // Unlike the other events here, this payload sets the endpoint and timestamp itself
        // instead of calling a on the JSONObject.
        return JSONObject().apply {
            put("api_endpoint", b())
            put("timestamp", m.a(e()))
            put("url", url)
            // A null or empty value leaves its key out, while url is always written.
            if (!TextUtils.isEmpty(title)) {
                put("title", title)
            }
            if (!TextUtils.isEmpty(item)) {
                put("item", item)
            }
            if (!TextUtils.isEmpty(searchTerms)) {
                put("search", searchTerms)
            }
        }
    }

    override fun e(): Date = timestamp
}
