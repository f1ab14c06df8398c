package live

import android.app.Application
import android.os.Looper
import api.ApiClient
import app.session2.UserManager
import app.storage2.AppEnvironment
import app.storage3.StorageConfig
import com.core.common.utils.AppContextHolder
import com.quararo.iwee.live.ui.waitlive.WaitingForLiveViewModel
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL

/**
 * A video-call invitation as the waiting page answers it: one member calls another through the backend stand-in, the
 * called member's waiting page accepts (the call connects and the page gets the room to enter) or refuses (the call ends).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class VideoCallTest {

    private lateinit var backend: Process
    private lateinit var base: String

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppEnvironment.initialize(app, StorageConfig())
        val port = ServerSocket(0).use { it.localPort }
        backend = ProcessBuilder("python3", "stubs/backend/server.py", "--port", "$port")
            .directory(File(System.getProperty("user.dir"))).redirectErrorStream(true).start()
        val out = BufferedReader(InputStreamReader(backend.inputStream))
        out.readLine() // "backend stand-in on ..."
        Thread { out.lineSequence().forEach { } }.apply { isDaemon = true }.start()
        base = "http://127.0.0.1:$port/"
        ApiClient.baseUrl = base
    }

    @After
    fun tearDown() {
        backend.destroy()
    }

    /** The test's own plain HTTP for the other side of the call (the caller's phone). */
    private fun post(path: String, form: String, token: String? = null): JSONObject {
        val c = URL(base + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        token?.let { c.setRequestProperty("Authorization", it) }
        c.outputStream.use { it.write(form.toByteArray()) }
        val body = (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
        return JSONObject(body)
    }

    private fun signUp(device: String) = post("auth/v1/device_auth", "device_id=$device").getJSONObject("data")

    private fun callStatus(liveId: String, token: String): Int {
        val c = URL(base + "live/v1/love_room/info?live_id=$liveId").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", token)
        return JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data").getInt("status")
    }

    private fun idleUntil(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The caller rings; the called member is the one signed in on this phone with a waiting page open. */
    private fun ring(): Triple<String, String, WaitingForLiveViewModel> {
        val caller = signUp("caller-phone")
        val callee = signUp("callee-phone")
        val call = post("live/v1/love_room/start", "target_id=${callee.getString("auth_id")}&mode=1&come_from=0",
            caller.getString("token")).getJSONObject("data")
        UserManager.setToken(callee.getString("token"))
        UserManager.setMemberId(callee.getString("auth_id"))
        val page = WaitingForLiveViewModel()
        page.traceId = call.get("live_id").toString() // as the page takes it from the invitation's room
        return Triple(caller.getString("auth_id"), caller.getString("token"), page)
    }

    @Test
    fun acceptingConnectsTheCall() {
        val (callerId, callerToken, page) = ring()
        page.enterRoom(callerId, 1, page.traceId)
        idleUntil { page.enterRoomEvent.value != null || page.loadingState.value == false }

        val room = page.enterRoomEvent.value?.room
        assertNotNull(room)
        assertEquals(page.traceId, room!!.live_id)
        assertEquals(2, room.status) // connected
        assertEquals(2, callStatus(page.traceId, callerToken))
    }

    @Test
    fun refusingEndsTheCall() {
        val (callerId, callerToken, page) = ring()
        // the page's refuse button: rejectInvite(source, userType 1 = I was invited, the caller, the call)
        page.rejectInvite(0, 1, callerId, page.traceId)
        idleUntil { page.loadingState.value == false }

        assertNull(page.enterRoomEvent.value)
        assertEquals(1, page.retryCount.value) // the page counts the answered invitation and closes
        assertEquals(3, callStatus(page.traceId, callerToken)) // ended without connecting
    }
}
