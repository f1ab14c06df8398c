/*
 * Routes one payment scene call to PayTracker, passing the params through unchanged.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.payment.PayTracker
import routing.BaseRouteConsumer
import route.control.RouteController

/**
 * 路由「/pay/sensors_scene/random_video」，对应 [PayTracker.sceneRandomVideo]。
 */
@Keep
class PaySensorsSceneRandomVideoConsumer : BaseRouteConsumer("", "/pay/sensors_scene/random_video") {
    /**
     * Expression body: the return type is inferred from PayTracker's function, and its exceptions
     * reach the caller uncaught.
     */
    override fun consume(call: RouteController<*>) = PayTracker.sceneRandomVideo(call.params)
    
    override val priority: Int get() {
        return Int.MAX_VALUE
    }
}
