/*
 * Suspends while it emits a possibly null message content into the view model's gift flow.
 */
package app.evbero.viewmodel

import com.zaldanor.evbero.data.msg.MsgContent

suspend fun emitMsgContentCoroutine(viewModel: EvbeRoViewModel, content: MsgContent?) {
    viewModel.giftFlow.emit(content)
}
