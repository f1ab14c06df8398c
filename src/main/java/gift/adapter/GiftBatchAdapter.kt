/*
 * Lists the entries of the current gift's batch_items, showing each entry's number and, when it
 * has one, an animated icon. The row whose num equals gift.count is marked selected. setGift swaps
 * in the gift and redraws every row. Tapping a row writes its num, or 1 when num is missing, into
 * gift.count. It then redraws so the selection moves and reports the position to the listener. The
 * Gift object is shared, so whoever passed it in sees the changed count.
 */
package gift.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.business.gift.panel.databinding.LinearItemBinding
import app.image.ImageLoader
import com.core.common.bean.gift.Gift
import text.isNullLiteral

class GiftBatchAdapter(private val listener: OnItemSelectListener) : RecyclerView.Adapter<GiftBatchAdapter.ViewHolder>() {

    private var gift: Gift? = null

    inner class ViewHolder(val binding: LinearItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setGift(gift: Gift?) {
        this.gift = gift
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LinearItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        // position is always below getItemCount, which is the size of batch_items.
        val item = gift?.batch_items?.get(position)

        binding.titleView.text = "${item?.num}"

        // 显示icon
        if (!item?.icon_url.isNullLiteral()) {
            // The icon is hidden when icon_url is a null literal, so its row keeps only the number
            // text.
            binding.iconView.visibility = View.VISIBLE
            ImageLoader.loadUrlAnimated(binding.iconView, item?.icon_url)
        } else {
            binding.iconView.visibility = View.GONE
        }

        // For example, with count 10 and items numbered 1, 10 and 66, only the middle row is
        // selected.
        binding.contentLayout.isSelected = (item?.num == gift?.count)
        binding.contentLayout.setOnClickListener {
            // batch_items is read again at tap time instead of using the bound item, so the tap
            // takes the list as it is at that moment.
            gift?.count = gift?.batch_items?.get(position)?.num ?: 1
            notifyDataSetChanged()

            listener.onItemSelected(position)
        }
    }

    override fun getItemCount(): Int {
        return gift?.batch_items?.size ?: 0
    }


    override fun getItemId(position: Int): Long {
        // The id comes from the item's hashCode and falls back to 0 when there is no gift or no
        // item.
        return gift?.batch_items?.get(position)?.hashCode()?.toLong() ?: 0
    }

    // 定义一个回调接口，用于通知点击事件
    interface OnItemSelectListener {
        fun onItemSelected(position: Int)
    }
}
