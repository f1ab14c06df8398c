/*
 * Builds the full header set for each request. Cached user agent, version name and device id are
 * filled lazily, and a nonce is shared per path and second. Configuration values, a device sign
 * and an environment derived from the host are then appended before proceeding. The nonce cache is
 * shared state guarded by its own lock, so concurrent calls agree on one nonce.
 */
package app.net.replace

import android.os.SystemClock
import app.network.NetworkLogHolder
import app.network.NetworkManager
import app.net.ApiEnvironment
import app.net.DeviceSign
import app.util.ContextUtils
import app.util.DeviceInfo
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import net.garrobex.ClientBase
import okhttp3.Interceptor
import okhttp3.Response
import text.isNullLiteral

/**
 * global header interceptor
 */
class GlobalHeaderInterceptor(
    private val apiService: ClientBase,
) : Interceptor {

    private val tag: String = GlobalHeaderInterceptor::class.java.simpleName

    /**
     * These three public fields are refilled on the next request whenever isNullLiteral() reports
     * true for them. Setting one externally overrides the lookup until then.
     */
    var versionName: String? = null
    /**
     * OS version, brand and model are read once at construction and never refreshed.
     */
    private var osVersion: String = DeviceInfo.getAndroidVersion().orEmpty()
    private var brand: String = DeviceInfo.getSafeBrand().orEmpty()
    private var phoneType: String = DeviceInfo.getModel().orEmpty()
    var userAgent: String? = null
    var deviceId: String? = null

    /**
     * nonce cache keyed by request timestamp (seconds) & request path
     */
    private val nonceCache : ConcurrentHashMap<Pair<Long, String>, String> = ConcurrentHashMap()

    /**
     * This is re-read on every access, so setting changes apply to the next request without
     * rebuilding the interceptor.
     */
    val config get() = apiService.config.settings.globalHeaders

    override fun intercept(chain: Interceptor.Chain): Response {
        val start = SystemClock.elapsedRealtime()
        val request = chain.request()
        val url = request.url.encodedPath
        if (userAgent.isNullLiteral()) {
            userAgent = DeviceInfo.getUserAgent(NetworkManager.getContext())
        }
        if (versionName.isNullLiteral()) {
            versionName = ContextUtils.getVersionName(NetworkManager.getContext())
        }
        if (deviceId.isNullLiteral()) {
            deviceId = config.uuid
        }

        // 尝试从复用的环境变量中获取缓存, 不行就自己随机并且塞进去 (锁)
        val timestamp = System.currentTimeMillis()
        // Seconds drive both the nonce key and the Timestamp header, while the millisecond value
        // goes into RequestTimestampInMs.
        val seconds = timestamp / 1000
        // Eviction, lookup and insert must happen as one step. Without this lock, two threads
        // could each miss the key and store different nonces for the same second and path.
        val noncestr = synchronized(nonceCache) {
            // Keys older than the current second are dropped, so the map only holds entries for
            // this second or later. For example, at second 101 the entry (100, "/a") is removed
            // before lookup.
            nonceCache.keys.removeAll { it.first < seconds }
            // Two calls to the same path within one second get the same nonce. A different path,
            // or the next second, gets a new one.
            val key : Pair<Long, String> = Pair(seconds, url)
            nonceCache[key]
                ?: UUID.randomUUID().toString()
                    .replace("-", "")
                    .also { nonceCache[key] = it }
        }
        val sign = DeviceSign.getSign()
        if (NetworkManager.config.isInspectEnabled) {
            NetworkLogHolder.logger.debug(
                tag, "intercept :: api call = " +
                        "$url, " +
                        "timestamp = $timestamp, " +
                        "Noncestr = $noncestr, " +
                        "cost = ${SystemClock.elapsedRealtime() - start}"
            )
        }
        // add() appends rather than replaces, so a header the request already has under one of
        // these names is sent twice.
        val headerBuilder = request.headers.newBuilder()
            .add("APIKEY", config.apiKey.orEmpty())
            .add("CODETAG", config.codeTag.orEmpty())
            .add("CHANNEL", config.channel.orEmpty())
            .add("MEMBERID", config.memberId.orEmpty())

        // Authorization is only filled in when the caller did not set one, and the filler value is
        // the client's baseUrl.
        if (request.headers.names().contains("Authorization").not()) {
            headerBuilder.add("Authorization", apiService.baseUrl)
        }
        // Null configuration values become empty strings, so every listed header is always sent.
        headerBuilder.add("OsVersion", osVersion)
            .add("brand", brand)
            .add("phone_type", phoneType)
            .add("DeviceId", deviceId.orEmpty())
            .add("User-Agent", userAgent.orEmpty())
            .add("VersionName", versionName.orEmpty())
            .add("Timestamp", seconds.toString())
            .add("RequestTimestampInMs", timestamp.toString())
            .add("Noncestr", noncestr)
            .add("environment", ApiEnvironment.resolveEnvironment(request.url.host))
            .add("RcSign", sign)
            .add("language", config.language.orEmpty())
            .add("timeZone", config.timeZone.orEmpty())
            .add("foreground", config.foreground.orEmpty())
            .add("umid", config.umid.orEmpty())
            .add("app_instance_id", config.appInstanceId.orEmpty())
            .add("app_creation_time", config.appCreationTime.orEmpty())
            .add("last_update_time", config.lastUpdateTime.orEmpty())
        val headers = headerBuilder.build()
        // The method and body are passed through unchanged; only the headers are replaced.
        val newRequest = request.newBuilder()
            .headers(headers)
            .method(request.method, request.body)
            .build()
        if (NetworkManager.config.isInspectEnabled) {
            NetworkLogHolder.logger.debug(
                tag, "intercept :: inspect" +
                        " : header" +
                        " : url = ${url}" +
                        ", Noncestr = ${newRequest.headers("Noncestr")}" +
                        ", cost = ${SystemClock.elapsedRealtime() - start}"
            )
        }
        return chain.proceed(newRequest)
    }
}
