package com.zaldanor.business.pay.api.ui.payDialog

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.pay.BillingPayService
import app.ui.res.ViewIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import router.Router
import testing.BackendStandIn
import testing.RouteHost
import testing.BackendStandIn.idleUntil

/**
 * The pay popup route (/pay/showCommonDialog, registered by PayApiModule at Router.init): the app asks the
 * backend stand-in which popup to show, opens the coin sheet with the server's coin packs, and choosing a pack
 * buys nothing, because the store (Play Billing, not present under Robolectric) gives no price: the balance stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class PayDialogRouteTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.signIn("pay-popup")
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun balance(): Int? {
        var coins: Int? = null
        var done = false
        BillingPayService().getProducts("coin", "3", null) { _, _, data -> coins = data?.coin_count; done = true }
        idleUntil { done }
        return coins
    }

    @Test
    fun thePayRouteOpensTheCoinSheetAndAChosenPackStaysUnpaid() {
        val (activity, containerId) = RouteHost.open(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val before = balance()
        assertNotNull(before)

        Router.build("/pay/showCommonDialog").navigate()
        val fm = activity.supportFragmentManager
        idleUntil { fm.fragments.any { it is PaySkuDialog } }
        val sheet = fm.fragments.filterIsInstance<PaySkuDialog>().firstOrNull()
        assertNotNull("the coin sheet did not open", sheet)

        val list = sheet!!.requireView().findViewById<RecyclerView>(ViewIds.maxHeightList)!!
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(5, list.adapter?.itemCount) // the stand-in's five coin packs
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()

        // No store price (Play Billing never connects), so the app only tells the user so: no order, no coins.
        val toasts = ShadowToast.shownToastCount()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { ShadowToast.shownToastCount() > toasts }
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertTrue(sheet.isAdded)
        assertEquals(before, balance())
    }
}
