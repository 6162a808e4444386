/*
 * Runs a coroutine loop on the given context that, each period, builds a fresh JSON body from the
 * subclass and posts it with the auth header to path through the call factory. start and stop pair
 * up around the single job. Each send suspends through its retries until a post succeeds or the
 * delays run out; a payload that runs out is dropped and the loop goes on.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.log.QALogging
import io.dravoza.dna.core.utils.handleException
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Posts a payload to path every period seconds. A failed post is tried again after each delay of
 * retryDelaySequence, and given up when the sequence ends.
 */
abstract class PeriodicAnalytics(
        private val period: Int,
        private val context: CoroutineContext,
        private val callFactory: Call.Factory,
        private val retryDelaySequence: Sequence<Long>,
        private val path: String,
        private val authHeader: Pair<String, String>) : Analytics() {

    private var job: Job? = null

    abstract suspend fun buildRequestBody(): JSONObject

    fun start() {
        // A second start while running is ignored, so only one loop posts.
        if (job != null) return
        job = CoroutineScope(context).launch {
            while (isActive) {
                // The wait comes first: with period 30, the first post goes out 30 s after start.
                delay(period * 1000L)
                send(buildRequestBody())
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }

    internal suspend fun send(payload: JSONObject): Boolean {
        val request = Request.Builder()
                .url(path)
                .header(authHeader.first, authHeader.second)
                .post(RequestBody.create(MediaType.parse("application/json"), payload.toString()))
                .build()
        QALogging.Analytics.logAnalytics(this, request)
        // A fresh iterator per payload gives each payload the whole sequence: delays of 1000 and
        // 2000 ms allow three tries.
        val delays = retryDelaySequence.iterator()
        while (true) {
            try {
                // A response with a non-success status is closed by use and retried like an
                // IOException.
                callFactory.newCall(request).execute().use { if (it.isSuccessful) return true }
            } catch (e: IOException) {
                handleException(e)
            }
            if (!delays.hasNext()) return false
            delay(delays.next())
        }
    }
}
