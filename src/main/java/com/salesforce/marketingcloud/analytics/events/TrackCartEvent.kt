/*
 * Builds a cart-tracking event payload from a cart and a fixed timestamp, sent to the track_cart
 * endpoint with an empty event name.
 */
package com.salesforce.marketingcloud.analytics.events

import com.salesforce.marketingcloud.analytics.PiCart
import com.salesforce.marketingcloud.analytics.events.c
import java.util.Date
import org.json.JSONObject

internal class TrackCartEvent(private val piCart: PiCart, private val timestamp: Date) : c {
    override fun a(): Int = 888

    // API endpoint
    override fun b(): String = "track_cart"

    // Event name
    override fun c(): String = ""

    override fun d(): JSONObject {
        return JSONObject().apply {
            // Adds the base event data
            this.a()
            // An empty cart is sent as clear_cart set to true instead of a cart object, so the two
            // keys never appear together.
            if (piCart.cartItems().isNotEmpty()) {
                put("cart", piCart._toJson())
            } else {
                put("clear_cart", true)
            }
        }
    }

    override fun e(): Date = timestamp
}
