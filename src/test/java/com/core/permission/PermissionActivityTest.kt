/*
 * The tests ask PermissionConfig for the camera permission on the test application, catch the
 * PermissionActivity intent it starts and build that activity. They then hand it a system answer
 * through onRequestPermissionsResult. granted and denied hold the lists that the onGranted and
 * onDenied blocks receive; null means the block never ran.
 */
package com.core.permission

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import com.core.common.utils.AppContextHolder
import com.core.permission.ui.PermissionActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permission.PermissionConfig

/**
 * Asking for a runtime permission: the kit opens PermissionActivity, which asks the system for the
 * permissions not yet granted and reports the user's answer to the caller's blocks, then closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionActivityTest {
    /**
     * JUnit makes a new instance for each test, so these fields start null for every test.
     */
    private lateinit var app: Application
    private var granted: List<String>? = null
    private var denied: List<String>? = null

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // Run before each request, so the permission kit finds this test's application in the
        // holder.
        AppContextHolder.init(app)
    }

    private fun requestCamera(): PermissionActivity {
        PermissionConfig.get().requestPermission(app, arrayOf(Manifest.permission.CAMERA)) {
            onGranted { granted = it }
            onDenied { denied = it }
        }
        // The request starts from the application context, so the intent is read from the
        // application's shadow, not from an activity.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, intent.component?.className)
        // setup runs onCreate through onResume, which is where the screen asks the system;
        // lastRequestedPermission records that request.
        return Robolectric.buildActivity(PermissionActivity::class.java, intent).setup().get()
    }

    @Test
    fun grantIsReportedAndScreenCloses() {
        val activity = requestCamera()
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)

        // The shadow grant matches the answer passed below, so a check of the real grant state
        // agrees with it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED)
        )
        assertEquals(listOf(Manifest.permission.CAMERA), granted)
        assertNull(denied)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun refusalIsReported() {
        val activity = requestCamera()
        val request = shadowOf(activity).lastRequestedPermission
        // Nothing is granted on the shadow here, so the denied answer and the actual state agree.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
        )
        assertEquals(listOf(Manifest.permission.CAMERA), denied)
        assertNull(granted)
        assertTrue(activity.isFinishing)
    }
}
