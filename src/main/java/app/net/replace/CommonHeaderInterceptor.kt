/*
 * Adds a fixed set of device, app and configuration headers to every outgoing request and then
 * passes it on. It also adds a fresh timestamp in seconds and a random nonce. Null sources become
 * empty header values, so every header is always present.
 */
package app.net.replace

import app.network.NetworkManager
import app.util.ContextUtils
import app.util.DeviceInfo
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response
import text.filterPrintable

/**
 * common header interceptor
 * 统一头部信息拦截器
 */
class CommonHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any value the request already carries under the same name, so these
        // values win over caller-set ones.
        val builder = chain.request().newBuilder()
        val timestamp = System.currentTimeMillis() / 1000
        // A UUID string with its dashes removed leaves 32 hex characters, which are unique per
        // request.
        val noncestr = UUID.randomUUID().toString().replace("-", "")
        builder.header("DeviceId", NetworkManager.config.settings.globalHeaders.uuid?.filterPrintable().orEmpty())
        builder.header("Timestamp", timestamp.toString())
        builder.header("Noncestr", noncestr)
        builder.header("OsVersion", DeviceInfo.getAndroidVersion().orEmpty())
        builder.header("phone_type", DeviceInfo.getModel().orEmpty())
        builder.header("VersionName", ContextUtils.getVersionName(NetworkManager.getContext()).orEmpty())
        builder.header("CODETAG", NetworkManager.config.settings.globalHeaders.codeTag.orEmpty())
        builder.header("channel", NetworkManager.config.settings.globalHeaders.channel.orEmpty())
        builder.header("APIKEY", NetworkManager.config.settings.globalHeaders.apiKey.orEmpty())
        return chain.proceed(builder.build())
    }
}
