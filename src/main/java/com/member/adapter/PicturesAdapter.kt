/*
 * Shows a nullable list of Picture items, one inflated single-view row per item, with the row's
 * background marking which pictures are checked.
 */
package com.member.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.member.databinding.AbstractSingleViewBinding
import com.core.common.bean.member.Picture
import com.core.common.utils.ListUtils

class PicturesAdapter(val pictures: ArrayList<Picture>?) : RecyclerView.Adapter<PicturesAdapter.PictureViewHolder>() {
    inner class PictureViewHolder(val binding: AbstractSingleViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: PictureViewHolder, position: Int) {
        /**
         * A null list or a position with no item gives no model, so the row keeps whatever
         * background it had before.
         */
        val model = pictures?.let { ListUtils.getItemOrNull(it, position) }
        model?.let {
            // Checked rows are opaque white; unchecked rows are white at alpha 0x4D, about 30%.
            if (it.isChecked) {
                holder.binding.rootLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
            } else {
                holder.binding.rootLayout.setBackgroundColor(Color.parseColor("#4DFFFFFF"))
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, position: Int): PictureViewHolder {
        // The parameter named position is really the view type, which is ignored because every row
        // uses the same layout.
        val binding = AbstractSingleViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PictureViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return pictures?.size ?: 0
    }


}
