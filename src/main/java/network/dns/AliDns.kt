/*
 * Resolves host names for OkHttp through the DNSResolver library and falls back to the system
 * resolver. The init block sets the library up with the account values and the domain list from
 * NetworkManager's config. lookup asks the library for one IPv4 address before it falls back.
 * Every lookup, whichever path answers it, is reported to NetworkManager with its duration in
 * milliseconds and its source.
 */
package network.dns

import android.content.Context
import android.os.SystemClock
import app.network.NetworkManager
import com.alibaba.pdns.DNSResolver
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Dns

/**
 * ===========================阿里 dns ===============================
 */

class AliDns(
    context: Context
) : Dns {

    init {
        DNSResolver.Init(
            context,
            NetworkManager.getConfig().featureConfig.dnsConfig.accountId,
            NetworkManager.getConfig().featureConfig.dnsConfig.accountAccessKey,
            NetworkManager.getConfig().featureConfig.dnsConfig.accountAccessSecret
        )
        DNSResolver.setIspEnable(false) // 关闭 isp 探测功能
        DNSResolver.setSchemaType("https")
        DNSResolver.setKeepAliveDomains(NetworkManager.getConfig().featureConfig.dnsConfig.dnsList)  //自动保活
        // Preloads the configured domains, the same list that is kept alive above.
        DNSResolver.getInstance().preLoadDomains("1", NetworkManager.getConfig().featureConfig.dnsConfig.dnsList)
        DNSResolver.setEnableLogger(false)
    }

    private val resolver: DNSResolver? by lazy { DNSResolver.getInstance() }

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        var source = "system"
        val start = SystemClock.elapsedRealtime()
        val allResult = CopyOnWriteArrayList<InetAddress>()
        try {
            // A null answer or any exception falls back to Dns.SYSTEM; if that lookup also fails
            // inside the catch, its UnknownHostException reaches the caller.
            val v4 = resolver?.getIPV4ByHost(hostname)
            if (v4 != null) {
                allResult.addAll(InetAddress.getAllByName(v4))
                // The source is marked as ali only when the library returned an address.
                source = "ali"
            } else {
                allResult.addAll(Dns.SYSTEM.lookup(hostname))
            }
        } catch (e: Exception) {
            allResult.addAll(Dns.SYSTEM.lookup(hostname))
        }
        NetworkManager
            .notifyHostResolved(hostname, allResult, (SystemClock.elapsedRealtime() - start).toInt(), source)
        return allResult
    }

    companion object {
        private var instance: AliDns? = null

        fun obtain(context: Context): AliDns {
            // Creates the shared instance on first use; the context passed on any later call is
            // ignored.
            if (instance == null) {
                instance = AliDns(context)
            }
            return instance as AliDns
        }
    }
}
