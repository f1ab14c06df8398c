/*
 * Hands the route call's params to PayTracker for this payment scene and returns its result.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import app.payment.PayTracker
import routing.BaseRouteConsumer
import route.control.RouteController

/**
 * 路由「/pay/sensors_scene/video_list」，对应 [PayTracker.sceneVideoList]。
 */
@Keep
class PaySensorsSceneVideoListConsumer : BaseRouteConsumer("", "/pay/sensors_scene/video_list") {
    override fun consume(call: RouteController<*>) = PayTracker.sceneVideoList(call.params)
    
    /**
     * Maximal Int priority, matching every other consumer in this document.
     */
    override val priority: Int get() {
        return Int.MAX_VALUE
    }
}
