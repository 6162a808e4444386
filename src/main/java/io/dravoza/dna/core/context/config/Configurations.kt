/*
 * Declares every tunable setting of the library as a Configuration or ArrayConfiguration, each
 * built from a string key and a default value whose literal type (Boolean, Int, Long, Double,
 * Float, String or Array<String>) is fixed here. Each property is marked @JvmStatic, so Java
 * callers can read it as a static getter on Configurations instead of going through INSTANCE. The
 * object keeps no mutable state of its own. How a key's value is looked up or overridden is left
 * to the Configuration types. Only STUN_SERVERS passes a transform lambda to reshape its entries.
 */
package io.dravoza.dna.core.context.config

object Configurations {
    /**
     * Each property is looked up by the string literal passed to its constructor, not by the
     * property name, so renaming a property leaves its key unchanged. In this object the key
     * equals the property name for every entry except STUN_SERVERS, whose key is "STUNSERVERS".
     */
    @JvmStatic
    val ENABLE_SDP_IPV6 =  Configuration("ENABLE_SDP_IPV6", true)

    @JvmStatic
    val ERROR_FUNNEL_ENABLED =  Configuration("ERROR_FUNNEL_ENABLED", true)

    @JvmStatic
    val ERROR_FUNNEL_SAMPLING_RATE =  Configuration("ERROR_FUNNEL_SAMPLING_RATE", 0.005)

    @JvmStatic
    val ERROR_FUNNEL_UNCAUGHT_HANDLER =  Configuration("ERROR_FUNNEL_UNCAUGHT_HANDLER", false)

    @JvmStatic
    val ERROR_FUNNEL_ENABLE_JS =  Configuration("ERROR_FUNNEL_ENABLE_JS", false)

    /**
     * Time-like defaults mix literal types. This entry, the TRACKER, SIGNALING and
     * AVAILABILITY_ZONE retry delays, and WATCHDOG_REFRESH_DELAY use Long literals with the L
     * suffix. AVAILABILITY_ZONE_REFRESH_TIME, the ANALYTICS delays, the CPU_* values and the
     * PEER_CONNECTION_DETAILS_* values use Int literals, so adding or dropping the suffix changes
     * the type of the default passed in.
     */
    @JvmStatic
    val DNA_LOADING_TIMEOUT =  Configuration("DNA_LOADING_TIMEOUT", 60_000L)

    /**
     * The tracker, signaling and availability-zone groups each pair a min and max delay with a min
     * and max factor. The defaults keep min below max in both pairs: 5_000 to 180_000 with 2.0 to
     * 2.4 here, the same for signaling, and 10_000 to 300_000 with 2.0 to 2.4 for availability
     * zones.
     */
    @JvmStatic
    val TRACKER_RETRY_MIN_DELAY =  Configuration("TRACKER_RETRY_MIN_DELAY", 5_000L)

    @JvmStatic
    val TRACKER_RETRY_MAX_DELAY =  Configuration("TRACKER_RETRY_MAX_DELAY", 180_000L)

    @JvmStatic
    val TRACKER_RETRY_MIN_FACTOR =  Configuration("TRACKER_RETRY_MIN_FACTOR", 2.0)

    @JvmStatic
    val TRACKER_RETRY_MAX_FACTOR =  Configuration("TRACKER_RETRY_MAX_FACTOR", 2.4)

    @JvmStatic
    val SIGNALING_RETRY_MIN_DELAY =  Configuration("SIGNALING_RETRY_MIN_DELAY", 5_000L)

    @JvmStatic
    val SIGNALING_RETRY_MAX_DELAY =  Configuration("SIGNALING_RETRY_MAX_DELAY", 180_000L)

    @JvmStatic
    val SIGNALING_RETRY_MIN_FACTOR =  Configuration("SIGNALING_RETRY_MIN_FACTOR", 2.0)

    @JvmStatic
    val SIGNALING_RETRY_MAX_FACTOR =  Configuration("SIGNALING_RETRY_MAX_FACTOR", 2.4)

    @JvmStatic
    val AVAILABILITY_ZONE_RETRY_MIN_DELAY =  Configuration("AVAILABILITY_ZONE_RETRY_MIN_DELAY", 10_000L)

    @JvmStatic
    val AVAILABILITY_ZONE_RETRY_MAX_DELAY =  Configuration("AVAILABILITY_ZONE_RETRY_MAX_DELAY", 300_000L)

    @JvmStatic
    val AVAILABILITY_ZONE_RETRY_MIN_FACTOR =  Configuration("AVAILABILITY_ZONE_RETRY_MIN_FACTOR", 2.0)

    @JvmStatic
    val AVAILABILITY_ZONE_RETRY_MAX_FACTOR =  Configuration("AVAILABILITY_ZONE_RETRY_MAX_FACTOR", 2.4)

    @JvmStatic
    val AVAILABILITY_ZONE_REFRESH_TIME =  Configuration("AVAILABILITY_ZONE_REFRESH_TIME", 300_000)

    @JvmStatic
    val ANALYTICS_RETRY_COUNT =  Configuration("ANALYTICS_RETRY_COUNT", 3)

    @JvmStatic
    val ANALYTICS_RETRY_DELAY =  Configuration("ANALYTICS_RETRY_DELAY", 10_000)

    @JvmStatic
    val CHUNK_DIRECT_ALLOCATION =  Configuration("CHUNK_DIRECT_ALLOCATION", true)

    /**
     * 15 * 1024 is a constant Int expression, so the default stored is 15360.
     */
    @JvmStatic
    val CHUNK_SIZE =  Configuration("CHUNK_SIZE", 15 * 1024)

    /**
     * The defaults keep MEMORY_USAGE_RATIO (0.2) under MAX_MEMORY_USAGE_RATIO (0.5). The 0.3 gap
     * between them equals 20 steps of MEMORY_USAGE_INCREMENT (0.015), so the three should be
     * changed together to keep that relation.
     */
    @JvmStatic
    val MEMORY_USAGE_RATIO =  Configuration("MEMORY_USAGE_RATIO", 0.2)

    @JvmStatic
    val MAX_MEMORY_USAGE_RATIO =  Configuration("MAX_MEMORY_USAGE_RATIO", 0.5)

    @JvmStatic
    val MEMORY_USAGE_INCREMENT =  Configuration("MEMORY_USAGE_INCREMENT", 0.015)

    @JvmStatic
    val CHUNK_RECYCLING_RATIO =  Configuration("CHUNK_RECYCLING_RATIO", 0.025)

    @JvmStatic
    val ENABLE_LOW_CAPACITY_DEVICES =  Configuration("ENABLE_LOW_CAPACITY_DEVICES", false)

    @JvmStatic
    val ANALYTICS_TRAFFIC_INIT_DELAY =  Configuration("ANALYTICS_TRAFFIC_INIT_DELAY", 5_000)

    @JvmStatic
    val ANALYTICS_TRAFFIC_MAX_DELAY =  Configuration("ANALYTICS_TRAFFIC_MAX_DELAY", 120_000)

    @JvmStatic
    val ANALYTICS_TRAFFIC_STEP_DELAY =  Configuration("ANALYTICS_TRAFFIC_STEP_DELAY", 10_000)

    @JvmStatic
    val ANALYTICS_DELAY =  Configuration("ANALYTICS_DELAY", 60_000)

    /**
     * The three period counts (2, 10, 5) are Int literals, while the three matching sender ratios
     * below are Double literals set to 1.0.
     */
    @JvmStatic
    val ANALYTICS_STATS_PERIOD_COUNT =  Configuration("ANALYTICS_STATS_PERIOD_COUNT", 2)

    @JvmStatic
    val ANALYTICS_CONTROL_PERIOD_COUNT =  Configuration("ANALYTICS_CONTROL_PERIOD_COUNT", 10)

    @JvmStatic
    val ANALYTICS_CONNECTION_PERIOD_COUNT =  Configuration("ANALYTICS_CONNECTION_PERIOD_COUNT", 5)

    @JvmStatic
    val ANALYTICS_CONTROL_SENDER_RATIO =  Configuration("ANALYTICS_CONTROL_SENDER_RATIO", 1.0)

    @JvmStatic
    val ANALYTICS_STATS_SENDER_RATIO =  Configuration("ANALYTICS_STATS_SENDER_RATIO", 1.0)

    @JvmStatic
    val ANALYTICS_CONNECTION_SENDER_RATIO =  Configuration("ANALYTICS_CONNECTION_SENDER_RATIO", 1.0)

    /**
     * This default is the Int literal 0, unlike the other *_RATIO entries except
     * PEER_PER_CPU_CORE_RATIO, which use Double literals.
     */
    @JvmStatic
    val LIVE_PLAYLIST_LENGTH_RATIO =  Configuration("LIVE_PLAYLIST_LENGTH_RATIO", 0)

    /**
     * Of all the delay entries, this is the only one whose name states its unit (milliseconds).
     */
    @JvmStatic
    val MEDIA_WATCHER_REFRESH_DELAY_IN_MS = Configuration("MEDIA_WATCHER_REFRESH_DELAY_IN_MS", 1000)

    @JvmStatic
    val MEDIA_ELEMENT_TICK_COUNT = Configuration("MEDIA_ELEMENT_TICK_COUNT", 1)

    @JvmStatic
    val BUFFER_HEALTH_TICK_COUNT = Configuration("BUFFER_HEALTH_TICK_COUNT", 20)

    @JvmStatic
    val DEFAULT_QOS_TICK_COUNT = Configuration("DEFAULT_QOS_TICK_COUNT", 1)

    @JvmStatic
    val DEFAULT_QOS_SEEK_ERROR_MARGIN_RATIO =  Configuration("DEFAULT_QOS_SEEK_ERROR_MARGIN_RATIO", 0.1)

    @JvmStatic
    val QOS_TESTER_RATIO =  Configuration("QOS_TESTER_RATIO", 0.0)

    @JvmStatic
    val ENABLE_CUSTOM_HTTP_CLIENT_SEGMENT_FALLBACK =  Configuration("ENABLE_CUSTOM_HTTP_CLIENT_SEGMENT_FALLBACK", true)

    @JvmStatic
    val ENABLE_WATCHDOG =  Configuration("ENABLE_WATCHDOG", true)

    @JvmStatic
    val WATCHDOG_REFRESH_DELAY =  Configuration("WATCHDOG_REFRESH_DELAY", 30_000L)

    @JvmStatic
    val ENABLE_MEMORY_WATCHER =  Configuration("ENABLE_MEMORY_WATCHER", true)

    @JvmStatic
    val ENABLE_GC_OBSERVER =  Configuration("ENABLE_GC_OBSERVER", false)

    /**
     * The kill thresholds do not all sit on the same side of their action thresholds. For memory,
     * kill 5.0 is below action 15.0. For CPU, kill 95.0 is above action 90.0. For battery, kill 2
     * is below action 20. The battery pair uses Int literals, while the memory and CPU pairs use
     * Double literals.
     */
    @JvmStatic
    val WATCHDOG_MEMORY_ACTION_THRESHOLD =  Configuration("WATCHDOG_MEMORY_ACTION_THRESHOLD", 15.0)

    @JvmStatic
    val WATCHDOG_MEMORY_KILL_THRESHOLD =  Configuration("WATCHDOG_MEMORY_KILL_THRESHOLD", 5.0)

    @JvmStatic
    val ENABLE_CPU_WATCHER =  Configuration("ENABLE_CPU_WATCHER", false)

    @JvmStatic
    val WATCHDOG_CPU_ACTION_THRESHOLD =  Configuration("WATCHDOG_CPU_ACTION_THRESHOLD", 90.0)

    @JvmStatic
    val WATCHDOG_CPU_KILL_THRESHOLD =  Configuration("WATCHDOG_CPU_KILL_THRESHOLD", 95.0)

    @JvmStatic
    val CPU_SLIDING_WINDOW_SIZE =  Configuration("CPU_SLIDING_WINDOW_SIZE", 60_000)

    @JvmStatic
    val CPU_POLLING_DELAY =  Configuration("CPU_POLLING_DELAY", 10_000)

    /**
     * All three CPU observer switches default to false, as does ENABLE_CPU_WATCHER above.
     */
    @JvmStatic
    val ENABLE_PROCSTAT_CPU_OBSERVER =  Configuration("ENABLE_PROCSTAT_CPU_OBSERVER", false)

    @JvmStatic
    val ENABLE_TOP_CPU_OBSERVER =  Configuration("ENABLE_TOP_CPU_OBSERVER", false)

    @JvmStatic
    val ENABLE_UPTIME_CPU_OBSERVER =  Configuration("ENABLE_UPTIME_CPU_OBSERVER", false)

    @JvmStatic
    val ENABLE_BATTERY_WATCHER =  Configuration("ENABLE_BATTERY_WATCHER", false)

    @JvmStatic
    val WATCHDOG_BATTERY_ACTION_THRESHOLD =  Configuration("WATCHDOG_BATTERY_ACTION_THRESHOLD", 20)

    @JvmStatic
    val WATCHDOG_BATTERY_KILL_THRESHOLD =  Configuration("WATCHDOG_BATTERY_KILL_THRESHOLD", 2)

    @JvmStatic
    val WATCHDOG_IGNORE_BATTERY_PLUGGED =  Configuration("WATCHDOG_IGNORE_BATTERY_PLUGGED", false)

    @JvmStatic
    val WATCHDOG_KILL_POWER_SAVE_MODE =  Configuration("WATCHDOG_KILL_POWER_SAVE_MODE", false)

    @JvmStatic
    val WATCHDOG_KILL_LOW_BATTERY =  Configuration("WATCHDOG_KILL_LOW_BATTERY", false)

    @JvmStatic
    val OVERRIDE_PEER_POOL_LIMIT_WHEN_NO_CPU_WATCHER =  Configuration("OVERRIDE_PEER_POOL_LIMIT_WHEN_NO_CPU_WATCHER", false)

    /**
     * Both the base limit (4) and the per-core ratio (1) are Int literals.
     */
    @JvmStatic
    val BASE_PEER_POOL_LIMIT =  Configuration("BASE_PEER_POOL_LIMIT", 4)

    @JvmStatic
    val PEER_PER_CPU_CORE_RATIO =  Configuration("PEER_PER_CPU_CORE_RATIO", 1)

    @JvmStatic
    val PEER_CONNECTION_DETAILS =  Configuration("PEER_CONNECTION_DETAILS", true)

    @JvmStatic
    val PEER_CONNECTION_DETAILS_DELAY =  Configuration("PEER_CONNECTION_DETAILS_DELAY", 250)

    @JvmStatic
    val PEER_CONNECTION_DETAILS_TIMEOUT =  Configuration("PEER_CONNECTION_DETAILS_TIMEOUT", 1000)

    @JvmStatic
    val WEBRTC_ENABLE_OPTIONS =  Configuration("WEBRTC_ENABLE_OPTIONS", true)

    @JvmStatic
    val WEBRTC_ENABLE_NETWORK_MONITOR =  Configuration("WEBRTC_ENABLE_NETWORK_MONITOR", false)

    /**
     * The hexadecimal Int literal 0x10 equals 16.
     */
    @JvmStatic
    val WEBRTC_IGNORE_NETWORK_MASK =  Configuration("WEBRTC_IGNORE_NETWORK_MASK", 0x10)

    @JvmStatic
    val WEBRTC_ENABLE_ENCRYPTION =  Configuration("WEBRTC_ENABLE_ENCRYPTION", true)

    @JvmStatic
    val WEBRTC_ENABLE_TCP_CANDIDATE =  Configuration("WEBRTC_ENABLE_TCP_CANDIDATE", false)

    /**
     * This is the only Float default in the object, marked by the f suffix on 0.5.
     */
    @JvmStatic
    val BITRATE_ESTIMATOR_PERCENTILE =  Configuration("BITRATE_ESTIMATOR_PERCENTILE", 0.5f)

    @JvmStatic
    val ENABLE_VPN_OBSERVER =  Configuration("ENABLE_VPN_OBSERVER", true)

    @JvmStatic
    val FORCE_QOS_TESTER_ON_VPN =  Configuration("FORCE_QOS_TESTER_ON_VPN", false)

    @JvmStatic
    val KILL_ON_VPN_ACTIVATION =  Configuration("KILL_ON_VPN_ACTIVATION", false)

    // Ensures every configured server carries the "stun:" scheme prefix
    @JvmStatic
    val STUN_SERVERS =  ArrayConfiguration("STUNSERVERS", arrayOf("stun:stun.l.google.com:19302")) { source ->
        source.map { if (it.startsWith("stun:")) it else "stun:$it" }.toTypedArray()
    }

    @JvmStatic
    val ENABLE_NAT_DETECTION =  Configuration("ENABLE_NAT_DETECTION", true)

    /**
     * No transform lambda is passed here. Its default entries are written without the "stun:"
     * scheme, whereas STUN_SERVERS adds that prefix through its lambda.
     */
    @JvmStatic
    val NAT_DETECTION_STUNSERVERS =  ArrayConfiguration("NAT_DETECTION_STUNSERVERS", arrayOf("stun.l.google.com:19302", "stun.ekiga.net:3478"))

    @JvmStatic
    val HLS_SSAI_VARIANT =  Configuration("HLS_SSAI_VARIANT", "")
}
