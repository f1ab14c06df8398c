package iwee

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quararo.iwee.live.ui.amigo.AmigoVideoListFragment
import com.shuyu.gsyvideoplayer.GSYVideoManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.BackendStandIn.signIn

/**
 * The Amigo flavour's video tab: its vertical feed of anchor cards (AmigoVideoListFragment, which the video tab host adds
 * as the tab's first page) pages the anchors in from the backend stand-in once the page is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AmigoListTest {

    private var activity: ActivityController<FragmentActivity>? = null

    @After
    fun tearDown() {
        activity?.pause()?.stop()?.destroy() // the feed's onDestroy clears the shared refresh time, as leaving the tab does
        BackendStandIn.stop()
    }

    /** The feed as the tab host makes it (AmigoVideoListFragment.newInstance), shown and loaded from the stand-in. */
    private fun shownFeed(): AmigoVideoListFragment {
        BackendStandIn.start()
        signIn("amigo-viewer")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { activity = it }
        val feed = AmigoVideoListFragment.newInstance("Hot")
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, feed).commitNow()
        feed.userVisibleHint = true // the host's pager shows the page
        idleUntil { feed.mViewModel?.list?.size == 5 }
        return feed
    }

    @Test
    fun theFeedShowsTheAnchorsFromTheBackend() {
        val feed = shownFeed()

        // the stand-in's five anchors, each a page of the feed
        assertEquals(setOf("Lina", "Maya", "Sofia", "Aiko", "Nadia"), feed.mViewModel!!.list.map { it.nickname }.toSet())
        val pager = feed.requireView().findViewById<ViewPager2>(com.ixlazo.R.id.refresh_view_pager)!!
        assertEquals(5, pager.adapter!!.itemCount)
        assertEquals(View.GONE, feed.requireView().findViewById<View>(com.ixlazo.R.id.refresh_image)!!.visibility) // no empty/error icon
    }

    @Test
    fun aRefreshedFirstCardLeavesTheWatchedCardPlaying() {
        val pager = shownFeed().requireView().findViewById<ViewPager2>(com.ixlazo.R.id.refresh_view_pager)!!
        val cards = pager.getChildAt(0) as RecyclerView
        idleUntil { cards.findViewHolderForAdapterPosition(2) != null } // the pages next to the first are bound
        assertEquals(0, GSYVideoManager.instance().playPosition) // the first card plays from its bind

        pager.currentItem = 2 // the user swipes on to the third card
        idleUntil { GSYVideoManager.instance().playPosition == 2 }
        pager.adapter!!.notifyDataSetChanged() // the list is refreshed: the first card is bound again
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, GSYVideoManager.instance().playPosition)
    }
}
