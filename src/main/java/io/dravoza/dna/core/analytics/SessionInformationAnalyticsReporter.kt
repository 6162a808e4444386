/*
 * Fills the analytics JSON payloads it is handed with session-wide fields, then adds the fields
 * specific to stats, control, connection, traffic and support payloads. Each append method first
 * runs enrichSessionInformation, then puts its own keys. The stats, control and traffic methods
 * read a timespan for their own AnalyticsType from the shared TimespanKeeper and reset it as their
 * last step. Stats payloads also carry a shutdown cause taken from the StateManager's current
 * state. Support payloads gather backend, media, native, property and peer-agent settings into
 * grouped sections.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.State
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.context.config.Infrastructure
import io.dravoza.dna.core.context.config.SessionInformation
import io.dravoza.dna.core.context.loader.CustomerProperties
import io.dravoza.dna.core.context.state.StateManager
import io.dravoza.dna.core.stream.generateDefaultContentId
import io.dravoza.dna.core.utils.insert

import org.json.JSONObject

/**
 * The dravozaKey parameter defaults to the key held in sessionInformation, so the "customer" field
 * follows that key unless a different one is passed in.
 */
@DnaBean
class SessionInformationAnalyticsReporter(private val stateManager: StateManager,
                                          private val sessionInformation: SessionInformation,
                                          private val infrastructure: Infrastructure,
                                          private val customerProperties: CustomerProperties,
                                          private val isStatsSender: Boolean,
                                          private val isControlSender: Boolean,
                                          private val stunServers: Array<String>,
                                          private val timespanKeeper: TimespanKeeper,
                                          private val dravozaKey: String = sessionInformation.dravozaKey) : AnalyticsReporter {

    /**
     * The STATS timespan is read early and reset only at the very end, after all other fields have
     * been put.
     */
    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        enrichSessionInformation(statsPayload)
        statsPayload.put("peerAgentVersion", "5.27.0");
        statsPayload.put("timespan", timespanKeeper.timespan(AnalyticsType.STATS))
        var isLastPayload = false
        statsPayload.put("rampUpActivated", true);
        statsPayload.put("sessionDuration", timespanKeeper.sessionDuration());
        statsPayload.put("confLabel", sessionInformation.peerAgentConfLabel)
        statsPayload.put("sdkConfLabel", sessionInformation.sdkConfLabel)
        statsPayload.put("integrationTag", "s3.21.0-p3.28.0")
        // Terminal states name the cause and mark this as the final payload. TERMINATED gives
        // "user", DEFINITELY_DISABLED gives "watchdog" and LOADING_FAILED gives "loadingFailed",
        // each with isLastPayload true. Any other state reports "running" with isLastPayload
        // false.
        val shutdownCause = when(stateManager.currentState) {
            State.LOADING_FAILED -> { isLastPayload = true; "loadingFailed"}
            State.TERMINATED -> { isLastPayload = true; "user"}
            State.DEFINITELY_DISABLED -> { isLastPayload = true; "watchdog"}
            else -> "running"

        }
        statsPayload.put("shutdownCause", shutdownCause)
        statsPayload.put("isLastPayload", isLastPayload)
        timespanKeeper.reset(AnalyticsType.STATS)
    }

    /**
     * Carries the same labels and tags as the stats payload but no shutdown data or session
     * duration. The CONTROL timespan is read here and reset at the end, separately from STATS and
     * TRAFFIC.
     */
    override fun appendControlAnalytics(controlPayload: JSONObject) {
        enrichSessionInformation(controlPayload)
        controlPayload.put("integrationTag", "s3.21.0-p3.28.0")
        controlPayload.put("peerAgentVersion", "5.27.0")
        controlPayload.put("timespan", timespanKeeper.timespan(AnalyticsType.CONTROL))
        controlPayload.put("rampUpActivated", true)
        controlPayload.put("confLabel", sessionInformation.peerAgentConfLabel)
        controlPayload.put("sdkConfLabel", sessionInformation.sdkConfLabel)
        timespanKeeper.reset(AnalyticsType.CONTROL)
    }

    /**
     * Connection payloads get only the session fields and the peer-agent configuration label, with
     * no timespan read or reset.
     */
    override fun appendConnectionAnalytics(connectionPayload: JSONObject) {
        enrichSessionInformation(connectionPayload)
        connectionPayload.put("confLabel", sessionInformation.peerAgentConfLabel)
    }

    /**
     * Unlike the stats and control payloads, the peer-agent version goes into a "dna" section
     * through insert rather than at the top level.
     */
    override fun appendTrafficAnalytics(trafficPayload: JSONObject) {
        enrichSessionInformation(trafficPayload)
        trafficPayload.put("timespan", timespanKeeper.timespan(AnalyticsType.TRAFFIC))
        trafficPayload.insert("dna") {
            put("peerAgentVersion", "5.27.0")
        }
        timespanKeeper.reset(AnalyticsType.TRAFFIC)
    }

    override fun appendSupportAnalytics(supportPayload: JSONObject) {
        enrichSessionInformation(supportPayload)
        supportPayload.put("peerAgentCounter", 1)
        supportPayload.put("controlSender", isControlSender)
        supportPayload.put("statsSender", isStatsSender)
        supportPayload.put("defaultContentId", generateDefaultContentId(sessionInformation.media.originalUrl, null))

        supportPayload.insert("backend") {
            // Host and port are joined with a colon, so host "a.b" and port 443 give "a.b:443".
            put("backendHost", "${infrastructure.backendUrl.host()}:${infrastructure.backendUrl.port()}")
            put("signalingUrl", infrastructure.signalingPath)
            put("trackerUrl", infrastructure.trackerPath)
        }

        supportPayload.insert("media") {
            put("contentUrl", sessionInformation.media.originalUrl.toString())
            put("latency", sessionInformation.media.latency)
            put("videoFormat", sessionInformation.media.format.name.toLowerCase())
        }

        supportPayload.insert("native") {
            put("qosModuleType",sessionInformation.qosType)
            put("sdkVersion", "3.21.0")
        }

        supportPayload.insert("properties") {
            // A null requested property or property name is sent as an empty string, so the key is
            // still present.
            put("requestedProperty", sessionInformation.property ?: "")
            put("usedProperty", customerProperties.name ?: "")

            put("cellularOtherDownload", customerProperties.cellularOtherDownload)
            put("cellularOtherUpload", customerProperties.cellularOtherUpload)
            put("wifiEthernetDownload", customerProperties.wifiEthernetDownload)
            put("wifiEthernetUpload", customerProperties.wifiEthernetUpload)

            // A missing SSAI flag or super-seeder ratio falls back to false or 0.0.
            put("ssaiEnabled", customerProperties.ssaiEnabled ?: false)
            put("ssaiVariant", customerProperties.ssaiVariant)
            put("superSeederRatio", customerProperties.superSeederRatio ?: 0.0)
            put("activationRatio", customerProperties.activationRatio)

            // A label in ssaiOptions wins. If ssaiOptions is null the value falls back to
            // ssaiProvider, and if that is null too, to "".
            val label = customerProperties.ssaiOptions?.getString("label") ?: customerProperties.ssaiProvider ?: ""
            put("ssaiProvider", label)
        }

        supportPayload.insert("srElements") {
            put("confLabel", sessionInformation.peerAgentConfLabel)
            put("sdkConfLabel", sessionInformation.sdkConfLabel)
            put("integrationTag", "s3.21.0-p3.28.0")
            put("peerAgentVersion", "5.27.0")
            put("localNetworkOnly", false)
            // The STUN servers go out as one comma-joined string, so ["stun:a", "stun:b"] becomes
            // "stun:a,stun:b".
            put("stunUrls", flattenStringArray(stunServers))
        }
    }

    // Joins the entries with commas; an empty array throws UnsupportedOperationException
    private fun flattenStringArray(strings: Array<String>): String =
            strings.reduce { joined, value -> "$joined,$value" }

    /**
     * Puts the customer key, content id, platform and the peer id twice (as both token and
     * peerId). Because org.json put returns the same object, the chain mutates the payload passed
     * in and returns it.
     */
    private fun enrichSessionInformation(payload: JSONObject) : JSONObject {
        return payload.put("customer", dravozaKey)
                .put("content", sessionInformation.media.contentId)
                .put("platform", "android")
                .put("token", sessionInformation.peerInfos.peerId)
                .put("peerId", sessionInformation.peerInfos.peerId)
    }

    private fun currentState(function: (String, Boolean) -> Unit) {
        when(stateManager.currentState) {
            State.LOADING_FAILED -> function("loadingFailed", true)
            State.TERMINATED -> function("user", true)
            State.DEFINITELY_DISABLED -> function("watchdog", true)
            else -> function("running", false)
        }
    }
}
