/*
 * Shows or hides the fragment's loading view for each flag the flow emits.
 */
package com.zaldanor.evbero.party

import kotlinx.coroutines.flow.FlowCollector

class BaseLoadingEmitter(private val fragment: NorviTraFragment) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) = setLoadingState(value)

    private suspend fun setLoadingState(loading: Boolean?) {
        // A null flag changes nothing, so the view keeps whatever state it last had.
        if (loading == null) return
        if (loading) fragment.mBinding?.loadingView?.show() else fragment.mBinding?.loadingView?.hide()
    }
}
