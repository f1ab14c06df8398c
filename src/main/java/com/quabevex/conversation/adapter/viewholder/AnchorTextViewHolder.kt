/*
 * Fills a reused chat row for a text message on the local user's own side. It sets the bubble
 * background, the original text, an optional translation and a coin-status action label that only
 * anchor users can see. bind reads bothSideText once and writes every view through a lazily
 * created ChatItemSelfBinding, so one holder can be rebound to any item. Colours and the
 * background fall back to fixed resources when the item supplies none. Status colours for the
 * label come from the shared ConversationMessageAdapter.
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
import msg.msg_api.databinding.ChatItemSelfBinding

class AnchorTextViewHolder(
    itemView: View,
    val adapter: ConversationMessageAdapter
) : RecyclerView.ViewHolder(itemView) {
    companion object {
        private val TAG = ReceiverTextViewHolder::class.java.simpleName
    }


    /**
     * Renames the generated getter so it does not clash on the JVM with the explicit getBinding();
     * the binding is built from itemView on first use and kept for the holder's life.
     */
    @get:JvmName("lazyBinding")
    private val binding by lazy {
        ChatItemSelfBinding.bind(itemView)
    }

    fun getBinding(): ChatItemSelfBinding? {
        return binding
    }

    //获得文本消息对象
    fun bind(item: MessageUIBean) {
        val bothSideText = item.bothSideText
        getBinding()?.apply {
            //气泡背景

            headerLayout?.let {
                // A non-null bubbleBg is used as is; otherwise the fixed self bubble resource is
                // set, so a recycled row never keeps an earlier item's custom background.
                item.bubbleBg?.let { bd ->
                    ViewUtils.setBackgroundDrawable(it, bd)
                }
                ?: run {
                    it.setBackgroundResource(DrawableRes.chat_bubble_self)
                }
            }

            //消息原文
            titleText?.let {
                item.bubbleTextColor?.let { color ->
                    ViewUtils.setTextColorValue(it, color)
                }
                ?: kotlin.run {
                    it.setTextColor(
                        ContextCompat.getColor(
                            AppContextHolder.get(),
                            ColorRes.chat_text_main
                        )
                    )
                }

                // The self side shows content, while the receiver holder shows receiver_content; a
                // null bothSideText leaves the text empty.
                it.text = bothSideText?.content
                it.movementMethod = LinkMovementMethod.getInstance()
                it.autoLinkMask = Linkify.WEB_URLS
                it.setLinksClickable(true);
                it.setTextIsSelectable(true)
            }

            //翻译内容，为空时隐藏
            contentText?.let {
                // Null and empty translations both count as length 0 and hide the view; for
                // example "" gives GONE and "hola" (length 4) gives VISIBLE.
                it.visibility = when(bothSideText?.translate_content?.length?:0){
                    0->View.GONE
                    else->View.VISIBLE
                }

                item.bubbleSubTextColor?.let { color -> ViewUtils.setTextColorValue(it, color) }
                    ?:kotlin.run {
                        it.setTextColor(
                            ContextCompat.getColor(
                                AppContextHolder.get(),
                                ColorRes.chat_text_sub
                            )
                        )
                    }

                it.text = bothSideText?.translate_content
                it.movementMethod = LinkMovementMethod.getInstance()
                it.autoLinkMask = Linkify.WEB_URLS
                it.setLinksClickable(true);
                it.setTextIsSelectable(true)
            }


            //操作按钮，默认隐藏
            actionText?.let {
                // Reset on every bind because rows are recycled: without it, an action label from
                // a previous item would stay visible.
                it.visibility = View.GONE
            }

            // Reads the current session user on every bind; if that user is not an anchor, or
            // additional is null, the label stays hidden from the reset above.
            if (app.session.UserManager.current().getUserInfo().isAnchor){
                //仅主播显示金币使用详情
                bothSideText?.additional?.let { additional ->
                    actionText?.let {
                        it.visibility = View.VISIBLE
                        //最终显示文案
                        it.text = additional.text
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
                        // Unlike the receiver row, no status icon is set here; clearing all four
                        // drawables drops any left from earlier use of this view.
                        it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,null,null,null)
                    }
                }
            }
        }
    }
}
