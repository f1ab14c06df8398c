/*
 * Shows a customer service message with a top line of text and a vertical list of buttons. The
 * buttons are built from the message's qaButtonDef and tied to its msgId.
 */
package com.quabevex.conversation.adapter.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import msg.msg_api.databinding.ListHeaderBinding
import com.quabevex.conversation.adapter.ConversationMessageAdapter
import com.quabevex.conversation.adapter.CustomerServiceButtonAdapter
import com.quabevex.conversation.bean.MessageUIBean
import res.DrawableRes
import res.ViewIds

class QAButtonViewHolder(itemView: View, val adapter: ConversationMessageAdapter) : RecyclerView.ViewHolder(itemView) {
    var binding: ListHeaderBinding? = ListHeaderBinding.bind(itemView)

    fun bindData(data: MessageUIBean) {
        binding?.titleText?.text = data.qaButtonDef?.content_top
        // A new layout manager and adapter are created on every bind, so a recycled holder drops
        // the previous message's buttons.
        binding?.recyclerView?.layoutManager = LinearLayoutManager(itemView.context)
        binding?.recyclerView?.adapter=CustomerServiceButtonAdapter(itemView.context,data.qaButtonDef,data.msgId)
        // The icon is found by view id on the root, not through the binding, and is reset on each
        // bind.
        binding?.root?.findViewById<ImageView>(ViewIds.customer_service_icon_image)?.setImageResource(DrawableRes.customer_service_icon)
    }
}
