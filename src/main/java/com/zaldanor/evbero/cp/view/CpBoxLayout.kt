/*
 * Shows a circular progress for listening-time rewards in a room and reports listened seconds to
 * EvbeRoRepository. showLiveTimeReward seeds currentTime, currentNum and speakTime from a
 * PartyDurationRewardBean, shows the view and starts a once-per-second main-thread timer that only
 * redraws. speakTime itself advances only through updateSpeakTime(1). When speakTime reaches a
 * full minute, or when updateSpeakTime(3) is called, reportDuration sends the seconds not yet
 * counted by the server. Its reply refreshes currentTime and the count text, and may open a coin
 * dialog or hide the view.
 */
package com.zaldanor.evbero.cp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import evbero.EvbeRoRepository
import com.core.common.event.EventCallJs
import com.core.common.utils.AppContextHolder
import com.quararo.common.ui.dialog.LiveTimeRewardCoinDialog
import com.zaldanor.evbero.data.bean.PartyDurationRewardBean
import com.zaldanor.evbero.databinding.CircleProgressBinding
import app.event.EventBusHelper
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import navigation.DefaultNavigator
import app.resource.EvbeRoManager as EvbeRoModule
import app.resource.StringRes
import app.media.FragmentBackHelper

class CpBoxLayout : FrameLayout{

    private var mBinding: CircleProgressBinding? = CircleProgressBinding.inflate(LayoutInflater.from(context), this, true)
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Holds the timer subscription so that hideLiveTimeReward and a later showLiveTimeReward can
     * stop it.
     */
    private var mDisposable: Disposable? = null
    /**
     * Seconds within the current minute. It starts at currentTime % 60, rises through
     * updateSpeakTime(1) and is reset to 0 after each full-minute report.
     */
    private var speakTime:Long = 0L
    /**
     * Total listened seconds as last given by the server; its remainder modulo 60 is subtracted to
     * find the seconds still unreported.
     */
    private var currentTime:Long = 0L
    /**
     * Last seen converted_num; a change in reportDuration posts the "micChange" event.
     */
    private var currentNum:Int = 0
    private var liveId:Int? = 0
    private var roomOwnerId:String = ""
    private var liveTimeRewardCoinDialog: LiveTimeRewardCoinDialog? = null

    companion object {
        const val TAG = "CpBoxLayout"
    }

    fun showLiveTimeReward(liveId: Int?, awardBean: PartyDurationRewardBean) {
        this.liveId = liveId
        this.roomOwnerId = this.roomOwnerId
        currentTime = awardBean.current_duration?:0
        currentNum = awardBean.converted_num?:0
        // Example: a current_duration of 130 gives a speakTime of 10, so the ring starts near one
        // sixth and the label reads "2min".
        speakTime = currentTime % 60
        this.visibility = View.VISIBLE
        mBinding?.progressView?.setMaxProgress(100)
        mBinding?.textTwo?.text = "${awardBean.converted_num?:0}/${awardBean.conversion_num?:0} ${AppContextHolder.get().getString(StringRes.rewardUnit)}"
        if (mDisposable == null || !mDisposable!!.isDisposed) {
            mDisposable?.dispose()
        }
        // With zero initial delay the first value comes at once and then one arrives each second;
        // the value is only logged, and the view is driven by the state read in onNext.
        Observable.intervalRange(0, Long.MAX_VALUE, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
            Observer<Long> {
            override fun onSubscribe(d: Disposable) {
                mDisposable = d
            }

            override fun onNext(t: Long) {
                // Rounded to two places: a speakTime of 10 gives 0.1667, which becomes 0.17 and is
                // drawn as progress 17 of the maximum of 100.
                val percent = BigDecimal(speakTime % 60 * 1.0 / 60).setScale(2, BigDecimal.ROUND_HALF_UP).toFloat()
                EvbeRoModule.logger.e(TAG, "showLiveTimeReward :: t = $t speakTime=$speakTime percent=$percent")
                mBinding?.progressView?.setProgress((percent * 100).toLong())
                mBinding?.textOne?.text = "${currentTime / 60}min"

                // The nonzero check keeps a reset speakTime of 0 from reporting. With a
                // currentTime of 130, the report at speakTime 60 sends 60 - 10 = 50 seconds.
                if (speakTime % 60 == 0L && speakTime != 0L) {
                    speakTime = 0
                    val reportTime = 60L - (currentTime % 60)
                    reportDuration(reportTime)
                }
            }

            override fun onError(e: Throwable) {

            }

            override fun onComplete() {

            }
        })
    }

    /**
     * time is an event code. A value of 1 adds a second while the view is visible, and 2 hides the
     * view. A value of 3 reports the partial minute as speakTime - currentTime % 60, for example
     * 35 - 10 = 25. Other values are ignored.
     */
    fun updateSpeakTime(time: Int) {
        when(time){
            1 -> {
                if (visibility == View.VISIBLE) {
                    speakTime ++
                }
            }
            3 -> {
                if (visibility == View.VISIBLE) {
                    val reportTime = speakTime - (currentTime % 60)
                    reportDuration(reportTime)
                }
            }
            2 -> {
                hideLiveTimeReward()
            }
        }
    }

    private fun hideLiveTimeReward() {
        visibility = View.GONE
        if (mDisposable == null || !mDisposable!!.isDisposed) {
            mDisposable?.dispose()
        }
    }

    private fun reportDuration(reportTime: Long) {
        EvbeRoModule.logger.e(TAG, "reportDuration :: reportTime = $reportTime")
        // The callback stores the server's current_duration so that the next partial report
        // subtracts the new remainder. Reaching total_duration hides the view and stops the timer.
        EvbeRoRepository.reportListenDuration(liveId, reportTime) { _, awardBean ->
            awardBean?.single_income_bean?.let {
                showAwardDialog(it)
            }
            awardBean?.current_duration?.also {
                currentTime = it
                val totalDuration = awardBean.total_duration
                if (totalDuration != null && it >= totalDuration) {
                    hideLiveTimeReward()
                }
            }
            if(currentNum != (awardBean?.converted_num?:0)){
                currentNum = (awardBean?.converted_num?:0)
                EventBusHelper.post(EventCallJs("micChange"))
            }
            mBinding?.textTwo?.text = "${(awardBean?.converted_num?:0)}/${awardBean?.conversion_num?:0} ${AppContextHolder.get().getString(StringRes.rewardUnit)}"

        }

    }

    /**
     * An earlier dialog from this view is dismissed only while it is added and FragmentBackHelper
     * reports it operational; a new dialog for the coin count is then shown.
     */
    private fun showAwardDialog(coins: Int) {
        if (liveTimeRewardCoinDialog != null && liveTimeRewardCoinDialog!!.isAdded
            && FragmentBackHelper.isOperationalState(liveTimeRewardCoinDialog!!)) {
            liveTimeRewardCoinDialog?.dismissAllowingStateLoss()
        }
        liveTimeRewardCoinDialog =
            LiveTimeRewardCoinDialog.newInstance("", 2, coins) {}
        if (liveTimeRewardCoinDialog != null) {
            DefaultNavigator.showDialog(liveTimeRewardCoinDialog!!)
        }
    }
}
