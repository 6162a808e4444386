/*
 * Holds pending segment calls by request id and is shared by the handler that sends requests and
 * the interactor that receives their results; the map is concurrent, so puts and removes can come
 * from different threads.
 */
package io.dravoza.dna.core.binary

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger

import java.util.concurrent.ConcurrentHashMap

@DnaBean
internal class SegmentCallBackStore: AutoCloseable {
    private val callbackStore = ConcurrentHashMap<String, SegmentCall>()

    /**
     * For a known id the old call is returned, logged and marked overridden; a new id yields null,
     * which the handler uses to decide whether to send the request.
     */
    fun putOrReplace(id: String, segmentCall: SegmentCall): SegmentCall? = callbackStore.put(id, segmentCall)?.also {
        val level = LogLevel.DEBUG
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(
                level,
                "[SEGMENT] Segment overridden -> $it",
                null,
                arrayOf(LogScope.BINARY, LogScope.P2P, LogScope.JS)
            )
            Logger.sink.write(level, "[DNA]", log)
        }
        it.override()
    }
    fun getAndRemove(id: String): SegmentCall? = callbackStore.remove(id)

    override fun close() {
        // Cancels every call still in the map before clearing it.
        callbackStore.values.forEach { callCallback -> callCallback.cancel() }
        callbackStore.clear()
    }
}
