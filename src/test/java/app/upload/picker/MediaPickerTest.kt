/*
 * Two tests drive the file chooser of a help page opened through WebPages: each calls the
 * WebView's chrome client with the fixed ImageInput params, clicks an entry in the dialog that
 * call shows, and then checks what the activity starts. The album path sends a result back to the
 * activity and idles the main looper, so the picked Uri reaches the page's ValueCallback. The
 * camera path first goes through PermissionActivity, which has to be built by hand from the intent
 * it was started with.
 */
package app.upload.picker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import com.core.common.utils.AppContextHolder
import com.core.permission.ui.PermissionActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import testing.WebPages
import testing.webView

/**
 * The web page's file chooser (MediaPicker): a page's image input offers "Take photo" / "Choose from album"; the album
 * opens the system photo picker and the photo picked there goes back to the page's input.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaPickerTest {

    @Test
    fun aPagesImageInputGetsThePhotoPickedFromTheAlbum() {
        val page = WebPages.open("http://127.0.0.1:8686/help/upload.html")
        val activity = page.requireActivity()
        val web = page.requireView().webView()!!

        // Stays null until the chooser calls the callback, so assertArrayEquals fails if the photo
        // never comes back.
        var picked: Array<Uri>? = null
        shadowOf(web).webChromeClient.onShowFileChooser(web, ValueCallback { picked = it }, ImageInput)
        // The dialog is read right after onShowFileChooser returns, so the chooser has to show it
        // at once, not from a posted task.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1) // "Choose from album"
        // The started-for-result record is needed because receiveResult matches the result to this
        // exact intent.
        val picker = shadowOf(activity).nextStartedActivityForResult
        val photo = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1")
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo))
        // The result may be handed on through posted work, so the looper is drained before picked
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertArrayEquals(arrayOf(photo), picked)
    }

    @Test
    fun takePhotoOnAPagesImageInputOpensTheCamera() {
        // The holder keeps the first application of the test run; the permission screen checks the grant on it.
        AppContextHolder::class.java.getDeclaredField("application").run { isAccessible = true; set(null, null) }
        val page = WebPages.open("http://127.0.0.1:8686/help/upload.html")
        val activity = page.requireActivity()
        val web = page.requireView().webView()!!
        // The grant goes on the activity's application, which is the one the permission screen
        // checks, and it is set before "Take photo" is clicked.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)

        shadowOf(web).webChromeClient.onShowFileChooser(web, ValueCallback { }, ImageInput)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0) // "Take photo"
        // The camera is not started directly: a plain startActivity of PermissionActivity comes
        // first, so nextStartedActivity holds it, not the for-result list.
        val ask = shadowOf(activity).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, ask.component?.className)
        // setup runs the permission screen; the looper idle lets its answer reach the picker,
        // which only then starts the capture for a result.
        Robolectric.buildActivity(PermissionActivity::class.java, ask).setup()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    /**
     * A stateless set of chooser params shared by both tests: open mode for image types, with
     * capture off.
     */
    private object ImageInput : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("image/*")
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
    }
}
