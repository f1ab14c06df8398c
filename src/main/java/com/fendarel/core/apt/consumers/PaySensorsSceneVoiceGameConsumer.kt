/*
 * Delegates to PayTracker for this scene, passing the params through and returning the tracker's
 * result.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.payment.PayTracker
import routing.BaseRouteConsumer
import route.control.RouteController

/**
 * 路由「/pay/sensors_scene/voice_game」，对应 [PayTracker.sceneVoiceGame]。
 */
@Keep
class PaySensorsSceneVoiceGameConsumer : BaseRouteConsumer("", "/pay/sensors_scene/voice_game") {
    /**
     * The inferred return type follows PayTracker's function, so changing one changes the other.
     */
    override fun consume(call: RouteController<*>) = PayTracker.sceneVoiceGame(call.params)
    
    override val priority: Int get() {
        return Int.MAX_VALUE
    }
}
