/*
 * Lists question options for one message as numbered, underlined lines. Tapping a line posts a
 * "QAOptionDef" action through EventBusHelper, carrying the message id and the tapped option, for
 * whatever subscribes to it.
 */
package com.quabevex.conversation.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import msg.msg_api.databinding.TextDataBinding
import app.event.EventBusHelper
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.quabevex.conversation.bean.QAActionBean
import com.quabevex.conversation.bean.QAOptionDefItemBean

class CustomerServiceAdapter(
    private val context: Context, val items: List<QAOptionDefItemBean>?,
    val msgId: String
) :
    RecyclerView.Adapter<CustomerServiceAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = TextDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        binding.textView.run {
            // Numbering is one-based, so position 0 shows as "1.<question>". A null list or a null
            // question prints "null" after the number.
            String.format("%s", "${position + 1}.${items?.get(position)?.question}")
                .also { text = it }
            // Assigning flags replaces every paint flag at once, so anti-aliasing has to be
            // switched back on after this line, not before it.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
            paint.isAntiAlias = true //抗锯齿
            setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The listener captures position at bind time and sends the option found at
                    // that position when tapped.
                    EventBusHelper.post(
                        QAActionBean().apply {
                            type = "QAOptionDef"
                            msgId = this@CustomerServiceAdapter.msgId
                            params = items?.get(position)
                        }
                    )
                }
            })

        }

    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return items?.size ?: 0
    }

    class ViewHolder(val binding: TextDataBinding) : RecyclerView.ViewHolder(binding.root)

}
