/*
 * Binds an incoming gift message, showing the gift name, an "x" count and the icon. It reports
 * action 9 with the row position when the status text is tapped.
 */
package com.quabevex.conversation.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.quabevex.conversation.adapter.ConversationMessageAdapter
import com.quabevex.conversation.bean.MessageUIBean
import msg.msg_api.databinding.GiftLeftBinding
import app.image.ImageLoader

class GiftLeftViewHolder(itemView: View,val adapter: ConversationMessageAdapter) : RecyclerView.ViewHolder(itemView) {
   val binding: GiftLeftBinding? by lazy { GiftLeftBinding.bind(itemView) }
    fun bindData(bean: MessageUIBean, callback: ((action: Int, pos: Int) -> Unit)?) {
        val giftBean = bean.gift
        binding?.titleText?.text = giftBean?.gift?.name
        // A count of 3 shows as "x3".
        binding?.subtitleText?.text = String.format("x%s", giftBean?.count.toString())
        ImageLoader.loadImageUrl(binding?.icon, giftBean?.gift?.icon_url)
        // Only the status text reports the tap; taps elsewhere on the row set off no callback
        // here.
        binding?.statusText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                callback?.invoke(9, bindingAdapterPosition)
            }
        })
    }
}
