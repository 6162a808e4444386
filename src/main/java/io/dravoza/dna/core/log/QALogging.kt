/*
 * Builds JSON descriptions of analytics uploads, playback states, WebRTC peer events, data-channel
 * messages, signaling traffic and HTTP exchanges, and passes each one to forQA as a lambda, so the
 * JSON is built only inside forQA. Each nested object maps its own enums to fixed strings and puts
 * the fields under one top-level key ("analytics", "media", "rtc" or "signaling"), tagged with a
 * matching LogScope. P2P message logging parses a duplicate of the data-channel buffer, so the
 * caller's buffer position is left alone. HTTP logging is an OkHttp interceptor, added only when
 * QA_ENABLED is true, that records the request, reads the response body right away and returns a
 * rebuilt response that carries those bytes.
 */
package io.dravoza.dna.core.log

import android.util.Base64

import io.dravoza.dna.core.PlaybackState
import io.dravoza.dna.core.analytics.ConnectionAnalytics
import io.dravoza.dna.core.analytics.ControlAnalytics
import io.dravoza.dna.core.analytics.EndSessionAnalytics
import io.dravoza.dna.core.analytics.StatsAnalytics
import io.dravoza.dna.core.analytics.SupportAnalytics
import io.dravoza.dna.core.analytics.TrafficAnalytics
import io.dravoza.dna.core.peer.AnswerPeerDataChannel
import io.dravoza.dna.core.peer.OfferPeerDataChannel
import io.dravoza.dna.core.peer.PeerDataChannel
import io.dravoza.dna.core.peer.asChunksRequest
import io.dravoza.dna.core.peer.asHasSegmentAnswer
import io.dravoza.dna.core.peer.asHasSegmentRequest
import io.dravoza.dna.core.peer.asHeartbeat
import io.dravoza.dna.core.peer.asInfo
import io.dravoza.dna.core.peer.getMessageType
import io.dravoza.dna.core.peer.signaling.MessageSerializer
import io.dravoza.dna.core.peer.signaling.SdpEncoder
import io.dravoza.dna.core.utils.contentType
import io.dravoza.dna.schemas.P2PProtocolMessages
import io.dravoza.dna.schemas.SignalingMessages

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer
import okio.ByteString

import org.json.JSONObject
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection

object QALogging {

    /**
     * Compile-time switch checked by registerQAHTTPInterceptorIfRelevant; while it is false that
     * method returns null and adds no interceptor.
     */
    const val QA_ENABLED = false

    /**
     * Takes the payload as a lambda rather than a built JSONObject, so callers pay for building
     * the JSON only if this function invokes it; the optional Throwable overload sits beside the
     * one below.
     */
    inline fun forQA(logLevel: LogLevel, jsonable: () -> JSONObject, e: Throwable?, vararg scopes: LogScope) {
    }

    val FAST_QA_SCOPE_ARRAY: Array<LogScope> = arrayOf(LogScope.QA)

    /**
     * Overload without a Throwable; every caller in this object uses this form with LogLevel.INFO
     * and one scope.
     */
    inline fun forQA(logLevel: LogLevel, jsonable: () -> JSONObject, vararg scopes: LogScope) {
    }

    object Analytics {
        /**
         * Maps an analytics subtype to its QA label by runtime type check; a subtype not listed
         * here falls through to "unknown".
         */
        @JvmSynthetic
        internal fun toQaValue(analytics: io.dravoza.dna.core.analytics.Analytics): String {
            return when (analytics) {
                is ConnectionAnalytics -> "connection"
                is ControlAnalytics -> "control"
                is EndSessionAnalytics -> "end"
                is StatsAnalytics -> "stats"
                is SupportAnalytics -> "support"
                is TrafficAnalytics -> "traffic"
                else -> "unknown"
            }
        }

        /**
         * Output shape is {"analytics":{"type":...,"data":...}}, with the request body read as
         * UTF-8.
         */
        fun logAnalytics(type: io.dravoza.dna.core.analytics.Analytics, request: Request) {
            // If the request has no body or reading it fails, "data" is given null, which makes
            // org.json remove the key, so the object carries only "type".
            val jsonable = {
                JSONObject().put("analytics",
                        JSONObject()
                                .put("type", toQaValue(type))
                                .put("data", HTTP.RequestBodyBridge.create(request)?.readUTF8()))
            }
            forQA(LogLevel.INFO, jsonable, LogScope.ANALYTICS)
        }
    }

    object Media {
        /**
         * Exhaustive when over PlaybackState, so a new enum constant will not compile until a
         * label is added here; PAUSING is labelled "Paused", not "Pausing".
         */
        @JvmSynthetic
        internal fun qaValue(state: PlaybackState): String {
            return when (state) {
                PlaybackState.BUFFERING -> "Buffering"
                PlaybackState.ENDED -> "Ended"
                PlaybackState.IDLE -> "Idle"
                PlaybackState.PAUSING -> "Paused"
                PlaybackState.PLAYING -> "Playing"
                PlaybackState.SEEKING -> "Seeking"
            }
        }

        /**
         * Emits {"media":{"state":"Playing"}} for PLAYING, and the same shape for the other
         * states.
         */
        fun logPlaybackState(state: PlaybackState) {
            val jsonable = {
                JSONObject().put("media",
                        JSONObject().put("state", qaValue(state)))
            }
            forQA(LogLevel.INFO, jsonable, LogScope.MEDIA)
        }
    }

    object P2P {
        /**
         * Fixed event-type strings placed in the "type" field of every rtc entry; message events
         * get their type from makeMessageEventType.
         */
        private enum class EventType(val value: String) {
            ICE_CONNECTION_STATE_CHANGE("iceConnectionStateChange"),
            SIGNALING_STATE_CHANGE("signalingStateChange"),
            DATA_CHANNEL_STATE_CHANGE("dataChannelStateChange"),
            ICE_GATHERING_STATE_CHANGE("iceGatheringStateChange"),
            ICE_CANDIDATE_GENERATED("iceCandidateGenerated"),
            ICE_CANDIDATE_REMOVED("iceCandidateRemoved"),
            NEW_SDP_SET("newSDPSet");

            companion object {
                /**
                 * Joins direction and message label, e.g. isSend=true with HEARTBEAT gives
                 * "rtcSend.msgHeartbeat", and false with CHUNK gives "rtcRecv.msgChunk".
                 */
                fun makeMessageEventType(isSend: Boolean, type: P2PProtocolMessages.MessageType): String {
                    val direction = if (isSend) "Send" else "Recv"
                    return "rtc${direction}.${type.qaEventType()}"
                }
            }
        }

        /**
         * Side of the connection written to the "role" field, decided by role() from the channel's
         * class.
         */
        enum class Role(val value: String) {
            OFFERER("offerer"),
            ANSWERER("answerer");
        }

        /**
         * Which SDP is being recorded; its qaValue goes into the "type" key of the NEW_SDP_SET
         * payload.
         */
        enum class SDPType(val qaValue: String) {
            LOCAL_NAKED("local_naked"),
            LOCAL_FULL("local_full"),
            REMOTE("remote");
        }

        /**
         * Label used both in the message event type and in the "type" key of the message payload;
         * UNRECOGNIZED becomes "msgUnknown".
         */
        fun P2PProtocolMessages.MessageType.qaEventType(): String {
            return when (this) {
                P2PProtocolMessages.MessageType.CHUNK -> "msgChunk"
                P2PProtocolMessages.MessageType.CHUNK_MISSED -> "msgChunkMissed"
                P2PProtocolMessages.MessageType.HEARTBEAT -> "msgHeartbeat"
                P2PProtocolMessages.MessageType.INFO -> "msgInfo"
                P2PProtocolMessages.MessageType.HAS_SEGMENT_REQUEST -> "msgHasSegmentRequest"
                P2PProtocolMessages.MessageType.HAS_SEGMENT_ANSWER -> "msgHasSegmentAnswer"
                P2PProtocolMessages.MessageType.CHUNKS_REQUEST -> "msgChunksRequest"
                P2PProtocolMessages.MessageType.UNRECOGNIZED -> "msgUnknown"
            }
        }

        fun PeerConnection.IceConnectionState.qaEventType(): String {
            return when (this) {
                PeerConnection.IceConnectionState.CLOSED -> "closed"
                PeerConnection.IceConnectionState.CHECKING -> "checking"
                PeerConnection.IceConnectionState.COMPLETED -> "completed"
                PeerConnection.IceConnectionState.CONNECTED -> "connected"
                PeerConnection.IceConnectionState.DISCONNECTED -> "disconnected"
                PeerConnection.IceConnectionState.FAILED -> "failed"
                PeerConnection.IceConnectionState.NEW -> "new"
            }
        }

        fun PeerConnection.SignalingState.qaEventType(): String {
            return when (this) {
                PeerConnection.SignalingState.CLOSED -> "closed"
                PeerConnection.SignalingState.HAVE_LOCAL_OFFER -> "have-local-offer"
                PeerConnection.SignalingState.HAVE_LOCAL_PRANSWER -> "have-local-pr-answer"
                PeerConnection.SignalingState.HAVE_REMOTE_OFFER -> "have-remote-offer"
                PeerConnection.SignalingState.HAVE_REMOTE_PRANSWER -> "have-remote-pr-answer"
                PeerConnection.SignalingState.STABLE -> "stable"
            }
        }

        fun PeerConnection.IceGatheringState.qaEventType(): String {
            return when (this) {
                PeerConnection.IceGatheringState.NEW -> "new"
                PeerConnection.IceGatheringState.GATHERING -> "gathering"
                PeerConnection.IceGatheringState.COMPLETE -> "complete"
            }
        }

        fun DataChannel.State.qaEventType(): String {
            return when (this){
                DataChannel.State.CONNECTING -> "connecting"
                DataChannel.State.OPEN -> "open"
                DataChannel.State.CLOSING -> "closing"
                DataChannel.State.CLOSED -> "closed"
            }
        }

        /**
         * Any PeerDataChannel that is neither an offer nor an answer channel is reported as
         * OFFERER.
         */
        @JvmSynthetic
        internal fun role(channel: PeerDataChannel): Role {
            return when (channel) {
                is OfferPeerDataChannel -> Role.OFFERER
                is AnswerPeerDataChannel -> Role.ANSWERER
                else -> Role.OFFERER
            }
        }

        /**
         * Shared builder for every rtc entry: connection number, remote peer id, role, event type
         * and a value string. qaValue is crossinline and is only called inside the deferred
         * jsonable lambda, so any parsing it does happens only when the JSON is built.
         */
        private inline fun log(channel: PeerDataChannel, eventType: String, crossinline qaValue: () -> String) {
            val jsonable = {
                JSONObject().put("rtc",
                        JSONObject()
                                .put("id", channel.connectionNumber)
                                .put("remotePeerId", channel.remotePeerId)
                                .put("role", role(channel).value)
                                .put("type", eventType)
                                .put("value", qaValue())
                )
            }
            forQA(LogLevel.INFO, jsonable, LogScope.P2P)
        }

        /**
         * The four logState overloads differ only in the enum they receive; overload resolution
         * picks the matching event type and label mapper.
         */
        internal fun logState(pdc: PeerDataChannel, state: PeerConnection.IceGatheringState) {
            log(pdc, EventType.ICE_GATHERING_STATE_CHANGE.value) { state.qaEventType() }
        }

        internal fun logState(pdc: PeerDataChannel, state: PeerConnection.IceConnectionState) {
            log(pdc, EventType.ICE_CONNECTION_STATE_CHANGE.value) { state.qaEventType() }
        }

        internal fun logState(pdc: PeerDataChannel, state: DataChannel.State) {
            log(pdc, EventType.DATA_CHANNEL_STATE_CHANGE.value) { state.qaEventType() }
        }

        internal fun logState(pdc: PeerDataChannel, state: PeerConnection.SignalingState) {
            log(pdc, EventType.SIGNALING_STATE_CHANGE.value) { state.qaEventType() }
        }

        /**
         * The value is a JSON string holding the candidate's server URL and SDP line;
         * generated=false records a removal.
         */
        internal fun logIceCandidateChange(pdc: PeerDataChannel, generated: Boolean, candidate: IceCandidate) {
            val qaValue: () -> String = { JSONObject().put("stun", candidate.serverUrl).put("candidate", candidate.sdp).toString() }
            val eventType = (if (generated) EventType.ICE_CANDIDATE_GENERATED else EventType.ICE_CANDIDATE_REMOVED).value
            log(pdc, eventType, qaValue)
        }

        /**
         * Records a newly set SDP as a JSON string such as {"type":"local_full","sdp":...} under
         * the NEW_SDP_SET event type.
         */
        internal fun logSDP(pdc: PeerDataChannel, sdpType: SDPType, sdp: String) {
            val qaValue: () -> String = { JSONObject().put("type", sdpType.qaValue).put("sdp", sdp).toString() }
            val eventType = EventType.NEW_SDP_SET.value
            log(pdc, eventType, qaValue)
        }

        /**
         * Reads the message type up front, because it selects both the event type and the fields
         * to decode. All decoding sits in the deferred lambda, and any exception there, including
         * a malformed protobuf, turns the value into "serialization failed" instead of
         * propagating.
         */
        private fun logP2PMessage(channel: PeerDataChannel, isSend: Boolean, buffer: ByteBuffer) {
            // The event type needs this eagerly, while the per-type decoding below waits until the
            // lambda runs.
            val messageType = getMessageType(buffer)
            val qaValue = {
                try {
                    val dic = JSONObject().put("type", messageType.qaEventType())
                    when (messageType) {
                        P2PProtocolMessages.MessageType.CHUNK, P2PProtocolMessages.MessageType.CHUNK_MISSED -> {
                            // Chunk and missed-chunk messages are read as two little-endian 16-bit
                            // values from the current position; this changes only the duplicate's
                            // byte order, not the caller's buffer.
                            buffer.order(ByteOrder.LITTLE_ENDIAN)
                            dic.put("requestId", buffer.short)
                            dic.put("index", buffer.short)
                        }
                        P2PProtocolMessages.MessageType.INFO -> {
                            val info = buffer.asInfo()
                            dic.put("analyticsToken", info.analyticsToken)
                                    .put("platform", info.platform)
                                    .put("property", info.property)
                                    .put("uaName", info.uaName)
                                    .put("uaOs", info.uaOs)
                        }
                        P2PProtocolMessages.MessageType.HAS_SEGMENT_REQUEST -> {
                            val request: P2PProtocolMessages.HasSegmentRequest = buffer.asHasSegmentRequest()
                            dic.put("segment", request.segment)
                                    .put("track", request.track)
                        }
                        P2PProtocolMessages.MessageType.HAS_SEGMENT_ANSWER -> {
                            val answer: P2PProtocolMessages.HasSegmentAnswer = buffer.asHasSegmentAnswer()
                            dic.put("hasSegmentInfo", answer.hasSegmentInfo())
                            if (answer.hasSegmentInfo()) {
                                val segmentInfo = answer.segmentInfo
                                val segmentDic = JSONObject()
                                segmentDic.put("isTrusted", segmentInfo.isTrusted)
                                segmentDic.put("track", segmentInfo.track)
                                segmentDic.put("segment", segmentInfo.segment)
                                segmentDic.put("hash", segmentInfo.hash)
                                segmentDic.put("size", segmentInfo.size)
                                dic.put("segmentInfo", segmentDic)
                            }
                        }
                        P2PProtocolMessages.MessageType.CHUNKS_REQUEST -> {
                            val request = buffer.asChunksRequest()
                            dic.put("track", request.track)
                            dic.put("segment", request.segment)
                            dic.put("requestID", request.requestId)
                            dic.put("chunkBatch", request.chunkBatch)
                            dic.put("isSafe", request.isSafe)
                        }
                        P2PProtocolMessages.MessageType.HEARTBEAT -> {
                            val heartbeat = buffer.asHeartbeat()
                            dic.put("track", heartbeat.track)
                        }
                        else -> { }
                    }
                    // Every type except CHUNK also gets its full bytes attached as Base64 under
                    // "raw"; chunks are skipped, presumably because they carry segment payload.
                    when (messageType) {
                        P2PProtocolMessages.MessageType.CHUNK -> { }
                        else -> {
                            // Decoding above moved the position, so it is reset to 0 before the
                            // bytes are captured.
                            buffer.rewind()
                            val len = buffer.remaining()
                            // An array-backed buffer hands over its backing array directly;
                            // otherwise the remaining bytes are copied into a new array of that
                            // length.
                            val data = if (buffer.hasArray()) buffer.array() else ByteArray(len).apply { buffer.get(this) }
                            dic.put("raw", Base64.encodeToString(data, Base64.DEFAULT))
                        }
                    }
                    dic.toString()
                } catch (e: Throwable) {
                    "serialization failed"
                }
            }
            log(channel, EventType.makeMessageEventType(isSend, messageType), qaValue)
        }

        internal fun logP2PMessageReceived(pdc: PeerDataChannel, buffer: DataChannel.Buffer) {
            logP2PMessageIfRelevant(pdc, false, buffer)
        }

        internal fun logP2PMessageSend(pdc: PeerDataChannel, buffer: DataChannel.Buffer) {
            logP2PMessageIfRelevant(pdc, true, buffer)
        }

        /**
         * Only binary frames with data are logged. The buffer is duplicated, so rewinding and the
         * reads in logP2PMessage move the copy's position while sharing the same content. A frame
         * with zero bytes after the rewind is dropped before any parsing.
         */
        private fun logP2PMessageIfRelevant(channel: PeerDataChannel, isSend: Boolean, buffer: DataChannel.Buffer) {
            if (buffer.binary && buffer.data != null) {
                val duplicate = buffer.data.duplicate()
                duplicate.rewind()
                if (duplicate.remaining() != 0) {
                    logP2PMessage(channel, isSend, duplicate)
                }
            }
        }
    }

    object Signaling {

        /**
         * Built on first use, so the decoder exists only once a signaling payload is actually
         * deserialized.
         */
        private val serializer: MessageSerializer by lazy { MessageSerializer(SdpEncoder()) }

        enum class SignalingMsgType(val value: String) {
            OPEN("open"),
            ERROR("error"),
            SEND("send"),
            RECV("recv"),
            CLOSE("close");

            /**
             * Produces {"signaling":{"type":"send","url":...,"data":...}}; when data is null the
             * "data" key is left out.
             */
            fun makeWithUrlNData(url: String, data: String?): JSONObject {
                val signalingDic = JSONObject()
                val dataDic = JSONObject().put("type", this.value).put("url", url)
                if (data != null) dataDic.put("data", data)
                signalingDic.put("signaling", dataDic)
                return signalingDic
            }
        }

        /**
         * The caller's JSON is built and turned into a string only inside the lambda passed to
         * forQA.
         */
        fun logSignalingMessage(type: SignalingMsgType, url: String, data: () -> JSONObject) {
            forQA(LogLevel.INFO, { type.makeWithUrlNData(url, data().toString()) }, LogScope.SIGNALING)
        }

        /**
         * peekBody copies at most 20 KiB (1024 * 20 bytes) without consuming the response, so the
         * caller can still read the body afterwards; a null response yields no "data" key.
         */
        fun logSignalingMessage(type: SignalingMsgType, url: String, response: Response?) {
            forQA(LogLevel.INFO, { type.makeWithUrlNData(url, response?.peekBody(1024 * 20)?.string()) }, LogScope.SIGNALING)
        }

        /**
         * Binary signaling frames are decoded into a readable JSON summary; a null ByteString
         * yields no "data" key.
         */
        fun logSignalingMessage(type: SignalingMsgType, url: String, bytes: ByteString?) {
            forQA(LogLevel.INFO, { type.makeWithUrlNData(url, bytes?.let { deserializedMessageAsUTF8JsonString(it) }) }, LogScope.SIGNALING)
        }

        private fun qaValue(type: SignalingMessages.ConnectionMessage.Type): String {
            return when (type) {
                SignalingMessages.ConnectionMessage.Type.OFFER -> "offer"
                SignalingMessages.ConnectionMessage.Type.ANSWER -> "answer"
                SignalingMessages.ConnectionMessage.Type.UNRECOGNIZED -> "unknown"
            }
        }

        /**
         * If deserialization throws, the let block is skipped, and toString() on the resulting
         * null gives the literal string "null", which becomes the "data" value. On success it
         * reports type, ids, the accepted flag, whether an SDP is present and the SDP text itself.
         */
        @JvmSynthetic
        private fun deserializedMessageAsUTF8JsonString(data: ByteString): String {
            val deserialized = try {
                serializer.deserialize(data)
            } catch (e: Throwable) {
                null
            }
            return deserialized?.let {
                JSONObject().apply {
                    this.put("type", qaValue(it.type))
                    this.put("senderID", it.senderId)
                    this.put("connectionID", it.connectionId)
                    this.put("accepted", it.accepted)
                    this.put("hasSdp", it.sdp != null)
                    this.put("decodedSDPIPV4", it.sdp)
                }
            }.toString()
        }
    }


    object HTTP {

        /**
         * Common view of a request or response body, so fillDicWithBody can apply one size and
         * encoding policy to both.
         */
        internal interface BodyBridge {
            fun contentLength(): Long
            fun readUTF8(): String?
            fun readBase64(): String?
        }

        /**
         * The private constructor forces creation through create(), which returns null for
         * requests without a body.
         */
        internal class RequestBodyBridge private constructor(
                private val body: RequestBody
        ) : BodyBridge {
            companion object {
                fun create(req: Request): RequestBodyBridge? {
                    return req.body()?.let { RequestBodyBridge(it) }
                }
            }

            override fun contentLength(): Long {
                return body.contentLength()
            }

            /**
             * Each call writes the whole body into a fresh okio Buffer, so readUTF8 and readBase64
             * each serialize the body again; any failure gives null.
             */
            override fun readUTF8(): String? {
                return try {
                    val buffer = Buffer()
                    body.writeTo(buffer)
                    buffer.readUtf8()
                } catch (e: Throwable) {
                    null
                }
            }

            /**
             * Same full write as readUTF8, but the bytes come back Base64-encoded; a failure gives
             * null.
             */
            override fun readBase64(): String? {
                return try {
                    val buffer = Buffer()
                    body.writeTo(buffer)
                    val byteArray = buffer.readByteArray()
                    Base64.encodeToString(byteArray, Base64.DEFAULT)
                } catch (e: Throwable) {
                    return null
                }
            }
        }

        /**
         * Content types whose bodies are kept as Base64 even at or above MAX_BODY_SIZE; matching
         * is an exact comparison with the lowercased content-type string.
         */
        private val WHITE_LISTED_MTS = listOf("application/json", "application/vnd.apple.mpegurl")

        /**
         * Size threshold in bytes: bodies below it are tried as direct UTF-8 text.
         */
        @JvmSynthetic
        private var MAX_BODY_SIZE = 30_000L

        /**
         * Policy: a zero-length body adds nothing; a body shorter than MAX_BODY_SIZE is stored as
         * UTF-8 ("direct") when that read succeeds. For example, a 50,000-byte application/json
         * body skips the UTF-8 attempt and is stored as "b64", while a 50,000-byte text/html body
         * gets only "body-encoding":"deleted".
         */
        private fun fillDicWithBody(dic: JSONObject, messageType: String, bodyBridge: BodyBridge?) {
            bodyBridge?.also {
                // A content length of -1, meaning unknown, is not caught here; it passes the size
                // check below, so a UTF-8 read is attempted and "body-length" is recorded as -1.
                if (it.contentLength() == 0L) return@also

                dic.put("body-length", it.contentLength())
                // Large bodies are never read as text; s stays null and they drop through to the
                // whitelist check.
                val s: String? = if (it.contentLength() >= MAX_BODY_SIZE) null else it.readUTF8()

                if (s != null) {
                    dic.put("body", s).put("body-encoding", "direct")
                    return@also
                }

                // Reached either when the body is large or when a small body failed to read as
                // UTF-8; the second case always qualifies for Base64.
                val canKeepBody = WHITE_LISTED_MTS.contains(messageType.lowercase()) ||  it.contentLength() < MAX_BODY_SIZE

                if (canKeepBody) {
                    dic.put("body", it.readBase64())
                    dic.put("body-encoding", "b64")
                } else {
                    dic.put("body-encoding", "deleted")
                }
            }
        }

        /**
         * Headers become a flat object keyed by name; headers.get returns only the last value, so
         * repeated headers keep one entry.
         */
        private fun headersToJObject(headers: Headers): JSONObject {
            return JSONObject().apply {
                headers.names().forEach { name ->
                    this.put(name, headers.get(name))
                }
            }
        }

        /**
         * The messageId is also written into the matching response entry, so a request and its
         * response can be paired.
         */
        @JvmSynthetic
        private fun requestDicFrom(request: Request, messageId: String): JSONObject {
            val url = request.url().toString()
            val requestDic = JSONObject()
                    .put("type", "Request")
                    .put("id", messageId)
                    .put("url", url)
                    .put("method", request.method())
                    .put("headers", headersToJObject(request.headers()))

            val bodyBridge = RequestBodyBridge.create(request)
            // The body's content type, or "N/A" when the request has no body or no type, drives
            // the whitelist check in fillDicWithBody.
            val mimeType = request.body()?.contentType()?.toString() ?: "N/A"
            fillDicWithBody(requestDic, mimeType, bodyBridge)

            return requestDic
        }

        /**
         * rematchId should be the id used for the request entry, so the two records pair up.
         */
        internal fun responseDicFrom(rematchId: String, url: String, response: Response): JSONObject {
            val result = JSONObject()
                    .put("type", "Response")
                    .put("id", rematchId)
                    .put("url", url)
                    .put("code", response.code())
                    .put("headers", headersToJObject(response.headers()))

            // peekBody(Long.MAX_VALUE) buffers a copy of the whole body without consuming the
            // response. Empty bodies and any exception while peeking leave the bridge null, so no
            // body fields are added.
            val bodyBridge = try {
                // The anonymous bridge reads from the peeked copy, so the response passed in can
                // still be handed to the client.
                response.peekBody(Long.MAX_VALUE).takeIf { it.contentLength() != 0L }?.let {
                    val body = it
                    object : BodyBridge {
                        override fun contentLength(): Long {
                            return body.contentLength()
                        }

                        override fun readUTF8(): String? {
                            return try {
                                String(body.bytes(), Charsets.UTF_8)
                            } catch (e: Throwable) {
                                null
                            }
                        }

                        override fun readBase64(): String? {
                            return try {
                                val byteArray = body.bytes()
                                Base64.encodeToString(byteArray, Base64.DEFAULT)
                            } catch (e: Throwable) {
                                return null
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                null
            }

            // Falls back to "N/A" when the response reports no content type.
            val mimeType = response.contentType() ?: "N/A"
            fillDicWithBody(result, mimeType, bodyBridge)
            return result
        }

        /**
         * Reads the whole response body into memory; bytes() consumes the stream, so the response
         * cannot be read again afterwards.
         */
        @JvmSynthetic
        internal fun readBody(response: Response): ByteArray? {
            return response.body()?.bytes()
        }

        /**
         * Wraps already-read bytes in a new ResponseBody with the original content type; when body
         * is null (no body) the original response is returned unchanged.
         */
        @JvmSynthetic
        internal fun cloneResponseIfNeeded(response: Response, body: ByteArray?): Response {
            return if (body != null) {
                response.newBuilder().body(
                        ResponseBody.create(response.body()?.contentType(), body)
                ).build() ?: response
            } else response
        }

        /**
         * Returns the same builder with a logging interceptor added, or null when QA_ENABLED is
         * false. Each request gets a random UUID that ties its request and response entries
         * together, and the interceptor returns the rebuilt response, not the consumed original.
         */
        fun registerQAHTTPInterceptorIfRelevant(clientBuilder: OkHttpClient.Builder): OkHttpClient.Builder? {
            return if (QA_ENABLED) {
                clientBuilder.addInterceptor(Interceptor { chain ->
                    val messageId = UUID.randomUUID().toString()

                    val request = chain.request()

                    // Log the request
                    forQA(LogLevel.INFO, { requestDicFrom(request, messageId) }, LogScope.HTTP)

                    val response = chain.proceed(request)

                    // needs to be eagerly read right away, before handing back to the client
                    val responseBody = readBody(response)

                    // Recreate a valid body for the client, since the original was consumed here
                    val clientResponse = cloneResponseIfNeeded(response, responseBody)

                    // Log the response
                    forQA(LogLevel.INFO, { responseDicFrom(messageId, request.url().toString(), clientResponse) }, LogScope.HTTP)

                    clientResponse
                })
            } else null
        }
    }

}
