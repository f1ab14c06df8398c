/*
 * Answers the "/pay/showPayDialog" route by handing the call's params to
 * PayDialogHelper.showPayDialog; nothing is returned.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import consumer.RouterConsumer
import pay.PayDialogHelper
import route.control.RouteController

@Keep
class PayApiModuleShowPayDialogConsumer : RouterConsumer<Unit>("", "/pay/showPayDialog") {

    override fun consume(call: RouteController<*>) {
        PayDialogHelper.showPayDialog(call.params)
    }

    override val priority: Int get() {
        // Largest Int value, so no other consumer can report a higher one.
        return Int.MAX_VALUE
    }
}
