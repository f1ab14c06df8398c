/*
 * Shows a fixed list of quick messages as single-line chips built in code. A tap on a chip reports
 * its message to the listener set through setOnItemClickListener. The list is taken once at
 * construction and has no setter.
 */
package com.quabevex.conversation.adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import com.core.common.bean.msg.response.QuickMsgBean

/**
 * The chat screen's row of quick messages: one chip per message; tapping a chip hands its message on.
 */
class QuickMsgAdapter(
    private val items: List<QuickMsgBean.MessageBean.MessageContentBean>,
) : RecyclerView.Adapter<QuickMsgAdapter.ChipHolder>() {

    private var onItemClick: ((QuickMsgBean.MessageBean.MessageContentBean) -> Unit)? = null

    fun setOnItemClickListener(listener: (QuickMsgBean.MessageBean.MessageContentBean) -> Unit) {
        onItemClick = listener
    }

    class ChipHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder {
        val pad = 8.dpToPx()
        val text = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { marginEnd = pad }
            // Vertical padding is half the horizontal one: with 8 dp that gives 4 dp above and
            // below.
            setPadding(pad, pad / 2, pad, pad / 2)
            setTextColor(Color.parseColor("#3B374E"))
            setBackgroundColor(Color.parseColor("#F0F0F0"))
            maxLines = 1
        }
        return ChipHolder(text)
    }

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val item = items[position]
        holder.text.text = item.content
        // The listener is read at tap time, so a listener set after binding still gets taps; until
        // one is set, taps do nothing. The item is the one captured at bind time.
        holder.text.setOnClickListener { onItemClick?.invoke(item) }
    }

    override fun getItemCount(): Int = items.size
}
