/*
 * Keeps process-wide network state: a weak context reference, the client configuration that sets
 * ApiClient's base URL, a cache and a list of DNS listeners. init and configure both set the base
 * URL from the config. reset clears session data but keeps listeners and the context. Host
 * resolution events are passed to listeners on a background thread.
 */
package app.network

import android.content.Context
import api.ApiClient
import app.cache.CacheStore
import app.config.ClientConfig
import app.log.Logger
import app.log.LoggerFactory
import app.net.DeviceSign
import taskqueue.MainThread
import java.lang.ref.WeakReference
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/** Holds the network context, client configuration and host resolution listeners. */
object NetworkManager {
    private val TAG = this::class.java.simpleName
    /**
     * Held weakly so the manager does not keep the context alive; getContext returns null before
     * init or after the context is collected.
     */
    private var contextRef: WeakReference<Context>? = null
    internal var config = ClientConfig()
    private var logger: Logger = LoggerFactory.createLogger("base:network")

    private val cache = CacheStore()
    /**
     * Copy-on-write, so listeners can be added or removed while a dispatch is iterating.
     */
    private val listeners = CopyOnWriteArrayList<DnsListener>()
    private val inited = AtomicBoolean(false)
    /**
     * Cached pool whose threads are created as needed and all named NetworkExecutor.
     */
    private val executor: ExecutorService = Executors.newCachedThreadPool { r ->
        Thread(r, "NetworkExecutor")
    }

    @JvmStatic
    fun getConfig(): ClientConfig = config

    @JvmStatic
    fun getContext(): Context? = contextRef?.get()

    @JvmStatic
    fun getOaid(): String = ApiClient.shared.currentOaid()

    @JvmStatic
    fun init(context: Context, clientConfig: ClientConfig?) {
        contextRef = WeakReference(context)
        // A null config keeps the current one, while the base URL is reassigned on every call.
        if (clientConfig != null) {
            config = clientConfig
        }
        ApiClient.baseUrl = config.apiConfig.serverUrl
    }

    @JvmStatic
    fun configure(context: Context, init: ClientConfig.() -> Unit) {
        // Edits the current config in place, so fields the block leaves alone keep their earlier
        // values.
        config.init()
        init(context, config)
    }

    @JvmStatic
    fun requestOaid(init: (String?) -> Unit) {
        // Loads the id off the main thread and passes it, possibly null, to the callback on the
        // main thread.
        MainThread.runInBackground {
            val id = ApiClient.shared.oaidLoader().load()
            MainThread.runOnMainThread { init(id) }
        }
    }

    @JvmStatic
    fun addListener(listener: DnsListener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: DnsListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun reset() {
        // Listeners, the context and the config (apart from its member id) survive a reset.
        logger.debug(TAG, "resetData()")
        ApiClient.resetData()
        config.clearMemberId()
        DeviceSign.reset()
        cache.clear()
    }

    fun notifyHostResolved(hostname: String, ipList: List<InetAddress>, i: Int, type: String) {
        // Each event is one task that calls the listeners in registration order on a pool thread,
        // not the caller's thread.
        executor.execute {
            for (listener in listeners) {
                listener.onHostResolved(hostname, ipList, i, type)
            }
        }
    }

    fun getLogger(): Logger = logger
}
