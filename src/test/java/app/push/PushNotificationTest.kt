package app.push

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.obrovan.base.push.firebase.FcmReceiverService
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
import testing.Home

/**
 * A push from the server while the app is open: after the member logs in (the app's start registers the push
 * receiver at login), an FCM data message that reaches the app's messaging service is shown as a system notification.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @Before
    fun setUp() = Home.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun aPushWhileTheAppIsOpenShowsANotification() {
        // the member logs in as a guest from the login guide and lands on home
        Home.guestLogin()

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
