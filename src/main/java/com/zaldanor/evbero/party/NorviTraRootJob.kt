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
        scope.launch { NorviTraRoomInfoCollectJob(f) }
        scope.launch { NorviTraLoadingJob(f) }
        scope.launch { RoomEventFlowJob(f) }
        scope.launch { NorviTraMicObserver(f) }
        scope.launch { NorviTraRoomFlowCollector(f) }
        scope.launch { SeatMemberFlowCollector(f) }
        scope.launch { SpeakListFlowCollector(f) }
        scope.launch { MicSeatFlowCollector(f) }
        scope.launch { SeatAudioFlowJob(f) }
        scope.launch { NorviTraChatMsgCollectJob(f) }
        scope.launch { NorviTraMemberTargetCollectJob(f) }
        scope.launch { ClosePartyCoroutine(f) }
        scope.launch { NorviTraMemberObserver(f) }
        scope.launch { LoadingFlowCollector(f) }
        scope.launch { BaseLoadingFlowCollector(f) }
        scope.launch { RewardFlowCollector(f) }
        scope.launch { SeatInfoFlowJob(f) }
        scope.launch { MicStateFlowJob(f) }
        scope.launch { HostStateFlowJob(f) }
        scope.launch { RoomInfoCollector(f) }
        scope.launch { AwardTimeCollector(f) }
        scope.launch { MemberTaskCollector(f) }
        scope.launch { WishInfoCollector(f) }
        scope.launch { GameFuseCollector(f) }
        scope.launch { RoomNameCollector(f) }
        scope.launch { GameBetCollector(f) }
        scope.launch { RoomStateFlowJob(f) }
        scope.launch { PlayGameStateJob(f) }
        scope.launch { GameInfoFlowJob(f) }
        // If roomViewModel or the flow is null, the coroutine finishes at once and nothing is
        // collected.
        scope.launch { f.roomViewModel?.barrageLive?.collect(BarrageMsgCollector(f)) }
        scope.launch { f.roomViewModel?.barrageLive2?.collect(GameConsumeBannerCollector(f)) }
        scope.launch { f.roomViewModel?.wishInfoFlow?.collect(HostLeaveCollector(f)) }
        scope.launch { NorviTraAudienceCollectJob(f) }
        scope.launch { NorviTraOwnerCallCollectJob(f) }
        scope.launch { ThankUserCoroutine(f) }
    }

}
