package com.zaldanor.evbero.party

import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for `roomViewModel.bannerLive`: adds each chat message as a banner to the float view.
 */
internal class NorviTraChatMsgCollector(
    private val fragment: NorviTraFragment
) : FlowCollector<NorviTraChatMsgBean?> {
    override suspend fun emit(value: NorviTraChatMsgBean?) {
        showChatBanner(value)
    }

    /**
     * A null message adds nothing. A missing binding means the banner is dropped.
     */
    private fun showChatBanner(bean: NorviTraChatMsgBean?) {
        if (bean != null) {
            fragment.mBinding?.floatParentView?.addBannerMessage(bean)
        }
    }
}
