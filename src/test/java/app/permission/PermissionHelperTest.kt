package app.permission

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.provider.Settings
import com.core.common.utils.AppContextHolder
import com.core.permission.ui.PermissionActivity
import com.core.uikit.component.UiKitTextHintDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A call screen asks for the camera and microphone through PermissionHelper: when the user refuses, the caller hears
 * "no" and the user is offered the app's settings page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionHelperTest {

    @Test
    fun refusalAnswersNoAndOffersTheSettings() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        // The holder keeps the first application of the test run (init runs once, as in a process); the request starts
        // from it, so it must be this test's application for the started screen to be seen here.
        AppContextHolder::class.java.getDeclaredField("application").run { isAccessible = true; set(null, app) }
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        var answer: Boolean? = null
        PermissionHelper.requestPermission(screen, PermissionLists.videoCall()) { granted, _ -> answer = granted }

        val ask = Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val request = shadowOf(ask).lastRequestedPermission
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(false, answer)
        val dialog = ShadowDialog.getLatestDialog() as UiKitTextHintDialog
        assertTrue(dialog.isShowing)
    }
}
