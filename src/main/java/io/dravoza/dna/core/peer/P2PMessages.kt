package io.dravoza.dna.core.peer

import com.google.protobuf.ByteString
import io.dravoza.dna.schemas.P2PProtocolMessages
import java.nio.ByteBuffer

/**
 * Peer messages are one type byte (a MessageType number) followed by the payload: the protobuf
 * message of that type, or for chunks the raw chunk header and data.
 * Reads the type byte; the buffer is left at the payload.
 */
fun getMessageType(buffer: ByteBuffer): P2PProtocolMessages.MessageType =
        P2PProtocolMessages.MessageType.forNumber(buffer.get().toInt()) ?: P2PProtocolMessages.MessageType.UNRECOGNIZED

private fun ByteBuffer.payload(): ByteString = ByteString.copyFrom(this)

fun ByteBuffer.asInfo(): P2PProtocolMessages.Info = P2PProtocolMessages.Info.parseFrom(payload())

fun ByteBuffer.asHasSegmentRequest(): P2PProtocolMessages.HasSegmentRequest =
        P2PProtocolMessages.HasSegmentRequest.parseFrom(payload())

fun ByteBuffer.asHasSegmentAnswer(): P2PProtocolMessages.HasSegmentAnswer =
        P2PProtocolMessages.HasSegmentAnswer.parseFrom(payload())

fun ByteBuffer.asChunksRequest(): P2PProtocolMessages.ChunksRequest =
        P2PProtocolMessages.ChunksRequest.parseFrom(payload())

fun ByteBuffer.asHeartbeat(): P2PProtocolMessages.Heartbeat = P2PProtocolMessages.Heartbeat.parseFrom(payload())
