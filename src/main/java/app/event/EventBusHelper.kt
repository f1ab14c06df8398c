/*
 * A thin static wrapper over the default EventBus. post, postSticky and removeSticky log a message
 * when the payload is not a BaseEvent, but they still pass it on to the bus. register and
 * unregister skip null subscribers and check isRegistered first, so calling either one twice does
 * nothing.
 */
package app.event

import app.log.SharedLogger
import com.core.common.event.BaseEvent
import org.greenrobot.eventbus.EventBus

object EventBusHelper {

    val tag: String = EventBusHelper::class.java.simpleName

    @JvmStatic
    fun post(event: Any) {
        if (event !is BaseEvent) {
            SharedLogger.info(tag, "post :: event = 发送的事件需要继承EventBaseModel基类")
        }
        // The BaseEvent check above only logs, so every event is posted whatever its type.
        bus.post(event)
        SharedLogger.warn(tag, "post :: event = $event")
    }

    @JvmStatic
    fun postSticky(event: Any) {
        if (event !is BaseEvent) {
            SharedLogger.info(tag, "post :: event = 发送的事件需要继承EventBaseModel基类")
        }
        bus.postSticky(event)
        SharedLogger.warn(tag, "post sticky:: event = $event")
    }

    @JvmStatic
    fun register(subscriber: Any?) {
        SharedLogger.warn(tag, "register :: subscriber = $subscriber")
        if (subscriber != null) {
            // EventBus throws when the same subscriber registers twice, so this check is what
            // makes repeated calls safe.
            if (!bus.isRegistered(subscriber)) {
                bus.register(subscriber)
            }
        }
    }

    @JvmStatic
    fun removeSticky(event: Any) {
        if (event !is BaseEvent) {
            SharedLogger.info(tag, "post :: event = 事件需要继承EventBaseModel基类")
        }
        bus.removeStickyEvent(event)
        SharedLogger.warn(tag, "remove sticky :: event = $event")
    }

    // 解绑
    @JvmStatic
    fun unregister(subscriber: Any?) {
        SharedLogger.warn(tag, "unregister :: subscriber = $subscriber")
        if (subscriber != null) {
            if (bus.isRegistered(subscriber)) {
                bus.unregister(subscriber)
            }
        }
    }

    /**
     * Every access reads EventBus.getDefault() again instead of caching the instance.
     */
    val bus: EventBus
        get() = EventBus.getDefault()
}
