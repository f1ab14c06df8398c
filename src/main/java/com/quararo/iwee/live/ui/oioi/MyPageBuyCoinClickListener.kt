/*
 * Records a "buy coins" click from the my-page screen. It then routes to the payment scene with
 * my-page titles before opening the buy-coin page.
 */
package com.quararo.iwee.live.ui.oioi

import app.analytics.EventTracker
import android.view.View
import com.core.uikit.emoji.utils.NoDoubleClickListener
import router.Router

internal class MyPageBuyCoinClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        EventTracker.instance.trackAppClick("my_page", "我的", "buy_coins", "购买金币")
        Router.navigate("/pay/sensors_scene/my_page", MyPageNavigation)
        Router.open("/pay/buy_coin_new")
    }
}
