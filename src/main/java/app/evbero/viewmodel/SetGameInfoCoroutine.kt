/*
 * Suspends while it emits the message content's game_info into gameInfoFlow.
 */
package app.evbero.viewmodel

import com.zaldanor.evbero.data.msg.MsgContent

suspend fun setGameInfoCoroutine(viewModel: EvbeRoViewModel, content: MsgContent) {
    viewModel.gameInfoFlow.emit(content.game_info)
}
