package app.sdk

import analytics.AnalyticsEvent
import android.content.Context

/**
 * An analytics backend that BaseAnalysisSdk starts, configures and hands events to.
 */
interface SdkBase {
    fun initialize(context: Context?): Boolean

    fun setProfile(properties: Map<String, Any?>?)

    fun setGlobalProperties()

    fun getDistinctId(): String

    fun track(event: AnalyticsEvent?)
}
