/*
 * Builds a conversion event payload from an order by adding its shipping, order number, discount
 * and cart JSON to the base event data, stamped with the construction-time Date.
 */
package com.salesforce.marketingcloud.analytics.events

import com.salesforce.marketingcloud.analytics.PiOrder
import com.salesforce.marketingcloud.analytics.events.c
import java.util.Date
import org.json.JSONObject

internal class TrackConversionEvent(private val piOrder: PiOrder, private val timestamp: Date) : c {
    override fun a(): Int = 88888

    // API endpoint
    override fun b(): String = "track_conversion"

    // Event name
    override fun c(): String = ""

    override fun d(): JSONObject {
        return JSONObject().apply {
            // Adds the base event data
            this.a()
            put("shipping", piOrder.shipping())
            put("order_number", piOrder.orderNumber())
            put("discount", piOrder.discount())
            // The order's cart is serialised with the same _toJson call that the cart event uses.
            put("cart", piOrder.cart()._toJson())
        }
    }

    override fun e(): Date = timestamp
}
