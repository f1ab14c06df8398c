package app.billing

import android.app.Activity
import app.service.PayService

/**
 *  @Description: 支付`Service`提供者工厂接口
 */
interface PayServiceProvider {

    /**
     *  获取支付`Service`服务
     *  @param activity 发起支付的Activity
     *  @param channel 支付通道标识
     *  @param action 支付结果回调
     *  @return 支付服务,不支持的通道返回null
     */
    fun getPayService(activity: Activity?, channel: String?, action: ((isGooglePurchaseSuccess: Boolean) -> Unit)? = null): PayService?
}
