package com.quabevex.conversation.dialog

import android.app.Application
import com.ixlazo.R
import androidx.recyclerview.widget.RecyclerView
import com.quabevex.conversation.adapter.ConversationAdapter
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import testing.BackendStandIn
import testing.Conversations
import testing.BackendStandIn.idleUntil
import testing.RouteHost

/**
 * The message sheet of a party room (route /message/dialog, as the room's settings sheet opens it): a conversation
 * another member started is listed in it and shows as a row of the sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class InRoomMessagesTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = Conversations.stop()

    @Test
    fun aReceivedConversationIsListedInTheRoomsSheet() {
        val annId = Conversations.received("sheet-ann", "sheet-bob", "see you").otherId
        Conversations.synced(annId)

        val (activity, _) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        Router.navigate("/message/dialog", "param_title" to "party_room", "param_title_cn" to "派对房")
        fun sheet() = activity.supportFragmentManager.fragments.filterIsInstance<NorviTraMessageDialog>().firstOrNull()
        fun listed() = sheet()?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)?.adapter?.let { it as ConversationAdapter }
            ?.conversations?.any { it.rawBean?.target_uid == annId } == true
        idleUntil { listed() }
        assertTrue("ann's conversation is not in the sheet", listed())
        // the sheet wraps its content: its list has a height of its own, so the row shows
        val list = sheet()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { list.childCount > 0 }
        assertTrue("the sheet shows no row", list.height > 0 && list.childCount > 0)
    }
}
