package com.zaldanor.evbero.cp

import app.analysis.BaseAnalysisSdk
import analytics.AnalyticsEvent
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.live.LiveAppUtils
import com.zaldanor.evbero.databinding.PartyCpLiveRoomBinding
import app.event.EventBusHelper
import com.core.common.bean.member.Member
import com.core.common.bean.member.PartyInfo
import com.member.bean.AddCpPointBean
import com.core.common.bean.member.response.CpAddAbleBean
import com.core.common.bean.member.response.GameListBean
import com.core.common.event.NorviTraAcceptCloseEvent
import com.core.common.event.game.EventGameRecharge
import com.core.common.event.game.EventGameSendGift
import com.core.common.event.live.EventOpenUserInfo
import com.core.common.event.live.EventPlayAudio
import com.core.common.event.msg.EventLevelUpgrade
import com.core.common.event.msg.EventUnreadCount
import com.core.common.event.party.EventChangeRole
import com.core.common.event.party.EventRefreshAddAble
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.core.common.utils.toastText
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.quararo.config.bean.event.EventFollowMessage
import com.quararo.config.bean.event.EventLoadGameMessage
import com.zaldanor.evbero.base.LiveBaseFragment
import com.zaldanor.evbero.data.bean.NorviTraAwardGift
import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import com.zaldanor.evbero.data.bean.NorviTraGame
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.data.event.NorviTraOpenUserEvent
import com.zaldanor.evbero.dialog.PartyCpBecomePlaymateDialog
import com.zaldanor.evbero.dialog.NorviTraApplyMicDialog
import com.zaldanor.evbero.dialog.NorviTraAwardGiftDialog
import com.zaldanor.evbero.dialog.NorviTraInputDialog
import com.zaldanor.evbero.dialog.NorviTraMiniCardDialog
import com.zaldanor.evbero.dialog.EvbeRoSettingDialog
import com.zaldanor.evbero.dialog.PartyUserGameGuideDialog
import com.zaldanor.evbero.party.PartyCloseFragment
import com.zaldanor.evbero.view.clearlayout.LiveCleanShowView
import com.zaldanor.evbero.view.clearlayout.LiveClearScreenLayout
import com.zaldanor.evbero.view.floatview.MeldeBexParentView
import com.garsavo.event.EventCoupleRecommend
import com.garsavo.event.EventHalfMsgDialogClick
import app.message.ConversationViewModel
import cproom.CpRoomViewModel
import eventbus.EventSubscribe
import app.chat.type.GiftSource
import talvorio.TalvoRioApi
import talvorio.TalvoRioController
import kotlinx.coroutines.launch
import live.room.LiveRoomState
import app.member.MemberCommonModule
import navigation.DefaultNavigator
import org.greenrobot.eventbus.ThreadMode
import evbero.EvbeRoRepository
import app.resource.EvbeRoManager
import evbero.R
import app.permission.PermissionHelper
import app.permission.PermissionLists
import app.evbero.viewmodel.LiveMemberViewModel
import app.evbero.viewmodel.EvbeRoViewModel
import router.Router
import rtc.stats.AudioVolumeInfo
import app.media.FragmentBackHelper as FragmentSafety
import app.ui.Direction
import taskqueue.MainThread
import app.norvitra.NorviTraCallback
import app.analytics.SensorsTracker
import app.session.UserManager
import app.util.CryptoUtil

/**
 * Voice-room screen for the CP room layout. It owns the room binding, the gift controller and the
 * leave flow. Room state arrives either as a serialized bean in the arguments or later through
 * initRoomInfo.
 */
class CpLiveFragment : LiveBaseFragment() {
    var source: Int? = 0
    var mode: Int? = null
    var page: String? = null
    var norviTraRoomInfoBean: NorviTraRoomInfoBean? = null
    var roomId: Int? = null
    var liveId: Int? = null
    private val cpRoomViewModel by lazy {
        ViewModelProvider(this)[CpRoomViewModel::class.java]
    }
    private val conversationViewModel by lazy {
        ViewModelProvider(this)[ConversationViewModel::class.java]
    }
    internal val memberViewModel by lazy {
        ViewModelProvider(this)[LiveMemberViewModel::class.java]
    }
    internal val roomViewModel by lazy {
        ViewModelProvider(this)[EvbeRoViewModel::class.java]
    }
    private var isLiving = true;
    private var mLeaveType = 0
    private var mTargetRoomInfo: PartyInfo? = null;
    internal var isOwner = false
    internal var mBinding: PartyCpLiveRoomBinding? = null
    private var lastClickSeatTime = 0L
    private var initTime = 0L
    internal val mAwardGift = ArrayList<NorviTraAwardGift>()
    internal val gameFuseList = ArrayList<NorviTraGame>()
    internal var addAbleList: List<CpAddAbleBean.AddAbleBean>? = ArrayList()
    internal var giftController: TalvoRioApi? = null
    private var hasSetGiftController = false
    internal var alreadyHasStop = false
    private var isCloseGame = false
    internal var mCloseRoomInfo: NorviTraRoomInfoBean? = null
    internal var mIsKeepGame: Boolean = false

    /**
     * With hasCheck true, it navigates up and tries to pop this fragment. It only tears the room
     * down here when safePopBack returns -3 or -2. With hasCheck false, it tears down at once and
     * sets isCloseGame, so the next onResume pops the fragment.
     */
    internal fun closeSafePopBack(hasCheck:Boolean = true) {
        isCloseGame = !hasCheck;
        // The top view gets the speak-time update before either branch, so it happens whether or
        // not the pop succeeds.
        mBinding?.topView?.updateSpeakTime(2)
        if (hasCheck) {
            DefaultNavigator.navigateUp();
            val result = FragmentSafety.safePopBack(this)
            // For any other result, isLiving stays true, so onDestroy still unregisters the chat
            // room and leaves.
            if (result == -3 || result == -2) {
                alreadyHasStop = true
                // isLiving guards the teardown so unregisterChatRoom and leaveRoom run at most
                // once across this method and onDestroy.
                if (isLiving) {
                    norviTraRoomInfoBean?.chat_room_id?.let { roomViewModel.unregisterChatRoom(it) }
                    roomViewModel.leaveRoom()
                }
                LiveRoomState.setLiveEnded(false)
                isLiving = false
            }
        } else {
            if (isLiving) {
                norviTraRoomInfoBean?.chat_room_id?.let { roomViewModel.unregisterChatRoom(it) }
                roomViewModel.leaveRoom()
            }
            LiveRoomState.setLiveEnded(false)
            isLiving = false
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initTime is the base for load_time in initRoomInfo and party_user_time in onDestroy.
        initTime = System.currentTimeMillis()
        Router.inject(this)
        // This is paired with the unregister in onDestroy. The @EventSubscribe handlers below only
        // fire between the two.
        EventBusHelper.register(this)
        // The bean may be absent. In that case initData asks for the room password instead of
        // building the room.
        norviTraRoomInfoBean = arguments?.getSerializable("room_info") as NorviTraRoomInfoBean?
        liveId = arguments?.getInt("live_id")
        roomId = arguments?.getInt("room_id")
        source = arguments?.getInt("source")
        page = arguments?.getString("page")
        mode = arguments?.getInt("room_mode")
        // Any emission on isNeedClose closes the room without the pop check (hasCheck = false).
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                createLaunchCoroutines(this@CpLiveFragment)
                cpRoomViewModel.isNeedClose.observe(this@CpLiveFragment) {
                    closeSafePopBack(false)
                }
            }
        }
        conversationViewModel.getTopConversations().observe(this) {
            // The badge shows the sum of unread counts over the top conversations, for example 2 +
            // 0 + 5 = 7.
            mBinding?.topView?.updateMessageUnreadCount(it.sumOf { it.unreadCount })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is built once and kept across view recreation. The init steps run only for a
        // fresh binding, and onDestroy clears it.
        if (mBinding == null) {
            mBinding = PartyCpLiveRoomBinding.inflate(inflater, container, false)
            initView()
            initListener()
            initData()
        }
        return mBinding?.root
    }

    private fun initData() {
        val roomInfo = norviTraRoomInfoBean
        // With no room info yet, only the background is set, from roomId in the arguments. The
        // seats and top view stay hidden as set in initView.
        if (roomInfo == null) {
            roomViewModel.showRoomPasswordDialog(roomId, liveId, source, page, mode)
            setBg()
        } else {
            initRoomInfo(roomInfo)
        }

    }


    private fun initListener() {
        mBinding?.clearScreenLayout?.setSlideDirection(Direction.RIGHT)
        mBinding?.cleanShowView?.visibility = View.GONE
        mBinding?.clearScreenLayout?.setOnSlideListener(object : LiveClearScreenLayout.OnSlideListener {
            override fun onScreenRestored() {
                mBinding?.cleanShowView?.visibility = View.GONE
            }

            override fun onSlideCancel() {
                mBinding?.cleanShowView?.visibility = View.GONE
            }

            override fun onScreenCleared() {
                val norviTraRoomInfoBean = norviTraRoomInfoBean
                if (norviTraRoomInfoBean != null) {
                    // Only values 1 and 2 of support_clear_screen enable the cleared-screen panel,
                    // matching the views registered in initRoomInfo.
                    if (norviTraRoomInfoBean.support_clear_screen == 1 || norviTraRoomInfoBean.support_clear_screen == 2) {
                        mBinding?.cleanShowView?.let { cleanShowView ->
                            cleanShowView.visibility = View.VISIBLE
                            val animator: ObjectAnimator =
                                ObjectAnimator.ofFloat(cleanShowView, "alpha", 0f, 1f)
                            // The panel fades in from alpha 0 to 1 over 200 ms.
                            animator.duration = 200
                            animator.start()
                        }
                    }
                }
            }
        })
        mBinding?.cleanShowView?.setOnClearViewLiveListener(object :
            LiveCleanShowView.OnClearViewLiveListener {
            override fun onExitClick() {
                val liveId = norviTraRoomInfoBean?.live_id
                EvbeRoManager.trackClick(
                    "return",
                    "退出",
                    liveId,
                    norviTraRoomInfoBean?.room_id.toString(),
                    mode = mode
                )
                closeEvbeRo(false, 0, null)
            }

            override fun onRestoreClick() {
                mBinding?.cleanShowView?.visibility = View.GONE
                mBinding?.clearScreenLayout?.restoreWithoutAnim()
            }

        })
        mBinding?.topView?.setOnTopLiveListener(object : NorviTraCallback {
            override fun onMemberEnter(member: Member?) {
                openLiveUser(member)
            }

            override fun onMemberExit(member: Member?) {
                if (member != null) {
                    memberViewModel.follow(member, "voice_room")
                }
            }

            override fun onChatMessage(bean: NorviTraChatMsgBean?) {
                if (bean != null && bean.meta_type == "enter_room") {
                    mBinding?.topFloatView?.addEnterRoomMessage(bean)
                }
            }

            override fun onRoomClosed() {
                openGiftPanel(norviTraRoomInfoBean?.owner_member, false)
            }

            override fun onRoomOpened() {
                DefaultNavigator.show(
                    NorviTraApplyMicDialog.newInstance(
                        norviTraRoomInfoBean,
                        MemberActionCallback(this@CpLiveFragment)
                    )
                )
            }

            override fun onResult(isDirect: Boolean, type: Int, any: Any?) {
                // Type 5 asks for confirmation before switching rooms. Every other type closes
                // straight away.
                if (type == 5) {
                    DefaultNavigator.show(
                        ConfirmQuitDialog.newInstance(
                            content = AppContextHolder.getAppContext()
                                .getString(R.string.party_switch_room_confirm),
                            callback = CloseConfirmCallback(
                                this@CpLiveFragment,
                                isDirect,
                                type,
                                any
                            )
                        )
                    )
                } else {
                    closeEvbeRo(isDirect, type, any)
                }
            }

            override fun onStateChanged() {
                roomViewModel.getRoomInfoUpdateLive(roomId)
            }

            override fun onStart() {}

            override fun onStop() {
                // The target mode is the opposite of the current one. Mode 2 switches to 3, and
                // anything else switches to 2. The tracking label follows the target.
                val trackRoomMode = if (norviTraRoomInfoBean?.mode == 2) 3 else 2
                EvbeRoManager.trackClick(
                    if (trackRoomMode == 2) "switch_to_honey_room" else "switch_to_6_voice_room",
                    if (trackRoomMode == 2) "切换到甜心房" else "切换到6人房",
                    liveId,
                    roomId.toString(),
                    mode = mode
                )
                roomViewModel.checkRoomStatus(liveId, trackRoomMode)
            }

            override fun onRefresh() {
                showSettingDialog()
            }

            override fun onNotify(
                gameId: String?,
                gameProvider: String?,
                newGameRoom: Boolean?
            ) {
                // The game info only opens when the game dialog is not already available.
                if (!EvbeRoManager.isGameDialogAvailable()) {
                    openGameInfo(
                        gameId,
                        gameProvider,
                        newGameRoom == true
                    )
                }
            }

        })

        mBinding?.topFloatView?.setOnFloatLiveListener(object : MeldeBexParentView.LiveListener {
            override fun onMemberClick(member: Member) {
                openLiveUser(member)
            }

            override fun onEnterLiveRoom(isDirect: Boolean, type: Int, any: Any?, game: NorviTraGame?) {
                // As in onResult, type 5 asks for confirmation first.
                if (type == 5) {
                    DefaultNavigator.show(
                        ConfirmQuitDialog.newInstance(
                            content = AppContextHolder.getAppContext().getString(R.string.party_switch_room_confirm),
                            callback = RoomCloseCallback(
                                this@CpLiveFragment,
                                isDirect,
                                type,
                                any
                            )
                        )
                    )
                } else {
                    closeEvbeRo(isDirect, type, any)
                }
            }

            override fun onOpenGame(game: NorviTraGame?) {
            }

        })
        // The gift button in the root layout is handed to the float view so it can anchor to it.
        mBinding?.topFloatView?.getGiftView(mBinding?.root?.findViewById<ImageView>(R.id.iv_gift))
    }

    private fun setBg() {
        mBinding?.bgView?.setBg(EvbeRoManager.getSeatIcon(roomId))
    }

    internal fun refreshCoupleBanner() {
        // Members who are not on a seat get an empty couple banner.
        if (EvbeRoManager.isUserOnSeat(norviTraRoomInfoBean)) {
            mBinding?.topView?.setCoupleBanner(addAbleList) {
                openLiveUser(it)
            }
        } else {
            mBinding?.topView?.setCoupleBanner(ArrayList())
        }
    }

    internal fun refreshSeatView() {
        // The controller is created at most once here, and only while the fragment is attached to
        // a host.
        if (!hasSetGiftController && giftController == null && host != null) {
            giftController = TalvoRioController(activity, childFragmentManager)
            hasSetGiftController = true
        }
    }


    internal fun initRoomInfo(norviTraRoomInfo: NorviTraRoomInfoBean?) {
        roomViewModel.setRoomInfo(norviTraRoomInfo)
        // The viewer is the owner when the room owner's id equals the signed-in member's id.
        isOwner = norviTraRoomInfo?.owner_member?.id == UserManager.getSession().currentMember.id
        // Status 2 marks the room as not live. Any other status, including null, counts as live.
        isLiving = norviTraRoomInfo?.status != 2
        // Values from the bean override the ids and mode that came from the arguments, so the
        // tracking below uses the server values.
        norviTraRoomInfo?.room_id?.let { roomId = it }
        norviTraRoomInfo?.live_id?.let { liveId = it }
        norviTraRoomInfo?.mode?.let { mode = it }

        // The cached code is cleared again in onDestroy.
        MemberCommonModule.cachedCode = liveId
        val event = AnalyticsEvent("page_view")
        event.putBoolean("\$is_login_id", true)
        event.putString("\$title", getName())
        event.putString("title_cn", getCnTitle())
        event.putInt("room_live_id", liveId ?: 0)
        event.putString("room_owner_id", roomId.toString())
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track2(event)

        // Value 1 clears both the top and float views on slide, value 2 clears only the top view,
        // and any other value disables sliding.
        when (norviTraRoomInfo?.support_clear_screen) {
            1 -> {
                mBinding?.clearScreenLayout?.addClearViews(mBinding?.topView, mBinding?.topFloatView)
            }
            2 -> {
                mBinding?.clearScreenLayout?.addClearViews(mBinding?.topView)
            }
            else -> {
                mBinding?.clearScreenLayout?.isEnabled = false
            }
        }
        val list = norviTraRoomInfo?.audience_list
        // Removing through the iterator edits the bean's own audience_list in place, so later
        // readers of this bean also see the list without the owner.
        val iterator = list?.iterator()
        // The owner is not listed among the audience
        while (iterator != null && iterator.hasNext()) {
            val member = iterator.next()
            if (norviTraRoomInfo?.owner_member?.id == member.id) {
                iterator.remove()
            }
        }
        // is_auto_on_mic must be exactly true. Null counts as off.
        EvbeRoManager.setAutoRefresh(norviTraRoomInfo?.is_auto_on_mic == true)
        setBg()
        if (isLiving) {
            roomViewModel.loadGameList()
            conversationViewModel.loadTopConversations()
            mBinding?.topView?.initView(norviTraRoomInfo)
            mBinding?.topFloatView?.initView(norviTraRoomInfo)
            memberViewModel.getOperationBanner(liveId, roomId, mode ?: 0)
            norviTraRoomInfo?.let { info ->
                info.chat_room_id?.let {
                    roomViewModel.registerChatListeners(
                        it,
                        liveId,
                        info.chat_room_im_config
                    )
                }
            }
            mBinding?.topView?.visibility = View.VISIBLE
            mBinding?.seatView?.visibility = View.VISIBLE
            // setSeatView joins the RTC channel and then requests the add-able CP list.
            setSeatView()
        } else {
            // For a closed room, it leaves and then navigates to the close screen with this room's
            // info.
            closeSafePopBack()
            norviTraRoomInfo?.let { DefaultNavigator.navigateConfigured(CloseNavigation(it)) }
        }
        // The game guide is for non-owners in a live room that has a default game config.
        if (isOwner.not() && isLiving) {
            val norviTraGame = norviTraRoomInfo?.default_game_config
            if (norviTraGame != null) {
                // show_time is in seconds. For example, 5 posts the check 5000 ms later, and a
                // missing value shows it at once.
                val showTime = norviTraGame.show_time ?: 0
                MainThread.postDelayed(showTime * 1000L) {
                    // The conditions are re-checked when the delay ends. The fragment must still
                    // be added, and any open dialog blocks the guide unless
                    // game_open_is_other_dialog is true.
                    if (isAdded && (!isPartRoomExistDialog() || norviTraGame.game_open_is_other_dialog == true) && norviTraRoomInfo?.is_support_game == true) {
                        PartyUserGameGuideDialog.newInstance(
                            liveId,
                            roomId,
                            norviTraGame,
                            mode,
                            GameInfoCallback(this@CpLiveFragment, norviTraGame)
                        ).also { DefaultNavigator.show(it) }
                    } else {
                        // When the guide is skipped, the page event records whether another dialog
                        // caused it.
                        EvbeRoManager.trackPage(
                            "not_show_user_game_guide",
                            liveId.toString(),
                            page = if (isPartRoomExistDialog()) "other_dialog_exist" else "not_other_dialog_exist",
                            mode = mode
                        )
                    }
                }
            }
        }
        if (isLiving) {
            // Award gifts are checked half a second after entering, and only for a live room.
            MainThread.postDelayed(500L, AwardGiftAction(norviTraRoomInfo, this))
        }
        val map = HashMap<String, String>()
        map["source"] = (source ?: 0).toString()
        // load_time covers the span from onCreate to room-info arrival, in milliseconds.
        map["load_time"] = (System.currentTimeMillis() - initTime).toString()
        EvbeRoManager.trackPage(
            "page_party_live",
            liveId.toString(),
            mode = mode,
            params = map
        )

        val enterEvent = AnalyticsEvent("enter_live_room")
        enterEvent.putString("room_owner_id", roomId.toString())
        enterEvent.putInt("room_live_id", liveId ?: 0)
        enterEvent.putString("room_type", EvbeRoManager.getRoomType(mode))
        // The enter event is sent for closed rooms too, with result false and fail_reason
        // room_close.
        enterEvent.putBoolean("enter_live_room_result", isLiving)
        enterEvent.putString("enter_live_room_type", page)

        if (!isLiving) {
            enterEvent.putString("fail_reason", "room_close")
        }
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track2(enterEvent)
    }


    private fun initView() {
        mBinding?.topView?.visibility = View.GONE
        mBinding?.seatView?.visibility = View.GONE
        // Back first hides an open gift panel. Only a back press with no panel showing starts the
        // leave flow.
        setOnBackListener(
            onBack@{
                giftController?.getPanel()?.getGiftService()?.let {
                    if (it.isShowing()) {
                        it.hide()
                        return@onBack
                    }
                }
                closeEvbeRo(false, 0, null)
            })
    }


    internal fun isPartRoomExistDialog(): Boolean {
        val hasNavigatorDialog = DefaultNavigator.canGoBack()
        // Either a navigator back stack or a visible gift panel counts as an open dialog. Award
        // and game-guide dialogs wait while either is present.
        return hasNavigatorDialog || giftController?.getPanel()?.getGiftService()?.isShowing() == true
    }

    internal fun openGiftPanel(member: Member?, showAward: Boolean = false) {
        // Unlike refreshSeatView, this can create a new controller whenever the current one is
        // null, regardless of hasSetGiftController.
        if (giftController == null && host != null) {
            giftController = TalvoRioController(activity, childFragmentManager)
        }
        giftController?.showGiftPanel(norviTraRoomInfoBean, member, 1, showAward)
    }

    internal fun openLiveUser(member: Member?) {
        if (member == null || member.id == null) {
            return
        }
        // Members with a null id never reach this line.
        val targetId = CryptoUtil.toNumericId(member.id, CryptoUtil.IdType.MEMBER)
        // Members with a numeric id from 10000 to 99999 get no mini card
        if (targetId in 10000..99999) {
            return
        }
        DefaultNavigator.show(
            NorviTraMiniCardDialog.newInstance(
                norviTraRoomInfoBean,
                member
            ) { action, followMemberId ->
                when (action) {
                    1 -> {
                        DefaultNavigator.show(
                            NorviTraInputDialog.newInstance(
                                roomId, liveId, followMemberId, 2, mode
                            )
                        )
                    }

                    2 -> {
                        EvbeRoManager.trackPage(
                            "send_gift",
                            liveId.toString(),
                            member.member_id,
                            mode = mode
                        )
                        EvbeRoManager.trackClick(
                            "send_gift",
                            "送礼物",
                            liveId,
                            roomId.toString(),
                            member.id,
                            member.member_id,
                            mode = mode
                        )
                        openGiftPanel(member)
                    }

                    4 -> {
                        if (followMemberId != null && followMemberId == norviTraRoomInfoBean?.owner_member?.id) {
                            mBinding?.topView?.refreshFollow(true, followMemberId)
                        }
                    }
                }
            }
        )
    }

    internal fun setCpAddAble() {
        val ids = norviTraRoomInfoBean?.live_members?.map { it.id }?.filter {
            it != UserManager.getSession().currentMember.id
        }
        if (!ids.isNullOrEmpty()) {
            memberViewModel.getCpAddAble("VoiceRoom", ids.filterNotNull())
        }
    }

    internal fun setSeatView(showJoin: Boolean = true) {
        if (showJoin) {
            this@CpLiveFragment.context?.apply {
                roomViewModel.joinEvbeRoChannel(this)
                roomViewModel.joinRoomSuccess(norviTraRoomInfoBean)
            }
        }
        mBinding?.seatView?.setSeatView(
            norviTraRoomInfoBean,
            roomViewModel.getRtcServiceInstance()
        ) { position, any, type ->
            // Ignore repeated seat clicks within one second
            if (System.currentTimeMillis() - lastClickSeatTime < 1000) {
                return@setSeatView
            }
            lastClickSeatTime = System.currentTimeMillis()
            // The seat callback sends either a Member or a Pair whose second item is the Member.
            // An empty seat gives null.
            val member = (if (any is Pair<*, *>) any.second else any) as Member?
            EvbeRoManager.getLogger()
                .log(TAG, "setSeatView :: position = $position member = $member")
            if (member != null) {
                // Occupied seats only react to type 1002. Position 1 is tracked as the room
                // avatar, 2 and 3 as CP seats, and 4 to 6 as ordinary seats.
                if (type == 1002) {
                    when (position) {
                        1 -> {
                            EvbeRoManager.trackClick(
                                "room_avatar",
                                "房间头像",
                                liveId,
                                roomId.toString(),
                                member.id,
                                member.member_id,
                                mode = mode
                            )
                        }

                        2, 3 -> {
                            EvbeRoManager.trackClick(
                                "CP_seat_avatar",
                                "CP麦位头像",
                                liveId,
                                roomId.toString(),
                                member.id,
                                member.member_id,
                                mode = mode
                            )
                        }


                        4, 5, 6 -> {
                            EvbeRoManager.trackClick(
                                "seat_avatar",
                                "麦位头像",
                                liveId,
                                roomId.toString(),
                                member.id,
                                member.member_id,
                                mode = mode
                            )
                        }
                    }
                    openLiveUser(member)
                }
            } else {
                // Tapping an empty seat does nothing for the owner. No tracking is sent and no
                // mic-up is attempted.
                if (isOwner) {
                    return@setSeatView
                }
                if (position == 2 || position == 3) {
                    EvbeRoManager.trackClick(
                        "CP_seat_vacancy",
                        "CP麦位_无人",
                        liveId,
                        roomId.toString(),
                        mode = mode
                    )
                } else if (position == 4 || position == 5 || position == 6) {
                    val key = "seat_vacancy"
                    EvbeRoManager.trackClick(
                        key,
                        "麦位_无人",
                        liveId,
                        roomId.toString(),
                        mode = mode
                    )
                }
                // Seat 2 does not take female members, seat 3 does not take male members
                if (position == 2 && UserManager.getSession().currentMember.isFemale()
                    || position == 3 && UserManager.getSession().currentMember.isMale()
                ) {
                    toastText(AppContextHolder.getAppContext().getString(R.string.party_can_not_up_seat))
                    return@setSeatView
                }
                EvbeRoManager.trackClick(
                    "click_on_seat",
                    "点击麦位上麦",
                    liveId,
                    roomId.toString(),
                    mode = mode
                )
                EvbeRoManager.trackPage(
                    "mic_up",
                    liveId.toString(),
                    mode = mode
                )
                // Mic-up only starts after the audio permission request, and MicUpHandler receives
                // the tapped position.
                PermissionHelper.requestPermission(
                    LiveAppUtils.getCurrentActivity(),
                    PermissionLists.getAudioPermissions(),
                    callback = MicUpHandler(this@CpLiveFragment, position)::onResult
                )
            }
        }
        setCpAddAble()
    }



    internal fun updateSpeaks(audioVolumeIndications: Array<AudioVolumeInfo>) {
        // An empty volume report turns the camera-speaking state off.
        if (!audioVolumeIndications.isNotEmpty()) {
            roomViewModel.setSpeakingCamera(false)
        }
        var speaker = false
        audioVolumeIndications.forEach { info ->
            if (info.volume < 70) {
                // uid 0 is the local user. Other uids are matched against the numeric form of each
                // live member's id.
                if (info.uid == 0) {
                    roomViewModel.setSpeakingMic(false)
                }
                // A silent remote entry only clears the camera-speaking state when no earlier
                // entry in this call was a speaker.
                if (info.uid != 0 && !speaker) {
                    roomViewModel.setSpeakingCamera(false)
                }
                return@forEach
            }
            if (info.uid == 0) {
                EvbeRoManager.findSelfOnSeat(norviTraRoomInfoBean)?.let {
                    // Speaking is shown only for a member whose mic_status is 1. Item type 1004
                    // refreshes that seat's view.
                    if (it.mic_status == 1) {
                        roomViewModel.setSpeakingMic(true)
                        mBinding?.seatView?.updateItemView(
                            it.mic_id,
                            it,
                            1004
                        )
                    }
                }
            } else {
                norviTraRoomInfoBean?.live_members?.forEach {
                    if (info.uid == CryptoUtil.toNumericId(it.id, CryptoUtil.IdType.MEMBER)) {
                        if (it.mic_status == 1) {
                            roomViewModel.setSpeakingCamera(true)
                            mBinding?.seatView?.updateItemView(
                                it.mic_id,
                                it,
                                1004
                            )
                        }
                    }
                }
            }
            speaker = true
        }
    }


    internal fun showMineMic() {
        mBinding?.topView?.showMineMic()
    }

    internal fun showAwardGift(it: NorviTraAwardGift) {
        // Award dialogs are only shown while the fragment is attached and in an operational state.
        // Otherwise the award is dropped, not queued.
        if (isAdded && FragmentSafety.isOperationalState(this)) {
            val isPartRoomExistDialog = isPartRoomExistDialog()
            if (isPartRoomExistDialog.not()) {
                NorviTraAwardGiftDialog.newInstance(
                    roomId,
                    liveId,
                    it,
                    mode
                ) { action ->
                    when (action) {
                        1 -> openGiftPanel(norviTraRoomInfoBean?.owner_member, true)
                        2 -> EvbeRoRepository.receiveAward(
                            it.award_type,
                            it.award_id,
                            it.task_id,
                            OwnerGiftPanelHandler(this)::onResult
                        )
                    }
                }.also {
                    DefaultNavigator.show(it)
                }
                // A shown award leaves the pending list. An award blocked by another dialog is
                // queued once, with duplicates ignored by equality.
                if (mAwardGift.contains(it)) {
                    mAwardGift.remove(it)
                }
            } else {
                if (!mAwardGift.contains(it)) {
                    mAwardGift.add(it)
                }
            }
        }
    }

    private fun showSettingDialog() {
        DefaultNavigator.show(
            EvbeRoSettingDialog.create(
                norviTraRoomInfoBean
            ) { item, action ->
                if (action == 1000) {
                    roomViewModel.updatePlaybackVolume()
                } else if (action == 1001) {
                } else if (action == 1007) {
                    norviTraRoomInfoBean?.is_auto_on_mic =
                        EvbeRoManager.isAutoRefresh()
                } else {
                    item?.let {
                        roomViewModel.updateMember(norviTraRoomInfoBean, it, action)
                    }
                }
            }
        )
    }

    override fun getCnTitle(): String? = if (mode == 2) "甜心房" else "6人房"

    override fun getName(): String? = if (mode == 2) "honey_room_page" else "6_voice_room_page"

    override fun onPause() {
        super.onPause()
        mBinding?.topView?.stopBanner()
    }

    override fun onResume() {
        super.onResume()
        mBinding?.topView?.startBanner()
        // These flags come from closeSafePopBack. Resuming after them pops this fragment instead
        // of showing the room again.
        if (alreadyHasStop || isCloseGame) {
            if (FragmentSafety.isOperationalState(this) && isAdded) {
                DefaultNavigator.navigateUp();
            }
            FragmentSafety.safePopBack(this)
            // The close screen is only opened for the alreadyHasStop case, and only when
            // mCloseRoomInfo is set.
            if (!isCloseGame) {
                mCloseRoomInfo?.let {
                    DefaultNavigator.navigateConfigured(NavigateToClose(it)::navigateToClose);
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val map = HashMap<String, String>()
        map["source"] = (source ?: 0).toString()
        map["party_user_time"] = (System.currentTimeMillis() - initTime).toString()
        EvbeRoManager.trackPage(
            "page_party_room_destroy",
            liveId.toString(),
            mode = mode,
            params = map
        )
        EventBusHelper.unregister(this)
        EvbeRoManager.resetState()
        // Skipped when closeSafePopBack already left the room.
        if (isLiving) {
            norviTraRoomInfoBean?.chat_room_id?.let { roomViewModel.unregisterChatRoom(it) }
            roomViewModel.leaveRoom()
        }
        mBinding?.topView?.destroyBanner()
        mBinding = null
        MemberCommonModule.cachedCode = null
        // A target room recorded by closeEvbeRo is opened only after this fragment is
        // destroyed, so the old room has already been left.
        mTargetRoomInfo?.let { evbeRo ->
            Router.navigate(
                "/evbeRo/live",
                "live_id" to evbeRo.live_id,
                "room_id" to evbeRo.room_id,
                "room_mode" to evbeRo.mode,
                "source" to evbeRo.source,
                "page" to evbeRo.page
            )
        }
    }

    fun closeEvbeRo(isDirect: Boolean, type: Int = 0, any: Any?) {
        mLeaveType = type;
        // A PartyInfo target is kept only for types 5, 9 and 10. These all map to
        // leave_go_other_room.
        if ((type == 5 || type == 9 || type == 10) && any is PartyInfo) {
            this.mTargetRoomInfo = any;
        }
        //退出直播页的类型
        val way = when (type) {
            0 -> "leave_normal"
            1 -> "leave_risk"
            2 -> "leave_call"
            3 -> "leave_accept_1v1"
            5 -> "leave_go_other_room"
            6 -> "leave_join_fail"
            7 -> "leave_mic_off_off"
            9 -> "leave_go_other_room"
            10 -> "leave_go_other_room"
            8 -> "leave_checkout_room_info"
            else -> "other"
        }
        // Direct closes skip confirmation. The owner kicks out the room, and others request the
        // speak limit before leaving.
        if (isDirect) {
            if (isOwner) {
                EvbeRoManager.trackPage(
                    "close_party_room_anchor",
                    liveId.toString(),
                    page = way,
                    mode = mode
                )
                roomViewModel.kickOutOfRoom(roomId, liveId, way)
                closeSafePopBack()
            } else {
                EvbeRoManager.trackPage(
                    "close_party_room",
                    liveId.toString(),
                    page = way,
                    mode = mode
                )
                roomViewModel.requestSpeakLimit(roomId, liveId, way)
                // Only type 8, when the game dialog is available, keeps the game. It closes with
                // hasCheck depending on mIsKeepGame and adds PartyCloseFragment on top without
                // replacing.
                if (EvbeRoManager.isGameDialogAvailable().not() || type != 8) {
                    closeSafePopBack()
                } else {
                    closeSafePopBack(mIsKeepGame.not())
                    DefaultNavigator.navigateConfigured {
                        fragment = PartyCloseFragment.newInstance(norviTraRoomInfoBean)
                        replace = false
                    }
                }
            }
        } else {
            val content: String
            val action: (Boolean) -> Unit
            // An audience member who is not on a seat leaves without confirmation. The owner, and
            // members on a seat, must confirm.
            if (isOwner.not() && EvbeRoManager.isUserOnSeat(norviTraRoomInfoBean).not()) {
                EvbeRoManager.trackPage(
                    "close_party_room",
                    liveId.toString(),
                    page = way,
                    mode = mode
                )
                EvbeRoManager.trackWatchLive(norviTraRoomInfoBean)
                roomViewModel.requestSpeakLimit(roomId, liveId, way)
                closeSafePopBack()
                return
            } else {
                content = AppContextHolder.getAppContext().getString(
                    if (isOwner) R.string.party_close_room_confirm else R.string.party_leave_room_confirm,
                )
                action = cb@{ isClose ->
                    if (!isClose) {
                        return@cb
                    }
                    // After confirmation, the owner path only calls kickOutOfRoom. The fragment is
                    // not popped in this callback.
                    if (isOwner) {
                        EvbeRoManager.trackPage(
                            "close_party_room_anchor",
                            liveId.toString(),
                            page = way,
                            mode = mode
                        )
                        roomViewModel.kickOutOfRoom(roomId, liveId, way)
                    } else {
                        EvbeRoManager.trackPage(
                            "close_party_room",
                            liveId.toString(),
                            page = way,
                            mode = mode
                        )
                        EvbeRoManager.trackWatchLive(norviTraRoomInfoBean)
                        roomViewModel.requestSpeakLimit(roomId, liveId, way)
                        closeSafePopBack()
                    }
                }
            }
            DefaultNavigator.show(
                ConfirmQuitDialog.newInstance(content = content, callback = action)
            )
        }
    }

    companion object {
        internal val TAG: String = CpLiveFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(
            liveId: Int?,
            roomId: Int?,
            source: Int?,
            page: String?,
            mode: Int?,
            info: NorviTraRoomInfoBean?
        ) =
            createFragment(liveId, roomId, source, page, mode, info)

        fun createFragment(
            liveId: Int?,
            roomId: Int?,
            source: Int?,
            page: String?,
            mode: Int?,
            info: NorviTraRoomInfoBean?
        ): CpLiveFragment {
            val fragment = CpLiveFragment()
            val bundle = Bundle()
            // Null ids and mode are stored as 0, so onCreate reads 0 rather than null for them.
            bundle.putInt("live_id", liveId ?: 0)
            bundle.putInt("room_id", roomId ?: 0)
            bundle.putInt("source", source ?: 0)
            bundle.putString("page", page)
            bundle.putInt("room_mode", mode ?: 0)
            bundle.putSerializable(
                "room_info",
                info
            )
            fragment.arguments = bundle
            return fragment
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun levelUpgradeEvent(upgrade: EventLevelUpgrade?) {
        // Intimacy is updated only for add-able entries whose target member_id is in member_ids,
        // and only when new_intimacy is set.
        if (upgrade?.new_intimacy != null) {
            upgrade.member_ids?.forEach { memberId ->
                addAbleList?.forEach {
                    if (it.member_couple_together?.target_member?.member_id == memberId) {
                        it.member_couple_together?.target_member?.member_intimacy?.intimacy =
                            upgrade.new_intimacy ?: 0L
                    }
                }
            }
            refreshCoupleBanner()
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onEventGameRecharge(event: EventGameRecharge) {
        // Type 0 opens the not-enough-for-game dialog. Every other type opens the coin prompt.
        if (event.type == 0) {
            Router.navigate(
                "/pay/showCommonDialog",
                "action" to "play_game_not_enough"
            )
        } else {
            Router.navigate("/pay/showCommonDialog", "action" to "press_coin")
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onEventOpenUser(event: NorviTraOpenUserEvent) {
        event.member?.let {
            openLiveUser(it)
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onEventHalfMsgDialogClick(event: EventHalfMsgDialogClick) {
        event.partyInfo?.apply {
            // Messages from the current room are ignored. A different room asks for confirmation
            // before jumping.
            if (this.room_id != roomId) {
                val msg = String.format(
                    getString(R.string.party_to_other_room),
                    event.conversationBean?.target_nick_name,
                    EvbeRoManager.getRoomTitle(context, event.partyInfo?.mode)
                )
                DefaultNavigator.show(
                    ConfirmQuitDialog.newInstance(
                        content = msg,
                        callback = MsgJumpHandler(event, this@CpLiveFragment, this)::onResult
                    )
                )
            }
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun coupleRecommendEvent(event: EventCoupleRecommend) {
        val msg = event.getMsgContent()
        DefaultNavigator.show(
            PartyCpBecomePlaymateDialog.newInstance(
                msg.target_member,
                CpAddAbleBean.CoupleBean(
                    msg.couple_id,
                    msg.couple_type,
                    msg.couple_name,
                    msg.cp_price,
                    msg.target_member
                ),
                "VoiceRoom",
                liveId.toString(),
                AddCpPointBean(
                    mode = mode, room_live_id = liveId, room_owner_id = norviTraRoomInfoBean?.owner_member?.id?.toIntOrNull()
                )
            )
        )
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onGameSendGift(event: EventGameSendGift) {
        memberViewModel.notifyRoomMembers(
            norviTraRoomInfoBean,
            event.gift,
            GiftSource.VOICE_ROOM
        )
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun changeRoleEvent(event: EventChangeRole) {
        // Role 1 starts the role timer, and any other role cancels it.
        if (event.role == 1) {
            roomViewModel.changeRoleTimer()
        } else {
            roomViewModel.cancelRoleTimer()
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun playAudioEvent(event: EventPlayAudio) {
        roomViewModel.playEffect(event.fileName)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onCloseEvbeRo(event: NorviTraAcceptCloseEvent) {
        closeEvbeRo(true, event.type, null)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun refreshAddAbleEvent(event: EventRefreshAddAble) {
        setCpAddAble()
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun openUserInfo(event: EventOpenUserInfo) {
        if (isAdded && FragmentSafety.isOperationalState(this)) {
            // The member is rebuilt from the numeric id, and the encoded form goes into id so
            // openLiveUser can convert it back.
            val targetId = CryptoUtil.toEncodedId(event.memberId, CryptoUtil.IdType.MEMBER)
            val user = Member()
            user.member_id = event.memberId
            user.id = targetId
            openLiveUser(user)
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun updateMsgUnreadCount(event: EventUnreadCount) {
        // A negative count means the total is unknown, so the conversations are reloaded. Null
        // counts as 0.
        if ((event.count ?: 0) >= 0) {
            mBinding?.topView?.updateMessageUnreadCount(event.count ?: 0)
        } else {
            conversationViewModel.loadTopConversations()
        }

    }
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun followStatus(event: EventFollowMessage) {
        event.targetId?.let {
            mBinding?.topView?.refreshFollow(event.status, it)
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun loadGame(event: EventLoadGameMessage) {
        if (event.type == 1) {
            mBinding?.topView?.showGame()
        }
    }
    internal fun openGameInfo(
        gameId: String?,
        gameProvider: String?,
        newGameRoom: Boolean = false
    ) {
        // Games need room info. Without it, nothing opens and nothing is tracked.
        if (norviTraRoomInfoBean == null) return
        // Dice only requests the room status. The is_support_game check below does not apply to
        // it.
        if (gameProvider == GameListBean.GameProvider.iWEE_DICE.provider) {
            EvbeRoManager.trackClick(
                "Dice",
                "摇骰子",
                liveId,
                roomId.toString(),
                mode = mode
            )
            memberViewModel.requestRoomStatus(norviTraRoomInfoBean?.live_id, mode)
        } else {
            if (norviTraRoomInfoBean?.is_support_game == false) {
                return
            }
            gameId?.let {
                // The return inside the loop leaves openGameInfo, not just the label. A MESH game
                // listed in gameFuseList is refused with a toast.
                run gameFuse@{
                    gameFuseList.forEach { game ->
                        if (game.game_provider == GameListBean.GameProvider.MESH.provider
                            && game.game_id == it
                        ) {
                            EvbeRoManager.trackPage(
                                "party_room_game_open",
                                norviTraRoomInfoBean?.live_id.toString(),
                                page = "game_fuse",
                                mode = mode
                            )
                            ToastUtils.showResToast(R.string.party_game_unavailable)
                            return
                        }
                    }
                }
                // The current room and game id are set for every provider that reaches here, but
                // openGame is only called for MESH.
                EvbeRoManager.setCurrentRoom(norviTraRoomInfoBean)
                EvbeRoManager.setCurrentGameId(gameId)
                if (gameProvider == GameListBean.GameProvider.MESH.provider) {
                    // mIsKeepGame later decides, in a type 8 close, whether the room closes with
                    // the pop check.
                    this.mIsKeepGame = newGameRoom
                    EvbeRoManager.openGame(
                        context,
                        gameId,
                        norviTraRoomInfoBean?.room_id ?: 0, "VoiceRoom"
                    )
                }
            }
        }
    }

}
