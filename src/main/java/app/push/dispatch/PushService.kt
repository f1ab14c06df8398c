/*
 * Base contract for one vendor push channel. Subclasses report ids through PushDispatcher, and
 * clientId by default reads that dispatcher's per-type map, so it is empty until an id is
 * recorded.
 */
package app.push.dispatch

import android.content.Context
import com.obrovan.base.push.constant.PushServiceType

abstract class PushService {
    abstract fun isSupported(context: Context): Boolean
    abstract val serviceType: PushServiceType
    val dispatcher: PushClientListener
        get() = PushDispatcher
    open val clientId: String
        get() = PushDispatcher.getClientId(serviceType)

    /**
     * 初始化推送服务
     */
    abstract fun initialize(context: Context);

    /**
     * 上报当前的token或id等
     */
    abstract fun sendToken(context: Context, token: String?)

    abstract fun unregisterToken(context: Context, token: String?)
}
