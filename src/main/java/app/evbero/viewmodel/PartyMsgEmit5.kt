package app.evbero.viewmodel

import com.zaldanor.evbero.data.msg.MsgContent

// 内联 live member flow 扩展。
suspend fun EvbeRoViewModel.liveMemberEmit(msgCon: MsgContent) {
    // Suspends until memberLive accepts the message; it is kept separate from memberLiveData.
    memberLive.emit(msgCon)
}
