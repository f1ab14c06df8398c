package com.member.ui.baseinfo

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.member.adapter.MemberVideoAdapter
import com.member.common.dialog.VideoMoreDialog
import com.member.common.videoplay.MemberVideoPlayFragment
import res.Ids
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import com.core.common.bean.member.Member
import com.google.gson.Gson
import app.session.UserManager
import com.ixlazo.R
import com.member.databinding.GalleryItemBinding
import com.member.detail.MemberDetailFragment
import com.quararo.login.register.view.dialog.NicknameDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.member.ui.TabMemberFragment
import navigation.DefaultNavigator
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import app.member.MemberApi
import appconfig.AppConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import testing.BackendStandIn
import testing.RoutePages
import testing.BackendStandIn.idleUntil
import testing.RouteHost

/**
 * Editing the profile as the member reaches it (the mine tab's nickname -> own profile page -> its edit button -> the
 * edit page): an empty nickname can't be confirmed, a nickname entered in the nickname sheet is saved on the server and shown on the page; the member's video, opened from the page's
 * video list in its player, is deleted there (more -> delete -> confirm) on the server; an album photo deleted from its
 * slot's edit icon (the sheet's delete button) is gone from the server; a profession picked on its wheel sheet and a language ticked in
 * its sheet (the member's own shown by its name) are saved.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class EditProfileTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    /** [device] signed in as an ordinary member (as the app keeps it after signing in); its id. */
    private fun member(device: String): String {
        val me = BackendStandIn.signIn(device)
        UserManager.saveMember(UserManager.getCurrentMember().apply { id = me; role = 0 })
        return me
    }

    /** The edit page opened by its route (the nickname case reaches it from the profile's edit button). */
    private fun editPage(): Pair<RoutePages, BaseInfoFragment> = RoutePages.open("/member/baseinfo").let { it to it.await<BaseInfoFragment>() }

    /** What the server keeps for the member [me]. */
    private fun kept(me: String) = ApiClient.create(MemberApi::class.java).getMemberInfo(me, null).execute().body()?.data

    /** The view of the sheet [T] shown over the page, once it is built. */
    private inline fun <reified T : Fragment> FragmentActivity.sheet(): View {
        idleUntil { supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.view != null }
        return supportFragmentManager.fragments.filterIsInstance<T>().first().requireView()
    }

    /** Taps the edit page's [row], types [text] into the text sheet it opens and confirms it. */
    private fun FragmentActivity.enter(row: View, text: String) {
        row.performClick()
        val sheet = sheet<NicknameDialog>()
        sheet.findViewById<EditText>(R.id.nicknameInput)!!.setText(text)
        sheet.findViewById<TextView>(R.id.nicknameConfirmButton)!!.performClick()
    }

    /** The signed-in member's phone uploads a file of [type] to [path] (as its upload pages do). */
    private fun upload(path: String, name: String, type: String) {
        val upload = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", name, ByteArray(64).toRequestBody(type.toMediaType())).build()
        OkHttpClient().newCall(Request.Builder().url(BackendStandIn.base + path)
            .header("Authorization", UserManager.getUserToken()!!).post(upload).build()).execute().close()
    }

    @Test
    fun aNicknameEnteredOnTheEditPageIsSaved() {
        // a Facebook account (a guest's nickname leads to the login instead)
        val fb = BackendStandIn.post("auth/v1/fakebook_auth", "device_id=edit-device").getJSONObject("data")
        val me = fb.getJSONObject("member").getString("id")
        UserManager.setToken(fb.getString("token"))
        UserManager.setMemberId(me)
        UserManager.saveMember(Gson().fromJson(fb.getJSONObject("member").toString(), Member::class.java)) // as the login keeps it
        val (activity, containerId) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        // the mine tab's nickname opens the own profile page, whose edit button shows
        DefaultNavigator.navigate(TabMemberFragment(), false)
        idleUntil { activity.findViewById<TextView>(R.id.textFourth)?.text?.toString() == fb.getJSONObject("member").getString("nickname") }
        activity.findViewById<View>(R.id.textFourth)!!.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentById(containerId) is MemberDetailFragment }
        val edit = activity.supportFragmentManager.findFragmentById(containerId)!!.requireView().findViewById<TextView>(R.id.stateText)!!
        idleUntil { edit.visibility == View.VISIBLE }
        edit.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentById(containerId) is BaseInfoFragment }
        val page = activity.supportFragmentManager.findFragmentById(containerId) as BaseInfoFragment

        // an empty nickname can't be confirmed
        page.mBinding!!.firstRowMiddleText.performClick()
        activity.sheet<NicknameDialog>().findViewById<EditText>(R.id.nicknameInput)!!.setText("")
        assertFalse(activity.sheet<NicknameDialog>().findViewById<TextView>(R.id.nicknameConfirmButton)!!.isEnabled)
        activity.sheet<NicknameDialog>().findViewById<EditText>(R.id.nicknameInput)!!.setText("Neo Anderson")
        activity.sheet<NicknameDialog>().findViewById<TextView>(R.id.nicknameConfirmButton)!!.performClick()
        idleUntil { page.mBinding!!.firstRowMiddleText.text.toString() == "Neo Anderson" }

        assertEquals("Neo Anderson", page.mBinding!!.firstRowMiddleText.text.toString())
        assertEquals("Neo Anderson", kept(me)?.nickname)
    }

    @Test
    fun aLoveDeclarationEnteredOnTheEditPageIsSaved() {
        val me = member("pledge-device")
        val (pages, page) = editPage()
        // the declaration row, then its sheet's input and confirm
        pages.activity.enter(page.mBinding!!.sixthRowMiddleText, "Looking for long talks")

        // kept on the server where the app reads it back (the edit page and the follow list show love.pledge)
        fun saved() = kept(me)?.love?.pledge
        idleUntil { saved() == "Looking for long talks" }
        assertEquals("Looking for long talks", saved())
    }

    @Test
    fun aProfessionPickedOnItsWheelIsSaved() {
        val me = member("wheel-device")
        val (pages, page) = editPage()
        idleUntil { page.mViewModel?.professions?.isNotEmpty() == true } // the server's choices

        // the profession row, then the wheel sheet's confirm (no profession yet: the wheel stands on the first choice)
        page.mBinding!!.fifthRowEndText.performClick()
        pages.activity.sheet<EditWheelDialog>().findViewById<View>(R.id.rightText)!!.performClick()

        fun saved() = kept(me)?.profession
        idleUntil { saved() == "Student" }
        assertEquals("Student", saved())
        assertEquals("Student", page.mBinding!!.fifthRowEndText.text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the wheel's rows are as tall as its font
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the phone of the other native tests (the app keeps the first screen size)
    fun aProfessionTheWheelIsTurnedToIsSaved() {
        val me = member("turn-device")
        val (pages, page) = editPage()
        idleUntil { page.mViewModel?.professions?.isNotEmpty() == true }

        // the profession row, then a finger flung up across the wheel (a move each frame as the clock runs) to its last
        // choice; the member looks a moment (nothing draws the wheel here) and confirms
        page.mBinding!!.fifthRowEndText.performClick()
        val sheet = pages.activity.sheet<EditWheelDialog>()
        val wheel = sheet.findViewById<View>(R.id.wheelView)!!
        val t = SystemClock.uptimeMillis()
        for (i in 0..7) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 7 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, wheel.width / 2f, wheel.height * (0.9f - 0.8f * minOf(i, 6) / 6), 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sheet.findViewById<View>(R.id.rightText)!!.performClick()

        fun saved() = kept(me)?.profession
        idleUntil { saved() == "Artist" }
        assertEquals("Artist", saved())
    }

    @Test
    fun aLanguageTickedInItsSheetIsSaved() {
        val me = member("language-device")
        AppConfig.onLogin() // as a login loads the member's config, which names the languages by their codes
        idleUntil { AppConfig.getConfigStore().get()?.iwee_internationalization != null }
        val (pages, page) = editPage()
        // the member's own language ("en") shows by its name
        idleUntil { page.mBinding!!.thirdRowEndText.text.isNotEmpty() }
        assertEquals("English", page.mBinding!!.thirdRowEndText.text.toString())

        // the languages row, then the sheet's second language (each row one row high) and its confirm
        page.mBinding!!.thirdRowEndText.performClick()
        val sheet = pages.activity.sheet<EditLanguagesDialog>()
        val rows = sheet.findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { rows.findViewHolderForAdapterPosition(1) != null }
        val second = rows.findViewHolderForAdapterPosition(1)!!.itemView as TextView
        assertEquals("Spanish", second.text.toString())
        second.performClick()
        sheet.findViewById<View>(R.id.confirmButton)!!.performClick()

        fun saved() = kept(me)?.language
        idleUntil { saved() == listOf("en", "es") }
        assertEquals(listOf("en", "es"), saved()) // the codes: English, ticked already, and Spanish
    }

    @Test
    fun anOwnVideoDeletedFromItsPlayerIsGoneFromTheServer() {
        val me = member("video-device")
        upload("members/v1/video/upload", "dance.mp4", "video/mp4") // the member's profile video, uploaded before
        fun videos() = kept(me)?.upload_video
        assertEquals(1, videos()?.size)

        val (pages, page) = editPage()
        val list = page.mBinding!!.secondList
        // the video's row, then the player it opens, its more button and the delete and confirm buttons
        idleUntil {
            list.requestLayout() // under Robolectric no layout pass of the grid follows its rows arriving: ask for one
            (list.findViewHolderForAdapterPosition(0) as? MemberVideoAdapter.VideoViewHolder)?.binding?.badgeImage?.isShown == true
        }
        (list.findViewHolderForAdapterPosition(0) as MemberVideoAdapter.VideoViewHolder).binding.rootLayout.performClick()
        pages.await<MemberVideoPlayFragment>().requireView().findViewById<View>(Ids.videoAvatar)!!.performClick()
        pages.activity.sheet<VideoMoreDialog>().findViewById<View>(Ids.negativeButton)!!.performClick()
        pages.activity.sheet<ConfirmQuitDialog>().findViewById<View>(R.id.tvPositive)!!.performClick()

        idleUntil { videos()?.isEmpty() == true }
        assertEquals(0, videos()?.size)
    }

    @Test
    fun anAlbumPhotoDeletedOnTheEditPageIsGoneFromTheServer() {
        val me = member("album-device")
        upload("members/v1/album/upload", "beach.jpg", "image/jpeg") // two album photos, uploaded before
        upload("members/v1/album/upload", "hills.jpg", "image/jpeg")
        fun album() = kept(me)?.album?.pictures
        val (first, _) = album()!!.map { it.path }

        val (_, page) = editPage()
        val list = page.mBinding!!.firstList
        fun slot(at: Int) = list.findViewHolderForAdapterPosition(at) as? BindingViewHolder<*>
        // the second photo's edit icon, then the sheet's delete button
        idleUntil {
            list.requestLayout() // under Robolectric no layout pass of the grid follows its rows arriving: ask for one
            (slot(1)?.binding as? GalleryItemBinding)?.actionIcon?.isShown == true
        }
        (slot(1)!!.binding as GalleryItemBinding).actionIcon.performClick()
        idleUntil { page.childFragmentManager.fragments.any { it is EditMainPhotoDialog && it.view != null } }
        page.childFragmentManager.fragments.filterIsInstance<EditMainPhotoDialog>().single().requireView()
            .findViewById<View>(R.id.secondButton)!!.performClick()

        idleUntil { album()?.size == 1 }
        assertEquals(listOf(first), album()?.map { it.path })
    }
}
