/*
 * Rebuilds SDP attribute text from the compact Sdp message: ICE username fragment, password, the
 * DTLS fingerprint as colon-separated uppercase hex pairs, then one UDP candidate line per ICE
 * candidate in list order. SRFLX candidates also carry their local address as raddr and rport, and
 * every other code is written as host.
 */
package io.dravoza.dna.core.peer.signaling

import io.dravoza.dna.schemas.SignalingMessages
import java.net.InetAddress

/**
 * Turns the compact Sdp message of the signaling protocol back into SDP attribute lines.
 * Candidate addresses are 4 IPv4 bytes followed by a 2-byte big-endian port.
 */
class SdpEncoder {

    fun decode(sdp: SignalingMessages.Sdp): String {
        val lines = mutableListOf(
                "a=ice-ufrag:${sdp.iceUfrag}",
                "a=ice-pwd:${sdp.icePwd}",
                "a=fingerprint:sha-256 " + sdp.dtlsFingerprint.toByteArray().joinToString(":") { "%02X".format(it) })
        sdp.iceCandidatesList.forEachIndexed { index, candidate ->
            val type = if (candidate.code == SignalingMessages.IceCandidate.IceCode.SRFLX) "srflx" else "host"
            val address = address(candidate.globalAddress.toByteArray())
            val related = if (type == "srflx") " raddr " + address(candidate.localAddress.toByteArray()).replace(" ", " rport ") else ""
            // Candidates are numbered by list position and their priority drops by one each: index
            // 0 gets 2113937151, index 1 gets 2113937150.
            lines.add("a=candidate:$index 1 udp ${2113937151 - index} $address typ $type$related")
        }
        return lines.joinToString("\r\n")
    }

    private fun address(bytes: ByteArray): String {
        if (bytes.size != 6) return "0.0.0.0 0"
        // Masking reads each byte unsigned: bytes 0x13, 0x88 give (19 shl 8) or 136 = 5000, where
        // the signed 0x88 alone would be -120.
        val port = ((bytes[4].toInt() and 0xff) shl 8) or (bytes[5].toInt() and 0xff)
        return InetAddress.getByAddress(bytes.copyOf(4)).hostAddress + " " + port
    }
}
