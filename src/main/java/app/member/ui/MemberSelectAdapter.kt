/*
 * Shows a list of Member objects as RecyclerView rows, each with an avatar, a mic-number badge and
 * a selected state. Tapping a row flips that member's isSelected flag in place and reports the
 * change to the listener. The last selected member cannot be deselected. Because selection is
 * stored on the Member objects, the list is mutable state shared with whoever passed it in.
 */
package app.member.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.business.gift.panel.databinding.ShapeableItemBinding
import app.gift.SeatIconRes
import app.image.ImageLoader
import com.core.common.bean.member.Member
import com.core.common.utils.AppContextHolder

/**
 * 成员选择适配器
 */
internal class MemberSelectAdapter(val members: List<Member>?, var listener: OnItemSelectedListener?) :
    RecyclerView.Adapter<MemberSelectAdapter.MemberViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        return MemberViewHolder(ShapeableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        with(holder.binding) {
            val item = members?.get(position)
            ImageLoader.loadAvatar(photoView, item?.avatar, SeatIconRes.DEFAULT_AVATAR, true)

            // With mic_id 0 the badge, icon and title are all hidden. With 1, logged-in users see
            // the number and others see the icon. Any other value shows the number.
            when (item?.mic_id) {
                0 -> {
                    badgeView.visibility = View.GONE
                    iconView.visibility = View.GONE
                    titleView.visibility = View.GONE
                }
                1 -> {
                    badgeView.visibility = View.VISIBLE
                    if (AppContextHolder.isLoggedIn()) {
                        iconView.visibility = View.GONE
                        titleView.visibility = View.VISIBLE
                        titleView.text = item.mic_id.toString()
                    } else {
                        iconView.visibility = View.VISIBLE
                        titleView.visibility = View.GONE
                    }
                }
                else -> {
                    badgeView.visibility = View.VISIBLE
                    iconView.visibility = View.GONE
                    titleView.visibility = View.VISIBLE
                    titleView.text = item?.mic_id.toString()
                }
            }

            root.isSelected = item?.isSelected == true
            root.setOnClickListener {
                // 处理项的点击事件：未选中的项可直接选中，已选中的项只有在还有其他选中项时才能取消
                if (item?.isSelected == false || (members?.count { it.isSelected } ?: 0) > 1) {
                    item?.let { it.isSelected = !it.isSelected }

                    // 更新当前项的外观以反映选择状态
                    root.isSelected = item?.isSelected == true

                    // 通知监听器选择状态的变化
                    listener?.onItemSelected(item, holder.bindingAdapterPosition)
                }
            }
        }
    }

    override fun getItemCount(): Int = members?.size ?: 0

    // 以成员的 hashCode 作为项 ID
    override fun getItemId(position: Int): Long {
        val item = members?.get(position)
        // Two members with equal hashCodes get the same id, and a null entry gives 0.
        return item.hashCode().toLong()
    }

    inner class MemberViewHolder(val binding: ShapeableItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnItemSelectedListener {
        fun onItemSelected(member: Member?, position: Int)
    }
}
