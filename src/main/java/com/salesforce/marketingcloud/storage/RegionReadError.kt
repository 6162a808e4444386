/*
 * Supplies a fixed log message, through invoke, for failing to read a region from the database.
 */
package com.salesforce.marketingcloud.storage

internal object RegionReadError : () -> String {
    override fun invoke() = "Unable to read region from DB"
}
