package live

import android.app.Application
import android.os.Looper
import android.view.View
import com.live.api.R
import com.live.api.ui.dialog.ConfirmQuitDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.Calls

/**
 * The call room: a call this phone accepted enters the room through the app's route
 * (/live/live_service/start -> LiveRoomEntry -> LiveFragment); hanging up there (leave button, then yes)
 * ends the call on the backend and closes the room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class CallRoomTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun anAcceptedCallOpensTheRoomAndHangingUpEndsIt() {
        val call = Calls.enterAcceptedCall("room-caller", "room-callee")
        val callRoom = call.callRoom
        val callerToken = call.caller.getString("token")
        assertEquals(call.room.live_id, callRoom.videoRoom?.live_id)
        assertEquals(2, Calls.status(call.room.live_id, callerToken)) // connected

        // Hang up: the leave button asks first; the user answers yes.
        idleUntil { callRoom.requireView().findViewById<View>(R.id.btn_leave)?.visibility == View.VISIBLE }
        assertFalse("a loading circle over the room", callRoom.requireView().findViewById<View>(R.id.progressBar)!!.isShown)
        callRoom.requireView().findViewById<View>(R.id.btn_leave)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // (a party room an earlier test left open in this process may have put its own question up too)
        val question = callRoom.getString(R.string.live_sure_hang_up)
        val ask = call.screens.fragments.filterIsInstance<ConfirmQuitDialog>().singleOrNull { it.arguments?.getString("contentText") == question }
        assertNotNull("no hang-up question", ask)
        ask!!.requireView().findViewById<View>(R.id.tvPositive)!!.performClick()

        idleUntil { !callRoom.isAdded }
        assertFalse("the call room is still open", callRoom.isAdded)
        assertEquals(4, Calls.status(call.room.live_id, callerToken)) // ended after connecting
    }
}
