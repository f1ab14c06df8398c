/*
 * Shows conversations in a RecyclerView, using a special row layout for view type 6 and a normal
 * conversation row for every other type, and only the normal rows are filled in. Each normal row
 * reads the target member's status, avatar frame, intimacy level and reward from
 * ConversationStatusCache at bind time, so it shows whatever is cached at that moment. Tapping a
 * row opens the conversation, clears its unread count on both the UI bean and its raw bean,
 * rebinds that row and posts an item-click event. Assigning items does not notify the adapter, so
 * callers must do that themselves.
 */
package com.quabevex.conversation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.core.common.utils.AppContextHolder
import com.core.common.utils.GiftLevelResources
import com.core.common.bean.member.OnlineStatus
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.quabevex.conversation.viewmodel.ConversationUIBean
import com.garsavo.event.EventMsgItemClick
import app.event.EventBusHelper
import logging.AppLogger
import app.member.MemberCommonModule
import app.im.handler.ConversationStatusCache
import com.core.uikit.view.room.UiKitAvatarView
import conversation.filter.ConversationFilter
import msg.msg_api.R
import msg.msg_api.databinding.ItemConversationBinding
import msg.msg_api.databinding.ItemConversationSpecialBinding
import app.analytics.MessageTracker
import router.Router
import app.file.FenraRiaUtil

class FriendsAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<ConversationUIBean> = ArrayList()

    companion object {
        private val TAG = FriendsAdapter::class.java.simpleName
    }

    override fun getItemCount(): Int = items.size

    /**
     * The id comes from the item's hashCode, so equal items share an id, and an item whose hashed
     * fields change gets a new id; RecyclerView uses these ids only when stable ids are enabled.
     */
    override fun getItemId(position: Int): Long {
        return items[position].hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return item.viewType
    }

    /**
     * Special rows get no binding here, so they show their layout as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ConversationViewHolder) {
            val item = items[position]
            bindConversation(holder, item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        // View type 6 selects the special layout, and every other value, unknown ones included,
        // falls back to the conversation row.
        return if (viewType == 6) {
            SpecialViewHolder(ItemConversationSpecialBinding.inflate(layoutInflater, parent, false))
        } else {
            ConversationViewHolder(ItemConversationBinding.inflate(layoutInflater, parent, false))
        }
    }

    fun bindConversation(viewHolder: ConversationViewHolder, item: ConversationUIBean, position: Int) {
        AppLogger.getLogger().i(TAG, "bind conversation $item")
        // A missing target uid is looked up as an empty string, and a null result leaves party and
        // avatarFrame null.
        val member = ConversationStatusCache.getMemberStatus(item.rawBean?.target_uid ?: "")
        val party = member?.party_info
        val avatarFrame = member?.avatar_frame
        viewHolder.binding.run {
            tvPreview.text = item.preview
            tvNickname.text = item.nickname

            tvUnreadCount.run {
                val unreadCount = item.unreadCount
                isVisible = unreadCount > 0
                // Counts above 99 show as 99+, so 150 shows 99+, and a count of zero or below
                // hides the badge.
                text = if (unreadCount > 99) "99+" else unreadCount.toString()
            }

            memberView.run {
                isVisible = false
            }

            val animUrl = avatarFrame?.dynamic_url
            // With no dynamic frame the avatar gets only the static frame URL; otherwise the
            // dynamic URL names a file under svga_res, which is resolved to a local path and
            // passed along with the static URL.
            if (animUrl.isNullOrEmpty()) {
                val staticUrl = avatarFrame?.static_url
                (avatarView as? UiKitAvatarView)?.showAvatarStatesWithUrl(
                    item.headUrl,
                    staticUrl,
                )
            } else {
                val svgaFileName = "svga_res/${avatarFrame?.dynamic_url}"
                val filePath = FenraRiaUtil.resolveExistingFile(AppContextHolder.getContext(), svgaFileName)
                (avatarView as? UiKitAvatarView)?.showAvatarWithUrl(item.headUrl, avatarFrame?.static_url, filePath)
            }

            // In every normal row the framed avatar view is shown and the plain image view is
            // hidden.
            avatarView.isVisible = true
            ivAvatar.isVisible = false

            //时间
            tvTime.text = item.dateStr

            //只有普通会话显示在线状态
            ivStatus.run {
                // The value is true when the dot should be hidden, which happens for system and
                // team conversations, for members with party info and for targets with an avatar
                // mark.
                val isVisible =
                    ConversationFilter.isSystem(item.rawBean?.target_uid) || ConversationFilter.isTeam(item.rawBean?.target_uid) || party != null || item.rawBean?.target_avatar_mark != null
                this.isVisible = !isVisible
            }

            val bean = ConversationStatusCache.getMemberStatus(item.rawBean?.target_uid ?: "")
            // A missing status is passed as 0, and any status string other than active, online or
            // busy gets the offline drawable.
            val onlineStatus = OnlineStatus.statusOf(bean?.online_status ?: 0)
            when (onlineStatus) {

                "active" -> {
                    ivStatus.setImageResource(R.drawable.common_status_active_stroke_point)
                }
                "online" -> {
                    ivStatus.setImageResource(R.drawable.common_status_online_stroke_point)
                }
                "busy" -> {
                    ivStatus.setImageResource(R.drawable.common_status_busy_stroke_point)
                }
                //离线和未知
                else -> {
                    ivStatus.setImageResource(R.drawable.common_status_offline_stroke_point)
                }
            }

            val memberStatus = ConversationStatusCache.getMemberStatus(item.rawBean?.target_uid ?: "")
            // A missing intimacy record counts as level 0, which hides the icon, though the
            // resource for that level is still set.
            val friendLevel = memberStatus?.member_intimacy?.level ?: 0
            ivIntimacy.run {
                isVisible = friendLevel > 0
                setImageResource(GiftLevelResources.getPrimaryResId(friendLevel))
            }
            //奖励
            val reward =
                ConversationStatusCache.getReward("${item.rawBean?.conversation_id ?: ""}")
            tvReward.run {
                // The reward is hidden first so a recycled row never keeps an old reward, and it
                // is shown only when award_coins is above 0, so 20 shows +20.
                isVisible = false
                if (reward != null) {
                    val awardCoins = reward.award_coins
                    isVisible = awardCoins > 0
                    text = String.format("+%s", awardCoins)
                }
            }

            //点击事件
            memberView.setOnClickListener {
                // Profile jumps are skipped for system and team conversations, and the avatar
                // click below applies the same check.
                if (!ConversationFilter.isSystem(item.rawBean?.target_uid) && !ConversationFilter.isTeam(item.rawBean?.target_uid)) {
                    MemberCommonModule.jumpToMemberDetail(item.rawBean?.target_uid, jumpType = "msg_list")
                }
            }
            avatarView.setOnClickListener {
                if (!ConversationFilter.isSystem(item.rawBean?.target_uid) && !ConversationFilter.isTeam(item.rawBean?.target_uid)) {
                    MemberCommonModule.jumpToMemberDetail(item.rawBean?.target_uid, jumpType = "msg_list")
                }
            }
            root.setOnClickListener(object : NoDoubleClickListener(){
                override fun onNoDoubleClick(view: View?) {
                    MessageTracker.trackUserClick(item.rawBean?.target_uid,"msg_list_page","消息列表页","msg_card","消息卡片")
                    // Navigation happens before the unread reset, and a null conversation id is
                    // passed on as the parameter.
                    Router.build("/msg/conversation_detail")
                        .withParam("conversation_id", item.rawBean?.conversation_id)
                        .navigate()
                    // Both beans are zeroed so that the rebind from notifyItemChanged hides the
                    // badge and the raw bean no longer carries the old count.
                    item.unreadCount = 0
                    item.rawBean?.unreadCount = 0
                    notifyItemChanged(position)
                    // The event is posted after the local reset and carries the conversation id,
                    // which may be null.
                    EventBusHelper.post(EventMsgItemClick(item.rawBean?.conversation_id))
                }
            })
        }
    }

    class ConversationViewHolder(val binding: ItemConversationBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * This holder does not keep its binding, because no row data is bound into it.
     */
    class SpecialViewHolder(binding: ItemConversationSpecialBinding) : RecyclerView.ViewHolder(binding.root)

}
