package app.evbero.viewmodel

import com.zaldanor.evbero.data.msg.MsgContent

// 内联命名主体：tips flow2 扩展。
suspend fun EvbeRoViewModel.tipsFlow2Emit(msgCon: MsgContent) {
    // Feeds tipsFlow2, which is separate from tipsFlow; collectors of one never see the other's
    // tips.
    tipsFlow2.emit(msgCon)
}
