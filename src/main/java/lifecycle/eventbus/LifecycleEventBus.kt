/*
 * Keeps a process-wide registry of named VersionedLiveData channels, created on first request by
 * getEvent. Each channel is an EventLiveData, which counts observer registrations and hooks each
 * owner's lifecycle. On every ON_DESTROY it lowers the count, and when the count reaches zero it
 * drops the channel from the registry. The next getEvent for that name then returns a new instance
 * without the previous value. Senders and receivers share a channel only by using the same name
 * string and type.
 */
package lifecycle.eventbus

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.log.SharedLogger
import java.util.HashMap

/**
 * 生命周期绑定的消息sync总线。
 * 消息类不需要去implement任何接口也不需要做消息的注册和销毁。
 *
 *
 * 使用简单:
 *
 *  * 1.定义一个消息名；
 *  * 2.消息接收者 :
 * (观察者，封装了一个消息的发送和注册的生命周期管理), 当监听方的生命周期结束时自动销毁，比如Activity中使用this，Fragment中使用viewLifecycleOwner
 * LifecycleEventBus.getEvent<UserBalance>(WALLET_UPDATE_EVENT_NAME)
 * .observe(viewLifecycleOwner) {
 * userBalance ->
 * ...
 * }
 *
 *  * 3.消息发送者
 * LifecycleEventBus.getEvent<UserBalance>(WALLET_UPDATE_EVENT_NAME).setValue(userBalance)
 *
 */
object LifecycleEventBus {
    /**
     * Maps an event name to its channel. An entry exists only while at least one registered owner
     * has not been destroyed, or until the first observer registers.
     */
    private val eventBuses = HashMap<String, EventLiveData<*>?>()

    val TAG = "LifecycleEventBus"

    @SuppressLint("NewApi")
    fun <T> getEvent(event: String): VersionedLiveData<T> {
        var eventLiveData = eventBuses[event]
        if (eventLiveData == null) {
            eventLiveData = EventLiveData<T>(event)
            eventBuses[event] = eventLiveData
        }

        // The type argument is not checked. If one name is used with two types, the second caller
        // gets the first instance, and any mismatch appears only when a value is delivered.
        @Suppress("UNCHECKED_CAST")
        return eventLiveData as VersionedLiveData<T>
    }

    class EventLiveData<T>(var eventName: String) : VersionedLiveData<T>() {
        /**
         * This counts registrations, not distinct owners. One owner observing twice adds two
         * lifecycle hooks, and its destruction therefore lowers the count twice.
         */
        private var observerCount = 0

        override fun observe(
            owner: LifecycleOwner,
            observer: Observer<in T>
        ) {
            registerRemoval(owner)
            super.observe(owner, observer)
        }

        /**
         * The non-sticky and sticky paths in the parent call LiveData's observe directly, not the
         * override above, so each observeSticky call is counted exactly once.
         */
        override fun observeSticky(
            sticky: Boolean,
            owner: LifecycleOwner,
            observer: Observer<in T>
        ) {
            registerRemoval(owner)
            super.observeSticky(sticky, owner, observer)
        }

        private fun registerRemoval(owner: LifecycleOwner) {
            observerCount++
            SharedLogger.warn(
                LifecycleEventBus.TAG,
                "observerRemove :: 注册事件:" + eventName + ",observerCount:" + observerCount

            )
            owner.lifecycle.addObserver(LifecycleEventObserver { source: LifecycleOwner, event: Lifecycle.Event ->
                onOwnerDestroy(
                    source,
                    event
                )
            })
        }

        /**
         * Lifecycle events other than ON_DESTROY are ignored.
         */
        private fun onOwnerDestroy(owner: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                observerCount--
                if (observerCount == 0) {
                    SharedLogger.warn(
                        LifecycleEventBus.TAG,
                        "observerRemove :: 移除事件:" + eventName + ",observerCount:" + observerCount
                    )
                    // Anyone still holding the removed instance can keep setting values on it, but
                    // later getEvent calls return a different instance that will not see them.
                    eventBuses.remove(eventName)
                }
            }
        }
    }
}
