/*
 * Drives the bottom control bar of a one-to-one live video room, including its buttons, the system
 * message list, the comment input, the beauty panel, the call timer labels and the anchor reward
 * progress bar. init inflates the layout and registers the view on the event bus;
 * onDetachedFromWindow cancels the timer and unregisters it. refreshView must run with a non-null
 * room before any button works, because it stores the click callback and sets up every listener;
 * each click reports an integer type constant and an optional string through that callback. The
 * flags hasShowBeautyPanel, showMessageInputPanel and isAniming keep the beauty panel and the
 * comment input from being open together and block overlapping panel animations. Outside code
 * feeds elapsed call milliseconds to setTimeLayout and setCallChargeTip, while event subscribers
 * update the income, price and reward-tier fields that later renders read.
 */
package com.quararo.iwee.live.view

import app.session.UserManager
import analytics.AnalyticsService
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.quararo.iwee.live.live.databinding.LiveRoomBinding
import com.core.common.bean.gift.Gift
import com.core.common.bean.live.AnchorAward
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import com.core.common.event.EventFaceunityDownload
import com.core.common.event.live.EventLiveRoomGetReward
import com.core.common.utils.AppContextHolder
import com.core.common.utils.SpannableUtils
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.view.MaxHeightLayoutManager
import com.core.uikit.view.TextColorSpan
import com.core.uikit.view.makeup.view.MakeupPanelCallback
import com.quararo.common.ui.dialog.LiveTimeRewardCoinDialog
import com.live.api.data.event.EventQuitLiveRoom
import com.live.api.data.event.LiveMessage
import com.quararo.iwee.live.ui.live.LiveMessageAdapter
import com.garsavo.event.EventConsumeChange
import com.garsavo.event.EventRiskPorn
import com.garsavo.event.EventVideoCallIncome
import app.event.EventBusHelper
import helper.ActivityStack
import app.live.StringFormatter
import java.util.Locale
import live.room.LiveRoomState
import app.live.start.LiveConfig
import module.ModuleRegistry
import navigation.DefaultNavigator
import org.greenrobot.eventbus.ThreadMode
import storage.ConfigStore
import res.AnimIds
import res.LayoutIds
import res.ResourceIds
import res.StringResIds
import eventbus.EventSubscribe
import taskqueue.mainThread
import taskqueue.mainThreadDelayed
import text.isNullLiteral
import analytics.AnalyticsEvent
import app.util.DateUtils
import app.util.KeyboardUtils
import app.util.ScreenUtils
import app.permission.ViewHeightHelper
import app.util.dpToPx

// 底部按钮 控制栏
class LoveVideoBottomView : RelativeLayout {
    /**
     * Set to true when a panel animation starts and to false when it ends or is cancelled;
     * toggleBeantyPanel returns at once while it is true, so a second tap during the 300 ms slide
     * starts no competing animator.
     */
    private var isAniming: Boolean = false
    /**
     * Changes only in the animation end callbacks, so it is still false while the panel is sliding
     * open; it picks the open or close branch of toggleBeantyPanel and tells other handlers
     * whether to close the panel first.
     */
    private var hasShowBeautyPanel: Boolean = false
    /**
     * Holds the last value passed to showEtMsgPanel; hideKeyboard, quitLiveRoom and the beauty
     * button read it so they only close the input when it is open.
     */
    private var showMessageInputPanel: Boolean = false

    /**
     * Full panel height handed to ViewHeightHelper.changeViewHeight; the opening animation scales
     * it by the animated fraction, so a fraction of 0.5 gives 150.
     */
    val PANEL_HEIGHT = 300f// 美颜高度

    private var msgAdapter: LiveMessageAdapter? = null
    /**
     * refreshView passes this list to the message adapter; showNextMsg appends to it and then
     * notifies the adapter.
     */
    private val msgs = ArrayList<LiveMessage>()

    /**
     * Set only by refreshView when it receives a non-null room; while it is null, the timing and
     * reward methods fall back to default durations and report a null live_id.
     */
    private var videoRoom: VideoRoom? = null

    private var callback: ((type: Int, content: String?) -> Unit)? = null

    /**
     * At most one timer is kept here: each new start cancels the previous one, and
     * onDetachedFromWindow cancels and clears it.
     */
    private var mCountDownTimer : CountDownTimer? = null
    /**
     * Written by showThumbUp and read by the like button, which uses it to pick the payload string
     * and to decide whether to play the like animation.
     */
    private var mHasThumbsUp : Boolean = false
    /**
     * Wall-clock milliseconds recorded when showLiveTimeReward last ran; showRewardDialogEvent
     * measures the elapsed tier time from here, and while it is 0 the next tier is not started.
     */
    private var initTime : Long = 0

    /**
     * Written by setLiveType, which returns the view so calls can be chained.
     */
    var mSource: Int? = 0

    /**
     * setTimeLayout sets this to true whenever it shows the paid-call label; no method of this
     * class sets it back to false.
     */
    var isPrivateCall: Boolean = false
    /**
     * Starts from the room's video_income in refreshView and is replaced by EventConsumeChange for
     * the same live_id; a value of 0 or less hides the remaining-time price hint and the anchor
     * price layout.
     */
    private var videoIncome = 0 //消耗咖币


    // 入驻系统消息
    fun showNextMsg(next: LiveMessage) {
        LiveConfig.logger.d(TAG, "showNextMsg :: msg = $next")
        msgs.add(next)
        msgAdapter?.notifyDataSetChanged()
        // Scrolls to the last index after notifying the adapter so the newest message is visible;
        // with a single message the position is 0.
        binding?.seatList?.scrollToPosition(msgs.size - 1)

    }

    private object LiveMessageCallback : LiveMessageAdapter.Callback {
        override fun showProfile(id: String?) {
        }


    }

    /**
     * Null until init inflates the layout; every view access goes through ?. so that calls made
     * while it is null do nothing.
     */
    var binding: LiveRoomBinding? = null

    /**
     * Captured once in init; every later role check (isAnchor, isUser, role 1 or 0) uses this
     * snapshot rather than reading the user again.
     */
    private var currentMember: Member? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        // Registration happens before the layout is inflated; it is paired with the unregister in
        // onDetachedFromWindow.
        EventBusHelper.register(this)
        LiveConfig.logger.d(TAG, "init::")

        // attachToParent is true, so the inflated layout becomes a child of this RelativeLayout
        // and the binding refers to those children.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.f_live_video_bottom_view, this, true)
        currentMember = UserManager.instance.currentMember
    }

    // 直播间点赞按钮动画
    private fun playCamLikeBtnSvga() {
        // The body is posted to the main thread because it touches views.
        mainThread {
            LiveConfig.logger.e(TAG, "playGiveLikeBtnSvga :: ")
            binding?.svgaGift?.apply {
                visibility = View.VISIBLE
                // Any running effect is stopped before one loop of the named asset is played, so
                // repeated taps restart the animation instead of stacking it.
                stopEffect()
                setmLoops(1)
                showEffectTo("live_give_like_btn.svga", null, null, null)
            }
        }
    }

    /**********************************直播间交互按钮点击回调*******************************************/
    private fun quitLiveRoom() {
        // Both panels are closed before hang-up is reported so that neither is left open; the
        // beauty panel closes through a 300 ms animation, so the callback fires before that
        // animation finishes.
        if (hasShowBeautyPanel) {
            toggleBeantyPanel()
        }

        if (showMessageInputPanel) {
            showEtMsgPanel(false)
        }

        callback?.invoke(CLICK_TYPE_HANG_UP, null)
    }

    /**
     * Starts with the same string as CAMERA_OPEN, so the first tap on the camera button reports
     * camera_close.
     */
    private var cameraStatus = "camera_open"
    /**
     * Award tiers with cumulative income_time values in seconds; showLiveTimeReward replaces the
     * list, and rewardIndex points at the tier whose countdown is running.
     */
    var anchor_award: MutableList<AnchorAward>? = null
    private var liveTimeRewardCoinDialog: LiveTimeRewardCoinDialog? = null
    var rewardIndex = 0
    /**
     * currentIncome, nextCountdown and reachIncome are filled by videoCallIncome and drawn by
     * updateAnchorIncome, which also lowers nextCountdown by one on each call.
     */
    var currentIncome: Int = 0
    var nextCountdown: Int = 0
    var reachIncome: Int = 0
    private var hasAnchorGuide: Boolean = false
    // 用户端或者主播 设置挂断状态 通过 callback 回调到 LiveActivity
    fun refreshView(
        liveRoom: VideoRoom?,
        canEnter: Boolean,
        callback: ((type: Int, content: String?) -> Unit)? = null
    ) {
        LiveConfig.logger.d(TAG, "refreshView::")
        // The callback is replaced before the null check, so a call with a null room still swaps
        // the stored callback but sets up no listeners and no message list.
        this.callback = callback
        val live = liveRoom ?: return
        videoRoom = live
        // A null video_income becomes 0, which setAnchorPrice and setTimeLayout treat as having no
        // price to show.
        videoIncome = live.video_income ?: 0
        originalVideoCost = live.original_video_cost
        /****点击事件******/
        // 送礼物
        binding?.sendGiftButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The comment input and the beauty panel are closed first so the gift flow is not
                // shown over them.
                showEtMsgPanel(false)
                if (hasShowBeautyPanel) {
                    toggleBeantyPanel()
                }
                // 回调发送礼物
                callback?.invoke(CLICK_TYPE_SEND_GIFT, null)
            }
        })

        // 主播隐藏分享和摄像头按钮
        if (currentMember?.isAnchor() == true) {
            // Anchors lose the share and camera buttons; for other members the camera button is
            // made visible only when AppContextHolder.isEnabled() is false and otherwise keeps its
            // current visibility.
            binding?.shareButton?.visibility = View.GONE
            binding?.avatarImage?.visibility = View.GONE
        } else {
            binding?.shareButton?.visibility = View.VISIBLE
            if (!AppContextHolder.isEnabled()) {
                binding?.avatarImage?.visibility = View.VISIBLE
            }
        }

        binding?.avatarImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // 设置摄像头
                if (cameraStatus == CAMERA_OPEN) {
                    cameraStatus = CAMERA_CLOSE
                    callback?.invoke(SET_CAMERA, cameraStatus)
                } else {
                    cameraStatus = CAMERA_OPEN
                    callback?.invoke(SET_CAMERA, cameraStatus)
                }
                if (cameraStatus == CAMERA_OPEN) {
                    binding?.avatarImage?.setImageResource(ResourceIds.f_live_icon_camera_open)// camera open
                    binding?.avatarImage?.background =
                        ContextCompat.getDrawable(AppContextHolder.context, ResourceIds.f_bg_live_gift)
                } else {
                    binding?.avatarImage?.setImageResource(ResourceIds.f_live_icon_camera_close_admin)// camera close
                    binding?.avatarImage?.background =
                        ContextCompat.getDrawable(AppContextHolder.context, ResourceIds.f_bg_camera_live)
                }
            }
        })

        binding?.shareButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                LiveConfig.logger.d(TAG, "shareButton click :: canEnter = $canEnter, live_id = ${live.live_id}")
            }
        })

        binding?.giftIcon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                LiveConfig.logger.d(TAG, "giftIcon click :: live_id = ${live.live_id}")
            }
        })

        /*******EditText******/
        // 当输入框有输入值时，显示发送按钮，否则隐藏
        binding?.commentInput?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed, so input made only of whitespace keeps the send button
                // hidden.
                if (s?.trim()?.isNotEmpty() == true){
                    binding?.effectButton?.visibility = View.VISIBLE
                }else{
                    binding?.effectButton?.visibility = View.GONE
                }
            }
        })

        // 评论
        binding?.cameraButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The beauty panel is closed first so only the comment input is open.
                if (hasShowBeautyPanel) {
                    toggleBeantyPanel()
                }
                showEtMsgPanel(true)
            }
        })

        // 发送信息
        binding?.effectButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                var content = binding?.commentInput?.text.toString()
                // The text goes through removeWhitespace before it is sent; clearing the field
                // afterwards makes the watcher hide the send button again.
                content = StringFormatter.removeWhitespace(content)
                callback?.invoke(CLICK_TPYE_SEND_MSG, content)
                binding?.commentInput?.setText("")
            }
        })

        //美颜摄像头的相关接口
        binding?.backButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The input is closed first so the beauty panel never opens over it; the toggle
                // then opens or closes the panel depending on its current state.
                if (showMessageInputPanel) {
                    showEtMsgPanel(false)
                }
                toggleBeantyPanel()
            }
        })


        binding?.moreButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Sends SWITCH_CAMERA with no content; showSwitchCamera decides whether this
                // button is visible at all.
                callback?.invoke(SWITCH_CAMERA, null)
            }
        })

        binding?.likeImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Once a like has been recorded, a tap sends "give_like" with no animation;
                // otherwise the like animation plays and "no_give_like" is sent.
                if (mHasThumbsUp){
                    callback?.invoke(CLICK_TYPE_THUMB_UP, "give_like")
                }else {
                    playCamLikeBtnSvga()
                    callback?.invoke(CLICK_TYPE_THUMB_UP, "no_give_like")
                }
            }
        })

        /*******系统提示******/
        msgAdapter = LiveMessageAdapter(context, msgs, LiveMessageCallback)

        // A new adapter is built on each refreshView with a room, over the same msgs list, so
        // messages added earlier stay in the list.
        binding?.seatList?.adapter = msgAdapter
        binding?.seatList?.isVerticalFadingEdgeEnabled = true
        // The list fades over 30 dp at its edges, converted to pixels.
        binding?.seatList?.setFadingEdgeLength(ScreenUtils.dpToPx(30))
        binding?.seatList?.layoutManager = MaxHeightLayoutManager(context).apply {
            // The maximum height given to the layout manager is 100, or 300 when the current
            // member is an anchor, converted with dpToPx.
            var maxHeight = 100
            currentMember?.apply {
                if (isAnchor() == true) {
                    maxHeight = 300
                }
            }
            setMaxHeight(maxHeight.dpToPx())
        }

    }

    internal fun setAnchorBox(state: Boolean) {
        binding?.bannerLayout?.visibility = if (state) VISIBLE else GONE
        // The state is kept so that showEtMsgPanel can bring the banner back after the input
        // closes, because opening the input hides it.
        showAnchorBox = state
    }

    private var showAnchorBox = false
    private var originalVideoCost : Int? = null
    /**
     * Applies only to anchors; when videoIncome is 60, for example, the text becomes "60/"
     * followed by the unit string, and giftCountText is shown only if originalVideoCost is not
     * null. This method never hides giftCountText.
     */
    private fun setAnchorPrice() {
        if (currentMember?.isAnchor() == true) {
            if (videoIncome > 0) {
                binding?.giftLayout?.visibility = View.VISIBLE
                binding?.timeText?.text = videoIncome.toString() + "/${AppContextHolder.context.getString(StringResIds.f_live_video_unit)}"
                if (originalVideoCost != null) {
                    binding?.giftCountText?.visibility = View.VISIBLE
                }
            } else {
                binding?.giftLayout?.visibility = View.GONE
            }
        }
    }

    // 是否显示修改输入框
    private fun showEtMsgPanel(show: Boolean) {
        showMessageInputPanel = show
        val visible = if (show) VISIBLE else GONE
        // The send button is shown only while the panel is open and the current text passes the
        // isNullLiteral check, so reopening the panel with text left in the field shows the button
        // at once.
        val visibleFull = if (show && !binding?.commentInput?.text?.toString().isNullLiteral() ) VISIBLE else GONE
        binding?.commentInput?.visibility = visible
        binding?.effectButton?.visibility = visibleFull
        binding?.topDivider?.visibility = visible
        // The divider height is reset to 0.5 on every call; showKeyboard later resizes it to the
        // reported keyboard height.
        ViewHeightHelper.changeViewHeight(binding?.topDivider, 0.5f)
        if (show) {
            binding?.bottomDivider?.visibility = VISIBLE
            // The bottom divider can be tapped to close the input only while the input is open;
            // the listener is removed when the input closes.
            binding?.bottomDivider?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    KeyboardUtils.hideKeyboard(binding?.commentInput)
                    showEtMsgPanel(false)
                }
            })
            binding?.commentInput?.requestFocus()
            // The keyboard is requested only when ActivityStack reports a current activity.
            ActivityStack.currentActivity()?.apply {
                KeyboardUtils.showKeyboard(this, binding?.commentInput)
            }
            // The top bar and the anchor banner are hidden while typing; on close the top bar
            // comes back, and the banner comes back only if setAnchorBox last set it to true.
            binding?.topBarLayout?.visibility = GONE
            binding?.bannerLayout?.visibility = GONE
        } else {
            binding?.bottomDivider?.visibility = GONE
            binding?.bottomDivider?.setOnClickListener(null)
            binding?.topBarLayout?.visibility = VISIBLE
            // 如果是主播则显示主播 banner
            if (showAnchorBox) {
                binding?.bannerLayout?.visibility = VISIBLE
            }

        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LiveConfig.logger.d(TAG, "onAttachedToWindow()")

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LiveConfig.logger.d(TAG, "onDetachedFromWindow()")
        // The timer is cancelled here so that its ticks stop updating the progress bar once the
        // view is removed.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        EventBusHelper.unregister(this)
    }

    /**
     * Delivered on the main thread because quitLiveRoom changes views and may start an animation.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun quitLiveRoomEvent(event: EventQuitLiveRoom) {
        quitLiveRoom()
    }

    // 隐藏键盘
    fun hideKeyboard() {
        // Does nothing when the input is already closed.
        if (showMessageInputPanel) {
            KeyboardUtils.hideKeyboard(binding?.commentInput)
            showEtMsgPanel(false)
        }
    }

    // 敏感词提示
    fun showPunishTips(event: EventRiskPorn) {
        // When the message contains the placeholder, the text is rebuilt as the first part, the
        // change_num value in colour, a currency icon, and the second part; for example "lost
        // (beans icon) today" with change_num 5 becomes "lost 5 [icon]  today". Pieces after a
        // second placeholder are dropped, and a null change_num is shown as 0.
        if (!event.msgContent.show_msg.isNullLiteral()) {
            var content = event.msgContent.show_msg ?: ""
            var builder = SpannableStringBuilder()
            builder.apply {
                if (content.contains("(beans icon)", false)) {
                    var arrays = content.split("(beans icon)")
                    append(arrays[0])
                    var punishPrice = (event.msgContent.change_num ?: 0).toString()
                    var priceString = SpannableString(punishPrice)
                    priceString.setSpan(ForegroundColorSpan(Color.parseColor("#FCE45D")), 0, punishPrice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    append(priceString)
                    append(" ")
                    append(SpannableUtils.buildDrawableLetter(AppContextHolder.context, ResourceIds.icon_currency, 12, 12))
                    if (arrays.size > 1) {
                        append(" ")
                        append(arrays[1])
                    }
                } else {
                    append(content)
                }
            }
            binding?.nameText?.movementMethod = LinkMovementMethod.getInstance()
            binding?.nameText?.setText(builder, TextView.BufferType.SPANNABLE)
            binding?.seatLayout?.visibility = VISIBLE
            // The callback stored by refreshView is notified with SHOW_PUNISH_TIPS and an empty
            // string after the tip is shown.
            callback?.invoke(SHOW_PUNISH_TIPS, "")
        }
    }

    fun hidePunishTips() {
        // Only hides the tip; showPunishTips is what fills it in and shows it.
        binding?.seatLayout?.visibility = View.GONE
    }

    /************************************************* video call *************************************************/
    fun setLiveType(source: Int?): LoveVideoBottomView {
        // Returns the view so that the call can be chained.
        mSource = source
        return this
    }
    fun setTimeLayout(time: Long , status : Int?) {
        binding?.timeLayout?.visibility = View.VISIBLE

        // While in calling status, milliseconds are rounded to the nearest second (29499 gives 29,
        // 29500 gives 30), and the free label stays while seconds do not exceed free_duration,
        // which defaults to 30. The remaining free seconds are shown to role 1 when videoIncome is
        // positive: at 12 s with a duration of 30, 18 is shown.
        if (LiveRoomState.isCallingStatus(status)) {
            var mSeconds = (time / 1000.0 + 0.5).toInt()
            var limitTime = videoRoom?.free_duration ?: 30

            if (mSeconds <= limitTime) {
                binding?.hostText?.text = AppContextHolder.context.getString(StringResIds.f_live_free_call)
                binding?.hostText?.background = AppContextHolder.context.getDrawable(ResourceIds.f_bg_live_free_call)
                binding?.rankText?.background = AppContextHolder.context.getDrawable(ResourceIds.f_bg_live_rank_avatar)
                binding?.rankText?.text = DateUtils.formatSeconds(time)
                if (currentMember?.role == 1 && videoIncome > 0) {
                    binding?.priceText?.visibility = View.VISIBLE
                    binding?.priceText?.let {
                        var maxTime = videoRoom?.free_duration ?: 30
                        it.text = Html.fromHtml(AppContextHolder.context.getString(StringResIds.f_live_video_remind, maxTime - mSeconds, videoIncome))
                    }
                }
            } else {
                // In the paid phase the timer starts from the end of the free period: 45000 ms
                // with a free duration of 30 passes 15000 to formatSeconds.
                isPrivateCall = true
                binding?.hostText?.text = AppContextHolder.context.getString(StringResIds.f_live_video_private_call)
                binding?.hostText?.background = AppContextHolder.context.getDrawable(ResourceIds.f_bg_live_call_price)
                setAnchorPrice()
                binding?.rankText?.background = AppContextHolder.context.getDrawable(ResourceIds.f_bg_live_private_call_avatar)
                binding?.rankText?.let {
                    var maxTime = videoRoom?.free_duration ?: 30
                    it.text = DateUtils.formatSeconds(time - maxTime * 1000)
                }
                binding?.priceText?.visibility = View.GONE
            }
        } else {
            // Outside calling status, role 1 sees the host-room label while seconds are below
            // turn_to_private_sec; the remaining count is turnToPrivateSec - 1 - seconds, so a
            // value of 60 at 20 s shows 39.
            if (currentMember?.role == 1) { // 主播展示
                var turnToPrivateSec = videoRoom?.turn_to_private_sec ?: 0
                var mSeconds = (time / 1000.0 + 0.5).toInt()

                if (mSeconds < turnToPrivateSec) {
                    binding?.hostText?.text = AppContextHolder.context.getString(StringResIds.f_live_host_room)
                    binding?.hostText?.background = AppContextHolder.context.getDrawable(ResourceIds.f_bg_live_free_call)
                    binding?.rankText?.background = AppContextHolder.context.getDrawable(ResourceIds.f_bg_live_rank_avatar)
                    binding?.rankText?.text = DateUtils.formatSeconds(time)
                    if (videoIncome > 0) {
                        binding?.priceText?.visibility = View.VISIBLE
                        binding?.priceText?.text = Html.fromHtml(AppContextHolder.context.getString(StringResIds.f_live_video_remind, turnToPrivateSec - 1 - mSeconds, videoIncome))
                    } else {
                        binding?.priceText?.visibility = View.GONE
                    }
                } else {
                    isPrivateCall = true
                    binding?.hostText?.text = AppContextHolder.context.getString(StringResIds.f_live_video_private_call)
                    binding?.hostText?.background = AppContextHolder.context.getDrawable(ResourceIds.f_bg_live_call_price)
                    setAnchorPrice()
                    binding?.rankText?.background = AppContextHolder.context.getDrawable(ResourceIds.f_bg_live_private_call_avatar)
                    // With no turn_to_private_sec (0) the room is private from the start and the
                    // raw time is shown; otherwise the offset is (turnToPrivateSec - 1) * 1000, so
                    // 60 at 75000 ms passes 16000.
                    if (turnToPrivateSec == 0) {
                        binding?.rankText?.text = DateUtils.formatSeconds(time)
                    } else {
                        binding?.rankText?.text = DateUtils.formatSeconds(time - ((turnToPrivateSec - 1) * 1000))
                    }
                    binding?.priceText?.visibility = View.GONE
                }
            } else {
                // Members other than role 1 see the private-call label and the raw elapsed time
                // from the first tick outside calling status.
                isPrivateCall = true
                binding?.hostText?.text = AppContextHolder.context.getString(StringResIds.f_live_video_private_call)
                binding?.hostText?.background = AppContextHolder.context.getDrawable(ResourceIds.f_bg_live_call_price)
                binding?.rankText?.background = AppContextHolder.context.getDrawable(ResourceIds.f_bg_live_private_call_avatar)
                binding?.rankText?.text = DateUtils.formatSeconds(time)
                binding?.priceText?.visibility = View.GONE
            }
        }
    }

    /************************************************* video call *************************************************/
    fun showThumbUp(hasThumbsUp: Boolean) {
        LiveConfig.logger.d(TAG, "showThumbUp ::  :: thumbUp :: hasThumbsUp = ${hasThumbsUp}")
        // The stored flag decides what the next like-button tap sends; the icon below only
        // reflects the new state.
        mHasThumbsUp = hasThumbsUp

        // 点赞结果
        if (hasThumbsUp) {
            //设置点赞按钮背景图
            if (AppContextHolder.isEnabled()) {
                // The _new icon is used only when a like is recorded and isEnabled is false; every
                // other case uses the small like icon.
                binding?.likeImage?.setImageResource(ResourceIds.f_btn_like_small)// like icon
            } else {
                binding?.likeImage?.setImageResource(ResourceIds.f_btn_like_small_new)// like icon
            }
        } else {
            binding?.likeImage?.setImageResource(ResourceIds.f_btn_like_small)// like icon
        }
    }

    // 展示下一个匹配
    fun showNextMatch(status: Int?) {
        // The next-match controls appear only in calling status and only for a member whose
        // isUser() is true.
        var show = LiveRoomState.isCallingStatus(status) && currentMember?.isUser() == true
        if (show) {
            binding?.titleText?.visibility = View.VISIBLE
            binding?.nextMatchView?.visibility = View.VISIBLE
        } else {
            binding?.titleText?.visibility = View.GONE
            binding?.nextMatchView?.visibility = View.GONE
        }
    }

    // 展示用户在线数
    fun showMicCard(showCard: Boolean, count: String?) {
        // The online count is hidden when the text fails the isNullLiteral check or is exactly
        // "0"; any other string is shown as it is.
        if (count.isNullLiteral() || count == "0") {
            binding?.onlineText?.visibility = View.GONE
        } else {
            binding?.onlineText?.visibility = View.VISIBLE
            binding?.onlineText?.text = count
        }

        if (showCard) {
            binding?.frameImage?.visibility = View.VISIBLE
        } else {
            binding?.frameImage?.visibility = View.GONE
        }
    }

    fun showKeyboard(height: Int) {
        // A height of 0 or less is treated as the keyboard closing: the divider goes back to 0.5,
        // the keyboard is hidden and the input panel closes.
        if (height <= 0) {
            binding?.topDivider?.apply {
                // post defers the change to the view's message queue instead of running it during
                // the current call.
                post {
                    ViewHeightHelper.changeViewHeight(this, 0.5f)
                    LiveConfig.logger.d(TAG, "showKeyboard :: changeViewHeight 0.5")
                    KeyboardUtils.hideKeyboard(binding?.commentInput)
                    showEtMsgPanel(false)
                }
            }
        } else {
            binding?.topDivider?.apply {
                post {
                    visibility = View.VISIBLE
                    // A positive height makes the divider visible and sets it to that many pixels.
                    ViewHeightHelper.changeViewHeightPx(this, height)
                    LiveConfig.logger.d(TAG, "showKeyboard :: changeViewHeight px $height")

                }
            }

        }

    }

    // 设置最新 tips 小技巧文案
    fun setTipsFocus() {
        mainThreadDelayed(500) {
            // After 500 ms, marqueeText is marked selected only if the banner is still visible; a
            // TextView with marquee ellipsizing scrolls only while it is selected or focused.
            if (binding?.bannerLayout?.visibility == View.VISIBLE) {
                binding?.marqueeText?.isSelected = true
            }
        }
    }

    // 主播匹配提示，只展示一次
    fun showMatchTips(status: Int?, count: Int) {
        // Shown only to anchors in calling status while the preference flag is false; the flag is
        // written only when the 3 s timer fires, so calls within those 3 s can show the tip again.
        if (currentMember?.isAnchor() == true && LiveRoomState.isCallingStatus(status)
            && !ConfigStore.getInstance().getBoolean(PREF_KEY_LIVE_FF_MSG, false)) {
            // With a count of 0 or less the earlier tip text is kept.
            if (count > 0) {
                binding?.matchTipsText?.text = AppContextHolder.context.getString(StringResIds.f_live_match_tips, count)
            }
            binding?.matchTipsLayout?.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(context, AnimIds.f_live_tips_enter)
            binding?.matchTipsLayout?.animation = animation
            mainThreadDelayed(3000) {
                binding?.matchTipsLayout?.visibility = View.GONE
                ConfigStore.getInstance().putValue(PREF_KEY_LIVE_FF_MSG, true)
            }
        }
    }

    private object RewardDialogCallback : LiveTimeRewardCoinDialog.Callback{
        override fun onOpenVaultAnim() {
        }

    }

    fun setCallChargeTip(time: Long) {
        // Anchors get no charge tip.
        if (currentMember?.isAnchor() == true) return

        val freeDuration = videoRoom?.free_duration ?: 0
        val delay_cost_remind = (videoRoom?.delay_cost_remind == 1)
        val isShowBonus = binding?.noCoinView?.visibility == View.VISIBLE
        // The tip needs delay_cost_remind equal to 1, a positive free_duration (defaulting to 0
        // here, not 30 as in setTimeLayout), and a hidden noCoinView. At 12400 ms with a free
        // duration of 30, seconds round to 12 and 18 is shown.
        if (delay_cost_remind && freeDuration > 0) {
            val second = ((time / 1000.0) + 0.5).toInt()
            if (second < freeDuration && !isShowBonus) { // 免费通话时间内
                binding?.statusText?.visibility = VISIBLE
                binding?.statusText?.text =
                    AppContextHolder.context.getString(StringResIds.f_call_child_value_hint_free, (freeDuration - second))
            } else {
                binding?.statusText?.visibility = View.GONE
            }

        } else {
            binding?.statusText?.visibility = View.GONE
        }
    }

    // 更新直播间 信息
    fun showLiveTimeReward(anchorAwards: MutableList<AnchorAward>?) {
        // Calling this restarts the tier sequence: the start time is reset and the index goes back
        // to the first tier.
        initTime = System.currentTimeMillis()
        anchor_award = anchorAwards
        rewardIndex = 0
        // Applies only when the member's role is 1 and the list is not empty; otherwise the banner
        // is hidden.
        if (currentMember?.role == 1 && !(anchor_award.isNullOrEmpty()) && anchor_award?.size!! > rewardIndex) {
            var time : Long = anchor_award?.get(rewardIndex)?.income_time ?: 0
            // income_time is shown in seconds in the marquee and then multiplied by 1000 to get
            // the timer length.
            binding?.marqueeText?.text = context.getString(StringResIds.f_live_anchor_level_count,time.toString())
            time *= 1000
            setAnchorBox(true)
            binding?.levelText?.text = anchor_award?.get(rewardIndex)?.income_count.toString()
            binding?.loadingBar?.progress = 0
            binding?.levelIcon?.setImageResource(ResourceIds.f_live_anchor_level)
            mCountDownTimer?.cancel()
            mCountDownTimer = object : CountDownTimer(time, 200) {
                override fun onTick(millisUntilFinished: Long) {
                    // The progress is the fraction of time passed; with a 60000 ms tier and 45000
                    // ms left it is 0.25, shown as 25. Ticks arrive every 200 ms.
                    var percent : Double = (time - millisUntilFinished) / time.toDouble()
                    binding?.loadingBar?.progress = (percent * 100).toInt()
                }

                override fun onFinish() {
                    binding?.loadingBar?.progress = 100
                }
            }.start()
            // An exposure event is recorded each time a tier countdown starts.
            ModuleRegistry.getService(AnalyticsService::class.java)?.track(
                AnalyticsEvent("app_element_expose")
                    .putString("\$element_content", "duration_bonus")
                    .putString("room_type", "1v1_room")
                    .putString("live_id", videoRoom?.live_id)
            )
        } else {
            setAnchorBox(false)
        }
    }

    // 领取时长奖励后 开始下一档倒计时
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun showRewardDialogEvent(event: EventLiveRoomGetReward) {
        // The dialog appears only for a positive asset_count, and any dialog still open is
        // dismissed first, so at most one is shown.
        if (event.asset_count > 0) {
            liveTimeRewardCoinDialog?.dismissAllowingStateLoss()
            val dialog = LiveTimeRewardCoinDialog.newInstance(event.asset_img, 1, callback = RewardDialogCallback)
            liveTimeRewardCoinDialog = dialog
            if (dialog != null) {
                DefaultNavigator.showDialog(dialog)
            }
            ModuleRegistry.getService(AnalyticsService::class.java)?.track(
                AnalyticsEvent("app_element_expose")
                    .putString("\$element_content", "bonus_box")
                    .putString("live_id", videoRoom?.live_id)
                    .putString("room_type", "1v1_room")
                    .putInt("beans_count", event.asset_count)
            )
        }
        // The index moves forward even when no dialog was shown, so every reward event moves on to
        // the next tier.
        rewardIndex++
        if (currentMember?.role == 1) {
            if (anchor_award != null) {
                val index = rewardIndex
                // A next tier must exist and showLiveTimeReward must have recorded a start time;
                // otherwise the banner is hidden.
                if ((anchor_award?.size ?: 0) > index && initTime > 0) {
                    // Tier times are cumulative, so the next tier's length is the difference:
                    // tiers at 60 and 180 give 120 seconds.
                    var time : Long = anchor_award!![rewardIndex].income_time - anchor_award!![index - 1].income_time
                    binding?.marqueeText?.text = context.getString(StringResIds.f_live_anchor_level_count, time.toString())
                    time *= 1000
                    setAnchorBox(true)
                    binding?.levelText?.text = anchor_award!![rewardIndex].income_count.toString()
                    binding?.loadingBar?.progress = 0
                    // 已经过去的时长
                    var elapsed = System.currentTimeMillis() - initTime - anchor_award!![index - 1].income_time * 1000
                    if (elapsed <= 0) {
                        elapsed = 0
                    }
                    // If the tier is already over, the banner is hidden; otherwise the timer runs
                    // only for what is left, time - elapsed.
                    if (0 <= elapsed && elapsed < time) {
                        binding?.levelIcon?.setImageResource(ResourceIds.f_live_anchor_level)
                        mCountDownTimer?.cancel()
                        mCountDownTimer = object : CountDownTimer(time - elapsed, 200) {
                            override fun onTick(millisUntilFinished: Long) {
                                // elapsed cancels out, so the progress equals (time -
                                // millisUntilFinished) / time: in the 10000-of-120000 case the bar
                                // starts at about 8 and rises to 100.
                                var percent : Double = (elapsed + (time - elapsed - millisUntilFinished)) / time.toDouble()
                                binding?.loadingBar?.progress = (percent * 100).toInt()
                            }

                            override fun onFinish() {
                                binding?.loadingBar?.progress = 100
                            }
                        }.start()
                        ModuleRegistry.getService(AnalyticsService::class.java)?.track(
                            AnalyticsEvent("app_element_expose")
                                .putString("\$element_content", "duration_bonus")
                                .putString("room_type", "1v1_room")
                                .putString("live_id", videoRoom?.live_id)
                        )
                        return
                    }
                    setAnchorBox(false)
                    return
                }
            }
        }
        setAnchorBox(false)
    }

    fun showGuideGift(giftInfo: Gift?, avatar: String?, userId: String?, scene: String?, widget: String?) {
        // The view's initView receives the gift data along with GuideGiftCallback.
        binding?.giftGuideView?.initView(giftInfo, avatar, userId, scene, widget, GuideGiftCallback)

    }

    private object GuideGiftCallback : LiveGuideGiftView.OnCallback {
        override fun analytics(path: String, scene: String?, widget: String?, showGiftGuide: Int?, duration: Int?) {
        }

    }


    @EventSubscribe
    fun videoCallIncome(event: EventVideoCallIncome) {
        // Members whose isUser() is true ignore this event; for others the first event shows the
        // income layout, which makes updateAnchorIncome render.
        if (currentMember?.isUser() == true) return  // 用户界面不需要处理
        if (binding?.stateLayout?.visibility == GONE) {
            binding?.stateLayout?.visibility = VISIBLE
        }

        currentIncome = event.msgContent.current_income ?: 0
        // The current income is always updated, but the countdown and next target change only for
        // the "video_call" type, so other types keep the earlier values.
        if (event.msgContent.type == "video_call") {
            nextCountdown = event.msgContent.countdown ?: 0
            reachIncome = event.msgContent.next_income ?: 0
        }
    }

    // 更新主播信息
    @EventSubscribe
    fun updateAnchorIncome() {
        if (currentMember?.isUser() == true) return // 用户界面不需要处理

        // Nothing is drawn until videoCallIncome has made the income layout visible.
        val show = binding?.stateLayout?.visibility == VISIBLE
        if (show) {
            val locale = context.resources.configuration.locale
            val fansBuilder = SpannableStringBuilder()
            fansBuilder.apply {
                append(AppContextHolder.context.getString(StringResIds.f_live_host_earnings))
                append(" ")
                var currentIncomeString =currentIncome.toString()
                var incomeString = SpannableString(currentIncomeString)
                // The current income is drawn in bold through TextColorSpan at 16 dp with a fixed
                // colour, followed by the currency icon.
                incomeString.setSpan(TextColorSpan(16.dpToPx(), Color.parseColor("#FFCC00")), 0, currentIncomeString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                incomeString.setSpan(StyleSpan(Typeface.BOLD), 0, currentIncomeString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(incomeString)
                append(" ")
                append(SpannableUtils.buildDrawableLetter(AppContextHolder.context, ResourceIds.icon_currency, 12, 12))
            }

            binding?.fansText?.movementMethod = LinkMovementMethod.getInstance()
            binding?.fansText?.setText(fansBuilder, TextView.BufferType.SPANNABLE)

            val builder = SpannableStringBuilder()
            builder.apply {
                append(AppContextHolder.context.getString(StringResIds.f_live_time_adove))
                append(" ")
                // nextCountdown is lowered before it is tested, so each call counts down by one:
                // an event countdown of 5 shows 4 on the next call, and at 0 or below the number
                // is left out.
                if (--nextCountdown > 0) {
                    var timeString = nextCountdown.toString()
                    var timeString2 = SpannableString(timeString)
                    timeString2.setSpan(ForegroundColorSpan(Color.parseColor("#FFCC00")), 0, timeString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    append(timeString2)
                    // An "s" suffix is added only for English, Portuguese and Spanish.
                    if (locale.language == Locale("en").language || locale.language == Locale("pt").language || locale.language == Locale("es").language) {
                        append("s")
                    }
                    append(" ")
                }

                append(AppContextHolder.context.getString(StringResIds.f_live_get_rewards))
                append(" ")
                var reachIncomeString = reachIncome.toString()
                var reachSpannable = SpannableString(reachIncomeString)
                reachSpannable.setSpan(TextColorSpan(16.dpToPx(), Color.parseColor("#FFCC00")), 0, reachSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                reachSpannable.setSpan(StyleSpan(Typeface.BOLD), 0, reachSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(reachSpannable)
                append(" ")
                append(SpannableUtils.buildDrawableLetter(AppContextHolder.context, ResourceIds.icon_currency, 12, 12))
                // Hindi and Turkish get the extra go-level string after the reward.
                if (locale.language == Locale("hi").language || locale.language == Locale("tr").language) {
                    append(" ")
                    append(AppContextHolder.context.getString(StringResIds.f_live_go_level))
                }
            }

            binding?.followText?.movementMethod = LinkMovementMethod.getInstance()
            binding?.followText?.setText(builder, TextView.BufferType.SPANNABLE)
        }
    }

    // 更新咖币消耗
    @EventSubscribe
    fun updateAnchorPrice(event: EventConsumeChange) {
        // Only updates for the same live_id; a null video_income becomes 0, and the new values
        // appear the next time setTimeLayout or setAnchorPrice runs.
        if (videoRoom?.live_id == event.msgContent.live_id) {
            videoIncome = event.msgContent.video_income ?: 0
            originalVideoCost = event.msgContent.original_video_cost
        }
    }

    fun toggleBeantyPanel() {
        // Taps made while a panel animation is running are dropped, so the open and close
        // animators never overlap.
        if (isAniming) {
            return
        }
        if (!hasShowBeautyPanel) {
            binding?.beautyControl?.alpha = 0f

            // The height starts at 1 and is changed only once the fraction is above 0, so the
            // first frame keeps it at 1 while the alpha is 0.
            ViewHeightHelper.changeViewHeight(binding?.beautyControl, 1f)
            val anim = ValueAnimator.ofFloat(0f, 1f)
            anim.duration = 300
            anim.interpolator = AccelerateDecelerateInterpolator()
            anim.addUpdateListener {
                if (it.animatedFraction > 0f) {
                    ViewHeightHelper.changeViewHeight(binding?.beautyControl, it.animatedFraction * PANEL_HEIGHT)
                }
                binding?.beautyControl?.alpha = it.animatedFraction * 1f
            }
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                    isAniming = false
                }

                override fun onAnimationStart(animation: Animator) {
                    LiveConfig.logger.d(TAG, "toggleBeantyPanel :: anim start")
                    isAniming = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    LiveConfig.logger.d(TAG, "toggleBeantyPanel :: anim end")
                    isAniming = false
                    hasShowBeautyPanel = true
                    // Any exception thrown by reset() is logged and the opening continues with
                    // onResume.
                    try {
                        binding?.beautyControl?.reset()
                    } catch (e: Exception) {
                        LiveConfig.logger.d(TAG, "FuBeauty :: anim error")
                    }
                    binding?.beautyControl?.onResume()

                    binding?.middleDivider?.visibility = View.VISIBLE
                    // Once the panel is open, tapping the middle divider closes it; the closing
                    // branch removes that listener again.
                    binding?.middleDivider?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            toggleBeantyPanel()
                        }
                    })
                }

            })
            anim.start()

            // A download event is posted on every opening, when the animation starts rather than
            // when it ends.
            EventBusHelper.post(EventFaceunityDownload())
        } else {
            val anim = ValueAnimator.ofFloat(0f, 1f)
            anim.duration = 300
            anim.interpolator = AccelerateDecelerateInterpolator()
            anim.addUpdateListener {
                // The height shrinks only while the fraction is below 1; at the end it is set to 1
                // with alpha 0 instead of 0.
                if (it.animatedFraction < 1f) {
                    ViewHeightHelper.changeViewHeight(binding?.beautyControl, (1f - it.animatedFraction) * PANEL_HEIGHT)
                }
                binding?.beautyControl?.alpha = (1f - it.animatedFraction) * 1f
            }
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                    isAniming = false
                }

                override fun onAnimationStart(animation: Animator) {
                    LiveConfig.logger.d(TAG, "toggleBeantyPanel :: anim start")
                    isAniming = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    LiveConfig.logger.d(TAG, "toggleBeantyPanel :: anim end")
                    isAniming = false

                    ViewHeightHelper.changeViewHeight(binding?.beautyControl, 1f)
                    binding?.beautyControl?.alpha = 0f

                    hasShowBeautyPanel = false
                    binding?.middleDivider?.visibility = View.GONE
                    binding?.middleDivider?.setOnClickListener(null)
                }

            })
            anim.start()
        }
    }

    fun setOnFUControlListener(listener: MakeupPanelCallback?) {
        // A null listener is ignored, so the listener set earlier stays in place.
        if (listener != null) {
            binding?.beautyControl?.setOnFUControlListener(listener)
        }
    }

    fun showSwitchCamera() {
        // Shows the switch button only for role 0; nothing in this method hides it again.
        if (currentMember?.role == 0) { // 用户展示
            binding?.moreButton?.visibility = View.VISIBLE

        }
    }

    companion object {

        const val TAG = "LoveVideoBottomView"
        const val CAMERA_CLOSE = "camera_close"
        const val CAMERA_OPEN = "camera_open"

        /************************************常量 Constants****************************************/
        const val CLICK_TYPE_HANG_UP = 1
        const val CLICK_TYPE_SEND_GIFT = 4
        const val CLICK_TYPE_THUMB_UP = 6
        const val CLICK_TPYE_SEND_MSG = 8
        const val SWITCH_CAMERA = 12
        const val SET_CAMERA = 13
        const val SHOW_PUNISH_TIPS = 14
        const val PREF_KEY_LIVE_SWITCH_CAMERA = "PREF_KEY_LIVE_SWITCH_CAMERA"
        const val PREF_KEY_LIVE_FF_MSG = "PREF_KEY_LIVE_FF_MSG"
    }

}
