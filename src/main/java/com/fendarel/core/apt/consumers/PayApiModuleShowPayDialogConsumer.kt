package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import consumer.RouterConsumer
import pay.PayDialogHelper
import request.RouterCall

@Keep
class PayApiModuleShowPayDialogConsumer : RouterConsumer<Unit>("", "/pay/showPayDialog") {

    override fun consume(call: RouterCall<*>) {
        PayDialogHelper.showPayDialog(call.params)
    }

    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
