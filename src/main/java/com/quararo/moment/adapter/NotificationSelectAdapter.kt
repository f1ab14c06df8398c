/*
 * Shows the notification type choices as a single-selection list. Each row shows its icon and
 * label, plus a check image when selected. Tapping a row clears every item's flag, marks the
 * tapped one, redraws the whole list, then passes the item to onItemClick with code 1.
 */
package com.quararo.moment.adapter

import ui.adapter.ItemsAdapter
import android.content.Context
import android.view.View
import androidx.databinding.ObservableArrayList
import com.quararo.moment.databinding.BaseBadgeBinding
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.quararo.moment.data.NotificationSelectBean
import app.moment.LayoutIds

/**
 * 功能：动态消息通知类型选择
 */
class NotificationSelectAdapter(context: Context,
                                list: ObservableArrayList<NotificationSelectBean>,
                                val onItemClick: ((itemType: Int, item: NotificationSelectBean, position: Int) -> Unit)?) : ItemsAdapter<NotificationSelectBean, BaseBadgeBinding>(context, list) {
    override fun getLayoutRes(position: Int) = LayoutIds.item_notification_select

    /**
     * Ids come from hashCode; if the bean's hash covers isSelected, toggling selection changes the
     * id.
     */
    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    override fun onBindItem(binding: BaseBadgeBinding, item: NotificationSelectBean, position: Int, isPartial: Boolean) {
        if (item.isSelected) {
            binding.leftImage.visibility = View.VISIBLE
        } else {
            binding.leftImage.visibility = View.GONE
        }
        binding.rightImage.setImageResource(item.icon)
        binding.labelText.setText(item.showType)

        binding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                items.forEach {
                    it.isSelected = false
                }
                item.isSelected = true
                // A full refresh is needed because the previously selected row, elsewhere in the
                // list, must also lose its check.
                notifyDataSetChanged()
                onItemClick?.invoke(1, item, position)
            }
        })
    }

    companion object
}
