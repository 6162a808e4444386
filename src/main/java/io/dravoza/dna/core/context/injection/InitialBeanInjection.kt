/*
 * Builds the core object graph for a session and stores each component in a BeanStore so later
 * steps can fetch it by type or by name. registerInitialBeans creates the shared error aggregator
 * and coroutine context, then calls the per-area helpers in a fixed order: player wrapper,
 * manifest processing, HTTP clients, proxy endpoints and web server, behaviour service, analytics.
 * The order matters because each helper fetches beans that earlier steps registered.
 * updateInitialBeans reads beans that registerInitialBeans registers, so it has to run afterwards;
 * it copies two boolean settings from a DnaConfiguration onto the web server and the error
 * aggregator.
 */
package io.dravoza.dna.core.context.injection

import io.dravoza.dna.core.BandwidthListener
import io.dravoza.dna.core.PlayerInteractor
import io.dravoza.dna.core.QosModule
import io.dravoza.dna.core.analytics.AnalyticsHandler
import io.dravoza.dna.core.analytics.AnalyticsService
import io.dravoza.dna.core.analytics.CdnAnalyticsReporter
import io.dravoza.dna.core.binary.SegmentCallBackStore
import io.dravoza.dna.core.binary.SegmentCallFactory
import io.dravoza.dna.core.binary.SegmentHandler
import io.dravoza.dna.core.binary.SegmentProxyEndpoint
import io.dravoza.dna.core.context.DnaCoroutineContext
import io.dravoza.dna.core.context.DnaCoroutineExceptionHandler
import io.dravoza.dna.core.context.bean.BeanStore
import io.dravoza.dna.core.context.config.Configurations
import io.dravoza.dna.core.context.config.DnaConfiguration
import io.dravoza.dna.core.context.config.StreamFormat
import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.http.bandwidth.BandwidthMeter
import io.dravoza.dna.core.http.bandwidth.BandwidthNetworkInterceptor
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.js.DefaultCallExecutor
import io.dravoza.dna.core.log.QALogging
import io.dravoza.dna.core.media.DefaultPlayerWrapper
import io.dravoza.dna.core.media.PlayerWrapper
import io.dravoza.dna.core.media.SingleThreadPlayerWrapper
import io.dravoza.dna.core.proxy.DefaultProxyRequestForwarder
import io.dravoza.dna.core.proxy.FallbackSegmentProxyEndpoint
import io.dravoza.dna.core.proxy.ProxyRequestFactory
import io.dravoza.dna.core.proxy.TargetUrlManager
import io.dravoza.dna.core.proxy.server.WebServer
import io.dravoza.dna.core.stream.ManifestHandler
import io.dravoza.dna.core.stream.ManifestProxyEndpoint
import io.dravoza.dna.core.stream.ManifestService
import io.dravoza.dna.core.stream.dash.DashLexer
import io.dravoza.dna.core.stream.dash.DashManifestRewriter
import io.dravoza.dna.core.stream.dash.DashManifestService
import io.dravoza.dna.core.stream.hls.AbsoluteUrlLineProcessor
import io.dravoza.dna.core.stream.hls.HlsManifestService
import io.dravoza.dna.core.stream.hls.IgnoreLineProcessor
import io.dravoza.dna.core.stream.hls.MainManifestProcessor
import io.dravoza.dna.core.stream.hls.PlaylistHeaderProcessor
import io.dravoza.dna.core.stream.hls.PlaylistManifestProcessor
import io.dravoza.dna.core.transfer.DnaBehaviourHandler
import io.dravoza.dna.core.transfer.DnaBehaviourService
import io.dravoza.dna.core.utils.Debug
import io.dravoza.dna.core.utils.InMemoryCookieJar

import java.net.Proxy

import kotlin.coroutines.CoroutineContext

import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

/**
 * Optional collaborators are registered only when supplied. A null bandwidthListener means no
 * BandwidthMeter bean, so registerOkHttpClientBean adds no bandwidth interceptor to the customer
 * client.
 */
internal fun registerInitialBeans(
    beanStore: BeanStore,
    routerUrl: HttpUrl,
    playerInteractor: PlayerInteractor,
    qosModule: QosModule?,
    bandwidthListener: BandwidthListener?
) {

    // Error aggregator
    val errorAggregator = ErrorAggregator()

    // Coroutine context
    val coroutineContext: CoroutineContext = DnaCoroutineContext(routerUrl)
        .plus(DnaCoroutineExceptionHandler(errorAggregator))
    // The exception handler built on errorAggregator is folded into this context, so every
    // component that receives the CoroutineContext bean reports through the same aggregator
    // instance registered next.
    beanStore.registerBean(coroutineContext)

    // Error aggregator
    beanStore.registerBean(errorAggregator)

    // JS call executor
    beanStore.registerBean(DefaultCallExecutor())

    // CDN analytics
    beanStore.registerBean(CdnAnalyticsReporter(beanStore.stateManager))

    // registerDefaultQosModuleBean later registers a DefaultQosModule only when no QosModule bean
    // exists, so a module supplied here takes precedence.
    qosModule?.let {
        beanStore.registerBean(qosModule)
    }

    bandwidthListener?.run {
        // Inside run, this is the non-null bandwidthListener, and the meter reports to it using
        // the shared context and error aggregator.
        beanStore.registerBean(BandwidthMeter(errorAggregator, this, coroutineContext))
    }


    // These calls must follow the DefaultCallExecutor and CdnAnalyticsReporter registrations
    // above, because the helpers fetch them with getBean. registerProxyBean must also follow
    // registerManifestBean and registerOkHttpClientBean, since it reads the ManifestService and
    // the customer client they store.
    registerPlayerWrapper(beanStore, playerInteractor)
    registerManifestBean(beanStore)
    registerOkHttpClientBean(beanStore)
    registerProxyBean(beanStore)
    registerDnaBehaviorService(beanStore)
    registerAnalyticsService(beanStore)
}

internal fun registerPlayerWrapper(
    beanStore: BeanStore,
    playerInteractor: PlayerInteractor
) {
    // If the interactor's looper() is non-null, the wrapper is bound to that looper through
    // SingleThreadPlayerWrapper; otherwise DefaultPlayerWrapper wraps the interactor directly.
    val playerWrapper: PlayerWrapper = playerInteractor.run {
        looper()
            ?.let { SingleThreadPlayerWrapper(this, it) }
            ?: DefaultPlayerWrapper(this)
    }
    beanStore.registerBean(playerWrapper)
}


private fun registerManifestBean(beanStore: BeanStore) {
    val jsCallExecutor = beanStore.getBean(CallExecutor::class.java)

    val manifestHandler = ManifestHandler(jsCallExecutor)
    beanStore.registerBean(manifestHandler)

    // Only the beans for the session's stream format are created, so the store holds either the
    // HLS processor chain or the DASH lexer and rewriter, never both.
    when (beanStore.sessionInformation.media.format) {
        StreamFormat.HLS -> {
            // The single AbsoluteUrlLineProcessor instance is shared by both the playlist and main
            // manifest processors below.
            val absoluteUrlLineProcessor = AbsoluteUrlLineProcessor().also { beanStore.registerBean(it) }
            val ignoreLineProcessor = IgnoreLineProcessor().also { beanStore.registerBean(it) }
            // A header processor exists only when latency is positive. With a latency of 0 or
            // below, takeIf yields null, nothing is registered, and PlaylistManifestProcessor
            // receives null.
            val headerLineProcessor = beanStore.sessionInformation.media.latency.takeIf { it > 0 }
                ?.let { PlaylistHeaderProcessor(ignoreLineProcessor, it).also { beanStore.registerBean(it) } }

            val playlistManifestProcessor =
                PlaylistManifestProcessor(absoluteUrlLineProcessor, headerLineProcessor).also {
                    beanStore.registerBean(it)
                }

            val mainManifestProcessor =
                MainManifestProcessor(absoluteUrlLineProcessor, ignoreLineProcessor).also {
                    beanStore.registerBean(it)
                }

            // registerProxyBean later retrieves this service, or the DASH one, with
            // getBean(ManifestService::class.java).
            beanStore.registerBean(
                HlsManifestService(
                    manifestHandler,
                    mainManifestProcessor,
                    playlistManifestProcessor
                )
            )
        }
        StreamFormat.DASH -> {

            val dashLexer = DashLexer().also { beanStore.registerBean(it) }
            // As in the HLS branch, a non-positive latency becomes null before it reaches the
            // rewriter.
            val manifestRewriter = DashManifestRewriter(
                dashLexer,
                beanStore.sessionInformation.media.latency.takeIf { it > 0 }
            ).also { beanStore.registerBean(it) }

            beanStore.registerBean(
                DashManifestService(
                    manifestHandler,
                    manifestRewriter
                )
            )
        }
    }
}


/**
 * Builds two clients that share a base configuration. The backend client is plain. The customer
 * client adds a cookie jar and, if a BandwidthMeter bean exists, a bandwidth interceptor.
 */
fun registerOkHttpClientBean(beanStore: BeanStore) {

    val bandwidthMeter = beanStore.getOptionalBean(BandwidthMeter::class.java)

    val backendClientBuilder = OkHttpClient.Builder()

    // In QA or debug builds this branch is skipped, so the default proxy selection applies.
    if (!Debug.isQAorDebug()) {
        // Avoid system proxies
        backendClientBuilder.proxy(Proxy.NO_PROXY)
    }

    // QA: communication log if present
    QALogging.HTTP.registerQAHTTPInterceptorIfRelevant(backendClientBuilder)

    val backendOkHttpClient = backendClientBuilder.build()

    // newBuilder starts from the finished backend client, so the customer client inherits the
    // proxy setting and any QA interceptor. The cookie jar and bandwidth interceptor added
    // afterwards apply only to the customer client.
    val customerOkHttpClientBuilder = backendOkHttpClient.newBuilder()

    // Store cookies from the customer origin
    customerOkHttpClientBuilder.cookieJar(InMemoryCookieJar())

    // A network interceptor sees each request as it goes over the wire, including redirects,
    // rather than once per application call.
    bandwidthMeter?.run {
        customerOkHttpClientBuilder.addNetworkInterceptor(
            BandwidthNetworkInterceptor(
                beanStore.stateManager,
                bandwidthMeter,
                beanStore.sessionInformation.media.format
            )
        )
    }

    val customerOkHttpClient = customerOkHttpClientBuilder.build()

    // Both beans have the same OkHttpClient type, so they are registered and fetched by name, as
    // registerProxyBean does with customerOkHttpClient.
    beanStore.registerBean("backendOkHttpClient", backendOkHttpClient)
    beanStore.registerBean("customerOkHttpClient", customerOkHttpClient)
}

/**
 * Builds the proxy layer around one shared TargetUrlManager: request factory, forwarder, manifest
 * endpoint, segment endpoint, fallback segment endpoint, and the WebServer that serves them on the
 * session's proxy port.
 */
private fun registerProxyBean(beanStore: BeanStore) {

    val customerOkHttpClient = beanStore.getBean("customerOkHttpClient") as Call.Factory

    val coroutineContext = beanStore.getBean(CoroutineContext::class.java)
    val jsCallExecutor = beanStore.getBean(CallExecutor::class.java)
    val manifestService = beanStore.getBean(ManifestService::class.java)

    // HttpUrl.parse returns null for a string that is not a valid http or https URL. The !! then
    // throws, and registration of the proxy beans stops here.
    val targetUrl = HttpUrl.parse(beanStore.sessionInformation.media.originalUrl.toString())!!
    val targetUrlManager =
        TargetUrlManager(targetUrl).also { beanStore.registerBean(it) }

    val callBackStore = SegmentCallBackStore().also { beanStore.registerBean(it) }

    val segmentHandler = SegmentHandler(jsCallExecutor, callBackStore)
        .also { beanStore.registerBean(it) }

    val proxyRequestFactory = ProxyRequestFactory(targetUrlManager)
        .also { beanStore.registerBean(it) }

    val proxyRequestForwarder = DefaultProxyRequestForwarder(targetUrlManager)
        .also { beanStore.registerBean(it) }

    val manifestProxyEndpoint = ManifestProxyEndpoint(
        customerOkHttpClient,
        manifestService,
        proxyRequestFactory,
        targetUrlManager,
        beanStore.sessionInformation.media.format
    ).also { beanStore.registerBean(it) }

    // Segment calls go through SegmentHandler, which pairs the JS call executor with the
    // SegmentCallBackStore registered above.
    val segmentCallFactory = SegmentCallFactory(segmentHandler)
        .also { beanStore.registerBean(it) }

    val segmentProxyEndpoint = SegmentProxyEndpoint(
        beanStore.stateManager,
        segmentCallFactory,
        targetUrlManager,
        proxyRequestForwarder,
        beanStore.sessionInformation.media.format
    ).also { beanStore.registerBean(it) }

    // Unlike the segment endpoint, the fallback endpoint fetches through the customer OkHttp
    // client directly.
    val fallbackSegmentProxyEndpoint = FallbackSegmentProxyEndpoint(
        customerOkHttpClient,
        proxyRequestFactory,
        proxyRequestForwarder,
        beanStore.sessionInformation.media.format
    ).also { beanStore.registerBean(it) }

    // The fallback flag starts at the configuration's default value. updateInitialBeans overwrites
    // it once a DnaConfiguration has been read.
    WebServer(
        manifestProxyEndpoint,
        segmentProxyEndpoint,
        fallbackSegmentProxyEndpoint,
        proxyRequestForwarder,
        coroutineContext,
        beanStore.sessionInformation.proxyPort,
        Configurations.ENABLE_CUSTOM_HTTP_CLIENT_SEGMENT_FALLBACK.defaultValue
    ).also { beanStore.registerBean(it) }
}

/**
 * Depends on the CdnAnalyticsReporter registered at the start of registerInitialBeans.
 */
private fun registerAnalyticsService(beanStore: BeanStore) {
    val jsCallExecutor = beanStore.getBean(CallExecutor::class.java)

    val cdnAnalyticsReporter = beanStore.getBean(CdnAnalyticsReporter::class.java)

    val analyticsHandler = AnalyticsHandler(jsCallExecutor).also { beanStore.registerBean(it) }

    AnalyticsService(beanStore.stateManager, cdnAnalyticsReporter, analyticsHandler)
        .also { beanStore.registerBean(it) }

}

private fun registerDnaBehaviorService(beanStore: BeanStore) {
    val jsCallExecutor = beanStore.getBean(CallExecutor::class.java)

    val dnaBehaviorHandler = DnaBehaviourHandler(jsCallExecutor).also { beanStore.registerBean(it) }

    DnaBehaviourService(dnaBehaviorHandler).also { beanStore.registerBean(it) }
}

/**
 * Copies two boolean settings onto mutable properties of beans that already exist, so behaviour
 * changes without rebuilding the WebServer or ErrorAggregator.
 */
internal fun updateInitialBeans(beanStore: BeanStore, dnaConfiguration: DnaConfiguration) {
    beanStore.getBean(WebServer::class.java).apply {
        fallbackUsingCustomSegmentHttpClient = dnaConfiguration.getBooleanConfiguration(
            Configurations.ENABLE_CUSTOM_HTTP_CLIENT_SEGMENT_FALLBACK
        )
    }

    beanStore.getBean(ErrorAggregator::class.java).apply {
        enableJsFunnel = dnaConfiguration.getBooleanConfiguration(Configurations.ERROR_FUNNEL_ENABLE_JS)
    }
}
