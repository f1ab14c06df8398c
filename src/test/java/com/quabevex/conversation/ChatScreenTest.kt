package com.quabevex.conversation

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.message.QuickMsgViewModel
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.ActivityTracker
import app.permission.PermissionLists
import app.session.UserManager
import com.business.gift.panel.panel.GiftMsgPanel
import com.member.common.photo.PhotoBrowseFragment
import com.core.permission.ui.PermissionActivity
import com.quararo.iwee.live.ui.waitlive.WaitingForLiveFragment
import com.quabevex.conversation.dialog.QuickMessageDialog
import com.quabevex.conversation.dialog.QuickMsgEditDialog
import com.quabevex.conversation.dialog.QuickMsgInputDialog
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import storage.ConfigStore
import testing.BackendStandIn
import testing.Conversations
import testing.Home
import testing.RoomService
import testing.PermissionScreen
import testing.RouteHost
import testing.BackendStandIn.idleUntil
import java.net.HttpURLConnection
import java.net.URL

/**
 * The chat screen (ConversationFragment, opened by its route /msg/conversation_detail): a text typed into
 * the input bar and sent is stored on the device, shows in the chat, and reaches the other member on the server (one the
 * server refuses stays in the input, with the reason shown);
 * a text the other member sends while the chat is open reaches it over the IM and shows;
 * a quick message picked in the quick-message dialog is sent the same way, and one written in its editor is kept on the
 * server and listed there; the call button rings the other member and
 * opens the waiting page, but refuses a member the caller blocked (with the reason); an image picked from the album is uploaded and shows in the other member's chat as an image row,
 * whose tap opens the photo viewer full screen, and a text refused after it leaves the sent image in the chat; a long text, sent or received, wraps inside the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class ChatScreenTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = Conversations.stop()

    /** The other member's phone reads its messages of the conversation (plain HTTP). */
    private fun messagesOf(conversationId: String, token: String): List<JSONObject> {
        val c = URL(BackendStandIn.base + "msg/v1/chat/msg?conversation_id=$conversationId").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", token)
        val list = JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data").getJSONArray("list")
        return (0 until list.length()).map { list.getJSONObject(it) }
    }

    private data class Chat(val activity: FragmentActivity, val screen: ConversationFragment, val conversationId: String,
                            val ann: JSONObject, val bob: String)

    /** bob is signed in and ann wrote first (so the conversation exists); [before] runs, then bob opens it by its route. */
    /** The texts of the toasts shown so far (the app's toast queue shows them one after another). */
    private fun toastTexts() = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        .map { it.view?.findViewById<TextView>(com.ixlazo.R.id.item_title)?.text?.toString() }

    private fun openChat(before: (Conversations.Received) -> Unit = {}): Chat {
        val hello = Conversations.received("ann-device", "bob-device", "hi bob")
        before(hello)
        // the app's start tracks the current activity, where dialogs show
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityTracker.ActivityLifecycleListener())

        val (activity, chat) = Conversations.chat(hello.conversationId)
        return Chat(activity, chat, hello.conversationId, hello.other, hello.me)
    }

    @Test
    fun sendingATextStoresItAndPostsItToTheServer() {
        val (activity, chat, conversationId, ann, bob) = openChat()
        assertEquals(ann.getJSONObject("member").getString("id"), chat.conversation?.target_uid)

        val binding = chat.binding!!
        binding.etInput.setText("hello ann")
        binding.btnSend.performClick()
        val rows = binding.rvMessages.adapter!!
        idleUntil { rows.itemCount > 0 && binding.etInput.text.isNullOrEmpty() }
        // the sent text shows as the member's own row, as typed (it goes out encrypted)
        assertEquals(1, rows.itemCount)
        assertEquals(6, rows.getItemViewType(0))
        @Suppress("UNCHECKED_CAST")
        val adapter = rows as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val own = adapter.createViewHolder(binding.rvMessages, 6).also { adapter.bindViewHolder(it, 0) }
        assertTrue(RouteHost.texts(own.itemView).toString(), "hello ann" in RouteHost.texts(own.itemView))

        // ann has it on the server, from bob, in clear
        val sent = messagesOf(conversationId, ann.getString("token")).last()
        assertEquals(bob, sent.getString("send_uid"))
        assertEquals("hello ann", JSONObject(sent.getString("content")).getString("content"))
        // and it is stored on bob's device
        val stored = Conversations.store { db -> db.msgDao().getMsgsByConversationId(conversationId).map { it.msg_id } }
        assertTrue(stored.toString(), sent.getString("msg_id") in stored)
    }

    @Test
    @Config(application = com.zaldanor.app.App::class) // the app's start: a login signs the IM in
    fun aTextTheOtherMemberSendsShowsInTheOpenChat() {
        RoomService.bind()
        // bob's phone is signed in with the IM (as a login leaves it) when he opens ann's chat
        val (_, chat, _, ann, bob) = openChat { Home.imLogin("bob-device") }
        val rows = chat.binding!!.rvMessages.adapter!!
        idleUntil { rows.itemCount == 1 } // "hi bob", from the history

        // ann writes again: the server pushes it over the IM, and the open chat shows it as her row
        BackendStandIn.post("msg/v1/send_msg", "target_id=$bob&content=are+you+there", ann.getString("token"))
        idleUntil { rows.itemCount == 2 }
        @Suppress("UNCHECKED_CAST")
        val adapter = rows as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val row = adapter.createViewHolder(chat.binding!!.rvMessages, rows.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
        assertTrue(RouteHost.texts(row.itemView).toString(), "are you there" in RouteHost.texts(row.itemView))
    }

    @Test
    fun aTextTheServerRefusesStaysInTheInput() {
        // ann blocked bob after writing to him
        val (_, chat, conversationId, ann, bob) = openChat { BackendStandIn.post("v1/relations/block", "member_id=${it.me}", it.other.getString("token")) }
        val binding = chat.binding!!
        binding.etInput.setText("still there?")
        binding.btnSend.performClick()

        // the server's reason shows; the text stays in the input to be sent again, and the send button is back
        idleUntil { "you have been blocked" in toastTexts() && binding.btnSend.isEnabled }
        assertTrue(toastTexts().toString(), "you have been blocked" in toastTexts())
        assertEquals("still there?", binding.etInput.text.toString())
        assertTrue(binding.btnSend.isEnabled)
        assertTrue(messagesOf(conversationId, ann.getString("token")).none { it.getString("send_uid") == bob })
    }

    @Test
    fun pickingAQuickMessageSendsIt() {
        val (activity, chat, conversationId, ann, bob) = openChat()
        // the screen keeps the member's quick messages for the dialog when they arrive
        idleUntil { ConfigStore.getInstance().getString("save_quick_msg", "").isNotEmpty() }

        chat.binding!!.flQuickMsg.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(QuickMessageDialog::class.java.name) as QuickMessageDialog
        fun page() = dialog.childFragmentManager.fragments.filterIsInstance<MsgContentFragment>().firstOrNull()
        // the first saved message is picked when the list loads
        idleUntil { page()?.mBinding?.stateContainer?.isEnabled == true }
        page()!!.mBinding!!.stateContainer.performClick()
        idleUntil { messagesOf(conversationId, ann.getString("token")).last().getString("send_uid") == bob }

        val sent = messagesOf(conversationId, ann.getString("token")).last()
        assertEquals("Hi!", JSONObject(sent.getString("content")).getString("content"))
    }

    @Test
    fun aGiftSentInTheChatReachesTheOtherMemberAndTheBalanceFollows() {
        val (_, chat, conversationId, ann, bob) = openChat()
        // bob's coins: his daily sign-in reward
        val start = BackendStandIn.post("member-asset/v1/task/sign", "", UserManager.getUserToken()).getJSONObject("data").getInt("coin")
        chat.binding!!.flGift.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val panel = chat.childFragmentManager.findFragmentByTag("conversation_gift_room_panel") as GiftMsgPanel
        fun coins() = panel.view?.findViewById<TextView>(com.ixlazo.R.id.giftMsgCoins)?.text.toString()
        idleUntil { panel.selectedGift != null && coins() == "$start >" }
        assertEquals("$start >", coins())
        val gift = panel.selectedGift!!

        panel.requireView().requireViewById<android.view.View>(com.ixlazo.R.id.giftMsgSend).performClick()

        // the panel's balance is less the gift's price; ann has the gift message from bob
        idleUntil { coins() == "${start - gift.price} >" }
        assertEquals("${start - gift.price} >", coins())
        val sent = messagesOf(conversationId, ann.getString("token")).last()
        assertEquals(bob, sent.getString("send_uid"))
        assertEquals("ConsumeRecordDef", sent.getString("sub_type"))
        assertEquals(gift.name, JSONObject(sent.getString("content")).getJSONObject("gift").getString("name"))
    }

    @Test
    fun theCallButtonRingsTheOtherMember() {
        val (activity, chat, _, ann, bob) = openChat()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionLists.getAllPermissions())

        chat.binding!!.layoutCall.performClick()
        // the call asks for camera and microphone first: the permission screen it starts answers (granted)
        PermissionScreen.answer()
        fun waiting() = activity.supportFragmentManager.fragments.filterIsInstance<WaitingForLiveFragment>().firstOrNull()
        idleUntil { waiting()?.roomInfo != null }

        // the call rings on the server: bob calls ann, not yet answered
        val liveId = waiting()!!.roomInfo!!.live_id
        val c = URL(BackendStandIn.base + "live/v1/love_room/info?live_id=$liveId").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", ann.getString("token"))
        val call = JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data")
        assertEquals(1, call.getInt("status"))
        assertEquals(bob, call.getString("member_id"))
    }

    @Test
    fun theCallButtonRefusesAMemberTheCallerBlocked() {
        // bob blocked ann before opening her chat
        val (_, chat) = openChat { BackendStandIn.post("v1/relations/block", "member_id=${it.otherId}", UserManager.getUserToken()) }
        val relation = ViewModelProvider(chat)[QuickMsgViewModel::class.java].relationData
        idleUntil { relation.value != null } // the screen has the relation the server keeps

        chat.binding!!.layoutCall.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // the reason shows, and no call starts (its first step, the permission screen, is not asked)
        val reason = RuntimeEnvironment.getApplication().getString(com.ixlazo.R.string.string_call_black_user_toast)
        idleUntil { reason in toastTexts() }
        assertTrue(toastTexts().toString(), reason in toastTexts())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(generateSequence { app.nextStartedActivity }.none { it.component?.className == PermissionActivity::class.java.name })
    }

    @Test
    fun aQuickMessageWrittenInTheEditorIsKept() {
        val (activity, chat) = openChat()
        // the screen keeps the member's quick messages for the dialog (its lists, the editor's) when they arrive
        idleUntil { ConfigStore.getInstance().getString("save_quick_msg", "").isNotEmpty() }
        chat.binding!!.flQuickMsg.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(QuickMessageDialog::class.java.name) as QuickMessageDialog
        dialog.binding!!.imageView.performClick()
        fun <T> shown(type: Class<T>) = activity.supportFragmentManager.fragments.filterIsInstance(type).firstOrNull()
        idleUntil { shown(QuickMsgEditDialog::class.java)?.view != null }
        val editor = shown(QuickMsgEditDialog::class.java)!!.requireView()
        // the editor knows the member's messages (and so the room left) once its list has loaded
        idleUntil { (editor.findViewById<RecyclerView>(com.ixlazo.R.id.recycler_view)?.adapter?.itemCount ?: 0) > 0 }
        editor.findViewById<android.view.View>(com.ixlazo.R.id.state_layout)!!.performClick()
        idleUntil { shown(QuickMsgInputDialog::class.java)?.view != null }
        val input = shown(QuickMsgInputDialog::class.java)!!.requireView()
        // its save shows, and is taken once there is a text
        val save = input.findViewById<android.view.View>(com.ixlazo.R.id.status_text)!!
        assertTrue(save.isShown && save.width > 0 && !save.isEnabled)
        input.findViewById<android.widget.EditText>(com.ixlazo.R.id.input_edit)!!.setText("See you at eight")
        assertTrue(save.isEnabled)
        save.performClick()

        // bob's quick messages on the server
        fun mine(): List<String> {
            val c = URL(BackendStandIn.base + "msg/v1/quick/msg").openConnection() as HttpURLConnection
            c.setRequestProperty("Authorization", UserManager.getUserToken())
            val list = JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data").getJSONArray("list")
            return (0 until list.length()).map { list.getJSONObject(it).getString("content") }
        }
        idleUntil { "See you at eight" in mine() }
        assertTrue(mine().toString(), "See you at eight" in mine())
        // the editor lists it with the others
        val list = editor.findViewById<RecyclerView>(com.ixlazo.R.id.recycler_view)!!
        idleUntil { list.adapter!!.itemCount == 4 && list.height > 0 }
        assertEquals(4, list.adapter!!.itemCount)
        assertTrue(list.height > 0)
    }

    @Test
    fun anImagePickedFromTheAlbumReachesTheOtherMember() {
        val (activity, chat, conversationId, ann, bob) = openChat()
        val photo = java.io.File(activity.cacheDir, "beach.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }

        chat.binding!!.flAlbum.performClick()
        // the photo picker the album button starts answers with the picked photo
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(photo)))
        idleUntil { messagesOf(conversationId, ann.getString("token")).last().getString("send_uid") == bob }

        // ann gets an image message whose picture is the picked photo
        val sent = messagesOf(conversationId, ann.getString("token")).last()
        assertEquals("ImageDef", sent.getString("msg_type"))
        val url = JSONObject(sent.getString("content")).getString("content")
        assertTrue(photo.readBytes().contentEquals(URL(url).openStream().use { it.readBytes() }))

        // the phone keeps the sent image in its message store (the open chat writes it there off the main thread)
        idleUntil { Conversations.store { db -> db.msgDao().getMsgsByConversationId(conversationId).any { it.msg_id == sent.getString("msg_id") } } }

        // ann's phone (the app signed in as ann, with that store) opens the chat: the image is the other member's image row
        val annId = ann.getJSONObject("member").getString("id")
        UserManager.setToken(ann.getString("token"))
        UserManager.setMemberId(annId)
        UserManager.saveMember(UserManager.getCurrentMember().apply { id = annId; role = 0 })
        val (annPhone, annChat) = Conversations.open(conversationId)
        val rows = annChat.binding!!.rvMessages
        idleUntil { (rows.adapter?.itemCount ?: 0) > 0 && rows.adapter!!.getItemViewType(0) == 7 }
        @Suppress("UNCHECKED_CAST")
        val adapter = rows.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val row = adapter.createViewHolder(rows, 7).also { adapter.bindViewHolder(it, 0) }
        // a tap opens the photo in the viewer, which fills the screen
        row.itemView.findViewById<android.view.View>(com.ixlazo.R.id.avatarIcon)!!.performClick()
        fun viewer() = annPhone.supportFragmentManager.fragments.filterIsInstance<PhotoBrowseFragment>().firstOrNull()
        idleUntil { viewer()?.view != null }
        val window = viewer()!!.requireDialog().window!!.attributes
        assertEquals(listOf(MATCH_PARENT, MATCH_PARENT), listOf(window.width, window.height))
    }

    @Test
    fun aRefusedTextLeavesTheSentImageInTheChat() {
        val (activity, chat, conversationId, ann, bob) = openChat()
        val binding = chat.binding!!
        val rows = binding.rvMessages.adapter!!
        // bob sends a photo from the album; the chat shows it and keeps it in the message store
        val photo = java.io.File(activity.cacheDir, "beach.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        binding.flAlbum.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(photo)))
        idleUntil { messagesOf(conversationId, ann.getString("token")).last().getString("send_uid") == bob }
        val sent = messagesOf(conversationId, ann.getString("token")).last().getString("msg_id")
        idleUntil { Conversations.store { db -> db.msgDao().getMsgsByConversationId(conversationId).any { it.msg_id == sent } } }
        assertEquals(1, rows.itemCount)

        // ann blocks bob, and his next text is refused: the image he sent stays in the chat
        BackendStandIn.post("v1/relations/block", "member_id=$bob", ann.getString("token"))
        binding.etInput.setText("still there?")
        binding.btnSend.performClick()
        idleUntil { "you have been blocked" in toastTexts() && binding.btnSend.isEnabled }
        assertEquals(1, rows.itemCount)
        assertEquals(8, rows.getItemViewType(0))
    }

    @Test
    @Config(application = com.zaldanor.app.App::class, qualifiers = "w360dp-h640dp-xhdpi") // the app's start: a login signs the IM in
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured in the phone's font (the phone of the other native tests: the app keeps the first screen size)
    fun aLongTextWrapsInsideTheScreenOnBothSides() {
        RoomService.bind()
        val (_, chat, _, ann, bob) = openChat { Home.imLogin("bob-device") }
        val long = "Hello there, this is a long message that should wrap onto a second line"
        // bob sends it, and ann sends it to the open chat (over the IM)
        chat.binding!!.etInput.setText(long)
        chat.binding!!.btnSend.performClick()
        BackendStandIn.post("msg/v1/send_msg", "target_id=$bob&content=" + java.net.URLEncoder.encode(long, "UTF-8"), ann.getString("token"))
        val list = chat.binding!!.rvMessages
        val rows = (list.adapter as com.quabevex.conversation.adapter.ConversationMessageAdapter).dataList
        idleUntil { rows.count { it.text?.content == long } == 2 }
        assertEquals(setOf(5, 6), rows.filter { it.text?.content == long }.map { it.itemType }.toSet())
        // the list at the screen's width: ann's bubble and bob's own both stay inside the row
        val width = list.resources.displayMetrics.widthPixels
        val exactly = { px: Int -> android.view.View.MeasureSpec.makeMeasureSpec(px, android.view.View.MeasureSpec.EXACTLY) }
        list.measure(exactly(width), exactly(2000))
        list.layout(0, 0, width, 2000)
        for (position in rows.indices) {
            val bubble = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(com.ixlazo.R.id.linear_container)!!
            assertTrue("${bubble.left}..${bubble.right} of $width", bubble.left >= 0 && bubble.right <= width)
        }
    }
}
