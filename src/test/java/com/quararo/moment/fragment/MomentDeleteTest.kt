package com.quararo.moment.fragment

import android.app.Application
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixlazo.R
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.quararo.moment.dialog.BottomSelectDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.BackendStandIn.post
import testing.RouteHost

/**
 * Deleting one's own moment from the feed: the card's "more" sheet offers delete, and after the confirmation the backend
 * no longer has the moment and the card leaves the feed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class MomentDeleteTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun deletingOwnMomentFromItsCardRemovesIt() {
        val me = BackendStandIn.signIn("moment-deleter")
        app.session2.UserManager.saveMember(app.session2.UserManager.getCurrentMember().apply { id = me }) // as the login saves it
        val token = app.session2.UserManager.getUserToken()!!
        val momentId = post("v1/member_moment/publish_v2?content=Oops", "", token).getJSONObject("data").getInt("moment_id")
        fun mine() = MomentTestKit.ownMoments(token).length()

        val (activity, containerId) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        val feed = MomentListFragment.create(MomentListFragment.MOMENT_LIST_RECOMMEND) {}
        activity.supportFragmentManager.beginTransaction().add(containerId, feed).commitNow()
        idleUntil { feed.adapter?.items?.any { it.moment_id == momentId } == true }
        val adapter = feed.adapter!!
        val cards = feed.view!!.requireViewById<RecyclerView>(R.id.listView)
        val card = adapter.createViewHolder(cards, 0)
        adapter.bindViewHolder(card, adapter.items.indexOfFirst { it.moment_id == momentId })
        card.itemView.requireViewById<ImageView>(R.id.momentCardMore).performClick()

        idleUntil { activity.supportFragmentManager.fragments.any { it is BottomSelectDialog } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<BottomSelectDialog>().single()
        val delete = sheet.requireView().requireViewById<Button>(R.id.button1)
        assertEquals(activity.getString(R.string.deleteOption), delete.text.toString())
        delete.performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is ConfirmQuitDialog } }
        activity.supportFragmentManager.fragments.filterIsInstance<ConfirmQuitDialog>().single()
            .requireView().requireViewById<android.view.View>(R.id.tvPositive).performClick()

        idleUntil { mine() == 0 }
        assertEquals(0, mine())
        idleUntil { adapter.items.none { it.moment_id == momentId } }
        assertEquals(false, adapter.items.any { it.moment_id == momentId })
    }
}
