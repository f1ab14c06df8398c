/*
 * Supplies a TokenResult whose expiration, in epoch seconds, is still in the future. It keeps the
 * token in memory and in shared preferences, and fetches a new one from the token server when
 * neither copy is valid. validToken is the entry point: it checks the in-memory token, then under
 * a lock reloads from preferences and, if that copy is stale too, calls updateToken. updateToken
 * sends a GET request signed twice, once by an MD5 query parameter and once by a SignToken header.
 * It allows one attempt per 3000 ms of elapsed realtime and stores a successful JSON reply back to
 * preferences.
 */
package com.ralnevan.core.reporter.upload.token

import android.os.SystemClock
import com.ralnevan.core.ApmService
import com.ralnevan.core.getLogger
import com.ralnevan.core.reporter.utils.MD5Util
import com.ralnevan.core.reporter.utils.PreferenceUtils
import com.ralnevan.core.tools.base.utils.SerializeUtil
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import app.util.DeviceInfo
import common.RequestSigner
import com.google.gson.Gson
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

object AliyunTokenManager {

    private val TAG = AliyunTokenManager::class.java.simpleName

    private const val PREF_ALIYUN_TOKEN = "aliyun_token_key"

    /**
     * Last token read or fetched; it may be null or expired, so every access passes it through
     * checkValid first.
     */
    private var mToken: TokenResult? = null

    private val client = OkHttpClient.Builder().apply {
        connectTimeout(15, TimeUnit.SECONDS)
        callTimeout(15, TimeUnit.SECONDS)
        readTimeout(15, TimeUnit.SECONDS)
        writeTimeout(15, TimeUnit.SECONDS)
    }.build()

    /**
     * Elapsed-realtime milliseconds of the last server attempt, 0 until the first attempt.
     */
    private val mLastRequestTimestamp = AtomicLong(0)

    /**
     * Minimum gap in milliseconds between server attempts, compared against elapsedRealtime rather
     * than wall-clock time.
     */
    private val requestInternal = 3000

    private fun checkValid(token: TokenResult?): Boolean {
        if (token == null){
            return false
        }
        // expiration is in epoch seconds, so the current milliseconds are divided by 1000; the
        // default expiration of 0 always counts as expired.
        return token.expiration > System.currentTimeMillis() / 1000
    }

    private fun findTokenFromSP(): TokenResult? {
        val tokenString = PreferenceUtils.getString(PREF_ALIYUN_TOKEN)
        if (tokenString.isNullOrBlank()) {
            getLogger().debug(TAG, "findTokenFromSP :: no saved token")
            return null
        }
        // Malformed saved JSON yields null, so the caller falls through to the network instead of
        // failing.
        return try {
            Gson().fromJson(tokenString, TokenResult::class.java)
        } catch (exp: Exception) {
            getLogger().error(TAG, "findTokenFromSP :: invalid saved token\n exp = $exp")
            null
        }
    }

    private fun getApiKey(): String? {
        return ApmService.config.apiKey
    }

    private fun getChannel(): String {
        return ApmService.config.channel
    }

    private fun getServerUrl(): String {
        val url = ApmService.config.uploader.tokenServerUrl
        return if (url.isBlank()) {
            "https://test1-api.service.example/auth/v1/aliyun/sts"
        } else url
    }

    private fun getValidTokenInternal(): TokenResult? {
        // check saved preferences
        mToken = findTokenFromSP()
        if (checkValid(mToken)) {
            getLogger().info(TAG, "getValidToken :: token from sp")
            return mToken
        }
        // check and update from server
        mToken = updateToken()
        if (checkValid(mToken)) {
            getLogger().info(TAG, "getValidToken :: token from network")
            return mToken
        }
        return null
    }

    private fun getVersion(): String {
        return ApmService.config.codeTag
    }

    private fun updateToken(): TokenResult? {
        var result: TokenResult? = null
        try {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // Throttle example: a last attempt at 10000 ms and now 12000 ms gives 2000 < 3000, so
            // the call returns null without contacting the server.
            if (elapsedRealtime - mLastRequestTimestamp.get() < requestInternal) {
                getLogger().warn(TAG, "updateToken :: request to much, wait latter")
                return result
            }

            if (!getServerUrl().startsWith("http")) {
                getLogger().error(TAG, "updateToken :: error, url must start with http, url = ${getServerUrl()}")
                return result
            }
            // The timestamp is recorded before the request, so a failed or throwing request also
            // blocks retries for the next 3000 ms.
            mLastRequestTimestamp.set(SystemClock.elapsedRealtime())
            val holder = ApmService
            val deviceId = DeviceInfo.getPersistedId(holder.context)
            val timestamp = System.currentTimeMillis()
            // MD5 of the channel, device id, version and millisecond timestamp, concatenated in
            // that order; the same four values are also sent in plain text beside the sign.
            val rawSign = getChannel() + deviceId + getVersion() + timestamp
            val sign = MD5Util.stringToMD5(rawSign)
            val url = getServerUrl().toHttpUrl().newBuilder()
                .addQueryParameter("channel", getChannel())
                .addQueryParameter("device_id", deviceId)
                .addQueryParameter("version", getVersion())
                .addQueryParameter("timestamp", "$timestamp")
                .addQueryParameter("sign", sign)
                .build()

            getLogger().info(TAG, "updateToken :: start : url = $url")

            // The header signature uses the timestamp in seconds and the Android ID, whereas the
            // query sign uses milliseconds and the persisted device id.
            val seconds = timestamp / 1000
            val apk = getApiKey()
            val codeTag = getVersion()
            val androidId = DeviceInfo.getAndroidId(holder.context)
            val nonceStr = UUID.randomUUID().toString().replace("-", "")
            val timeStamp = seconds.toString()

            val originRequest = Request.Builder().get().url(url).build()
            // Only the encoded path, without host or query string, goes into the header signature.
            val apiPath = originRequest.url.encodedPath

            val param = mapOf(
                "ApiPath" to (apiPath ?: ""),
                "Apikey" to apk,
                "Codetag" to codeTag,
                "DeviceId" to androidId,
                "Noncestr" to nonceStr,
                "Timestamp" to timeStamp
            )

            val token = RequestSigner.createSignToken(param)
            val headersBuilder = originRequest.headers.newBuilder()
            headersBuilder.add("SignToken", token)
            val finalHeader = headersBuilder.build()

            val request = originRequest.newBuilder().headers(finalHeader).build()

            // A synchronous call, traced through the Firebase Performance wrapper, that blocks the
            // calling thread for up to the 15-second call timeout.
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            if (response.isSuccessful) {
                // The reply is saved to preferences before its expiration is checked;
                // getValidTokenInternal performs that check.
                result = SerializeUtil.fromJson(response.body?.string(), TokenResult::class.java)
                PreferenceUtils.putString(PREF_ALIYUN_TOKEN, Gson().toJson(result))
                getLogger().info(TAG, "updateToken :: success, token expiration = ${result?.expiration}")
            } else {
                getLogger().info(TAG, "updateToken :: failed, code = ${response.code}, msg = ${response.message}")
                response.close()
            }
        } catch (exp: Exception) {
            getLogger().error(TAG, "updateToken :: error, url = ${getServerUrl()}, exp = ${exp.message}")
            exp.printStackTrace()
            // Any exception, including a JSON parse error, yields null, which callers treat as no
            // token.
            return null
        }
        return result
    }

    /**
     * Double-checked read: a valid cached token is returned without locking, and the recheck
     * inside the lock means callers that all saw a stale token trigger only one refresh.
     */
    val validToken: TokenResult?
        get() {
            return if (!checkValid(mToken)) {
                synchronized(this) {
                    if (!checkValid(mToken)) getValidTokenInternal() else mToken
                }
            } else {
                mToken
            }
        }
}
