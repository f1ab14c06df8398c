package com.zaldanor.evbero.cp

import android.app.Application
import com.zaldanor.evbero.databinding.FragmentStateBinding
import app.permission.PermissionLists
import app.resource.ViewIds
import com.core.rtc.RtcService
import com.zaldanor.evbero.cp.view.CpRoomSeatView
import com.zaldanor.evbero.dialog.NorviTraMicUpDialog
import evbero.EvbeRoRepository
import io.agora.rtc2.standin.StandInRtcEngineFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.PartyRooms
import testing.PermissionScreen
import testing.all

/**
 * A member taps an empty seat in a six-voice room: after the microphone permission, the mic-up sheet opens and its
 * apply button asks for that seat (mic 4): the backend has the member's request (the room has no auto-mic).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class CpSeatTapTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun aMemberTappingAnEmptySeatAsksForThatSeat() {
        val app = RuntimeEnvironment.getApplication()
        RtcService.initialize(app) {} // the room's voice channel, as the app's start sets it up
        RtcService.registerEngineProvider(StandInRtcEngineFactory())
        shadowOf(app).grantPermissions(*PermissionLists.getAllPermissions())
        val room = PartyRooms.withGuest(3, "tap-owner", "tap-guest")
        room.guestOnThisPhone()
        val (activity, page) = PartyRooms.enter<CpLiveFragment>(room.info.room_id, room.info.live_id, 3)
        idleUntil { page.norviTraRoomInfoBean != null && page.roomViewModel.isInRoom() }

        val seats = page.requireView().findViewById<CpRoomSeatView>(ViewIds.roomSeatView)!!.binding!!
        seats.seat2View.binding!!.root.performClick() // mic 4, empty
        fun sheet() = activity.supportFragmentManager.all().filterIsInstance<NorviTraMicUpDialog>().firstOrNull { it.isResumed }
        PermissionScreen.answer { sheet() != null }
        idleUntil { sheet() != null }
        val binding = NorviTraMicUpDialog::class.java.getDeclaredField("mBinding").apply { isAccessible = true }.get(sheet())
        (binding as FragmentStateBinding).primaryText.performClick() // apply

        fun requests(): List<String?> {
            var items: List<String?>? = null
            EvbeRoRepository.getApplyMic(room.info.room_id, room.info.live_id) { _, b -> items = b?.items.orEmpty().map { it.member?.id } }
            idleUntil { items != null }
            return items.orEmpty()
        }
        idleUntil { requests().isNotEmpty() }
        assertEquals(listOf(room.guestId), requests())
    }
}
