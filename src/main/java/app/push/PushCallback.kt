package app.push

import com.obrovan.base.push.bean.PushData
import com.obrovan.base.push.constant.PushServiceType

/**
 * 定义通路服务推送Callback接口
 */
interface PushCallback {

    /**
     * 注册通路推送返回regId
     */
    fun onPushToken(pushType: PushServiceType, regId: String?){}

    /**
     * 通路推送返回消息体
     * pushType 来源
     * data 消息体
     */
    fun onPushData(pushType: PushServiceType, data: PushData?) {}
}
