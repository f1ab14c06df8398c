/*
 * Service whose binder is a PlFeatsDataFetcher built around this service; it asks the system to
 * restart it if killed and ends its own process when destroyed.
 */
package com.obrovan.rs.pl

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Process
import app.features.PlFeatsDataFetcher

class PtService : Service() {

    val tag = PtService::class.java.simpleName

    override fun onBind(intent: Intent?): IBinder? {
        return PlFeatsDataFetcher(this)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Killing this process also ends every other component running in it, so nothing in the
        // process outlives the service.
        Process.killProcess(Process.myPid())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }
}
