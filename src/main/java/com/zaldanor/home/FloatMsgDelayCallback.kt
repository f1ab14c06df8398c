/*
 * When a message completion fires, this posts a check to the main thread that may show the
 * incoming push in the main fragment's top floating view. The message is shown only when no
 * recharge or feedback screen is active, the visible fragment's tag matches neither the
 * conversation nor the customer service conversation, and the live room is not in front.
 */
package com.zaldanor.home

import com.garsavo.event.EventPush
import live.room.LiveRoomState
import navigation.DefaultNavigator
import app.recharge.ChatRecharge
import app.msg.Completion
import taskqueue.runOnMainThread

class FloatMsgDelayCallback(private val fragment:MainFragment,private val push:EventPush):Completion {

    override fun end() {
        runOnMainThread(init = FloatMsgShowAction(fragment, push))
    }

    class FloatMsgShowAction(private val fragment: MainFragment, private val push: EventPush) : () -> Unit {
        override fun invoke() {
            // Returns before any navigation state is read, so a visible recharge or feedback
            // overlay suppresses the float message entirely.
            if (ChatRecharge.isRechargeActive() || ChatRecharge.isFeedbackVisible()) return
            var isNotInConversation = false
            // If there is no visible fragment, or it has no tag, nothing is shown, because the
            // whole check sits inside this null-safe block.
            DefaultNavigator.getVisibleFragment()?.tag?.apply {
                isNotInConversation = this.contains("com.quabevex.conversation.ConversationFragment").not()
                if (isNotInConversation) {
                    var isNotClickedCustomer = false
                    DefaultNavigator.getVisibleFragment()?.tag?.apply {
                        isNotClickedCustomer = this.contains("com.quabevex.conversation.CustomerServiceConversationUI").not()
                        if (isNotClickedCustomer) {
                            if (LiveRoomState.isOutsideLiveFragment()) {
                                fragment.topFloatView?.showMsg(push)
                            }
                        }

                    }

                }
            }
        }
    }

}
