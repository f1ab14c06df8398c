/*
 * Builds the bottom part of a live room: a chat list, a row of action buttons, an operation
 * banner, a game banner and a daily-task entry, all inflated into one ConstraintLayout. Chat
 * messages handed to addMessageDeque wait in a queue, and a main-looper Handler drains them one at
 * a time. When more are waiting, the next one comes 300 ms later; when the queue is empty, it
 * checks again after 1000 ms. A constructor only inflates the layout, so initView(bean, manager)
 * must run next; it sets button visibility by room mode and role, wires the adapter and every
 * click listener, then starts the draining loop. norviTraRoomInfoBean is shared state that every
 * click handler reads at click time. destroyBanner stops both banners and clears every pending
 * Handler message and runnable, which also ends the draining loop.
 */
package com.zaldanor.evbero.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.banner.WebViewBannerAdapter
import com.zaldanor.evbero.databinding.LiveRoomBinding
import app.image.ImageLoader
import app.live.LiveAppUtils
import app.navigation.AppLinkType
import app.norvitra.NorviTraCallback
import evbero.EvbeRoRepository
import app.permission.PermissionHelper
import app.permission.PermissionLists
import collection.safeGetItem
import app.recharge.CoinCountHolder
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.EvbeRoManager
import app.resource.StringRes
import app.ui.LocalizedText
import app.util.ScreenUtils as DisplayUtil
import app.util.JsonUtils
import app.util.ScreenUtils
import router.Router
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.bean.member.Member
import com.core.common.bean.member.PartyUserTask
import com.core.common.bean.member.PartyUserTaskInfo
import com.core.common.bean.member.response.GameListBean
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import com.zaldanor.evbero.data.bean.NorviTraGame
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.data.msg.GameInfo
import com.zaldanor.evbero.dialog.NorviTraGameListDialog
import com.zaldanor.evbero.dialog.NorviTraInputDialog
import com.zaldanor.evbero.view.publicscreen.adapter.ChatListAdapter
import com.youth.banner.listener.OnBannerListener
import kotlin.jvm.internal.Ref
import java.util.concurrent.ConcurrentLinkedDeque
import app.session.UserManager
import appconfig.AppConfig
import live.room.LiveRoomState
import navigation.DefaultNavigator
import storage.ConfigStore
import text.isNullLiteral

/**
 * Every constructor only inflates and binds the layout; all room-dependent setup waits for
 * initView(bean, manager).
 */
class LiveRoomBarrageView : ConstraintLayout {
    private var chatAdapter: ChatListAdapter? = null
    var norviTraRoomInfoBean: NorviTraRoomInfoBean? = null
    /**
     * Holds self_member.live_role, but only when self_member is the logged-in user; otherwise it
     * keeps its last value, which starts at 0. A value of 2 makes image5 visible in modes 2 and 3.
     */
    private var isAdminRole = 0
    var onTopViewLiveListener: NorviTraCallback? = null
    /**
     * Handed to ChatListAdapter when the adapter is built; refreshFollow walks this list and
     * notifies the adapter using its indexes.
     */
    private var chatList: MutableList<NorviTraChatMsgBean> = ArrayList()
    /**
     * Filled by addMessageDeque and emptied only by the Handler callback below on the main thread,
     * one item per tick. Because the deque is concurrent, producers may offer from other threads.
     */
    private val messageDeque = ConcurrentLinkedDeque<NorviTraChatMsgBean?>()
    /**
     * Each ADD_MESSAGE tick reschedules itself, so one send keeps the loop going. For example,
     * with 10 messages queued, the first tick shows one and 9 remain, so the next tick comes in
     * 300 ms. The tenth appears about 2.7 s after the first, and then polling slows to once per
     * second.
     */
    private val mHandler =
        Handler(Looper.getMainLooper(), Handler.Callback { msg ->
            if (msg.what == ADD_MESSAGE) {
                // Skipping empty ticks keeps addMessage, and so the scroll and unread-hint
                // refresh, from running every second while the chat is idle.
                if (!messageDeque.isEmpty()) {
                    addMessage(messageDeque.poll())
                }
                // The size is read after poll, so the delay depends on what is still waiting.
                handleMessage(if (messageDeque.size == 0) 1000L else 300L)
            }
            return@Callback true
        })

    /**
     * Shows one chat row. The list follows the newest row only if the user was already at the
     * bottom, so reading older messages is not interrupted. A null bean adds nothing, but the
     * scroll check and unread-hint refresh still run.
     */
    fun addMessage(bean: NorviTraChatMsgBean?) {
        // This must be measured before the row is added, because the new row enlarges the scroll
        // range and the list would then no longer count as at the bottom.
        val scrollToBottom = isScrollToBottom()
        if (bean != null) {
            chatAdapter?.addMessage(bean)
        }
        if (scrollToBottom) {
            val itemCount = binding?.recyclerView?.adapter?.itemCount ?: 0
            binding?.recyclerView?.scrollToPosition(itemCount - 1)
        }
        showMoreMessage()
    }

    /**
     * Property initializers, including this null, run before any secondary constructor body, so
     * the binding set in initView(context) is not overwritten even though it is declared here.
     */
    internal var binding: LiveRoomBinding? = null
    /**
     * Makes bannerContainer pulse between full size and 90% scale on both axes. REVERSE with
     * INFINITE repeats runs the pulse endlessly.
     */
    private fun btnCallAnim() {
        binding?.bannerContainer?.let { `object` ->
            `object`.visibility = VISIBLE
            val x: ValueAnimator = ObjectAnimator.ofFloat(`object`, "scaleX", 1.0f, 0.9f)
            x.repeatMode = ValueAnimator.REVERSE
            x.repeatCount = ValueAnimator.INFINITE
            val y: ValueAnimator = ObjectAnimator.ofFloat(`object`, "scaleY", 1.0f, 0.9f)
            y.repeatMode = ValueAnimator.REVERSE
            y.repeatCount = ValueAnimator.INFINITE
            val animatorSet = AnimatorSet()
            // A duration set on the AnimatorSet is applied to both child animators, so each shrink
            // or grow takes 500 ms and a full pulse takes 1 s. The two separate play calls have no
            // ordering between them, so both axes animate together.
            animatorSet.duration = 500
            animatorSet.play(x)
            animatorSet.play(y)
            animatorSet.start()
        }
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending ADD_MESSAGE and the queued unread-hint
     * runnable, so the chat stops draining. Messages still in messageDeque stay there until
     * handleMessage is called again.
     */
    fun destroyBanner() {
        binding?.liveBanner?.destroy()
        binding?.bannerPager?.onDestroy()
        bannerAdapter?.releaseBanners()
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Only swaps the bean. Visibility and isAdminRole keep the values initView set, but later
     * clicks and adapter callbacks read the new bean.
     */
    fun updateRoom(bean: NorviTraRoomInfoBean?) {
        norviTraRoomInfoBean = bean
    }

    /**
     * Shows bottomContainer only when the banner list is non-empty. It keeps every page alive by
     * setting offscreenPageLimit to the item count. ViewPager2 rejects a limit of 0, so an empty
     * list falls back to 1. For example, 3 banners give a limit of 3 and a visible container. A
     * null list leaves the container's visibility unchanged and uses a limit of 1.
     */
    fun setBannerNew(bannerList: OperationPositionBean?) {
        var maxLimit = 1
        val bannerItems = bannerList?.banner_list
        if (bannerItems != null) {
            maxLimit = bannerItems.size
            if (maxLimit != 0) {
                binding?.bottomContainer?.visibility = VISIBLE
            } else {
                binding?.bottomContainer?.visibility = GONE
                maxLimit = 1
            }
        }
        binding?.bannerPager?.let {
            // This expects the pager's first child to be its ViewPager2; any other child makes the
            // cast null, and the limit is skipped.
            val viewpage = it.getChildAt(0) as? ViewPager2
            viewpage?.offscreenPageLimit = maxLimit
            it.setAutoPlay(true)
            it.setInterval(10000)
            it.setAdapter(bannerAdapter)
            // The clicked position is looked up in the same bannerList passed to this call, and
            // that banner's jump fields are handed to openUrl.
            it.setOnPageClickListener { clickedView, position ->
                val banner = bannerList?.banner_list?.safeGetItem(position)
                AppContextHolder.openUrl(
                    it.context,
                    banner?.jump_type,
                    banner?.jump_url,
                    banner?.half_or_full
                )
            }
            // create() runs after the adapter, autoplay and click listener are set; refreshData
            // then supplies the items. Every call repeats this whole setup.
            it.create()
        }
        binding?.bannerPager?.refreshData(bannerList?.banner_list)
    }

    /**
     * Created in initView(context) during construction, so setBannerNew and destroyBanner see a
     * non-null adapter once the view exists.
     */
    private var bannerAdapter: WebViewBannerAdapter?=null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * inflate with this as root attaches the layout, and its returned root is what the binding
     * wraps.
     */
    private fun initView(context: Context) {
        bannerAdapter=WebViewBannerAdapter()
        binding = LiveRoomBinding.bind(inflate(context, LayoutIds.liveRoomBarrageView, this))
    }

    /**
     * A null bean returns before anything is wired: there is no adapter, no listeners and no
     * draining loop, and queued messages are never shown. The method ends with handleMessage(0),
     * and each ADD_MESSAGE schedules the next, so every extra call starts another draining chain.
     * Call it once per view.
     */
    fun initView(
        bean: NorviTraRoomInfoBean?, manager: FragmentManager? = null
    ) {
        if (bean == null) return
        norviTraRoomInfoBean = bean
        norviTraRoomInfoBean?.self_member?.let {
            if (it.id == UserManager.getManager().user.id) {
                isAdminRole = it.live_role ?: 0
            }
        }
        // Modes 2 and 3 show image5 only for role 2 and refresh the mic button. Mode 4 shows
        // image4 only to the owner and, for ordinary users, the pulsing call entry plus image2
        // when checkPrivateCall reports code 1. Every other mode shows image1 and shows image4
        // according to the feature flag.
        when (norviTraRoomInfoBean?.mode) {
            2, 3 -> {
                binding?.image1?.visibility = GONE
                if (isAdminRole == 2) {
                    binding?.image5?.visibility = VISIBLE
                } else {
                    binding?.image5?.visibility = GONE
                }
                showMineMic()
            }
            4 -> {
                binding?.image1?.visibility = GONE
                if (EvbeRoManager.isSelf(norviTraRoomInfoBean?.owner_member)) {
                    binding?.image4?.visibility = VISIBLE
                } else {
                    binding?.image4?.visibility = GONE
                }
                if (UserManager.getManager().user.isUser()) {
                    binding?.bannerContainer?.visibility = VISIBLE
                    btnCallAnim()
                    CoinCountHolder.checkPrivateCall(
                        norviTraRoomInfoBean?.owner_member?.id
                    ) { code, msg ->
                        binding?.image2?.visibility = if (code == 1) VISIBLE else GONE
                    }
                }
            }
            else -> {
                binding?.image1?.visibility = VISIBLE
                binding?.bannerContainer?.visibility = GONE
                binding?.image2?.visibility = GONE
                if (AppContextHolder.isFeatureEnabled()) {
                    binding?.image4?.visibility = VISIBLE
                } else {
                    binding?.image4?.visibility = GONE
                }
            }
        }

        // Dispatches row events by kind and data type. Kind 1 with a Member means enter, 2 with a
        // game means notify, 3 with a Member means exit, 4 with any non-null data means room
        // closed, and 5 with a GameInfo means state changed. A kind whose data has the wrong type
        // falls to the else branch. A kind-6 event with non-null data also reaches else and does
        // nothing.
        chatAdapter = ChatListAdapter(context, chatList) { kind, position, data ->
            data?.let {
                when {
                    data is Member && kind == 1 -> {
                        onTopViewLiveListener?.onMemberEnter(data)
                    }

                    data is NorviTraGame && kind == 2 -> {
                        // room_id.toString() on a null room_id yields the text "null", which is
                        // then sent as the room value. The same holds in every tracking call
                        // below.
                        EvbeRoManager.trackLiveEvent(
                            "public_screen_message",
                            "公屏消息",
                            norviTraRoomInfoBean?.live_id,
                            norviTraRoomInfoBean?.room_id.toString(),
                            mode = norviTraRoomInfoBean?.mode,
                        )
                        onTopViewLiveListener?.onNotify(
                            data.game_id,
                            data.game_provider,
                            data.keep_playing_after_close
                        )
                    }

                    data is Member && kind == 3 -> {
                        EvbeRoManager.trackLiveEvent(
                            "public_msg_follow",
                            "公屏消息关注",
                            norviTraRoomInfoBean?.live_id,
                            norviTraRoomInfoBean?.room_id.toString(),
                            data.id,
                            data.member_id,
                            mode = norviTraRoomInfoBean?.mode,
                        )
                        onTopViewLiveListener?.onMemberExit(data)
                    }

                    kind == 4 -> {
                        onTopViewLiveListener?.onRoomClosed()
                    }

                    data is GameInfo && kind == 5 -> {
                        // The event name and label depend on status: 1 tracks "join_now", and any
                        // other value tracks "see_now".
                        EvbeRoManager.trackLiveEvent(
                            if (data.status == 1) "join_now" else "see_now",
                            if (data.status == 1) "现在加入" else "现在看看",
                            norviTraRoomInfoBean?.live_id,
                            norviTraRoomInfoBean?.room_id.toString(),
                            mode = norviTraRoomInfoBean?.mode
                        )
                        onTopViewLiveListener?.onStateChanged()
                    }

                    else -> Unit
                }
            } ?: run {
                // reached when data is null or the matched listener is not set
                if (kind == 6) {
                    showMoreMessage()
                }
            }
        }
        // Lets the pool keep up to 10 spare holders of view type 7 instead of the RecycledViewPool
        // default of 5.
        binding?.recyclerView?.recycledViewPool?.setMaxRecycledViews(7,10)
        binding?.recyclerView?.overScrollMode = OVER_SCROLL_NEVER
        binding?.recyclerView?.isVerticalFadingEdgeEnabled = true
        // Fades 30 dp at the top and bottom edges of the chat list.
        binding?.recyclerView?.setFadingEdgeLength(DisplayUtil.dpToPx(30))
        binding?.recyclerView?.layoutManager = LinearLayoutManager(getContext())
        binding?.recyclerView?.adapter = chatAdapter
        // The notice row and the entry row go straight into the adapter, skipping the queue and
        // the scroll logic. The notice therefore always sits above the entry row.
        norviTraRoomInfoBean?.notice?.let {
            val bean = NorviTraChatMsgBean().apply {
                text = it
                meta_type = "tips"
            }
            chatAdapter?.addMessage(bean)
        }
        // Text is set only when localize returns non-null for the device language, so otherwise
        // the entry row carries only the member.
        norviTraRoomInfoBean?.self_member?.let {
            val bean = NorviTraChatMsgBean()
            val resources = AppContextHolder.getAppContext().resources.configuration.locale
            if (LocalizedText.localize(
                    resources.language,
                    norviTraRoomInfoBean?.entry_notice?.show_msg
                ) != null
            ) {
                bean.text = LocalizedText.localize(
                    resources.language,
                    norviTraRoomInfoBean?.entry_notice?.show_msg
                )
            }
            bean.sendMember = it
            bean.meta_type = "enter_room"
            chatAdapter?.addMessage(bean)
            // This fires only if setOnTopLiveListener ran before initView. Click handlers read the
            // listener when clicked, so they work even if it is set later.
            onTopViewLiveListener?.onChatMessage(bean)
        }
        binding?.image4?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                EvbeRoManager.trackLiveEvent(
                    "msg_list_in_room",
                    "房间内消息列表",
                    norviTraRoomInfoBean?.live_id,
                    norviTraRoomInfoBean?.room_id.toString(),
                    mode = norviTraRoomInfoBean?.mode,
                )
                val args =
                    arrayOf<Pair<String, Any?>>(
                        "param_title" to EvbeRoManager.getRoomPage(norviTraRoomInfoBean?.mode),
                        "param_title_cn" to EvbeRoManager.getRoomTitleCn(norviTraRoomInfoBean?.mode)
                    )
                // The title params are derived from the room mode at click time.
                Router.openWithParams("/message/dialog", *args)
            }
        })
        binding?.text2?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                DefaultNavigator.showDialog(
                    NorviTraInputDialog.newInstance(
                        norviTraRoomInfoBean?.room_id,
                        norviTraRoomInfoBean?.live_id,
                        "",
                        2,
                        norviTraRoomInfoBean?.mode
                    )
                )
            }
        })
        binding?.image8?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                EvbeRoManager.trackEvent(
                    "gift_box",
                    norviTraRoomInfoBean?.live_id.toString(),
                    mode = norviTraRoomInfoBean?.mode
                )
                EvbeRoManager.trackLiveEvent(
                    "gift_box",
                    "礼物盒子",
                    norviTraRoomInfoBean?.live_id,
                    norviTraRoomInfoBean?.room_id.toString(),
                    mode = norviTraRoomInfoBean?.mode,
                )
                onTopViewLiveListener?.onRoomClosed()
            }
        })
        // First opens a pay scene chosen by mode: 2 and 3 use voice_bottom_coins, 4 uses common,
        // and any other mode uses party_bottom_coins. It then always opens the common pay dialog
        // with the press_coin action.
        binding?.image10?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                EvbeRoManager.trackLiveEvent(
                    "bottom_diamonds",
                    "底部钻石",
                    norviTraRoomInfoBean?.live_id,
                    norviTraRoomInfoBean?.room_id.toString(),
                    mode = norviTraRoomInfoBean?.mode,
                )
                when (norviTraRoomInfoBean?.mode) {
                    2, 3 -> {
                        Router.openWithCallback(
                            "/pay/sensors_scene/voice_bottom_coins",
                            LiveRoomBarrageViewHoneyRoomTitle()
                        )
                    }

                    4 -> {
                        Router.openWithCallback(
                            "/pay/sensors_scene/common",
                            LiveRoomBarrageViewCoinsRoute()
                        )
                    }

                    else -> {
                        Router.openWithCallback(
                            "/pay/sensors_scene/party_bottom_coins",
                            LiveRoomBarrageViewEvbeRoTitle()
                        )
                    }
                }
                Router.openWithParams("/pay/showCommonDialog", "action" to "press_coin")
            }
        })
        // image5 is visible only to role 2 in modes 2 and 3, so only they reach onRefresh from
        // here.
        binding?.image5?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                onTopViewLiveListener?.onRefresh()
            }
        })
        // Picks the pay scene by mode the same way as image10, then opens the game list dialog
        // with the current bean and a click wrapper around this view.
        binding?.image7?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                EvbeRoManager.trackEvent(
                    "game_box",
                    norviTraRoomInfoBean?.live_id.toString(),
                    mode = norviTraRoomInfoBean?.mode
                )
                EvbeRoManager.trackLiveEvent(
                    "game_box",
                    "游戏盒子",
                    norviTraRoomInfoBean?.live_id,
                    norviTraRoomInfoBean?.room_id.toString(),
                    mode = norviTraRoomInfoBean?.mode
                )
                when (norviTraRoomInfoBean?.mode) {
                    2, 3 -> {
                        Router.openWithCallback(
                            "/pay/sensors_scene/voice_game",
                            LiveRoomBarrageViewHoneyRoomTitle()
                        )
                    }

                    4 -> {
                        Router.openWithCallback(
                            "/pay/sensors_scene/common",
                            LiveRoomBarrageViewGameRoute()
                        )
                    }

                    else -> {
                        Router.openWithCallback(
                            "/pay/sensors_scene/game",
                            LiveRoomBarrageViewEvbeRoTitle()
                        )
                    }
                }
                DefaultNavigator.showDialog(
                    NorviTraGameListDialog.newInstance(
                        norviTraRoomInfoBean,
                        LiveRoomBarrageViewGameClick(this@LiveRoomBarrageView)
                    )
                )
            }
        })
        binding?.image1?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // text1 is the apply-mic count set by updateApplyMic; opening hides it right away.
                binding?.text1?.visibility = GONE
                onTopViewLiveListener?.onRoomOpened()
            }

        })
        binding?.overlay?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                EvbeRoManager.trackDailyTask(
                    "daily_tasks",
                    norviTraRoomInfoBean?.live_id,
                    norviTraRoomInfoBean?.room_id.toString(),
                    mode = norviTraRoomInfoBean?.mode
                )
                // The URL is built by plain concatenation without encoding. For example, source S,
                // live_id 12, room_id 34 and mode 2 give S?roomLiveId=12&roomOwnerId=34&mode=2,
                // and a null field appears as the text null.
                val source = LiveRoomState.getSource() ?: api.ApiClient.baseUrl
                val url =
                    source + "?roomLiveId=" + norviTraRoomInfoBean?.live_id + "&roomOwnerId=" + norviTraRoomInfoBean?.room_id + "&mode=" + norviTraRoomInfoBean?.mode
                AppContextHolder.openUrl(context, AppLinkType.APP_URL.type, url, "half")
                EvbeRoManager.trackLiveEvent(
                    "daily_task_icon",
                    "每日任务图标",
                    norviTraRoomInfoBean?.live_id,
                    norviTraRoomInfoBean?.room_id.toString(),
                    mode = norviTraRoomInfoBean?.mode,
                )
            }

        })
        binding?.image6?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val onSeat = EvbeRoManager.findSelfOnSeat(norviTraRoomInfoBean)
                // Requests the opposite mic state: a current mic_status of 1 asks for 0, and
                // anything else, including not being on a seat, asks for 1. The icon is not
                // changed here; showMineMic must be called again once the seat data changes.
                val status = if (onSeat?.mic_status == 1) 0 else 1

                EvbeRoRepository.operateMic(
                    norviTraRoomInfoBean?.room_id,
                    norviTraRoomInfoBean?.live_id,
                    UserManager.getManager().user.id,
                    0,
                    status,
                    null,
                    LiveRoomBarrageViewJoinResult()
                )
            }
        })
        // Starts three things in order: the common pay scene, a video_call tracking event with a
        // result handler, and a request for every permission on the current activity.
        binding?.bannerContainer?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                Router.openWithCallback(
                    "/pay/sensors_scene/common",
                    LiveRoomBarrageViewInviteRoute(this@LiveRoomBarrageView)
                )
                EvbeRoManager.trackLiveEvent(
                    "video_call",
                    "发起视频",
                    norviTraRoomInfoBean?.live_id,
                    norviTraRoomInfoBean?.room_id.toString(),
                    norviTraRoomInfoBean?.owner_member?.id,
                    norviTraRoomInfoBean?.owner_member?.member_id,
                    mode = norviTraRoomInfoBean?.mode,
                    onResult = LiveRoomBarrageViewTargetStatus(this@LiveRoomBarrageView)
                )
                PermissionHelper.requestPermission(
                    LiveAppUtils.getCurrentActivity(),
                    PermissionLists.getAllPermissions(),
                    callback = LiveRoomBarrageViewLiveResult(this@LiveRoomBarrageView)
                )
            }
        })
        // Starts draining messageDeque right away; after this the loop reschedules itself.
        handleMessage(0L)
    }

    fun setOnTopLiveListener(onTopViewLiveListener: NorviTraCallback) {
        this.onTopViewLiveListener = onTopViewLiveListener
    }

    /**
     * Marks as done every "follow" row sent by the room owner and refreshes each matching
     * index; a null followMemberId still matches a null owner id.
     */
    fun refreshFollow(isRefresh: Boolean, followMemberId: String?) {

        if (!isRefresh) return
        if (followMemberId == norviTraRoomInfoBean?.owner_member?.id) {
            var position = -1
            chatList.forEachIndexed { index, bean ->
                if (bean.meta_type == "follow" && bean.sendMember?.id == norviTraRoomInfoBean?.owner_member?.id) {
                    // Each matching row is flagged and rebound at its own index.
                    bean.status = true
                    position = index
                    chatAdapter?.notifyItemChanged(index)
                }
            }
            if (position >= 0) chatAdapter?.notifyItemChanged(position)
        }
    }

    /**
     * startBanner and stopBanner drive both the game banner and the operation banner together.
     */
    fun startBanner() {
        binding?.liveBanner?.start()
        binding?.bannerPager?.startLoop()
    }

    fun stopBanner() {
        binding?.liveBanner?.stop()
        binding?.bannerPager?.stopLoop()
    }

    /**
     * Needs the view to be inflated, since the cast has no null fallback; requestLayout applies
     * the new margin.
     */
    fun setMsgListTop(topMargin: Int) {
        val params = binding?.recyclerView?.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = topMargin
        binding?.recyclerView?.requestLayout()
    }

    /**
     * Game ids already exposed. setGameBanner appends the first banner game's id on every call, so
     * repeated showGame calls can add the same id again.
     */
    internal val gamePointList = ArrayList<String>()
    /**
     * isCanLoop is a BooleanRef, so the adapter receives the flag by reference. It is true and
     * banner interception is turned off only when there are 2 or more games. An exposure event is
     * tracked for the first game only.
     */
    private fun setGameBanner(list: ArrayList<NorviTraGame>) {
        val isCanLoop = Ref.BooleanRef()
        if (list.size > 1) {
            binding?.liveBanner?.setIntercept(false)
            isCanLoop.element = true
        }
        if (list.size >= 1) {
            list[0].game_id?.let {
                gamePointList.add(it)
            }
            EvbeRoManager.trackLiveEvent(
                list[0].game_name,
                list[0].game_name_zh,
                norviTraRoomInfoBean?.live_id,
                norviTraRoomInfoBean?.room_id.toString(),
                eventType = "live_element_expose",
                mode = norviTraRoomInfoBean?.mode
            )
        }
        binding?.indicator?.visibility = INVISIBLE
        binding?.liveBanner?.setAdapter(LiveRoomBarrageViewGameAdapter(list, isCanLoop, this@LiveRoomBarrageView))
            ?.setIndicator(binding?.indicator, false)?.setOnBannerListener(
                object : OnBannerListener<NorviTraGame> {
                    override fun OnBannerClick(data: NorviTraGame?, position: Int) {
                        data?.let {
                            onTopViewLiveListener?.onNotify(
                                it.game_id,
                                it.game_provider,
                                it.keep_playing_after_close
                            )
                            EvbeRoManager.trackLiveEvent(
                                it.game_name,
                                it.game_name_zh,
                                norviTraRoomInfoBean?.live_id,
                                norviTraRoomInfoBean?.room_id.toString(),
                                mode = norviTraRoomInfoBean?.mode
                            )
                        }
                    }

                })?.addOnPageChangeListener(LiveRoomBarrageViewGamePageListener(list, this@LiveRoomBarrageView))
    }

    /**
     * Two separate checks run when the room supports games. image7 shows if any game in the stored
     * game_res_json is downloaded or has a URL that is not a null literal. The game banner shows
     * only the banner games that pass the same test. A null game_url makes the comparison null ==
     * false, which is false, so such a game counts only if downloaded.
     */
    fun showGame() {
        if (norviTraRoomInfoBean?.is_support_game == true) {
            val gameListBean = JsonUtils.fromJson(
                ConfigStore.getInstance().getString("game_res_json", ""),
                GameListBean::class.java
            )
            // An empty or unparsable config hides image7 and records a party_not_game_limit event.
            if ((gameListBean?.item?.size ?: 0) > 0) {
                var hasGame = false
                gameListBean?.item?.forEach {
                    if (EvbeRoManager.isGameDownloaded(context, it.game_id) || it.game_url?.isNullLiteral() == false) {
                        hasGame = true
                    }
                }
                if (hasGame) {
                    binding?.image7?.visibility = VISIBLE
                } else {
                    binding?.image7?.visibility = GONE
                }
            } else {
                binding?.image7?.visibility = GONE
                EvbeRoManager.trackEvent(
                    "party_not_game_limit",
                    norviTraRoomInfoBean?.live_id.toString(),
                    mode = norviTraRoomInfoBean?.mode ?: 0
                )
            }
            val gameBannerList = norviTraRoomInfoBean?.game_banner_list
            if (gameBannerList != null) {
                val list = ArrayList<NorviTraGame>()
                for (game in gameBannerList) {
                    if (EvbeRoManager.isGameDownloaded(context, game.game_id) || game.game_url?.isNullLiteral() == false) {
                        list.add(game)
                    }
                }
                if (list.size > 0) {
                    binding?.gameBannerLayout?.visibility = VISIBLE
                    setGameBanner(list)
                } else {
                    binding?.gameBannerLayout?.visibility = GONE
                }
            } else {
                binding?.gameBannerLayout?.visibility = GONE
            }
        } else {
            binding?.gameBannerLayout?.visibility = GONE
            binding?.image7?.visibility = GONE
        }
    }

    /**
     * Removing before posting merges several calls made in the same main-loop pass into a single
     * refresh.
     */
    private fun showMoreMessage() {
        mHandler.removeCallbacks(showMoreMessageRunnable)
        mHandler.post(showMoreMessageRunnable)
    }

    /**
     * Initialized before any constructor body runs, so showMoreMessage can use it even though it
     * is declared later.
     */
    private val showMoreMessageRunnable = Runnable { showMoreMessageTask() }

    /**
     * At the bottom, every row is marked read and the hint is hidden. Otherwise the adapter's
     * unread count decides whether text4 shows the new-message hint, and its click listener is set
     * again each time.
     */
    private fun showMoreMessageTask() {
        val scrollToBottom = isScrollToBottom()
        val newMessageCount = if (scrollToBottom) {
            (binding?.recyclerView?.adapter as? ChatListAdapter)?.markAllRead()
            0
        } else {
            (binding?.recyclerView?.adapter as? ChatListAdapter)?.getUnreadCount() ?: 0
        }
        if (newMessageCount > 0) {
            binding?.text4?.alpha = 1f
            binding?.text4?.visibility = VISIBLE
            binding?.text4?.text = AppContextHolder.getAppContext().getString(StringRes.newMessageHint)
            binding?.text4?.setOnClickListener(LiveRoomBarrageViewShowMoreMessageClickListener(this))
        } else binding?.text4?.visibility = GONE

    }

    /**
     * Schedules the next ADD_MESSAGE tick on mHandler after the given delay.
     */
    private fun handleMessage(delayMillis: Long) {
        mHandler.sendEmptyMessageDelayed(ADD_MESSAGE, delayMillis)
    }

    /**
     * Only enqueues. The row appears at the next tick, up to 1000 ms later when the queue was
     * idle, and never if initView(bean) has not run or destroyBanner has cleared the loop.
     */
    fun addMessageDeque(bean: NorviTraChatMsgBean?) {
        messageDeque.offer(bean)
    }

    /**
     * "At bottom" means the distance left to scroll is at most half of (screen width - 458dp). If
     * the screen is narrower than 458dp the limit is held at 0, so only the very bottom passes.
     */
    private fun isScrollToBottom(): Boolean {
        val rv = binding?.recyclerView ?: return false
        val y = rv.computeVerticalScrollRange() -
                (rv.computeVerticalScrollExtent() +
                        rv.computeVerticalScrollOffset())
        // For example, a 1440 px wide screen at density 2 makes 458 dp equal 916 px, giving a
        // tolerance of (1440 - 916) / 2 = 262 px. At 1080 px and density 3, 458 dp is 1374 px, so
        // the tolerance becomes 0.
        return y <= ((ScreenUtils.getScreenWidth(AppContextHolder.getAppContext()) - ScreenUtils.dpToPx(
            458
        )) / 2).coerceAtLeast(0)
    }

    /**
     * Only mode 3 with the user seated shows image6. Mode 2 hides it even for a seated user. The
     * icon reflects the seat's mic_status, where 1 means on.
     */
    fun showMineMic() {
        if (norviTraRoomInfoBean?.mode == 3 && EvbeRoManager.isUserOnSeat(
                norviTraRoomInfoBean
            )
        ) {
            binding?.image6?.visibility = VISIBLE
            val onSeat = EvbeRoManager.findSelfOnSeat(norviTraRoomInfoBean)
            if (onSeat?.mic_status == 1) {
                binding?.image6?.setImageResource(DrawableIds.micOnIcon)
            } else {
                binding?.image6?.setImageResource(DrawableIds.micOffIcon)
            }
        } else {
            binding?.image6?.visibility = GONE
        }
    }

    /**
     * Ignored in live-room mode. A null or zero count hides the badge, and any other value is
     * shown as is.
     */
    fun updateApplyMic(applyMicNum: Int?) {
        if (EvbeRoManager.isLiveRoomMode(norviTraRoomInfoBean?.mode)) return
        if (applyMicNum == null || applyMicNum == 0) {
            binding?.text1?.visibility = GONE
        } else {
            binding?.text1?.visibility = VISIBLE
            binding?.text1?.text = applyMicNum.toString()
        }
    }

    /**
     * @Description  更新未读消息数
     */
    fun updateMessageUnreadCount(applyMicNum: Int) {
        if(AppContextHolder.isFeatureEnabled().not())return
        if (applyMicNum > 0) {
            if (EvbeRoManager.isLiveRoomMode(norviTraRoomInfoBean?.mode) && !EvbeRoManager.isSelf(
                    norviTraRoomInfoBean?.owner_member
                )
            ) {
                binding?.spacerTwo?.visibility = VISIBLE
                binding?.text3?.visibility = GONE
                return
            }
            binding?.spacerTwo?.visibility = GONE
            binding?.text3?.visibility = VISIBLE
            binding?.text3?.text = if (applyMicNum > 99) "99+" else applyMicNum.toString()
        } else {
            binding?.spacerTwo?.visibility = GONE
            binding?.text3?.visibility = GONE
        }
    }

    /**
     * The task whose progress is on screen; updateUserTask only touches the bar when an update
     * carries this task's id.
     */
    private var currentTask: PartyUserTaskInfo? = null
    /**
     * Shows the first task whose progress differs from complete_progress. For example, tasks at
     * 3/3, 1/5 and 0/2 show the second one with max 5 and progress 1. If every task matches its
     * target, the last task is shown with text5 and the award and bar are hidden. A null or empty
     * list hides the whole entry.
     */
    fun showUserTask(partyUserTask: PartyUserTask?) {
        if (partyUserTask?.task_list == null || (partyUserTask.task_list?.size ?: 0) <= 0) {
            binding?.overlay?.visibility = GONE
            return
        } else binding?.overlay?.visibility = VISIBLE
        partyUserTask.task_list?.forEach {
            if (it.complete_progress != it.progress) {
                currentTask = it
                binding?.marquee?.text = it.task_short_name ?: ""
                ImageLoader.loadUrlAnimated(binding?.image3, it.icon_url)
                // The award count defaults to 1 and is written with a trailing space.
                binding?.taskAwardText?.text = String.format("%s ", (it.award_count ?: 1).toString())
                binding?.text5?.visibility = GONE
                binding?.image3?.visibility = VISIBLE
                binding?.taskAwardText?.visibility = VISIBLE
                binding?.progress?.visibility = VISIBLE
                binding?.progress?.setMaxProgress((it.complete_progress ?: 1).toLong())
                binding?.progress?.setProgress((it.progress ?: 0).toLong())
                return
            }
        }
        // The index is size - 1, and the list is known to be non-empty here, so this picks the
        // last task.
        currentTask = partyUserTask.task_list?.safeGetItem(partyUserTask.task_list?.size?.minus(1) ?: 0)
        binding?.marquee?.text = currentTask?.task_short_name ?: ""
        binding?.text5?.visibility = VISIBLE
        binding?.image3?.visibility = GONE
        binding?.taskAwardText?.visibility = GONE
        binding?.progress?.visibility = INVISIBLE
    }

    /**
     * Updates only the bar and never switches tasks, even when the current one finishes;
     * showUserTask does that. A null update while currentTask is null still matches, because both
     * ids are null, and resets the bar to max 1 with progress 0.
     */
    fun updateUserTask(partyUserTask: PartyUserTaskInfo?) {
        if (partyUserTask?.id == currentTask?.id) {
            binding?.progress?.setMaxProgress((partyUserTask?.complete_progress ?: 1).toLong())
            binding?.progress?.setProgress((partyUserTask?.progress ?: 0).toLong())
        }
    }

    companion object {
        const val TAG = "LiveRoomBarrageView"
        /**
         * The message code that mHandler's callback treats as a drain tick.
         */
        const val ADD_MESSAGE = 1
    }
}
