package com.quararo.moment.fragment

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.ixlazo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil

/**
 * A moment's page (route /moment/detail with moment_id, as the chat's moment card opens it): it shows the moment's card
 * and the comments it has on the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class MomentDetailTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun theMomentsPageShowsTheMomentAndItsComments() {
        val momentId = MomentTestKit.commentedMoment("detail", "Sunset", "Wow")

        val (activity, containerId) = MomentTestKit.host()
        Router.navigateWithBuilder("/moment/detail") { param("moment_id", momentId) }
        idleUntil { activity.supportFragmentManager.findFragmentById(containerId) is MomentDetailFragment }
        val page = activity.supportFragmentManager.findFragmentById(containerId)!!.requireView()
        val list = page.requireViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) >= 2 }

        assertEquals(2, list.adapter!!.itemCount) // the card and one comment
        val texts = MomentTestKit.rowTexts(list)
        assertTrue(texts.toString(), texts.contains("Sunset"))
        assertTrue(texts.toString(), texts.contains("Wow"))
    }
}
