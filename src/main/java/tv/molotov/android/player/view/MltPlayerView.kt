package tv.molotov.android.player.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ui.PlayerView

/**
 * The view the Molotov player renders into: ExoPlayer's PlayerView.
 */
open class MltPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PlayerView(context, attrs)
