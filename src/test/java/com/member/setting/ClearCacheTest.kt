package com.member.setting

import android.app.Application
import app.live.DownloadConfig
import com.ixlazo.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.RouteHost.texts
import testing.RoutePages
import java.io.File

/**
 * Settings → clear cache (route /member/setting, its cache row): the row shows the size of the app's downloads (gift
 * effects, music, ...); a tap deletes them and the row then shows 0B.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class ClearCacheTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun theCacheRowDeletesTheDownloads() {
        // a gift effect the app downloaded before, where its downloads go
        val effect = File(DownloadConfig.downloadRootDir, "gift/rose.svga")
        effect.parentFile!!.mkdirs()
        effect.writeBytes(ByteArray(2048))
        BackendStandIn.signIn("cache-device")

        val pages = RoutePages.open("/member/setting")
        val page = pages.await<MemberSettingFragment>()
        val row = page.requireView().findViewById<android.view.View>(R.id.itemInfo6)!!
        assertFalse(texts(row).toString(), texts(row).contains("0B")) // at least the effect's 2 KB
        pages.tapRow(R.id.itemInfo6)

        assertFalse(effect.exists())
        assertTrue(texts(row).toString(), texts(row).contains("0B"))
    }
}
