/*
 * Handles "/pay/showCommonDialog" by calling PayManager.openPage with the required route. consume
 * then returns Unit whatever openPage produces.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.ui.res.PayManager
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class PayApiModuleShowCommonDialogConsumer: BaseRouteConsumer("", "/pay/showCommonDialog") {
	override fun consume(call: RouteController<*>): Any? {
		PayManager.openPage(call.requireRoute())
		return Unit
	}

	override val priority: Int
		get() = Int.MAX_VALUE
}
