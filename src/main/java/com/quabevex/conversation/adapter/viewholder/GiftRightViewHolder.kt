/*
 * Fills a right-side gift message row from a MessageUIBean. It shows the gift's name, a count
 * written as "x" plus the number, the gift's icon loaded from a URL, and a label chosen by the
 * bean's sex field. A tap on statusText sends code 10 and the row's adapter position to the
 * optional callback.
 */
package com.quabevex.conversation.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.quabevex.conversation.adapter.ConversationMessageAdapter
import com.quabevex.conversation.bean.MessageUIBean
import msg.msg_api.databinding.ItemSummaryBinding
import app.image.ImageLoader
import res.StringRes

class GiftRightViewHolder(itemView: View, private val adapter: ConversationMessageAdapter) : RecyclerView.ViewHolder(itemView) {
    private val binding by lazy { ItemSummaryBinding.bind(itemView) }

    fun bindData(bean: MessageUIBean, callback: ((Int, Int) -> Unit)?) {
        val gift = bean.gift

        binding?.timeText?.text = gift?.gift?.name
        binding?.subtitleText?.text = "x${gift?.count}"
        ImageLoader.loadImageUrl(binding?.icon, gift?.gift?.icon_url)


        // A sex value of 1 selects the male label. Any other value, including 0, selects the
        // female one.
        binding?.countText?.text = if (bean.sex == 1) {
            adapter.context?.getString(StringRes.giftLabelMale)
        } else {
            adapter.context?.getString(StringRes.giftLabelFemale)
        }

        binding?.statusText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // bindingAdapterPosition is read when the tap happens, not when the row is bound,
                // so it reflects moves made since binding.
                callback?.invoke(10, bindingAdapterPosition)
            }
        })
    }
}
