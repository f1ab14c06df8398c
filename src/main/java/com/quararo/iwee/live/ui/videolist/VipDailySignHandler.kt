/*
 * Handles the vip daily sign button: only a value of 1 requests sign-in and then logs the
 * vip_daily_sign click.
 */
package com.quararo.iwee.live.ui.videolist

import app.analytics.EventTracker

/**
 * vip每日签到按钮回调
 */
class VipDailySignHandler(private val fragment: VideoListFragment): (Int) -> Unit {
    override fun invoke(len: Int) {
        if (len == 1) { // 1=签到
            fragment.mViewModel?.checkSignIn()
            EventTracker.trackAppClick(fragment.getName(), fragment.getCnTitle(), "vip_daily_sign", "vip每日签到")
        }
    }
}
