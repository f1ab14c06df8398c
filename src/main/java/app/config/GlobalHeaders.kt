/*
 * Stores the values for common request headers: version tag, API key, channel, member id, device
 * id, language, time zone and similar strings, plus an enable flag. Most values are nullable vars,
 * so they can be filled in or cleared after construction, as ClientConfig.clearMemberId does for
 * memberId. agoraSdkVersion, enable, appCreationTime and lastUpdateTime are fixed once the object
 * is built. equals, hashCode and toString cover all fourteen properties.
 */
package app.config

class GlobalHeaders(
    /// 版本号码
    var codeTag: String? = null,

    var apiKey: String? = null,

    /// 渠道名称
    var channel: String? = null,

    /// 用户ID
    var memberId: String? = null,

    /// 设备ID
    var uuid: String? = null,

    var appInstanceId: String? = null,

    /// SDKVersion：声网版本号
    val agoraSdkVersion: String? = null,

    /// 是否启用
    val enable: Boolean = true,

    /// 语言
    var language: String? = null,

    /// 时区
    var timeZone: String? = null,

    /// 是否在前台
    var foreground: String? = null,

    /// 友盟token
    var umid: String? = null,

/// App创建时间
    val appCreationTime: String? = null,

/// 最后一次更新时间
    val lastUpdateTime: String? = null
) {
    /**
     * Two nulls count as equal, and null never equals a non-null string.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlobalHeaders) return false

        if (codeTag != other.codeTag) return false
        if (apiKey != other.apiKey) return false
        if (channel != other.channel) return false
        if (memberId != other.memberId) return false
        if (uuid != other.uuid) return false
        if (appInstanceId != other.appInstanceId) return false
        if (agoraSdkVersion != other.agoraSdkVersion) return false
        if (enable != other.enable) return false
        if (language != other.language) return false
        if (timeZone != other.timeZone) return false
        // foreground holds a string rather than a boolean, so it is compared as text.
        if (foreground != other.foreground) return false
        if (umid != other.umid) return false
        if (appCreationTime != other.appCreationTime) return false
        if (lastUpdateTime != other.lastUpdateTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null property adds 0. A default GlobalHeaders() has every string null and enable
        // true, so its only nonzero term is the 1 from enable, which is then multiplied by 31 six
        // more times, giving 31^6 = 887503681.
        var result = codeTag?.hashCode() ?: 0
        result = 31 * result + (apiKey?.hashCode() ?: 0)
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + (memberId?.hashCode() ?: 0)
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + (appInstanceId?.hashCode() ?: 0)
        result = 31 * result + (agoraSdkVersion?.hashCode() ?: 0)
        result = 31 * result + (if (enable) 1 else 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (timeZone?.hashCode() ?: 0)
        result = 31 * result + (foreground?.hashCode() ?: 0)
        result = 31 * result + (umid?.hashCode() ?: 0)
        result = 31 * result + (appCreationTime?.hashCode() ?: 0)
        result = 31 * result + (lastUpdateTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Null values print as the word null.
        return "GlobalHeaders(codeTag=$codeTag, apiKey=$apiKey, channel=$channel, memberId=$memberId, uuid=$uuid, appInstanceId=$appInstanceId, agoraSdkVersion=$agoraSdkVersion, enable=$enable, language=$language, timeZone=$timeZone, foreground=$foreground, umid=$umid, appCreationTime=$appCreationTime, lastUpdateTime=$lastUpdateTime)"
    }


}
