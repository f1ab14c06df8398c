/*
 * Suspends while it emits the whole message content, which may be null, into tipFlow.
 */
package app.evbero.viewmodel

import com.zaldanor.evbero.data.msg.MsgContent

suspend fun setMsgContentCoroutine(viewModel: EvbeRoViewModel, content: MsgContent?) {
    viewModel.tipFlow.emit(content)
}
