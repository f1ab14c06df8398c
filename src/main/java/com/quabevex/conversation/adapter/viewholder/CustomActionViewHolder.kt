/*
 * Renders a message's custom action items as one line of styled text in the plain chat item
 * layout. Items are appended in list order. Items that carry an action are coloured and made
 * tappable, and tapping one routes to its android_action. The text view gets a link movement
 * method so those spans receive taps.
 */
package com.quabevex.conversation.adapter.viewholder

import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import msg.msg_api.databinding.ChatItemPlainBinding
import router.Router
import com.core.common.utils.AppContextHolder
import com.quabevex.conversation.adapter.ConversationMessageAdapter
import com.quabevex.conversation.bean.CustomActionBean
import com.quabevex.conversation.bean.MessageUIBean
import res.ColorRes
import text.isNullLiteral

class CustomActionViewHolder(itemView: View, private val adapter: ConversationMessageAdapter) : RecyclerView.ViewHolder(itemView) {

    /**
     * The binding is created lazily on first access, so each holder binds its item view only once.
     */
    private val binding: ChatItemPlainBinding? by lazy { ChatItemPlainBinding.bind(itemView) }

    fun bindData(bean: MessageUIBean) {
        val customAction = bean.customAction
        val spnText = SpannableStringBuilder()
        // A null customAction or null items list leaves spnText empty, so the title is cleared
        // instead of keeping text from a recycled item.
        customAction?.items?.forEach {
            // Only items for which isNullLiteral() returns false on action_type get a colour and a
            // click span. All others are appended unchanged.
            if (it.action_type.isNullLiteral()) {
                spnText.append(it.content)
            } else {
                val spn = SpannableStringBuilder()
                spn.append(it.content)
                // A null content gives both spans the range 0 to 0, so they cover no text.
                spn.setSpan(ForegroundColorSpan(
                    ContextCompat.getColor(AppContextHolder.appContext(), ColorRes.action_link)),
                    0,
                    it.content?.length ?: 0,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                spn.setSpan(ActionClickableSpan(it),
                    0,
                    it.content?.length ?: 0,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spnText.append(spn)
            }
        }
        // Without LinkMovementMethod, the ClickableSpan never receives touch events and onClick
        // would not fire.
        binding?.titleText?.apply {
            text = spnText
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    class ActionClickableSpan(val action: CustomActionBean.CustomAction): ClickableSpan() {
        override fun onClick(widget: View) {
            // A null android_action is passed to Router as an empty string.
            Router.navigate(action.android_action ?: "")
        }

    }

    companion object {
        val TAG: String = CustomActionViewHolder::class.java.simpleName
    }
}
