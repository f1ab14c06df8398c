package com.obrovan.base.miim.im

import android.net.ConnectivityManager
import android.net.Network

/**
 * Tells the listener when the default network comes up (true) or goes away (false).
 */
class NetworkStateCallback : ConnectivityManager.NetworkCallback() {

    interface NetworkChangeListener {
        fun onNetworkChange(isNet: Boolean)
    }

    private var listener: NetworkChangeListener? = null

    fun setNetworkChangeListener(listener: NetworkChangeListener?) {
        this.listener = listener
    }

    override fun onAvailable(network: Network) {
        listener?.onNetworkChange(true)
    }

    override fun onLost(network: Network) {
        listener?.onNetworkChange(false)
    }
}
