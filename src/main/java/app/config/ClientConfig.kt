/*
 * Gathers the HTTP timeouts, the debug switch, the default client type and the nested API and
 * feature configs into one object. The nested configs are val references that never get replaced.
 * updateApiConfig and updateFeatureConfig run a receiver lambda on those same objects in place, so
 * every holder of this ClientConfig sees the change. equals and hashCode cover all seven
 * constructor properties, while toString prints only the timeouts, the debug flag and the server
 * URL.
 */
package app.config

import api.ApiClient

class ClientConfig(
    // 连接超时
    val connectTimeout: Long = 30,

    // 读取超时
    val readTimeout: Long = 30,

    // 写入超时
    val writeTimeout: Long = 30,

    // 是否调试
    var debuggable: Boolean = false,

    // 客户端类型
    var defaultClientType: ApiClient.ClientType = ApiClient.ClientType.BASIC,

    // 接口配置
    val apiConfig: ApiConfig = ApiConfig(serverUrl = "", authorizationApi = "/v3/login"),

    // 功能配置
    val featureConfig: FeatureConfig = FeatureConfig()
) {
    /** The feature settings, under the name the interceptors read them by. */
    val settings: FeatureConfig get() = featureConfig

    /** Request inspection and network logs follow the debug flag. */
    val isInspectEnabled: Boolean get() = debuggable

    /**
     * Reads the same flag as isInspectEnabled, so logging is on exactly when debuggable is true.
     */
    fun isLogEnabled(): Boolean = debuggable

    /**
     * Mutates the existing ApiConfig instead of building a new one, for example updateApiConfig {
     * tokenRefreshInternal = 5000 }.
     */
    fun updateApiConfig(init: ApiConfig.() -> Unit) {
        apiConfig.init()
    }

    fun updateFeatureConfig(init: FeatureConfig.() -> Unit) {
        featureConfig.init()
    }

    /**
     * Clears only the member id inside the global headers, and the other header values stay as
     * they are.
     */
    fun clearMemberId() {
        featureConfig.globalHeaders.memberId = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClientConfig) return false

        if (connectTimeout != other.connectTimeout) return false
        if (readTimeout != other.readTimeout) return false
        if (writeTimeout != other.writeTimeout) return false
        if (debuggable != other.debuggable) return false
        if (defaultClientType != other.defaultClientType) return false
        if (apiConfig != other.apiConfig) return false
        if (featureConfig != other.featureConfig) return false

        return true
    }

    override fun hashCode(): Int {
        var result = connectTimeout.hashCode()
        result = 31 * result + readTimeout.hashCode()
        result = 31 * result + writeTimeout.hashCode()
        // A boolean adds 1 for true and 0 for false, the same rule the nested config classes use
        // for their flags.
        result = 31 * result + (if (debuggable) 1 else 0)
        result = 31 * result + defaultClientType.hashCode()
        result = 31 * result + apiConfig.hashCode()
        result = 31 * result + featureConfig.hashCode()
        return result
    }

    override fun toString(): String {
        // trimIndent strips the shared leading indent so each row starts at column zero, and the
        // blank row separates the basic and api sections.
        return """
            [basic]
            connectTimeout  $connectTimeout
            readTimeout     $readTimeout
            writeTimeout    $writeTimeout
            debuggable      $debuggable
            
            [api]
            serverUrl       ${apiConfig.serverUrl}
        """.trimIndent()
    }
}
