/*
 * Keeps one backup host that is shared by all requests and rewrites each request's host to it once
 * it is set. When a request fails with UnknownHostException while the device reports a connection,
 * switchHost picks the first host in hostList that resolves through DNS. The field is read without
 * the lock in intercept and written only inside the synchronized block.
 */
package app.net.replace

import android.os.SystemClock
import app.network.NetworkLogHolder
import app.network.NetworkManager
import app.net.NetworkUtils
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Response

class HostSwitchInterceptor : Interceptor {

    private val tag: String = HostSwitchInterceptor::class.java.simpleName

    @Volatile
    private var currentHost: String? = null
    val hostWhitelist get() = NetworkManager.config.settings.hostSwitch.hostList

    /**
     * This is a blocking DNS lookup. Only UnknownHostException counts as unavailable; any other
     * exception still reports the host as available.
     */
    fun isHostAvailable(host: String): Boolean {
        NetworkLogHolder.logger.trace(tag, "isHostAvailable( host = $host )")
        return try {
            InetAddress.getByName(host)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            e !is UnknownHostException
        }
    }

    /**
     * switch and detect first list host is available
     */
    fun switchHost(currentHost: String) {
        // A failing host that is itself in hostList never triggers a switch.
        if (hostWhitelist.contains(currentHost)) {
            NetworkLogHolder.logger.warn(tag, "switchHost :: un-listed host should not be switched, skipped")
            return
        }
        NetworkLogHolder.logger.trace(tag, "switchHost( currentHost = $currentHost )")
        // This is a quick check without the lock. If another request already moved to a different
        // host, no DNS search is started.
        val switchedHost = this.currentHost
        if (!switchedHost.isNullOrBlank() && switchedHost != currentHost) {
            NetworkLogHolder.logger.warn(tag, "switchHost :: some other request already switch host to: $switchedHost, skipped")
            return
        }
        synchronized(this) {
            // The check is repeated under the lock, so concurrent failures for the same host run
            // the search only once. Later threads see the new host and return.
            val lockedHost = this.currentHost
            if (!lockedHost.isNullOrBlank() && lockedHost != currentHost) {
                NetworkLogHolder.logger.warn(tag, "switchHost ::host already switched: ${this.currentHost}, skipped")
                return
            }
            // The hosts are probed in list order while holding the lock. If none resolves, the
            // field becomes null and requests go back to their own host.
            this.currentHost = hostWhitelist.firstOrNull { isHostAvailable(it) }
            NetworkLogHolder.logger.info(tag, "switchHost :: switched to: ${this.currentHost}")
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val start = SystemClock.elapsedRealtime()
        // This holds the request's own host before any rewrite, and it is the host passed to
        // switchHost on failure.
        val currentHost = chain.request().url.host
        return try {
            val backupHost = this.currentHost
            if (!backupHost.isNullOrBlank()) {
                NetworkLogHolder.logger.verbose(tag, "intercept :: using backup host: $backupHost")
                val newRequest = chain.request().newBuilder()
                // Only the host changes; scheme, port, path and query are kept.
                val newUrl = chain.request().url.newBuilder()
                    .host(backupHost)
                    .build()
                newRequest.url(newUrl)
                val request = newRequest.build()
                if (NetworkManager.config.isInspectEnabled) {
                    NetworkLogHolder.logger.debug(
                        tag, "intercept :: process" +
                                " : url = ${newUrl.encodedPath}" +
                                ", uid = ${request.headers("noncestr")}" +
                                ", cost = ${SystemClock.elapsedRealtime() - start}"
                    )
                }
                chain.proceed(newRequest.build())
            } else {
                chain.proceed(chain.request())
            }
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            NetworkLogHolder.logger.error(tag, "intercept :: currentHost: $currentHost is unReachable, switching")
            // Switching is skipped when there is no connection, so offline failures do not change
            // the backup host.
            if (NetworkUtils.isNetworkConnected(NetworkManager.getContext())) {
                switchHost(currentHost)
            }
            // The current request still fails; only later requests use the switched host.
            throw e
        }
    }

}
