/*
 * Binds each user entry to a recycler row and reports row events to one registered listener as
 * integer action codes plus adapter position. The list is held by reference and replaced through
 * setItems; no notify call is made here. onBindViewHolder fills the avatar, online badge, wealth,
 * intimacy and paid-status icons, nickname, nation and language, and attaches click handlers. Row
 * clicks and paid-icon clicks are reported when they happen, and a row is reported visible each
 * time it is attached to the window.
 */
package com.quararo.iwee.live.ui.tabmine

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.core.common.bean.member.OnlineStatus
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.GiftLevelResources
import com.quararo.iwee.live.data.UserListItemBean
import appconfig.AppConfig
import com.quararo.iwee.live.live.databinding.ColorfulProfileBinding
import app.image.ImageLoader
import resources.LayoutIds
import resources.ResourceIds
import router.Router
import text.isNullLiteral

class TabUserListAdapter(private val mContext: Context) : RecyclerView.Adapter<TabUserListAdapter.UserViewHolder>() {
    /**
     * Null means no data, so getItemCount reports 0 and no row is bound.
     */
    private var items: List<UserListItemBean>? = null
    private var listener: OnItemActionListener? = null

    companion object {
        /**
         * Action codes passed as the first argument of onItemAction.
         */
        internal const val ACTION_CLICK = 1
        internal const val ACTION_PAYMENT = 2
        internal const val ACTION_VISIBLE = 3
    }

    interface OnItemActionListener {
        fun onItemAction(action: Int, position: Int)
    }

    inner class UserViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): UserViewHolder {
        val view = LayoutInflater.from(mContext).inflate(LayoutIds.userList, parent, false)
        return UserViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    //  这个i是view的位置
    override fun onBindViewHolder(holder: UserViewHolder, i: Int) {
        // The binding is recreated on every bind rather than stored in the holder.
        val item = ColorfulProfileBinding.bind(holder.view)
        // A null list or entry leaves the row with whatever the previous binding put there.
        val userItem = items?.get(i)
        if (userItem != null) {
            // 头像
            ImageLoader.loadUrlAnimated(item.avatarImage, userItem.avatar, isCircle = true)
            // 状态
            when (OnlineStatus.statusOf(userItem.status ?: 0)) {
                "online" -> item.badgeImage.setImageResource(ResourceIds.onlineIcon)
                "active" -> item.badgeImage.setImageResource(ResourceIds.activeIcon)
                "busy" -> item.badgeImage.setImageResource(ResourceIds.busyIcon)
                else -> item.badgeImage.setImageResource(ResourceIds.offlineIcon)
            }
            // 财富等级,点击打开网页
            val wealthLevel = (userItem.wealth_level?.level ?: 0)
            // A level of 0 or a missing level hides the icon, but its image resource is still set.
            item.iconThree.visibility = if (wealthLevel > 0) View.VISIBLE else View.GONE
            item.iconThree.setImageResource(GiftLevelResources.getPackageResId(wealthLevel))
            item.iconThree.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // If the configured level URL already has a query, the timestamp is appended
                    // with "&", otherwise with "?", so each click produces a distinct URL.
                    val separator = if (AppConfig.getCurrentConfig().memberSetConstant.level.contains("?")) "&" else "?"
                    val url = "${AppConfig.getCurrentConfig().memberSetConstant.level}${separator}__t=${System.currentTimeMillis()}"
                    Router.navigate(
                        "/webview",
                        "no_title" to true,
                        "url" to url
                    )
                }

            })
            // 图标一 显示亲密度等级
            val giftLevel = (userItem.member_intimacy?.level ?: 0)
            // Same visibility rule as the wealth icon, with the intimacy level.
            item.iconOne.visibility = if (giftLevel > 0) View.VISIBLE else View.GONE
            item.iconOne.setImageResource(GiftLevelResources.getPrimaryResId(giftLevel))
            // 图标二 付费列表状态
            val paidStatus = userItem.chat_info?.paid_list_status
            // Status 4 shows the unlocked icon and enables the bottom layout. Statuses 2 and 3
            // show the pending icon, and any other value, including null, shows the default lock
            // icon; both of these disable the bottom layout.
            if (paidStatus == 4) {
                item.iconTwo.setImageResource(ResourceIds.unlockedIcon)
                item.bottomLayout.isEnabled = true

            } else if (paidStatus == 2 || paidStatus == 3) {
                item.iconTwo.setImageResource(ResourceIds.pendingIcon)
                item.bottomLayout.isEnabled = false
            } else {
                item.iconTwo.setImageResource(ResourceIds.defaultLockIcon)
                item.bottomLayout.isEnabled = false
            }
            // 昵称
            item.colorfulText.text = userItem.nickname
            // 显示国籍
            if (userItem.nation_flag.isNullLiteral() || userItem.nation.isNullLiteral()) {
                item.descText.visibility = View.GONE
                item.nameText.visibility = View.GONE
            } else {
                item.descText.visibility = View.VISIBLE
                item.nameText.visibility = View.VISIBLE
                item.nameText.text = "${userItem.nation_flag} ${userItem.nation}"
            }
            // 显示语言
            if (userItem.language.isNullLiteral()) {
                // Visibility is set in both branches, so a recycled row never keeps a stale state.
                item.levelText.visibility = View.GONE
            } else {
                item.levelText.visibility = View.VISIBLE
                item.levelText.text = userItem.language
            }
            // 点击主体
            item.root.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The position is read when the click happens, not from the bind argument, so
                    // it follows later moves. It is passed on unchecked, even if it is
                    // NO_POSITION.
                    listener?.onItemAction(ACTION_CLICK, holder.bindingAdapterPosition)
                }
            })
            // 图标二点击
            item.iconTwo.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    listener?.onItemAction(ACTION_PAYMENT, holder.bindingAdapterPosition)
                }
            })
        }
    }

    /**
     * Returns 0 when no list has been set.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onViewAttachedToWindow(holder: UserViewHolder) {
        super.onViewAttachedToWindow(holder)
        // 条目可见时通知
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION &&
            holder.bindingAdapterPosition < (items?.size ?: 0)) {
            listener?.onItemAction(ACTION_VISIBLE, holder.bindingAdapterPosition)
        }
    }

    fun setOnItemActionListener(listener: OnItemActionListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.listener = listener
    }

    /**
     * Only the reference is swapped. The RecyclerView is refreshed only by the caller's own notify
     * calls.
     */
    fun setItems(items: List<UserListItemBean>?) {
        this.items = items
    }

    fun getItems(): List<UserListItemBean>? = items

}
