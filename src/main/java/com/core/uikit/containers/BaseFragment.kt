/*
 * Base fragment that forwards system-bar styling to a SystemBarController (a ThemeWrapper unless
 * one is passed in) and forwards page identity for analytics to a BaseDelegate. onCreate binds the
 * delegate and attaches the wrapper, so both are ready before the view exists. Each resume can
 * start a stay timer and send an AppPageView event, and each pause can stop the timer and report
 * the stay duration. Both reports need a non-blank getName() and an AnalyticsApi service. The
 * hidden, pause, resume, view-created and visibility-hint overrides also report to
 * FragmentTrackHelper.
 */
package com.core.uikit.containers

import android.annotation.TargetApi
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import app.analysis.BaseAnalysisSdk
import app.analytics.AnalyticsApi
import app.systembar.SystemBarController
import app.systembar.ThemeState
import app.util.JsonUtils
import analytics.AnalyticsEvent
import analytics.TimedEvent
import com.core.uikit.containers.delegate.BaseDelegate
import com.core.uikit.containers.theme.ThemeWrapper
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

abstract class BaseFragment @JvmOverloads constructor(
        embedded: Boolean = false,
        private val themeWrapper: SystemBarController = ThemeWrapper(embedded),
        private val delegate: BaseDelegate = BaseDelegate())
    :
        Fragment(),
        AutoTrackable,
        SystemBarController {

    companion object {
        private val TAG: String = BaseFragment::class.java.simpleName
    }

    /**
     * Set to the host activity in onCreate and null before that.
     */
    var mContext: Context? = null
    /**
     * A single TimedEvent is reused across every resume/pause cycle: start() runs in onResume and
     * recordElapsed() in onPause.
     */
    private val internalDurationEvent: TimedEvent

    init {
        internalDurationEvent = TimedEvent("screen_stay_duration","duration",TimeUnit.MILLISECONDS.toMillis(1))
    }

    // Reports the page stay duration in seconds once at least 100 ms have elapsed
    private fun endDurationPoint() {
        // Nothing is reported when duration tracking is off or the name is blank, although
        // startDurationPoint starts the timer without checking the name.
        if (autoTrackExposeDuration()) {
            if (!getName().isNullOrBlank()) {
                val mBrowseBehaviorTime= internalDurationEvent.recordElapsed().getElapsed()
                if (mBrowseBehaviorTime>=100) {
                    var durationSecond: Double = 0.0
                    try {
                        // valueOf(ms, 3) turns milliseconds into seconds, and setScale(2, 1)
                        // truncates with ROUND_DOWN. For example, 1234 ms becomes 1.234, then
                        // 1.23, sent as "1.23", and 100 ms becomes 0.10, sent as "0.1". If an
                        // Error is thrown, the duration stays 0.0.
                        durationSecond = BigDecimal.valueOf(mBrowseBehaviorTime, 3).setScale(2, 1).toDouble()
                    } catch (err: Error) {
                        err.message
                    }
                    internalDurationEvent.putString("duration", java.lang.Double.toString(durationSecond))
                    // The backslash stops Kotlin from treating $title as a string template, so the
                    // key is the literal "$title".
                    internalDurationEvent.putString("\$title", getName())
                    internalDurationEvent.putString("title_cn", getCnTitle())
                    val pointMemberId = getPointMemberId()
                    if (pointMemberId != null) {
                        internalDurationEvent.putString("target_member_id", pointMemberId)
                    }
                    val pointRelationshipId = getPointRelationshipId()
                    if (pointRelationshipId != null) {
                        internalDurationEvent.putString("relationship_id", pointRelationshipId)
                    }
                    // The moment id goes into a one-entry map, so 42 becomes moment_id "42".
                    // JsonUtils.toJson then serializes the map, and the result is written into
                    // params under extra_info instead of through putString.
                    getPointMomentId()?.let {
                        val extraMap = hashMapOf(
                            Pair<String, String>("moment_id", Integer.toString(it))
                        )
                        internalDurationEvent.params.put("extra_info", JsonUtils.toJson(extraMap))
                    }
                    BaseAnalysisSdk.findService(AnalyticsApi::class.java)?.track(internalDurationEvent)

                }
            }
        }
    }

    private fun startDurationPoint() {
        if (autoTrackExposeDuration()) {
            internalDurationEvent.start()
        }
    }

    override fun attach(fragment: Fragment, rootTheme: ThemeState) {
        themeWrapper.attach(fragment, rootTheme)
    }

    /**
     * Exposure tracking is switched by delegate.autoTrackExpose(), and duration tracking below by
     * delegate.autoTrackExposeDuration().
     */
    override fun autoTrackExpose(): Boolean {
        return delegate.autoTrackExpose()
    }

    override fun autoTrackExposeDuration(): Boolean {
        return delegate.autoTrackExposeDuration()
    }

    override fun getCnTitle(): String? {
        return delegate.getCnTitle()
    }

    override fun getName(): String? {
        return delegate.getName()
    }

    override fun getPointMemberId(): String? {
        return delegate.getPointMemberId()
    }

    override fun getPointMomentId(): Int? {
        return delegate.getPointMomentId()
    }

    override fun getPointRelationshipId(): String? {
        return delegate.getPointRelationshipId()
    }

    override var state: ThemeState
        get() = themeWrapper.state
        set(value) {
            themeWrapper.state = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
        delegate.bind(this)
        // The fragment attaches itself with whatever ThemeHolder.copyDefaultTheme() returns.
        // attach() can also be called from outside with a different root theme.
        themeWrapper.attach(this, ThemeHolder.copyDefaultTheme())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is still available here, so detaching it from its parent lets the same instance
        // be added elsewhere. A null view or a parent that is not a ViewGroup is skipped.
        view?.let { self ->
            val parent = self.parent
            val parentViewGroup = if (parent is ViewGroup) parent else null
            parentViewGroup?.removeView(self)
        }
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }


    override fun onPause() {
        super.onPause()
        endDurationPoint()
        FragmentTrackHelper.trackFragmentPause(this)
    }


    override fun onResume() {
        super.onResume()
        startDurationPoint()
        // The exposure event is sent on every resume, not just the first, but only when
        // autoTrackExpose() is true, the name is non-blank and an AnalyticsApi service is found.
        if (autoTrackExpose()) {
            if (!getName().isNullOrBlank()) {
                BaseAnalysisSdk.findService(AnalyticsApi::class.java)?.let { analyticsApi ->
                    val exposeEvent = AnalyticsEvent("AppPageView")
                    exposeEvent.putString("\$title", getName())
                    exposeEvent.putString("title_cn", getCnTitle())
                    analyticsApi.track(exposeEvent)
                }
            }
        }

        FragmentTrackHelper.trackFragmentResume(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun restoreState() {
        themeWrapper.restoreState()
    }

    override fun setImmersive(immersive: Boolean) {
        themeWrapper.setImmersive(immersive)
    }

    override fun setLayoutNoLimit(isNoLimit: Boolean) {
        themeWrapper.setLayoutNoLimit(isNoLimit)
    }

    override fun setLightNavbar(light: Boolean) {
        themeWrapper.setLightNavbar(light)
    }

    override fun setLightStatus(light: Boolean) {
        themeWrapper.setLightStatus(light)
    }

    @TargetApi(26)
    override fun setNavbarColor(@ColorInt color: Int) {
        themeWrapper.setNavbarColor(color)
    }

    /**
     * Unlike the dialog bases, this fragment hands the callback to the delegate and never calls it
     * itself.
     */
    open fun setOnBackListener(callback: () -> Unit){
        delegate.setOnBackListener(callback)
    }

    @TargetApi(23)
    override fun setStatusColor(@ColorInt color: Int) {
        themeWrapper.setStatusColor(color)
    }


    override fun setTranslucentNavbar(useTranslucentBar: Boolean) {
        themeWrapper.setTranslucentNavbar(useTranslucentBar)
    }


    override fun setTranslucentStatus(useTranslucentBar: Boolean) {
        themeWrapper.setTranslucentStatus(useTranslucentBar)
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
