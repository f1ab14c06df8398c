/*
 * Opens FilterGenderDialog on a Robolectric FragmentActivity and checks which check mark shows
 * before and after tapping the female option. It then confirms and checks the stored preference,
 * the AppStateManager refresh flag, the callback's value and that the sheet is no longer added.
 * The app context and storage are set up first, because the stored choice is read back through
 * PreferenceStore.
 */
package iwee

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import appstate.AppStateManager
import com.core.common.utils.AppContextHolder
import com.quararo.iwee.live.ui.view.FilterGenderDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preference.PreferenceStore

/**
 * The live gender filter sheet: it opens on the stored choice ("both" when none is stored), and confirming another
 * choice stores it, asks the live list to reload and closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterGenderTest {

    @Test
    fun confirmingFemaleStoresTheFilterAndCloses() {
        val application = org.robolectric.RuntimeEnvironment.getApplication()
        // AppContextHolder is initialised before AppEnvironment, the same order the test's comment
        // gives for the app's start.
        AppContextHolder.init(application)
        app.storage.AppEnvironment.initialize(application, app.storage.StorageConfig()) // the app's stores, as at its start
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Material components inflated without a MaterialComponents theme throw, so the theme is
        // set before the sheet shows.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        // Stays null unless the callback runs, so the final check tells a missing call apart from
        // false.
        var confirmed: Boolean? = null
        val sheet = FilterGenderDialog.createWithCallback { confirmed = it }
        sheet.show(activity.supportFragmentManager, sheet.getTAG())
        // Runs the pending show transaction; requireView fails before it.
        shadowOf(Looper.getMainLooper()).idle()

        val root = sheet.requireView()
        fun shown(id: Int) = root.findViewById<View>(id)!!.visibility == View.VISIBLE
        assertTrue(shown(com.ixlazo.R.id.bothCheck)) // nothing stored yet: both
        assertFalse(shown(com.ixlazo.R.id.femaleCheck))

        root.findViewById<View>(com.ixlazo.R.id.femaleOption)!!.performClick()
        assertTrue(shown(com.ixlazo.R.id.femaleCheck))
        assertFalse(shown(com.ixlazo.R.id.bothCheck))
        root.findViewById<View>(com.ixlazo.R.id.confirmButton)!!.performClick()
        // Lets the confirm's posted work and the dismiss finish before anything is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("female", PreferenceStore.getInstance().getString("save_gender"))
        assertTrue(AppStateManager.shouldRefreshLiveInAct)
        assertEquals(true, confirmed)
        // false once the dismiss has removed the sheet from the fragment manager.
        assertFalse(sheet.isAdded)
    }
}
