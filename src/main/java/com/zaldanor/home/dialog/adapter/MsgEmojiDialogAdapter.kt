/*
 * Builds one row per emoji string and passes the tapped string to onItemClick. A null items list
 * yields zero rows.
 */
package com.zaldanor.home.dialog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.zaldanor.home.databinding.ItemMsgEmojiBinding
import collection.safeGetItem as getSafely

class MsgEmojiDialogAdapter constructor(
    val items: List<String>?,
    cb: (String) -> kotlin.Unit,
) : RecyclerView.Adapter<MsgEmojiDialogAdapter.ViewHolder>() {
    /**
     * Mutable so callers can replace the handler after construction; it starts as the
     * constructor's cb.
     */
    var onItemClick: (String) -> kotlin.Unit = cb

    inner class ViewHolder constructor(val binding: ItemMsgEmojiBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * A missing item shows an empty string and also reports one on tap. The listener captures
         * the item at bind time, so a rebind replaces it.
         */
        var item = items?.getSafely(position)
        with(holder.binding) {
            tvEmoji.text = item ?: ""
            layoutEmoji.setOnClickListener (object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    onItemClick?.invoke(item ?: "")
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemMsgEmojiBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
}
