/*
 * Routes "/pay/showVipExpiredDialog" to PayManager.openVipExpired and answers with Unit, dropping
 * any value that call returns.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.ui.res.PayManager
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class PayApiModuleShowVipExpiredDialogConsumer: BaseRouteConsumer("", "/pay/showVipExpiredDialog") {
	override fun consume(call: RouteController<*>): Any? {
		PayManager.openVipExpired(call.requireRoute())
		return Unit
	}

	override val priority: Int
		get() = Int.MAX_VALUE
}
