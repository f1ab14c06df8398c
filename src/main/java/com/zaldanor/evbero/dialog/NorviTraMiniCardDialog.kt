/*
 * Shows a member's profile card as a bottom dialog in a room, with moderation, social and call
 * actions that depend on who is viewing whom. newInstance puts the member and room info into the
 * fragment arguments and stores the result callback. onCreate reads those arguments, works out the
 * role flags and logs an exposure event. onCreateView inflates the view once, sizes it and asks
 * the view model for the card. The miniCardLiveData observer then refreshes the member and role
 * flags and calls initView, which sets which controls are visible. Clicks call view-model actions,
 * open other pages through Router, or report back to the caller through inputCallback with one of
 * the CALLBACK_* types.
 */
package com.zaldanor.evbero.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.recharge.CoinCountHolder
import com.core.common.bean.live.LiveAnchorStatus
import com.core.common.bean.member.Member
import com.core.common.event.EventH5DialogDisMiss
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import app.util.ContextUtils
import com.core.common.utils.GiftLevelResources
import com.core.common.utils.ResourceStrings
import com.core.common.utils.SpannableUtils
import com.core.common.utils.ToastUtils
import com.core.uikit.containers.LiveBaseBottomDialogFragment
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.data.bean.NorviTraRoomMiniCardInfo
import com.zaldanor.evbero.databinding.UserCardBinding
import app.event.EventBusHelper
import app.util.ContextUtils.conversationId
import app.util.dpToPx
import app.file.FenraRiaUtil
import app.image.ImageLoader
import navigation.DefaultNavigator
import app.resource.DrawableIds
import app.resource.EvbeRoManager
import app.resource.StringRes
import app.permission.PermissionHelper
import app.permission.PermissionLists
import router.Router
import app.payment.FeatureEntry
import app.payment.PageSource
import text.isNullLiteral
import app.session.UserManager
import app.party.MiniCardViewModel

/**
 * Holds the role flags as mutable fields. initView reads them after each card load, and the click
 * listeners read them when pressed, so a change to a flag affects both what is shown and which
 * action a button takes.
 */
class NorviTraMiniCardDialog : LiveBaseBottomDialogFragment() {

    /**
     * Stays null until the first onCreateView. Because onCreateView checks it, inflation, the card
     * request and listener registration happen once per fragment instance.
     */
    private var binding: UserCardBinding? = null
    /**
     * Receives a CALLBACK_* type plus a string: the nickname for CALLBACK_TYPE_AT, the member id
     * for follow (4) and top rank, and null for gift and call. It is set only through newInstance.
     */
    private var inputCallback: ((callbackType: Int?, destNickName: String?) -> Unit)? = null
    /**
     * Starts as the member passed in the arguments. It is replaced by the member in the loaded
     * card when the response contains one, so every later click uses the refreshed data.
     */
    private var norviTraRoomMember: Member? = null
    /**
     * Makes sure the window gravity, width, dim and padding are applied on the first onStart only.
     */
    private var isSet = false
    private var roomId: Int? = null
    private var liveId: Int? = null
    /**
     * Falls back to 0 when the room info has no mode. Values 2 and 3 set isCpCard, and 4 selects
     * the LIVE scene in videoCall.
     */
    private var mode: Int? = null
    private var mRoomInfoBean: NorviTraRoomInfoBean? = null

    private var isOnMic = false // 用户是否在麦上, 目前主要用来防止非麦上用户展示踢出麦位
    private var isBanned = false // 是否被禁麦
    private var isOwner = false
    private var isSelf = false // 小卡片是否是自己
    private var isSelfMic = false // 自己是否在麦上
    /**
     * True when the card belongs to the room owner. If the owner id and the card member id are
     * both null, the comparison is also true.
     */
    private var isOwnerMiniCard = false
    private var isCpCard = false // 是否是cp房
    /**
     * Set only from a self_member whose id matches the current user. Any value above 0 enables the
     * moderation row, and value 2 can also act on members whose live_role is 1 or 3.
     */
    private var isAdminRole = 0 // 是否是管理员

    private var mNorviTraRoomMiniCardInfo: NorviTraRoomMiniCardInfo? = null

    /**
     * Stays 0 until the card loads. The send-message click stops silently on -1, shows a blocked
     * toast on 5 and a limit toast on 4 or 8; any other value opens the chat.
     */
    private var relationType = 0


    /**
     * Filled from the member's live_role when the owner opens someone else's card. Mute and block
     * results change it to 3 and 0. The icon1 click reads it: 3 picks the blockUser path and the
     * "with name" message, and any other value picks follow.
     */
    private var isMiniCardRole = 0    // 小卡片用户是否是管理员
    /**
     * Computed again when the card loads. When true, the video call icon (icon15) is hidden.
     */
    private var isAuthorCanAuthor = false // 自己是作者本人，且小卡的用户为作者本人

    /**
     * Lazily created and scoped to this fragment. The first access is the loadMiniCard call in
     * initData.
     */
    private val mEvbeRoViewModel by lazy {
        ViewModelProvider(this)[MiniCardViewModel::class.java]
    }


    /**
     * Every flag is derived here, before the view exists, because initData reads isSelf, isSelfMic
     * and isOwner to choose the card height.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The member may be missing, because newInstance puts it in the arguments only when it is
        // non-null.
        norviTraRoomMember = arguments?.getSerializable(MEMBER) as Member?
        mRoomInfoBean = arguments?.getSerializable(
            REQUEST_ROOM_INFO,
        ) as NorviTraRoomInfoBean?
        isSelfMic = EvbeRoManager.isUserOnSeat(mRoomInfoBean)
        roomId = mRoomInfoBean?.room_id
        liveId = mRoomInfoBean?.live_id
        mode = mRoomInfoBean?.mode ?: 0
        isOwnerMiniCard =
            mRoomInfoBean?.owner_member?.id == norviTraRoomMember?.id
        // Compares the current user's member_id text with the room id as text; for example, room
        // id 1024 becomes "1024". If roomId is null the right side is null.
        isOwner =
            UserManager.getInstance().getUser().member_id == roomId?.toString()
        // Matches on member_id, while isOwnerMiniCard matches on id.
        isSelf = UserManager.getInstance()
            .getUser().member_id == norviTraRoomMember?.member_id
        isAuthorCanAuthor =
            UserManager.getInstance().getUser().role == 1
                    && (norviTraRoomMember?.role != null
                    && norviTraRoomMember?.role == 1)

        // Modes 2 and 3 count as the cp room. This choice sends "voice_room" instead of
        // "party_room" to checkRelation.
        isCpCard = mode == 2 || mode == 3

        // Logs one exposure event per dialog creation. roomId.toString() on a null Int gives the
        // text "null".
        EvbeRoManager.norviTraSensors(
            elementContent = "personal_profile_card",
            elementContentCn = "个人资料卡",
            liveId = liveId,
            roomId = roomId.toString(),
            targetUserId = norviTraRoomMember?.id,
            targetMemberId = norviTraRoomMember?.member_id,
            eventName = "live_element_expose",
            roomMode = mRoomInfoBean?.mode
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // On later calls the existing root is returned as it is, so the load request and the
        // observers are not registered twice.
        if (binding == null) {
            // Removes the dialog title before the content view is returned.
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            binding = UserCardBinding.inflate(inflater, container, false)
            initData()
            initListener()
        }
        return binding?.root
    }


    override fun onStart() {
        // Window changes are made before super.onStart, so they are in place when the dialog
        // window is shown. The dialog sits at the bottom, fills the width, has no background
        // drawable and no dim.
        if (!isSet) {
            isSet = true
            dialog?.window?.attributes?.gravity = Gravity.BOTTOM
            dialog?.window?.setBackgroundDrawable(null)
            dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            dialog?.window?.setDimAmount(0f)
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        }
        super.onStart()
    }


    private fun initData() {
        // The response is handled by the miniCardLiveData observer registered in initListener,
        // which then hides the loading view.
        mEvbeRoViewModel.loadMiniCard(roomId, liveId, norviTraRoomMember?.id, mode)
        val layoutParams = binding?.middleLayout?.layoutParams
        // Height example: your own card while on mic and not owner gets 228 dp, leaving room for
        // the leave-mic row. Your own card otherwise gets 168 dp, and anyone else's card gets 260
        // dp.
        if (isSelf) {
            layoutParams?.height =
                (if (isSelfMic && isOwner.not()) 228 else 168).dpToPx()
        } else {
            layoutParams?.height =
                (260).dpToPx()
        }
        binding?.middleLayout?.requestLayout()
        // Stays visible until initView or the null-response fallback hides it.
        binding?.loadingView?.show()
    }


    private fun initListener() {
        // Any value posted here closes the dialog. The payload is ignored.
        mEvbeRoViewModel.actionResultLiveData.observe(
            this,
        ) {
            dismissAllowingStateLoss()
        }

        mEvbeRoViewModel.followResult.observe(this) {
            // Only a second element of 201 counts as success. On success it shows the toast, hides
            // the follow button and reports type 4, the same value as CALLBACK_FOLLOW, with the
            // member id.
            if (it?.second == 201) {
                ToastUtils.showResToast(StringRes.inviteSentToast)
                binding?.icon4?.visibility = View.GONE
                inputCallback?.invoke(4, norviTraRoomMember?.id)
            }
        }


        mEvbeRoViewModel.miniCardLiveData.observe(
            this,
        ) {
            if (it != null) {
                // If the response has no member, the argument member is kept.
                it.member?.also {
                    norviTraRoomMember = it
                }

                isOnMic = it.is_on_mic
                isBanned = it.is_banned
                it.relation_type?.also {
                    relationType = it
                }
                mNorviTraRoomMiniCardInfo = it

                // Uses the member from the response, not the argument member, so the role of the
                // loaded card decides.
                isAuthorCanAuthor =
                    UserManager.getInstance().getUser().role == 1
                            && (it.member?.role != null
                            && it.member?.role == 1)
                // If self_member is absent or belongs to someone else, isAdminRole keeps its
                // earlier value, which starts at 0.
                it.self_member?.also { selfMember ->
                    if (selfMember.id == UserManager.getInstance().getUser().id) {
                        isAdminRole = selfMember.live_role ?: 0
                    }
                }
                // Runs after every flag above has been updated, because initView decides
                // visibility from them.
                initView()
            } else {
                // 兜底：只展示基本信息
                val member = norviTraRoomMember
                if (member != null) {
                    binding?.loadingView?.hide()
                    binding?.avatarView?.visibility = View.GONE
                    binding?.label5?.text = member.nickname ?: ""
                    binding?.row3?.visibility = View.GONE
                    binding?.row2?.visibility = View.GONE
                    binding?.row1?.visibility = View.GONE
                    binding?.icon11?.visibility = View.GONE
                }
            }
        }


        mEvbeRoViewModel.muteResult.observe(this) {
            // Applies only when the result is for the member on this card and the second element
            // is true. It sets isMiniCardRole to 3, so the next icon1 click takes the blockUser
            // path.
            if (it != null && it.first == norviTraRoomMember?.id && it.second) {
                binding?.icon1?.setImageResource(
                    DrawableIds.icAdminCancel
                )
                isMiniCardRole = 3
                binding?.icon12?.visibility = View.VISIBLE
            }
        }


        mEvbeRoViewModel.blockResult.observe(this) {
            // Reverses the mute-result change: the add icon returns, the role goes back to 0 and
            // the role badge is hidden.
            if (it != null && it.first == norviTraRoomMember?.id && it.second) {
                binding?.icon1?.setImageResource(
                    DrawableIds.icAdminAdd
                )
                isMiniCardRole = 0
                binding?.icon12?.visibility = View.GONE
            }
        }


        // 禁麦
        binding?.icon9?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Sends 1 when the member is currently banned and 0 otherwise. isBanned itself is
                // not changed here.
                mEvbeRoViewModel.setMicMute(
                    roomId,
                    liveId,
                    norviTraRoomMember?.id,
                    if (isBanned) 1 else 0,
                )
            }
        })

        // 踢麦
        binding?.icon7?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Kicks the card member by id. The bottom button reuses the same call with the
                // current user's id to leave the mic.
                mEvbeRoViewModel.kickUser(roomId, liveId, norviTraRoomMember?.id)
            }
        })

        // 邀请上麦--主持权限：邀请部下上麦相关
        binding?.icon6?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                EvbeRoManager.norviTraSensors(
                    elementContent = "invite_on_mic", elementContentCn = "邀请上麦",
                    liveId = liveId,
                    roomId = roomId.toString(),
                    targetUserId = norviTraRoomMember?.id,
                    targetMemberId = norviTraRoomMember?.member_id,
                    roomMode = mRoomInfoBean?.mode
                )
                // After logging the invite, calls setAdminRole with the card member's id.
                mEvbeRoViewModel.setAdminRole(roomId, liveId, norviTraRoomMember?.id)
            }
        })


        // at
        binding?.icon8?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                EvbeRoManager.norviTraSensors(
                    elementContent = "mention", elementContentCn = "艾特此人",
                    liveId = liveId,
                    roomId = roomId.toString(),
                    targetUserId = norviTraRoomMember?.id,
                    targetMemberId = norviTraRoomMember?.member_id,
                    roomMode = mRoomInfoBean?.mode
                )
                // Closes the dialog first, then passes the nickname (empty if null) so the caller
                // can insert the mention.
                dismissAllowingStateLoss()
                inputCallback?.invoke(CALLBACK_TYPE_AT, norviTraRoomMember?.nickname ?: "")
            }
        })


        // send_gift
        binding?.icon5?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Hands opening the gift panel to the caller, with no target string.
                dismissAllowingStateLoss()
                inputCallback?.invoke(CALLBACK_TYPE_GIFT, null)
            }
        })

        // follow
        binding?.icon4?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                EvbeRoManager.norviTraSensors(
                    elementContent = "profile_card_follow", elementContentCn = "资料卡关注",
                    liveId = liveId,
                    roomId = roomId.toString(),
                    targetUserId = norviTraRoomMember?.id,
                    targetMemberId = norviTraRoomMember?.member_id,
                    roomMode = mRoomInfoBean?.mode
                )
                // Only runs when the member has an id. The result comes back through the
                // followResult observer.
                norviTraRoomMember?.id?.also { userId ->
                    mEvbeRoViewModel.checkRelation(
                        userId,
                        if (isCpCard) "voice_room" else "party_room"
                    )
                }
            }
        })


        // send message
        binding?.icon13?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                EvbeRoManager.trackEvent(
                    type = "send_msg",
                    liveId = liveId.toString(),
                    targetId = norviTraRoomMember?.member_id,
                    mode = mode
                )
                EvbeRoManager.norviTraSensors(
                    elementContent = "send_msg", elementContentCn = "发消息",
                    liveId = liveId,
                    roomId = roomId.toString(),
                    targetUserId = norviTraRoomMember?.id,
                    targetMemberId = norviTraRoomMember?.member_id,
                    roomMode = mRoomInfoBean?.mode
                )
                // The checks run in this order, so -1 wins over every toast, and the chat opens
                // only when none of them stop it.
                if (relationType == -1) return
                if (relationType == 5) {
                    ToastUtils.showTextToast(
                        ResourceStrings.getStringById(StringRes.messageBlockedTip)
                    )
                    return
                }
                if (relationType == 4 || relationType == 8) {
                    ToastUtils.showTextToast(
                        ResourceStrings.getStringById(StringRes.messageLimitTip)
                    )
                    return
                }
                // Closes this dialog and posts EventH5DialogDisMiss so that subscribers to that
                // event can react before the chat page opens.
                dismissAllowingStateLoss()
                EventBusHelper.post(EventH5DialogDisMiss())

                // The chat page is told whether the chat came from a live room mode or another
                // room mode.
                val chatSource = if (EvbeRoManager.isLiveRoomMode(mode)) {
                    "ShowRoom"
                } else {
                    "EvbeRo"
                }

                // The conversation id is built from the current user's id and the card member's
                // id.
                Router.build("/msg/conversation_detail")
                    .param(
                        "conversation_id",
                        conversationId(
                            UserManager.getInstance().getUser().id, norviTraRoomMember?.id
                        )
                    ).param("chat_source", chatSource).navigate()
            }
        })



        // video_call
        binding?.icon15?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                videoCall()
            }
        })


        // 底部按钮：自己在麦上时下麦，否则打开礼物面板
        binding?.bottomLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // On your own card the button only acts when you are on mic and not the owner, and
                // then it removes you from the mic. On anyone else's card it opens the gift panel
                // through the callback.
                if (isSelf) {
                    if (isSelfMic && isOwner.not()) {
                        mEvbeRoViewModel.kickUser(
                            roomId,
                            liveId,
                            UserManager.getInstance().getUser().id
                        )
                    }
                } else {
                    dismissAllowingStateLoss()
                    inputCallback?.invoke(CALLBACK_TYPE_GIFT, null)
                }
            }
        })


        // video_call bottom
        binding?.topLayout?.setOnClickListener(object : NoDoubleClickListener() {
            // The top layout shown for the owner in live room mode starts the same video call flow
            // as icon15.
            override fun onNoDoubleClick(view: View) {
                videoCall()
            }
        })

        // report
        binding?.icon11?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Opens the report page with source "10" and the live id as the source id.
                dismissAllowingStateLoss()
                // open the report page
                Router.build("/feedback/report_center")
                    .param("member_id", norviTraRoomMember?.id)
                    .param("report_source", "10")
                    .param("report_source_id", liveId)
                    .param("nick_name", norviTraRoomMember?.nickname)
                    .navigate()
            }
        })

        // avatar
        binding?.avatarView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Closes the dialog before opening the member detail page, then logs the click.
                dismissAllowingStateLoss()
                EventBusHelper.post(EventH5DialogDisMiss())
                //跳转到用户信息页面
                Router.build("/member/detail")
                    .param("member_id", norviTraRoomMember?.id)
                    .param("jump_type", "party_room")
                    .navigate()
                EvbeRoManager.norviTraSensors(
                    elementContent = "card_avatar", elementContentCn = "资料卡头像",
                    liveId = liveId,
                    roomId = roomId.toString(),
                    targetUserId = norviTraRoomMember?.id,
                    targetMemberId = norviTraRoomMember?.member_id,
                    roomMode = mRoomInfoBean?.mode
                ) {
                    // Adds relationship_id to the event, using an empty string when none can be
                    // built for this pair of users.
                    this["relationship_id"] =
                        ContextUtils.relationshipId(
                            UserManager.getInstance().getUser().id,
                            norviTraRoomMember?.id
                        ) ?: ""
                }
            }
        })

        // 设置/取消管理员
        binding?.icon1?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // The message with the member's name is used only when isMiniCardRole is 3.
                var message: String =
                    AppContextHolder.getContext().getString(StringRes.addAdminTips)
                if (isMiniCardRole == 3) {
                    message = AppContextHolder.getContext().getString(
                        StringRes.addAdminTipsWithName,
                        norviTraRoomMember?.nickname ?: ""
                    )
                }
                // Nothing happens unless the user confirms. The branch is chosen when the user
                // confirms, so a mute or block result that arrives while the dialog is open
                // changes which call is made.
                DefaultNavigator.showDialog(
                    ConfirmQuitDialog.newInstance(
                        content = message,
                        positiveText = AppContextHolder.getContext().getString(StringRes.confirm),
                        callback = { confirmed ->
                            if (confirmed) {
                                if (isMiniCardRole == 3) {
                                    mEvbeRoViewModel.blockUser(
                                        liveId,
                                        norviTraRoomMember?.id
                                    )
                                } else {
                                    mEvbeRoViewModel.follow(liveId, norviTraRoomMember?.id)
                                }
                            }
                        }
                    )
                )
            }
        })


        // top rank
        binding?.icon14?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Closes the dialog and passes the member id so the caller can open the ranking.
                dismissAllowingStateLoss()
                inputCallback?.invoke(CALLBACK_TOP_RANK, norviTraRoomMember?.id)
            }
        })
    }


    @SuppressLint("SetTextI18n")
    private fun initView() {
        // True only when the frame has a non-empty dynamic_url. A null frame or url counts as
        // false.
        val hasId = norviTraRoomMember?.avatar_frame?.dynamic_url?.isNotEmpty() ?: false
        binding?.loadingView?.hide()
        // The loading view is hidden first, so with no member the card stays as it was inflated.
        if (norviTraRoomMember == null) return
        if (hasId) {
            // The animated frame is looked up under "svga_res/" followed by dynamic_url, and the
            // resolved path is passed with the avatar and static frame.
            val mSVGAName = "svga_res/" + norviTraRoomMember?.avatar_frame?.dynamic_url
            val filepath = FenraRiaUtil.resolveExistingFile(
                AppContextHolder.getContext(),
                mSVGAName
            )
            binding?.avatarView?.showAvatarWithUrl(
                norviTraRoomMember?.avatar,
                norviTraRoomMember?.avatar_frame?.static_url,
                filepath
            )
        } else {
            binding?.avatarView?.showAvatarStatesWithUrl(
                norviTraRoomMember?.avatar,
                norviTraRoomMember?.avatar_frame?.static_url
            )
        }
        val avatarFrame = norviTraRoomMember?.avatar_frame
        // A missing frame or static_url switches the avatar to miniCardStyle(null).
        if (avatarFrame == null || avatarFrame.static_url == null) {
            binding?.avatarView?.miniCardStyle(null)
        }
        binding?.label5?.text = norviTraRoomMember?.nickname ?: ""

        // When wealth_level itself is null, icon17 keeps its inflated state. Level 0 hides it, and
        // any other level picks its image from GiftLevelResources.
        norviTraRoomMember?.wealth_level?.also { levelIntimacy ->
            val level = levelIntimacy.level
            if (level == 0) {
                binding?.icon17?.visibility = View.GONE
            } else {
                binding?.icon17?.setImageResource(
                    GiftLevelResources.getPackageResId(level)
                )
            }
        }
        binding?.icon3?.visibility =
            if (norviTraRoomMember?.is_coin_seller == 1) View.VISIBLE else View.GONE
        // Example: with flag F and nation N the text is "F N". A null flag leaves a leading space.
        if (norviTraRoomMember?.nation != null) {
            binding?.label4?.visibility = View.VISIBLE
            binding?.label4?.text =
                (norviTraRoomMember?.national_flag ?: "") + " " + (norviTraRoomMember?.nation
                    ?: "")
        } else {
            binding?.label4?.visibility = View.GONE
        }

        val age: Int? = norviTraRoomMember?.age
        binding?.label1?.text = age.toString()

        // The follow button is hidden when follow_type is null, 1 or 9, or when the card is the
        // current user's. Otherwise it is shown.
        if (norviTraRoomMember?.follow_type == null || norviTraRoomMember?.follow_type == 1 || norviTraRoomMember?.follow_type == 9 || norviTraRoomMember?.id == UserManager.getInstance()
                .getUser().id
        ) {
            binding?.icon4?.visibility = View.GONE
        } else {
            binding?.icon4?.visibility = View.VISIBLE
        }

        // The new-player badge is shown only when the viewer is an anchor.
        if (norviTraRoomMember?.is_new_player == true
            && UserManager.getInstance().getUser().isAnchor()
        ) {
            binding?.icon10?.visibility = View.VISIBLE
        } else {
            binding?.icon10?.visibility = View.GONE
        }

        // sex 1 gets the female icon and background. 0 and every other value, including null, get
        // the male ones.
        when (norviTraRoomMember?.sex) {
            0 -> {
                binding?.label1?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    DrawableIds.icSexMale,
                    0,
                    0,
                    0
                )
                binding?.label1?.setBackgroundResource(
                    DrawableIds.bgSexMale
                )
            }

            1 -> {
                binding?.label1?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    DrawableIds.icSexFemale,
                    0,
                    0,
                    0
                )
                binding?.label1?.setBackgroundResource(
                    DrawableIds.bgSexFemale
                )
            }

            else -> {
                binding?.label1?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    DrawableIds.icSexMale,
                    0,
                    0,
                    0
                )
                binding?.label1?.setBackgroundResource(
                    DrawableIds.bgSexMale
                )
            }
        }

        // SVIP is checked first, so a member who is both shows only the SVIP icon.
        if (norviTraRoomMember?.isSVip() == true) {
            binding?.icon16?.visibility = View.VISIBLE
            binding?.icon16?.setImageResource(
                DrawableIds.icSvip
            )
        } else if (norviTraRoomMember?.isNewVip() == true) {
            binding?.icon16?.visibility = View.VISIBLE
            binding?.icon16?.setImageResource(
                DrawableIds.icVip
            )
        } else {
            binding?.icon16?.visibility = View.GONE
        }

        // Any live_role above 0 shows the badge: 2 uses the super icon, every other positive value
        // the admin icon.
        if (norviTraRoomMember?.live_role != null && norviTraRoomMember?.live_role!! > 0) {
            binding?.icon12?.visibility = View.VISIBLE
            if (norviTraRoomMember?.live_role == 2) {
                binding?.icon12?.setImageResource(
                    DrawableIds.icLiveRoleSuper
                )
            } else {
                binding?.icon12?.setImageResource(
                    DrawableIds.icLiveRoleAdmin
                )
            }
        } else {
            binding?.icon12?.visibility = View.GONE
        }

        if (norviTraRoomMember?.system_language != null) {
            binding?.label3?.visibility = View.VISIBLE
            binding?.label3?.text = norviTraRoomMember?.system_language
        } else {
            binding?.label3?.visibility = View.GONE
        }

        // On your own card the moderation rows and report are hidden. Row2 comes back only as the
        // leave-mic button.
        if (isSelf) {
            // 禁麦，踢人，主持权限下的操作
            binding?.row1?.visibility = View.GONE
            binding?.row2?.visibility = View.GONE
            // 举报按钮
            binding?.icon11?.visibility = View.GONE
            // 在麦上之后，ui表现
            if (isSelfMic && isOwner.not()) {
                binding?.row2?.visibility = View.VISIBLE
                binding?.label2?.text =
                    resources.getString(StringRes.toggleMicLabel) // 下麦按钮
                binding?.label2?.compoundDrawablePadding = (0).dpToPx()
                binding?.label2?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                binding?.bottomLayout?.setBackgroundResource(DrawableIds.bgLeaveMic)
                binding?.label2?.setTextColor(Color.parseColor("#FE3885"))

                binding?.icon5?.visibility = View.GONE
                binding?.label7?.visibility = View.GONE
                binding?.icon15?.visibility = View.GONE
            } else {
                binding?.row2?.visibility = View.GONE
            }
        } else {
            // 禁麦，踢人，主持权限下的操作
            val memberLiveRole = norviTraRoomMember?.live_role ?: 0
            // The moderation row is shown to an owner or admin, except when the owner views a
            // member who has a role, or an admin views the owner's card or any member who has a
            // role. Example: owner viewing a member with role 0 passes; admin 1 viewing a member
            // with role 1 fails. The next branch then lets admin 2 act on members with role 1 or
            // 3.
            if ((isAdminRole > 0 || isOwner)
                && !(isOwner && memberLiveRole > 0)
                && !(isAdminRole > 0 && isOwnerMiniCard)
                && !(isAdminRole > 0 && memberLiveRole > 0)
            ) {
                // Kick is never shown in live room mode. Elsewhere it is shown only when the card
                // member is on mic.
                if (EvbeRoManager.isLiveRoomMode(mode)) {
                    binding?.icon7?.visibility = View.GONE
                } else {
                    if (isOnMic) {
                        binding?.icon7?.visibility = View.VISIBLE
                    } else {
                        binding?.icon7?.visibility = View.GONE
                    }
                }
                binding?.icon9?.visibility = View.VISIBLE
                // The mute icon reflects the current ban state, which the icon9 click also uses to
                // choose 1 or 0.
                if (isBanned) {
                    binding?.icon9?.setImageResource(
                        DrawableIds.icMicBanned
                    )
                } else {
                    binding?.icon9?.setImageResource(
                        DrawableIds.icMicMute
                    )
                }
            } else if (isAdminRole == 2 &&
                (memberLiveRole == 1 || memberLiveRole == 3)
            ) {
                if (EvbeRoManager.isLiveRoomMode(mode)) {
                    binding?.icon7?.visibility = View.GONE
                } else {
                    if (isOnMic) {
                        binding?.icon7?.visibility = View.VISIBLE
                    } else {
                        binding?.icon7?.visibility = View.GONE
                    }
                }
                binding?.icon9?.visibility = View.VISIBLE
                if (isBanned) {
                    binding?.icon9?.setImageResource(
                        DrawableIds.icMicBanned
                    )
                } else {
                    binding?.icon9?.setImageResource(
                        DrawableIds.icMicMute
                    )
                }
            } else {
                // Everyone else sees neither kick nor mute.
                binding?.icon7?.visibility = View.GONE
                binding?.icon9?.visibility = View.GONE
            }

            // Inviting to the mic is offered only outside live room mode, and only to the owner
            // for a member who is off mic.
            if (EvbeRoManager.isLiveRoomMode(mode)) {
                binding?.icon6?.visibility = View.GONE
            } else {
                if (isOwner && !isOnMic) {
                    binding?.icon6?.visibility = View.VISIBLE
                } else {
                    binding?.icon6?.visibility = View.GONE
                }
            }

            // 用户是不是管理员
            if (isOwner && !isOwnerMiniCard) {
                binding?.icon1?.visibility = View.VISIBLE
                val liveRole = norviTraRoomMember?.live_role ?: 0
                isMiniCardRole = liveRole
                if (isMiniCardRole == 3) {
                    binding?.icon1?.setImageResource(
                        DrawableIds.icAdminCancel
                    )
                } else {
                    binding?.icon1?.setImageResource(
                        DrawableIds.icAdminAdd
                    )
                }
            } else {
                binding?.icon1?.visibility = View.GONE
            }

            // On other people's cards, row2 shows "send message" with 4 dp icon padding.
            binding?.label2?.text = resources.getString(StringRes.sendMessageLabel)
            binding?.label2?.compoundDrawablePadding = (4).dpToPx()
            binding?.icon5?.visibility = View.GONE
            binding?.label7?.visibility = View.GONE

            // In live room mode, viewing the owner's card switches the card to the video call
            // layout: top layout shown, the animated icon started, the gift icon shown and the
            // bottom layout hidden.
            if (EvbeRoManager.isLiveRoomMode(mode) && isOwnerMiniCard && !isSelf) {
                binding?.topLayout?.visibility = View.VISIBLE
                // Status 1 shows icon2. Any other status shows the price when video_cost is above
                // 0. Example: cost 30 gives "(30" plus a 12x12 coin icon plus "/" plus the coin
                // unit text plus ")".
                CoinCountHolder.checkPrivateCall(
                    norviTraRoomMember?.id,
                    cb = { status: Int, startTime: LiveAnchorStatus? ->
                        if (status == 1) {
                            binding?.icon2?.visibility = View.VISIBLE
                        } else {
                            binding?.icon2?.visibility = View.GONE
                            if ((norviTraRoomMember?.video_cost ?: 0) > 0) {
                                val costText =
                                    SpannableStringBuilder().apply {
                                        append("(")
                                        append(norviTraRoomMember?.video_cost.toString())
                                        append(
                                            SpannableUtils.buildDrawableSpace(
                                                AppContextHolder.getContext(),
                                                com.core.common.utils.CurrencyIconUtils.coinIconRes(),
                                                12,
                                                12
                                            )
                                        )
                                        append("/")
                                        append(AppContextHolder.getContext().getString(StringRes.coinUnit))
                                        append(")")
                                    }
                                binding?.label6?.setText(costText, TextView.BufferType.SPANNABLE)
                            }
                        }
                    }
                )
                // The separate video call icon is hidden because the top layout takes over that
                // action.
                binding?.icon15?.visibility = View.GONE
                binding?.svgaView?.stopEffect()
                binding?.svgaView?.setmLoops(0)
                binding?.svgaView?.showEffect("member_video_call_icon.svga")
                binding?.icon5?.visibility = View.VISIBLE
                binding?.bottomLayout?.visibility = View.GONE
            }
            // Applied last, so it also hides the icon15 that the live room branch may have
            // affected.
            if (isSelfMic || isAuthorCanAuthor) {
                binding?.icon15?.visibility = View.GONE
            }
        }

        val topRanker = norviTraRoomMember?.top_ranker
        // A top ranker avatar that isNullLiteral accepts, including a missing ranker, shows the
        // default icon. Otherwise the avatar is loaded from its url.
        if (isNullLiteral(topRanker?.avatar)) {
            binding?.icon14?.setImageResource(
                DrawableIds.icTopRankerDefault
            )
        } else {
            ImageLoader.loadUrl(binding?.icon14, norviTraRoomMember?.top_ranker?.avatar)
        }
    }


    /**
     * Called only by newInstance, because the callback is a lambda kept in a field rather than in
     * the arguments.
     */
    private fun setInputCallback(callback: ((callbackType: Int?, destNickName: String?) -> Unit)? = null) {
        inputCallback = callback
    }

    /**
     * First opens the pay scene page; mode 2 or 3 uses the voice scene, 4 the live scene, and any
     * other mode the party scene. It then closes the dialog, posts the dismiss event and asks for
     * the permissions. CALLBACK_TYPE_CALL is reported only when the permissions are granted.
     */
    private fun videoCall() {
        Router.open("/pay/sensors_scene/common") {
            if (mode == 2 || mode == 3) {
                param("scene", PageSource.VOICE.value)
                param("referScene", FeatureEntry.INVITE_VIDEO.value)
            } else if (mode == 4) {
                param("scene", PageSource.LIVE.value)
                param("referScene", FeatureEntry.LIVE_INVITE_VIDEO.value)
            } else {
                param("scene", PageSource.PARTY.value)
                param("referScene", FeatureEntry.INVITE_VIDEO.value)
            }

            param(
                "title",
                EvbeRoManager.getRoomPage(mode)
            )

            param(
                "titleCn",
                EvbeRoManager.getRoomTitleCn(mode)
            )
        }
        dismissAllowingStateLoss()
        EventBusHelper.post(
            EventH5DialogDisMiss()
        )
        PermissionHelper.requestPermission(
            activity,
            PermissionLists.getAllPermissions()
        ) { status, _ ->
            if (status) {
                inputCallback?.invoke(CALLBACK_TYPE_CALL, null)
            }
        }

    }

    companion object {
        const val TAG = "NorviTraUserInfoDialog"

        const val MEMBER = "request_member"
        const val REQUEST_ROOM_INFO = "request_room_info"
        /**
         * The member is stored only when non-null, while the room bean is always stored, even as
         * null. onCreate reads both back by these keys.
         */
        fun newInstance(
            bean: NorviTraRoomInfoBean?,
            member: Member?,
            listener: ((callbackType: Int?, destNickName: String?) -> Unit)?,
        ): NorviTraMiniCardDialog {
            val aMiniCard = NorviTraMiniCardDialog()
            val bundle = Bundle()
            if (member != null) {
                bundle.putSerializable(MEMBER, member)
            }
            bundle.putSerializable(
                REQUEST_ROOM_INFO,
                bean
            )
            aMiniCard.setArguments(bundle)
            aMiniCard.setInputCallback(listener)
            return aMiniCard
        }


        const val CALLBACK_TYPE_AT: Int = 1  // 艾特
        const val CALLBACK_TYPE_GIFT: Int = 2 // 打开礼物面板
        const val CALLBACK_TYPE_CALL: Int = 3 // 发起视频通话
        /**
         * Same value as the literal 4 sent by the followResult observer.
         */
        const val CALLBACK_FOLLOW: Int = 4 // 关注
        const val CALLBACK_APPLY_CP: Int = 5  // 申请cp
        const val CALLBACK_TOP_RANK: Int = 6 // 跳转榜单
    }
}
