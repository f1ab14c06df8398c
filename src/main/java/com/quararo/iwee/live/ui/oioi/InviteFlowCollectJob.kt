/*
 * Feeds the view model's invite results to a LiveWaitingCollector, and returns at once if there is
 * no view model.
 */
package com.quararo.iwee.live.ui.oioi

internal class InviteFlowCollectJob(private val fragment: OiOiVideoListFragment) {
    suspend fun execute() {
        val viewModel = fragment.mViewModel ?: return
        val flow = viewModel.inviteResult
        flow.collect(LiveWaitingCollector(fragment))
    }
}
