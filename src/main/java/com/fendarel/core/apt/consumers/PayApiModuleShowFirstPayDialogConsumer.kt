/*
 * Answers the "/pay/showDiscountDialog" route by opening the first-pay dialog with the call's
 * params, returning nothing.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import consumer.RouterConsumer
import pay.PayDialogHelper
import route.control.RouteController

@Keep
class PayApiModuleShowFirstPayDialogConsumer : RouterConsumer<Unit>("", "/pay/showDiscountDialog") {

    override fun consume(call: RouteController<*>) {
        PayDialogHelper.showFirstPayDialog(call.params)
    }

    override val priority: Int get() {
        // Largest possible Int, so no consumer can report a higher priority.
        return Int.MAX_VALUE
    }
}
