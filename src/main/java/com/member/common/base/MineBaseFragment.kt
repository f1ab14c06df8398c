/*
 * Provides a data-binding fragment base that creates its binding once and runs init hooks in a
 * fixed order. getIntentData runs in onCreate, and initViews and initListeners run in
 * onCreateView. onViewCreated runs an optional one-time loadData, then doOnActivityCreated and
 * normalInitData. Subclasses that opt in also have their resume-to-pause time sent to analytics.
 */
package com.member.common.base

import analytics.TimedEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.analysis.BaseAnalysisSdk
import app.analytics.AnalyticsApi
import com.core.uikit.containers.BaseFragment
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import navigation.DefaultNavigator

abstract class MineBaseFragment<T : ViewDataBinding>(val embed: Boolean = true) : BaseFragment(embed) {
    private val internalDurationEventMil: TimedEvent =
        TimedEvent("screen_stay_duration", "duration", TimeUnit.MILLISECONDS.toMillis(1))

    /**
     * 是否加载过数据
     */
    var isLoadData = false
    var isFirstVisible = true
    /**
     * Nothing here clears this field, so a recreated view reuses the same binding and root.
     */
    var mBinding: T? = null

    open fun getIntentData() {}

    open fun initListeners(){}

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /**
     * Returning true turns on resume-to-pause timing, but a blank getName still stops the event
     * from being sent.
     */
    open fun autoTrackExposeDurationMil(): Boolean {
        return false
    }

    fun onBackPress() {
        DefaultNavigator.clearBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseFragment>.onCreate(savedInstanceState)
        getIntentData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only the first call builds the binding, so the init hooks run once even if the view is
        // recreated.
        if (mBinding == null){
            mBinding = createBinding(inflater,container)
            initViews()
            initListeners()
        }
        return mBinding?.root
    }

    open fun initViews() {}
    open fun doOnActivityCreated(){}
    open fun isFragmentVisible(fragment:Fragment): Boolean {
        return !fragment.isHidden && fragment.userVisibleHint
    }

    open fun normalInitData() {}

    open fun loadData() {}

    override fun onPause() {
        super.onPause()
        if (autoTrackExposeDurationMil()) {
            if (!getName().isNullOrBlank()) {
                val data: Double = internalDurationEventMil.recordElapsed().getElapsed().toDouble()
                // Converts milliseconds to seconds, truncated to two decimals; for example, 12345
                // ms gives 12.34.
                val format = BigDecimal.valueOf(data / 1000).setScale(2, BigDecimal.ROUND_DOWN)
                internalDurationEventMil.putString("duration", format.toDouble().toString())
                internalDurationEventMil.putString("\$title", getName())
                BaseAnalysisSdk.findService(AnalyticsApi::class.java)?.track(internalDurationEventMil)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (autoTrackExposeDurationMil()) {
            internalDurationEventMil.start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 当前Fragment是显示的
        if (isFragmentVisible(this) && isAdded){
            // 父类Fragment不是显示的
            if (parentFragment != null && !isFragmentVisible(parentFragment!!)){
                // A hidden parent skips loadData and leaves isLoadData false, so only the two init
                // hooks run.
                doOnActivityCreated()
                normalInitData()
                return
            }
            // 没有加载过数据
            if (!isLoadData){
                // Nothing here resets isLoadData, so loadData runs at most once per fragment
                // instance.
                loadData()
                isLoadData = true
            }
            if (isFirstVisible){
                isFirstVisible = false
            }
        }
        // This line is also reached when the fragment is not visible or not added, so both hooks
        // run on every view creation.
        doOnActivityCreated()
        normalInitData()
    }

}
