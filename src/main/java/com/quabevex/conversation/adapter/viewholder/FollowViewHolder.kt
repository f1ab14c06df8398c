/*
 * Shows a follow prompt with a member's avatar and nickname, and lets the user follow from that
 * prompt. Tapping the state text records a click event and asks MessageRepository to check the
 * follow for the member's id. Any message from that check is shown as a toast. On success it also
 * shows a success toast and reports code 26 with the holder's current position through the
 * listener passed to bind.
 */
package com.quabevex.conversation.adapter.viewholder

import app.analytics.EventTracker
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import msg.msg_api.databinding.ProfileItemBinding
import com.core.common.utils.ToastUtils
import com.quabevex.conversation.adapter.ConversationMessageAdapter
import com.quabevex.conversation.bean.MessageUIBean
import app.image.ImageLoader
import app.message.repository.MessageRepository
import res.StringRes

class FollowViewHolder(
    itemView: View,
    private val adapter: ConversationMessageAdapter,
) : RecyclerView.ViewHolder(itemView) {
    companion object {
        val TAG: String = FollowViewHolder::class.java.simpleName
    }

    private val binding: Lazy<ProfileItemBinding> =
        lazy { ProfileItemBinding.bind(itemView) }

    fun getBinding(): ProfileItemBinding? = binding.value

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    fun bind(
        bean: MessageUIBean,
        listener: ((Int, Int) -> Unit)?,
    ) {
        // A null memberExtendBean passes null for the avatar and for the nickname below.
        ImageLoader.loadUrlAnimated(getBinding()?.avatar, bean.memberExtendBean?.avatar)
        getBinding()?.timeText?.text = bean.memberExtendBean?.nickname

        // Each bind replaces the earlier click listener, so a recycled holder acts only on the
        // bean it was last bound to.
        getBinding()?.stateText?.setOnClickListener {
            EventTracker.trackAppClick(
                "msg_detail_page",
                "私信详情页",
                "hint_follow",
                "提示关注"
            )
            // The callback shows any non-empty message whether or not the result is true. A true
            // result then adds the success toast and the listener call.
            MessageRepository().checkFollow(bean.memberExtendBean?.id) { result, msg ->
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showTextToast(msg)
                }
                if (result) {
                    ToastUtils.showResToast(StringRes.follow_success)
                    // The position is read when the callback runs, not when bind ran. If the
                    // holder is no longer bound by then, it is RecyclerView.NO_POSITION, which is
                    // -1.
                    listener?.invoke(26, bindingAdapterPosition)
                }
            }
        }
    }
}
