package iwee

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.quararo.iwee.live.ui.amigo.AmigoVideoListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun theFeedShowsTheAnchorsFromTheBackend() {
        BackendStandIn.start()
        signIn("amigo-viewer")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val feed = AmigoVideoListFragment.newInstance("Hot") // as the tab host makes it
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, feed).commitNow()

        feed.userVisibleHint = true // the host's pager shows the page
        idleUntil { feed.mViewModel?.list?.size == 5 }

        // the stand-in's five anchors, each a page of the feed
        assertEquals(setOf("Lina", "Maya", "Sofia", "Aiko", "Nadia"), feed.mViewModel!!.list.map { it.nickname }.toSet())
        val pager = feed.requireView().findViewById<ViewPager2>(com.ixlazo.R.id.refresh_view_pager)!!
        assertEquals(5, pager.adapter!!.itemCount)
        assertEquals(View.GONE, feed.requireView().findViewById<View>(com.ixlazo.R.id.refresh_image)!!.visibility) // no empty/error icon
    }
}
