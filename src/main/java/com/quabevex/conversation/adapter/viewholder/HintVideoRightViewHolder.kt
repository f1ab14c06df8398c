/*
 * Binds an outgoing video-hint message row with the same hint text logic as the left-hand row. It
 * uses the simpler layout and has no status badge. A tap on the text sends code 18 and the row
 * position to the optional callback.
 */
package com.quabevex.conversation.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.quabevex.conversation.adapter.ConversationMessageAdapter
import com.quabevex.conversation.bean.MessageUIBean
import msg.msg_api.databinding.EmojiTextItemSimpleBinding
import app.session.UserManager

class HintVideoRightViewHolder(itemView: View, private val adapter: ConversationMessageAdapter) : RecyclerView.ViewHolder(itemView) {
    companion object {
        val TAG: String = HintVideoRightViewHolder::class.java.simpleName
    }

    private val binding by lazy { EmojiTextItemSimpleBinding.bind(itemView) }

    fun bindData(bean: MessageUIBean, callback: ((Int, Int) -> Unit)?) {
        val userId = UserManager.getInstance().getCurrentUser().id
        // Both the current user's id and the message's userId go to getHintContent, which builds
        // the text from the pair. A null hint yields empty text.
        val content = bean.hintVideo?.getHintContent(userId, bean.userId) ?: ""

        binding?.contentText?.apply {
            visibility = View.GONE
            visibility = View.VISIBLE
            text = content

            setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    callback?.invoke(18, bindingAdapterPosition)
                }
            })
        }
    }
}
