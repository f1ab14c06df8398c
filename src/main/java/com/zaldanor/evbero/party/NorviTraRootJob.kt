package com.zaldanor.evbero.party

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Cancelling the given scope stops every job started here; start should run once per scope, or
 * each collector runs twice.
 */
class NorviTraRootJob(private val fragment: NorviTraFragment) {
    /**
     * Each collector runs in its own coroutine, so launch order does not make them wait on one
     * another, and a collector that suspends forever does not block the rest.
     */
    fun start(scope: CoroutineScope) {
        scope.launch { fragment.collectRoomInfo() }
        scope.launch { fragment.collectRoomModeInfo() }
        scope.launch { RoomEventFlowJob(fragment) }
        scope.launch { NorviTraMicObserver(fragment).observe() }
        scope.launch { NorviTraRoomFlowCollector(fragment).collect() }
        scope.launch { SeatMemberFlowCollector(fragment).collect() }
        scope.launch { SpeakListFlowCollector(fragment).collect() }
        scope.launch { MicSeatFlowCollector(fragment).collect() }
        scope.launch { fragment.collectGiftMessages() }
        scope.launch { fragment.collectChatMsg() }
        scope.launch { fragment.collectMemberTarget() }
        scope.launch { ClosePartyCoroutine(fragment)(this) }
        scope.launch { NorviTraMemberObserver(fragment).observe() }
        scope.launch { LoadingFlowCollector(fragment).collect() }
        scope.launch { BaseLoadingFlowCollector(fragment).collect() }
        scope.launch { RewardFlowCollector(fragment).collect() }
        scope.launch { fragment.collectChatMessages() }
        scope.launch { fragment.collectReminders() }
        scope.launch { fragment.collectOperationBanner() }
        scope.launch { RoomInfoCollector(fragment).collect() }
        scope.launch { AwardTimeCollector(fragment).collect() }
        scope.launch { MemberTaskCollector(fragment).collect() }
        scope.launch { WishInfoCollector(fragment).collect() }
        scope.launch { GameFuseCollector(fragment).collect() }
        scope.launch { RoomNameCollector(fragment).collect() }
        scope.launch { GameBetCollector(fragment).collect() }
        scope.launch { RoomStateFlowJob(fragment) }
        scope.launch { PlayGameStateJob(fragment) }
        scope.launch { GameInfoFlowJob(fragment) }
        // If roomViewModel or the flow is null, the coroutine finishes at once and nothing is
        // collected.
        scope.launch { fragment.roomViewModel?.barrageLive?.collect(BarrageMsgCollector(fragment)) }
        scope.launch { fragment.roomViewModel?.barrageLive2?.collect(GameConsumeBannerCollector(fragment)) }
        scope.launch { fragment.roomViewModel?.wishInfoFlow?.collect(HostLeaveCollector(fragment)) }
        scope.launch { fragment.collectAudience() }
        scope.launch { fragment.collectOwnerCall() }
        scope.launch { ThankUserCoroutine(fragment)(this) }
    }

}
