package com.zaldanor.evbero.party

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Cancelling the given scope stops every job started here; start should run once per scope, or
 * each collector runs twice.
 */
class NorviTraRootJob(private val f: NorviTraFragment) {
    /**
     * Each collector runs in its own coroutine, so launch order does not make them wait on one
     * another, and a collector that suspends forever does not block the rest.
     */
    fun start(scope: CoroutineScope) {
        scope.launch { f.collectRoomInfo() }
        scope.launch { f.collectRoomModeInfo() }
        scope.launch { RoomEventFlowJob(f) }
        scope.launch { NorviTraMicObserver(f).observe() }
        scope.launch { NorviTraRoomFlowCollector(f).collect() }
        scope.launch { SeatMemberFlowCollector(f).collect() }
        scope.launch { SpeakListFlowCollector(f).collect() }
        scope.launch { MicSeatFlowCollector(f).collect() }
        scope.launch { f.collectGiftMessages() }
        scope.launch { f.collectChatMsg() }
        scope.launch { f.collectMemberTarget() }
        scope.launch { ClosePartyCoroutine(f)(this) }
        scope.launch { NorviTraMemberObserver(f).observe() }
        scope.launch { LoadingFlowCollector(f).collect() }
        scope.launch { BaseLoadingFlowCollector(f).collect() }
        scope.launch { RewardFlowCollector(f).collect() }
        scope.launch { f.collectChatMessages() }
        scope.launch { f.collectReminders() }
        scope.launch { f.collectOperationBanner() }
        scope.launch { RoomInfoCollector(f).collect() }
        scope.launch { AwardTimeCollector(f).collect() }
        scope.launch { MemberTaskCollector(f).collect() }
        scope.launch { WishInfoCollector(f).collect() }
        scope.launch { GameFuseCollector(f).collect() }
        scope.launch { RoomNameCollector(f).collect() }
        scope.launch { GameBetCollector(f).collect() }
        scope.launch { RoomStateFlowJob(f) }
        scope.launch { PlayGameStateJob(f) }
        scope.launch { GameInfoFlowJob(f) }
        // If roomViewModel or the flow is null, the coroutine finishes at once and nothing is
        // collected.
        scope.launch { f.roomViewModel?.barrageLive?.collect(BarrageMsgCollector(f)) }
        scope.launch { f.roomViewModel?.gameConsumeBannerLive?.collect(GameConsumeBannerCollector(f)) }
        scope.launch { f.roomViewModel?.wishInfoFlow?.collect(HostLeaveCollector(f)) }
        scope.launch { f.collectAudience() }
        scope.launch { f.collectOwnerCall() }
        scope.launch { ThankUserCoroutine(f)(this) }
    }

}
