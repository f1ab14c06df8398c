package com.zaldanor.evbero.cp

import app.evbero.viewmodel.EvbeRoViewModel

/**
 * Collects [MsgContent] remind messages from [EvbeRoViewModel.getTipsFlow]
 * and dispatches them to [RemindMessageCollector] which handles countdown
 * confirm dialogs and [PartyGameGuideDialog] guides.
 */
class RemindFlowCollector(
    private val fragment: CpLiveFragment
) {
    /**
     * Suspends while the tips flow is active; a null ViewModel or null flow ends collection
     * immediately.
     */
    suspend fun collect() {
        val vm: EvbeRoViewModel = fragment.roomViewModel ?: return
        vm.tipsFlow.collect(RemindMessageCollector(fragment))
    }
}
