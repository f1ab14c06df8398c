/*
 * Wraps a device-security SDK behind the RiskSdk interface to get a session token and report
 * results to a RiskCallback. start stores the context and DeviceConfig. setOptions then runs
 * initSdk on a pooled thread, which retries SDK initialization and session refresh until the token
 * is valid or the attempt count passes the configured maximum. refreshSession fetches the session,
 * stores it, reports it through onReport and may upload it with RiskModule. The token, sdkCode and
 * initCount fields are shared between caller and pool threads. initLock serializes initialization,
 * and sessionLock serializes refresh.
 */
package app.security.wrapper

import android.content.Context
import android.os.SystemClock
import net.security.device.api.SecurityDevice
import app.security.wrapper.ResultCode
import risk.DeviceConfig
import risk.RiskCallback
import risk.RiskModule
import app.security.wrapper.RiskSdk as RiskSDKProxy
import app.security.wrapper.MapUtils
import app.auth.AuthType
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.max

class SecuritySdkManager : RiskSDKProxy {

    /**
     * Each setOptions call may start a new thread running initSdk, and initLock makes those runs
     * take turns.
     */
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    private var listener: RiskCallback? = null
    private val TAG = SecuritySdkManager::class.java.simpleName
    private var context: Context? = null
    private var action: AuthType? = null
    private var config: DeviceConfig = DeviceConfig()
    private var initLock = ReentrantLock()
    /**
     * Released after the first initSdk run that leaves its retry loop normally; later countDown
     * calls change nothing.
     */
    private val initLatch = CountDownLatch(1)
    private val sessionLock = ReentrantLock()

    /**
     * Returns the stored token whatever the state and only logs a warning, so callers may receive
     * an empty string when the code is not 10000 or the token is blank.
     */
    override fun getToken(): String {
        if (sdkCode == 10000) {
            if (token.isBlank()) {
                LogHolder.logger.logWarning(TAG, "getToken :: token is empty")
            }
        } else {
            LogHolder.logger.logWarning(TAG, "getToken :: sdk has not been initialized")
        }
        return token
    }

    /**
     * Only records the action, and reportToken uploads nothing until an action has been recorded
     * here.
     */
    override fun track(action: AuthType) {
        this.action = action
    }

    /**
     * Refreshes on the caller's thread with source as the report source, waiting up to three
     * seconds for sessionLock.
     */
    override fun setUserToken(source: String) {
        refreshSession(source, listener)
    }

    override fun setSdkListener(listener: RiskCallback) {
        this.listener = listener
        LogHolder.logger.logDebug(TAG, "setSdkListener ::")
    }

    /**
     * Must come before setOptions, because initSdk passes this context to the SDK and reads the
     * key and every limit from config.
     */
    override fun start(context: Context, config: DeviceConfig) {
        this.config = config
        this.context = context
    }

    /**
     * A blank key from config stops here with no initialization; otherwise initialization runs
     * asynchronously with phase "init".
     */
    override fun setOptions(args: Map<String, String>) {
        // args 暂时没用到
        if (appKey.isBlank()) {
            LogHolder.logger.logError(TAG, "initialize :: error, empty key")
            return
        }
        executor.execute { initSdk(Phase.INIT.value) }
    }

    /**
     * Uploads only when push is enabled in config, an action was tracked, a listener is set and
     * the token passes validToken; otherwise the token is dropped without a report.
     */
    private fun reportToken(t: String) {
        if (!config.isPushToken) return
        if (null == action || !validToken(t) || null == listener) return
        RiskModule.uploadToken(t, action!!, channel, listener!!)
    }

    override fun initialize() {
        super.initialize()
    }

    private val appKey: String
        get() = config.aliKey

    private val maxInitCount: Int
        get() = config.aliMaxInitCount

    private val maxSessionLength: Int
        get() = config.aliMaxTokenLen

    private val channel: String
        get() = "ali"

    /**
     * Counts failed attempts across all initSdk calls and is never reset. Once it exceeds
     * maxInitCount, every later call returns REACH_MAX_COUNT.
     */
    @Volatile
    private var initCount: Int = 0

    /** 上次成功获取token的时间 */
    private var lastTokenTime: Long = 0L

    /** 初始化SDK结果码 */
    @Volatile
    private var sdkCode: Int = 10001

    /** sdk获取的token */
    @Volatile
    private var token: String = ""

    internal enum class Phase(val value: String) {
        /** 主动初始化 */
        INIT("init"),

        /** 获取token */
        REQUIRE("requireToken")
    }

    /**
     * Checks the token and the attempt count both before and after taking initLock, so a thread
     * that waited on another run returns early instead of repeating the work. Returns TIMEOUT if
     * the lock isn't taken within lockTimeout milliseconds.
     */
    private fun initSdk(phase: String, lockTimeout: Long = 1000L): ResultCode {
        val startTime = SystemClock.elapsedRealtime()
        if (validToken(token)) {
            LogHolder.logger.logDebug(TAG, "initSdkInternal :: skipped")
            return ResultCode.UNNECESSARY
        }
        if (initCount > maxInitCount) {
            LogHolder.logger.logDebug(TAG, "initSdkInternal :: reach max count")
            return ResultCode.REACH_MAX_COUNT
        }
        if (!initLock.tryLock(lockTimeout, TimeUnit.MILLISECONDS)) {
            LogHolder.logger.logError(TAG, "initSdkInternal :: lock failed, source = $phase")
            return ResultCode.TIMEOUT
        }
        if (validToken(token)) {
            initLock.unlock()
            LogHolder.logger.logDebug(TAG, "initSdkInternal :: skipped(locked)")
            return ResultCode.UNNECESSARY
        }
        if (initCount > maxInitCount) {
            initLock.unlock()
            LogHolder.logger.logDebug(TAG, "initSdkInternal :: reach max count(locked)")
            return ResultCode.REACH_MAX_COUNT
        }
        LogHolder.logger.logInfo(TAG, "initSdkInternal :: source = $phase, options = ${config.aliyunOptions}")
        try {
            // Example: with maxInitCount 2 the loop can run with initCount 0, 1 and 2, which is
            // three attempts, sleeping between attempts but not after the last.
            while (initCount <= maxInitCount) {
                LogHolder.logger.logVerbose(
                    TAG,
                    "initSdkInternal :: start loop, initCount = $initCount, sdkCode = $sdkCode, sessionLen = ${token.length}"
                )
                // repeat init or refresh session failed
                if (sdkCode != 10000) {
                    // Each attempt gets a fresh latch that the SDK callback releases after storing
                    // the code. The wait is capped at ten seconds, after which sdkCode may still
                    // hold its earlier value.
                    val latch = CountDownLatch(1)
                    val sdkStart = SystemClock.elapsedRealtime()
                    SecurityDevice.getInstance().initWithOptions(
                        context, appKey,
                        MapUtils.toOptionMap(config.aliyunOptions)
                    ) { code ->
                        sdkCode = code
                        latch.countDown() // latch在这里标识初始化是否初始化完成
                    }
                    LogHolder.logger.logDebug(TAG, "initSdkInternal :: initSdk done : code = $sdkCode, initCount = $initCount, sdkCost = ${SystemClock.elapsedRealtime() - sdkStart}")
                    latch.await(10, TimeUnit.SECONDS)
                }
                // Any pass where the code is 10000 goes straight to refresh, so after one
                // successful init, later passes only refresh the session.
                if (sdkCode == 10000) {
                    if (config.aliDelayTime > 0) {
                        Thread.sleep(config.aliDelayTime)
                    }
                    // 初始化结束后，刷新session
                    val refreshStart = SystemClock.elapsedRealtime()
                    refreshSession(phase, listener)
                    LogHolder.logger.logDebug(
                        TAG,
                        "initSdkInternal :: getToken :: success, initCount = $initCount, delay = ${config.aliDelayTime}, cost = ${SystemClock.elapsedRealtime() - refreshStart}" +
                                ", localSession (${token.length}/${validToken(token)})"
                    )
                    // Breaks before initCount is incremented, so a success on the first attempt
                    // reports an initCount of 0.
                    if (validToken(token)) break
                }
                // refresh failed case
                initCount++
                if (initCount <= maxInitCount) {
                    // The pause between attempts is at least three seconds, so a configured
                    // interval of 1000 still sleeps 3000 ms.
                    Thread.sleep(max(config.aliInitInternal, 3000L))
                }
            }
            // finished
            initLatch.countDown()
            val cost = SystemClock.elapsedRealtime() - startTime
            LogHolder.logger.logVerbose(
                TAG,
                "initSdkInternal :: finished : count = $initCount, sdkCode = $sdkCode, cost = $cost" +
                        ", token = (${token.length})"
            )
            // Both outcomes pass ResultCode.SUCCESS as the result code; only the first flag and
            // the message tell success apart from running out of attempts.
            if (validToken(token)) {
                listener?.onResult(
                    true,
                    ResultCode.SUCCESS.value,
                    sdkCode,
                    "success",
                    initCount,
                    cost.toInt(),
                    0,
                    phase
                )
            } else {
                listener?.onResult(
                    false,
                    ResultCode.SUCCESS.value,
                    sdkCode,
                    "reach_max_count",
                    initCount,
                    cost.toInt(),
                    0,
                    phase
                )
            }
        } catch (e: Throwable) {
            // Any throwable, including an interruption during a sleep or await, is reported with
            // EXCEPTION and SDK code 0, and the method still returns SUCCESS.
            LogHolder.logger.logError(TAG, "initSdkInternal :: error, exp = ${e.message}", e)
            listener?.onResult(
                false, ResultCode.EXCEPTION.value, 0,
                "exp:${e.message}", initCount,
                (SystemClock.elapsedRealtime() - startTime).toInt(), 0, phase
            )
        }
        initLock.unlock()
        return ResultCode.SUCCESS
    }

    /**
     * Rejects blank tokens and tokens longer than maxSessionLength. With a limit of 100, a
     * 101-character token is invalid and makes initSdk keep retrying.
     */
    private fun validToken(token: String): Boolean {
        return !token.isBlank() && token.length <= maxSessionLength
    }

    /**
     * @param source 来源，登录后刷新 或主动初始化时
     * @return 刷新耗时
     */
    private fun refreshSession(source: String, listener: RiskCallback?): Long {
        var refreshCost = 0L
        // Only one refresh runs at a time. A caller that can't get the lock within three seconds
        // reports TIMEOUT with the currently stored token and returns a cost of 0.
        if (sessionLock.tryLock(3, TimeUnit.SECONDS)) {
            try {
                val beginTime = SystemClock.elapsedRealtime()
                val session = SecurityDevice.getInstance().getSession()
                val realSession = session?.session
                val sessionCode = session?.code
                refreshCost = SystemClock.elapsedRealtime() - beginTime
                // A blank or missing session leaves the previous token in place, so validToken
                // keeps judging the old value.
                if (!realSession.isNullOrBlank()) {
                    storeToken(realSession)
                }
                LogHolder.logger.logDebug(
                    TAG,
                    "refreshInternal :: code = $sessionCode, cost = ${refreshCost}ms, session = (${realSession?.length})"
                )
                // The success flag is true only when the returned code equals 10000. A null
                // session reports UNKNOWN as its code and an empty session string.
                listener?.onReport(
                    sessionCode?.let { 10000 == it } ?: false,
                    sessionCode ?: ResultCode.UNKNOWN.value,
                    "",
                    realSession ?: "",
                    refreshCost.toInt(),
                    source
                )
                reportToken(realSession ?: "")
            } catch (e: Exception) {
                LogHolder.logger.logError(TAG, "refreshInternal :: error, exp = ${e.message}")
                e.printStackTrace()
                listener?.onReport(
                    false, ResultCode.EXCEPTION.value, "exp:${e.message}", token, 0,
                    "refreshInternal"
                )
            }
            sessionLock.unlock()
        } else {
            listener?.onReport(false, ResultCode.TIMEOUT.value, "timeout", token, 0, "refreshInternal")
            LogHolder.logger.logWarning(TAG, "refreshInternal :: try lock timeout, skipped")
        }
        return refreshCost
    }

    /**
     * Also records the time of the store, measured with elapsedRealtime, in lastTokenTime.
     */
    private fun storeToken(token: String) {
        this.token = token
        lastTokenTime = SystemClock.elapsedRealtime()
    }
}
