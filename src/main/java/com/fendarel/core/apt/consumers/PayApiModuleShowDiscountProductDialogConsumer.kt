/*
 * Maps "/pay/showDiscountProductDialog" to PayManager.showBanner; the route path and the method
 * name differ. consume then returns Unit.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.ui.res.PayManager
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class PayApiModuleShowDiscountProductDialogConsumer: BaseRouteConsumer("", "/pay/showDiscountProductDialog") {
	override fun consume(call: RouteController<*>): Any? {
		PayManager.showBanner(call.requireRoute())
		return Unit
	}

	override val priority: Int
		get() = Int.MAX_VALUE
}
