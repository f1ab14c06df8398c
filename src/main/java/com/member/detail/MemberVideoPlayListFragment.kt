/*
 * Shows a member's videos in a horizontal pager with one progress bar per item drawn by a grid
 * above it, and advances through the items on its own. Items whose `isAlbumsVideo()` is true are
 * started in the player, and the next page opens when the pager adapter reports progress 100.
 * Other items advance after a 2000 ms handler message. `onCreate` reads the arguments written by
 * `newInstance` into fields, and `initViews` builds the shared `datas` list and wires both
 * adapters and the click handlers. When `showCall` is set, a member header and call buttons are
 * shown; a call checks `relationType`, requests permissions, asks `LiveRepository` for a room and
 * then routes to a live screen.
 */
package com.member.detail

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.session.UserManager
import app.analysis.BaseAnalysisSdk
import analytics.AnalyticsEvent
import app.recharge.CoinCountHolder
import app.util.ContextUtils
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import com.core.common.bean.member.Video
import com.core.common.event.EventFreeCardChanged
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ResourceStrings
import com.core.common.utils.SpannableUtils
import com.core.common.utils.ToastUtils
import com.member.common.base.MemberVMFragment
import com.member.detail.adapter.MemberBarAdapter
import com.member.detail.adapter.MemberVideoPagerAdapter
import com.shuyu.gsyvideoplayer.GSYVideoManager
import invite.MemberBuilder
import com.member.databinding.ListPageBinding
import app.media.FragmentBackHelper
import app.event.EventBusHelper
import app.image.ImageLoader
import live.LiveRepository
import live.room.LiveRoomState
import app.live.LiveAppUtils
import app.model.MemberVideo
import navigation.DefaultNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.permission.PermissionHelper
import app.permission.PermissionLists
import app.ids.DefaultImages
import app.ids.ResIds
import router.Router
import taskqueue.MainThread
import app.analytics.SensorsTracker
import app.analytics.EventTracker
import app.videolist.VideoViewHolder
import java.util.ArrayList

class MemberVideoPlayListFragment : MemberVMFragment<ListPageBinding, MemberDetailViewModel>() {

    /**
     * Public fields filled from the fragment arguments in `onCreate`; `initViews` depends on them,
     * so they must be set before the view is built.
     */
    var videos: ArrayList<Video>? = null
    var member: Member? = null
    var showCall = false
    var memberId = ""
    var position = 0
    private var barAdapter: MemberBarAdapter? = null
    /**
     * One `MemberVideo` per `Video`, in the same order, shared by the pager adapter and the bar
     * adapter; progress is changed in place, so `barAdapter.notifyDataSetChanged()` is enough to
     * redraw the bars.
     */
    private val datas = ArrayList<MemberVideo>()
    /**
     * Index of the selected page, kept in step by `onPageSelected` and advanced by `nextPage`.
     */
    private var curPosition = 0
    /**
     * Stays -1 only when the fragment has no arguments at all, because `getInt` returns 0 for a
     * missing key.
     */
    private var relationType = -1

    /**
     * Main-looper handler that acts only on `PHOTO_AUTO_PLAY`, turning the delayed message into a
     * page advance plus a bar redraw.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == PHOTO_AUTO_PLAY) {
                nextPage()
                barAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun getCnTitle(): String {
        return "视频预览页"
    }

    override fun getName(): String {
        return "video_preview_page"
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListPageBinding =
        ListPageBinding.inflate(inflater, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to this fragment and set in `onAttach`, so the view model exists before
        // `onCreate` and `initViews` run.
        mViewModel = ViewModelProvider(this)[MemberDetailViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lets `freeCardChangedEvent` receive events; it is undone in `onDestroy`.
        EventBusHelper.register(this)

        // Unchecked casts; a missing key leaves the field null, and a null video list leaves
        // `datas` empty.
        videos = arguments?.getSerializable("video_list") as ArrayList<Video>?
        member = arguments?.getSerializable("video_member") as Member?
        showCall = arguments?.getBoolean("video_call") ?: false
        // When the key or the arguments are missing, calling `toString` on the null yields the
        // text "null" rather than an empty string.
        memberId = arguments?.getString("member_id").toString()
        position = arguments?.getInt("video_position") ?: 0
        relationType = arguments?.getInt("relation_type") ?: -1
    }

    override fun onDestroy() {
        // Playback is released before the binding is dropped.
        GSYVideoManager.releaseAllVideos()
        mBinding?.unbind()
        mBinding = null
        super.onDestroy()
        EventBusHelper.unregister(this)
        // Removing the pending message stops a queued auto-advance from reaching `nextPage` after
        // the fragment is gone.
        handler.removeMessages(PHOTO_AUTO_PLAY)
    }

    override fun initViews() {
        // Every item starts at progress 0 and carries the same `showCall`, `memberId` and
        // `member`.
        videos?.forEach { video ->
            datas.add(MemberVideo(showCall, memberId, member, video, 0L))
        }

        barAdapter = MemberBarAdapter(activity, datas)
        // The callback receives the current item's progress; a value of exactly 100 means it
        // finished and triggers `nextPage`, while any value redraws the bars.
        val adapter = MemberVideoPagerAdapter(activity, datas) {
            if (it == 100L) {
                nextPage()
            }
            barAdapter?.notifyDataSetChanged()
        }
        mBinding?.viewPager?.adapter = adapter
        // Keeps two pages on each side bound, so their view holders stay available.
        mBinding?.viewPager?.offscreenPageLimit = 2
        // The span count equals the item count, so every bar sits in a single row of equal width.
        mBinding?.recyclerView?.layoutManager = GridLayoutManager(activity, datas.size)
        mBinding?.recyclerView?.adapter = barAdapter
        mBinding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Recording the position here means `nextPage` continues from a page the user
                // swiped to, not only from auto-advanced ones.
                curPosition = position
                // Pages before the selected one show a full bar, later ones an empty bar
                datas.forEachIndexed { index, video ->
                    if (index == position) {
                        video.progress = if (video.video?.isAlbumsVideo() == true) 0L else 100L
                    } else if (index > position) {
                        video.progress = 0L
                    } else {
                        video.progress = 100L
                    }
                }
                barAdapter?.notifyDataSetChanged()
                // Stops any playing video and any queued advance before starting the new page's
                // own playback or timer, so only one source can advance the pager.
                GSYVideoManager.releaseAllVideos()
                handler.removeMessages(PHOTO_AUTO_PLAY)
                // Indexing `videos` with the pager position works because `datas` was built from
                // `videos` in the same order.
                if (videos?.get(position)?.isAlbumsVideo() == true) {
                    playPosition(position)
                } else {
                    // After 2000 ms the handler calls `nextPage`.
                    handler.sendEmptyMessageDelayed(PHOTO_AUTO_PLAY, 2000)
                }
            }
        })
        // The callback is registered first, so jumping to the starting item without animation runs
        // the same progress and timer setup as a swipe.
        mBinding?.viewPager?.setCurrentItem(position, false)
        // Posting waits until the pager has laid out its pages, so `playPosition` can find the
        // view holder.
        mBinding?.viewPager?.post {
            playPosition(position)
        }
        if (showCall) {
            mBinding?.run {
                badgeImage.visibility = View.VISIBLE
                coverImage.visibility = View.VISIBLE
                ImageLoader.loadUrl(coverImage, member?.avatar)
                moreButton.visibility = View.VISIBLE
                countText.visibility = View.VISIBLE
                if (member?.note_name.isNullOrEmpty()) {
                    countText.text = member?.nickname
                } else {
                    countText.text = member?.note_name
                }
                // A missing member or cost counts as 0, which hides the price line.
                if (member?.video_cost ?: 0 > 0) {
                    titleText.text =
                        "${member?.video_cost}/${AppContextHolder.context.getString(ResIds.video_cost_unit)}"
                    titleText.visibility = View.VISIBLE
                    SpannableUtils.setLeftDrawable(
                        titleText,
                        SpannableUtils.degreesToOrientation(36)
                    )
                } else {
                    titleText.visibility = View.GONE
                }
                subtitleText.visibility = View.VISIBLE
                // The flag and nation are joined by a space, and a missing part becomes empty
                // text.
                subtitleText.text =
                    "%s".format("${member?.national_flag ?: ""} ${member?.nation ?: ""}")
                // A null status falls through to the default icon, as does any value other than
                // the three listed.
                when (member?.online?.statusValue ?: "") {
                    "active" -> {
                        moreButton.setImageResource(DefaultImages.ic_status_active)
                    }
                    "online" -> {
                        moreButton.setImageResource(DefaultImages.ic_status_online)
                    }
                    "busy" -> {
                        moreButton.setImageResource(DefaultImages.ic_status_busy)
                    }
                    else -> {
                        moreButton.setImageResource(DefaultImages.ic_status_default)
                    }
                }
            }
        } else {
            mBinding?.run {
                titleText.visibility = View.GONE
                badgeImage.visibility = View.GONE
                moreButton.visibility = View.GONE
                countText.visibility = View.GONE
                subtitleText.visibility = View.GONE
                coverImage.visibility = View.GONE
            }
        }
        // Both the animation and the static background start the same call flow, and
        // `NoDoubleClickListener` filters repeated taps.
        mBinding?.animationView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                videoCall()
            }
        })
        mBinding?.backgroundImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                videoCall()
            }
        })
        mBinding?.closeButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                FragmentBackHelper.safePopBack(this@MemberVideoPlayListFragment)
            }
        })
        mBinding?.badgeImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(
                    AnalyticsEvent("AppClickEvent")
                        .putString("\$element_content", "chat")
                        .putString("element_content_cn", "聊天")
                        .putString("\$title", "video_preview")
                        .putString("title_cn", "视频预览页")
                )
                // -1 ends the click silently, 5 and 4/8 show their blocked toasts and stop, and
                // any other value opens the conversation.
                when (relationType) {
                    -1 -> {
                        return
                    }
                    5 -> {
                        ToastUtils.showTextToastDefault(ResourceStrings.getStringById(ResIds.you_have_been_blocked))
                        return
                    }
                    4, 8 -> {
                        ToastUtils.showTextToastDefault(ResourceStrings.getStringById(ResIds.you_have_blocked_user))
                        return
                    }
                    else -> {}
                }
                // The conversation fragment is popped by class name before the detail screen is
                // routed to.
                DefaultNavigator.popBackStack("com.quabevex.conversation.ConversationFragment")
                Router.build("/msg/conversation_detail")
                    .withExtra(
                        "conversation_id",
                        ContextUtils.buildConversationId(
                            UserManager.getInstance().getUserInfo().id,
                            memberId
                        )
                    )
                    .start()
            }
        })
        // Sent each time `initViews` runs.
        val pageViewEvent = AnalyticsEvent("page_view")
        pageViewEvent.putBoolean("\$is_login_id", true)
        pageViewEvent.putString("\$title", "video_preview")
        pageViewEvent.putString("title_cn", "视频预览页")
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(pageViewEvent)
    }

    /**
     * ViewPager2's first child is its internal RecyclerView; if no holder is bound at `position`,
     * or it is not a `VideoViewHolder`, nothing starts. The 10 ms delay comes on top of any
     * earlier post.
     */
    private fun playPosition(position: Int) {
        mBinding?.viewPager?.postDelayed({
            ((mBinding?.viewPager?.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(
                position
            ) as? VideoViewHolder)?.binding?.videoPlayer?.startPlayLogic()
        }, 10)
    }

    /**
     * Relation types 5, 4 and 8 show a toast and are tracked with a fixed message; every other
     * value, including -1, goes on to the permission request.
     */
    private fun videoCall() {
        when (relationType) {
            4, 8 -> {
                ToastUtils.showTextToastDefault(ResourceStrings.getStringById(ResIds.you_have_blocked_user))
                trackVideoCall("You have blocked the user")
                return
            }
            5 -> {
                ToastUtils.showTextToastDefault(ResourceStrings.getStringById(ResIds.you_have_been_blocked))
                trackVideoCall("You have been blocked")
                return
            }
            else -> {}
        }
        videoCallWithPermissionReq()
    }

    private fun videoCallWithPermissionReq() {
        activity?.let {
            // Uses request code 1; when permission is refused the callback does nothing, so no
            // call is placed and nothing is tracked.
            PermissionHelper.requestPermission(it, PermissionLists.getAllPermissions(), 1) { isOk, message ->
                if (isOk) {
                    showLoadingView(true)
                    // The current time in milliseconds serves as the call id passed to
                    // `reqVideoCall`.
                    val id = System.currentTimeMillis().toString()
                    // The loading view is hidden whatever the result; navigation happens only on
                    // success, and every result is tracked with the returned message.
                    LiveRepository.reqVideoCall(id, 1, 0, 1, memberId, targetMemberId = member?.member_id, callback = {
                        success, videoRoom, msg ->
                        showLoadingView(false)
                        if (success) {
                            jumpToLiveWaiting(Pair(this.member, videoRoom))
                        }

                        if (msg == "10004") {
                            // `apply` sets `jumpType` on this fragment's own `member` object
                            // before it is stored.
                            LiveRoomState.setCurrentMember(this.member?.apply {
                                jumpType = LiveRoomState.getMonitorSourceName(1)
                            })
                        }
                        trackVideoCall(msg)
                    })
                }
            }
        }
    }

    private fun jumpToLiveWaiting(result: Pair<Member?, VideoRoom?>) {
        // Navigation happens only while `LiveRoomState` reports being outside the live fragment;
        // otherwise a `video_call_error` monitor event is recorded instead.
        if (LiveRoomState.isOutsideLiveFragment()) {
            // A room with `join_directly` equal to 1 goes straight to the live service start with
            // waiting shown; any other room opens the waiting screen with the member and room
            // info.
            if (result.second?.join_directly == 1) {
                LiveAppUtils.notifyLiveWaiting(0,1,0)
                Router.navigate(
                    "/live/live_service/start",
                    "videoroom" to result.second,
                    "showWaiting" to true
                )
            } else {
                Router.build("/live/waiting").withExtra("source", 0)
                    .withExtra("member", MemberBuilder.build(result.first))
                    .withExtra("comefrom", 1)
                    .withExtra("userType", 0)
                    .withExtra("roomInfo", result.second)
                    .start()
            }


        } else {
            LiveRoomState.trackMonitor("video_call_error", result.second?.live_id,result.first?.member_id,1)
        }
    }

    /**
     * Click tracking for the call button, with `clickResult` set to either the server message or a
     * fixed blocked text.
     */
    private fun trackVideoCall(msg: String?) {
        EventTracker.trackAppClick(
            title = "video_preview",
            titleCn = "视频预览页",
            elementContent = "video_call",
            elementContentCn = "发起视频",
            null,
            targetUserId = memberId,
            clickResult = msg,
            targetMemberId = member?.member_id
        )
    }

    private fun nextPage() {
        // Wraps from the last item back to the first: with 3 items, position 2 becomes 0 and
        // position 1 becomes 2. `setCurrentItem` then fires `onPageSelected`, which resets the
        // bars and the timer.
        curPosition = if (curPosition == datas.size - 1) 0 else curPosition + 1
        mBinding?.viewPager?.setCurrentItem(curPosition, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun freeCardChangedEvent(evt: EventFreeCardChanged) {
        // Only the call entry that is currently visible is refreshed, so the free-card badge is
        // rechecked without changing which entry is shown.
        if (mBinding?.animationView?.visibility == View.VISIBLE) {
            showSvga()
        }
        if (mBinding?.backgroundImage?.visibility == View.VISIBLE) {
            showAnchorStatus()
        }
    }

    private fun showLoadingView(isShow: Boolean) {
        // The call callback may arrive on another thread, so visibility changes are posted to the
        // main thread.
        MainThread.runOnMainThread {
            if (isShow) {
                mBinding?.loadingView?.visibility = View.VISIBLE
                mBinding?.loadingView?.show()
            } else {
                mBinding?.loadingView?.hide()
                mBinding?.loadingView?.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setLightStatus(false)
        GSYVideoManager.onResume(false)
        // In effect, with `showCall` set, an `online` or `active` member gets the animation and
        // any other status gets the static background; without `showCall` both are hidden.
        if (showCall) {
            if (member?.online?.statusValue == "online" || member?.online?.statusValue == "active") {
                mBinding?.backgroundImage?.visibility = View.GONE
                showSvga()
            } else {
                if (showCall) {
                    showAnchorStatus()
                    mBinding?.animationView?.visibility = View.GONE
                } else {
                    mBinding?.backgroundImage?.visibility = View.GONE
                    mBinding?.animationView?.visibility = View.GONE
                }
            }
        } else {
            if (showCall) {
                showAnchorStatus()
                mBinding?.animationView?.visibility = View.GONE
            } else {
                mBinding?.backgroundImage?.visibility = View.GONE
                mBinding?.animationView?.visibility = View.GONE
            }
        }
    }

    /**
     * The background is shown before the check returns; the free-card image appears only when
     * `checkPrivateCall` reports status 1 and is hidden otherwise.
     */
    private fun showAnchorStatus() {
        mBinding?.backgroundImage?.visibility = View.VISIBLE
        CoinCountHolder.checkPrivateCall(memberId) { status, _ ->
            when (status) {
                1 -> {
                    mBinding?.avatarImage?.visibility = View.VISIBLE
                    mBinding?.avatarImage?.setImageResource(com.ixlazo.R.drawable.member_free_card)
                }

                else -> {
                    mBinding?.avatarImage?.visibility = View.GONE
                }
            }
        }
    }

    private fun showSvga() {
        mBinding?.run {
            animationView.visibility = View.VISIBLE
            // Stopping first makes a repeat call restart the effect instead of stacking a second
            // one.
            animationView.stopEffect()
            animationView.setmLoops(0)
            animationView.showEffect("member_video_call.svga")
        }
        // The same free-card check as `showAnchorStatus`, so the badge stays correct on both call
        // entries.
        CoinCountHolder.checkPrivateCall(memberId) { status, _ ->
            when (status) {
                1 -> {
                    mBinding?.avatarImage?.visibility = View.VISIBLE
                    mBinding?.avatarImage?.setImageResource(com.ixlazo.R.drawable.member_free_card)
                }

                else -> {
                    mBinding?.avatarImage?.visibility = View.GONE
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the shared player together with the fragment; `onResume` resumes it.
        GSYVideoManager.onPause()
    }


    companion object {

        /**
         * 处理照片自动播放的消息
         */
        const val PHOTO_AUTO_PLAY: Int = 1

        const val TAG: String = "MemberVideoPlayFragment"

        /**
         * The bundle keys must match the ones read in `onCreate`; renaming one without the other
         * leaves that field at its default.
         */
        fun newInstance(
            videos: ArrayList<Video>?,
            member: Member?,
            showCall: Boolean,
            memberId: String,
            index: Int,
            relationType: Int
        ) = MemberVideoPlayListFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable("video_list", videos)
            bundle.putSerializable("video_member", member)
            bundle.putBoolean("video_call", showCall)
            bundle.putString("member_id", memberId)
            bundle.putInt("video_position", index)
            bundle.putInt("relation_type", relationType)
            arguments = bundle
        }
    }
}
