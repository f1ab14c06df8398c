package com.zaldanor.business.pay.api.ui.dialog

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.res.ViewIds
import com.zaldanor.business.pay.api.ui.payDialog.PayMethodDialog
import com.zaldanor.business.pay.api.ui.payDialog.PaySkuDialog
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.RouteHost

/**
 * Coin agents (/pay/agent_coin): where a coin seller sells, the server's products come with custom pay and the
 * seller list; a pack chosen in the coin sheet opens the pay-method sheet, and closing it offers the agents.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class PayAgentCoinTest {

    @Before
    fun setUp() = BackendStandIn.start("--coin-seller", "agent-device")

    @After
    fun tearDown() = BackendStandIn.stop()

    /**
     * Measures the list at exactly 1080 px wide and at most 1920 px tall, lays it out at its
     * measured height, then drains the main looper. Without a layout pass,
     * findViewHolderForAdapterPosition can return null, because a RecyclerView only binds holders
     * when it lays out.
     */
    private fun RecyclerView.laidOut(): RecyclerView {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        shadowOf(Looper.getMainLooper()).idle()
        return this
    }

    @Test
    fun closingThePayMethodSheetListsTheCoinSellers() {
        // The seller's nickname is read before the buyer signs in, so the expected name comes from
        // the seller's device record and not from the buyer's.
        val seller = BackendStandIn.device("agent-device").getJSONObject("member").getString("nickname")
        BackendStandIn.signIn("agent-buyer")
        val (activity, _) = RouteHost.open(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val fm = activity.supportFragmentManager

        Router.build("/pay/showCommonDialog").navigate()
        idleUntil { fm.fragments.any { it is PaySkuDialog } }
        val packs = fm.fragments.filterIsInstance<PaySkuDialog>().single().requireView().findViewById<RecyclerView>(ViewIds.maxHeightList)!!
        idleUntil { (packs.adapter?.itemCount ?: 0) > 0 }
        packs.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        idleUntil { fm.fragments.any { it is PayMethodDialog } }
        val methods = fm.fragments.filterIsInstance<PayMethodDialog>().single()
        methods.requireView().findViewById<View>(ViewIds.iconStart)!!.performClick()

        idleUntil { fm.fragments.any { it is PayAgentCoinDialog } }
        val agents = fm.fragments.filterIsInstance<PayAgentCoinDialog>().singleOrNull()
        assertTrue("the agent list did not open", agents != null)
        // readable: the sheet spans most of the screen (not a sliver that breaks the names) and shows its title
        val sheet = agents!!.requireDialog().window!!.decorView
        val screen = activity.window.decorView.width
        // Integer form of "at least three quarters of the screen": on a 1080 px screen the sheet
        // must be at least 810 px wide.
        assertTrue("the agent list is ${sheet.width} px wide of $screen", sheet.width * 4 >= screen * 3)
        assertTrue("the agent list has no title", RouteHost.shownTexts(agents.requireView().findViewById(ViewIds.headerText)).singleOrNull()?.isNotBlank() == true)
        val list = agents!!.requireView().findViewById<RecyclerView>(ViewIds.maxHeightList)!!.laidOut()
        // The failure message prints every text found in the list.
        assertTrue(RouteHost.texts(list).toString(), seller in RouteHost.texts(list))
    }
}
