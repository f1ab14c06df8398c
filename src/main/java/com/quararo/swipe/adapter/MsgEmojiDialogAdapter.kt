/*
 * Shows each string as a tappable row. A tap hands that row's string, or an empty string if none,
 * to `callback`. A null `items` list shows no rows.
 */
package com.quararo.swipe.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import collection.safeGetItem
import com.quararo.swipe.databinding.SwipeTextBinding
import com.core.uikit.emoji.utils.NoDoubleClickListener

class MsgEmojiDialogAdapter(
    private val items: MutableList<String>?,
    private var callback: (String) -> Unit
) :
    RecyclerView.Adapter<MsgEmojiDialogAdapter.EmojiViewHolder>() {
    inner class EmojiViewHolder(val binding: SwipeTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        return EmojiViewHolder(SwipeTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        holder.binding.apply {
            // The item is read once per bind and captured by the click listener. A later change to
            // `items` is not seen until the row is bound again.
            val item = items?.safeGetItem(position)
            textView.text = item ?: ""
            rootLayout.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The no-double-click listener filters rapid repeat taps before the callback
                    // is invoked.
                    callback.invoke(item ?: "")
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
}
