/*
 * Sends "/pay/showVipDialogOnly" to PayManager.openFirstPay with the required route. The consumer
 * returns Unit once that call completes.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.ui.res.PayManager
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class PayApiModuleShowVipDialogOnlyConsumer: BaseRouteConsumer("", "/pay/showVipDialogOnly") {
	override fun consume(call: RouteController<*>): Any? {
		PayManager.openFirstPay(call.requireRoute())
		return Unit
	}

	override val priority: Int
		get() = Int.MAX_VALUE
}
