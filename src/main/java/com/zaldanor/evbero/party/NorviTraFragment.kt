/*
 * Runs a party room screen as a fragment: it reads room parameters from its arguments, builds its
 * views once, then either applies the room info it was given or asks the room view model to load
 * it. initRoomInfo is the main set-up step. It works out ownership and whether the room is live,
 * joins the chat room and the RTC channel, picks a show-room streaming view or a seat view, and
 * records analytics. Listeners on the child views and event-bus subscribers all lead into a few
 * shared methods: openLiveUser, openGiftPanel, openGameInfo and closeEvbeRo. Leaving records
 * mLeaveType, mTargetRoomInfo and liveToPrivateMsg, and closeSafePopBack tears down the live
 * session. onDestroy then reads those fields to post the leave event and open the next room or
 * call, with isLiving making sure the chat room and channel are quit by only one of these paths.
 */
package com.zaldanor.evbero.party

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.zaldanor.evbero.databinding.EvbeRoBinding

import com.core.common.bean.commom.EventFollowBean
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import com.core.common.bean.member.PartyInfo
import com.member.bean.AddCpPointBean
import com.core.common.bean.member.response.CpAddAbleBean
import com.core.common.bean.member.response.GameListBean
import com.core.common.event.EventFaceUnityReset
import com.core.common.event.EventFaceunityDownload
import com.core.common.event.EventH5OpenOtherRoom
import com.core.common.event.NorviTraAcceptCloseEvent
import com.core.common.event.game.EventGameRecharge
import com.core.common.event.game.EventGameSendGift
import com.core.common.event.live.EventOpenUserInfo
import com.core.common.event.live.EventPlayAudio
import com.core.common.event.msg.EventUnreadCount
import com.core.common.event.party.EventChangeRole
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.quararo.config.bean.event.EventFollowMessage
import com.quararo.config.bean.event.EventLoadGameMessage
import com.zaldanor.evbero.base.LiveBaseFragment
import com.zaldanor.evbero.data.bean.NorviTraAwardGift
import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import com.zaldanor.evbero.data.bean.NorviTraGame
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.data.bean.NorviTraWishInfoBean
import com.zaldanor.evbero.data.event.NorviTraLeaveEvent
import com.zaldanor.evbero.data.event.NorviTraOpenUserEvent
import com.zaldanor.evbero.dialog.PartyCpBecomePlaymateDialog
import com.zaldanor.evbero.dialog.NorviTraApplyMicDialog
import com.zaldanor.evbero.dialog.NorviTraAwardGiftDialog
import com.zaldanor.evbero.dialog.NorviTraInputDialog
import com.zaldanor.evbero.dialog.NorviTraMemberPersonalRankDialog
import com.zaldanor.evbero.dialog.NorviTraMiniCardDialog
import com.zaldanor.evbero.dialog.NorviTraRequestCoinsListDialog
import com.zaldanor.evbero.dialog.NorviTraWishDetailsDialog
import com.zaldanor.evbero.dialog.EvbeRoSettingDialog
import com.zaldanor.evbero.dialog.PartyUserGameGuideDialog
import com.zaldanor.evbero.party.view.EvbeRoSeatView
import com.zaldanor.evbero.view.clearlayout.LiveCleanShowView
import com.zaldanor.evbero.view.clearlayout.LiveClearScreenLayout
import com.zaldanor.evbero.view.floatview.MeldeBexParentView
import com.garsavo.bean.IMCustomMsg
import com.garsavo.event.EventCoupleRecommend
import com.garsavo.event.EventHalfMsgDialogClick
import com.garsavo.event.EventLiveStreamingCall

import app.media.FragmentBackHelper

import talvorio.TalvoRioApi
import talvorio.TalvoRioController

import app.ui.Direction

import app.message.ConversationViewModel

import app.pelvaza.VideoCallViewModel

import app.evbero.viewmodel.EvbeRoViewModel
import app.evbero.viewmodel.LiveMemberViewModel

import app.resource.EvbeRoManager
import app.resource.StringRes
import app.resource.ViewIds

import app.member.MemberCommonModule

import app.util.CryptoUtil

import live.room.LiveRoomState

import navigation.DefaultNavigator

import app.analysis.BaseAnalysisSdk

import analytics.AnalyticsEvent

import app.analytics.SensorsTracker

import app.event.EventBusHelper

import app.permission.PermissionHelper
import app.permission.PermissionLists
import app.permission.ViewHeightHelper

import app.live.LiveAppUtils

import app.norvitra.NorviTraCallback

import app.secure.ScreenSecurity

import gift.feature.GiftModule

import live.LiveRepository

import app.session.UserManager

import router.Router

import taskqueue.MainThread

import evbero.EvbeRoRepository as AwardRepository

import app.chat.type.GiftSource

import rtc.stats.AudioVolumeInfo

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 派对房
 */
class NorviTraFragment : LiveBaseFragment() {

    /**
     * Holds the beauty panel height, the log tag and the two factory methods that pack the room
     * parameters into the argument bundle onCreate reads.
     */
    companion object {
        /**
         * The height of the fully open beauty panel. toggleBeautyPanel scales it by the animation
         * fraction, so a fraction of 0.5 gives a height of 150.
         */
        const val PANEL_HEIGHT = 300f

        /**
         * Used as the log tag in setOwnerLeaveView, the seat click handler and onChatMessage.
         */
        val TAG: String = NorviTraFragment::class.java.simpleName

        @JvmStatic
        fun create(
            liveId: Int?,
            roomId: Int?,
            source: Int?,
            page: String?,
            mode: Int?,
            norviTraRoomInfoBean: NorviTraRoomInfoBean?
        ): NorviTraFragment {
            // Null ints are stored as 0, so onCreate reads 0 and never null for these keys. The
            // key strings must match the ones onCreate reads back.
            return NorviTraFragment().apply {
                val args = Bundle()
                args.putInt("live_id", liveId ?: 0)
                args.putInt("room_id", roomId ?: 0)
                args.putInt("source", source ?: 0)
                args.putString("page", page)
                args.putInt("room_mode", mode ?: 0)
                // A null bean is stored as-is and read back as null in onCreate, which makes
                // initData load the room info instead of applying it.
                args.putSerializable("room_info", norviTraRoomInfoBean)
                arguments = args
            }
        }

        @JvmStatic
        fun newInstance(
            liveId: Int?,
            roomId: Int?,
            source: Int?,
            page: String?,
            mode: Int?,
            norviTraRoomInfoBean: NorviTraRoomInfoBean?
        ): NorviTraFragment {
            // Passes all arguments unchanged to create.
            return create(liveId, roomId, source, page, mode, norviTraRoomInfoBean)
        }
    }

    // 页面数据相关
    internal var liveId: Int? = null

    /**
     * Starts as the "room_id" argument. initRoomInfo replaces it whenever the room info carries a
     * room_id.
     */
    internal var roomId: Int? = null

    /**
     * Read from arguments. It is sent to loadRoomInfo and tracked as "source", with "0" used when
     * it is null.
     */
    private var source: Int? = 0

    /**
     * The room mode. EvbeRoManager.isShowRoom(mode) decides between the streaming view and the
     * seat view, the video-call type, the game label and the gift source.
     */
    internal var mode: Int? = null

    private var page: String? = null

    /**
     * The room state most methods read. openGameInfo returns early while it is null, and the view
     * set-up calls pass it through to the child views.
     */
    internal var norviTraRoomInfoBean: NorviTraRoomInfoBean? = null

    /**
     * Set in closeSafePopBack when safePopBack returns -3 or -2. onResume then dismisses dialogs
     * and pops again.
     */
    @JvmField
    var alreadyHasStop = false

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access. It
     * handles room info, the chat room, the RTC engine and closing or exiting the room.
     */
    internal val roomViewModel: EvbeRoViewModel by lazy {
        ViewModelProvider(this)[EvbeRoViewModel::class.java]
    }

    /**
     * Starts video calls from the top bar and the mini card, and supplies the listener attached to
     * the beauty control view.
     */
    internal val norviTraBaseViewModel: VideoCallViewModel by lazy {
        ViewModelProvider(this)[VideoCallViewModel::class.java]
    }

    /**
     * Handles follow, room status for the dice game, banners, user tasks and gift notifications
     * for room members.
     */
    internal val memberViewModel: LiveMemberViewModel by lazy {
        ViewModelProvider(this)[LiveMemberViewModel::class.java]
    }

    var isShowAnchorReward = false

    /**
     * Starts true and becomes false when the room info has status 2 or when closeSafePopBack tears
     * down. closeSafePopBack and onDestroy quit the chat room and leave the channel only while it
     * is true, so a teardown already done in closeSafePopBack is skipped in onDestroy.
     */
    private var isLiving = true

    /**
     * True while a beauty panel animation runs. toggleBeautyPanel ignores calls until
     * onAnimationEnd or onAnimationCancel clears it.
     */
    private var isAnimation = false

    /**
     * Becomes true only when the opening animation ends. The back handler, the overlay click and
     * isPartRoomExistDialog read it.
     */
    private var hasShowBeautyPanel = false

    /**
     * Posted with the leave type in the NorviTraLeaveEvent sent from onDestroy.
     */
    var mMemberTarget: Pair<Member, VideoRoom>? = null

    /**
     * Set in onCreate. It gives load_time in initRoomInfo and party_user_time in onDestroy as
     * millisecond differences.
     */
    private var initTime = 0L

    /**
     * Fed by the conversation observer and by EventUnreadCount, and passed to the settings dialog.
     */
    private var unreadCount = 0

    /**
     * Set only for leave type 11. When it is non-null, onDestroy shows a toast and opens the live
     * service with its love_room.
     */
    private var liveToPrivateMsg: IMCustomMsg? = null

    @JvmField
    var continuousTrace: String? = null

    /**
     * When it is set and no game is being kept, onResume shows PartyCloseFragment for it after
     * popping.
     */
    @JvmField
    var mCloseRoomInfo: NorviTraRoomInfoBean? = null

    /**
     * Makes refreshSeatView create the gift controller at most once.
     */
    private var hasSetGiftController: Boolean = false

    // 麦位点击防抖
    private var lastClickSeatTime: Long = 0

    /**
     * Games whose id appears here are refused by openGameInfo with a toast and a "game_fuse" track
     * event.
     */
    @JvmField
    var gameFuseList: ArrayList<NorviTraGame> = arrayListOf()

    // binding
    @JvmField
    var mBinding: EvbeRoBinding? = null

    /**
     * Created on demand by openGiftPanel or refreshSeatView, and only while the fragment has a
     * host. The back handler and isPartRoomExistDialog read its panel state.
     */
    @JvmField
    var giftController: TalvoRioApi? = null

    /**
     * Computed in initRoomInfo. It chooses closeRoom or exitRoom when leaving, the quit message,
     * and whether the game guide and anchor status apply.
     */
    @JvmField
    var isOwner = false

    private val conversationViewModel: ConversationViewModel by lazy {
        ViewModelProvider(this)[ConversationViewModel::class.java]
    }

    /**
     * closeSafePopBack sets it to the opposite of isGameFinish. When it is true, onResume pops the
     * fragment but skips the close page.
     */
    private var isCloseGame = false

    // 有其他弹窗时暂存的奖励礼物
    @JvmField
    var mAwardGift: ArrayList<NorviTraAwardGift> = arrayListOf()

    /**
     * Set only for leave types 5, 9 and 10 with a PartyInfo value. onDestroy opens that room
     * through the router.
     */
    private var mTargetRoomInfo: PartyInfo? = null

    /**
     * The last leave type given to closeEvbeRo. It is posted in the leave event from onDestroy.
     */
    private var mLeaveType = 0

    /**
     * Set by openGameInfo from its keep flag. Leave type 8 during a game passes its negation to
     * closeSafePopBack, so a kept game keeps the fragment on screen.
     */
    @JvmField
    var mIsKeepGame = false
    // Set back to false by RoomInfoCollector on each room info.
    internal var videoView = false

    // 离开类型
    fun closeEvbeRo(
        type: Boolean,
        leaveType: Int = 0,
        value: Any?
    ) {
        // With type true the room is left at once; with false a confirmation dialog decides. The
        // leave type and any target room are stored before either path, so they are recorded even
        // before the user confirms.
        mLeaveType = leaveType
        if (mLeaveType == 5 || mLeaveType == 9 || mLeaveType == 10) {
            if (value is PartyInfo) {
                mTargetRoomInfo = value
            }
        }

        // Maps the leave type to a tracking label. Types 5, 9 and 10 share one label, and 4 or any
        // unlisted value gives "other". For type 11 the value must be an IMCustomMsg or null,
        // otherwise the cast throws.
        val leaveTypeStr = when (leaveType) {
            0 -> "leave_normal"

            1 -> "leave_risk"

            2 -> "leave_call"

            3 -> "leave_accept_1v1"

            5, 9, 10 -> {
                "leave_go_other_room"
            }

            6 -> "leave_join_fail"

            7 -> "leave_mic_off_off"

            8 -> "leave_checkout_room_info"

            11 -> {
                liveToPrivateMsg = value as IMCustomMsg?
                "leave_live_to_1v1"
            }

            else -> "other"
        }
        // An owner closes the room only when the leave type is not 11. For type 11 an owner takes
        // the exitRoom path like any member.
        if (type) {
            if (isOwner && mLeaveType != 11) {
                EvbeRoManager.trackEvent("close_party_room_anchor", liveId.toString(), leaveTypeStr = leaveTypeStr,
                    mode = mode)
                roomViewModel.closeRoom(roomId, liveId, leaveTypeStr)
                closeSafePopBack()
            } else {
                EvbeRoManager.trackEvent("close_party_room", liveId.toString(), leaveTypeStr = leaveTypeStr, mode = mode)
                roomViewModel.exitRoom(roomId, liveId, leaveTypeStr)
                // Type 8 during a game pops with isGameFinish = !mIsKeepGame and then pushes
                // PartyCloseFragment. For example, with mIsKeepGame true, closeSafePopBack(false)
                // leaves the channel without popping.
                if (EvbeRoManager.isPlayingGame() && mLeaveType == 8) {
                    closeSafePopBack(!mIsKeepGame)
                    DefaultNavigator.navigate {
                        setFragment(PartyCloseFragment.newInstance(norviTraRoomInfoBean))
                        addToBackStack(false)
                    }
                } else {
                    closeSafePopBack()
                }
            }
        } else {
            // 弹窗确认后离开
            DefaultNavigator.showDialog(
                ConfirmQuitDialog.newInstance(
                    message = if (isOwner) AppContextHolder.appContext().getString(StringRes.party_owner_close_tip) else
                        AppContextHolder.appContext().getString(StringRes.party_leave_tip),
                    callback = { isConfirm ->
                        if (isConfirm) {
                            // After confirmation the owner branch closes the room and makes no
                            // closeSafePopBack call here. A member saves the last room info, exits
                            // and pops.
                            if (isOwner) {
                                EvbeRoManager.trackEvent("close_party_room_anchor", liveId.toString(),
                                    leaveTypeStr = leaveTypeStr, mode = mode)
                                roomViewModel.closeRoom(roomId, liveId, leaveTypeStr)
                            } else {
                                EvbeRoManager.trackEvent("close_party_room", liveId.toString(),
                                    leaveTypeStr = leaveTypeStr, mode = mode)
                                EvbeRoManager.saveLastRoomInfo(norviTraRoomInfoBean)
                                roomViewModel.exitRoom(roomId, liveId, leaveTypeStr)
                                closeSafePopBack()
                            }
                        }
                    }
                )
            )
        }
    }

    /**
     * Clears the seat and streaming videos first. With isGameFinish true it dismisses all dialogs
     * and pops, and tears down only when the pop returns -3 or -2. With false it tears down at
     * once and leaves the fragment in place.
     */
    fun closeSafePopBack(isGameFinish: Boolean = true) {
        // 不结束游戏时记录状态
        isCloseGame = !isGameFinish
        mBinding?.seatView?.clearVideos()
        mBinding?.streamingView?.clearVideos()

        if (isGameFinish) {
            DefaultNavigator.dismissAll()
            val back = FragmentBackHelper.safePopBack(this)
            // For any other return value, isLiving stays true and the chat room and channel are
            // left to onDestroy.
            if (back == -3 || back == -2) {
                alreadyHasStop = true
                // 关闭房间
                if (isLiving) {
                    norviTraRoomInfoBean?.chat_room_id?.let {
                        roomViewModel.quitChatRoom(it)
                    }
                    roomViewModel.leaveChannel()
                }
                // The in-room flag is cleared whether or not isLiving was still true.
                LiveRoomState.setInEvbeRo(false)
                isLiving = false
            }
        } else {
            // 关闭房间
            if (isLiving) {
                norviTraRoomInfoBean?.chat_room_id?.let {
                    roomViewModel.quitChatRoom(it)
                }
                roomViewModel.leaveChannel()
            }
            LiveRoomState.setInEvbeRo(false)
            // 退出派聊天室后，派对房状态改
            isLiving = false
        }
    }

    /**
     * Applies passed-in room info directly. Without it, only loadRoomInfo is requested and the
     * background is set from mode and roomId.
     */
    private fun initData() {
        if (norviTraRoomInfoBean == null) {
            roomViewModel.loadRoomInfo(roomId, liveId, source, page, null)
            setBg()
        } else {
            initRoomInfo(norviTraRoomInfoBean)
        }
    }

    /**
     * Wires the child views' callbacks into the fragment's shared methods. It runs once, from
     * onCreateView, while mBinding is set.
     */
    private fun initListener() {
        mBinding?.clearScreenLayout?.setSlideDirection(Direction.RIGHT)
        mBinding?.cleanShowView?.let {
            mBinding?.cleanShowView?.visibility = View.GONE
        }
        mBinding?.clearScreenLayout?.setOnSlideListener(object : LiveClearScreenLayout.OnSlideListener {
            override fun onScreenRestored() {
                mBinding?.cleanShowView?.visibility = View.GONE
            }

            override fun onSlideCancel() {
                mBinding?.cleanShowView?.visibility = View.GONE
            }

            // Only support_clear_screen values 1 and 2 fade the clean view in, with alpha going
            // from 0 to 1 over 200 ms.
            override fun onScreenCleared() {
                if ((norviTraRoomInfoBean?.support_clear_screen != null &&
                            norviTraRoomInfoBean?.support_clear_screen == 1) ||
                    (norviTraRoomInfoBean?.support_clear_screen != null &&
                            norviTraRoomInfoBean?.support_clear_screen == 2)) {
                    mBinding?.cleanShowView?.let {
                        it.visibility = View.VISIBLE

                        val defaultLayerAnim = ObjectAnimator.ofFloat(it, "alpha", 0f, 1f)
                        defaultLayerAnim.duration = 200
                        defaultLayerAnim.start()
                    }
                }
            }
        })
        mBinding?.cleanShowView?.setOnClearViewLiveListener(object : LiveCleanShowView.OnClearViewLiveListener {
            override fun onExitClick() {
                EvbeRoManager.trackClick("return",
                    "退出",
                    norviTraRoomInfoBean?.live_id,
                    norviTraRoomInfoBean?.room_id.toString(),
                    mode = mode
                )
                // Passing false routes the exit through the confirmation dialog.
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

            // Follows the member with the source tag "party_room".
            override fun onMemberExit(member: Member?) {
                member?.let {
                    memberViewModel.follow(it, "party_room")
                }
            }

            // Only messages whose meta_type is "enter_room" are added to the float view.
            override fun onChatMessage(msgBean: NorviTraChatMsgBean?) {
                msgBean?.let {
                    if (it.meta_type == "enter_room") {
                        EvbeRoManager.getLogger().e(TAG, "")
                        mBinding?.floatParentView?.addEnterRoomMessage(it)
                    }
                }
            }

            override fun onRoomClosed() {
                // Opens the gift panel aimed at the room owner, without selecting all recipients.
                openGiftPanel(norviTraRoomInfoBean?.owner_member, false)
            }

            override fun onRoomOpened() {
                // Picking a member in the apply-mic dialog opens that member's card.
                DefaultNavigator.showDialog(
                    NorviTraApplyMicDialog.newInstance(norviTraRoomInfoBean) { member, _ ->
                        openLiveUser(member)
                    }
                )
            }

            override fun onResult(isConfirm: Boolean, leaveType: Int, value: Any?) {
                // Leave type 5 asks for confirmation of going to another room before closeEvbeRo.
                // Other types go straight to it, where isConfirm false may show a second dialog.
                if (leaveType == 5) {
                    DefaultNavigator.showDialog(
                        ConfirmQuitDialog.newInstance(
                            message = AppContextHolder.appContext().getString(StringRes.party_go_other_room_tip),
                            callback = {
                                if (it) {
                                    closeEvbeRo(isConfirm, leaveType, value)
                                }
                            }
                        )
                    )
                } else {
                    closeEvbeRo(isConfirm, leaveType, value)
                }
            }

            override fun onStateChanged() {
                roomViewModel.reportRoom(roomId)
            }

            override fun onStart() {
                // Does nothing without an owner. Otherwise it starts a call to the owner with call
                // type 29.
                val owner = norviTraRoomInfoBean?.owner_member ?: return
                EvbeRoManager.trackEvent("video_call", liveId.toString(), owner.member_id,
                    mode = mode)
                norviTraBaseViewModel.startVideoCall(owner, roomId, liveId, 29)
            }

            override fun onStop() {
            }

            override fun onRefresh() {
                showSettingDialog()
            }

            override fun onNotify(gameId: String?, gameProvider: String?, isKeepGame: Boolean?) {
                // Ignored while a game is playing. A null keep flag counts as false.
                if (EvbeRoManager.isPlayingGame()) return
                openGameInfo(gameId, gameProvider, isKeepGame ?: false)
            }

            override fun onWishInfo(member: Member?, info: NorviTraWishInfoBean?) {
                DefaultNavigator.showDialog(NorviTraWishDetailsDialog.newInstance(
                    isOwner,
                    member,
                    norviTraRoomInfoBean?.live_id,
                    info,
                    mode,
                    {}
                ))
            }
        })
        mBinding?.floatParentView?.setOnFloatLiveListener(object : MeldeBexParentView.LiveListener {
            override fun onMemberClick(member: Member) {
                openLiveUser(member)
            }

            override fun onEnterLiveRoom(isConfirm: Boolean, leaveType: Int, value: Any?, game: NorviTraGame?) {
                // Same flow as onResult: leave type 5 asks first, other types go straight to
                // closeEvbeRo.
                if (leaveType == 5) {
                    DefaultNavigator.showDialog(
                        ConfirmQuitDialog.newInstance(
                            message = AppContextHolder.appContext().getString(StringRes.party_go_other_room_tip),
                            callback = {
                                if (it) {
                                    closeEvbeRo(isConfirm, leaveType, value)
                                }
                            }
                        )
                    )
                } else {
                    closeEvbeRo(isConfirm, leaveType, value)
                }
            }

            override fun onOpenGame(game: NorviTraGame?) {
                if (EvbeRoManager.isPlayingGame()) return
                // Ignored while a game is playing. The game's keep_playing_after_close flag,
                // defaulting to false, becomes mIsKeepGame.
                openGameInfo(game?.game_id, game?.game_provider, game?.keep_playing_after_close ?: false)
            }
        })
        mBinding?.beautyControlView?.setOnFUControlListener(norviTraBaseViewModel.beautyListener)
        // The empty listener consumes taps on the panel so they do not reach the views beneath it.
        mBinding?.beautyControlView?.setOnClickListener {
            // 空点击，拦截事件
        }

        // The overlay is visible only while the beauty panel is open, so tapping it closes the
        // panel.
        mBinding?.overlayView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (hasShowBeautyPanel) {
                    toggleBeautyPanel()
                }
            }
        })

        // Gives the float view the gift icon found in the root layout.
        mBinding?.root?.let {
            mBinding?.floatParentView?.getGiftView(it.findViewById<ImageView>(ViewIds.iv_gift))
        }
    }

    fun initRoomInfo(norviTraRoomInfo: NorviTraRoomInfoBean?) {
        // The room info goes to the view model first. Room, live and mode fields are replaced only
        // when the info carries non-null values.
        roomViewModel.setRoomInfo(norviTraRoomInfo)
        isOwner = (norviTraRoomInfo?.owner_member?.id) == UserManager.getInstance().getCurrentMember().id
        // Status 2 means the room is not live. The rest of the method then pops and shows the
        // close page instead of joining.
        isLiving = norviTraRoomInfo?.status != 2
        norviTraRoomInfo?.room_id?.let { roomId = it }
        norviTraRoomInfo?.live_id?.let { liveId = it }
        norviTraRoomInfo?.mode?.let { mode = it }
        // Cleared again in onDestroy.
        MemberCommonModule.cachedCode = liveId
        val roomInfo = AnalyticsEvent("page_view")
        roomInfo.putBoolean("\$is_login_id", true)
        roomInfo.putString("\$title", EvbeRoManager.getPageTitle(mode))
        roomInfo.putString("title_cn", EvbeRoManager.getPageTitleCn(mode))
        roomInfo.putInt("room_live_id", liveId ?: 0)
        roomInfo.putString("room_owner_id", roomId.toString())

        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(roomInfo)
        // Value 1 lets the clear gesture hide both the top and float views, value 2 only the top
        // view, and any other value, null included, disables the gesture.
        when (norviTraRoomInfo?.support_clear_screen) {
            1 -> {
                mBinding?.clearScreenLayout?.addClearViews(mBinding?.topView, mBinding?.floatParentView)
            }

            2 -> {
                mBinding?.clearScreenLayout?.addClearViews(mBinding?.topView)
            }

            else -> {
                mBinding?.clearScreenLayout?.setEnabled(false)
            }
        }

        // Removes the owner from the audience list in place, through the iterator so the loop does
        // not fail with a concurrent change. This changes the list held by the room info.
        val it = norviTraRoomInfo?.audience_list?.iterator()
        while (it != null && it.hasNext()) {
            val audience = it.next()
            if (norviTraRoomInfo?.owner_member?.id == audience.id) {
                it.remove()
            }
        }
        setBg()

        // A null is_auto_on_mic counts as false.
        EvbeRoManager.setAutoOnMic(norviTraRoomInfo?.is_auto_on_mic == true)

        if (isLiving) {
            // Live-room set-up: messages, unread count, views, banner, tasks and the chat room
            // join. setVideoView then starts RTC and joins the channel.
            roomViewModel.initMessage() // 消息相关初始化
            conversationViewModel.refreshUnreadCount()

            mBinding?.topView?.initView(norviTraRoomInfo)
            mBinding?.floatParentView?.initView(norviTraRoomInfo)
            memberViewModel.getOperationBanner(liveId, roomId, norviTraRoomInfo?.mode ?: 0)

            val role = UserManager.getInstance().getCurrentMember().role
            // The user task is fetched unless the current member's role is exactly 1.
            if (role == null || role != 1) {
                memberViewModel.getPartyUserTask()
            }

            norviTraRoomInfo?.chat_room_id?.let {
                roomViewModel.joinChatRoom(it, liveId, norviTraRoomInfo.chat_room_im_config)
            }
            mBinding?.topView?.visibility = View.VISIBLE
            // A show room uses the streaming view and any other mode uses the seat view.
            // setVideoView makes the same choice using the bean's mode.
            if (EvbeRoManager.isShowRoom(norviTraRoomInfo?.mode)) {
                mBinding?.streamingView?.visibility = View.VISIBLE
            } else {
                mBinding?.seatView?.visibility = View.VISIBLE
            }
            setVideoView()
        } else {
            // A closed room is popped and replaced with PartyCloseFragment.
            closeSafePopBack()
            DefaultNavigator.navigate {
                setFragment(PartyCloseFragment.newInstance(norviTraRoomInfo))
                addToBackStack(false)
            }
        }
        // 派对游戏引导
        if (!isOwner && isLiving) {
            // The game guide applies only to non-owners in a live room.
            val game = norviTraRoomInfo?.default_game_config
            if (game != null) {
                // Waits show_time seconds, with null taken as 0; a value of 5 waits 5000 ms. The
                // checks run when the delay ends: the fragment must still be added, no other
                // dialog may be showing unless game_open_is_other_dialog is true, and the room
                // must support games.
                MainThread.runOnMainThread((game.show_time ?: 0) * 1000L) {
                    if (isAdded && (!isPartRoomExistDialog() || game.game_open_is_other_dialog == true) &&
                        norviTraRoomInfo?.is_support_game == true) {
                        DefaultNavigator.showDialog(
                            PartyUserGameGuideDialog.newInstance(
                                liveId,
                                roomId,
                                game
                            ) {
                                openGameInfo(game.game_id, game.game_provider, game.keep_playing_after_close ?: false)
                            }
                        )
                    } else {
                        EvbeRoManager.trackEvent(
                            "not_show_user_game_guide", liveId.toString(),
                            leaveTypeStr = if (isPartRoomExistDialog()) "other_dialog_exist" else "not_other_dialog_exist",
                            mode = mode
                        )
                    }
                }
            }
            // A pending game is opened only if none is playing, and it is cleared in both cases so
            // it opens at most once.
            if (EvbeRoManager.getPendingGame() != null) {
                if (!EvbeRoManager.isPlayingGame()) {
                    openGameInfo(
                        EvbeRoManager.getPendingGame()?.game_id, EvbeRoManager.getPendingGame()?.game_provider,
                        EvbeRoManager.getPendingGame()?.keep_playing_after_close ?: false
                    )
                }
                // 清空数据
                EvbeRoManager.setPendingGame(null)
            }
        }
        if (isLiving) {
            // The owner's wish is set on the top view after 500 ms. onResume also sets it on every
            // resume.
            MainThread.runOnMainThread(500L) {
                mBinding?.topView?.setOwnerWish(norviTraRoomInfo?.wish_info)
            }
        }
        // load_time is the time since onCreate. For example, onCreate at 1000 and this call at
        // 1800 gives "800".
        EvbeRoManager.trackEvent("page_party_live", liveId.toString(), mode = mode, map = hashMapOf(
            Pair("source", source?.toString() ?: "0"),
            Pair("load_time", (System.currentTimeMillis() - initTime).toString())
        ))

        val followAnalysis = AnalyticsEvent("enter_live_room")
        followAnalysis.putString("room_owner_id", roomId.toString())
        followAnalysis.putInt("room_live_id", liveId ?: 0)
        followAnalysis.putString("room_type", EvbeRoManager.getRoomType(mode))
        // The result is false for a closed room, and only then is fail_reason added.
        followAnalysis.putBoolean("enter_live_room_result", isLiving)
        followAnalysis.putString("enter_live_room_type", page)
        if (!isLiving) {
            followAnalysis.putString("fail_reason", "room_close")
        }
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(followAnalysis)


        // Stores room, live and mode ids in LiveRoomState.
        val storage = PartyInfo(
            room_id = norviTraRoomInfo?.room_id,
            live_id = norviTraRoomInfo?.live_id,
            mode = norviTraRoomInfo?.mode
        )
        LiveRoomState.setPartyInfo(storage)
        // Called with no argument, so the blur follows the stored owner_in_call flag. Anchor
        // status 1 is sent only for a show-room owner.
        setOwnerLeaveView()
        setAnchorStatus(1)
    }

    private fun initView() {
        // The top bar stays hidden until initRoomInfo shows it for a live room.
        mBinding?.topView?.visibility = View.GONE
        // 监听返回按键
        setOnBackListener {
            // Back closes the first open layer in this order: beauty panel, then gift panel, then
            // the room itself through the confirmation dialog.
            if (hasShowBeautyPanel) {
                toggleBeautyPanel()
                return@setOnBackListener
            }

            val result = giftController?.getPanel()?.getGiftService()?.isShowing() ?: false
            if (result) {
                // 关闭礼物面板，不关闭房间
                giftController?.getPanel()?.getGiftService()?.hide()
                return@setOnBackListener
            }

            closeEvbeRo(false, 0, null)
        }
    }

    // 是否存在派对房内的弹窗
    fun isPartRoomExistDialog(): Boolean {
        // True if the navigator has any dialog, the gift panel is showing, or the beauty panel is
        // open. Award dialogs and the game guide wait on it.
        return DefaultNavigator.hasDialog() ||
                giftController?.getPanel()?.getGiftService()?.isShowing() == true || hasShowBeautyPanel
    }

    /**
     * 打开某个游戏窗口
     */
    fun openGameInfo(gameId: String?, gameProvider: String?, isKeepGame: Boolean = false) {
        // The dice provider skips the support, id and fuse checks and only requests room status.
        // Other games need is_support_game not false (null passes), a non-null gameId, and an id
        // absent from gameFuseList.
        if (norviTraRoomInfoBean == null) return

        if (gameProvider == GameListBean.GameProvider.iWEE_DICE.provider) {
            // dice
            EvbeRoManager.trackClick(
                "Dice", "摇骰子",
                liveId,
                roomId.toString(),
                mode = mode
            )
            memberViewModel.requestRoomStatus(norviTraRoomInfoBean?.live_id, mode ?: 0)
        } else {
            if (norviTraRoomInfoBean?.is_support_game == false) return
            if (gameId == null) return
            // forEach is inline, so the return inside it leaves openGameInfo itself.
            gameFuseList.forEach { it ->
                if (it.game_id == gameId) {
                    EvbeRoManager.trackEvent("party_room_game_open", norviTraRoomInfoBean?.live_id.toString(), leaveTypeStr = "game_fuse", mode = mode)
                    ToastUtils.showResToast(StringRes.party_game_fuse_tip)
                    return
                }
            }

            // Room info, game id and the keep flag are stored before the game opens, with a label
            // chosen by show-room mode.
            EvbeRoManager.setGameRoomInfo(norviTraRoomInfoBean)
            EvbeRoManager.setGameId(gameId)
            mIsKeepGame = isKeepGame
            EvbeRoManager.openGame(context, gameId, norviTraRoomInfoBean?.room_id ?: 0,
                if (EvbeRoManager.isShowRoom(mode)) "ShowRoom" else "EvbeRo")
        }
    }

    /**
     * 赠送礼物面板打开
     */
    fun openGiftPanel(targetMember: Member?, setAutoCheckAll: Boolean = false) {
        // With no controller and no host, the safe call below does nothing.
        if (giftController == null && host != null) {
            giftController = TalvoRioController(activity, childFragmentManager)
        }
        giftController?.showGiftPanel(
            norviTraRoomInfoBean,
            targetMember,
            0,
            setAutoCheckAll
        )
    }

    /**
     * 用户信息弹窗
     */
    fun openLiveUser(member: Member?) {
        // Null members or ids are ignored, as are decoded ids from 10000 to 99999 inclusive. For
        // example, 12345 opens no card, while 9999 or 100000 does.
        if (member == null || member.id == null) return
        val memberId = CryptoUtil.decodeId(member.id, CryptoUtil.IdType.MEMBER)
        if (memberId in 10000..99999) return // 该数字 id 段不弹出
        DefaultNavigator.showDialog(NorviTraMiniCardDialog.newInstance(norviTraRoomInfoBean, member) { action: Int?, targetId: String? ->
            when (action) {
                1 -> {
                    DefaultNavigator.showDialog(
                        NorviTraInputDialog.newInstance(
                            roomId, liveId, targetId, 2
                        )
                    )
                }

                2 -> {
                    EvbeRoManager.trackEvent("send_gift", liveId.toString(), member.member_id, mode = mode)
                    EvbeRoManager.trackClick(
                        "send_gift", "送礼物", liveId, roomId.toString(), member.id, member.member_id,
                        mode = mode
                    )
                    openGiftPanel(member, false)
                }

                3 -> {
                    EvbeRoManager.trackEvent("video_call", liveId.toString(), member.member_id, mode = mode)
                    norviTraBaseViewModel.startVideoCall(
                        member, roomId, liveId,
                        if (EvbeRoManager.isShowRoom(mode)) 29 else 17
                    )
                }

                4 -> {
                    //要变成关注的状态
                    if (targetId != null && norviTraRoomInfoBean?.owner_member?.id == targetId) {
                        mBinding?.topView?.refreshFollow(true, targetId)
                    }
                }
                6 -> {
                    // 个人排行榜
                    DefaultNavigator.showDialog(
                        NorviTraMemberPersonalRankDialog.newInstance(
                            norviTraRoomInfoBean, targetId,
                            { _, _ -> }
                        )
                    )
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventGameRecharge(event: EventGameRecharge) {
        // Type 0 opens the "play_game_not_enough" pay dialog; any other type opens "press_coin".
        if (event.type == 0) {
            Router.open("/pay/showCommonDialog", Pair("action", "play_game_not_enough"))
        } else {
            Router.open("/pay/showCommonDialog", Pair("action", "press_coin"))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventOpenUser(event: NorviTraOpenUserEvent) {
        event.member?.let { openLiveUser(it) }
    }

    // 为刷新 gift view 礼物控制器
    fun refreshSeatView() {
        // Creates the gift controller only the first time, and only when none exists and a host is
        // present.
        if (!hasSetGiftController && giftController == null && host != null) {
            giftController = TalvoRioController(activity, childFragmentManager)
            hasSetGiftController = true
        }
    }

    /**
     * 设置主播状态，只有在主播端自身处于派对房才需要调用
     */
    private fun setAnchorStatus(status: Int) {
        // Only a show-room owner updates the anchor status. initRoomInfo sends 1 and onDestroy
        // sends 0.
        if (EvbeRoManager.isShowRoom(mode) && isOwner) {
            LiveRepository.updateAnchorStatus(0, status)
        }
    }

    private fun setBg() {
        // A show room uses the default background; other modes use the seat icon chosen from
        // roomId.
        if (EvbeRoManager.isShowRoom(mode)) {
            mBinding?.backgroundView?.setBg()
        } else {
            mBinding?.backgroundView?.setBg(EvbeRoManager.getSeatIconAlt(roomId))
        }
    }

    fun setOwnerLeaveView(ownerInCall: Boolean? = null) {
        // Applies only to non-owners in a show room. A given value sets the blur, saves the room,
        // and writes 1 or 0 back into owner_in_call so a later call with no argument gives the
        // same blur.
        if (EvbeRoManager.isShowRoom(mode) && !isOwner) {
            if (ownerInCall != null) {
                mBinding?.streamingView?.setBlur(ownerInCall)
                EvbeRoManager.saveLastRoomInfo(norviTraRoomInfoBean)
                EvbeRoManager.getLogger().e(TAG, "setOwnerLeaveView :: setBlur = $ownerInCall")
                norviTraRoomInfoBean?.owner_in_call = if (ownerInCall) 1 else 0
            } else {
                EvbeRoManager.getLogger().e(TAG, "setOwnerLeaveView :: owner_in_call = ${norviTraRoomInfoBean?.owner_in_call}")
                mBinding?.streamingView?.setBlur(
                    norviTraRoomInfoBean?.owner_in_call == 1
                )
            }
        }
    }

    /**
     * 开启拉流推流
     */
    fun setVideoView(needInitRea: Boolean = true) {
        // With needInitRea false, the RTC engine is not started or joined and only the views are
        // rebound. Without a context, nothing is started either.
        if (needInitRea) {
            context?.let {
                roomViewModel.initRtc(it)
                roomViewModel.joinChannel(norviTraRoomInfoBean)
            }
        }

        if (EvbeRoManager.isShowRoom(norviTraRoomInfoBean?.mode)) {
            // 设置拉流显示
            mBinding?.streamingView?.setPreview(norviTraRoomInfoBean, roomViewModel.getRtcService())
        } else {
            // 设置麦位视图
            mBinding?.seatView?.setSeatView(norviTraRoomInfoBean, roomViewModel.getRtcService()) { position, target, mode ->
                // 防止快速点击
                if (System.currentTimeMillis() - lastClickSeatTime < 1000L) return@setSeatView
                // The time is updated only for accepted clicks. Clicks at 0 and 600 ms: the second
                // is dropped; a third at 1200 ms is accepted.
                lastClickSeatTime = System.currentTimeMillis()

                var wishData: NorviTraWishInfoBean? = null
                // The target is either a Pair whose first item is the member and second the wish
                // data, or a Member. Any other type makes the cast throw.
                val member = if (target is Pair<*, *>) {
                    wishData = target.second as NorviTraWishInfoBean?
                    target.first as Member?
                } else {
                    target as Member?
                }

                EvbeRoManager.getLogger().e(TAG, "setSeatView :: position = $position member = $member")
                if (member != null) {
                    // The lambda's mode is the seat click kind from EvbeRoSeatView, which is why
                    // the room mode is referred to as this.mode below.
                    when (mode) {
                        EvbeRoSeatView.PARTY_ROOM_ITEM_GIFT -> {
                            EvbeRoManager.trackClick(
                                "seat_fan_list", "麦位粉丝排名",
                                liveId,
                                roomId.toString(), member.id, member.member_id, mode = this.mode
                            )
                            DefaultNavigator.showDialog(NorviTraRequestCoinsListDialog.newInstance(member.id) {
                                openLiveUser(member)
                            })
                        }

                        EvbeRoSeatView.PARTY_ROOM_ITEM -> {
                            // Tapping your own seat with the camera on opens settings instead of
                            // the user card.
                            if (EvbeRoManager.isSelf(member) &&
                                member.cam_status == 1
                            ) {
                                showSettingDialog()
                                return@setSeatView
                            }
                            EvbeRoManager.trackClick(
                                "seat_avatar", "麦位头像",
                                liveId,
                                roomId.toString(), member.id, member.member_id, mode = this.mode
                            )

                            openLiveUser(member)
                        }

                        EvbeRoSeatView.PARTY_ROOM_ITEM_CLICK_MIC -> {
                            // The mic icon opens settings only on your own seat.
                            if (EvbeRoManager.isSelf(member)) showSettingDialog()
                        }

                        EvbeRoSeatView.PARTY_ROOM_ITEM_CLICK_TOP_RANK -> {
                            DefaultNavigator.showDialog(NorviTraMemberPersonalRankDialog.newInstance(
                                norviTraRoomInfoBean, member.id,
                                { _, _ -> }
                            ))
                        }
                    }
                } else {
                    // 自己已在麦上时不处理
                    if (EvbeRoManager.isSelfOnMic(norviTraRoomInfoBean)) return@setSeatView
                    // An empty seat is ignored if you are already on the mic. Otherwise the click
                    // is tracked and the audio permission is requested, and the permission result
                    // is not used.
                    EvbeRoManager.trackClick(
                        "click_on_seat", "点击麦位上麦",
                        liveId,
                        roomId.toString(), mode = this.mode
                    )
                    EvbeRoManager.trackEvent("mic_up", liveId.toString(), mode = this.mode)
                    PermissionHelper.requestPermission(
                        LiveAppUtils.getTopActivity(),
                        PermissionLists.getAudioPermissions()
                    ) { _, _ ->
                    }
                }
            }
        }
    }

    fun showAwardGift(dialogInfo: NorviTraAwardGift) {
        // Awards that arrive while the fragment is not added or not in an operational state are
        // dropped, not queued.
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            if (!isPartRoomExistDialog()) {
                DefaultNavigator.showDialog(
                    NorviTraAwardGiftDialog.newInstance(
                        roomId, liveId, dialogInfo
                    ) {
                        // Choice 1 opens the gift panel to the owner with all recipients selected;
                        // choice 2 claims the award and ignores the result.
                        when (it) {
                            1 -> {
                                openGiftPanel(norviTraRoomInfoBean?.owner_member, true)
                            }

                            2 -> {
                                AwardRepository.receiveAward(
                                    dialogInfo.award_type, dialogInfo.award_id, dialogInfo.task_id
                                ) { _, _ ->
                                }
                            }
                        }
                    }
                )
                // A queued award is removed once shown, so a held-back award appears at most once.
                if (mAwardGift.contains(dialogInfo)) {
                    mAwardGift.remove(dialogInfo)
                }
            } else {
                // Queued at most once while another dialog is up.
                if (!mAwardGift.contains(dialogInfo)) {
                    mAwardGift.add(dialogInfo)
                }
            }
        }
    }

    private fun showSettingDialog() {
        // Settings codes: 1000 opens the room notice, 1001 toggles the beauty panel, 1007 copies
        // the manager's auto-mic flag into the room info, and any other code goes to
        // handleMemberSetting when a member is given.
        DefaultNavigator.showDialog(EvbeRoSettingDialog.create(norviTraRoomInfoBean, unreadCount) { member, which ->
            when (which) {
                1000 -> {
                    roomViewModel.openRoomNotice()
                }

                1001 -> {
                    toggleBeautyPanel()
                }

                1007 -> {
                    norviTraRoomInfoBean?.is_auto_on_mic = EvbeRoManager.isAutoOnMic()
                }

                else -> {
                    member?.let {
                        roomViewModel.handleMemberSetting(norviTraRoomInfoBean, it, which)
                    }
                }
            }
        })
    }

    /**
     * 美颜窗口开启
     */
    private fun toggleBeautyPanel() {
        // Calls during an animation are ignored. Opening starts from alpha 0 and height 1, then
        // grows to PANEL_HEIGHT over 300 ms; a fraction of 0.25 gives height 75 and alpha 0.25.
        // Closing runs the same curve in reverse.
        if (isAnimation) return
        if (!hasShowBeautyPanel) {
            //打开美颜窗口
            mBinding?.beautyControlView?.alpha = 0f
            ViewHeightHelper.setHeight(mBinding?.beautyControlView, 1f)
            // 开启动画
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.duration = 300

            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener {
                // The fraction > 0 check keeps the first frame at height 1 instead of 0.
                if (animator.animatedFraction > 0) {
                    ViewHeightHelper.setHeight(
                        mBinding?.beautyControlView,
                        it.animatedFraction * PANEL_HEIGHT
                    )
                }
                mBinding?.beautyControlView?.alpha = 1f * it.animatedFraction
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    isAnimation = true
                }

                // The panel counts as open only here, after which its view is reset and resumed
                // and the overlay shown.
                override fun onAnimationEnd(animation: Animator) {
                    isAnimation = false
                    hasShowBeautyPanel = true
                    mBinding?.beautyControlView?.reset()
                    mBinding?.beautyControlView?.onResume()
                    mBinding?.overlayView?.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                    // A cancel only clears isAnimation and leaves hasShowBeautyPanel as it was.
                    isAnimation = false
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animator.start()
            // Posted on every opening, at the same time the animation starts.
            EventBusHelper.post(EventFaceunityDownload())
        } else {
            val animator = ValueAnimator.ofFloat(0f, 1f)

            animator.duration = 300

            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener {
                // The last frame is skipped; onAnimationEnd sets the final height to 1.
                if (it.animatedFraction < 1f) {
                    ViewHeightHelper.setHeight(
                        mBinding?.beautyControlView,
                        (1 - it.animatedFraction) * PANEL_HEIGHT
                    )
                }
                mBinding?.beautyControlView?.alpha = (1 - it.animatedFraction) * 1f
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    isAnimation = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    isAnimation = false
                    ViewHeightHelper.setHeight(mBinding?.beautyControlView, 1f)
                    mBinding?.beautyControlView?.alpha = 0f
                    hasShowBeautyPanel = false
                    mBinding?.overlayView?.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                    isAnimation = false
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            animator.start()
        }
    }

    /**
     * The title and name reported to the base fragment.
     */
    override fun getCnTitle(): String {
        return "派对房"
    }

    override fun getName(): String {
        return "party_room_page"
    }

    fun updateSpeaks(volumes: Array<AudioVolumeInfo>) {
        for (item in volumes) {
            // An entry below volume 70 is skipped; later loud speakers in the same array are
            // still highlighted.
            if (item.volume < 70) continue

            // uid 0 stands for the local user, matched through the self seat member. Other uids
            // are matched by decoding each live member's id. Only members with mic_status 1 are
            // highlighted.
            if (item.uid == 0) {
                val member = EvbeRoManager.getSelfSeatMember(norviTraRoomInfoBean)
                if (member?.mic_status == 1) {
                    mBinding?.seatView?.updateItemView(member.mic_id, member, EvbeRoSeatView.PARTY_ROOM_ITEM_SPEAK)
                }
            } else {
                norviTraRoomInfoBean?.live_members?.forEach {
                    if (item.uid == CryptoUtil.decodeId(it.id, CryptoUtil.IdType.MEMBER)) {
                        if (it.mic_status == 1) {
                            mBinding?.seatView?.updateItemView(it.mic_id, it, EvbeRoSeatView.PARTY_ROOM_ITEM_SPEAK)
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadGame(load: EventLoadGameMessage) {
        // Only type 1 shows the game on the top bar.
        if (load.type == 1) {
            mBinding?.topView?.showGame()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventFollow(event: EventFollowBean) {
        // Follow changes refresh the top bar only for the room owner.
        if (event.id == norviTraRoomInfoBean?.owner_member?.id) {
            mBinding?.topView?.refreshFollow(event.isFollow, event.id)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun followStatus(event: EventFollowMessage) {
        // Unlike eventFollow, this refreshes for any non-null target id.
        val targetId = event.targetId
        if (targetId != null) {
            mBinding?.topView?.refreshFollow(event.status, targetId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun playAudioEvent(event: EventPlayAudio) {
        roomViewModel.playAudio(event.fileName)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeRoleEvent(event: EventChangeRole) {
        // Role 1 switches the RTC role to broadcaster; any other value switches to audience.
        if (event.role == 1) {
            roomViewModel.switchToBroadcaster()
        } else {
            roomViewModel.switchToAudience()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameSendGift(event: EventGameSendGift) {
        // The gift source is SHOW_ROOM in a show room and PARTY_ROOM otherwise.
        memberViewModel.notifyRoomMembers(
            norviTraRoomInfoBean,
            event.gift,
            if (EvbeRoManager.isShowRoom(mode)) GiftSource.SHOW_ROOM else GiftSource.PARTY_ROOM
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun coupleRecommendEvent(event: EventCoupleRecommend) {
        // The owner id is converted with toIntOrNull, so a non-numeric or null id gives a null
        // room_owner_id.
        DefaultNavigator.showDialog(
            PartyCpBecomePlaymateDialog.newInstance(
                event.msgContent.target_member,
                CpAddAbleBean.CoupleBean(
                    event.msgContent.couple_id,
                    event.msgContent.couple_type,
                    event.msgContent.couple_name,
                    event.msgContent.cp_price,
                    event.msgContent.target_member
                ),
                "EvbeRo",
                liveId.toString(),
                AddCpPointBean(mode = mode, room_live_id = liveId, room_owner_id = norviTraRoomInfoBean?.owner_member?.id?.toIntOrNull())
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventFaceUnityReset(event: EventFaceUnityReset) {
        // Does nothing when the RTC service is null.
        val engine = roomViewModel.getRtcService()
        engine?.resetFaceProcessor()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openUserInfo(event: EventOpenUserInfo) {
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            // Builds a minimal Member from the event's member id, encoded the same way
            // openLiveUser later decodes it for its range check.
            val userId = CryptoUtil.encodeId(event.memberId, CryptoUtil.IdType.MEMBER)
            openLiveUser(Member().apply {
                member_id = event.memberId
                id = userId.toString()
            })
        }
    }

    // 收到消息不管是否在页面，都进行重置
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseEvbeRo(event: NorviTraAcceptCloseEvent) {
        // Leaves at once, with the event's type as the leave type.
        closeEvbeRo(true, event.type, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventHalfMsgDialogClick(messageEvent: EventHalfMsgDialogClick) {
        val partyInfo = messageEvent.partyInfo
        // Ignored when partyInfo is null or names this room. Otherwise, after confirmation, the
        // room is left with leave type 9 and partyInfo as the target.
        if (partyInfo != null && partyInfo.room_id != roomId) {
            // 打开另一个聊天室，弹出弹框提示
            DefaultNavigator.showDialog(ConfirmQuitDialog.newInstance(
                message =
                String.format(
                    getString(StringRes.party_to_other_room),
                    messageEvent.conversationBean?.target_nick_name,
                    EvbeRoManager.getRoomTitle(context, messageEvent.partyInfo?.mode)
                ), callback = { isConfirm ->
                    if (isConfirm) {
                        closeEvbeRo(true, 9, partyInfo)
                    }
                }
            ))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventLiveStreamingCall(event: EventLiveStreamingCall) {
        // Leave type 11 stores the message so onDestroy can open the 1v1 live service.
        closeEvbeRo(true, 11, event.msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun h5OpenOtherRoom(event: EventH5OpenOtherRoom) {
        // A local isOwner is computed here rather than using the field.
        val isOwner = (norviTraRoomInfoBean?.owner_member?.id) == UserManager.getInstance().getCurrentMember().id // 是否为房主
        // isOtherRoom is true when the live ids are equal, so the dialog appears only for
        // non-owners whose live id differs from the event's. Confirmation leaves with type 5.
        val isOtherRoom = norviTraRoomInfoBean?.live_id == event.partyInfo?.live_id // 是否为同一直播间
        // 非房主且不是同一直播间
        if (!isOwner && !isOtherRoom) {
            // 打开另一个聊天室，弹出弹框提示
            DefaultNavigator.showDialog(ConfirmQuitDialog.newInstance(
                message = AppContextHolder.appContext().getString(StringRes.party_go_other_room_tip),
                callback = { isConfirm ->
                    if (isConfirm) {
                        closeEvbeRo(true, 5, event.partyInfo)
                    }
                }
            ))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initTime is set before anything else, so the load and stay durations include injection,
        // registration and the argument reads.
        initTime = System.currentTimeMillis()
        Router.inject(this)
        EventBusHelper.register(this)
        // 从传递进来的参数获取
        norviTraRoomInfoBean = arguments?.getSerializable("room_info") as NorviTraRoomInfoBean?
        liveId = arguments?.getInt("live_id")
        // getInt returns 0 for a missing key, so these fields are never null after onCreate when
        // arguments exist.
        roomId = arguments?.getInt("room_id")
        source = arguments?.getInt("source")
        page = arguments?.getString("page")
        mode = arguments?.getInt("room_mode")
        lifecycleScope.launch {
            // The root job starts each time the lifecycle reaches CREATED, and its scope is
            // cancelled when the lifecycle drops below that state.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                NorviTraRootJob(this@NorviTraFragment).start(this)
            }
        }
        // The unread count is the sum of unreadCount over the top conversations, and it updates
        // the top bar whenever the list changes.
        conversationViewModel.getTopConversations().observe(this) { conversationUIList ->
            unreadCount = conversationUIList.sumOf { it.unreadCount }
            mBinding?.topView?.updateMessageUnreadCount(unreadCount)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and init happen only on the first call. A later view recreation returns the
        // same root without running the listener or data set-up again.
        if (mBinding == null) {
            mBinding = EvbeRoBinding.inflate(inflater, container, false)
            initView()
            initListener()
            initData()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // party_user_time is the time since onCreate, in milliseconds.
        EvbeRoManager.trackEvent("page_party_room_destroy", liveId.toString(), map = hashMapOf(Pair("source",
            source?.toString() ?: "0"),
            Pair("party_user_time", (System.currentTimeMillis() - initTime).toString())), mode = mode)
        // The leave event is posted before unregistering and before EvbeRoManager.reset, so
        // listeners get the final leave type and target.
        EventBusHelper.post(NorviTraLeaveEvent(mLeaveType, mMemberTarget))
        // Unregistered after the leave event is posted, so no further bus events reach this
        // fragment.
        EventBusHelper.unregister(this)

        EvbeRoManager.reset()
        // Quits the chat room and channel only if closeSafePopBack has not already done so.
        if (isLiving) {
            // 离开聊天室
            norviTraRoomInfoBean?.chat_room_id?.let {
                roomViewModel.quitChatRoom(it)
            }
            roomViewModel.leaveChannel()
        }
        // The view model is released after any channel leave above.
        roomViewModel.release()

        mBinding?.topView?.destroyBanner()
        // 浮动消息页面消除
        mBinding?.floatParentView?.destroyView()
        // From here on, any view access through mBinding does nothing.
        mBinding = null

        // Matches the value set in initRoomInfo.
        MemberCommonModule.cachedCode = null

        // 跳转到目标派对房
        mTargetRoomInfo?.let { addressInfo ->
            Router.open(
                "/evbeRo/live",
                Pair("live_id", addressInfo.live_id),
                Pair("room_id", addressInfo.room_id),
                Pair("room_mode", addressInfo.mode),
                Pair("source", addressInfo.source),
                Pair("page", addressInfo.page)
            )
        }

        // Only a show-room owner sends status 0, matching the 1 sent in initRoomInfo.
        setAnchorStatus(0)

        liveToPrivateMsg?.let { msg ->
            ToastUtils.showTextToast(AppContextHolder.appContext().getString(StringRes.party_live_to_private_tip))
            // come_from is converted with toIntOrNull, so a non-numeric value is passed as null.
            LiveAppUtils.setCallSource(
                0,
                msg.come_from?.toIntOrNull(),
                1
            )

            Router.open("/live/live_service/start", Pair("videoroom", msg.love_room))
        }
    }

    override fun onPause() {
        super.onPause()
        // The secure flag is cleared on pause unless ScreenSecurity reports it enabled, and set
        // again on every resume.
        if (!ScreenSecurity.isSecureFlagEnabled()) {
            ScreenSecurity.setSecureFlag(activity, false)
        }
        mBinding?.topView?.stopBanner()
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            // The gift module is initialised twice per resume, once for "gift" and once for
            // "enter_bar".
            GiftModule.initialize(it, "gift")
        }
        context?.let {
            GiftModule.initialize(it, "enter_bar")
        }

        ScreenSecurity.setSecureFlag(activity, true)
        mBinding?.topView?.startBanner()
        mBinding?.topView?.setOwnerWish(norviTraRoomInfoBean?.wish_info)

        // The rest runs only after a pop-driven stop or a kept-game close. It dismisses dialogs if
        // the fragment is operational, pops again, and shows the close page only when no game is
        // kept and mCloseRoomInfo is set.
        if (!alreadyHasStop && !isCloseGame) return
        if (FragmentBackHelper.isOperationalState(this) && isAdded) {
            DefaultNavigator.dismissAll()
        }

        FragmentBackHelper.safePopBack(this)

        if (!isCloseGame) {
            mCloseRoomInfo?.let {
                DefaultNavigator.navigate {
                    setFragment(PartyCloseFragment.newInstance(it))
                    addToBackStack(false)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMsgUnreadCount(messageEvent: EventUnreadCount) {
        // A null count becomes 0. A negative count is stored but triggers a fresh unread count
        // instead of being displayed.
        val realUnreadCount = messageEvent.count ?: 0
        unreadCount = realUnreadCount
        if (realUnreadCount >= 0) mBinding?.topView?.updateMessageUnreadCount(realUnreadCount) else conversationViewModel.refreshUnreadCount()
    }

    /**
     * Only assigns the field; initRoomInfo is not run and the views are not refreshed.
     */
    fun setNorviTraRoomInfoBean(norviTraRoomInfo: NorviTraRoomInfoBean?) {
        norviTraRoomInfoBean = norviTraRoomInfo
    }

    fun setPage(page: String?) {
        this.page = page
    }

    fun setRoomId(roomId: Int?) {
        this.roomId = roomId
    }

    fun setLiveId(liveId: Int?) {
        this.liveId = liveId
    }

    fun setSource(source: Int?) {
        this.source = source
    }

    fun getNorviTraRoomInfoBean(): NorviTraRoomInfoBean? {
        return norviTraRoomInfoBean
    }

    fun getLiveId(): Int? {
        return liveId
    }

    fun getSource(): Int? {
        return source
    }

    fun getPage(): String? {
        return page
    }

    fun getRoomId(): Int? {
        return roomId
    }

    fun setMode(mode: Int?) {
        this.mode = mode
    }

    fun getMode(): Int? {
        return mode
    }
}
