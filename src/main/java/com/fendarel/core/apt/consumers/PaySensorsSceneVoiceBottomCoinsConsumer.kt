/*
 * Forwards each call's params to a PayTracker scene function, whose return value becomes consume's
 * result.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.payment.PayTracker
import routing.BaseRouteConsumer
import route.control.RouteController

/**
 * 路由「/pay/sensors_scene/voice_bottom_coins」，对应 [PayTracker.sceneVoiceBottomCoins]。
 */
@Keep
class PaySensorsSceneVoiceBottomCoinsConsumer : BaseRouteConsumer("", "/pay/sensors_scene/voice_bottom_coins") {
    override fun consume(call: RouteController<*>) = PayTracker.sceneVoiceBottomCoins(call.params)
    
    /**
     * Largest possible Int, so no consumer can report a higher priority.
     */
    override val priority: Int get() {
        return Int.MAX_VALUE
    }
}
