/*
 * Picks a payment service by channel key: only the Google billing channel yields a BillingManager,
 * and every other channel, null included, gets null.
 */
package app.billing

import android.app.Activity
import app.pay.BillingManager
import billing.BillingChannel
import app.service.PayService

/**
 *  @Description: 支付`Service`提供者工厂类
 */
class PayServiceFactory : PayServiceProvider {

    override fun getPayService(activity: Activity?, channel: String?, action: ((isGooglePurchaseSuccess: Boolean) -> Unit)?): PayService? {
        return if (channel == BillingChannel.GOOGLEBILLING.key) {
            // A new manager is built on each call, bound to the given activity.
            BillingManager(activity)
        } else {
            // 目前只支持谷歌应用内支付
            null
        }
    }
}
