package io.dravoza.dna.core.analytics

/**
 * An analytics payload kind the engine posts; QALogging names each kind by its class.
 */
abstract class Analytics

/** Peer connection counts and outcomes. */
abstract class ConnectionAnalytics : Analytics()

/** Control-plane events of a session. */
abstract class ControlAnalytics : Analytics()

/** The closing report of a session. */
abstract class EndSessionAnalytics : Analytics()

/** Diagnostics sent on request. */
abstract class SupportAnalytics : Analytics()

/** CDN and P2P traffic volumes. */
abstract class TrafficAnalytics : Analytics()
