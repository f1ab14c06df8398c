/*
 * Emits msgCon's game_info to gameInfoFlow; a null msgCon emits null.
 */
package app.evbero.viewmodel

import com.zaldanor.evbero.data.msg.MsgContent

// 内联命名主体：游戏信息 flow 扩展。
suspend fun EvbeRoViewModel.gameInfoEmit(msgCon: MsgContent?) {
    gameInfoFlow.emit(msgCon?.game_info)
}
