package com.zaldanor.business.pay.api.ui.dialog

import android.app.Application
import android.view.View
import android.widget.TextView
import app.ui.res.PayStrings
import com.zaldanor.business.pay.api.bean.ProductWrapper
import com.quabevex.conversation.dialog.VisitorGuideDialog
import navigation.DefaultNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.RouteHost
import testing.BackendStandIn.idleUntil

/**
 * The visitor hint's "view" (the conversation tab's VisitorGuideDialog) asks for the SVIP offer through the pay
 * route /pay/showVipGuideDialog (registered by PayApiModule): the app loads the VIP products from the backend
 * stand-in and puts up the SVIP guide popup in place of the hint.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class VipGuidePopupTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.signIn("vip-guide")
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun theVisitorHintOpensTheSvipOffer() {
        val (activity, containerId) = RouteHost.open(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val fm = activity.supportFragmentManager

        DefaultNavigator.showDialog(VisitorGuideDialog.newInstance(3, null))
        idleUntil { fm.fragments.any { it is VisitorGuideDialog && it.view != null } }
        val hint = fm.fragments.filterIsInstance<VisitorGuideDialog>().first()
        hint.requireView().findViewById<View>(res.ViewIds.label_text)!!.performClick()

        idleUntil { fm.fragments.any { it is PayVipGuideDialog && it.view != null } }
        val popup = fm.fragments.filterIsInstance<PayVipGuideDialog>().firstOrNull()
        assertNotNull("the SVIP offer did not open", popup)
        assertEquals(activity.getString(PayStrings.svipGuideTitle),
            popup!!.requireView().findViewById<TextView>(com.ixlazo.R.id.nameText)!!.text.toString())
        assertEquals(null, fm.fragments.firstOrNull { it is VisitorGuideDialog && it.isAdded && !it.isRemoving })
        popup.dismissAllowingStateLoss() // frees the app's popup queue for later tests
        idleUntil { !popup.isAdded }
    }

    /** The SVIP popups open when the server's answer holds no SVIP plan (an empty svip_products). */
    @Test
    fun theSvipPopupsOpenWithNoSvipPlan() {
        val (activity, _) = RouteHost.open(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val noSvipPlan = ProductWrapper().apply { products = arrayListOf(); svip_products = arrayListOf() }
        /** The text of [popup]'s view [id] once it shows; then the popup is closed. */
        fun shownText(popup: androidx.fragment.app.DialogFragment, id: Int): String {
            DefaultNavigator.showDialog(popup)
            idleUntil { popup.view != null }
            val text = popup.requireView().findViewById<TextView>(id)!!.text.toString()
            popup.dismissAllowingStateLoss()
            idleUntil { !popup.isAdded }
            return text
        }

        assertEquals(activity.getString(PayStrings.SVIP_TITLE), shownText(PayVipExpiredDialog.create(12, noSvipPlan), com.ixlazo.R.id.titleText))
        assertEquals(activity.getString(PayStrings.svipGuideTitle), shownText(PayVipGuideDialog.create(noSvipPlan, true), com.ixlazo.R.id.nameText))
    }
}
