package live

import android.app.Application
import android.os.Looper
import api.ApiClient
import app.moment.notification.MomentCommentViewModel
import app.session2.UserManager
import app.storage2.AppEnvironment
import app.storage3.StorageConfig
import com.core.common.utils.AppContextHolder
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
import java.net.URLEncoder

/**
 * The comment sheet of a moment: a comment sent from the sheet is stored by the backend stand-in and shown first in
 * the sheet's list; an empty comment is refused and nothing is added.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class MomentCommentTest {

    private lateinit var backend: Process
    private lateinit var base: String
    private var momentId = 0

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

        // another member posts a moment from their phone (plain HTTP)
        val author = post("auth/v1/device_auth", "device_id=author").getJSONObject("data")
        momentId = post("v1/member_moment/publish_v2?content=" + URLEncoder.encode("Sunny day", "UTF-8"), "",
            author.getString("token")).getJSONObject("data").getInt("moment_id")
        val me = post("auth/v1/device_auth", "device_id=reader").getJSONObject("data")
        UserManager.setToken(me.getString("token"))
        UserManager.setMemberId(me.getString("auth_id"))
    }

    @After
    fun tearDown() {
        backend.destroy()
    }

    private fun post(path: String, form: String, token: String? = null): JSONObject {
        val c = URL(base + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        token?.let { c.setRequestProperty("Authorization", it) }
        c.outputStream.use { it.write(form.toByteArray()) }
        return JSONObject((if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText())
    }

    private fun idleUntil(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun sentCommentIsStoredAndShownFirst() {
        val sheet = MomentCommentViewModel()
        sheet.momentId = momentId
        sheet.sendComment("Lovely!")
        idleUntil { sheet.commentSent.value == true }

        assertEquals(true, sheet.commentSent.value)
        assertEquals("Lovely!", sheet.comments.firstOrNull()?.comment)
        assertEquals(true, sheet.hasComments.value)
        assertEquals(false, sheet.loading().value)
    }

    @Test
    fun emptyCommentIsRefused() {
        val sheet = MomentCommentViewModel()
        sheet.momentId = momentId
        sheet.sendComment("")
        idleUntil { sheet.loading().value == false }

        assertEquals(false, sheet.loading().value)
        assertNull(sheet.commentSent.value)
        assertTrue(sheet.comments.isEmpty())
    }
}
