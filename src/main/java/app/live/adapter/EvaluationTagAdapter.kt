/*
 * Shows evaluation tags as text rows where a click toggles each item's checked flag and restyles
 * it. The checked flag lives on the item itself, and selectedItems mirrors it in the order items
 * were checked. At most three items stay checked, and the oldest is dropped first. Each toggle
 * refreshes the whole list, so colors and backgrounds always follow the flags.
 */
package app.live.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.core.common.bean.live.EvaluationTagItem
import com.core.common.utils.AppContextHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.quararo.iwee.live.live.databinding.SingleTextBinding
import resource.ResourceIds

class EvaluationTagAdapter(var dataList: ArrayList<EvaluationTagItem>, var onTagClick: (EvaluationTagItem) -> Unit) : RecyclerView.Adapter<EvaluationTagAdapter.TagViewHolder>() {
    /**
     * Items in the order they were checked, so index 0 is the oldest and is the one evicted; only
     * items checked through a click are added here.
     */
    var selectedItems = ArrayList<EvaluationTagItem>()
    class TagViewHolder(val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Flips item.checked and keeps selectedItems in step, guarding against duplicate adds and
     * removals of absent items.
     */
    private fun toggleSelection(item: EvaluationTagItem,adapter: EvaluationTagAdapter, view: View) {
        if (item.checked) {
            // 如果当前已经被选中的项，再次点击则取消选中状态
            item.checked = false
            if (selectedItems.contains(item)) {
                selectedItems.remove(item)
            }
        } else {
            // 选中新的项
            item.checked = true
            if (!selectedItems.contains(item)) {
                selectedItems.add(item)
            }
            // 如果已选中项大于 3 个，取消第一个选中的项
            if (selectedItems.size > 3) {
                selectedItems[0].checked = false // 取消第一个项的选中状态
                selectedItems.removeAt(0)
            }
        }
        // A full refresh is needed because an eviction changes a row other than the one clicked.
        notifyDataSetChanged() // 更新视图
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The listener is set again on every bind, so a recycled holder always toggles the item now at
     * its position.
     */
    override fun onBindViewHolder(holder: TagViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val binding = holder.binding
        val item = dataList[position]
        binding.textView.text = item.local_lang

        // 根据选中状态设置颜色
        if (item.checked) {
            // 选中时颜色
            binding.textView.setTextColor(Color.parseColor("#FF0064"))
            binding.textView.background = AppContextHolder.getApp().getDrawable(ResourceIds.bg_tag_selected)
        } else {
            binding.textView.setTextColor(Color.parseColor("#8C878B"))
            binding.textView.background = AppContextHolder.getApp().getDrawable(ResourceIds.bg_tag_unselected)
            // 非选中时颜色
        }

        // 设置点击事件
        binding.textView.setOnClickListener { view ->
            toggleSelection(item,this,view)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val binding = SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TagViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
