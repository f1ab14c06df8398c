package com.zaldanor.evbero.cp

import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 横幅消息收集器
 */
class ChatMessageCollector(
    private val fragment: CpLiveFragment
) : FlowCollector<NorviTraChatMsgBean?> {
    override suspend fun emit(value: NorviTraChatMsgBean?) {
        onChatMessage(value)
    }
    
    suspend fun onChatMessage(bannerLive: NorviTraChatMsgBean?) {
        // Null messages are ignored; if the binding is gone the message is silently dropped.
        if (bannerLive != null) {
            fragment.mBinding?.floatView?.addBannerMessage(bannerLive)
        }
    }
}
