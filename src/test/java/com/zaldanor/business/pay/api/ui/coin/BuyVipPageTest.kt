package com.zaldanor.business.pay.api.ui.coin

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.res.PayStrings
import app.ui.res.ViewIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import router.Router
import testing.BackendStandIn
import testing.RouteHost
import testing.BackendStandIn.idleUntil

/**
 * The VIP center (route /pay/buy_vip, the mine tab's VIP entry, registered by PayApiModule): it lists the VIP
 * plans of the backend stand-in, and "buy now" grants nothing, because the store (Play Billing, not present under
 * Robolectric) gives no price: the page still says the member is not VIP.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class BuyVipPageTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.signIn("vip-page")
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun theVipPageListsTheServersPlansAndBuyingGrantsNothing() {
        val (activity, containerId) = RouteHost.open(com.google.android.material.R.style.Theme_MaterialComponents_Light)

        Router.navigate("/pay/buy_vip")
        val fm = activity.supportFragmentManager
        idleUntil { fm.fragments.any { it is BuyVipFragment && it.view != null } }
        val page = fm.fragments.filterIsInstance<BuyVipFragment>().firstOrNull()
        assertNotNull("the VIP page did not open", page)

        val plans = page!!.requireView().findViewById<RecyclerView>(ViewIds.list_view)!!
        idleUntil { (plans.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, plans.adapter?.itemCount) // the stand-in's one VIP plan

        // No store price (Play Billing never connects), so "buy now" only tells the user so: no order, no VIP.
        val toasts = ShadowToast.shownToastCount()
        page.requireView().findViewById<View>(ViewIds.primary_button)!!.performClick()
        idleUntil { ShadowToast.shownToastCount() > toasts }
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals(activity.getString(PayStrings.pay_not_vip), page.requireView().findViewById<TextView>(ViewIds.caption_text)!!.text.toString())
    }
}
