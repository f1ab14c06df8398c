package com.quararo.login.captcha

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlazo.R
import com.quararo.login.captcha.dialog.SelectCountryDialog
import com.quararo.login.captcha.input.PhoneInputFragment
import com.quararo.login.captcha.verify.CaptchaVerifyFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.Home
import testing.Login
import testing.visible

/**
 * The phone login's country picker: the country code on the phone page opens the list of countries the server offers;
 * the country picked there replaces the code, and the SMS code is asked for the number under that country's code; back
 * on the phone page from the code page, the picked country stays.
 */
@RunWith(RobolectricTestRunner::class)
class CountryPickerTest {

    @Before
    fun setUp() = Home.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun theSpinnerGoesOnceTheCountriesAreIn() {
        val activity = Home.phonePage() // waits until the country code shows
        val page = activity.visible(PhoneInputFragment::class.java)!!.requireView()
        // The spinner must be GONE exactly; a spinner left INVISIBLE would fail this check.
        assertEquals(View.GONE, page.findViewById<View>(R.id.phone_input_loading)!!.visibility)
    }

    @Test
    fun thePickedCountrysCodeIsUsedForTheSmsCode() {
        val activity = Home.phonePage()
        // Waiting for a filled code first means the later 81 shows that the code was replaced, not
        // filled for the first time.
        idleUntil { activity.visible(PhoneInputFragment::class.java)?.view?.findViewById<TextView>(R.id.phone_input_area)?.text?.isNotEmpty() == true }
        val page = activity.visible(PhoneInputFragment::class.java)!!.requireView()
        val area = page.findViewById<TextView>(R.id.phone_input_area)!!

        area.performClick()
        idleUntil { activity.visible(SelectCountryDialog::class.java) != null }
        val list = activity.visible(SelectCountryDialog::class.java)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The list gets no layout pass by itself here, so it is measured and laid out by hand; the
        // 4000 px height lets enough rows be created as children for Japan's row to be among them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Rows are matched by the name they show, not by position; first throws
        // NoSuchElementException if no created row reads Japan.
        val japan = (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> row.findViewById<TextView>(R.id.thirdText)?.text == "Japan" }
        japan.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, activity.visible(SelectCountryDialog::class.java)) // the picker closed
        assertEquals("81", area.text.toString())

        // The pair's first value must start with 81; its second value, the code, is not needed
        // here.
        val asked = Login.askCode(page, "9175550123")?.first
        assertNotNull("no SMS code was asked for", asked)
        assertEquals("81", asked!!.take(2)) // under Japan's code

        // back from the code page, the number page loads the list again and keeps the picked country
        idleUntil { activity.visible(CaptchaVerifyFragment::class.java) != null }
        activity.visible(CaptchaVerifyFragment::class.java)!!.requireView().findViewById<View>(R.id.backButton)!!.performClick()
        // A lambda rather than the earlier area view: it looks up the phone page visible at each
        // call, so a page shown anew after Back is read instead of the old one.
        val area2 = { activity.visible(PhoneInputFragment::class.java)?.view?.findViewById<TextView>(R.id.phone_input_area)?.text?.toString() }
        idleUntil { !area2().isNullOrEmpty() }
        assertEquals("81", area2())
    }

    @Test
    fun thePickerDrawsItsLetterIndex() {
        val activity = Home.phonePage()
        idleUntil { activity.visible(PhoneInputFragment::class.java)?.view?.findViewById<TextView>(R.id.phone_input_area)?.text?.isNotEmpty() == true }
        activity.visible(PhoneInputFragment::class.java)!!.requireView().findViewById<TextView>(R.id.phone_input_area)!!.performClick()
        idleUntil { activity.visible(SelectCountryDialog::class.java) != null }

        val drawn = ArrayList<String>()
        // This canvas subclass records every string passed to drawText while still drawing it onto
        // a 1080 by 2400 bitmap.
        val screen = object : Canvas(Bitmap.createBitmap(1080, 2400, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                drawn.add(text)
                super.drawText(text, x, y, paint)
            }
        }
        activity.visible(SelectCountryDialog::class.java)!!.requireView().draw(screen)
        // containsAll checks presence only, not order; the message lists everything drawn, so a
        // failure shows what did appear.
        assertTrue("letters drawn: $drawn", drawn.containsAll(listOf("#", "A", "Z")))
    }
}
