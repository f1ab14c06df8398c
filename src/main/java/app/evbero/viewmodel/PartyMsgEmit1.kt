package app.evbero.viewmodel

import com.zaldanor.evbero.data.msg.MsgContent

// 内联命名主体：房主发言flow 扩展。
suspend fun EvbeRoViewModel.ownerSpeakFlowEmit(msgCon: MsgContent) {
    // Suspends until the flow accepts the message, so the caller can block on a full buffer.
    ownerSpeakFlow.emit(msgCon)
}
