/*
 * Passes each emitted OperationPositionBean to the fragment's top view as its banner, and does
 * nothing while the binding or top view is null.
 */
package com.zaldanor.evbero.party

import com.core.common.bean.commom.OperationPositionBean
import kotlinx.coroutines.flow.FlowCollector

class BannerEmitter(private val fragment: NorviTraFragment) : FlowCollector<OperationPositionBean> {
    override suspend fun emit(value: OperationPositionBean) = showBanner(value)

    private suspend fun showBanner(bean: OperationPositionBean) {
        fragment.mBinding?.topView?.setBanner(bean)
    }
}
