/*
 * Renders the top strip of a party room: the host's avatar, name and follow state, a ranking
 * badge, the host's wish progress and a weekly-consumption reward banner. Most other updates are
 * passed straight to the barrage, audience and anchor-box child views inside the inflated layout.
 * initView stores the room info. refreshFollow, setRoomName, setWeekBanner and the wish click
 * later read that object, and some of them write back into it (follow_type, room_name, consume
 * totals). Because it is the caller's own object, the caller sees those changes too. Clicks are
 * reported through the NorviTraCallback given to setOnTopLiveListener.
 */
package com.zaldanor.evbero.party.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.zaldanor.evbero.databinding.LiveRoomScreenBinding
import image.loadUrlAnimated
import app.log.SharedLogger
import app.navigation.AppLinkType
import app.norvitra.NorviTraCallback
import app.resource.EvbeRoManager
import resource.R
import app.file.FenraRiaUtil
import app.util.dpToPx
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.bean.live.AnchorAward
import com.core.common.bean.member.Member
import com.core.common.bean.member.PartyUserTask
import com.core.common.bean.member.PartyUserTaskInfo
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.data.bean.NorviTraWishInfoBean
import com.zaldanor.evbero.data.msg.MsgContent
import com.youth.banner.listener.OnBannerListener
import app.session.UserManager

class EvbeRoTopView : ConstraintLayout {

    private var norviTraRoomInfoBean: NorviTraRoomInfoBean? = null
    private var onTopViewLiveListener: NorviTraCallback? = null
    /**
     * Inflates party_room_top_view into this layout as soon as the view is constructed and binds
     * it, so every member can reach the child views; all access goes through safe calls.
     */
    private var binding: LiveRoomScreenBinding? =
        inflate(context, R.layout.party_room_top_view, this).let { LiveRoomScreenBinding.bind(it) }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    fun addTopView(member: Member?, identity: String?) {
        binding?.audienceView?.addTopView(member, identity)
    }

    fun removeTopView(member: Member?, identity: String?) {
        binding?.audienceView?.removeTopView(member, identity)
    }

    /**
     * A null room info returns at once, leaving the stored room info, texts and listeners from any
     * earlier call unchanged.
     */
    fun initView(liveRoomInfoBean: NorviTraRoomInfoBean?, childFragmentManager: FragmentManager? = null) {
        if (liveRoomInfoBean == null) {
            return
        }
        this.norviTraRoomInfoBean = liveRoomInfoBean
        binding?.barrageView?.initView(liveRoomInfoBean);
        binding?.barrageView?.setMsgListTop(458.dpToPx())
        binding?.audienceView?.initView(liveRoomInfoBean)
        // When the host's avatar frame has a dynamic_url, the view looks up an existing file at
        // svga_res/<dynamic_url> and passes the resolved path along with the static frame;
        // otherwise it shows only the avatar and the static frame.
        if (liveRoomInfoBean.owner_member?.avatar_frame?.dynamic_url?.isNotEmpty() == true) {
            val dynamicResPath = "svga_res/${liveRoomInfoBean.owner_member?.avatar_frame?.dynamic_url}"
            val existingFilePath = FenraRiaUtil.resolveExistingFile(
                AppContextHolder.appContext(),
                dynamicResPath
            )
            binding?.hostAvatar?.showAvatarWithUrl(
                liveRoomInfoBean.owner_member?.avatar,
                liveRoomInfoBean.owner_member?.avatar_frame?.static_url, existingFilePath
            )
        } else {
            binding?.hostAvatar?.showAvatarStatesWithUrl(
                liveRoomInfoBean.owner_member?.avatar,
                liveRoomInfoBean.owner_member?.avatar_frame?.static_url
            )
        }
        binding?.statusText?.visibility = View.VISIBLE
        binding?.statusText?.text = liveRoomInfoBean.room_name ?: ""

        // With rank_info present, the ranking area is shown with a tint chosen by dark mode and an
        // exposure event is reported; without it, the area is hidden. Only a positive rank loads
        // the rank icon and uses the "listed" text, so rank 0 or below reads as unlisted.
        liveRoomInfoBean.rank_info?.let {
            //判断是否排行榜信息
            binding?.stateLayout?.visibility = View.VISIBLE
            if (AppContextHolder.isDarkMode()) {
                binding?.stateLayout?.setNormalBackgroundColor(Color.parseColor("#33FF8500"))
            } else {
                binding?.stateLayout?.setNormalBackgroundColor(Color.parseColor("#36614EE9"))
            }
            if (it.rank > 0) {
                binding?.iconMore.loadUrlAnimated(it.rank_icon)
                binding?.subtitleText?.text = AppContextHolder.appContext().getString(R.string.party_room_rank_listed)
            } else {
                binding?.subtitleText?.text = AppContextHolder.appContext().getString(R.string.party_room_rank_unlisted)
            }
            EvbeRoManager.trackPopupExpose(
                "room_owner_ranking",
                "房间内主播排名",
                liveRoomInfoBean.live_id,
                liveRoomInfoBean.room_id.toString(),
                liveRoomInfoBean.owner_member?.id,
                liveRoomInfoBean.owner_member?.member_id,
                mode = liveRoomInfoBean.mode,
                event = "live_element_expose"
            )
        } ?: run {
            binding?.stateLayout?.visibility = View.GONE
        }
        // A follow_type of null, 1 or 9 counts as already followed, and any other value (for
        // example 3) as not followed. The followed branch rewrites follow_type to 1 through
        // refreshFollow, so a null or 9 becomes 1 here. Both branches are skipped when the owner
        // has no id.
        if (liveRoomInfoBean.owner_member?.follow_type == null ||
            liveRoomInfoBean.owner_member?.follow_type == 1 ||
            liveRoomInfoBean.owner_member?.follow_type == 9
        ) {
            liveRoomInfoBean.owner_member?.id?.let { refreshFollow(true, it) }
        } else {
            liveRoomInfoBean.owner_member?.id?.let { refreshFollow(false, it) }
        }
        // 更新大v心愿信息
        setOwnerWish(liveRoomInfoBean.wish_info)
        // These listeners capture the liveRoomInfoBean from this call rather than the stored
        // field, so a later initView replaces them with ones bound to the new room. Tapping the
        // ranking area reports the tap and then opens rank_link as a half-screen page.
        binding?.stateLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                EvbeRoManager.trackPopupExpose(
                    "room_owner_ranking",
                    "房间内主播排名",
                    liveRoomInfoBean.live_id,
                    liveRoomInfoBean.room_id.toString(),
                    liveRoomInfoBean.owner_member?.id,
                    liveRoomInfoBean.owner_member?.member_id,
                    mode = liveRoomInfoBean.mode
                )
                AppContextHolder.openLink(
                    context,
                    AppLinkType.APP_URL.type,
                    liveRoomInfoBean.rank_info?.rank_link,
                    appOpenType = "half"
                )
            }
        })
        // Tapping the host avatar reports the tap and hands the owner to the callback's
        // onMemberEnter; nothing is forwarded if no callback has been set yet.
        binding?.hostAvatar?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                EvbeRoManager.trackPopupExpose(
                    "room_avatar",
                    "房间头像",
                    liveRoomInfoBean.live_id,
                    liveRoomInfoBean.room_id.toString(),
                    liveRoomInfoBean.owner_member?.id,
                    liveRoomInfoBean.owner_member?.member_id,
                    mode = liveRoomInfoBean.mode
                )
                onTopViewLiveListener?.onMemberEnter(liveRoomInfoBean.owner_member)
            }
        })
        // The room-name label doubles as the follow button. refreshFollow disables it while the
        // host is followed, so disabled views ignore taps and this handler only runs while the
        // follow icon is shown. The owner is then handed to onMemberExit.
        binding?.statusText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                EvbeRoManager.trackPopupExpose(
                    "avatar_follow",
                    "头像处关注",
                    liveRoomInfoBean.live_id,
                    liveRoomInfoBean.room_id.toString(),
                    liveRoomInfoBean.owner_member?.id,
                    liveRoomInfoBean.owner_member?.member_id,
                    mode = liveRoomInfoBean.mode
                )
                onTopViewLiveListener?.onMemberExit(liveRoomInfoBean.owner_member)
            }
        })
        // The banner is built only when reward data exists. It is called without arguments so that
        // the consume totals already stored in the room info are used.
        if (liveRoomInfoBean.week_consume_reward != null) {
            // 周消耗奖励
            setWeekBanner()
        }

    }

    /**
     * Acts only for the stored room's owner. A null memberId or the logged-in user's own id
     * disables the label and removes its icon, since following oneself is not offered. Any other
     * non-owner id changes nothing. Followed sets follow_type to 1, disables the label, drops the
     * icon and tells the barrage view. Not followed sets follow_type to 3, enables the label and
     * shows the follow icon; the barrage view is not told of this case.
     */
    fun refreshFollow(followed: Boolean, memberId: String?) {
        // 需要更新主播信息
        if (memberId != null && memberId != UserManager.instance().currentMember().id) {
            if (followed && memberId == norviTraRoomInfoBean?.owner_member?.id) {
                binding?.statusText?.isEnabled = false
                norviTraRoomInfoBean?.owner_member?.follow_type = 1
                binding?.statusText?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding?.barrageView?.refreshFollow(true, memberId)
            }
            if (!followed && memberId == norviTraRoomInfoBean?.owner_member?.id) {
                binding?.statusText?.isEnabled = true
                norviTraRoomInfoBean?.owner_member?.follow_type = 3
                val followDrawable = ContextCompat.getDrawable(context, R.drawable.ic_party_room_follow)
                binding?.statusText?.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    followDrawable, null
                )
            }
        } else {
            binding?.statusText?.isEnabled = false
            binding?.statusText?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * 显示房主心愿
     */
    fun setOwnerWish(wishInfo: NorviTraWishInfoBean?) {
        // A local copy of the binding lets the null check below smart-cast, so the rest of the
        // method needs no safe calls.
        val b = binding
        if (wishInfo != null && b != null) {
            SharedLogger.warn("dev", "received_num = ${wishInfo.received_num}")
            b.iconShare.loadUrlAnimated(wishInfo.gift?.icon_url)
            b.topBar.visibility = View.VISIBLE
            // The click reads the owner from the stored field at click time, but uses the wishInfo
            // captured from this call.
            b.topBar.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    onTopViewLiveListener?.onWishInfo(norviTraRoomInfoBean?.owner_member, wishInfo)
                }
            })
            b.countText.text = String.format("%s", wishInfo.received_num)
            b.timeText.text = String.format("/%s", wishInfo.wish_num)
            // A reached or exceeded wish hides the counter group and shows the title instead. For
            // example, 5 received of 5 shows the title, while 3 of 5 shows "3" and "/5".
            when {
                wishInfo.received_num >= wishInfo.wish_num -> {
                    b.groupInfo.visibility = View.GONE
                    b.titleText.visibility = View.VISIBLE
                }

                else -> {
                    b.groupInfo.visibility = View.VISIBLE
                    b.titleText.visibility = View.GONE
                }
            }
        } else {
            b?.topBar?.visibility = View.GONE
        }
    }

    fun setMicLimitView(msg: MsgContent) {
        binding?.anchorBox?.setMicLimitView(msg)
    }

    /**
     * Updates the stored room info as well as the label, so later readers of the shared object see
     * the new name.
     */
    fun setRoomName(name: String) {
        norviTraRoomInfoBean?.room_name = name
        binding?.statusText?.text = name
    }

    fun setBanner(operationPositionBean: OperationPositionBean?) {
        binding?.barrageView?.setBannerNew(operationPositionBean)
    }

    fun updateTopAvatar(
        userList: ArrayList<Member>? = null,
        userNumberNew: String?
    ) {
        binding?.audienceView?.updateTopAvatar(userList, userNumberNew)
    }

    fun updateMessageUnreadCount(unreadCount: Int) {
        binding?.barrageView?.updateMessageUnreadCount(unreadCount)
    }

    fun addMessage(chatMsgBean: NorviTraChatMsgBean?) {
        binding?.barrageView?.addMessageDeque(chatMsgBean)
    }

    fun showGame() {
        binding?.barrageView?.showGame()
    }

    fun updateApplyMic(wheatStatus: Int?) {
        binding?.barrageView?.updateApplyMic(wheatStatus)
    }

    fun showRewardDialog(msgContent: MsgContent) {
        // Passes whatever callback is stored at the moment of this call, which is null if
        // setOnTopLiveListener has not run yet.
        binding?.anchorBox?.showRewardDialog(msgContent, onTopViewLiveListener)
    }

    fun isPlayGame(isPlayGame: Boolean) {
        binding?.anchorBox?.isPlayGame(isPlayGame)
    }
    fun showUserTask(partyUserTask: PartyUserTask?) {
        binding?.barrageView?.showUserTask(partyUserTask)
    }

    /**
     * Non-null arguments overwrite the stored game and gift totals before recomputing, and null
     * leaves them as they are. For each kind, the first tier whose consume_total exceeds the
     * current total is chosen, or the last tier once all are reached. A null consume_total counts
     * as 0. For example, with tiers 1000, 2000 and 5000, a total of 1500 picks 2000, and 6000
     * picks 5000. The chosen item is changed in place, so the list holds zero, one or two items.
     */
    fun setWeekBanner(week_game_consume: Int? = null, week_gift_consume: Int? = null) {
        val list = arrayListOf<NorviTraRoomInfoBean.WeekConsumeRewardItem>()
        if (week_game_consume != null) {
            norviTraRoomInfoBean?.week_consume_reward?.game_consume = week_game_consume
        }
        if (week_gift_consume != null) {
            norviTraRoomInfoBean?.week_consume_reward?.gift_consume = week_gift_consume
        }
        norviTraRoomInfoBean?.week_consume_reward?.week_game_reward?.let { week_game_reward ->
            var consume =
                norviTraRoomInfoBean?.week_consume_reward?.game_consume ?: 0
            for ((index, item) in week_game_reward.withIndex()) {
                if (consume >= (item.consume_total ?: 0)
                    && index != week_game_reward.size - 1
                ) {
                    continue
                } else {
                    item.current_consume = consume
                    item.type = "game"
                    list.add(item)
                    break
                }
            }
        }
        norviTraRoomInfoBean?.week_consume_reward?.week_gift_reward?.let { week_gift_reward ->
            var consume =
                norviTraRoomInfoBean?.week_consume_reward?.gift_consume ?: 0
            for ((index, item) in week_gift_reward.withIndex()) {
                if (consume >= (item.consume_total ?: 0)
                    && index != week_gift_reward.size - 1
                ) {
                    continue
                } else {
                    item.current_consume = consume
                    item.type = "gift"
                    list.add(item)
                    break
                }
            }
        }
        // An empty list, where neither kind has tiers, hides the banner.
        binding?.bannerView?.visibility = if (list.size > 0) View.VISIBLE else View.GONE
        // setIntercept(false) is applied only when both kinds are present, and it is never set
        // back here, so it stays in effect after a later single-item call.
        if (list.size > 1) {
            // 有滚动banner,直接设置，显示
            binding?.bannerView?.setIntercept(false)
        }
        // A new adapter is set on every call. A tap opens week_consume_reward_url as a half-screen
        // page with &type=week_game_reward appended for game items and week_gift_reward for all
        // others. Nothing opens if the URL is null.
        binding?.bannerView?.let { banner ->
            banner.setAdapter(WeekRewardAdapter(list))
                .setOnBannerListener(object : OnBannerListener<NorviTraRoomInfoBean.WeekConsumeRewardItem> {
                    override fun OnBannerClick(data: NorviTraRoomInfoBean.WeekConsumeRewardItem, position: Int) {
                        norviTraRoomInfoBean?.week_consume_reward?.week_consume_reward_url?.let {
                            val urlStr =
                                if (data.type == "game") "$it&type=week_game_reward" else "$it&type=week_gift_reward"
                            AppContextHolder.openLink(
                                banner.context,
                                AppLinkType.APP_URL.type,
                                urlStr,
                                appOpenType = "half"
                            )
                        }
                    }
                })
        }
    }

    fun showAnchorBox(
        id: String,
        deviceGiftAnchorBoxCountDown: Int,
        awardList: ArrayList<AnchorAward>?,
        preTip: String?,
        preToolTip: String?,
        liveRoomInfoBean: NorviTraRoomInfoBean?
    ) {
        binding?.anchorBox?.showLiveTimeReward(
            id,
            deviceGiftAnchorBoxCountDown,
            awardList,
            preTip,
            preToolTip,
            liveRoomInfoBean
        )
    }

    fun setGameBetView(msg: MsgContent) {
        binding?.anchorBox?.setGameBetView(msg)
    }

    /**
     * The callback is kept for this view's own clicks and reward dialogs and is also handed to the
     * barrage and audience views. Replacing it here does not update listeners already passed to
     * the anchor box.
     */
    fun setOnTopLiveListener(listener: NorviTraCallback) {
        onTopViewLiveListener = listener
        binding?.barrageView?.setOnTopLiveListener(listener)
        binding?.audienceView?.setOnTopLiveListener(listener)
    }

    fun startBanner() {
        binding?.barrageView?.startBanner()
    }

    fun stopBanner() {
        binding?.barrageView?.stopBanner()
    }

    fun destroyBanner() {
        binding?.barrageView?.destroyBanner()
    }

    /**
     * 更新TaskList数据
     */
    fun updateUserTask(msgContent: PartyUserTaskInfo?) {
        binding?.barrageView?.updateUserTask(msgContent)
    }
    companion object {
        const val TAG = "EvbeRoTopView"
    }
}
