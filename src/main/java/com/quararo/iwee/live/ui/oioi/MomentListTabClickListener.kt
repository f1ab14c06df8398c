/*
 * When a click passes the double-click filter, posts a tab-change event that asks to switch to the
 * "momentList" tab.
 */
package com.quararo.iwee.live.ui.oioi

import android.view.View
import com.core.common.event.EventChangeTab
import com.core.uikit.emoji.utils.NoDoubleClickListener
import app.event.EventBusHelper

internal class MomentListTabClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        EventBusHelper.post(EventChangeTab("momentList"))
    }
}
