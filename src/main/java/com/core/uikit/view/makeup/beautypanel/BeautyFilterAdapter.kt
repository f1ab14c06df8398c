/*
 * Shows the filters as a RecyclerView list of thumbnail-and-label rows and tracks which row is
 * selected. Binding gives the row at selectedIndex the selected background and text colour, and
 * gives every other row a plain look. A tap records its position as selected and passes it to the
 * registered listener, which can then refresh the list.
 */
package com.core.uikit.view.makeup.beautypanel

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.core.uikit.databinding.ItemBeautyFilterBinding
import app.res.ColorRes
import app.res.DrawableRes
import app.res.LayoutRes
import com.core.common.utils.AppContextHolder

class BeautyFilterAdapter(val filters: List<BeautyFilter>?) : RecyclerView.Adapter<BeautyFilterViewHolder>() {
    /**
     * Row drawn as selected; -1 or any value outside the list leaves no row highlighted.
     */
    var selectedIndex: Int = 0
    private var listener: OnItemClickListener? = null
    private var highlightColor  = Color.parseColor("#FF0064")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautyFilterViewHolder {
        return BeautyFilterViewHolder(ItemBeautyFilterBinding.bind(LayoutInflater.from(parent.context).inflate(LayoutRes.itemBeautyFilter, parent, false)))
    }

    override fun onBindViewHolder(holder: BeautyFilterViewHolder, position: Int) {
        holder.binding.imageView.setImageResource(filters?.get(position)?.resId ?: 0)
        holder.binding.textView.setText(filters?.get(position)?.description ?: 0)
        if (selectedIndex == position) {
            holder.binding.imageView.setBackgroundResource(DrawableRes.filterSelectedBackground)
            holder.binding.textView.setTextColor(AppContextHolder.context.resources.getColor(
                ColorRes.filterSelectedText))
        } else {
            // Rows are recycled, so the selected styling must be cleared here or a reused row
            // would keep it.
            holder.binding.imageView.setBackgroundResource(0)
            holder.binding.textView.setTextColor(Color.WHITE)
        }
        holder.binding.root.setOnClickListener {
            // Only records the index; the highlight moves once rows are rebound.
            selectedIndex = position
            listener?.onItemClick(it, position)
        }
    }

    fun selectFilter(f : BeautyFilter) {
        // indexOf gives -1 for a filter not in the list, so no row is selected; 0 is used only
        // when the list itself is null.
        selectedIndex = filters?.indexOf(f) ?: 0
    }

    override fun getItemCount(): Int {
        return filters?.size ?: 0
    }
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
