/*
 * Suspends while it emits the message content's live_room into roomInfoFlow.
 */
package app.evbero.viewmodel

import com.zaldanor.evbero.data.msg.MsgContent

suspend fun setLiveRoomInfoCoroutine(viewModel: EvbeRoViewModel, content: MsgContent) {
    viewModel.roomInfoFlow.emit(content.live_room)
}
