package app.evbero.viewmodel

import com.zaldanor.evbero.data.msg.MsgContent

// 内联消息内容 flow 扩展。
suspend fun EvbeRoViewModel.msgContentEmit(msgCon: MsgContent) {
    // Forwards the content unchanged to msgContentLive; it suspends while that flow is full.
    msgContentLive.emit(msgCon)
}
