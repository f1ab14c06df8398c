package app.evbero.viewmodel

import com.zaldanor.evbero.data.bean.NorviTraRoomBean

/**
 * A callback type that takes a flag and a nullable room bean; its Impl singleton ignores both.
 */
interface NoOpRoomConsumerQ : (Boolean, NorviTraRoomBean?) -> Unit {
    object Impl : NoOpRoomConsumerQ {
        override fun invoke(value: Boolean, bean: NorviTraRoomBean?) = Unit
    }
}
