package io.dravoza.dna.core.log

/**
 * Severity of a log line, lowest first.
 */
enum class LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
