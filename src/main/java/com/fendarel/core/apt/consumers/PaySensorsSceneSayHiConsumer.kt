/*
 * Passes the params of each call to PayTracker and returns whatever PayTracker returns.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.payment.PayTracker
import routing.BaseRouteConsumer
import route.control.RouteController

/**
 * 路由「/pay/sensors_scene/say_hi」，对应 [PayTracker.sceneSayHi]。
 */
@Keep
class PaySensorsSceneSayHiConsumer : BaseRouteConsumer("", "/pay/sensors_scene/say_hi") {
    override fun consume(call: RouteController<*>) = PayTracker.sceneSayHi(call.params)
    
    /**
     * Same maximal priority as the other scene consumers.
     */
    override val priority: Int get() {
        return Int.MAX_VALUE
    }
}
