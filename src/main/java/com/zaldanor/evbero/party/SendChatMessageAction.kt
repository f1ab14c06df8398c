/*
 * A callback that copies four display fields from a source message into a new message and sets the
 * sender to the member at the given index. It then shows the new message as a barrage and in the
 * top view. When that sender is the current user, it also updates the view model's pending gift
 * card.
 */
package com.zaldanor.evbero.party

import app.resource.EvbeRoManager
import com.core.common.bean.member.Member
import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean

class SendChatMessageAction(
    private val sourceBean: NorviTraChatMsgBean,
    private val members: ArrayList<Member>,
    private val index: Int,
    private val fragment: NorviTraFragment,
) : () -> Unit {

    override fun invoke() {
        sendChatMessage()
    }

    fun sendChatMessage() {
        val bean = NorviTraChatMsgBean()
        bean.meta_type = sourceBean.meta_type
        bean.small_mete_type = sourceBean.small_mete_type
        bean.show_num = sourceBean.show_num
        bean.icon_url = sourceBean.icon_url
        // Throws if index is outside the members list.
        bean.sendMember = members[index]
        fragment.mBinding?.floatParentView?.addBarrage(bean)
        fragment.mBinding?.topView?.addMessage(bean)
        if (EvbeRoManager.isSelf(bean.sendMember)) {
            // For the current user the card count accumulates. For example, a gift_count of 2 plus
            // a pending third value of 3 stores 5, with a fresh timestamp and this message's
            // small_mete_type.
            var cardCount = bean.sendMember?.gift_count?.toInt() ?: 0
            fragment.roomViewModel?.pendingGiftCard?.let { pendingCard ->
                cardCount += pendingCard.third
            }
            fragment.roomViewModel?.pendingGiftCard =
                Triple(java.lang.System.currentTimeMillis(), bean.small_mete_type, cardCount)
        }
    }

}
