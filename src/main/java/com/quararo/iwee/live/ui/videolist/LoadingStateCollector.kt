/*
 * Shows the binding's loading view on true and hides it on false.
 */
package com.quararo.iwee.live.ui.videolist

import kotlinx.coroutines.flow.FlowCollector

/**
 * 采集加载状态
 */
class LoadingStateCollector(private val fragment: VideoListFragment): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        updateLoading(value)
    }

    suspend fun updateLoading(it: Boolean) {
        // If mBinding is null, the value is ignored.
        if (it) fragment.mBinding?.loadingView?.show()
        else fragment.mBinding?.loadingView?.hide()
    }
}
