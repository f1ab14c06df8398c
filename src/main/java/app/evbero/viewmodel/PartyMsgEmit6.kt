package app.evbero.viewmodel

import com.zaldanor.evbero.data.msg.MsgContent

// 内联 live member data flow 扩展。
suspend fun EvbeRoViewModel.liveMemberDataEmit(msgCon: MsgContent) {
    // Suspends until memberLiveData accepts the message; collectors are independent of memberLive.
    memberLiveData.emit(msgCon)
}
