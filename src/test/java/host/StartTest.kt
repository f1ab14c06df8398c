package host

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.room.MultiInstanceInvalidationService
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quararo.login.api.guide.LoginGuideFragment
import com.zaldanor.MainActivity
import com.zaldanor.app.App
import org.junit.After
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

/**
 * The app's start as a phone runs it: Robolectric creates App from the manifest (its initializer runs) and launches
 * MainActivity against the backend stand-in; a logged-out user gets the login guide.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun setUp() {
        // The APM database asks Room's invalidation service for a binder; Robolectric has none unless it is given one.
        // A connection asked for while App started (before this) was handed a null binder; Room's callback rejects it.
        try {
            shadowOf(Looper.getMainLooper()).idle()
        } catch (e: NullPointerException) {
        }
        val app = RuntimeEnvironment.getApplication()
        val invalidation = Robolectric.buildService(MultiInstanceInvalidationService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MultiInstanceInvalidationService::class.java), invalidation.onBind(Intent(app, MultiInstanceInvalidationService::class.java)))
        BackendStandIn.start()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun loggedOutStartShowsTheLoginGuide() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.supportFragmentManager.all().any { it is LoginGuideFragment && it.isVisible } }
        assertTrue(activity.supportFragmentManager.all().any { it is LoginGuideFragment && it.isVisible })
    }
}
