/*
 * Groups six feature settings (global headers, DNS, URL replacement, field encryption, custom
 * token and host switching), and each one defaults to a fresh instance. updateDnsConfig and
 * updateGlobalHeaders apply a receiver lambda to the existing nested object. This works because
 * those two classes have var properties, while the other four have only val properties and cannot
 * be changed in place. Equality and hashing delegate to each nested class, so two FeatureConfigs
 * match only when every nested config matches by value.
 */
package app.config

class FeatureConfig(
    // 统一请求头配置
    val globalHeaders: GlobalHeaders = GlobalHeaders(),
    // 域名配置
    val dnsConfig: DnsConfig = DnsConfig(),
    // url替换
    val urlReplace: UrlReplace = UrlReplace(),
    // 字段加密
    val fieldEncryption: FieldEncryption = FieldEncryption(),
    // 自定义token
    val customToken: CustomTokenConfig = CustomTokenConfig(),
    // 域名切换
    val hostSwitch: HostSwitch = HostSwitch()
) {

    /**
     * For example, updateDnsConfig { dnsList = arrayOf("a", "b") } replaces the list on the one
     * DnsConfig this object holds, so any code that holds the same FeatureConfig sees it.
     */
    fun updateDnsConfig(init: DnsConfig.() -> Unit) {
        dnsConfig.init()
    }

    fun updateGlobalHeaders(init: GlobalHeaders.() -> Unit) {
        globalHeaders.init()
    }

    /**
     * Compares every nested config through that config's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureConfig) return false

        if (globalHeaders != other.globalHeaders) return false
        if (dnsConfig != other.dnsConfig) return false
        if (urlReplace != other.urlReplace) return false
        if (fieldEncryption != other.fieldEncryption) return false
        if (customToken != other.customToken) return false
        if (hostSwitch != other.hostSwitch) return false

        return true
    }

    override fun hashCode(): Int {
        var result = globalHeaders.hashCode()
        result = 31 * result + dnsConfig.hashCode()
        result = 31 * result + urlReplace.hashCode()
        result = 31 * result + fieldEncryption.hashCode()
        result = 31 * result + customToken.hashCode()
        result = 31 * result + hostSwitch.hashCode()
        return result
    }

    /**
     * Each nested part prints through its own toString, so the result nests their text forms.
     */
    override fun toString(): String {
        return "FeatureConfig(globalHeaders=$globalHeaders, dnsConfig=$dnsConfig, urlReplace=$urlReplace, fieldEncryption=$fieldEncryption, customToken=$customToken, hostSwitch=$hostSwitch)"
    }

}
