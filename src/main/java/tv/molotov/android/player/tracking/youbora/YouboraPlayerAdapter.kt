/*
 * Binds an ExoPlayer instance to Youbora's generic PlayerAdapter with no extra behaviour.
 */
package tv.molotov.android.player.tracking.youbora

import com.google.android.exoplayer2.ExoPlayer
import com.npaw.youbora.lib6.adapter.PlayerAdapter

class YouboraPlayerAdapter(exoPlayer: ExoPlayer) : PlayerAdapter<ExoPlayer>(exoPlayer)
