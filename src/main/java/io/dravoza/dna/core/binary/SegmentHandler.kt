/*
 * Sends segment fetches to the JavaScript side and aborts them. executeGetSegment first registers
 * the call in the callback store under its request id. It then runs a Panama.getSegment script
 * carrying the id, the URL and the headers as JSON. The result returns later through the store
 * under the same id. abortGetSegment drops the call from the store and tells the script side to
 * stop.
 */
package io.dravoza.dna.core.binary

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.encodeAndAppend
import io.dravoza.dna.core.utils.encodeAndAppendWithComma

import org.json.JSONObject

@DnaBean
internal class SegmentHandler(
    private var callExecutor: CallExecutor,
    private val segmentCallBackStore: SegmentCallBackStore

) {
    fun executeGetSegment(segmentCall: SegmentCall) {
        // The request is only sent to JS when no call with the same id was already pending
        segmentCallBackStore.putOrReplace(segmentCall.segmentRequest.id, segmentCall) ?: run {
            val (id, url, headers) = segmentCall.segmentRequest
            // Headers become one JSON object string, e.g. {"Range":"bytes=0-99"}, passed as the
            // third argument.
            val parsedHeader = JSONObject(headers).toString()
            val urlString = url.toString()

            val level = LogLevel.DEBUG
            if (Logger.shouldLog(level)) {
                val log = Logger.logBuilder.makeFullLog(
                    level,
                    "[SEGMENT] GetSegment sent -> $segmentCall",
                    null,
                    arrayOf(LogScope.BINARY, LogScope.P2P, LogScope.JS)
                )
                Logger.sink.write(level, "[DNA]", log)
            }
            // The script reads Panama.getSegment(id,url,headers); each argument is encoded by the
            // helpers, and only the first two are followed by a comma.
            callExecutor.execute(
                buildString {
                    append("Panama.getSegment(")
                    encodeAndAppendWithComma(id)
                    encodeAndAppendWithComma(urlString)
                    encodeAndAppend(parsedHeader)
                    append(");")
                }
            )
        }
    }

    fun abortGetSegment(segmentCall: SegmentCall) {
        val request = segmentCall.segmentRequest
        // Removed before telling JavaScript, so a late success or failure for this id finds no
        // call and the interactor ignores it.
        segmentCallBackStore.getAndRemove(request.id)
        val level = LogLevel.DEBUG
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(
                level,
                "[SEGMENT] GetSegment aborted -> $segmentCall",
                null,
                arrayOf(LogScope.BINARY, LogScope.P2P, LogScope.JS)
            )
            Logger.sink.write(level, "[DNA]", log)
        }
        callExecutor.execute(
            buildString {
                append("Panama.abortGetSegment(")
                encodeAndAppend(request.id)
                append(");")
            }
        )
    }
}
