/*
 * Groups the per-feature config objects under one holder, each created with its defaults and
 * exposed both as a replaceable property and as a same-named builder function that runs a receiver
 * lambda on the current instance. Because the builder mutates whatever object the property holds
 * at call time, reassigning a property before calling its builder changes which instance gets
 * configured, and reassigning it afterwards discards the builder's changes.
 */
package com.ralnevan.core.config

import androidx.annotation.Keep
import java.util.concurrent.TimeUnit

@Keep
class CollectConfig {
    /**
     * Two days, 172800000 ms.
     */
    var cachedDuration: Long = TimeUnit.DAYS.toMillis(2)
    /**
     * Five seconds, 5000 ms.
     */
    var initialUploadDelay: Long = TimeUnit.SECONDS.toMillis(5)

    var fpsConfig = FpsConfig()
    /**
     * Each builder returns the lambda's Unit result, so it is called only for its side effects on
     * the held object.
     */
    fun fpsConfig(init: FpsConfig.() -> Unit) = fpsConfig.init()

    var blockConfig = BlockConfig()
    fun blockConfig(init: BlockConfig.() -> Unit) = blockConfig.init()

    var okHttpConfig = OkHttpConfig()
    fun okHttpConfig(init: OkHttpConfig.() -> Unit) = okHttpConfig.init()

    var startupConfig = StartupConfig()
    fun startupConfig(init: StartupConfig.() -> Unit) = startupConfig.init()

    var batteryConfig = BatteryConfig()
    fun batteryConfig(init: BatteryConfig.() -> Unit) = batteryConfig.init()

    var renderConfig: RenderConfig = RenderConfig()
    fun renderConfig(init: RenderConfig.() -> Unit) = renderConfig.init()

    var inflateConfig: InflateConfig = InflateConfig()
    fun inflateConfig(init: InflateConfig.() -> Unit) = inflateConfig.init()

    var functionConfig: FunctionConfig = FunctionConfig()
    fun functionConfig(init: FunctionConfig.() -> Unit) = functionConfig.init()

    var actionConfig = ActionConfig()
    fun actionConfig(init: ActionConfig.() -> Unit) = actionConfig.init()

    var dbConfig = DbConfig()
    fun dbConfig(init: DbConfig.() -> Unit) = dbConfig.init()

    var eventConfig = EventConfig()
    fun eventConfig(init: EventConfig.() -> Unit) = eventConfig.init()

    /**
     * The summary omits cachedDuration and dbConfig; each nested entry uses that config's
     * inherited toString, which renders its fields as Gson JSON.
     */
    override fun toString(): String {
        return """
            |   initialUploadDelay  : $initialUploadDelay
            |   fps                 : $fpsConfig
            |   block               : $blockConfig
            |   okHttp              : $okHttpConfig
            |   startup             : $startupConfig
            |   battery             : $batteryConfig
            |   render              : $renderConfig
            |   inflate             : $inflateConfig
            |   function            : $functionConfig
            |   action              : $actionConfig
            |   event               : $eventConfig
        """.trimMargin()
    }
}
