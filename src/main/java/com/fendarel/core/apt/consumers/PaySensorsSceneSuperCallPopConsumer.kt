/*
 * Forwards call params to PayTracker for one payment scene and returns its result untouched.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.payment.PayTracker
import routing.BaseRouteConsumer
import route.control.RouteController

/**
 * 路由「/pay/sensors_scene/super_call_pop」，对应 [PayTracker.sceneSuperCallPop]。
 */
@Keep
class PaySensorsSceneSuperCallPopConsumer : BaseRouteConsumer("", "/pay/sensors_scene/super_call_pop") {
    override fun consume(call: RouteController<*>) = PayTracker.sceneSuperCallPop(call.params)
    /**
     * The getter returns the largest Int on every read, so no other consumer can report more.
     */
    override val priority: Int get() {
        return Int.MAX_VALUE
    }
}
