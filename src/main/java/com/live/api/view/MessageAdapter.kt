package com.live.api.view

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.live.api.data.event.LiveMessage

/**
 * The chat lines of a 1-to-1 live room, one LiveMsgItem each. Lines without a language (gift and
 * system lines) take the first background, chat lines the second.
 */
class MessageAdapter(
    private val context: Context?,
    private val messages: List<LiveMessage?>,
) : RecyclerView.Adapter<MessageAdapter.ViewHolder>() {

    class ViewHolder(val item: LiveMsgItem) : RecyclerView.ViewHolder(item)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val item = LiveMsgItem(context ?: parent.context)
        item.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(item)
    }

    override fun getItemCount(): Int = messages.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val msg = messages.getOrNull(position) ?: return
        holder.item.setData(msg, msg.remoteLang.isNullOrEmpty())
    }
}
