package com.zaldanor.business.pay.api.ui.coin

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.pay.BillingPayService
import com.ixlazo.R
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.BackendStandIn.post
import app.session.UserManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The buy-coin page against the backend stand-in: it lists the coin SKUs the server offers and the
 * member's balance (Play Billing does not answer under Robolectric, so the list comes without store prices); a pack's
 * tap tells the member its price is unavailable.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class BuyCoinPageTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.signIn("coin-page")
        post("member-asset/v1/task/sign", "", UserManager.getUserToken()) // the first day's sign-in coins
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun thePageListsTheServersCoinSkusAndTheBalance() {
        var offered = -1
        BillingPayService().getProducts("coin", "3", null) { _, _, data -> offered = data?.products?.size ?: 0 }
        idleUntil { offered >= 0 }
        assertTrue(offered > 0)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = BuyCoinFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val list = page.requireView().findViewById<RecyclerView>(R.id.rvCoins)!!
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(offered, list.adapter?.itemCount)
        assertEquals("10", page.requireView().findViewById<TextView>(R.id.tvCoinCount)!!.text.toString())
        // a card's icon, which its adapter pulls 30dp up, starts inside the card (it showed cut in half)
        val card = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(card.findViewById<android.view.View>(R.id.image)!!.top >= 0)

        // a pack's tap: no store price (Play Billing never connects), so the app says so and nothing is bought
        val toasts = ShadowToast.shownToastCount()
        card.performClick()
        idleUntil { ShadowToast.shownToastCount() > toasts }
        assertEquals(page.getString(R.string.priceUnavailable),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.item_title)!!.text.toString())
    }
}
