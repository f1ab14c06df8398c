/*
 * Starts every room listener for a CpLiveFragment at once, each in its own child coroutine of the
 * receiver scope, and returns without waiting for any of them.
 */
package com.zaldanor.evbero.cp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Cancelling the receiver scope stops all of these listeners together; under a plain Job, an
 * uncaught exception in one child also cancels the scope and its siblings.
 */
fun CoroutineScope.createLaunchCoroutines(fragment: CpLiveFragment){
    // 每个监听各自运行在本作用域的子协程中
    launch { RoomInfoLoadCoroutine(fragment).invokeSuspend() }
    launch { ChatMessageCollector(fragment).invokeSuspend() }
    launch { fragment.collectRoomInfo() }
    launch { fragment.collectMicMember() }
    launch { fragment.collectMicOperate() }
    launch { fragment.collectSpeakers() }
    launch { fragment.collectMicSeat() }
    launch { fragment.collectRoomClosed() }
    launch { observeEnterStatus(fragment) }
    launch { ChatMessageCoroutine(fragment).invokeSuspend() }
    launch { ClosePartyCoroutine(fragment).invokeSuspend() }
    launch { FollowResultCoroutine(fragment).invokeSuspend() }
    launch { LoadingStateCoroutine(fragment).invokeSuspend() }
    launch { MemberViewModelCollector(fragment).collect() }
    launch { RoomViewModelGiftCollector(fragment).collect() }
    launch { RemindFlowCollector(fragment).collect() }
    launch { MemberRefreshFlowCollector(fragment).collect() }
    launch { AwardGiftFlowCollector(fragment).collect() }
    launch { GameFlowCollector(fragment).collect() }
    launch { RoomNameCollector(fragment).invokeSuspend() }
    launch { CoupleListCollector(fragment).invokeSuspend() }
    launch { SeatViewCollector(fragment).invokeSuspend() }
    launch { SpeakTimeCollector(fragment).invokeSuspend() }
    launch { GameInfoCollector(fragment).invokeSuspend() }

}
