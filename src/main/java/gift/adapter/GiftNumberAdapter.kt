/*
 * Lists the numbers in the current gift's batch_items and colours each number's text according to
 * whether it equals gift.count. setGift replaces the gift and redraws every row. Tapping a row
 * writes that item's num, or 1 when num is missing, into the shared gift.count, then tells the
 * listener the position. Tapping does not redraw the rows, so the colours only change once the
 * adapter binds the rows again.
 */
package gift.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.business.gift.panel.databinding.ConstraintItemBinding
import app.gift.GiftColors
import com.core.common.bean.gift.Gift
import com.core.common.utils.AppContextHolder

class GiftNumberAdapter(private val listener: OnItemSelectListener) : RecyclerView.Adapter<GiftNumberAdapter.ViewHolder>() {

    private var gift: Gift? = null

    inner class ViewHolder(val binding: ConstraintItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setGift(gift: Gift?) {
        this.gift = gift
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ConstraintItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val item = gift?.batch_items?.get(position)

        binding.textView.text = "${item?.num}"

        // A missing num is treated as 1. When count is 1, an item with no num is shown as
        // selected.
        val selected = gift?.count == (item?.num ?: 1)
        val color = if (selected) GiftColors.selected else GiftColors.unselected
        // The colour resource is resolved through the application context held by
        // AppContextHolder, not the view's own context.
        binding.textView.setTextColor(ContextCompat.getColor(AppContextHolder.appContext, color))

        binding.container.setOnClickListener {
            // This changes only gift.count. Rows keep their old colours until they are bound
            // again, for example after setGift.
            gift?.count = gift?.batch_items?.get(position)?.num ?: 1
            listener.onItemSelected(position)
        }
    }

    override fun getItemCount(): Int {
        return gift?.batch_items?.size ?: 0
    }


    override fun getItemId(position: Int): Long {
        return gift?.batch_items?.get(position)?.hashCode()?.toLong() ?: 0
    }

    // 定义一个回调接口，用于通知点击事件
    interface OnItemSelectListener {
        fun onItemSelected(position: Int)
    }
}
