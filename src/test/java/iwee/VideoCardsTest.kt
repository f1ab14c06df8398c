/*
 * Drives the video cards tab and the video page under Robolectric against BackendStandIn.
 * RouteHost.open supplies an activity and a container id to add fragments into. The first test
 * goes from tab to card, then to VideosPlayFragment, then sends a text and checks the chat. The
 * second times the request button with the paused main looper's clock. The third reads a protected
 * player field by reflection to check where playback starts.
 */
package iwee

import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlazo.R
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.quararo.iwee.live.ui.videolist.TabFbVideoListFragment
import com.quararo.iwee.live.ui.videolist.TabVideosAdapter
import com.quararo.iwee.live.ui.videolist.VideosPlayFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.BackendStandIn.signIn
import testing.RouteHost
import android.os.Looper
import java.time.Duration

/**
 * The video cards tab (TabFbVideoListFragment): it shows the stand-in's anchors as cards; a card
 * opens its video page (VideosPlayFragment), where a text one sends shows in the page's chat, and
 * whose request button stays pending ten seconds before the request counts as declined.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoCardsTest {

    /**
     * Runs after every test, pass or fail, so each test's BackendStandIn.start begins without a
     * running instance.
     */
    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun aCardOpensItsVideoPageWhereASentTextShowsInTheChat() {
        BackendStandIn.start()
        signIn("video-viewer")
        val (activity, container) = RouteHost.open()
        val tab = TabFbVideoListFragment()
        activity.supportFragmentManager.beginTransaction().add(container, tab).commitNow()
        // Five cards are the count BackendStandIn offers; anything else times out in idleUntil.
        idleUntil { (tab.mVideoListAdapter?.itemCount ?: 0) == 5 }
        val list = tab.mBinding!!.recyclerView
        // Nothing lays the list out here, and a RecyclerView binds no holders until it is laid
        // out. The raw 1080 passed as a MeasureSpec has zero mode bits, so it means UNSPECIFIED
        // with size 1080.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        // The cast fails if position 0 is not yet bound (null) or uses another holder type.
        val card = list.findViewHolderForAdapterPosition(0) as TabVideosAdapter.ItemViewHolder

        card.binding.ivBackground.performClick()
        // The click opens the page asynchronously, so the test waits until it appears in the
        // fragment manager.
        idleUntil { activity.supportFragmentManager.fragments.any { it is VideosPlayFragment } }
        val page = activity.supportFragmentManager.fragments.first { it is VideosPlayFragment }.requireView()
        page.findViewById<EditText>(R.id.etInput)!!.setText("hello there")
        page.findViewById<TextView>(R.id.btnSend)!!.performClick()
        val chat = page.findViewById<RecyclerView>(R.id.rvChat)!!
        // Two rows: the page's opening line plus the sent text.
        idleUntil { chat.adapter!!.itemCount == 2 }

        assertEquals(2, chat.adapter!!.itemCount) // the page's opening line and the sent text
        chat.measure(1080, 1920)
        chat.layout(0, 0, 1080, 1920)
        // single() fails unless the sent row holds exactly one text.
        assertEquals("hello there", RouteHost.texts(chat.findViewHolderForAdapterPosition(1)!!.itemView).single())
        // Sending clears the input box.
        assertEquals("", page.findViewById<EditText>(R.id.etInput)!!.text.toString())
    }

    @Test
    fun aRequestIsPendingTenSecondsThenDeclined() {
        BackendStandIn.start() // the app's context holder on this test's application
        val (activity, container) = RouteHost.open()
        activity.supportFragmentManager.beginTransaction().add(container, VideosPlayFragment.newInstance("v1", null)).commitNow()
        val request = activity.findViewById<TextView>(R.id.tvRequest)!!

        request.performClick()
        // idleFor advances the looper clock by 5 s, inside the ten-second pending window. Adding 6
        // more reaches 11 s, past it, so the declined state shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertFalse(request.isEnabled)
        assertEquals(activity.getString(R.string.videos_already_request), request.text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(request.isEnabled)
        assertEquals(activity.getString(R.string.videos_declined), request.text.toString())
    }

    @Test
    fun aVideoSeenForTheFirstTimeStartsAtItsBeginning() {
        BackendStandIn.start()
        val (activity, container) = RouteHost.open()
        activity.supportFragmentManager.beginTransaction().add(container, VideosPlayFragment.newInstance("v-first", null)).commitNow()
        val video = activity.findViewById<View>(R.id.videoView)!!
        // mSeekOnStart is read by reflection; per the wait condition, it is -1 until a start
        // position is set.
        val seekOnStart = GSYBaseVideoPlayer::class.java.getDeclaredField("mSeekOnStart").apply { isAccessible = true }
        idleUntil { seekOnStart.getLong(video) != -1L } // the saved position (none yet) is read, then playback starts

        // 0 means playback starts at the beginning when no position is saved.
        assertEquals(0L, seekOnStart.getLong(video)) // not a minute in
    }
}
