/*
 * Binds a list of Member objects to rows of a following or followers list, with each row showing
 * avatar, status badges, wealth and rank badges, a pledge text and a follow button. setMembers
 * stores the list and redraws everything, and onBindViewHolder then reads one member per row and
 * wires its click listeners. Row and avatar taps run the constructor callback and open member
 * detail, while a tap on an on-mic avatar opens the live room. Follow-button taps go through
 * handleFollowClick to follow or unfollow, which update the member's follow_type in place and
 * rebind that single row.
 */
package com.member.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import com.member.databinding.UserInfoBinding
import app.file.FenraRiaUtil
import app.ids.ColorRes
import app.ids.DefaultImages
import app.ids.LayoutIds
import app.ids.ResIds
import app.member.MemberCommonModule
import collection.safeGetItem
import com.core.common.bean.member.Member
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.GiftLevelResources
import com.core.common.utils.ToastUtils
import com.live.api.ui.dialog.ConfirmQuitDialog
import navigation.DefaultNavigator
import profile.FollowRepository
import router.Router

/**
 * 关注列表和粉丝列表Adapter
 */
class FollowListAdapter(private val mContext: Context, listType: Int, private var callback: () -> Unit) : RecyclerView.Adapter<FollowListAdapter.ItemViewHolder>() {

    /**
     * listType 0 selects the following-list names and any other value selects the followers-list
     * names; pageName and pageTitle are sent with every EventTracker click in this adapter.
     */
    private val pageName = if (listType == 0) "following_list_page" else "followers_list_page"
    private val pageTitle = if (listType == 0) "关注列表" else "粉丝列表"

    /**
     * The holder keeps only the view; the binding is rebuilt from itemView on each bind.
     */
    inner class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Null until setMembers is called, so getItemCount reports 0 rows until then.
     */
    private var members: List<Member>? = null
    /**
     * Holds the binding of the row bound most recently; each bind reassigns it first, and the
     * listeners below read only the captured member, not this field.
     */
    private var binding: UserInfoBinding? = null

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        binding = UserInfoBinding.bind(holder.itemView)

        // member is nullable, so every read below goes through ?. and falls back to the empty,
        // hidden or default branch.
        val member = members?.safeGetItem(position)
        // The on-mic flag decides which of the two avatar views is visible; the other is set to
        // GONE so a recycled row never shows both.
        val isOn = member?.party_info?.is_on_mic() ?: false
        if (isOn) {
            binding?.avatarView?.visibility = View.GONE
            binding?.headSpreadView?.apply {
                visibility = View.VISIBLE
                setHeadUrl(member?.avatar)
                showLiveStatus(member?.party_info?.getMode())
            }

        } else {
            binding?.headSpreadView?.apply {
                visibility = View.GONE
                // Stops the live status that the on-mic branch starts, because a reused view may
                // have shown an on-mic member before.
                stopLiveStatus()
            }
            binding?.avatarView?.apply {
                visibility = View.VISIBLE
                val path = member?.avatar_frame?.dynamic_url
                // A non-empty dynamic frame path is looked up under svga_res/, so "a.svga" becomes
                // "svga_res/a.svga", and the result is passed with the static frame; otherwise
                // only the avatar and static frame are shown.
                if (!TextUtils.isEmpty(path)) {
                    val dynPath = "svga_res/${member?.avatar_frame?.dynamic_url}"
                    val svgaName = FenraRiaUtil.resolveExistingFile(AppContextHolder.getContext(), dynPath)
                    showAvatarWithUrl(member?.avatar, member?.avatar_frame?.static_url, svgaName)
                } else {
                    showAvatarStatesWithUrl(member?.avatar, member?.avatar_frame?.static_url)
                }
            }
        }
        binding?.levelText?.text = member?.nickname ?: ""

        // Only "busy", "online" and "active" get their own icons; any other value, or a null
        // status, gets the default icon.
        when (member?.online?.getStatusValue()) {
            "busy" -> binding?.badgeThree?.setImageResource(DefaultImages.statusBusyIcon)
            "online" -> binding?.badgeThree?.setImageResource(DefaultImages.statusOnlineIcon)
            "active" -> binding?.badgeThree?.setImageResource(DefaultImages.statusActiveIcon)
            else -> binding?.badgeThree?.setImageResource(DefaultImages.statusDefaultIcon)
        }

        // A missing wealth level and level 0 both hide badgeTwo; level 5, for example, shows the
        // image from getPackageResId(5).
        when (val wealthLevel = member?.wealth_level) {
            null -> binding?.badgeTwo?.visibility = View.GONE
            else -> {
                val level = wealthLevel.level
                if (level == 0) {
                    binding?.badgeTwo?.visibility = View.GONE
                } else {
                    binding?.badgeTwo?.visibility = View.VISIBLE
                    binding?.badgeTwo?.setImageResource(GiftLevelResources.getPackageResId(level))
                }
            }
        }
        // Only ranks 1 to 3 show a badge; rank 4 or a null rank hides badgeFour.
        when (val rank = member?.audience_list_rank) {
            null -> binding?.badgeFour?.visibility = View.GONE
            else -> {
                when (rank) {
                    1 -> {
                        binding?.badgeFour?.setImageResource(DefaultImages.rankFirstIcon)
                        binding?.badgeFour?.visibility = View.VISIBLE
                    }
                    2 -> {
                        binding?.badgeFour?.setImageResource(DefaultImages.rankSecondIcon)
                        binding?.badgeFour?.visibility = View.VISIBLE
                    }
                    3 -> {
                        binding?.badgeFour?.setImageResource(DefaultImages.rankThirdIcon)
                        binding?.badgeFour?.visibility = View.VISIBLE
                    }
                    else -> {
                        binding?.badgeFour?.visibility = View.GONE
                    }
                }
            }
        }

        when (val pledge = member?.love?.pledge) {
            null -> binding?.signText?.visibility = View.GONE
            else -> {
                binding?.signText?.visibility = View.VISIBLE
                binding?.signText?.text = pledge
            }
        }
        // follow_type 1 shows the followed-style text button, 9 swaps the text button for
        // badgeOne, and any other value, null included, shows the follow-style button. Both views
        // route taps to handleFollowClick.
        if (member?.follow_type == 1) {
            binding?.nameText?.visibility = View.VISIBLE
            binding?.badgeOne?.visibility = View.GONE
            binding?.nameText?.text = mContext.getString(ResIds.followedText)
            binding?.nameText?.setTextColor(mContext.resources.getColor(ColorRes.followedTextColor))
            binding?.nameText?.setBackgroundResource(DefaultImages.followedButtonBackground)
        } else if (member?.follow_type == 9) {
            binding?.nameText?.visibility = View.GONE
            binding?.badgeOne?.visibility = View.VISIBLE
        } else {
            binding?.nameText?.visibility = View.VISIBLE
            binding?.badgeOne?.visibility = View.GONE

            binding?.nameText?.text = mContext.getString(ResIds.followText)
            binding?.nameText?.setTextColor(mContext.resources.getColor(ColorRes.followTextColor))
            binding?.nameText?.setBackgroundResource(DefaultImages.followButtonBackground)
        }

        // callback runs before navigation on every tap path that opens a detail or live page.
        binding?.avatarView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
              callback.invoke()
                MemberCommonModule.jumpToMemberDetail(member?.id, source = "follow_list")
                EventTracker.trackClick(pageName, pageTitle, "personal_detail_card", "详情页个人卡片")
            }
        })

        // For the live route, live_id, room_id and mode come from party_info, with source 7 and
        // pageName added.
        binding?.headSpreadView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                callback.invoke()
                when (member?.party_info) {
                    null -> {
                        Router.navigate("/evbeRo/live", "live_id" to member?.party_info?.getLive_id(), "room_id" to member?.party_info?.getRoom_id(), "room_mode" to member?.party_info?.getMode(), "source" to 7, "page" to pageName)
                        EventTracker.trackClick(pageName, pageTitle, "live_status_detail_card", "直播状态个人卡片")
                    }
                    else -> {
                        // mode 4 rooms that can't be joined directly open the member's detail page instead
                        if (member?.party_info?.getMode() == 4 && member?.party_info?.getJoin_directly() != 1) {
                            MemberCommonModule.jumpToMemberDetail(member?.id, source = "follow_list")
                            EventTracker.trackClick(pageName, pageTitle, "live_status_detail_card", "直播状态个人卡片")
                        } else {
                            Router.navigate("/evbeRo/live", "live_id" to member?.party_info?.getLive_id(), "room_id" to member?.party_info?.getRoom_id(), "room_mode" to member?.party_info?.getMode(), "source" to 7, "page" to pageName)
                            EventTracker.trackClick(pageName, pageTitle, "live_status_detail_card", "直播状态个人卡片")
                        }
                    }
                }
            }
        })
        binding?.nameText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // bindingAdapterPosition is read at tap time rather than captured at bind time, so
                // it follows the row after other items move.
                handleFollowClick(member, holder.bindingAdapterPosition)
            }
        })
        binding?.badgeOne?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                handleFollowClick(member, holder.bindingAdapterPosition)
            }
        })
        // A tap anywhere else on the row does the same as the avatar tap.
        binding?.root?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                callback.invoke()
                MemberCommonModule.jumpToMemberDetail(member?.id, source = "follow_list")
                EventTracker.trackClick(pageName, pageTitle, "personal_detail_card", "详情页个人卡片")
            }
        })
    }
    override fun getItemCount(): Int = members?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(mContext).inflate(LayoutIds.followListItem, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * Replaces the list reference and redraws all rows, because no per-item change information is
     * available.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setMembers(members: List<Member>?) {
        this.members = members
        notifyDataSetChanged()
    }

    /**
     * follow_type 1 and 9 lead to unfollow; 2, any other value and null lead to follow.
     */
    private fun handleFollowClick(member: Member?, position: Int) {
        when (member?.follow_type) {
            1 -> unfollow(member, position)
            2 -> follow(member, position)
            9 -> unfollow(member, position)
            else -> follow(member, position)
        }
    }

    /**
     * The click is tracked before the request, so failed follows are counted too. Any non-empty
     * server message is toasted whatever the outcome, and on success a second success toast
     * follows.
     */
    private fun follow(member: Member?, position: Int) {
        EventTracker.trackClick(pageName, pageTitle, "follow", "关注")
        FollowRepository.followMember(member?.id) { success, msg, bean ->
            if (!TextUtils.isEmpty(msg)) ToastUtils.showTextToast(msg)
            if (success) {
                ToastUtils.showResToast(ResIds.followSuccessText)
                // The returned type, or 0 when bean is null, is written into the shared Member
                // object so the rebind of this position shows the new button state.
                member?.follow_type = bean?.type ?: 0
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Tracking happens before the confirmation dialog, so unfollow attempts that are later
     * cancelled are still recorded.
     */
    private fun unfollow(member: Member?, position: Int) {
        EventTracker.trackClick(pageName, pageTitle, "unfollow", "取消关注")
        DefaultNavigator.showDialog(
            ConfirmQuitDialog.newInstance(content = AppContextHolder.getContext().getString(ResIds.unfollowConfirmText)) {
                // The request is sent only when the dialog reports true; a cancel leaves the
                // member and row untouched.
                if (it) {
                    FollowRepository.unfollowMember(member?.id) { success, msg, bean ->
                        if (!TextUtils.isEmpty(msg)) ToastUtils.showTextToast(msg)
                        if (success) {
                            ToastUtils.showResToast(ResIds.unfollowSuccessText)
                            // If the returned type is 0, the next bind shows the follow button,
                            // and the next tap goes to follow.
                            member?.follow_type = bean?.type ?: 0
                            notifyItemChanged(position)
                        }
                    }
                }
            }
        )
    }
}
