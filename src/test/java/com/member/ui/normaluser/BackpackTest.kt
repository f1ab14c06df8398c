package com.member.ui.normaluser

import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.session.UserManager
import com.core.common.bean.member.response.PribeRixBean
import com.core.uikit.effect.mp4.TransparentVideoView
import com.core.uikit.effect.mp4.mediaplayer.GiftTransparentVideoView
import com.core.uikit.view.UiKitSVGAImageView
import com.core.uikit.view.room.UiKitAvatarView
import com.core.uikit.view.stateview.StateTextView
import com.ixlazo.R
import com.member.adapter.PropsAdapter
import com.member.databinding.GiftCardBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.RoutePages
import testing.onlyRow
import testing.serverData
import testing.BackendStandIn.idleUntil
import java.io.File

/**
 * The backpack (BackPackNewFragment, opened by route /member/backpack_new as the mine tab's backpack item does):
 * its avatar-frame page lists the props the backend keeps for the signed-in member, and its use button puts the
 * selected frame on (the server keeps it in use).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class BackpackTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    /**
     * The signed-in member's backpack opened by its route, on its avatar-frame tab (the first tab, free cards, is
     * empty for a new member): the page and the frame list, once the list has its rows (and selected its frame).
     */
    private fun frameTab(): Pair<BackPackNewFragment, RecyclerView> {
        BackendStandIn.signIn("bag-device")
        val bag = RoutePages.open("/member/backpack_new").await<BackPackNewFragment>()
        bag.mBinding!!.pager.currentItem = 1
        fun frames() = bag.childFragmentManager.fragments.filterIsInstance<PropsNewFragment>()
            .firstOrNull { it.arguments?.getInt("backpack_type") == 1 && it.isResumed }?.view?.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (frames()?.adapter?.itemCount ?: 0) > 0 }
        return bag to frames()!!
    }

    @Test
    fun backpackListsTheMembersProps() {
        val (_, frames) = frameTab()
        assertEquals("Basic avatar frame", frames.onlyRow().findViewById<TextView>(R.id.countText)!!.text.toString())
    }

    @Test
    fun theUseButtonPutsTheFrameOn() {
        val (bag, _) = frameTab()
        bag.mBinding!!.stateText.performClick()

        fun frame() = serverData("member-asset/v1/backpack", UserManager.getUserToken()).getJSONArray("avatar_frame_list").getJSONObject(0)
        idleUntil { !frame().isNull("status") }
        assertEquals("using", frame().getString("status"))
    }

    @Test
    fun theShownBackpackKeepsItsWindowOutOfScreenshots() {
        val (bag, _) = frameTab()
        assertTrue(bag.requireActivity().window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }

    /**
     * The backpack in an activity of the app's theme that the system then recreates (as on a rotation): the recreated
     * page on its avatar-frame tab, once the tab's list has its rows (and selected its frame).
     */
    private fun recreatedFrameTab(): BackPackNewFragment {
        BackendStandIn.signIn("bag-device")
        val screen = Robolectric.buildActivity(ThemedActivity::class.java).setup()
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, BackPackNewFragment()).commitNow()
        fun shownFrameTab(): BackPackNewFragment {
            val bag = screen.get().supportFragmentManager.fragments.filterIsInstance<BackPackNewFragment>().single()
            bag.mBinding!!.pager.currentItem = 1
            fun frames() = bag.childFragmentManager.fragments.filterIsInstance<PropsNewFragment>()
                .firstOrNull { it.arguments?.getInt("backpack_type") == 1 && it.isResumed }?.view?.findViewById<RecyclerView>(R.id.recyclerView)
            idleUntil { (frames()?.adapter?.itemCount ?: 0) > 0 }
            return bag
        }
        shownFrameTab()
        screen.recreate()
        return shownFrameTab()
    }

    @Test
    fun aRecreatedBackpackShowsTheSelectedFrame() {
        val bag = recreatedFrameTab()
        assertTrue(bag.mBinding!!.stateText.isShown)
    }

    @Test
    fun aRecreatedBackpacksUseButtonPutsTheFrameOn() {
        val bag = recreatedFrameTab()
        bag.mBinding!!.stateText.performClick()

        fun frame() = serverData("member-asset/v1/backpack", UserManager.getUserToken()).getJSONArray("avatar_frame_list").getJSONObject(0)
        idleUntil { !frame().isNull("status") }
        assertEquals("using", frame().getString("status"))
    }

    /** A row of the props list (PropsAdapter, car type) on the views its binding takes: the row layout is not in this build. */
    private fun carRow(props: PropsAdapter): PropsAdapter.PropsViewHolder {
        val c = RuntimeEnvironment.getApplication()
        val root = CardView(c)
        return props.PropsViewHolder(GiftCardBinding(null, root, arrayOf(root, ImageView(c), UiKitAvatarView(c), ConstraintLayout(c),
            ImageView(c), UiKitSVGAImageView(c), TextView(c), View(c), TransparentVideoView(c), GiftTransparentVideoView(c),
            UiKitSVGAImageView(c), Group(c), Group(c), TextView(c), TextView(c), StateTextView(c))))
    }

    @Test
    fun aCarRowShowsItsLabelAfterAnAnimatedCar() {
        File(RuntimeEnvironment.getApplication().filesDir, "svga_res/car.svga").apply { parentFile!!.mkdirs(); writeText("svga") }
        val props = PropsAdapter(1).apply { submitList(listOf(PribeRixBean(id = 1, car_dynamic_url = "car.svga"), PribeRixBean(id = 2))) }
        val row = carRow(props)
        props.onBindViewHolder(row, 0)
        props.onBindViewHolder(row, 1)
        assertEquals(View.VISIBLE, row.binding.textSecond.visibility)
    }

    @Test
    fun aCarRowBoundAgainBeforeItsImageCameKeepsTheOtherItemsImageOut() {
        val props = PropsAdapter(1).apply { submitList(listOf(PribeRixBean(id = 1, static_url = BackendStandIn.base + "files/avatar_1.png"), PribeRixBean(id = 2))) }
        val row = carRow(props)
        props.onBindViewHolder(row, 0)
        props.onBindViewHolder(row, 1) // scrolled on before the first item's image came
        val first = carRow(props).also { props.onBindViewHolder(it, 0) }
        idleUntil { first.binding.imageSecond.drawable != null }
        assertNull(row.binding.imageSecond.drawable)
    }

    /** A plain activity in the app's theme, which it keeps when the system recreates it. */
    class ThemedActivity : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }
}
