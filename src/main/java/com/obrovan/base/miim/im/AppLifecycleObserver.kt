/*
 * Turns the observed lifecycle's resume and pause into a foreground flag for Mars and a tracking
 * event. The other callbacks only call their defaults.
 */
package com.obrovan.base.miim.im

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tencent.mars.BaseEvent
import com.tencent.mars.xlog.Log
import app.listener.TrackEventListener

/**
 * 生命周期管理
 *
 */
class AppLifecycleObserver:DefaultLifecycleObserver {
    private var callBack: TrackEventListener? = null

    /**
     * Until this is called, events are logged and passed to BaseEvent but not tracked; a later
     * call replaces the listener.
     */
    fun setCallBack(callBack: TrackEventListener) {
        this.callBack = callBack
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        BaseEvent.onForeground(true)
        Log.i("AppLifecycleObserver","App 进入前台")
        callBack?.track("enterForeground", mutableMapOf())
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Mirrors onResume with false and exitForeground, so each pause undoes the flag set by the
        // matching resume.
        BaseEvent.onForeground(false)
        Log.i("AppLifecycleObserver","App 进入后台")
        callBack?.track("exitForeground", mutableMapOf())
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
