/*
 * Shows a party room's duration reward box: an ordered list of AnchorAward stages, each with a
 * cumulative income_time, rewards, and an optional game-bet target. showLiveTimeReward must run
 * first; it stores the list, resets rewardIndex to 0, fills the views for stage 0 and builds a
 * CountDownTimer for it. Each later showRewardDialog call may show a reward dialog, then advances
 * rewardIndex and restarts the timer for the next stage's length. setGameBetView and
 * setMicLimitView update the current stage from incoming messages. In "mic_limit" mode the stage-0
 * timer is not started locally; "continue" and "stop" messages start and halt it. Clicks collapse
 * the box, expand it again, or open an H5 page.
 */
package com.zaldanor.evbero.party.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import analytics.AnalyticsEvent as SensorsEvent
import com.zaldanor.evbero.databinding.ItemMarqueeBinding
import app.media.FragmentBackHelper
import app.navigation.AppLinkType
import navigation.DefaultNavigator
import app.norvitra.NorviTraCallback
import app.resource.EvbeRoManager
import room.R
import app.analytics.SensorsTracker
import service.ServiceLocator
import app.util.dpToPx

import com.core.common.bean.live.AnchorAward
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.quararo.common.ui.dialog.LiveTimeRewardCoinDialog
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.data.msg.MsgContent
import com.zaldanor.evbero.dialog.PartyAnchorMicLimitDialog
import com.zaldanor.evbero.view.publicscreen.adapter.ChatMessageFormatter

import java.math.BigDecimal

import taskqueue.MainThread

class PartyAnchorBoxLayout : FrameLayout {

    /**
     * Used only as a field of the analytics events.
     */
    private var liveID: Int = 0
    /**
     * Used only as a field of the analytics events.
     */
    private var roomOwnerId: String = ""
    /**
     * Compared against "game_bet" and "mic_limit"; any other value, including null, takes the
     * plain duration display.
     */
    private var rewardBoxType: String? = null
    /**
     * Only its mode is read, to append "mode=" to the H5 page link in changeBox.
     */
    private var evbeRoInfo: NorviTraRoomInfoBean? = null
    private var mBinding: ItemMarqueeBinding? = null
    /**
     * At most one timer is held; every path that builds a new one cancels the previous one first.
     */
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Stage list. income_time is treated as cumulative seconds: a stage's length is its value
     * minus the previous entry's, or the value itself for index 0.
     */
    private var anchorAward: ArrayList<AnchorAward>? = null
    /**
     * Reset to 0 by showLiveTimeReward and incremented by showRewardDialog; every read of the list
     * checks it against size first.
     */
    private var rewardIndex : Int = 0
    /**
     * Set only by showLiveTimeReward; showRewardDialog advances to a new stage only when it is
     * positive, so it marks that setup has run.
     */
    private var initTime : Long = 0
    /**
     * Kept so a still-showing reward dialog can be dismissed before a new one is shown, and
     * auto-dismissed after the message countdown.
     */
    private var liveTimeRewardCoinDialog: LiveTimeRewardCoinDialog? = null
    /**
     * Kept so a "stop" or "continue" message can dismiss the previous mic-limit dialog.
     */
    private var micLimitDialog : PartyAnchorMicLimitDialog? = null
    /**
     * Picks the box's top margin: 200dp while true, 410dp otherwise. It is read whenever the box
     * is resized.
     */
    private var isPlayGame : Boolean = false
    /**
     * Time of the last mic-limit dialog shown; a "stop" within 60 seconds of it shows no new
     * dialog.
     */
    private var lastMicLimitTime = 0L


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
    init {
        // Inflated with attachToRoot true, so the binding's views become children of this
        // FrameLayout whichever constructor ran.
        mBinding = ItemMarqueeBinding.inflate(LayoutInflater.from(context),this,true)
    }

    // Expands the collapsed box; when it is already expanded, opens the given page instead.
    private fun changeBox(url:String?){
        // INVISIBLE on coverImage is the collapsed marker, set by the coverImage click handler in
        // showLiveTimeReward. The sizes below are the large counterparts of the 89x108dp collapsed
        // ones.
        if(mBinding?.coverImage?.visibility == View.INVISIBLE){
            mBinding?.coverImage?.visibility = View.VISIBLE
            mBinding?.cardView?.visibility = View.VISIBLE
            mBinding?.badgeImage?.visibility = View.VISIBLE
            mBinding?.infoLayout?.setBackgroundResource(R.drawable.bg_anchor_box_large)
            mBinding?.tagLayout?.setBackgroundResource(R.drawable.bg_anchor_box_tag_large)
            mBinding?.infoLayout?.layoutParams?.apply {
                width = dpToPx(121)
                height = dpToPx(150)
            }
            mBinding?.infoLayout?.requestLayout()

            (mBinding?.tagLayout?.layoutParams as RelativeLayout.LayoutParams).apply {
                topMargin = dpToPx(36)
            }
            mBinding?.tagLayout?.requestLayout()

            (mBinding?.badgeImage?.layoutParams as RelativeLayout.LayoutParams).apply {
                topMargin = dpToPx(75)
                width = dpToPx(33)
                height = dpToPx(28)
            }
            mBinding?.badgeImage?.requestLayout()

            (mBinding?.cardView?.layoutParams as RelativeLayout.LayoutParams).apply {
                topMargin = dpToPx(92)
            }
            mBinding?.cardView?.requestLayout()

            (layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = if(isPlayGame == true){
                    dpToPx(200)
                }else{
                    dpToPx(410)
                }
            }
            requestLayout()

            mBinding?.descText?.setTextSize(16f)
            mBinding?.timeText?.setTextSize(16f)
        }else{
            url?.apply {
                // Appends mode with the right separator. For example, "page" becomes "page?mode=M"
                // and "page?a=1" becomes "page?a=1&mode=M". A null url skips the whole branch.
                val hasQueryParam = contains("?")
                val separator = if (hasQueryParam) "&" else "?"
                val newUrl = url + separator + "mode=" + evbeRoInfo?.mode

                AppContextHolder.openPage(
                    context,
                    AppLinkType.APP_URL.type,
                    newUrl,
                    "half"
                )
            }

        }
    }

    /**
     * Writes "icon cur/target" into nameText. In game_bet mode it also scales the progress bar to
     * the bet target.
     */
    private fun setGameBet(curNum : Int ,targetNum : Int){
        val builder = SpannableStringBuilder()
        ContextCompat.getDrawable(context,R.drawable.ic_anchor_box_game_bet)?.apply {
            val drawable = ChatMessageFormatter.drawableSpan(this,14,14)
            builder.append(drawable)
            builder.append(" ")
        }
        // Below 1000 the value is shown as is. From 1000 to 99999 it is shown in thousands,
        // rounded half-up to one decimal: 12345 gives "12.3k" and 2000 gives "2.0k". Negative
        // values and values of 100000 or more show "10w+".
        if (curNum >= 0 && curNum < 1000) {
            builder.append(curNum.toString())
        } else if (curNum >= 1000 && curNum < 100000) {
            builder.append(BigDecimal.valueOf(curNum * 1.0 / 1000).setScale(1, BigDecimal.ROUND_HALF_UP).toFloat().toString() + "k")
        } else {
            builder.append("10w+")

        }
        builder.append("/")

        if (targetNum >= 0 && targetNum < 1000) {
            builder.append(targetNum.toString())
        } else if (targetNum >= 1000 && targetNum < 100000) {
            builder.append(BigDecimal.valueOf(targetNum * 1.0 / 1000).setScale(1, BigDecimal.ROUND_HALF_UP).toFloat().toString() + "k")
        } else {
            builder.append("10w+")

        }

        mBinding?.nameText?.movementMethod = LinkMovementMethod.getInstance()
        mBinding?.nameText?.setText(builder,TextView.BufferType.SPANNABLE)

        // Only game_bet mode drives the bar by the bet; in mic_limit mode the bar tracks mic time
        // instead.
        if(rewardBoxType == "game_bet"){
            mBinding?.progressBar?.max =  targetNum
            // Progress is clamped to the max, so 1200 against a target of 1000 shows a full bar.
            if (curNum > targetNum){
                mBinding?.progressBar?.progress = targetNum
            }else{
                mBinding?.progressBar?.progress = curNum
            }

        }
    }

    /**
     * Unlike setGameBet, no space separates the icon from the text.
     */
    private fun setMicTime(text : String){
        val builder = SpannableStringBuilder()
        ContextCompat.getDrawable(context, R.drawable.ic_anchor_box_mic_time)?.apply {
            val drawable = ChatMessageFormatter.drawableSpan(this, 14, 14)
            builder.append(drawable)
        }
        builder.append(text)

        mBinding?.priceText?.movementMethod = LinkMovementMethod.getInstance()
        mBinding?.priceText?.setText(builder, TextView.BufferType.SPANNABLE)
    }

    /**
     * true applies the "mic_active" progress drawable with the first color pair; false applies the
     * "mic_paused" drawable with #FF0064. It is called with false at setup and on "stop", and with
     * true on "continue" and on a later mic_limit stage.
     */
    private fun setMicTimeBackground(isRed : Boolean){
        if(isRed){
            mBinding?.priceText?.setTextColor(Color.parseColor("#b3ffffff"))
            mBinding?.marqueeView?.setTextColor(Color.parseColor("#b3ffffff"))
            mBinding?.progressBar?.progressDrawable = ContextCompat.getDrawable(AppContextHolder.appContext(),R.drawable.progress_anchor_box_mic_active)
        }else{
            mBinding?.priceText?.setTextColor(Color.parseColor("#FF0064"))
            mBinding?.marqueeView?.setTextColor(Color.parseColor("#FF0064"))
            mBinding?.progressBar?.progressDrawable = ContextCompat.getDrawable(AppContextHolder.appContext(),R.drawable.progress_anchor_box_mic_paused)
        }
    }

    /**
     * The three coin views appear only for a positive coin reward; zero or negative hides them
     * without keeping their space.
     */
    private fun setVideoCoin(num : Int){
       if(num > 0){
           mBinding?.oldPriceText?.visibility = View.VISIBLE
           mBinding?.resImage?.visibility = View.VISIBLE
           mBinding?.descText?.visibility = View.VISIBLE
       }else{
           mBinding?.oldPriceText?.visibility = View.GONE
           mBinding?.resImage?.visibility = View.GONE
           mBinding?.descText?.visibility = View.GONE
       }
    }

    /**
     * The flag is always stored. The margin moves now only while infoLayout is visible; otherwise
     * the next collapse or expand applies it.
     */
    fun isPlayGame(isPlayGame: Boolean){
        this.isPlayGame = isPlayGame
        val visible = mBinding?.infoLayout?.visibility == View.VISIBLE
        if (visible){
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = if(isPlayGame == true){
                    dpToPx(200)
                }else{
                    dpToPx(410)
                }
            }
            requestLayout()

            // After a 1000 delay the current stage's description is set again on the marquee.
            // rewardIndex is read when the block runs, not when it was posted.
            if(isPlayGame == true){
                MainThread.runOnMainThread(1000) {
                    anchorAward?.apply {
                        if(this.size > rewardIndex){
                            mBinding?.marqueeView?.setText(this[rewardIndex].reward_desc)
                        }
                    }
                }
            }
        }

    }

    companion object{
        const val TAG = "PartyAnchorBoxLayout"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Acts only when the current stage has a positive game_bet, infoLayout is visible, and the
     * mode is game_bet or mic_limit. A missing reward_box_game_bet counts as 0.
     */
    fun setGameBetView(msg : MsgContent){
        try {
            anchorAward?.apply {
                if(this.size > rewardIndex){
                    if(this[rewardIndex].game_bet > 0){
                        val visible = mBinding?.infoLayout?.visibility == View.VISIBLE
                        if(visible && (rewardBoxType == "game_bet" || rewardBoxType == "mic_limit")){
                            setGameBet(msg.reward_box_game_bet?.toInt() ?: 0 , this[rewardIndex].game_bet)
                        }
                    }
                }
            }
        }catch (e : Exception){
            // Any exception, such as a failed number conversion, is caught and dropped, so a bad
            // message leaves the view unchanged.
            e.message
        }
    }

    /**
     * Acts only in mic_limit mode, with infoLayout visible and a valid rewardIndex. "stop" halts
     * the timer and may show a progress dialog. "continue" restarts the timer from the
     * server-reported duration. Other content types do nothing.
     */
    fun setMicLimitView(msg : MsgContent){
        EvbeRoManager.logger.e(TAG,"setMicLimitView :: type = ${msg.content_type} current = ${msg.current_duration}")
        try {
            val visible = mBinding?.infoLayout?.visibility == View.VISIBLE
            anchorAward?.apply {
                if(this.size > rewardIndex && visible && rewardBoxType == "mic_limit"){
                    if(msg.content_type == "stop"){
                        if(micLimitDialog?.isAdded == true && micLimitDialog?.let { FragmentBackHelper.isOperationalState(it) } == true){
                            micLimitDialog?.dismissAllowingStateLoss()
                        }
                        mCountDownTimer?.cancel()
                        setMicTimeBackground(false)
                        // The timer is already cancelled and the style paused before this check,
                        // so a throttled stop still halts the count and only skips the dialog.
                        if(System.currentTimeMillis() - lastMicLimitTime < 60 * 1000){
                            return
                        }
                        lastMicLimitTime = System.currentTimeMillis()
                        // Stage length in seconds. With income_time [600, 1500] and rewardIndex 1,
                        // sum is 900. A current_duration of 450 then gives ratio 50 and time
                        // "07:30". A zero sum throws in the division, and the outer catch drops
                        // it.
                        val sum = this[rewardIndex].income_time - (if(rewardIndex != 0) this[rewardIndex - 1].income_time else 0L)
                        val curSum = msg.current_duration ?: 0

                        val ratio = (curSum * 100/sum).toInt()
                        val minutes = curSum / 60
                        val seconds = curSum % 60

                        val time = String.format("%02d:%02d", minutes, seconds)
                        micLimitDialog = PartyAnchorMicLimitDialog.newInstance(ratio,time,msg.content_tips,{
                        })
                        micLimitDialog?.let {
                            DefaultNavigator.showDialog(it)
                        }
                    }else if(msg.content_type == "continue"){
                        if(micLimitDialog?.isAdded == true && micLimitDialog?.let { FragmentBackHelper.isOperationalState(it) } == true){
                            micLimitDialog?.dismissAllowingStateLoss()
                        }
                        setMicTimeBackground(true)
                        // Both values are converted to milliseconds here, because CountDownTimer
                        // and the tick arithmetic work in milliseconds.
                        val sum = (this[rewardIndex].income_time - (if(rewardIndex != 0) this[rewardIndex - 1].income_time else 0L)) * 1000
                        val curSum = (msg.current_duration ?: 0) * 1000

                        mCountDownTimer?.cancel()
                        // The timer runs only the remainder of the stage; each tick adds curSum as
                        // an offset, so the shown time reaches the stage end at onFinish.
                        mCountDownTimer = object : CountDownTimer(sum - curSum,500){
                            @SuppressLint("SetTextI18n")
                            override fun onTick(millisUntilFinished: Long) {
                                MainThread.runOnMainThread {
                                    // Elapsed = server-reported duration plus time counted locally
                                    // since this continue event. Example: curSum 120000, sum
                                    // 900000, millisUntilFinished 770000 gives 130000, shown as
                                    // 02:10.
                                    val millis = curSum + ((sum - curSum) - millisUntilFinished)

                                    val seconds = millis/1000
                                    val min = seconds / 60
                                    val sec = seconds % 60
                                    val time = String.format("%02d:%02d", min, sec)
                                    setMicTime(time)

                                    // The ratio is taken against the whole stage, not just the
                                    // remainder the timer runs. Progress never drops below 4.
                                    val ratio = (millis * 100/sum).toInt()
                                    mBinding?.progressBar?.progress = if(ratio < 4) 4 else ratio

                                }
                            }

                            // On the last stage infoLayout is hidden. On earlier stages the bar is
                            // filled unless the stage has a bet, whose bar setGameBet owns.
                            // Advancing to the next stage is left to showRewardDialog.
                            override fun onFinish() {
                                MainThread.runOnMainThread {
                                    if(this@apply.size - 1 == rewardIndex){
                                        mBinding?.infoLayout?.visibility = View.GONE
                                    }else{
                                        if(this@apply[rewardIndex].game_bet <= 0){
                                            mBinding?.progressBar?.progress = 100
                                        }
                                    }
                                }
                            }
                        }
                        mCountDownTimer?.start()
                    }
                }
            }
        }catch (e : Exception){
            // Any exception from the casts or arithmetic above is caught and dropped.
            e.message
        }
    }

    /**
     * Re-entrant: each call overwrites all stored state and restarts from stage 0. A null or empty
     * list hides the whole view.
     */
    fun showLiveTimeReward(roomOwnerId : String, liveID: Int, anchorAward: ArrayList<AnchorAward>?, h5 : String?, rewardBoxType : String?, evbeRoInfo : NorviTraRoomInfoBean?) {
        this.initTime = System.currentTimeMillis()
        this.anchorAward = anchorAward
        this.rewardBoxType = rewardBoxType
        this.liveID = liveID
        this.roomOwnerId = roomOwnerId
        this.evbeRoInfo = evbeRoInfo
        rewardIndex = 0
        anchorAward?.apply {
            if(this.size > 0){
                var time = 0L
                time = this[0].income_time
                mBinding?.marqueeView?.setText(this[rewardIndex].reward_desc)
                mBinding?.marqueeView?.setSelected(true)
                // Only stage 0's own income_time is used, so the first timer runs from zero to the
                // first threshold.
                time *= 1000

                // Sets this layout's own visibility. Later stages toggle infoLayout instead.
                visibility = View.VISIBLE

                mBinding?.timeText?.setText(this[0].income_bean.toString())
                setVideoCoin(this[0].income_coin)
                mBinding?.descText?.setText(this[0].income_coin.toString())
                mBinding?.progressBar?.progress = 0

                // Three display modes. In game_bet mode with a positive bet, the bar shows the bet
                // and priceText a clock. In mic_limit mode, priceText shows mic time and a bet is
                // shown when present. Otherwise the bar is a 0-100 percentage of elapsed time.
                if (this[0].game_bet > 0 && rewardBoxType == "game_bet") {
                    setGameBet(0, this[0].game_bet)
                } else if(rewardBoxType == "mic_limit") {
                    if(this[0].game_bet > 0){
                        setGameBet(0, this[0].game_bet)
                    }

                    setMicTimeBackground(false)

                    setMicTime("00:00")

                } else {
                    mBinding?.progressBar?.max =  100
                }

                mCountDownTimer?.cancel()

                mCountDownTimer = object : CountDownTimer(time, 500) {

                    @SuppressLint("SetTextI18n")
                    override fun onTick(millisUntilFinished: Long) {
                        MainThread.runOnMainThread {
                            if (time > 0) {
                                // Example: time 600000 with 450000 remaining gives 150000 elapsed,
                                // which shows 25 percent, clock 02:30 and "2min/10min".
                                val percent = (((time - millisUntilFinished) * 100) / time).toInt()
                                val minutes = (time - millisUntilFinished)/ 1000 / 60
                                val seconds = (time - millisUntilFinished) / 1000 % 60
                                // A game_bet stage with a positive bet gets only a clock in
                                // priceText; its bar stays under setGameBet's control.
                                if(this@apply[0].game_bet > 0 && this@PartyAnchorBoxLayout.rewardBoxType == "game_bet") {
                                    val builder = SpannableStringBuilder()
                                    builder.append("${String.format("%02d:%02d", minutes, seconds)}")
                                    mBinding?.priceText?.movementMethod = LinkMovementMethod.getInstance()
                                    mBinding?.priceText?.setText(builder,TextView.BufferType.SPANNABLE)                                }else{
                                    mBinding?.progressBar?.progress = if(percent < 4) 4 else percent
                                    mBinding?.priceText?.visibility = View.INVISIBLE
                                    val builder = SpannableStringBuilder()
                                    ContextCompat.getDrawable(context, R.drawable.ic_anchor_box_duration)?.apply {
                                        val drawable = ChatMessageFormatter.drawableSpan(this, 14, 14)
                                        builder.append(drawable)
                                    }
                                    val maxTime = time/1000/60
                                    // A stage shorter than one minute would show 0 as the maximum,
                                    // so 1 is shown instead.
                                    builder.append("${String.format("%dmin/%dmin", minutes, if(maxTime == 0L) 1L else maxTime)}")
                                    mBinding?.nameText?.movementMethod = LinkMovementMethod.getInstance()
                                    // Text is replaced only when it changes, which skips most of
                                    // the twice-per-second updates.
                                    if(builder.toString() != mBinding?.nameText?.text.toString()){
                                        mBinding?.nameText?.setText(builder,TextView.BufferType.SPANNABLE)
                                    }
                                }
                            }
                        }
                    }

                    // Unlike later stages, finishing stage 0 never hides the box; it only fills
                    // the bar when the stage has no bet.
                    override fun onFinish() {
                        MainThread.runOnMainThread {
                            if (this@apply[0].game_bet <= 0) {
                                mBinding?.progressBar?.progress = 100
                            }
                        }
                    }
                }
                // In mic_limit mode this timer is built but not started; a "continue" message in
                // setMicLimitView replaces and starts one.
                if(rewardBoxType != "mic_limit"){
                    mCountDownTimer?.start()
                }

                // Sends an exposure event each time the box is set up.
                ServiceLocator.get(SensorsTracker::class.java)
                    ?.track(
                        SensorsEvent("app_element_expose")
                        .putString("\$element_content", "duration_bonus")
                        .putString("room_type", "party_room")
                        .putString("room_owner_id", roomOwnerId)
                        .putInt("live_id", liveID))

                // Collapses the box to its small size. Hiding coverImage marks the collapsed state
                // that changeBox checks.
                mBinding?.coverImage?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        mBinding?.coverImage?.visibility = View.INVISIBLE
                        mBinding?.infoLayout?.setBackgroundResource(R.drawable.bg_anchor_box_small)
                        mBinding?.tagLayout?.setBackgroundResource(R.drawable.bg_anchor_box_tag_small)
                        mBinding?.infoLayout?.layoutParams?.apply {
                            width = dpToPx(89)
                            height = dpToPx(108)
                        }
                        mBinding?.infoLayout?.requestLayout()

                        (mBinding?.tagLayout?.layoutParams as RelativeLayout.LayoutParams).apply {
                            topMargin = dpToPx(33)
                        }
                        mBinding?.tagLayout?.requestLayout()

                        (mBinding?.badgeImage?.layoutParams as RelativeLayout.LayoutParams).apply {
                            topMargin = dpToPx(62)
                            width = dpToPx(26)
                            height = dpToPx(22)
                        }
                        mBinding?.badgeImage?.requestLayout()

                        (mBinding?.cardView?.layoutParams as RelativeLayout.LayoutParams).apply {
                            topMargin = dpToPx(73)
                        }
                        mBinding?.cardView?.requestLayout()

                        (layoutParams as ConstraintLayout.LayoutParams).apply {
                            topMargin = if(isPlayGame == true){
                                dpToPx(200)
                            }else{
                                dpToPx(410)
                            }
                        }
                        requestLayout()

                        mBinding?.descText?.setTextSize(14f)
                        mBinding?.timeText?.setTextSize(14f)
                    }
                })

                // While collapsed, a click expands the box; while expanded, it opens h5.
                mBinding?.infoLayout?.setOnClickListener(object :NoDoubleClickListener(){
                    override fun onNoDoubleClick(v: View?) {
                        changeBox(h5)
                    }
                })
            } else{
                visibility = View.GONE
            }
        } ?: run {
            visibility = View.GONE
        }
    }

    /**
     * When the message carries assets, the old dialog is dismissed, a picture dialog may be shown,
     * and an event is tracked. With op == 1 the method then returns and stays on the current
     * stage; in every other case it advances to the next stage.
     */
    fun showRewardDialog(msg: MsgContent, callback: NorviTraCallback?) {
        if (msg.asset_bean > 0 || msg.asset_coin > 0) {

            if(liveTimeRewardCoinDialog?.isAdded == true && liveTimeRewardCoinDialog?.let { FragmentBackHelper.isOperationalState(it) } == true){
                liveTimeRewardCoinDialog?.dismissAllowingStateLoss()
            }
            // The dialog needs both a non-empty picture and a non-empty reward_id.
            if (msg.assert_picture != null && msg.assert_picture!!.isNotEmpty()) {
                if((msg.reward_id?.isNotEmpty() == true)){
                    liveTimeRewardCoinDialog = LiveTimeRewardCoinDialog.newInstance(msg.assert_picture!!, 3) {
                    }
                    liveTimeRewardCoinDialog?.let { DefaultNavigator.showDialog(it) }
                    msg.countdown?.apply {
                        if (this > 0) {
                            // After the message's countdown, a dialog that is still added and
                            // operational is dismissed, and the close is tracked with status 0.
                            MainThread.runOnMainThread(this) {
                                if (liveTimeRewardCoinDialog?.isAdded == true && liveTimeRewardCoinDialog?.let { FragmentBackHelper.isOperationalState(it) } == true) {
                                    liveTimeRewardCoinDialog?.dismissAllowingStateLoss()
                                    EvbeRoManager.trackRewardAction("close_reward_box", msg.reward_id.toString(), status = 0)

                                }
                            }
                        }
                    }
                }
            }

            ServiceLocator.get(SensorsTracker::class.java)?.track(SensorsEvent("app_element_expose")
                .putString("\$element_content", "bonus_box")
                .putInt("live_id", liveID)
                .putString("room_type", "party_room")
                .putString("room_owner_id", roomOwnerId)
                .putInt("beans_count", msg.asset_bean))

            if(msg.op != null && msg.op == 1){
                return
            }
        }
        // A message without assets still advances the stage.
        rewardIndex++
        anchorAward?.run {
            // Needs a next stage and a prior showLiveTimeReward call. Otherwise, including the
            // step past the last stage, the timer is cancelled and dropped and the whole view is
            // hidden.
            if(this.size > rewardIndex && initTime > 0){
                var time = 0L
                // Stage length is the gap between cumulative thresholds. [600, 1500] at index 1
                // gives 900 seconds, which becomes 900000 ms below.
                time = (this[rewardIndex].income_time - this[rewardIndex-1].income_time)
                mBinding?.marqueeView?.setText(this[rewardIndex].reward_desc)

                mBinding?.infoLayout?.visibility = View.VISIBLE

                mBinding?.timeText?.setText(this[rewardIndex].income_bean.toString())
                setVideoCoin(this[rewardIndex].income_coin)
                mBinding?.descText?.setText(this[rewardIndex].income_coin.toString())
                mBinding?.progressBar?.progress = 0

                if (this[rewardIndex].game_bet > 0 && rewardBoxType == "game_bet") {
                    setGameBet(0, this[rewardIndex].game_bet)
                } else if(rewardBoxType == "mic_limit") {

                    if(this[rewardIndex].game_bet > 0){
                        setGameBet(0, this[rewardIndex].game_bet)
                    }

                    // Unlike stage 0, a later mic_limit stage starts its timer at once with the
                    // active style.
                    setMicTimeBackground(true)

                } else {
                    mBinding?.progressBar?.max =  100
                }

                time *= 1000

                mCountDownTimer?.cancel()
                mCountDownTimer = object : CountDownTimer(time, 500) {
                    @SuppressLint("SetTextI18n")
                    override fun onTick(millisUntilFinished: Long) {
                        MainThread.runOnMainThread {
                            if (time > 0) {
                                val percent = (((time - millisUntilFinished) * 100) / time).toInt()
                                val minutes = (time - millisUntilFinished)/ 1000 / 60
                                val seconds = (time - millisUntilFinished) / 1000 % 60
                                if(this@run[rewardIndex].game_bet > 0 && rewardBoxType == "game_bet") {
                                    val builder = SpannableStringBuilder()
                                    builder.append("${String.format("%02d:%02d", minutes, seconds)}")
                                    mBinding?.priceText?.movementMethod = LinkMovementMethod.getInstance()
                                    mBinding?.priceText?.setText(builder,TextView.BufferType.SPANNABLE)
                                }else if(rewardBoxType == "mic_limit"){
                                    mBinding?.progressBar?.progress = if(percent < 4) 4 else percent

                                    setMicTime("${String.format("%02d:%02d", minutes, seconds)}")

                                }else{
                                    mBinding?.progressBar?.progress = if(percent < 4) 4 else percent

                                    val builder = SpannableStringBuilder()
                                    ContextCompat.getDrawable(context, R.drawable.ic_anchor_box_duration)?.apply {
                                        val drawable = ChatMessageFormatter.drawableSpan(this, 14, 14)
                                        builder.append(drawable)
                                    }
                                    val maxTime = time/1000/60
                                    builder.append("${String.format("%dmin/%dmin", minutes, if(maxTime == 0L) 1L else maxTime)}")
                                    mBinding?.nameText?.movementMethod = LinkMovementMethod.getInstance()
                                    if(builder.toString() != mBinding?.nameText?.text.toString()){
                                        mBinding?.nameText?.setText(builder,TextView.BufferType.SPANNABLE)
                                    }
                                    // The plain duration mode hides priceText, because the time is
                                    // shown in nameText.
                                    mBinding?.priceText?.visibility = View.INVISIBLE

                                }
                            }
                        }
                    }

                    // The last stage hides infoLayout on finish; earlier stages fill the bar
                    // unless they have a bet.
                    override fun onFinish() {
                        MainThread.runOnMainThread {
                            if(this@run.size - 1 == rewardIndex){
                                mBinding?.infoLayout?.visibility = View.GONE
                            }else{
                                if (this@run[rewardIndex].game_bet <= 0) {
                                    mBinding?.progressBar?.progress = 100
                                }
                            }
                        }
                    }
                }
                // Started in every mode here, mic_limit included.
                mCountDownTimer?.start()

                ServiceLocator.get(SensorsTracker::class.java)?.track(
                    SensorsEvent("app_element_expose")
                    .putString("\$element_content", "duration_bonus")
                    .putString("room_type", "party_room")
                    .putString("room_owner_id", roomOwnerId)
                    .putInt("live_id", liveID))
            }else{
                mCountDownTimer?.cancel()
                mCountDownTimer = null

                visibility = View.GONE
            }
        } ?: run {
            visibility = View.GONE
        }
    }
}
