package iwee

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.quararo.swipe.TabFemaleFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.BackendStandIn.signIn
import testing.RouteHost
import java.time.Duration

/**
 * The swipe page (TabFemaleFragment): it stacks the members the backend stand-in offers as cards,
 * and the like button throws the top card out to the right, posts the like for that member and
 * puts the next card on top; once the last card is gone the page shows its empty state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SwipeCardsTest {

    private var page: TabFemaleFragment? = null

    @After
    fun tearDown() {
        page?.let { it.parentFragmentManager.beginTransaction().remove(it).commitNow() } // it stops its status timer, leaves the bus
        BackendStandIn.stop()
    }

    /** Opens the swipe page on a signed-in user and waits for its cards; the list has drawn once, as on screen. */
    private fun openPage(device: String): TabFemaleFragment {
        BackendStandIn.start()
        signIn(device)
        val (activity, container) = RouteHost.open()
        val page = TabFemaleFragment().also { this.page = it }
        activity.supportFragmentManager.beginTransaction().add(container, page).commitNow()
        idleUntil { page.curMember != null }
        page.mBinding!!.recyclerView.layout(0, 0, 1080, 1920)
        page.mBinding!!.recyclerView.draw(Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))
        return page
    }

    private fun like(page: TabFemaleFragment) {
        page.mBinding!!.ivLike.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)) // the card flies out
    }

    @Test
    fun theLikeButtonLikesTheTopCardAndShowsTheNext() {
        val page = openPage("swiper")
        val top = page.curMember!!
        val binding = page.mBinding!!
        val cards = binding.recyclerView.adapter!!.itemCount

        like(page)
        idleUntil { page.mViewModel?.swipeResult?.value != null }

        assertEquals("like", page.mViewModel!!.swipeResult.value!!.result) // the stand-in recorded the like
        assertEquals(cards - 1, binding.recyclerView.adapter!!.itemCount)
        assertNotEquals(top.id, page.curMember?.id)
    }

    @Test
    fun whenTheLastCardIsGoneTheEmptyPageShowsWithoutButtons() {
        val page = openPage("swiper-to-the-end")
        val binding = page.mBinding!!
        repeat(binding.recyclerView.adapter!!.itemCount) {
            idleUntil { binding.ivLike.isEnabled }
            Thread.sleep(1000) // the button takes one tap a second
            like(page)
        }

        assertEquals(0, binding.recyclerView.adapter!!.itemCount)
        assertEquals(View.VISIBLE, binding.layoutEmpty.visibility)
        assertEquals(View.GONE, binding.ivLike.visibility)
        assertEquals(View.GONE, binding.ivDislike.visibility)
        assertEquals(null, page.curMember)
    }
}
