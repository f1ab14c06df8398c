/*
 * Builds the quick-message edit rows entirely in code and hands delete taps back to its owner.
 * setList replaces the backing list and redraws every row. setOnDeleteListener stores the one
 * callback that a delete tap reaches, with the row's position at tap time, the item at that
 * position and the holder. The adapter never changes the list itself, so after a delete the owner
 * must update the list and notify.
 */
package com.quabevex.conversation.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import com.core.common.bean.msg.response.QuickMsgBean

/**
 * The quick-message edit list: one row per own message with a delete button; the list is the
 * caller's, so its moves and removals show after the caller's notify calls.
 */
class MsgContentEditAdapter : RecyclerView.Adapter<MsgContentEditAdapter.EditHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until setList is called.
     */
    private var items: List<QuickMsgBean.MessageBean.MessageContentBean> = emptyList()
    /**
     * Null until setOnDeleteListener is called, so a delete tap before then does nothing.
     */
    private var onDelete: ((Int, QuickMsgBean.MessageBean.MessageContentBean, EditHolder) -> Unit)? = null

    class EditHolder(val row: LinearLayout, val text: TextView, val delete: TextView) : RecyclerView.ViewHolder(row)

    fun setOnDeleteListener(listener: (Int, QuickMsgBean.MessageBean.MessageContentBean, EditHolder) -> Unit) {
        onDelete = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: List<QuickMsgBean.MessageBean.MessageContentBean>?) {
        // A null list is stored as empty, so the count becomes 0 rather than failing later.
        items = list ?: emptyList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditHolder {
        val pad = 12.dpToPx()
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(pad, pad, pad, pad)
        }
        val content = TextView(parent.context).apply {
            setTextColor(Color.parseColor("#3B374E"))
            // Width 0 with weight 1 lets the text take all the free width, which keeps the delete
            // mark at the row's end whatever the text length.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        }
        val delete = TextView(parent.context).apply {
            text = "×"
            setTextColor(Color.parseColor("#FF0064"))
            setPadding(pad, 0, 0, 0)
        }
        row.addView(content)
        row.addView(delete)
        return EditHolder(row, content, delete)
    }

    override fun onBindViewHolder(holder: EditHolder, position: Int) {
        val item = items[position]
        holder.text.text = item.content
        holder.delete.setOnClickListener {
            // The position is read at tap time instead of using the bound position, because
            // earlier removals shift rows without rebinding them. For example, after row 0 is
            // deleted, the row first bound at 2 reports 1. NO_POSITION means the holder is no
            // longer in the list, so the tap is dropped.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) onDelete?.invoke(at, items[at], holder)
        }
    }

    override fun getItemCount(): Int = items.size
}
