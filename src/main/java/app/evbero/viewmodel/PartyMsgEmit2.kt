package app.evbero.viewmodel

import com.zaldanor.evbero.data.msg.MsgContent

// 内联命名主体：tips flow 扩展。
suspend fun EvbeRoViewModel.tipsFlowEmit(msgCon: MsgContent) {
    // Suspends until tipsFlow accepts the message; any buffering follows that flow's
    // configuration.
    tipsFlow.emit(msgCon)
}
