/*
 * Mirrors each couple list emitted by the member view model onto the fragment: the seat view, the
 * stored addAbleList, then the banner. invokeSuspend suspends for as long as the collection runs.
 */
package com.zaldanor.evbero.cp

import com.core.common.bean.member.response.CpAddAbleBean
import kotlinx.coroutines.flow.FlowCollector

/** Updates the couple seats and banner from the addable couple list. */
internal class CoupleListCollector(
    private val fragment: CpLiveFragment
) {
    suspend fun invokeSuspend() {
        // With no member view model the call returns at once, and no list is ever applied.
        val cpAddAbleFlow = fragment.memberViewModel?.cpAddAbleChannel ?: return
        cpAddAbleFlow.collect(CoupleListHandler(fragment))
    }

    private class CoupleListHandler(
        private val fragment: CpLiveFragment
    ) : FlowCollector<CpAddAbleBean?> {
        override suspend fun emit(value: CpAddAbleBean?) {
            handleCoupleList(value)
        }

        private suspend fun handleCoupleList(coupleList: CpAddAbleBean?) {
            fragment.mBinding?.seatView?.setCoupleView(coupleList?.lists)
            fragment.addAbleList = coupleList?.lists
            // Called after addAbleList is stored. A null bean leaves the stored list null.
            fragment.refreshCoupleBanner()
        }
    }
}
