package com.core.common.utils

import android.widget.TextView
import android.widget.Toast
import com.ixlazo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The app's toasts (YDToast, bound through the common module's data-binding mapper) show the message they are given. */
@RunWith(RobolectricTestRunner::class)
class ToastTextTest {
    @Test
    fun aTextToastShowsItsText() {
        // The holder keeps the first application of the test run (init runs once, as in a process): this test's one it must be.
        AppContextHolder::class.java.getDeclaredField("application").run { isAccessible = true; set(null, RuntimeEnvironment.getApplication()) }
        ToastUtils.makeTextToast("Blocked", Toast.LENGTH_SHORT)!!.show()
        val view = ShadowToast.getLatestToast().view!!
        assertEquals("Blocked", view.findViewById<TextView>(R.id.item_title)!!.text.toString())
    }
}
