/*
 * Renders a text message bubble with its main text, an optional translation and an optional status
 * label. The bubble background and both text colors use the message's own bubbleBg,
 * bubbleTextColor and bubbleSubTextColor when set, and otherwise fall back to the default
 * resources. Each branch sets a value whichever case applies, so a recycled view drops earlier
 * custom styling. Both text views take web links and are selectable. The status label is styled by
 * coin_status through the adapter, in the same way as in the image holder.
 */
package com.quabevex.conversation.adapter.viewholder

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import msg.msg_api.databinding.ListItemEmojiBinding
import com.core.common.utils.AppContextHolder
import com.quabevex.conversation.adapter.ConversationMessageAdapter
import com.quabevex.conversation.bean.MessageUIBean
import res.ColorRes
import res.DrawableRes
import app.media.ViewUtils

class TextViewHolder(
    itemView: View,
    private val adapter: ConversationMessageAdapter,
) : RecyclerView.ViewHolder(itemView) {
    companion object {
        val TAG: String = TextViewHolder::class.java.simpleName
    }

    private val binding: Lazy<ListItemEmojiBinding> =
        lazy { ListItemEmojiBinding.bind(itemView) }

    fun getBinding(): ListItemEmojiBinding? = binding.value

    fun bind(bean: MessageUIBean) {
        val text = bean.text
        // A message-specific background takes priority. Without one, the default bubble drawable
        // is applied so an older custom background does not carry over.
        getBinding()?.linearContainer?.let { view ->
            if (bean.bubbleBg != null) {
                ViewUtils.setBackgroundDrawable(view, bean.bubbleBg)
            } else {
                view.setBackgroundResource(DrawableRes.message_bubble_background)
            }
        }
        getBinding()?.primaryText?.let { view ->
            if (bean.bubbleTextColor != null) {
                bean.bubbleTextColor?.let { ViewUtils.setTextColorValue(view, it) }
            } else {
                view.setTextColor(
                    ContextCompat.getColor(
                        AppContextHolder.context,
                        ColorRes.message_text
                    )
                )
            }
            view.text = text?.content
            // LinkMovementMethod lets taps on link spans in the text open them, instead of the
            // whole view only receiving a plain click.
            view.movementMethod = LinkMovementMethod.getInstance()
            // Only web URLs are marked as links, so phone numbers and email addresses stay plain
            // text.
            view.autoLinkMask = Linkify.WEB_URLS
            view.setLinksClickable(true)
            // Selection is enabled together with link clicks, so the user can copy text as well as
            // follow links.
            view.setTextIsSelectable(true)
        }
        getBinding()?.tertiaryText?.let { view ->
            view.visibility = if ((text?.translate_content?.length ?: 0) > 0) View.VISIBLE else View.GONE
            // The translation color is chosen separately from the main text. A bubble can override
            // one color and keep the default for the other.
            if (bean.bubbleSubTextColor != null) {
                bean.bubbleSubTextColor?.let { ViewUtils.setTextColorValue(view, it) }
            } else {
                view.setTextColor(
                    ContextCompat.getColor(
                        AppContextHolder.context,
                        ColorRes.translate_text
                    )
                )
            }
            // The text is set even when the view is hidden, so a hidden view holds null rather
            // than an older translation.
            view.text = text?.translate_content
            view.movementMethod = LinkMovementMethod.getInstance()
            view.autoLinkMask = Linkify.WEB_URLS
            view.setLinksClickable(true)
            view.setTextIsSelectable(true)
        }
        // The label is hidden before the additional check. Text without additional data therefore
        // leaves no label from an earlier bind.
        getBinding()?.stateText?.visibility = View.GONE
        text?.additional?.let { coinInfoBean ->
            getBinding()?.stateText?.let { view ->
                view.visibility = View.VISIBLE
                view.text = coinInfoBean.text
                // Text and background colors come from the adapter for the same coin_status. They
                // always describe one status, as in ImageViewHolder.
                view.setTextColor(adapter.getStatusTextColor(view.context, coinInfoBean.coin_status))
                view.setNormalBackgroundColor(adapter.getStatusColor(view.context, coinInfoBean.coin_status))
                // As in ImageViewHolder, the icon is set only for nonzero icon_type and is
                // cleared otherwise.
                if (coinInfoBean.icon_type != 0) {
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        adapter.getStatusDrawable(view.context, coinInfoBean.coin_status), null, null, null
                    )
                } else {
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }
            }
        }
    }
}
