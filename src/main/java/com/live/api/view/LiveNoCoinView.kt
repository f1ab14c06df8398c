/*
 * Low-balance prompt with a countdown. init only inflates the layout; initData must be called to
 * store the countdown length, target id and origin. initView then logs an exposure, wires the
 * top-up button and starts a timer that rewrites the balance text each second. The timer is
 * cancelled on detach and is restarted only by another initData call.
 */
package com.live.api.view

import android.content.Context
import android.os.CountDownTimer
import android.text.Html
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.AnalyticsTracker
import com.live.api.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.live.api.databinding.LiveViewNoCoinBinding
import router.Router

class LiveNoCoinView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var binding: LiveViewNoCoinBinding? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Measured in seconds; every initData call overwrites the default of 60.
     */
    private var countDown = 60
    private var targetId: String? = null
    private var isFromMatch = false

    init {
        binding = LiveViewNoCoinBinding.bind(inflate(context, R.layout.live_view_no_coin, this))
    }

    private fun initView() {
        // isFromMatch picks the page label pair that both the exposure event and the click event
        // use.
        val from = if (isFromMatch) "1v1_match_page" else "1v1_link_page"
        val chCN = if (isFromMatch) "1v1匹配页" else "1v1连麦页"
        AnalyticsTracker.trackExposure(from, chCN,"Insufficient_balance_tips","余额不足提示")
        binding?.tvTopUp?.setOnClickListener{ v ->
            AnalyticsTracker.trackClick(from, chCN,"top_up","充值", null, targetId)
            // The pay scene route carries targetId and the page labels, and the pay dialog route
            // is started separately afterwards.
            Router.navigate("/pay/sensors_scene/video_no_coin_pop") {
                withParam("targetId", targetId)
                withParam("title", from)
                withParam("titleCn", chCN)
            }
            Router.build("/pay/showPayDialog").start()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // Any previous timer is cancelled and the timer is rebuilt with the current countDown.
        countDownTimer?.cancel()
        countDownTimer = null
        if (countDownTimer == null) {
            // The duration is countDown seconds converted to milliseconds, so 60 gives 60000 ms,
            // with a tick every 1000 ms.
            countDownTimer = object : CountDownTimer((countDown * 1000).toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // The shown value is whole seconds from integer division, so 59400 ms left
                    // displays 59.
                    binding?.tvBalance?.text = Html.fromHtml(
                        context.getString(
                            R.string.live_coin_balance,
                            millisUntilFinished.div(1000)
                        )
                    )
                }

                override fun onFinish() {
                }
            }
        }
        countDownTimer?.start()
    }

    fun initData(countDown: Int, targetId: String?, isFromMatch: Boolean) {
        this.countDown = countDown
        this.targetId = targetId
        this.isFromMatch = isFromMatch
        initView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownTimer?.cancel()
    }
}
