/*
 * Shows an audience ranking for a live room in one of several period types, with a pinned row for
 * the current user. Arguments from newInstance are read in onCreate, and the view is built once in
 * onCreateView, which then starts the first load. initView sets the header tabs, the adapters and
 * the LiveData observers. initData picks the view model call from rankType: personal types end in
 * rankLiveData, all others in roomLiveData. The two period tabs rewrite rankType and call initData
 * again, so the observers must already be registered before the first load result arrives.
 */
package com.zaldanor.evbero.party

import com.core.uikit.view.room.UiKitAvatarView
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldanor.evbero.databinding.PartyLiveRankBinding
import app.file.FenraRiaUtil
import app.party.PartyRankViewModel
import evbero.EvbeRoRepository
import app.resource.DrawableIds
import app.resource.EvbeRoManager
import app.resource.StringRes
import app.ui.TextHighlighter
import com.core.common.bean.member.Member
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.GiftLevelResources
import com.core.common.utils.ToastUtils
import com.core.uikit.containers.BaseFragment
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.dialog.adapter.EvbeRoRequestRankAdapter
import com.zaldanor.evbero.dialog.adapter.EvbeRoRequestRankTop3Adapter
import app.session.UserManager

class NorviTraRankFragment : BaseFragment(true) {

    /**
     * Set only by newInstance and never put in the arguments, so a fragment the system recreates
     * from its Bundle has no callback and avatar clicks do nothing. The Int is CLICK_AVATAR or
     * CLICK_APPLY_MIC.
     */
    private var callback: ((Int, Member?) -> Unit)? = null

    /**
     * Scoped to this fragment through ViewModelProvider(this), so every tab switch reuses the same
     * instance and the same LiveData objects.
     */
    private val mEvbeRoViewModel: PartyRankViewModel? by lazy {
        ViewModelProvider(this).get(PartyRankViewModel::class.java)
    }

    /**
     * The list most recently delivered by either observer; room results replace it, and so do rank
     * results.
     */
    private var mList: List<Member>? = null
    private var mRoomInfoBean: NorviTraRoomInfoBean? = null
    private var rankType: String? = null
    private var targetId: String? = null

    private var liveId: Int? = null
    private var roomId: Int? = null
    private var isOwner: Boolean? = null
    private var adapter: EvbeRoRequestRankAdapter? = null
    private var headerAdapter: EvbeRoRequestRankTop3Adapter? = null

    /**
     * The rank list adapter is added in initView, and the top-three header adapter is inserted in
     * front of it on the first non-online room result.
     */
    private val mConcatAdapter: ConcatAdapter? by lazy { ConcatAdapter() }

    /**
     * Tracking label that initView sets per rank type; it stays null for personal_today_rank and
     * for any type without a branch.
     */
    private var popType: String? = null

    var binding: PartyLiveRankBinding? = null

    companion object {
        const val TAG = "NorviTraRankFragment"

        const val REQUEST_ROOM = "request_room"
        const val REQUEST_RANK_TYPE = "request_rank_type"
        const val REQUEST_TARGET_ID = "request_target_id"

        const val CLICK_AVATAR = 1
        const val CLICK_APPLY_MIC = 2

        /**
         * The room bean, rank type and target id travel in the arguments Bundle, while the
         * callback is assigned straight to the new instance.
         */
        fun newInstance(
            bean: NorviTraRoomInfoBean?,
            requestType: String?,
            targetId: String? = null,
            callback: ((Int, Member?) -> Unit)? = null
        ): NorviTraRankFragment {
            val fragment = NorviTraRankFragment()
            val bundle = Bundle()
            bundle.putSerializable(REQUEST_ROOM, bean)
            bundle.putString(REQUEST_RANK_TYPE, requestType)
            bundle.putString(REQUEST_TARGET_ID, targetId)
            fragment.arguments = bundle
            fragment.callback = callback
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mRoomInfoBean = it.getSerializable(REQUEST_ROOM) as NorviTraRoomInfoBean?
            rankType = it.getString(REQUEST_RANK_TYPE)
            targetId = it.getString(REQUEST_TARGET_ID)
        }
        liveId = mRoomInfoBean?.live_id
        roomId = mRoomInfoBean?.room_id
        // isOwner is true only when the room's owner id equals the signed-in user's id; it hides
        // the filter view for the room-based period types.
        isOwner = mRoomInfoBean?.owner_member?.id == UserManager.getInstance().currentUser.id
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is cached across view recreation, so initView and initData run only the
        // first time and the observers are never registered twice.
        if (binding == null) {
            binding = PartyLiveRankBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return binding?.root
    }

    private fun initData() {
        binding?.loadingView?.show()
        // Personal types are keyed by targetId and go through loadRank; every other type,
        // including yesterday_rank, last_week_rank and last_month_rank, goes through loadRoom with
        // roomId and liveId.
        if (rankType == "personal_today_rank" || rankType == "personal_this_week_rank") {
            mEvbeRoViewModel?.loadRank(roomId, targetId, rankType)
        } else {
            mEvbeRoViewModel?.loadRoom(roomId, liveId, rankType)
        }
    }

    /**
     * Observers below use the fragment itself as lifecycle owner; since initView runs once per
     * fragment, each observer is added once.
     */
    @SuppressLint("FragmentLiveDataObserve")
    private fun initView() {
        context?.let {
            // Only the five types listed set up the tabs; a previous-period type passed in
            // directly matches no branch and keeps the layout defaults.
            when (rankType) {
                "online_rank" -> {
                    binding?.remindView?.visibility = View.VISIBLE
                    binding?.tabLeft?.visibility = View.GONE
                    binding?.tabRight?.visibility = View.GONE
                    binding?.filterView?.visibility = View.GONE
                    popType = "online_audience_list_pop"
                }
                "today_rank" -> {
                    binding?.remindView?.visibility = View.GONE
                    binding?.tabLeft?.visibility = View.VISIBLE
                    binding?.tabRight?.visibility = View.VISIBLE
                    binding?.tabLeft?.text = AppContextHolder.getContext().getString(StringRes.today)
                    binding?.tabRight?.text = AppContextHolder.getContext().getString(StringRes.yesterday)
                    binding?.filterView?.visibility = if (isOwner == true) View.GONE else View.VISIBLE
                    binding?.filterView?.setBackgroundResource(DrawableIds.rankFilterToday)
                    popType = "daily_audience_list_pop"
                }
                "this_week_rank" -> {
                    binding?.remindView?.visibility = View.GONE
                    binding?.tabLeft?.visibility = View.VISIBLE
                    binding?.tabRight?.visibility = View.VISIBLE
                    binding?.tabLeft?.text = AppContextHolder.getContext().getString(StringRes.thisWeek)
                    binding?.tabRight?.text = AppContextHolder.getContext().getString(StringRes.lastWeek)
                    binding?.filterView?.visibility = if (isOwner == true) View.GONE else View.VISIBLE
                    binding?.filterView?.setBackgroundResource(DrawableIds.rankFilterWeek)
                    popType = "weekly_audience_list_pop"
                }
                "this_month_rank" -> {
                    binding?.remindView?.visibility = View.GONE
                    binding?.tabLeft?.visibility = View.VISIBLE
                    binding?.tabRight?.visibility = View.VISIBLE
                    binding?.tabLeft?.text = AppContextHolder.getContext().getString(StringRes.thisMonth)
                    binding?.tabRight?.text = AppContextHolder.getContext().getString(StringRes.lastMonth)
                    binding?.filterView?.visibility = if (isOwner == true) View.GONE else View.VISIBLE
                    binding?.filterView?.setBackgroundResource(DrawableIds.rankFilterMonth)
                    popType = "monthly_audience_list_pop"
                }
                "personal_today_rank" -> {
                    binding?.remindView?.visibility = View.GONE
                    binding?.tabLeft?.visibility = View.VISIBLE
                    binding?.tabRight?.visibility = View.VISIBLE
                    binding?.tabLeft?.text = AppContextHolder.getContext().getString(StringRes.personalToday)
                    binding?.tabRight?.text = AppContextHolder.getContext().getString(StringRes.thisWeek)
                    // For personal ranks, the filter view is hidden when the ranking belongs to
                    // the signed-in user.
                    binding?.filterView?.visibility = if (targetId == UserManager.getInstance().currentUser.id) View.GONE else View.VISIBLE
                    binding?.filterView?.setBackgroundResource(DrawableIds.rankFilterPersonal)
                }
            }
            // The left tab always starts selected, which matches the current-period type each
            // branch above expects.
            binding?.tabLeft?.isSelected = true
            binding?.tabRight?.isSelected = false

            binding?.tabLeft?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    // Clicking the already selected tab returns early, so no duplicate load is
                    // started.
                    if (binding?.tabLeft?.isSelected == true) return
                    binding?.tabLeft?.isSelected = true
                    binding?.tabRight?.isSelected = false
                    // Maps a previous-period type back to its current-period pair, e.g.
                    // yesterday_rank becomes today_rank; other values stay unchanged before the
                    // reload.
                    when (rankType) {
                        "yesterday_rank" -> rankType = "today_rank"
                        "last_week_rank" -> rankType = "this_week_rank"
                        "last_month_rank" -> rankType = "this_month_rank"
                        "personal_this_week_rank" -> rankType = "personal_today_rank"
                    }
                    initData()
                }
            })

            binding?.tabRight?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    if (binding?.tabRight?.isSelected == true) return
                    binding?.tabRight?.isSelected = true
                    binding?.tabLeft?.isSelected = false
                    // Mirror of the left tab mapping, e.g. this_week_rank becomes last_week_rank
                    // and personal_today_rank becomes personal_this_week_rank, then the list is
                    // reloaded.
                    when (rankType) {
                        "this_month_rank" -> rankType = "last_month_rank"
                        "personal_today_rank" -> rankType = "personal_this_week_rank"
                        "today_rank" -> rankType = "yesterday_rank"
                        "this_week_rank" -> rankType = "last_week_rank"
                    }
                    initData()
                }
            })

            // Both adapters receive rankType once, at construction, so a later tab switch changes
            // only what initData and the observers see.
            headerAdapter = EvbeRoRequestRankTop3Adapter(rankType) { member ->
                callback?.invoke(CLICK_AVATAR, member)
                EvbeRoManager.trackElementClick(
                    "audience_card", "观众卡片", liveId, roomId.toString(),
                    member?.id, member?.member_id, popType, null, mRoomInfoBean?.mode
                )
            }

            binding?.emptyGroup?.visibility = View.GONE
            binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
            // Row clicks arrive with a type code: CLICK_AVATAR is forwarded to the callback and
            // tracked, and CLICK_APPLY_MIC sends an on-mic invite for that member.
            adapter = EvbeRoRequestRankAdapter(it, isOwner, rankType, mRoomInfoBean?.mode) { member, type ->
                if (type == CLICK_AVATAR) {
                    callback?.invoke(CLICK_AVATAR, member)
                    EvbeRoManager.trackElementClick(
                        "audience_card", "观众卡片", liveId, roomId.toString(),
                        member?.id, member?.member_id, popType, null, mRoomInfoBean?.mode
                    )
                } else if (type == CLICK_APPLY_MIC) {
                    EvbeRoManager.trackElementClick(
                        "invite_on_mic", "邀请上麦", liveId, roomId.toString(),
                        member?.id, member?.member_id, null, null, mRoomInfoBean?.mode
                    )
                    // The loading view stays up until the invite callback returns, whether it
                    // succeeds or fails.
                    binding?.loadingView?.show()
                    EvbeRoRepository.inviteOnMic(roomId, liveId, member?.id) { success, message ->
                        binding?.loadingView?.hide()
                        if (success) {
                            // Marks the member as invited and redraws the whole list so the row's
                            // button state updates; on failure only a server message that is not
                            // null is shown.
                            member?.hasApply = true
                            adapter?.notifyDataSetChanged()
                            ToastUtils.showTextToast(AppContextHolder.getContext().getString(StringRes.inviteSent))
                        } else {
                            message?.let { msg -> ToastUtils.showTextToast(msg, Toast.LENGTH_LONG) }
                        }
                    }
                }
            }
            // Only the rank list adapter is added here; the header is added later by the room
            // observer.
            mConcatAdapter?.addAdapter(adapter!!)
            binding?.recyclerView?.adapter = mConcatAdapter
        }

        mEvbeRoViewModel?.roomLiveData?.observe(this) {
            binding?.loadingView?.hide()
            mList = it?.live_room?.audience_list
            // rankType is read when the result arrives, so the branch follows the tab that is
            // currently active.
            if (rankType == "online_rank") {
                adapter?.setMembers(mList)
            } else {
                headerAdapter?.let { header ->
                    val added = mConcatAdapter?.adapters?.contains(header) == false
                    if (added) {
                        mConcatAdapter?.addAdapter(0, header)
                        binding?.recyclerView?.smoothScrollToPosition(0)
                    }
                    // The header gets the full list, while the body gets only the rest from index
                    // 3 on. For 5 members the body gets indices 3 and 4, and for 3 or fewer it
                    // gets null.
                    header.setMembers(mList)
                }
                // The first three members are shown by the header adapter
                if (mList != null && mList!!.size > 3) {
                    adapter?.setMembers(mList!!.subList(3, mList!!.size))
                } else {
                    adapter?.setMembers(null)
                }
            }
            adapter?.notifyDataSetChanged()
            // The empty state depends on the full list, so a list of one to three members still
            // shows the recycler view with only header rows.
            if (mList == null || mList!!.size == 0) {
                binding?.emptyGroup?.visibility = View.VISIBLE
                binding?.recyclerView?.visibility = View.GONE
            } else {
                binding?.emptyGroup?.visibility = View.GONE
                binding?.recyclerView?.visibility = View.VISIBLE
            }
            setSelfMember(it?.live_room?.self_member)
            binding?.remindView?.text = it?.live_room?.remind_text ?: ""
        }
        // On a failed load, the empty state replaces the list; mList and the adapters keep their
        // previous contents.
        mEvbeRoViewModel?.roomErrorLiveData?.observe(this) {
            binding?.loadingView?.hide()
            binding?.emptyGroup?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.GONE
        }

        // Personal rank results fill only the body adapter with the full list. Personal tabs swap
        // only between personal types, so the header adapter is never added for them.
        mEvbeRoViewModel?.rankLiveData?.observe(this) {
            binding?.loadingView?.hide()
            mList = it?.rank_user_list
            adapter?.setMembers(mList)
            adapter?.notifyDataSetChanged()
            if (mList == null || mList!!.size == 0) {
                binding?.emptyGroup?.visibility = View.VISIBLE
                binding?.recyclerView?.visibility = View.GONE
            } else {
                binding?.emptyGroup?.visibility = View.GONE
                binding?.recyclerView?.visibility = View.VISIBLE
            }
            setSelfMember(it?.self_member)
        }
        mEvbeRoViewModel?.rankErrorLiveData?.observe(this) {
            binding?.loadingView?.hide()
            binding?.emptyGroup?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.GONE
        }
    }

    /**
     * Fills the pinned current-user row from whichever result arrived last; a null member clears
     * the text fields and hides the badges.
     */
    private fun setSelfMember(selfMember: Member?) {
        // An avatar frame with a dynamic URL is resolved to a local file under svga_res and passed
        // along with the static frame; an empty URL or a missing frame uses the static display
        // only.
        selfMember?.avatar_frame?.dynamic_url?.let { res ->
            if (res.isNotEmpty()) {
                val path = FenraRiaUtil.resolveExistingFile(AppContextHolder.getContext(), "svga_res/$res")
                (binding?.avatarView as? UiKitAvatarView)?.showAvatarWithUrl(selfMember.avatar, selfMember.avatar_frame?.static_url, path)
            } else {
                (binding?.avatarView as? UiKitAvatarView)?.showAvatarStatesWithUrl(selfMember.avatar, selfMember.avatar_frame?.static_url)
            }
        } ?: run {
            (binding?.avatarView as? UiKitAvatarView)?.showAvatarStatesWithUrl(selfMember?.avatar, selfMember?.avatar_frame?.static_url)
        }

        binding?.nicknameView?.text = selfMember?.nickname ?: ""

        // Any positive live_role shows the role icon: role 2 gets its own drawable, and every
        // other positive value shares one.
        if ((selfMember?.live_role ?: 0) > 0) {
            binding?.liveRoleIcon?.visibility = View.VISIBLE
            if (selfMember?.live_role == 2) {
                binding?.liveRoleIcon?.setImageResource(DrawableIds.iconLiveRole2)
            } else {
                binding?.liveRoleIcon?.setImageResource(DrawableIds.iconLiveRoleOther)
            }
        } else {
            binding?.liveRoleIcon?.visibility = View.GONE
        }

        // Wealth level 0 and a missing level both hide the badge; any other value is mapped
        // through GiftLevelResources.
        selfMember?.wealth_level?.level?.let {
            if (it != 0) {
                binding?.wealthIcon?.visibility = View.VISIBLE
                binding?.wealthIcon?.setImageResource(GiftLevelResources.getPackageResId(it))
            } else {
                binding?.wealthIcon?.visibility = View.GONE
            }
        } ?: run {
            binding?.wealthIcon?.visibility = View.GONE
        }

        selfMember?.nation?.let {
            binding?.nationView?.visibility = View.VISIBLE
            // The flag is prepended with a space, so a missing flag with nation X shows " X".
            binding?.nationView?.text = (selfMember.national_flag ?: "") + " $it"
        } ?: run {
            binding?.nationView?.visibility = View.GONE
        }

        // SVIP is checked first, so a member who is both SVIP and new VIP shows only the SVIP
        // icon.
        if (selfMember?.isSVip() == true) {
            binding?.vipIcon?.visibility = View.VISIBLE
            binding?.vipIcon?.setImageResource(DrawableIds.iconSvip)
        } else if (selfMember?.isNewVip() == true) {
            binding?.vipIcon?.visibility = View.VISIBLE
            binding?.vipIcon?.setImageResource(DrawableIds.iconNewVip)
        } else {
            binding?.vipIcon?.visibility = View.GONE
        }

        // The listener is replaced on every result, so a click reports the most recently delivered
        // self member.
        binding?.avatarView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                callback?.invoke(CLICK_AVATAR, selfMember)
            }
        })

        // A rank of 0, a negative rank or a null rank shows the fixed placeholder text instead of
        // a number.
        if ((selfMember?.audience_list_rank ?: 0) > 0) {
            binding?.rankView?.text = selfMember?.audience_list_rank.toString()
        } else {
            binding?.rankView?.text = "Not"
        }

        // A null gift total is formatted as 0.
        binding?.giftView?.text = app.live.StringFormatter.formatCount(selfMember?.gift_consume ?: 0)
    }
}
