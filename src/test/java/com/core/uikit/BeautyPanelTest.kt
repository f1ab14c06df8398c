/*
 * The test builds FuBeautyControlView on an AppCompat-themed context and attaches a Camera fake as
 * its listener. It sets the blush level in MakeupParams before checking the blush box, so the
 * panel reads that stored value. MakeupParams is the store the panel reads from and reset writes
 * to, and the fake records every blush value it is given.
 */
package com.core.uikit

import android.app.Application
import androidx.appcompat.view.ContextThemeWrapper
import app.res.BeautyLevelId
import com.core.uikit.view.makeup.beautypanel.BeautyFilter
import com.core.uikit.view.makeup.beautypanel.MakeupParams
import com.core.uikit.view.makeup.view.BeautyBox
import com.core.uikit.view.makeup.view.FuBeautyControlView
import com.core.uikit.view.makeup.view.MakeupPanelCallback
import com.core.uikit.view.makeup.view.seekbar.DiscreteSeekBar
import com.ixlazo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The beauty panel of the go-live and create-room screens: picking a level shows its strength on
 * the bar and hands it to the camera's beauty listener; reset puts the defaults back and hands
 * them on too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeautyPanelTest {

    /**
     * The panel's views need AppCompat theme attributes, so the bare application context is
     * wrapped in an AppCompat theme.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)

    private class Camera : MakeupPanelCallback {
        // Every blush value the panel hands over is kept, so last() is the most recent one.
        val blush = mutableListOf<Float>()
        override fun setWhitenLevel(value: Float) {}
        override fun setRuddyLevel(value: Float) {}
        override fun setSlimLevel(value: Float) {}
        override fun setPanelListener(listener: BeautyFilter) {}
        override fun setEyeLevel(value: Float) {}
        override fun setLipLevel(value: Float) {}
        override fun setBlushLevel(value: Float) { blush += value }
        override fun setEyebrowLevel(value: Float) {}
    }

    @Test
    fun pickingALevelShowsItAndResetRestoresTheDefault() {
        val panel = FuBeautyControlView(context)
        val camera = Camera()
        panel.setOnFUControlListener(camera)
        // Must be set before the box is checked: the box reads the stored level when checked, and
        // 0.3 shows on the bar as a progress of 30.
        MakeupParams.setLevel(BeautyLevelId.blush, 0.3f)

        panel.findViewById<BeautyBox>(BeautyLevelId.blush)!!.isChecked = true
        assertEquals(0.3f, camera.blush.last(), 0.001f)
        assertEquals(30, panel.findViewById<DiscreteSeekBar>(R.id.seekBar)!!.progress)

        // Reset writes the default back into MakeupParams and also hands it to the listener, as
        // the two asserts check.
        panel.findViewById<android.view.View>(R.id.resetButton)!!.performClick()
        assertEquals(MakeupParams.defaultBlushLevel, MakeupParams.getLevel(BeautyLevelId.blush), 0.001f)
        assertEquals(MakeupParams.defaultBlushLevel, camera.blush.last(), 0.001f)
    }
}
