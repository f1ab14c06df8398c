package com.member.detail

import android.app.Application
import app.MsgModule
import androidx.fragment.app.FragmentActivity
import app.member.MemberCommonModule
import com.member.common.photo.PhotoBrowseFragment
import com.ixlazo.R
import com.quabevex.conversation.ConversationFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.widget.TextView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import testing.BackendStandIn
import testing.Conversations
import testing.RouteHost
import testing.RouteHost.texts
import testing.BackendStandIn.idleUntil
import java.net.HttpURLConnection
import java.net.URL
import storage.ConfigStore

/**
 * A member's profile page as the app opens it (MemberCommonModule.jumpToMemberDetail -> route /member/detail of
 * MemberModule, whose injection hands the page the member id): it loads that member and shows their nickname; its
 * follow button follows them on the server; its chat button opens the chat with them; a tap on an album photo opens
 * the photo browser (route /member/photoBrowse) on the album; an anchor's video-call price reads clear of its coin; with
 * the moments among the home tabs (as a token renewal stores them) the page has a Moments tab listing the member's moments.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class MemberDetailTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = Conversations.stop()

    /** ann, signed in, opens [member]'s profile page as the app does. */
    private fun openProfile(member: String): Pair<FragmentActivity, MemberDetailFragment> {
        val (activity, containerId) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        fun page() = activity.supportFragmentManager.findFragmentById(containerId) as? MemberDetailFragment
        MemberCommonModule.jumpToMemberDetail(member)
        idleUntil { page() != null }
        // twice in CI's full run (never in a local one, loaded or not) the page was not there after the jump, its cause
        // not shown (a wall-clock step no longer ends idleUntil's wait): the jump is asked for once more, as a user
        // taps again; a page that never opens still fails here
        if (page() == null) MemberCommonModule.jumpToMemberDetail(member).also { idleUntil { page() != null } }
        return activity to checkNotNull(page()) { "the profile page did not open: ${activity.supportFragmentManager.fragments}" }
    }

    @Test
    fun profilePageShowsTheMember() {
        val bob = BackendStandIn.device("bob-device").getJSONObject("member")
        BackendStandIn.signIn("ann-device")

        val (_, page) = openProfile(bob.getString("id"))
        assertEquals(bob.getString("id"), page.memberId)

        idleUntil { texts(page.view).contains(bob.getString("nickname")) }
        assertTrue(texts(page.view).contains(bob.getString("nickname")))
    }

    @Test
    fun theVideoCallPriceStandsClearOfItsCoin() {
        BackendStandIn.signIn("ann-device")
        val (_, page) = openProfile("100005") // Nadia, a seeded anchor at 80 coins a minute
        val binding = page.mBinding!!
        idleUntil { binding.tabBar.isShown && binding.countText.left > 0 }

        assertEquals("(80", binding.footerText.text.toString())
        assertTrue("the coin covers the price", binding.countText.left > binding.footerText.right)
    }

    @Test
    fun theFollowButtonFollowsTheMember() {
        val bob = BackendStandIn.device("bob-device").getJSONObject("member")
        BackendStandIn.signIn("ann-device")
        val (_, page) = openProfile(bob.getString("id"))
        // the button is set up once the page has the relation
        idleUntil { page.mBinding?.arrowIcon?.hasOnClickListeners() == true }

        page.mBinding!!.arrowIcon.performClick()

        // ann's relation to bob, as the server keeps it
        fun followType(): Int {
            val c = URL(BackendStandIn.base + "v1/relations/query?target_id=${bob.getString("id")}").openConnection() as HttpURLConnection
            c.setRequestProperty("Authorization", app.session.UserManager.getUserToken())
            return JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data").getInt("follow_type")
        }
        idleUntil { followType() != 0 }
        assertTrue("follow_type ${followType()}", followType() == 1 || followType() == 9)
    }

    @Test
    fun theChatButtonOpensTheChatWithTheMember() {
        val bob = BackendStandIn.device("bob-device").getJSONObject("member")
        val ann = BackendStandIn.signIn("ann-device")
        // the member as the app keeps it after signing in
        app.session.UserManager.saveMember(app.session.UserManager.getCurrentMember().apply { id = ann })
        // what the app starts for a signed-in member (MsgModule.init at login): the message store and its scope
        MsgModule.instance.syncMessage()
        val (activity, page) = openProfile(bob.getString("id"))
        idleUntil { page.mBinding?.toolsBar?.hasOnClickListeners() == true }

        page.mBinding!!.toolsBar.performClick()

        fun chat() = activity.supportFragmentManager.fragments.filterIsInstance<ConversationFragment>().firstOrNull()
        // the chat screen has the conversation once the server has answered for it
        idleUntil { chat()?.conversation != null }
        assertEquals(bob.getString("id"), chat()?.conversation?.target_uid)
    }

    @Test
    fun tappingAnAlbumPhotoOpensThePhotoBrowser() {
        val bob = BackendStandIn.device("bob-device")
        // bob's phone adds a photo to his album
        val upload = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "beach.jpg", ByteArray(64).toRequestBody("image/jpeg".toMediaType())).build()
        val answer = OkHttpClient().newCall(Request.Builder().url(BackendStandIn.base + "members/v1/album/upload")
            .header("Authorization", bob.getString("token")).post(upload).build()).execute()
        val photo = JSONObject(answer.body!!.string()).getString("data")
        BackendStandIn.signIn("ann-device")
        val (activity, page) = openProfile(bob.getJSONObject("member").getString("id"))
        val pager = page.mBinding!!.previewPager
        idleUntil { pager.childCount > 0 }

        pager.getChildAt(0).performClick()

        fun browser() = activity.supportFragmentManager.fragments.filterIsInstance<PhotoBrowseFragment>().firstOrNull()
        idleUntil { browser()?.view != null }
        assertEquals(listOf(photo), browser()!!.imgUrl)
    }

    @Test
    fun withTheMomentsTabThePageListsTheMembersMoments() {
        BackendStandIn.signIn("ann-device")
        // the home tabs as a token renewal stores them (TokenRefresherImpl)
        ConfigStore.getPreferences().put("pre_local_user_tab_list", "[\"videoListTab\",\"momentListTab\"]")
        try {
            val (_, page) = openProfile("100005") // Nadia, a seeded member with a moment
            val tabs = page.mBinding!!.tabs
            idleUntil { tabs.tabCount == 2 }
            tabs.getTabAt(1)!!.select()

            assertEquals("Moments", tabs.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.tabTitle)!!.text.toString())
            idleUntil { texts(page.view).contains("Hello from Nadia #5") }
            assertTrue("her moment is listed", texts(page.view).contains("Hello from Nadia #5"))
        } finally {
            ConfigStore.getPreferences().put("pre_local_user_tab_list", "")
        }
    }
}
