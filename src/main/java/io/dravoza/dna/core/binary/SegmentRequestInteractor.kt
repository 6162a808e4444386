/*
 * Receives the outcome of segment fetches from JavaScript. On success it loads the binary data by
 * id and resumes the call registered under the proxy request id. It also reports timing to the
 * bandwidth meter when one is present. On failure it resumes the call with the code and no data.
 * Any Exception goes to the error aggregator instead of back to the script.
 */
package io.dravoza.dna.core.binary

import android.webkit.JavascriptInterface

import io.dravoza.dna.core.binary.store.BinaryData
import io.dravoza.dna.core.binary.store.BinaryDataStore
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.http.bandwidth.BandwidthMeter
import io.dravoza.dna.core.js.PanamaInteractor
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger

@DnaBean
internal class SegmentRequestInteractor(
    private val binaryDataStore: BinaryDataStore,
    private val segmentCallBackStore: SegmentCallBackStore,
    private val errorAggregator: ErrorAggregator,
    private val bandwidthMeter: BandwidthMeter? = null
): PanamaInteractor {

    @JavascriptInterface
    fun onSucceed(
        proxyRequestId: String,
        binaryDataId: String,
        remove: Boolean,
        startTime: Long,
        connectTimeDuration: Long,
        totalTimeDuration: Long
    ){
        try {
            // remove decides whether the store keeps the data; with false, the same buffer stays
            // available under binaryDataId.
            val binaryData: BinaryData = if (remove) {
                binaryDataStore.getAndRemove(binaryDataId)
            } else {
                binaryDataStore.get(binaryDataId)
            }
            val level = LogLevel.DEBUG
            if (Logger.shouldLog(level)) {
                val log = Logger.logBuilder.makeFullLog(
                    level,
                    "[SEGMENT] GetSegment success -> binaryData:$binaryData",
                    null,
                    arrayOf(LogScope.BINARY, LogScope.P2P, LogScope.JS)
                )
                Logger.sink.write(level, "[DNA]", log)
            }
            // An id that is missing, for example because it was already aborted or answered, is
            // skipped silently, yet bandwidth is still recorded below.
            segmentCallBackStore.getAndRemove(proxyRequestId)?.resume(binaryData = binaryData)
            if (bandwidthMeter != null) {
                // The duration passed is connect time plus total time, e.g. 40 + 160 gives 200.
                bandwidthMeter.onTransferEnd(startTime, connectTimeDuration + totalTimeDuration)
            }
        } catch (throwable: Exception) {
            errorAggregator.error(throwable)
        }
    }

    @JavascriptInterface
    fun onFailure(proxyRequestId: String, code: Int, reason: String){
        try {
            val level = LogLevel.DEBUG
            if (Logger.shouldLog(level)) {
                val log = Logger.logBuilder.makeFullLog(
                    level,
                    "[SEGMENT] GetSegment failed -> reason:$reason code:$code",
                    null,
                    arrayOf(LogScope.BINARY, LogScope.P2P, LogScope.JS)
                )
                Logger.sink.write(level, "[DNA]", log)
            }
            // Unlike success, no bandwidth sample is taken on failure.
            segmentCallBackStore.getAndRemove(proxyRequestId)?.resume(code = code, binaryData = null)
        } catch (throwable: Exception) {
            errorAggregator.error(throwable)
        }
    }

    override fun name(): String = "SegmentProxyRequestInteractor"
}
