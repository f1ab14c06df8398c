package com.zaldanor.evbero.cp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each collector runs in its own child coroutine of this scope, so one suspending forever does not
 * block the rest, and cancelling the scope stops them all. Launch order does not fix execution
 * order.
 */
fun CoroutineScope.createLaunchCoroutines(fragment: CpLiveFragment){
    // 每个监听各自运行在本作用域的子协程中
    launch { RoomInfoLoadCoroutine(fragment) }
    launch { ChatMessageCollector(fragment) }
    launch { GiftCollector(fragment) }
    launch { ViewerCollector(fragment) }
    launch { MicStateCollector(fragment) }
    launch { SpeakingCollector(fragment) }
    launch { TimerCollector(fragment) }
    launch { ExitCollector(fragment) }
    launch { StatusCollector(fragment) }
    launch { ChatMessageCoroutine(fragment) }
    launch { ClosePartyCoroutine(fragment) }
    launch { FollowResultCoroutine(fragment) }
    launch { LoadingStateCoroutine(fragment) }
    launch { MemberViewModelCollector(fragment) }
    launch { RoomViewModelGiftCollector(fragment) }
    launch { RemindFlowCollector(fragment) }
    launch { MemberRefreshFlowCollector(fragment) }
    launch { AwardGiftFlowCollector(fragment) }
    launch { GameFlowCollector(fragment) }
    launch { RoomNameCollector(fragment) }
    launch { CoupleListCollector(fragment) }
    launch { SeatViewCollector(fragment) }
    launch { SpeakTimeCollector(fragment) }
    launch { GameInfoCollector(fragment) }

}
