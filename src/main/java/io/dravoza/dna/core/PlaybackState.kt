package io.dravoza.dna.core

/**
 * Player states a QosModule is told about; QALogging names each one.
 */
enum class PlaybackState {
    IDLE,
    BUFFERING,
    PLAYING,
    PAUSING,
    SEEKING,
    ENDED
}
