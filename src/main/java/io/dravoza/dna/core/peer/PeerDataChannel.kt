package io.dravoza.dna.core.peer

/**
 * A data channel to one remote peer; connectionNumber numbers the channels of a session.
 */
abstract class PeerDataChannel(val connectionNumber: Int, val remotePeerId: String)

/** A channel this peer offered. */
class OfferPeerDataChannel(connectionNumber: Int, remotePeerId: String) : PeerDataChannel(connectionNumber, remotePeerId)

/** A channel this peer accepted from an offer. */
class AnswerPeerDataChannel(connectionNumber: Int, remotePeerId: String) : PeerDataChannel(connectionNumber, remotePeerId)
