/*
 * Fills a reused chat row for a text message from the other side. It sets the bubble background,
 * the receiver-side text, an optional translation and a coin-status action label with an optional
 * status icon. bind reads bothSideText once and writes every view through a lazily created
 * ChatItemBinding, falling back to fixed colour and drawable resources when the item carries none.
 * Unlike the self-side holder, the label is shown for any user whenever additional is present. Its
 * text colour, background colour and icon come from ConversationMessageAdapter, keyed by
 * coin_status.
 */
package com.quabevex.conversation.adapter.viewholder

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.core.common.utils.AppContextHolder
import com.quabevex.conversation.adapter.ConversationMessageAdapter
import com.quabevex.conversation.bean.MessageUIBean
import app.media.ViewUtils
import com.quabevex.conversation.ColorRes
import com.quabevex.conversation.DrawableRes
import msg.msg_api.databinding.ChatItemBinding

class ReceiverTextViewHolder(
    itemView: View,
    val adapter: ConversationMessageAdapter
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        private val TAG = ReceiverTextViewHolder::class.java.simpleName
    }


    /**
     * The generated getter is renamed to avoid a JVM signature clash with getBinding(); the lazy
     * binding is built from itemView once and reused across binds.
     */
    @get:JvmName("lazyBinding")
    private val binding by lazy {
        ChatItemBinding.bind(itemView)
    }

    fun getBinding(): ChatItemBinding? {
        return binding
    }

    //获得文本消息对象
    fun bind(item: MessageUIBean) {
        val bothSideText = item.bothSideText
        getBinding()?.apply {
            //气泡背景

            headerLayout?.let {
                // A non-null bubbleBg is applied as is; otherwise the receiver bubble resource is
                // set, which also replaces a custom background left by a previous item.
                item.bubbleBg?.let { bd ->
                    ViewUtils.setBackgroundDrawable(it, bd)
                } ?: run {
                    it.setBackgroundResource(DrawableRes.chat_bubble_receiver)
                }
            }

            //消息原文
            titleText?.let {
                item.bubbleTextColor?.let { color ->
                    ViewUtils.setTextColorValue(it, color)
                }?:run {
                    it.setTextColor(
                        ContextCompat.getColor(
                            AppContextHolder.get(),
                            ColorRes.chat_text_main
                        )
                    )
                }
                it.text = bothSideText?.receiver_content
                it.movementMethod = LinkMovementMethod.getInstance()
                it.autoLinkMask = Linkify.WEB_URLS
                it.setLinksClickable(true);
                it.setTextIsSelectable(true)
            }

            //翻译内容，为空时隐藏
            contentText?.let {
                // Null and empty translate_receiver_content both give length 0 and GONE; any
                // non-empty text, for example one of length 5, makes the view VISIBLE.
                it.visibility = when(bothSideText?.translate_receiver_content?.length?:0){
                    0->View.GONE
                    else->View.VISIBLE
                }

                item.bubbleSubTextColor?.let { color -> ViewUtils.setTextColorValue(it, color) }
                ?:run {
                    it.setTextColor(
                        ContextCompat.getColor(
                            AppContextHolder.get(),
                            ColorRes.chat_text_sub
                        )
                    )
                }
                it.text = bothSideText?.translate_receiver_content
                it.movementMethod = LinkMovementMethod.getInstance()
                it.autoLinkMask = Linkify.WEB_URLS
                it.setLinksClickable(true);
                it.setTextIsSelectable(true)
            }


            //操作按钮，默认隐藏
            actionText?.let {
                // Hidden first on every bind so that a recycled row whose new item has no
                // additional does not keep the previous item's label.
                it.visibility = View.GONE
            }

            // 获取金币使用情况
            bothSideText?.additional?.let { additional ->
                actionText?.let {
                    it.visibility = View.VISIBLE
                    //最终显示文案
                    it.text = additional.text
                    // The same coin_status selects the text colour, the background colour and the
                    // icon, so all three always follow one status value.
                    it.setTextColor(
                        adapter.getStatusTextColor(
                            it.context,
                            additional.coin_status
                        )
                    )
                    it.setNormalBackgroundColor(
                        adapter.getStatusColor(
                            it.context,
                            additional.coin_status
                        )
                    )
                    // The icon is set only when icon_type is non-zero; in the zero case any
                    // drawable set by an earlier bind is cleared.
                    if (additional.icon_type != 0) {
                        it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            adapter.getStatusDrawable(
                                it.context,
                                additional.coin_status
                            ), null, null, null
                        )
                    } else {
                        it.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    }
                }

            }
        }
    }

}
