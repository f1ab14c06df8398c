package testing

import android.content.Intent
import com.core.permission.ui.PermissionActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.BackendStandIn.idleUntil

/** The permission screen a request starts (camera, microphone): answered as a member who allows (permissions granted beforehand). */
object PermissionScreen {
    /** Waits for the permission screen the app starts and runs it; gives up waiting once [done] holds (the app went on without asking). */
    fun answer(done: () -> Boolean = { false }) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var ask: Intent? = null
        idleUntil {
            ask = generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == PermissionActivity::class.java.name }
            ask != null || done()
        }
        ask?.let { Robolectric.buildActivity(PermissionActivity::class.java, it).setup() }
    }
}
