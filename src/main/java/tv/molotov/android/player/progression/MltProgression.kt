package tv.molotov.android.player.progression

data class MltProgression(
        /** Position of the current content or the current playback timestamp for live, in ms */
        val positionMs: Long,
        /** Start timestamp in ms */
        val startBoundaryMs: Long,
        /** End timestamp in ms */
        val endBoundaryMs: Long,
        /** Max timestamp in ms */
        val maxBoundaryMs: Long,
        /** Duration of ads played in ms */
        val adPlayedDurationMs: Long) {

  /**
   * Elapsed time since the start boundary, e.g. position 5000 minus start 2000 gives 3000.
   */
  val progressionMs = positionMs - startBoundaryMs

  /** Progression excluding ads */
  val contentProgressionMs = progressionMs - adPlayedDurationMs

  /**
   * Furthest reachable progression, measured from the same start boundary.
   */
  val maxProgressionMs = maxBoundaryMs - startBoundaryMs

  val durationMs = endBoundaryMs - startBoundaryMs
}
