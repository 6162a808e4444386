/*
 * Registers the media-watching and reporting beans that need a DnaConfiguration: element watchers,
 * a default QoS module when none was supplied, a dispatcher that drives the watchers on a fixed
 * tick, and latency and bitrate reporters. registerMediaBeans calls the helpers in an order that
 * matters. The watcher beans must be registered before registerMediaElementDispatcherBean gathers
 * them with getBeans. PlayerWrapper, CoroutineContext, CallExecutor and TimespanKeeper must
 * already be in the store, because the helpers fetch them with getBean.
 */
package io.dravoza.dna.core.context.injection

import io.dravoza.dna.core.QosModule
import io.dravoza.dna.core.analytics.TimespanKeeper
import io.dravoza.dna.core.context.bean.BeanStore
import io.dravoza.dna.core.context.config.Configurations
import io.dravoza.dna.core.context.config.DnaConfiguration
import io.dravoza.dna.core.http.circuitbreaker.endlessSequence
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.media.BitrateReporter
import io.dravoza.dna.core.media.BufferHealthElementWatcher
import io.dravoza.dna.core.media.DefaultQosModule
import io.dravoza.dna.core.media.LatencyReporter
import io.dravoza.dna.core.media.MediaElementDispatcher
import io.dravoza.dna.core.media.MediaElementHandler
import io.dravoza.dna.core.media.MediaElementWatcher
import io.dravoza.dna.core.media.PeerAgentMediaElementWatcher
import io.dravoza.dna.core.media.PlayerWrapper
import io.dravoza.dna.core.utils.StaircaseSlidingWindow

import kotlin.coroutines.CoroutineContext

internal fun registerMediaBeans(
    beanStore: BeanStore,
    dnaConfiguration: DnaConfiguration
) {
    registerMediaElementBean(beanStore, dnaConfiguration)
    registerBufferHealthBean(beanStore, dnaConfiguration)
    registerDefaultQosModuleBean(beanStore, dnaConfiguration)
    registerMediaElementDispatcherBean(beanStore, dnaConfiguration)
    registerLatencyReporterBean(beanStore)
    registerBitrateReporterBean(beanStore, dnaConfiguration)
}

internal fun registerMediaElementBean(beanStore: BeanStore, dnaConfiguration: DnaConfiguration) {
    // In QoS tester mode, neither the MediaElementHandler nor the peer-agent watcher is created.
    // The configured tick count is truncated to Int.
    if (!dnaConfiguration.isQosTester) {
        val mediaElementHandler = MediaElementHandler(beanStore.getBean(CallExecutor::class.java))
            .also { beanStore.registerBean(it) }
        val peerAgentMediaElementWatcher = PeerAgentMediaElementWatcher(
            mediaElementHandler,
            dnaConfiguration.getNumericConfiguration(Configurations.MEDIA_ELEMENT_TICK_COUNT).toInt()
        )
        beanStore.registerBean(peerAgentMediaElementWatcher)
    }
}

internal fun registerBufferHealthBean(beanStore: BeanStore, dnaConfiguration: DnaConfiguration) {
    val bufferHealthElementWatcher = BufferHealthElementWatcher(
        dnaConfiguration.getNumericConfiguration(Configurations.BUFFER_HEALTH_TICK_COUNT).toInt()
    )
    beanStore.registerBean(bufferHealthElementWatcher)
}

internal fun registerDefaultQosModuleBean(beanStore: BeanStore, dnaConfiguration: DnaConfiguration) {
    // Skipped when a QosModule was already registered, for example one passed to
    // registerInitialBeans.
    if (beanStore.getOptionalBean(QosModule::class.java) == null) {
        val defaultQosTickCount = dnaConfiguration
            .getNumericConfiguration(Configurations.DEFAULT_QOS_TICK_COUNT).toInt()
        // The product of Long, Long and Double is a Double, truncated by toLong below. For
        // example, 10 ticks, a 500 ms refresh delay and a margin ratio of 0.2 give 10 × 500 × 1.2
        // = 6000 ms.
        val seekingTimeoutMs = defaultQosTickCount.toLong() *
                dnaConfiguration.getNumericConfiguration(Configurations.MEDIA_WATCHER_REFRESH_DELAY_IN_MS).toLong() *
                (1 + dnaConfiguration.getNumericConfiguration(Configurations.DEFAULT_QOS_SEEK_ERROR_MARGIN_RATIO).toDouble())

        beanStore.registerBean(DefaultQosModule(defaultQosTickCount, seekingTimeoutMs.toLong()))
    }
}

internal fun registerMediaElementDispatcherBean(beanStore: BeanStore, dnaConfiguration: DnaConfiguration) {
    val playerWrapper = beanStore.getBean(PlayerWrapper::class.java)
    val coroutineContext = beanStore.getBean(CoroutineContext::class.java)
    // Only watchers already in the store at this point are passed to the dispatcher.
    val mediaElementWatchers = beanStore.getBeans(MediaElementWatcher::class.java)

    // The ticker uses the same refresh delay that feeds the seeking timeout above.
    val ticker = endlessSequence(
        dnaConfiguration.getNumericConfiguration(Configurations.MEDIA_WATCHER_REFRESH_DELAY_IN_MS).toLong()
    )
    beanStore.registerBean(MediaElementDispatcher(mediaElementWatchers, playerWrapper, coroutineContext, ticker))
}

internal fun registerLatencyReporterBean(beanStore: BeanStore) {
    val playerWrapper = beanStore.getBean(PlayerWrapper::class.java)
    val jsCallExecutor = beanStore.getBean(CallExecutor::class.java)
    beanStore.registerBean(LatencyReporter(playerWrapper, jsCallExecutor))
}

internal fun registerBitrateReporterBean(beanStore: BeanStore, dnaConfiguration: DnaConfiguration) {
    // The window size is twice the larger of the two delays. For example, 30000 and 10000 give 2 ×
    // 30000 = 60000.
    val maxTraffic = 2 * kotlin.math.max(
        dnaConfiguration.getNumericConfiguration(Configurations.ANALYTICS_TRAFFIC_MAX_DELAY).toLong(),
        dnaConfiguration.getNumericConfiguration(Configurations.ANALYTICS_DELAY).toLong()
    )
    val timespanKeeper = beanStore.getBean(TimespanKeeper::class.java)
    beanStore.registerBean(
        BitrateReporter(
            StaircaseSlidingWindow(maxTraffic),
            timespanKeeper
        )
    )
}
