package com.zaldanor.home

import com.quararo.iwee.live.ui.meldebex.GoMeldeBexView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.Home
import testing.RoomService
import android.view.View
import android.view.ViewGroup

/**
 * An anchor on the home: once the IM is up, the home reports the anchor online and the server's answer puts up the
 * go-live window (whose "Go live" opens the preview, as GoLivePreviewTest runs it).
 */
@RunWith(RobolectricTestRunner::class)
class AnchorHomeTest {

    @Before
    fun setUp() {
        RoomService.bind()
        BackendStandIn.start("--anchor", "anchor-home")
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun anAnchorOnTheHomeGetsTheGoLiveWindow() {
        Home.imLogin("anchor-home")
        val activity = Home.open(MainFragment::class.java).get()
        fun View.has(): Boolean = this is GoMeldeBexView || (this is ViewGroup && (0 until childCount).any { getChildAt(it).has() })
        fun window() = activity.window.decorView.has()
        idleUntil { window() }
        assertTrue("no go-live window", window())
    }
}
