/*
 * Supplies a fixed log message, through invoke, for a failed inbox message update.
 */
package com.salesforce.marketingcloud.storage

internal object InboxContentValuesError : () -> String {
    override fun invoke() = "Unable to create ContentValues for InboxMessage.  Update failed"
}
