/*
 * Shows the fragment's loading view when the emitted flag is true and hides it when false. A null
 * flag leaves the view unchanged, and a missing binding or loading view skips the call.
 */
package com.zaldanor.evbero.cp

import kotlinx.coroutines.flow.FlowCollector

/**
 * 加载状态收集器
 */
class LoadingStateCollector(
    private val fragment: CpLiveFragment
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        onLoadingChanged(value)
    }
    
    suspend fun onLoadingChanged(isLoading: Boolean?) {
        if (isLoading != null) {
            if (isLoading) {
                fragment.mBinding?.loadingView?.show()
            } else {
                fragment.mBinding?.loadingView?.hide()
            }
        }
    }
}
