/*
 * Coordinates push providers found through ServiceLoader. initialize or configure stores the
 * config and a weak context, then initializes each supported provider. login and logout pass the
 * user to those providers and to PushDispatcher, and an atomic flag makes the two alternate. The
 * supported providers are filtered again on every call, so the vendor check follows the current
 * config and context. Observers sit in a public copy-on-write list, and this object only adds them
 * and removes them.
 */
package app.push.ipc

import android.content.Context
import com.obrovan.base.push.bean.PushData
import com.obrovan.base.push.constant.PushServiceType
import app.push.dispatch.PushDispatcher
import app.push.dispatch.PushService
import app.push.PushCallback
import java.lang.ref.WeakReference
import java.util.ServiceLoader
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * app端调用推送SDK的入口：配置、登录/登出以及推送观察者的注册。
 */
object PushManager {

    /**
     * Held weakly so this singleton does not keep the context alive; context reads null before
     * initialize and after the referent is collected.
     */
    private var contextRef: WeakReference<Context>? = null
    val context: Context?
        get() = contextRef?.get()

    private val tag = PushManager.javaClass.simpleName

    val observers = CopyOnWriteArrayList<PushCallback>()

    var config: Config = Config()
        private set
    /**
     * Loaded once, on first access, from the registered PushService implementations; later reads
     * reuse this list.
     */
    private val providers: List<PushService> by lazy {
        ServiceLoader.load(PushService::class.java).toList()
    }

    // 开启厂商支持检查时只保留当前设备支持的 provider
    private val supportedProviders: List<PushService>
        get() {
            // A provider whose support check fails is skipped; a null context before initialize
            // yields an empty list, so logout then dispatches to no providers instead of crashing.
            return try {
                // isSupported is asked again on every read of this property, not cached.
                if (config.checkVendorSupport) {
                    providers.filter {
                        try {
                            it.isSupported(context!!)
                        } catch (e: Exception) {
                            LogHolder.logger.errorRemote(tag, "supportedProviders :: ${it::class.java.simpleName} check failed: $e", remote = true)
                            false
                        }
                    }
                } else {
                    providers
                }
            } catch (e: Exception) {
                emptyList()
            }
        }

    /**
     * The fields are mutable so configure can edit this same instance in place; of them, only
     * checkVendorSupport is read in this object.
     */
    data class Config(
        var debug: Boolean = false,
        var checkVendorSupport: Boolean = true,
        var allowClientIdReportMultiTimes: Boolean = false,
        var enableVendorPushDispatch: Boolean = false,
        var enableMultiProcessCompat: Boolean = true,
        var isUpClientId: Boolean = false
    )


    fun initialize(
        context: Context,
        config: Config,
    ) {
        this.config = config
        contextRef = WeakReference(context)
        PushDispatcher.initialize(context)

        /**
         * Filtered after config and contextRef are assigned, so the vendor check uses the new
         * setting and context.
         */
        val providers = supportedProviders
        LogHolder.logger.info(
            tag,
            "initialize :: config = $config, providers = ${
                providers.joinToString { it::class.java.simpleName }
            }"
        )
        providers.forEach {
            it.initialize(context)
        }
    }

    fun configure(context: Context, init: Config.() -> kotlin.Unit) {
        // apply edits and returns the current config object itself, so earlier configure settings
        // persist; e.g. a prior checkVendorSupport = false stays unless init sets it again.
        val config = this.config.apply(init)
        return config.run {
            initialize(context, this)
        }
    }

    private val loggedIn = AtomicBoolean(false)

    val isLoggedIn: Boolean
        get() = loggedIn.get()

    fun login(uid: String?) {
        if (context == null) {
            LogHolder.logger.errorRemote(tag, "login :: context is null", remote = true)
            return
        }
        // getAndSet claims the logged-in state before any provider work, so a second login before
        // logout returns here.
        if (loggedIn.getAndSet(true)) {
            LogHolder.logger.warn(tag, "login :: already login!")
            return
        }
        // A null uid is saved as an empty string for logout, while sendToken below still gets the
        // original, possibly null, value.
        this.uid = uid ?: ""
        val providers = supportedProviders
        LogHolder.logger.infoRemote(
            tag,
            "login :: uid = $uid, providers = ${providers.joinToString { it.serviceType.name }}",
            remote = true
        )
        PushDispatcher.dispatchLogin(providers)
        providers.forEach {
            it.sendToken(context!!, uid)
            // Reports each provider's clientId right after its token is sent, tagged with the
            // source "onLogin".
            PushDispatcher.dispatchClientId(it.serviceType, it.clientId, "onLogin")
        }
    }

    private var uid: String = ""

    fun logout(token: String) {
        // Only the first logout after a login proceeds; the flag is cleared before providers are
        // contacted.
        if (!loggedIn.getAndSet(false)) {
            LogHolder.logger.warn(tag, "logout :: not login!")
            return
        }

        // Recomputed rather than reused from login, so it reflects the config and context at
        // logout time.
        val providers = supportedProviders
        LogHolder.logger.infoRemote(
            tag,
            "logout :: uid = $uid, providers = ${providers.joinToString { it.serviceType.name } }",
            remote = true
        )
        PushDispatcher.dispatchLogout(providers, token)
        providers.forEach {
            // Uses the uid saved by login, which is reset to empty only after every provider has
            // been called.
            it.unregisterToken(context!!, uid)
        }
        uid = ""
    }

    fun registerObserver(observer: PushCallback?) {
        if (observer == null) {
            LogHolder.logger.errorRemote(tag, "registerObserver :: observer is null", remote = true)
            return
        }
        // Duplicates are found with equals, so the same callback registered twice is stored once.
        if (!observers.contains(observer)) {
            LogHolder.logger.debugRemote(tag, "registerObserver :: observer = $observer", remote = true)
            observers.add(observer)
        } else {
            LogHolder.logger.warnRemote(tag, "registerObserver :: observer already registered", remote = true)
        }
    }

    fun unRegisterObserver(observer: PushCallback?) {
        if (observer == null) {
            LogHolder.logger.errorRemote(tag, "unRegisterObserver :: observer is null", remote = true)
            return
        }
        if (observers.contains(observer)) {
            LogHolder.logger.infoRemote(tag, "unRegisterObserver :: observer = $observer", remote = true)
            observers.remove(observer)
        } else {
            LogHolder.logger.warnRemote(tag, "unRegisterObserver :: observer not registered", remote = true)
        }
    }

    /**
     * The wrapper drops serviceType and forwards only the data; keep the returned callback to pass
     * to unRegisterObserver, because the lambda alone cannot be removed.
     */
    fun addPushCallback(push: (PushData?) -> kotlin.Unit): PushCallback {
        val callback = object : PushCallback {
            override fun onPushData(serviceType: PushServiceType, pushData: PushData?) {
                push.invoke(pushData)
            }
        }
        registerObserver(callback)
        return callback
    }


}
