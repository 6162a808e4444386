/*
 * Turns a signaling server's connection message from raw protobuf bytes into a plain
 * ConnectionMessage, copying its type, sender id, connection id and accepted flag and passing any
 * Sdp to the SdpEncoder for its text form.
 */
package io.dravoza.dna.core.peer.signaling

import io.dravoza.dna.schemas.SignalingMessages
import okio.ByteString

/**
 * Reads the signaling server's connection messages; the SDP is given as text.
 */
class MessageSerializer(private val sdpEncoder: SdpEncoder) {

    class ConnectionMessage(
            val type: SignalingMessages.ConnectionMessage.Type,
            val senderId: String,
            val connectionId: String,
            val accepted: Boolean,
            val sdp: String?)

    fun deserialize(data: ByteString): ConnectionMessage {
        val message = SignalingMessages.ConnectionMessage.parseFrom(data.toByteArray())
        return ConnectionMessage(
                message.type,
                message.senderId,
                message.connectionId,
                message.accepted,
                if (message.hasSdp()) sdpEncoder.decode(message.sdp) else null)
    }
}
