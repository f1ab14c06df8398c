package com.obrovan.base.push.aidl

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.push.dispatch.PushDispatcher
import app.push.ipc.IMlPushInterface
import com.obrovan.base.push.constant.PushServiceType

/**
 * Bound service of the main process: push client ids received in another process arrive here
 * (pushMessage(clientId, serviceType name)) and are dispatched as if received in the main process.
 */
class MlPushIpcService : Service() {
    private val binder = object : IMlPushInterface.Stub() {
        override fun pushMessage(text: String?, json: String?) {
            val type = PushServiceType.values().firstOrNull { it.name == json } ?: return
            PushDispatcher.dispatchClientId(type, text, "ipc")
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder
}
