/*
 * Suppresses rapid repeat clicks: onClick measures the time since the last accepted click and
 * calls onNoDoubleClick only when that gap exceeds the interval; otherwise it shows a toast if
 * text was given.
 */
package com.core.uikit.emoji.utils

import android.text.TextUtils
import android.view.View
import com.core.common.utils.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Description: 防连续点击监听器
 */
abstract class NoDoubleClickListener(clickInterval: Long? = 1000L) :
    View.OnClickListener, NoDoubleClick {

    private var lastClickTime: Long = 0 //上次按下的时间

    private var MIN_CLICK_DELAY_TIME: Long = 0 //点击事件的间隔

    /** 点击过快时提示的文字，为空则不提示 */
    private var toastDesc: String? = null

    init {
        // A null interval leaves the delay at 0, so any click at least 1 ms after the last
        // accepted one passes.
        if (clickInterval != null) {
            MIN_CLICK_DELAY_TIME = clickInterval
        }
    }

    constructor(clickInterval: Long? = 1000L, toastDesc: String?) : this(clickInterval) {
        this.toastDesc = toastDesc
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis() //当前系统时间

        val offsetTime = currentTime - lastClickTime //与上次点击的时间间隔

        // The test is strictly greater. With 1000 ms and a click accepted at 5000, clicks at 5800
        // and 6000 are dropped and 6001 is accepted. Dropped clicks do not move lastClickTime.
        if (offsetTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime
            onNoDoubleClick(v)
        } else {
            if (!TextUtils.isEmpty(toastDesc)) {
                ToastUtils.showTextToastDefault(toastDesc)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    // 点击: onNoDoubleClick(v) comes from NoDoubleClick
}
