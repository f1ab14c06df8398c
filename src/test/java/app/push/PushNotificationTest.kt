package app.push

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.messaging.RemoteMessage
import com.ixlazo.R
import com.obrovan.base.push.firebase.FcmReceiverService
import com.quararo.login.api.guide.LoginGuideFragment
import com.zaldanor.MainActivity
import com.zaldanor.home.MainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.RoomService

/**
 * A push from the server while the app is open: after the member logs in (the app's start registers the push
 * receiver at login), an FCM data message that reaches the app's messaging service is shown as a system notification.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @Before
    fun setUp() {
        RoomService.bind()
        BackendStandIn.start()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun aPushWhileTheAppIsOpenShowsANotification() {
        // the member logs in as a guest from the login guide and lands on home
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.supportFragmentManager.all().any { it is LoginGuideFragment && it.isVisible } }
        val guide = activity.supportFragmentManager.all().first { it is LoginGuideFragment && it.isVisible }
        guide.requireView().findViewById<View>(R.id.thirdItemLayout)!!.performClick()
        idleUntil { activity.supportFragmentManager.all().any { it is MainFragment && it.isVisible } }

        // FCM hands the server's data message to the app's messaging service
        val data = Bundle().apply {
            putString("title", "Ann sent you a message")
            putString("desc", "hi there")
            putString("content_type", "Message")
            putString("notify_id", "4711")
            putString("logourl", BackendStandIn.base + "files/no-such-logo.png")
        }
        Robolectric.buildService(FcmReceiverService::class.java).create().get().onMessageReceived(RemoteMessage(data))

        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        idleUntil { manager.getNotification(4711) != null }
        val shown = manager.getNotification(4711)
        assertTrue("no notification", shown != null)
        assertEquals("Ann sent you a message", shown!!.extras.getCharSequence("android.title").toString())
        assertEquals("hi there", shown.extras.getCharSequence("android.text").toString())
    }
}
