/*
 * Shows quick-message text options as selectable chips and highlights those marked selected.
 * setItems swaps in a new list and redraws every row. Tapping a chip hands the tapped bean and the
 * list to the callback set through setCallback; this adapter never changes selection itself.
 * Holders receive the list and callback on each bind, so a callback set later reaches a row only
 * once it is rebound.
 */
package com.quabevex.conversation.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import msg.msg_api.databinding.StateTextPairBinding
import app.util.dpToPx
import com.core.common.bean.msg.response.QuickMsgBean
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.view.stateview.StateTextView

class MsgContentAdapter : RecyclerView.Adapter<MsgContentAdapter.MyViewHolder>() {

    companion object {
        private val TAG = MsgContentAdapter::class.java.simpleName
    }

    /**
     * This stays null until setCallback is called, and taps on rows bound before then are ignored.
     */
    private var callback: Function2<QuickMsgBean.MessageBean.MessageContentBean,
            List<QuickMsgBean.MessageBean.MessageContentBean>, Unit>? = null

    /**
     * The list starts empty, so no rows show until setItems gets a non-null list.
     */
    private var items: List<QuickMsgBean.MessageBean.MessageContentBean> = mutableListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = StateTextPairBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }

    fun setCallback(callback: Function2<
            QuickMsgBean.MessageBean.MessageContentBean,
            List<QuickMsgBean.MessageBean.MessageContentBean>, Unit
            >
    ) {
        this.callback = callback
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: List<QuickMsgBean.MessageBean.MessageContentBean>?) {
        // A null argument keeps the current items and skips the refresh, while an empty list
        // clears the rows.
        newItems?.let {
            this.items = it
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.bind(position, items, callback)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class MyViewHolder(val binding: StateTextPairBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            position: Int,
            list: List<QuickMsgBean.MessageBean.MessageContentBean>,
            callback: Function2<QuickMsgBean.MessageBean.MessageContentBean,
                    List<QuickMsgBean.MessageBean.MessageContentBean>, Unit>?
        ) {
            // Position indexes the list directly, so it must fall within the size that
            // getItemCount reported.
            val bean = list[position]
            val textView: StateTextView = binding.textView2
            textView.text = bean.content
            // Selected chips get the fill and stroke colors below with a 1dp stroke. The else
            // branch resets all three values so that a recycled chip does not keep an earlier
            // highlight.
            if (bean.selected) {
                textView.setNormalBackgroundColor(Color.parseColor("#0AFF0064"))
                textView.setNormalStrokeColor(Color.parseColor("#80FF0064"))
                textView.setNormalStrokeWidth(1.dpToPx())
            } else {
                textView.setNormalBackgroundColor(Color.TRANSPARENT)
                textView.setNormalStrokeWidth(0)
                textView.setNormalStrokeColor(Color.TRANSPARENT)
            }
            binding.textView2.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The list passed is the one this row was bound with, which is the adapter's
                    // list at bind time.
                    callback?.invoke(bean, list)
                }
            })
        }
    }


}
