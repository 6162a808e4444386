/*
 * Supplies a fixed log message, through invoke, for failing to read a stored inbox message.
 */
package com.salesforce.marketingcloud.storage

internal object InboxMessageReadError : () -> String {
    override fun invoke() = "Failed to read InboxMessage from our local storage."
}
