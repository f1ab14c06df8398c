/*
 * Renders a hint line whose text comes from the message's hint, worded for the signed-in user and
 * the message's userId. A show_type of 1 styles the line as a card, with 10dp padding on every
 * side and the card background and text colors. Any other show_type, including null, gives a
 * transparent background, horizontal padding only and the plain hint text color. Both branches set
 * padding, background and text color, so a recycled view keeps nothing from its last style.
 */
package com.quabevex.conversation.adapter.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import msg.msg_api.databinding.StateTextBinding
import com.core.common.utils.AppContextHolder
import com.quabevex.conversation.adapter.ConversationMessageAdapter
import com.quabevex.conversation.bean.MessageUIBean
import res.ColorRes
import app.session.UserManager
import app.util.dpToPx

/**
 *   描述: 提示ViewHolder
 */
class HintViewHolder(
    itemView: View,
    private val adapter: ConversationMessageAdapter,
) : RecyclerView.ViewHolder(itemView) {

    val TAG: String = HintViewHolder::class.java.simpleName

    /**
     * Unlike the other holders here, the binding is created as soon as the holder is built rather
     * than on first use.
     */
    private var binding: StateTextBinding? = StateTextBinding.bind(itemView)

    fun bind(messageUIBean: MessageUIBean) {
        // The current user's id goes first and the message's userId second, so getHintContent can
        // word the hint for either side.
        val selfUserId = UserManager.instance.getUser().id
        // A missing hint, or a null result from it, shows an empty string instead of leaving old
        // text from a recycled view.
        binding?.stateText?.text = messageUIBean.hint?.getHintContent(selfUserId, messageUIBean.userId) ?: ""
        when (messageUIBean.hint?.show_type) {
            1 -> {
                binding?.stateText?.let { view ->
                    val padding = dpToPx(10)
                    view.setPadding(padding, padding, padding, padding)
                    view.setNormalBackgroundColor(
                        ContextCompat.getColor(
                            AppContextHolder.context,
                            ColorRes.hint_card_background
                        )
                    )
                    view.setTextColor(
                        ContextCompat.getColor(
                            AppContextHolder.context,
                            ColorRes.hint_card_text
                        )
                    )
                }
            }
            else -> {
                binding?.stateText?.let { view ->
                    view.setPadding(dpToPx(10), 0, dpToPx(10), 0)
                    // A color int of 0 is fully transparent, which removes the card background set
                    // by show_type 1.
                    view.setNormalBackgroundColor(0)
                    view.setTextColor(
                        ContextCompat.getColor(
                            AppContextHolder.context,
                            ColorRes.hint_text
                        )
                    )
                }
            }
        }

    }
}
