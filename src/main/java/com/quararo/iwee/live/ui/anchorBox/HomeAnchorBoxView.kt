package com.quararo.iwee.live.ui.anchorBox

import app.analysis.BaseAnalysisSdk
import analytics.AnalyticsEvent
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import live.LoveRoomApi
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.quararo.common.ui.dialog.LiveTimeRewardCoinDialog
import com.garsavo.event.EventRefreshAnchorLivingCount
import com.quararo.iwee.live.live.databinding.ProgressItemBinding
import app.event.EventBusHelper
import api.ApiClient
import navigation.DefaultNavigator
import network.executeCall
import res.ResourceIds
import res.StringResIds
import app.analytics.SensorsTracker
import live.room.LiveRoomState
import taskqueue.runOnMainThread
import app.analytics.EventTracker
import app.util.dpToPx

class HomeAnchorBoxView : ConstraintLayout {

    companion object {
        const val TAG = "HomeAnchorBoxView"
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Returns a placeholder string fully covered by an ImageSpan, so the drawable renders inline
     * in text; width and height are in dp.
     */
    fun drawRes(drawableRes: Drawable, width: Int, height: Int): SpannableString {
        val s = "<res>"
        val spannableString = SpannableString(s)
        drawableRes.setBounds(0, 0, width.dpToPx(), height.dpToPx())
        spannableString.setSpan(ImageSpan(drawableRes), 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    var binding: ProgressItemBinding? = ProgressItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun initView() {
        binding?.contentLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Without a reward_id there is nothing to claim, so the tap is ignored and nothing
                // is tracked or sent.
                val rewardId = LiveRoomState.anchorTimeBox?.reward_id ?: return

                // reward_type 1 selects the go-live labels; any other value, including null, is
                // treated as the online reward.
                EventTracker.trackAppClick(
                    title,
                    titleCn,
                    (if (LiveRoomState.anchorTimeBox?.reward_type == 1) "take_it_go_live_bonus" else "take_it_online_bonus"),
                    (if (LiveRoomState.anchorTimeBox?.reward_type == 1) "领取实时态时长奖励" else "领取在线时长奖励")
                )

                val map = HashMap<String, String>()
                map["reward_id"] = rewardId
                ApiClient.instance.getService(LoveRoomApi::class.java).takeDurationReward(map).executeCall {
                    onResponse = { _, response ->
                        if (response.isSuccessful) {
                            // The network callback may arrive off the main thread; view and shared
                            // state changes are moved onto it.
                            runOnMainThread {
                                // Stops the pulsing claim animation started for a finished box,
                                // before the state below is replaced.
                                scaleAnimation?.cancel()
                                val rewardData = response.body()?.data
                                rewardData?.let { rewardDataTemp ->
                                    rewardDataTemp.reward_img?.let {
                                        DefaultNavigator.showDialogFragment(
                                            LiveTimeRewardCoinDialog.newInstance(it, 1) {}
                                        )
                                    }
                                }

                                // A following reward replaces the current box and the view
                                // re-renders with it; without one the box is cleared, the view
                                // hides and a refresh with code 2 is posted.
                                if (rewardData?.next_reward != null) {
                                    LiveRoomState.anchorTimeBox = rewardData.next_reward
                                    refreshTime(title, titleCn)
                                } else {
                                    EventBusHelper.post(EventRefreshAnchorLivingCount(2))
                                    LiveRoomState.anchorTimeBox = null
                                    visibility = View.GONE
                                }
                            }
                        }
                    }
                    // A failed request changes nothing, so the claim button stays visible and can
                    // be tapped again.
                    onFailure = { _, _ ->

                    }
                }
            }
        })
    }

    private var title: String? = null
    private var titleCn: String? = null

    fun refreshTime(title: String?, titleCn: String?) {
        this.title = title
        this.titleCn = titleCn

        // Stores the tracking labels before the early return, so a later click reuses them even if
        // no box is set yet; with no box the view's visibility is left unchanged.
        val box = LiveRoomState.anchorTimeBox ?: return
        if ((box.reward_duration ?: 0) > 0) {
            visibility = View.VISIBLE
            // Still accruing while current_duration is below reward_duration; equal or greater
            // means ready to claim.
            if ((box.reward_duration ?: 0) > (box.current_duration ?: 0)) {
                context?.let { context1 ->
                    val descText = SpannableStringBuilder()
                    descText.append(box.reward_desc ?: "")
                    ContextCompat.getDrawable(context1, ResourceIds.descIcon)?.let {
                        descText.append(" ").append(drawRes(it, 10, 10))
                    }
                    // LinkMovementMethod lets clickable spans inside the description receive taps.
                    binding?.valueText?.movementMethod = LinkMovementMethod.getInstance()
                    binding?.valueText?.setText(descText, TextView.BufferType.SPANNABLE)
                }
                // max falls back to 100 only when reward_duration is null, which cannot happen
                // here since the branch requires it to be above zero.
                binding?.progressBar?.max = box.reward_duration ?: 100
                binding?.progressBar?.progress = box.current_duration ?: 0
                binding?.imageEnd?.setImageResource(ResourceIds.progressEndIcon)
                // Claim button and progress row are mutually exclusive: while the reward is still
                // accruing, only rootLayout (progress) shows and contentLayout (the tappable claim
                // area) is hidden.
                binding?.contentLayout?.visibility = View.GONE
                binding?.rootLayout?.visibility = View.VISIBLE

                // durations are shown in minutes
                binding?.subtitleText?.text =
                    ((box.current_duration ?: 0) / 60).toString() + " / " +
                            (box.reward_duration ?: 0) / 60 +
                            " " + AppContextHolder.getAppContext().getString(StringResIds.minute)

            } else { //监控时长完成，未领取的状态
                binding?.contentLayout?.visibility = View.VISIBLE
                binding?.rootLayout?.visibility = View.GONE
                binding?.contentLayout?.startAnimation(scaleAnimation)

                // Reports task completion once per reward_id; recentIds outlives this view, so
                // re-rendering the same finished box does not send the event again.
                if (!LiveRoomState.recentIds.contains(LiveRoomState.anchorTimeBox?.reward_id ?: "")) {
                    LiveRoomState.recentIds.add(LiveRoomState.anchorTimeBox?.reward_id ?: "")
                    val event = AnalyticsEvent("task_compete").apply {
                        putString("task_type", if (LiveRoomState.anchorTimeBox?.reward_type == 1) "go_live_task" else "online_task")
                        putString("uniq_id", LiveRoomState.anchorTimeBox?.reward_id ?: "")
                    }
                    BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track2(event)
                }
            }
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Pulses between 95% and 105% around the view's centre, reversing every 500 ms without end
     * until cancelled.
     */
    val scaleAnimation: ScaleAnimation? by lazy {
        ScaleAnimation(0.95f, 1.05f, 0.95f, 1.05f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 500
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            }
    }

    fun showGone() {
        visibility = View.GONE
    }
}
