/*
 * Mutable settings for two device-risk SDK setups, marked by the ali and sm prefixes: keys,
 * servers, extra options, token length caps, init retry counts and intervals, and a push-token
 * flag.
 */
package risk

data class DeviceConfig(
    var aliKey: String = "",
    var aliMaxInitCount: Int = 10,
    var aliInitInternal: Long = 1000,
    var aliMaxTokenLen: Int = 1024,
    var aliEnableCache: Boolean = false,
    var aliyunOptions: Map<String, String> = emptyMap(),

    var smPubKey: String = "",
    var smProxyServer: String = "",
    var smConfServer: String = "",
    var smOrg: String = "",
    var smAppId: String = "",
    var smArgs: Map<String, String> = emptyMap(),
    var smMaxTokenLen: Int = 1024,
    var smMaxInitCount: Int = 20,
    var smMaxInitInternal: Long = 2 * 1000,
    var smExcludes: Set<String> = emptySet(),

    var isPushToken: Boolean = false,
    var aliDelayTime: Long = 0
)
