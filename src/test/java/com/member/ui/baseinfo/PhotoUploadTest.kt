package com.member.ui.baseinfo

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import api.ApiClient
import app.member.MemberApi
import app.session.UserManager
import com.core.permission.ui.PermissionActivity
import com.ixlazo.R
import com.member.ui.dialog.BottomSelectPhotoDialog
import com.yalantis.ucrop.UCrop
import com.member.databinding.GalleryItemBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.RoutePages
import java.io.File

/**
 * A photo added on the edit page (an empty album's first slot -> the photo sheet's album or camera button -> the picked
 * or taken photo -> its crop -> compression) is uploaded into the member's album on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class PhotoUploadTest {
    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun album(me: String) =
        ApiClient.create(MemberApi::class.java).getMemberInfo(me, null).execute().body()?.data?.album?.pictures

    /** Opens the edit page of a new member, taps the empty album's first slot and the sheet's [button]; gives the page. */
    private fun openSheetAndTap(device: String, button: Int): Pair<String, RoutePages> {
        val me = BackendStandIn.signIn(device)
        UserManager.saveMember(UserManager.getCurrentMember().apply { id = me; role = 0 })
        val pages = RoutePages.open("/member/baseinfo")
        val page = pages.await<BaseInfoFragment>()
        val list = page.mBinding!!.firstList
        fun firstSlot() = (list.findViewHolderForAdapterPosition(0) as? BindingViewHolder<*>)?.binding as? GalleryItemBinding
        idleUntil {
            list.requestLayout() // under Robolectric no layout pass of the grid follows its rows arriving: ask for one
            firstSlot()?.pictureImage?.isShown == true
        }
        firstSlot()!!.pictureImage.performClick()
        idleUntil { page.childFragmentManager.fragments.any { it is BottomSelectPhotoDialog && it.view != null } }
        page.childFragmentManager.fragments.filterIsInstance<BottomSelectPhotoDialog>().single().requireView()
            .findViewById<View>(button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return me to pages
    }

    /** A small JPEG written to [file]. */
    private fun photo(file: File) = file.apply {
        parentFile?.mkdirs()
        outputStream().use { Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** The crop screen answers with its cropped copy of [source]. */
    private fun cropAnswers(host: ShadowActivity, source: File) {
        val crop = host.nextStartedActivityForResult.intent
        val cropped = crop.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        source.copyTo(File(cropped.path!!), overwrite = true)
        host.receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped))
    }

    @Test
    fun aPhotoPickedForAnEmptySlotIsUploaded() {
        val (me, pages) = openSheetAndTap("upload-device", R.id.confirmButton) // choose from the album
        // the system's photo picker answers with a photo, then the crop screen with its cropped copy
        val host = shadowOf(pages.activity)
        val picked = photo(File(pages.activity.cacheDir, "face.jpg"))
        host.receiveResult(host.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        shadowOf(Looper.getMainLooper()).idle()
        cropAnswers(host, picked)

        idleUntil { album(me)?.size == 1 }
        assertEquals(1, album(me)?.size)
    }

    @Test
    fun aPhotoTakenWithTheCameraIsUploaded() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.grantPermissions(Manifest.permission.CAMERA)
        val (me, pages) = openSheetAndTap("camera-device", R.id.actionButton) // take a photo
        // the camera permission screen answers (granted), the camera app writes the photo into the file the page
        // shared with it, then the crop screen answers
        var ask: Intent? = null
        idleUntil {
            ask = generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == PermissionActivity::class.java.name }
            ask != null
        }
        Robolectric.buildActivity(PermissionActivity::class.java, ask).setup()
        val host = shadowOf(pages.activity)
        idleUntil { host.peekNextStartedActivityForResult() != null }
        val capture = host.nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val shared = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        val taken = photo(File(pages.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), shared.lastPathSegment!!))
        host.receiveResult(capture, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        cropAnswers(host, taken)

        idleUntil { album(me)?.size == 1 }
        assertEquals(1, album(me)?.size)
    }
}
