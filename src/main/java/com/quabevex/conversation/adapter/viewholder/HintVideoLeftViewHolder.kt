/*
 * Binds an incoming video-hint message row. Its text is built by the hint from the current user
 * and the message's sender, and an optional status badge is styled by the adapter from the hint's
 * coin_status. A tap on the text sends code 17 and the row position to the callback. The badge is
 * hidden first and shown only when the hint carries additional data, so a recycled row does not
 * keep a stale badge.
 */
package com.quabevex.conversation.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.quabevex.conversation.adapter.ConversationMessageAdapter
import com.quabevex.conversation.bean.MessageUIBean
import msg.msg_api.databinding.EmojiTextItemBinding
import app.session.UserManager

class HintVideoLeftViewHolder(itemView: View, private val adapter: ConversationMessageAdapter) : RecyclerView.ViewHolder(itemView) {
    companion object {
        val TAG: String = HintVideoLeftViewHolder::class.java.simpleName
    }

    private val binding by lazy { EmojiTextItemBinding.bind(itemView) }

    fun bindData(bean: MessageUIBean, callback: ((Int, Int) -> Unit)?) {
        val userId = UserManager.getInstance().getCurrentUser().id
        // A null hint gives empty text, so the view is still shown but blank.
        val content = bean.hintVideo?.getHintContent(userId, bean.userId) ?: ""

        binding?.contentText?.apply {
            visibility = View.GONE
            visibility = View.VISIBLE
            text = content

            setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    callback?.invoke(17, bindingAdapterPosition)
                }
            })
        }

        binding?.statusText?.visibility = View.GONE
        bean.hintVideo?.additional?.let {
            binding?.statusText?.apply {
                visibility = View.VISIBLE
                text = it.text
                // Text color, background color and the optional icon all come from the adapter,
                // keyed on the same coin_status value.
                setTextColor(adapter.getStatusTextColor(context, it.coin_status))
                setNormalBackgroundColor(adapter.getStatusColor(context, it.coin_status))

                // The start drawable is only set when icon_type is non-zero and is cleared
                // otherwise, so a recycled view does not keep an earlier icon.
                if (it.icon_type != 0) {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(adapter.getStatusDrawable(context, it.coin_status), null, null, null)
                } else {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }
            }
        }
    }
}
