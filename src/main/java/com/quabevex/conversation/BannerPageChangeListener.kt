/*
 * Reports a banner exposure when the user pages the conversation banner. The fragment's mCanUpload
 * flag acts as a one-shot gate, which setBanner reopens each time new banner data arrives.
 */
package com.quabevex.conversation

import app.analytics.MessageTracker
import com.core.common.bean.commom.OperationPositionBean
import com.youth.banner.listener.OnPageChangeListener
import collection.safeGetItem

internal class BannerPageChangeListener(
    private val bean: OperationPositionBean?,
    private val ui: TabConversationUI
) : OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {
        val banners = bean?.banner_list ?: return
        val banner = banners.safeGetItem(position)
        // The flag is cleared before tracking, so only the first page selection after each
        // setBanner is reported. Later swipes send nothing until fresh banner data resets the
        // flag.
        if (banner != null && ui.mCanUpload) {
            ui.mCanUpload = false
            MessageTracker.trackMessageListPage("banner_expose", banner.banner_id.toString(), banner.checkRecharge())
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
