/*
 * Exposes the binary data store to JavaScript: script code can allocate, merge and release buffers
 * by string id. Each of the three script-facing methods catches any Exception and passes it to the
 * error aggregator, so a failure is never thrown back into the script.
 */
package io.dravoza.dna.core.binary

import android.webkit.JavascriptInterface

import io.dravoza.dna.core.binary.store.BinaryDataStore
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.js.PanamaInteractor

@DnaBean
internal class BinaryDataInteractor(
        private val binaryDataStore: BinaryDataStore,
        private val errorAggregator: ErrorAggregator
) : PanamaInteractor {

    @JavascriptInterface
    fun allocate(size: Int): String =
            try {
                binaryDataStore.allocate(size)
            } catch (throwable: Exception) {
                errorAggregator.error(throwable)
                "-1"
            }

    @JavascriptInterface
    fun mergeBinaryData(binaryDataIdSrc: String, binaryDataIdDest: String, length: Int) {
        try {
            binaryDataStore.merge(binaryDataIdSrc, binaryDataIdDest, length)
        } catch (throwable: Exception) {
            errorAggregator.error(throwable)
        }
    }

    @JavascriptInterface
    fun clearBinaryData(binaryDataId: String) {
        try {
            binaryDataStore.recycle(binaryDataId)
        } catch (throwable: Exception) {
            errorAggregator.error(throwable)
        }
    }

    override fun name(): String = "SegmentInteractor"
}
