package com.member.ui.baseinfo

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import api.ApiClient
import app.member3.MemberApi
import app.session2.UserManager
import com.ixlazo.R
import com.member.ui.dialog.BottomSelectPhotoDialog
import com.yalantis.ucrop.UCrop
import databinding.GalleryItemBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.RoutePages
import java.io.File

/**
 * A photo added on the edit page (an empty album's first slot -> the photo sheet's album button -> the picked photo ->
 * its crop -> compression) is uploaded into the member's album on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class PhotoUploadTest {
    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun aPhotoPickedForAnEmptySlotIsUploaded() {
        val me = BackendStandIn.signIn("upload-device")
        UserManager.saveMember(UserManager.getCurrentMember().apply { id = me; role = 0 })
        fun album() = ApiClient.create(MemberApi::class.java).getMemberInfo(me, null).execute().body()?.data?.album?.pictures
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
            .findViewById<View>(R.id.confirmButton)!!.performClick() // choose from the album
        shadowOf(Looper.getMainLooper()).idle()

        // the system's photo picker answers with a photo, then the crop screen with its cropped copy
        val host = shadowOf(pages.activity)
        val photo = File(pages.activity.cacheDir, "face.jpg").apply {
            outputStream().use { Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        host.receiveResult(host.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        shadowOf(Looper.getMainLooper()).idle()
        val crop = host.nextStartedActivityForResult.intent
        val cropped = crop.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        photo.copyTo(File(cropped.path!!), overwrite = true)
        host.receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped))

        idleUntil { album()?.size == 1 }
        assertEquals(1, album()?.size)
    }
}
