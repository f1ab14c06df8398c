/*
 * Draws one bar segment per `VideoPic`, showing the checked or unchecked background according to
 * its `isChecked` flag. The flags are changed elsewhere, followed by a full refresh, so this
 * adapter only reflects them and holds no selection of its own.
 */
package com.quararo.swipe.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import collection.safeGetItem
import com.quararo.swipe.databinding.SwipeSingleBinding
import com.quararo.swipe.bean.VideoPic
import com.quararo.swipe.SwipeResources

class PicBarAdapter(var pics: MutableList<VideoPic>?) :
    RecyclerView.Adapter<PicBarAdapter.ThumbViewHolder>() {
    inner class ThumbViewHolder(val binding: SwipeSingleBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbViewHolder {
        return ThumbViewHolder(
            SwipeSingleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ThumbViewHolder, position: Int) {
        // Reads the holder's current `bindingAdapterPosition`. A position that is out of range or
        // missing leaves the previous background in place.
        pics.safeGetItem(holder.bindingAdapterPosition)?.let {
            holder.binding.contentView.setBackgroundResource(if (it.isChecked) SwipeResources.picBarChecked else SwipeResources.picBarUnchecked)
        }
    }

    override fun getItemCount(): Int {
        // Shows at most 4 segments even if `pics` is longer, and none when `pics` is null.
        return if ((pics?.size ?: 0) > 4) 4 else (pics?.size ?: 0)
    }
}
