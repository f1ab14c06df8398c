/*
 * Maps integer signals from a flow to fragment actions: 1 and 2 both call closeSafePopBack, 3
 * refreshes the seat view, 4 shows the game in the top view, and null or other values are ignored.
 */
package com.zaldanor.evbero.cp

import kotlinx.coroutines.flow.FlowCollector

class CpLiveEventCollector(private val fragment: CpLiveFragment) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        if (value != null) with(fragment) {
            when (value) {
                1 -> {
                    closeSafePopBack()
                }
                2 -> {
                    closeSafePopBack()
                }
                3 -> {
                    refreshSeatView()
                }
                4 -> {
                    mBinding?.topView?.showGame()
                }
            }
        }
    }
}
