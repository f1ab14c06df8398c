/*
 * Answers "/pay/sensors_scene/top_right_coins" by passing the call's params to
 * SensorsScene.topRightCoins and returning its result, which may be null.
 */
package com.fendarel.core.apt.consumers

import androidx.annotation.Keep
import consumer.RouterConsumer
import route.control.RouteController
import sensors.SensorsScene

@Keep
class PaySensorsSceneTopRightCoinsConsumer : RouterConsumer<Any?>("", "/pay/sensors_scene/top_right_coins") {

    override fun consume(call: RouteController<*>): Any? {
        return SensorsScene.topRightCoins(call.params)
    }

    override val priority: Int get() {
        // Fixed at Int.MAX_VALUE, the highest priority any consumer can report.
        return Int.MAX_VALUE
    }
}
