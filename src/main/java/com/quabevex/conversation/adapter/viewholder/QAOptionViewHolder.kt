/*
 * Shows a customer service question message with top text, optional bottom text and a vertical
 * list of options. The options are built from qaOptionDef.items and the message id.
 */
package com.quabevex.conversation.adapter.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import msg.msg_api.databinding.CommentListBinding
import com.quabevex.conversation.adapter.ConversationMessageAdapter
import com.quabevex.conversation.adapter.CustomerServiceAdapter
import com.quabevex.conversation.bean.MessageUIBean
import res.DrawableRes
import res.ViewIds

class QAOptionViewHolder(itemView: View, val adapter: ConversationMessageAdapter) : RecyclerView.ViewHolder(itemView) {
    var binding: CommentListBinding? = CommentListBinding.bind(itemView)

    fun bindData(data: MessageUIBean) {
        binding?.textView2?.text = data.qaOptionDef?.content_top
        // TextUtils.isEmpty treats null and "" alike, so a missing content_bottom hides textView1.
        // Setting visibility in both branches stops a recycled holder from keeping the old state.
        if (!TextUtils.isEmpty(data.qaOptionDef?.content_bottom)) {
            binding?.textView1?.visibility = View.VISIBLE
            binding?.textView1?.text = data.qaOptionDef?.content_bottom
        }else{
            binding?.textView1?.visibility = View.GONE
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(itemView.context)
        // The items list may be null here. Each bind replaces the adapter, so options from a
        // previously bound message are not kept.
        binding?.recyclerView?.adapter = CustomerServiceAdapter(itemView.context,data.qaOptionDef?.items,data.msgId)
        binding?.root?.findViewById<ImageView>(ViewIds.customer_service_icon_image)?.setImageResource(DrawableRes.customer_service_icon)
    }
}
