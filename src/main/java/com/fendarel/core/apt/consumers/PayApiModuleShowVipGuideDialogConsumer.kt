/*
 * Serves "/pay/showVipGuideDialog" through PayManager.openScene with the required route. consume
 * itself always returns Unit after that call.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.ui.res.PayManager
import route.control.RouteController
import routing.BaseRouteConsumer

@Keep
class PayApiModuleShowVipGuideDialogConsumer: BaseRouteConsumer("", "/pay/showVipGuideDialog") {
	override fun consume(call: RouteController<*>): Any? {
		PayManager.openScene(call.requireRoute())
		return Unit
	}

	override val priority: Int
		get() = Int.MAX_VALUE
}
