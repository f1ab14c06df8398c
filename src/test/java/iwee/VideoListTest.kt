package iwee

import android.app.Application
import com.quararo.iwee.live.ui.videolist.VideoListViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.Calls
import testing.BackendStandIn.idleUntil
import testing.BackendStandIn.signIn
import app.session.UserManager

/**
 * The home video tab's anchor list (VideoListFragment's view model): it pages the anchors in from the backend stand-in,
 * and tapping an anchor's call button calls that anchor, handing the room on to the waiting/live page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class VideoListTest {

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun loadedList(): VideoListViewModel {
        val list = VideoListViewModel()
        list.loadVideoList(1)
        idleUntil { list.loaded.value == true && list.videoListLiveData.value != null }
        return list
    }

    @Test
    fun theListLoadsTheAnchorsFromTheBackend() {
        BackendStandIn.start()
        signIn("viewer-phone")

        val list = loadedList()

        val anchors = list.videoListLiveData.value!!
        // the stand-in's five anchors, none of them the viewer
        assertEquals(setOf("Lina", "Maya", "Sofia", "Aiko", "Nadia"), anchors.map { it.nickname }.toSet())
        assertTrue(anchors.all { !it.member_uid.isNullOrEmpty() && (it.price ?: 0) > 0 })
        assertEquals(false, list.empty.value)
        assertEquals(false, list.hasMore.value) // one page holds them all
    }

    @Test
    fun tappingAnAnchorCallsIt() {
        BackendStandIn.start("--start-coins", "500") // enough for a minute with any anchor
        signIn("caller-phone")
        val list = loadedList()
        val anchor = list.videoListLiveData.value!!.first()

        list.startVideoCall(anchor, 0) // the card's call button, after the permissions are granted
        idleUntil { list.inviteState.value != null }

        val (member, room) = list.inviteState.value!!
        assertEquals(anchor.member_uid, member.id)
        assertNotNull(room.live_id)
        assertFalse(list.roomLoading.value)
        // the backend holds the call with this anchor (the stand-in's anchors answer at once)
        assertEquals(2, Calls.status(room.live_id, UserManager.getUserToken()))
        assertNull(list.roomLiveData.value)
    }
}
