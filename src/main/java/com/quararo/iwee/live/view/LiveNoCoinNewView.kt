/*
 * Shows a countdown card for an insufficient balance. initData stores its arguments and then calls
 * initView. initView records an exposure event, fills the text and binds a click that logs the
 * click, routes to the payment page and opens the payment dialog. It then starts a per-second
 * CountDownTimer. Each tick rewrites the seconds label, and the owner's callback is notified when
 * 15 seconds remain. Calling initData again replaces the listener and restarts the timer.
 * Detaching cancels the timer.
 */
package com.quararo.iwee.live.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import router.Router
import app.analytics.EventTracker
import app.payment.FeatureEntry
import app.payment.PageSource
import com.quararo.iwee.live.live.LayoutIds
import com.quararo.iwee.live.live.databinding.TextCardBinding

class LiveNoCoinNewView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
  ConstraintLayout(context, attributeSet) {

    companion object {
        /**
         * The only state code this view passes to mCallback.
         */
        const val LIVE_NO_COIN_POP = 1
    }

    private var binding: TextCardBinding? = null
    private var countDown: Int = 60
    private var desc: String? = null
    private var countDownTimer: CountDownTimer? = null
    private var isFromMatch: Boolean = false
    private var liveId: String? = null
    private var targetId: String? = null

    private var mCallback: ((state: Int) -> Unit)? = null

    init {
        binding = TextCardBinding.bind(inflate(context, LayoutIds.live_no_coin_new_view, this))
    }

    private fun initView() {
        // The same page names feed the exposure event, the click event and the payment route
        // parameters.
        val title = if (isFromMatch) "1v1_match_page" else "1v1_link_page"
        val titleCn = if (isFromMatch) "1v1匹配页" else "1v1连麦页"

        EventTracker.trackCommonPopupExpose(
            title,
            titleCn,
            "Insufficient_balance_tips",
            "余额不足提示"
        )

        binding?.actionText?.text = desc
        // Text longer than 7 characters gets the smaller size. For example, an 8-character desc
        // gives 10f, while a 7-character or null desc gives 18f.
        binding?.actionText?.textSize = if ((desc?.length ?: 0) > 7) 10f else 18f
        binding?.root?.setOnClickListener {
            EventTracker.trackAppClick(
                title, titleCn, "top_up", "去充值",
                targetUserId = targetId
            ) {
                // Because of the string template, a null liveId is sent as the text "null".
                it.put("live_id", "$liveId")
            }
            Router.navigate("/pay/sensors_scene/common") {
                put("scene", PageSource.VIDEO.value)
                put("referScene", FeatureEntry.RENEWAL_RECHARGE.value)
                put("title", title)
                put("titleCn", titleCn)
                put("targetId", targetId)
                put("liveId", liveId)
            }
            Router.showDialog("/pay/showCommonDialog", "action" to "renew_in_video")
        }

        countDownTimer?.cancel()
        countDownTimer = null
        if (countDownTimer == null) {
            // Any previous timer is cancelled and the timer is rebuilt with the current
            // countDown.
            countDownTimer = object : CountDownTimer((countDown * 1000).toLong(), 1000) {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, so 59400 ms remaining shows "59s".
                    binding?.descText?.text = "${millisUntilFinished / 1000}s"

                    // notify the owner once 15 seconds remain
                    if (millisUntilFinished / 1000 == 15L) {
                        mCallback?.invoke(LIVE_NO_COIN_POP)
                    }
                }

                // Nothing happens at the end, so the label keeps its last tick's value.
                override fun onFinish() {
                }

            }
        }
        countDownTimer?.start()
    }

    /**
     * The values must be set before initView runs, because the click handler and the timer read
     * them.
     */
    fun initData(
        countDown: Int,
        targetId: String?,
        isFromMatch: Boolean,
        liveId: String?,
        desc: String?,
        mCallback: ((state: Int) -> Unit)? = null
    ) {
        this.countDown = countDown
        this.desc = desc
        this.targetId = targetId
        this.isFromMatch = isFromMatch
        this.liveId = liveId
        this.mCallback = mCallback
        initView()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This only cancels the timer; reattaching the view does not restart it unless initData is
        // called again.
        countDownTimer?.cancel()
    }
}
