/*
 * These tests build ModulePermission values and open their dialogs and pages on a plain
 * AppCompatActivity host. They check the switch, the state kept after turning a module off, the
 * permission rows and the app-settings intent. setUp resets AppContextHolder and then initialises
 * it, so the module code sees this test's application.
 */
package com.core.permission.moduleSetting

import android.Manifest
import android.app.Application
import android.provider.Settings
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.core.common.utils.AppContextHolder
import com.core.permission.R
import com.core.uikit.view.UiKitSwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A module's permission switch (nothing in the app opens these screens yet, so the test opens
 * them): turning the module off in its dialog keeps it off, and the module's page lists the
 * system permissions it uses with whether the app holds them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModulePermissionTest {

    @Before
    fun setUp() {
        // The holder keeps the first application of the JVM: this test's own goes in.
        AppContextHolder::class.java.getDeclaredField("application").run { isAccessible = true; set(null, null) }
        AppContextHolder.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun turningAModuleOffKeepsItOffAndItsPageListsItsPermissions() {
        // The id "video_call" is used again below to build a second instance, which reads the
        // stored state.
        val module = ModulePermission(
            "video_call",
            ModulePermission.Info(android.R.drawable.ic_menu_camera, "Video call", "Calls use the camera", "See https://example.org"),
            listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        )
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        val dialog = ModulePermissionDialog(host, module)
        dialog.show()
        val switch = dialog.findViewById<UiKitSwitchButton>(R.id.btnSwitchModulePermission)
        assertTrue(switch.isOpened) // a module is allowed until the user turns it off
        // A single ACTION_UP at the origin is enough to flip the switch; no ACTION_DOWN is sent
        // first.
        switch.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertFalse(module.isGranted())
        // Turning the module off also closes its dialog.
        assertFalse(dialog.isShowing)
        // A fresh instance with the same id also reads false, so the off state is kept outside the
        // first object.
        assertFalse(ModulePermission("video_call", module.getInfo(), module.getPermissions()).isGranted()) // stored

        // Only the camera is granted, so the rows read granted for CAMERA and not granted for
        // RECORD_AUDIO, in the module's list order.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val page = Robolectric.buildActivity(
            ModulePermissionPageActivity::class.java, ModulePermissionPageActivity.createIntent(host, module)
        ).setup().get()
        assertEquals("Video call", page.requireViewById<TextView>(R.id.tvPermissionTitle).text.toString())
        val list = page.requireViewById<RecyclerView>(R.id.rvPermissionList)
        // Without a measure and layout pass the RecyclerView creates no child views and childCount
        // stays 0; 1000 by 2000 gives room for every row.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        // Reads the state label of each laid-out row, top to bottom.
        val states = (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.tvPermissionItemState).text.toString() }
        assertEquals(listOf(page.getString(R.string.module_permission_granted), page.getString(R.string.module_permission_not_granted)), states)
    }

    @Test
    fun theSystemListShowsTheAppsPermissionsAndOpensTheAppSettings() {
        // This page takes no module; its list is fixed, per the count checked below.
        val page = Robolectric.buildActivity(SystemModulePermissionActivity::class.java).setup().get()
        val list = page.requireViewById<RecyclerView>(R.id.rvPermissionList)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(3, list.adapter!!.itemCount) // microphone, camera, location

        page.requireViewById<TextView>(R.id.tvGotoSystemSetting).performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.action)
        // The settings intent carries a package URI whose scheme-specific part is the app's
        // package name.
        assertEquals(page.packageName, next.data?.schemeSpecificPart)
    }

    @Test
    fun theAskDialogReportsTheAnswer() {
        val module = ModulePermission("voice", ModulePermission.Info(android.R.drawable.ic_btn_speak_now, "Voice", "", ""), listOf(Manifest.permission.RECORD_AUDIO))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val answers = ArrayList<Boolean>()
        // The callback gets false when the user denies, and pressing the button also dismisses the
        // dialog.
        val dialog = ModulePermissionRequestDialog(host, module) { answers.add(it) }
        dialog.show()
        dialog.findViewById<TextView>(R.id.btnDeny).performClick()
        assertEquals(listOf(false), answers)
        assertFalse(dialog.isShowing)
    }
}
