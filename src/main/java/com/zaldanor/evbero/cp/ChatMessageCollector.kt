/*
 * Two flow collectors route room chat messages to the fragment's views. The outer collector, which
 * ChatMessageCoroutine uses on the banner flow, passes each non-null message to the top float view
 * as a banner message. Its invokeSuspend instead collects the view model's chat flow with the
 * private handler. The handler adds each non-null message to the top view and then branches on
 * meta_type.
 */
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
        if (bannerLive != null) {
            fragment.mBinding?.topFloatView?.addBannerMessage(bannerLive)
        }
    }

    /** Feeds room chat messages into the top view and the float view. */
    suspend fun invokeSuspend() {
        // Returns without collecting when roomViewModel or its chatMsgLive is null. Otherwise
        // collect does not return until the flow completes.
        val chatMsgFlow = fragment.roomViewModel?.chatMsgLive ?: return
        chatMsgFlow.collect(ChatMessageHandler(fragment))
    }

    private class ChatMessageHandler(
        private val fragment: CpLiveFragment
    ) : FlowCollector<NorviTraChatMsgBean?> {
        override suspend fun emit(value: NorviTraChatMsgBean?) {
            handleChatMessage(value)
        }

        private suspend fun handleChatMessage(chatMsg: NorviTraChatMsgBean?) {
            chatMsg?.let { msg ->
                fragment.mBinding?.topView?.addMessage(msg)

                // With the literal on the left, a null meta_type compares false and does not
                // throw. A gift message first updates the accepting member with code 1005, if
                // there is one. It then adds a gift entry to the float view, even when
                // acceptMember is null.
                if ("send_gift" == msg.meta_type) {
                    msg.acceptMember?.let { member ->
                        fragment.roomViewModel?.updateMember(
                            fragment.norviTraRoomInfoBean,
                            member,
                            1005
                        )
                    }
                    fragment.mBinding?.topFloatView?.addEnterGiftMessage(msg)
                } else if ("enter_room" == msg.meta_type) {
                    fragment.mBinding?.topFloatView?.addEnterRoomMessage(msg)
                }
            }
        }
    }
}
