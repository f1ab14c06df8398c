/*
 * Builds a suspend lambda that emits the given game info into gameInfoFlow only when it is
 * invoked.
 */
package app.evbero.viewmodel

import com.zaldanor.evbero.data.msg.GameInfo

fun gameInfoSuspendAction(viewModel: EvbeRoViewModel, result: GameInfo): suspend () -> Unit = {
    viewModel.gameInfoFlow.emit(result)
}
