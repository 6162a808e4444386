/*
 * Wraps a Youbora Plugin for one player session. The plugin is built lazily from the config; init
 * then attaches the ExoPlayer adapter and fires init, startMonitoring fires start on that adapter,
 * and stopMonitoring detaches it. updateOptions copies service-provided extra parameters into the
 * plugin's custom dimensions. Because stopMonitoring removes the adapter, init must run again
 * before another startMonitoring.
 */
package tv.molotov.android.player.tracking.youbora

import android.app.Activity
import android.content.Context

import com.npaw.youbora.lib6.YouboraLog
import com.npaw.youbora.lib6.plugin.Plugin

import timber.log.Timber

class MltYouboraPlugin(
    val context: Context,
    private var youboraPlayerAdapter: YouboraPlayerAdapter,
    private val config: MltYouboraConfig?
) {
    /**
     * Built on first use, normally from init(); the context is cast to Activity, so it must be an
     * Activity instance for the cast to succeed.
     */
    private val plugin: Plugin by lazy {
        Plugin(
            MltYouboraOptions.createOptions(config), context
        ).apply {
            setActivity(context as Activity?)
        }
    }

    /**
     * Sets the global YouboraLog level on construction, VERBOSE when the config enables player
     * debug and SILENT otherwise; the config must be non-null here or the assertion throws.
     */
    init {
        YouboraLog.setDebugLevel(
            if (config?.isPlayerDebug!!) {
                YouboraLog.Level.VERBOSE
            } else {
                YouboraLog.Level.SILENT
            }
        )
    }

    /**
     * Removes any previously attached adapter before attaching this one, then re-applies the
     * config to the plugin's existing options so they are current before fireInit; failures are
     * only logged.
     */
    fun init() {
        try {
            plugin.removeAdapter()
            plugin.adapter = youboraPlayerAdapter
            MltYouboraOptions.updateOptions(plugin.options, config)
            plugin.fireInit()
        } catch (e: Exception) {
            Timber.e("trackStartSession ${e.message}")
        }
    }

    /**
     * Relies on init having attached the adapter; any exception raised, for instance when none is
     * attached, is logged instead of propagated.
     */
    fun startMonitoring() {
        try {
            plugin.adapter.fireStart()
        } catch (e: Exception) {
            Timber.e("trackStopSession ${e.message}")
        }
    }

    fun stopMonitoring() {
        plugin.removeAdapter()
    }

    /**
     * Update Youbora options with the extra params of the tracking
     *
     * @param youboraTracking extra param names and values
     */
    fun updateOptions(
        youboraTracking: Map<String, String>
    ) {
        // Each entry is dispatched on its own; an empty map changes nothing and unknown keys are
        // skipped.
        youboraTracking.onEach { (k, v) -> setExtraParams(plugin, k, v) }
    }

    companion object {
        /**
         * Dispatch extra param value coming from service into the right
         * Youbora extra param
         *
         * @param key   Formatted param name
         * @param value value of the extra param
         */
        fun setExtraParams(plugin: Plugin, key: String, value: String) {
            // Keys match exactly and case-sensitively: "extra_param_3" with "x" sets
            // contentCustomDimension3 to "x", while "extra_param_21" or "Extra_param_3" falls
            // through and is ignored.
            when (key) {
                "extra_param_1" -> {
                    plugin.options.contentCustomDimension1 = value
                }
                "extra_param_2" -> {
                    plugin.options.contentCustomDimension2 = value
                }
                "extra_param_3" -> {
                    plugin.options.contentCustomDimension3 = value
                }
                "extra_param_4" -> {
                    plugin.options.contentCustomDimension4 = value
                }
                "extra_param_5" -> {
                    plugin.options.contentCustomDimension5 = value
                }
                "extra_param_6" -> {
                    plugin.options.contentCustomDimension6 = value
                }
                "extra_param_7" -> {
                    plugin.options.contentCustomDimension7 = value
                }
                "extra_param_8" -> {
                    plugin.options.contentCustomDimension8 = value
                }
                "extra_param_9" -> {
                    plugin.options.contentCustomDimension9 = value
                }
                "extra_param_10" -> {
                    plugin.options.contentCustomDimension10 = value
                }
                "extra_param_11" -> {
                    plugin.options.contentCustomDimension11 = value
                }
                "extra_param_12" -> {
                    plugin.options.contentCustomDimension12 = value
                }
                "extra_param_13" -> {
                    plugin.options.contentCustomDimension13 = value
                }
                "extra_param_14" -> {
                    plugin.options.contentCustomDimension14 = value
                }
                "extra_param_15" -> {
                    plugin.options.contentCustomDimension15 = value
                }
                "extra_param_16" -> {
                    plugin.options.contentCustomDimension16 = value
                }
                "extra_param_17" -> {
                    plugin.options.contentCustomDimension17 = value
                }
                "extra_param_18" -> {
                    plugin.options.contentCustomDimension18 = value
                }
                "extra_param_19" -> {
                    plugin.options.contentCustomDimension19 = value
                }
                "extra_param_20" -> {
                    plugin.options.contentCustomDimension20 = value
                }
            }
        }
    }
}
