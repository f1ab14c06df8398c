package com.core.uikit

import android.app.Application
import android.graphics.Color
import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.core.uikit.databinding.ActionButtonsBinding
import com.core.uikit.databinding.LoadingContainerBinding
import com.member.databinding.LoadingPageBinding
import app.ui.binding.CardItemBinding
import com.core.uikit.view.stateview.StateTextView
import com.ixlazo.R
import com.member.ui.collect.MemberEnterEmailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import testing.RouteHost

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UiKitBindingsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun bindingsInflateTheirLayoutsWithTheAppsViews() {
        val buttons = ActionButtonsBinding.inflate(inflater)
        assertNotNull(buttons.actionOne)
        assertNotNull(buttons.actionThree)

        val loading = LoadingContainerBinding.inflate(inflater)
        assertNotNull(loading.loadingView)

        val card = CardItemBinding.inflate(inflater)
        assertNotNull(card.stateOne)
        assertNotNull(card.stateTwo)

        val page = LoadingPageBinding.inflate(inflater)
        assertNotNull(page.loadingView)
    }

    @Test
    fun stateTextViewSwitchesToItsPressedTextColour() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.normalTextColor, "#ff0000ff")
            .addAttribute(R.attr.pressedTextColor, "#ffff0000")
            .build()
        val view = StateTextView(context, attrs)

        val colors = view.textColors
        assertEquals(Color.RED, colors.getColorForState(intArrayOf(android.R.attr.state_pressed), 0))
        assertEquals(Color.BLUE, colors.getColorForState(intArrayOf(android.R.attr.state_enabled), 0))
    }

    @Test
    fun aScreenGivesTheBarsAnOpaqueColour() {
        val (activity, container) = RouteHost.open(androidx.appcompat.R.style.Theme_AppCompat_Light)
        Router.navigate("/member/enterEmail")
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.findFragmentById(container) as MemberEnterEmailFragment

        screen.setStatusColor(Color.DKGRAY)
        screen.setNavbarColor(Color.DKGRAY)
        assertEquals(Color.DKGRAY, activity.window.statusBarColor)
        assertEquals(Color.DKGRAY, activity.window.navigationBarColor)
    }
}
