/*
 * Fills a text message bubble from a MessageUIBean. It applies the bubble background and text
 * colors, or defaults when the bean gives none. It sets the primary text and an optional
 * translation line, a coin status label shown only to anchor users, and a risk icon. The view
 * binding is created lazily from itemView on first use and reused on every later bind of this
 * recycled holder.
 */
package com.quabevex.conversation.adapter.viewholder

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.session.UserManager
import msg.msg_api.databinding.ListItemImageBinding
import com.core.common.utils.AppContextHolder
import com.quabevex.conversation.adapter.ConversationMessageAdapter
import com.quabevex.conversation.bean.MessageUIBean
import res.ColorRes
import res.DrawableRes
import app.media.ViewUtils

class TextBubbleViewHolder(itemView: View, val adapter: ConversationMessageAdapter) : RecyclerView.ViewHolder(itemView) {

    companion object {
        val TAG: String = TextBubbleViewHolder::class.java.getSimpleName()
    }

    /**
     * ListItemImageBinding.bind looks up the child views in itemView once, when the value is first
     * read.
     */
    val bindingLazy: Lazy<ListItemImageBinding> = lazy { ListItemImageBinding.bind(itemView) }

    fun getBinding(): ListItemImageBinding? = bindingLazy.value

    fun bind(bean: MessageUIBean) {
        val textBean = bean.text

        getBinding()?.linearContainer?.apply {
            // A bubble background supplied by the bean wins; otherwise the default
            // received-message drawable is used.
            if (null != bean.bubbleBg) {
                ViewUtils.setBackgroundDrawable(this, bean.bubbleBg)
            } else {
                this.setBackgroundResource(DrawableRes.msg_bg_chat_msg_received)
            }
        }

        getBinding()?.gifTextPrimary?.apply {
            if (null != bean.bubbleTextColor) {
                bean.bubbleTextColor?.let { ViewUtils.setTextColorValue(this, it) }
            } else {
                this.setTextColor(ContextCompat.getColor(AppContextHolder.get(), ColorRes.colorPrimary))
            }
            // A null text bean or null content leaves the primary line empty.
            text = textBean?.content
            // The movement method and link settings let web URLs be tapped while the text stays
            // selectable.
            movementMethod = LinkMovementMethod.getInstance()
            autoLinkMask = Linkify.WEB_URLS
            linksClickable = true
            setTextIsSelectable(true)
        }

        getBinding()?.gifTextSecondary?.apply {
            // The translation line is visible only when translate_content is non-null and
            // non-empty, so both null and "" give GONE.
            val hasTranslation = textBean?.translate_content?.isNotEmpty() == true
            setVisibility(if (hasTranslation) View.VISIBLE else View.GONE)
            if (null != bean.bubbleSubTextColor) {
                bean.bubbleSubTextColor?.let { ViewUtils.setTextColorValue(this, it) }
            } else {
                this.setTextColor(ContextCompat.getColor(AppContextHolder.get(), ColorRes.colorSechonary))
            }
            setText(textBean?.translate_content)
            movementMethod = LinkMovementMethod.getInstance()
            autoLinkMask = Linkify.WEB_URLS
            linksClickable = true
            setTextIsSelectable(true)
        }

        // The status label is hidden first so that a recycled holder does not keep the label from
        // a previous message; only the branch below shows it again.
        getBinding()?.stateText?.setVisibility(View.GONE)

        // The label appears only for anchor users whose text bean carries additional data; its
        // colors come from the adapter and are keyed by coin_status.
        if (UserManager.instance.userInfo.isAnchor && null != textBean) {
            textBean.additional?.let { additional ->
                getBinding()?.stateText?.apply {
                    setVisibility(View.VISIBLE)
                    text = additional.text
                    val context: Context = this.context
                    setTextColor(adapter.getStatusTextColor(context, additional.coin_status))
                    setNormalBackgroundColor(adapter.getStatusColor(context, additional.coin_status))
                    // Clears any compound drawables a previous use of this view may have set.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }
            }
        }

        // The risk icon shows only when risk_check_type is 1; a null bean, null additional data or
        // any other value hides it.
        getBinding()?.icon?.setVisibility(
            when(textBean?.additional?.risk_check_type) {
                1 -> View.VISIBLE
                else -> View.GONE
            }
        )
    }
}
