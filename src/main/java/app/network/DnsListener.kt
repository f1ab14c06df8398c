/*
 * Receives host resolution results, which NetworkManager delivers on its executor thread.
 */
package app.network

import java.net.InetAddress

/** DNS resolution callback. */
interface DnsListener {
    fun onHostResolved(hostname: String, addresses: List<InetAddress>, backupIndex: Int, trackingId: String)
}
