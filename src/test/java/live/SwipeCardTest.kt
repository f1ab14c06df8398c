package live

import android.app.Application
import android.os.Looper
import api.ApiClient
import app.session2.UserManager
import app.storage2.AppEnvironment
import app.storage3.StorageConfig
import com.core.common.utils.AppContextHolder
import com.quararo.swipe.SwipeViewModel
import com.quararo.swipe.SwipeViewModel.SwipeIntent
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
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

/**
 * The swipe-card page: it loads the cards from the backend stand-in; a dislike is recorded as such, and a like of a
 * member who already liked me comes back as a match.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class SwipeCardTest {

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

    /** The test's own plain HTTP for the other member's phone. */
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
    fun dislikeAndMutualLike() {
        val me = post("auth/v1/device_auth", "device_id=swiper").getJSONObject("data")
        val admirer = post("auth/v1/device_auth", "device_id=admirer").getJSONObject("data")
        post("live/v1/swipe_card/set_like", "target_id=${me.getString("auth_id")}&like_status=like&action=swipe",
            admirer.getString("token"))
        UserManager.setToken(me.getString("token"))
        UserManager.setMemberId(me.getString("auth_id"))

        val page = SwipeViewModel()
        page.onCreate()
        idleUntil { page.listState.value?.loading == false }
        val cards = page.listState.value?.list.orEmpty()
        assertTrue(cards.isNotEmpty())

        page.handleIntent(SwipeIntent.Like(cards.first().id!!, "unlike", "click"))
        idleUntil { page.swipeResult.value != null }
        assertEquals("unlike", page.swipeResult.value?.result)

        page.handleIntent(SwipeIntent.Like(admirer.getString("auth_id"), "like", "swipe"))
        idleUntil { page.swipeResult.value?.result != "unlike" }
        assertEquals("match", page.swipeResult.value?.result)
    }
}
