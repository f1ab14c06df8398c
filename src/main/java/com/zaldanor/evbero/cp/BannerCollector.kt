/*
 * Flow collector that passes each emitted banner, null included, to the fragment's top view. If
 * the binding or the top view is absent, the value is dropped.
 */
package com.zaldanor.evbero.cp

import com.core.common.bean.commom.OperationPositionBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 横幅收集器
 */
class BannerCollector(
    private val fragment: CpLiveFragment
) : FlowCollector<OperationPositionBean?> {
    override suspend fun emit(value: OperationPositionBean?) {
        onBannerChanged(value)
    }
    
    suspend fun onBannerChanged(banner: OperationPositionBean?) {
        fragment.mBinding?.topView?.setBanner(banner)
    }
}
