package io.dravoza.dna.core.log

/**
 * The part of the engine a log line comes from.
 */
enum class LogScope {
    QA,
    ANALYTICS,
    MEDIA,
    P2P,
    SIGNALING,
    HTTP,
    BINARY,
    JS,
    PROXY,
    WATCHDOG
}
