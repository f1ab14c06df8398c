/*
 * Shows the loading view on true and hides it on false, for each room status flag the flow emits.
 */
package com.zaldanor.evbero.party

import kotlinx.coroutines.flow.FlowCollector

class LoadingStateEmitter(private val fragment: NorviTraFragment) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) = setLoadingState(value)

    private suspend fun setLoadingState(loading: Boolean?) {
        // A null flag is skipped, so the view stays as it was.
        if (loading == null) return
        if (loading) fragment.mBinding?.loadingView?.show() else fragment.mBinding?.loadingView?.hide()
    }
}
