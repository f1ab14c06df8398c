package com.norbemex.rs.pl

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Process
import binder.ServiceBinder

class PtService : Service() {

    val tag = this::class.java.simpleName

    override fun onBind(intent: Intent?): IBinder {
        return ServiceBinder(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY has the system recreate the service after its process is killed.
        return START_STICKY
    }

    /**
     * Killing the process ends everything else running in it, so only this service should live
     * there.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The service runs in its own process, which is ended together with it
        Process.killProcess(Process.myPid())
    }
}
