package com.obrovan.base.miim.im

import android.net.ConnectivityManager
import android.os.Looper
import api.ApiClient
import app.listener.ResultCallback
import app.net.pay.RetrofitManager
import com.obrovan.base.miim.im.bean.MlMsgInfo
import okhttp3.OkHttpClient
import com.obrovan.base.miim.db.ImMessageStore
import com.obrovan.base.miim.im.constant.Config
import testing.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RoboConfig
import proto.ImMessage
import proto.ImMessageHead
import com.google.protobuf.ByteString
import session.ConnectState
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The IM client logs in over the long link: its identify frame (AuthRequest with the member's uid
 * and token) goes to the IM stand-in (stubs/backend/im_server.py), whose AuthResponse decides the
 * connect state and the login callback.
 */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = android.app.Application::class)
class MlIMClientTest {
    private val states = CopyOnWriteArrayList<ConnectState>()
    private val results = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun login(uid: String, token: String, imConfig: String, before: (MlIMClient) -> Unit = {}): MlIMClient {
        val client = MlIMClient(RuntimeEnvironment.getApplication())
        client.init(Config().apply {
            this.uid = uid
            this.token = token
            this.name = uid
            this.appkeyId = "stand-in"
            this.imConfig = imConfig
        })
        client.addConnectStateListener { states.add(it) }
        before(client)
        client.login(object : ResultCallback {
            override fun onSuccess(data: String) { results.add("ok") }
            override fun onError(code: Int, message: String) { results.add("error $code") }
        })
        BackendStandIn.idleUntil { results.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        return client
    }

    /** Logs the test device in with its own token, runs [body], and logs it out. */
    private fun signedIn(body: (MlIMClient) -> Unit) {
        val bean = BackendStandIn.device("im-test-device")
        val client = login(bean.getString("id"), bean.getString("token"), bean.getString("zy_im_config"))
        try {
            body(client)
        } finally {
            client.logout()
        }
    }

    @Test
    fun loginAuthenticatesOverTheLongLink() = signedIn {
        assertEquals(listOf("ok"), results)
        assertEquals(ConnectState.LOGINED, states.last())
    }

    @Test
    fun wrongTokenFailsTheLogin() {
        val bean = BackendStandIn.device("im-test-device")
        val client = login(bean.getString("id"), "not-a-token", bean.getString("zy_im_config"))
        try {
            // The stand-in closes the link after a refused identify; each retry is refused again.
            assertTrue(results.toString(), results.isNotEmpty() && results.all { it.startsWith("error") })
            assertTrue(states.toString(), ConnectState.FAIL in states && ConnectState.LOGINED !in states)
        } finally {
            client.logout()
        }
    }

    /** A login after a logout leaves one network callback registered, not one per login. */
    @Test
    fun aLoginAfterALogoutKeepsOneNetworkCallback() = signedIn { client ->
        val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        client.logout()
        client.login(null)
        assertEquals(1, connectivity.networkCallbacks.size)
    }

    /** A message sent to a member while they were offline reaches the client at its login, through the offline pull. */
    @Test
    fun aMessageSentWhileOfflineArrivesAtLogin() {
        // the app's start points the second API client (the offline pull) at the server
        RetrofitManager.init { baseUrl = BackendStandIn.base; okHttpClient = ApiClient.retrofit.callFactory() as OkHttpClient }
        val bob = BackendStandIn.device("im-offline-bob")
        val ann = BackendStandIn.device("im-offline-ann")
        BackendStandIn.post("msg/v1/send_msg", "target_id=${bob.getString("id")}&content=hi", ann.getString("token"))

        val offline = CopyOnWriteArrayList<MlMsgInfo>()
        val client = login(bob.getString("id"), bob.getString("token"), bob.getString("zy_im_config")) {
            it.addMsgListener { info -> if (info.msgFromType == "offline") offline.add(info) }
        }
        try {
            BackendStandIn.idleUntil { offline.isNotEmpty() }
            assertEquals(1, offline.size)
        } finally {
            client.logout()
        }
    }

    /** A room message (a call invitation pushed by the server) reaches every chat-room listener, not only the first. */
    @Test
    fun aRoomMessageReachesEveryRoomListener() {
        MlIMClient.repeatMsgIds.clear()   // process-wide: an earlier test's push may have had the same box sequence id
        val bob = BackendStandIn.device("im-room-bob")
        val ann = BackendStandIn.device("im-room-ann")
        val first = CopyOnWriteArrayList<MlMsgInfo>()
        val second = CopyOnWriteArrayList<MlMsgInfo>()
        val client = login(bob.getString("id"), bob.getString("token"), bob.getString("zy_im_config")) {
            it.addChatRoomMsgListener { info -> first.add(info) }
            it.addChatRoomMsgListener { info -> second.add(info) }
        }
        try {
            BackendStandIn.post("live/v1/love_room/start", "target_id=${bob.getString("id")}&mode=1", ann.getString("token"))
            BackendStandIn.idleUntil { first.isNotEmpty() && second.isNotEmpty() }
            assertEquals(1, first.size)
            assertEquals(1, second.size)
        } finally {
            client.logout()
        }
    }

    /** A chat-room message flagged for storage (bit 0x08) is kept in the member's IM store under its room. */
    @Test
    fun aStoredRoomMessageIsFoundByItsRoom() = signedIn {
        val header = protocol.ImMessage.Header(senderUid = 9L, roomId = "7001", flags = 0x08)
        ImMessageStore.saveMessage(protocol.ImMessage(header, protocol.ImMessage.Body("gift")), "hello")
        assertTrue(ImMessageStore.hasRecord(7001L))
        assertFalse(ImMessageStore.hasRecord(7002L))
    }

    /** Only pushes with a box sequence id are acknowledged, and the box mark never moves back. */
    @Test
    fun ackMovesTheBoxMarkForwardOnly() {
        fun msg(seq: Long) = ImMessage(ImMessageHead(seq, 1L, 9L, 1, 1, 0L, ""), ByteString.EMPTY)
        ImMessageStore.setBoxSeqId(5)
        assertFalse(ImMessageStore.needAck(msg(0)))
        assertTrue(ImMessageStore.needAck(msg(3)))
        assertEquals(5L, ImMessageStore.getBoxSeqId())
        assertTrue(ImMessageStore.needAck(msg(8)))
        assertEquals(8L, ImMessageStore.getBoxSeqId())
    }
}
