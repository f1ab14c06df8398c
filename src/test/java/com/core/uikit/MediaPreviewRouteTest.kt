/*
 * One helper opens /media/preview through Router with the given params on a RouteHost activity and
 * returns the fragment that ends up in the host's container. The tests then check which views that
 * fragment shows: one image with the pager hidden, or a pager with one dot per image.
 */
package com.core.uikit

import android.os.Looper
import android.view.View
import com.core.uikit.component.UiKitMediaPreviewFragment
import com.ixlazo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import testing.RouteHost

/**
 * The uikit route table (UikitModule, loaded by Router.init at start): /media/preview opens the
 * media preview, which shows the one image it is given, or a pager of images with one dot each.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until com.zaldanor.app.App is in the build
class MediaPreviewRouteTest {

    private fun open(vararg params: Pair<String, Any?>): UiKitMediaPreviewFragment {
        // The theme is needed because the preview's views use AppCompat attributes.
        val (activity, container) = RouteHost.open(androidx.appcompat.R.style.Theme_AppCompat_Light)

        val builder = Router.build("/media/preview")
        // Values are Any?, so a list of URLs and an int position go through the same call.
        params.forEach { (key, value) -> builder.withParam(key, value) }
        builder.navigate()
        // Navigation posts its work, so the looper is drained and the fragment transactions run;
        // otherwise findFragmentById returns null and the cast below throws.
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.executePendingTransactions()
        return activity.supportFragmentManager.findFragmentById(container) as UiKitMediaPreviewFragment
    }

    @Test
    fun theRouteOpensThePreviewOfOneImage() {
        // Passing only imgurl gives the single-image layout: imageView shown and the pager
        // container gone.
        val screen = open("imgurl" to "http://127.0.0.1:8686/avatar.png")

        val root = screen.requireView()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.imageView)!!.visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.pagerContainer)!!.visibility)
    }

    @Test
    fun aListOfImagesOpensAtTheGivenPageWithADotPerImage() {
        val urls = listOf("http://127.0.0.1:8686/1.png", "http://127.0.0.1:8686/2.png", "http://127.0.0.1:8686/3.png")
        // Position 1 must open on the second of the three pages, with three dots in layoutMark,
        // one per URL.
        val screen = open("imgList" to urls, "position" to 1)

        val root = screen.requireView()
        val pager = root.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)!!
        assertEquals(3, pager.adapter?.count)
        assertEquals(1, pager.currentItem)
        assertEquals(3, root.findViewById<android.widget.LinearLayout>(R.id.layoutMark)!!.childCount)
    }
}
