/*
 * Keeps one process-wide RTC service per vendor, each created lazily from an engine that a
 * registered factory builds. initialize() stores the application context and applies the
 * configuration, and registerEngineProvider() supplies factories; both must come before
 * getInstance(), or no engine can be built. getInstance() records the requested vendor, waits for
 * any running teardown, then creates or reuses that vendor's RtcServiceImpl. Every service shares
 * one event dispatcher and the last uid given to login(). destroy() empties both slots and tears
 * the old services down on a background thread, gated by a latch.
 */
package com.core.rtc

import android.app.Application
import android.content.Context
import com.ralnevan.core.ApmService
import com.core.rtc.service.IRtcService
import com.core.rtc.service.RtcServiceImpl
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import app.lifecycle.AppForegroundObserver
import rtc.RtcVendor
import app.rtc.RtcConfig
import rtc.event.RtcEngineAdapter
import rtc.event.RtcEngineFactory
import rtc.event.RtcEventDispatcher
import app.resources.RtcLogHolder
import taskqueue.MainThread

object RtcService : AppForegroundObserver() {

    private val TAG = RtcService::class.java.simpleName

    /**
     * Weak, so it reads null until initialize() runs or after the Application is collected.
     */
    private var mContextRef : WeakReference<Context?>? = null
    val context : Context? get() = mContextRef?.get()

    const val APPLAUSE_ID = 10003
    const val LAUGHTER_ID = 10002
    const val APPLAUSE_PATH = "/assets/applause.mp3"
    const val LAUGHTER_PATH = "/assets/laughter.mp3"

    /**
     * Shared and mutable; config() edits this same object rather than replacing it.
     */
    internal var config = Config()


    fun initialize(application: Application, init: Config.() -> Unit) {
        this.mContextRef = WeakReference(application)
        this.config(init)
        application.registerActivityLifecycleCallbacks(this)
        // the sign is a secret and is kept out of the log
        RtcLogHolder.logger.e(TAG, "initialize :: config = ${config.copy(zegoSign = "***")}")
    }

    /**
     * Applies the block in place, so successive calls accumulate changes and each returns the same
     * instance.
     */
    fun config(init: Config.() -> Unit): Config {
        val result = config
        init.invoke(result)
        return result
    }

    data class Config(
        var debug: Boolean = false,
        var isTest: Boolean = false,
        var enableTrace: Boolean = false,
        var agoraAppId : String = "",
        var zegoAppId: String = "",
        var zegoSign: String = "",
        var rtcConfig: RtcConfig = RtcConfig()
    )

    override fun onAppBackground() {}

    override fun onAppForeground() {}


    private var rtcServiceType = RtcVendor.AGORA
    /**
     * Set by getInstance() to the requested string; getSharedInstance() reads it to choose a slot.
     */
    var currentRtc: String? = null

    @Volatile
    private var zegoInstance: IRtcService? = null

    @Volatile
    private var agoraInstance: IRtcService? = null

    /**
     * A single dispatcher is handed to every engine and service, so events from both vendors flow
     * through one object.
     */
    private val mHandler = RtcEventDispatcher()

    /**
     * Open while the teardown that destroy() started is running; the vendors' engines are one per
     * process, so a new instance is created only after it.
     */
    @Volatile
    private var teardown = CountDownLatch(0)

    private var mUid: String = ""
    /**
     * find() takes the first matching provider in HashSet iteration order. If two providers share
     * a type, which one wins is not fixed.
     */
    private var mProviders = hashSetOf<RtcEngineFactory>()

    @JvmStatic
    fun registerEngineProvider(provider: RtcEngineFactory) {
        mProviders += provider
    }

    private fun createEngine(vendor: RtcVendor): RtcEngineAdapter? {
        // Yields null when the context is gone or no provider matches the vendor.
        return context?.let { context ->
            mProviders.find {
                it.type == vendor
            }?.createEngine(context, mHandler)
        }
    }

    @JvmStatic
    fun getSharedInstance() : IRtcService? {
        // Any string that is not a known vendor value, or a null currentRtc, returns null.
        return when(currentRtc) {
            RtcVendor.ZEGO.value -> zegoInstance
            RtcVendor.AGORA.value -> agoraInstance
            else -> null
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getInstance(context: Context, rtc: String = RtcVendor.AGORA.value): IRtcService? {
        currentRtc = rtc
        // The latch starts at count 0, so this returns at once unless a destroy() teardown is
        // still running. If one is running, the calling thread blocks until it finishes.
        teardown.await()
        // Only the ZEGO value takes this branch; any other string builds the AGORA service. For
        // example, getInstance(ctx, "foo") returns the AGORA instance but leaves currentRtc =
        // "foo", so getSharedInstance() afterwards returns null.
        return if (RtcVendor.ZEGO.value == rtc) {
            if (zegoInstance == null) {
                // A missing ZEGO provider throws.
                val engine = (createEngine(RtcVendor.ZEGO) ?: throw RuntimeException("getInstance :: unable to create Zego Engine, please make sure zego module is registered"))
                RtcLogHolder.logger.e(TAG, "getInstance :: create ZEGO engine")
                zegoInstance = RtcServiceImpl(context, engine, mHandler, RtcVendor.ZEGO, config.rtcConfig)
                // New instances receive the uid from the most recent login().
                zegoInstance?.setUid(mUid)
            }
            rtcServiceType = RtcVendor.ZEGO
            zegoInstance
        } else {
            if (agoraInstance == null) {
                createEngine(RtcVendor.AGORA)?.let {
                    RtcLogHolder.logger.e(TAG, "getInstance :: create AGORA engine")
                    agoraInstance = RtcServiceImpl(context, it, mHandler, RtcVendor.AGORA, config.rtcConfig)
                    agoraInstance?.setUid(mUid)
                } ?: ApmService.getEventService().track("agora_error") { put("reason", "unable to create Agora Engine") }
            }
            rtcServiceType = RtcVendor.AGORA
            agoraInstance
        }
    }

    @JvmStatic
    fun login(uid: String) {
        RtcLogHolder.logger.e(TAG, "login :: uid = $uid")
        // Stored so that services created later also get it.
        mUid = uid
        zegoInstance?.setUid(mUid)
        agoraInstance?.setUid(mUid)
    }

    @JvmStatic
    fun destroy() {
        RtcLogHolder.logger.debugRemote(TAG, "destroy ::", true)
        // Teardown runs off the caller's thread; the slots are cleared first, so a later
        // getInstance() creates a new instance, once the teardown has finished.
        val agora = agoraInstance
        val zego = zegoInstance
        agoraInstance = null
        zegoInstance = null
        val done = CountDownLatch(1)
        // Swapped in before the background work starts, so any getInstance() from here on waits
        // for this teardown.
        teardown = done
        MainThread.runInBackground {
            try {
                agora?.destroy()
                zego?.destroy()
            } finally {
                done.countDown()
            }
        }
    }

}
