/*
 * Callback contract through which a push service hands over a newly registered client id.
 */
package app.push.dispatch

import com.obrovan.base.push.constant.PushServiceType

interface PushClientListener {
    /**
     * 注册推送Id成功回调
     */
    fun dispatchClientId(type: PushServiceType, clientId: String?, source: String)
}
