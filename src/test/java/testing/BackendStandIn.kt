package testing

import android.os.Looper
import api.ApiClient
import app.session.UserManager
import app.storage.AppEnvironment
import app.storage.StorageConfig
import com.core.common.utils.AppContextHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.HandlerPoster
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue

/** Test setup shared by the job tests: the backend stand-in on a free port, with the app's context, store and API client pointed at it. */
object BackendStandIn {
    private var backend: Process? = null
    var port = 0
        private set
    val base get() = "http://127.0.0.1:$port/"
    /** What the stand-in prints after its first line (e.g. the captcha it "texts"). */
    val output = LinkedBlockingQueue<String>()

    fun start(vararg options: String) {
        val app = RuntimeEnvironment.getApplication()
        // The holder keeps the first application of a process (init runs once); each test runs in a new one.
        AppContextHolder::class.java.getDeclaredField("application").run { isAccessible = true; set(null, null) }
        AppContextHolder.init(app)
        AppEnvironment.initialize(app, StorageConfig())
        // Robolectric empties the main looper between tests, while the process-wide EventBus keeps its main-thread poster:
        // a background post an earlier test left undelivered keeps that poster "active" with its message gone, and no
        // later background post would reach a main-thread subscriber. A fresh poster, as a new process has.
        EventBus::class.java.getDeclaredField("mainThreadPoster").run {
            isAccessible = true
            set(EventBus.getDefault(), HandlerPoster(EventBus.getDefault(), Looper.getMainLooper(), 10))
        }
        port = ServerSocket(0).use { it.localPort }
        output.clear()
        val process = ProcessBuilder(listOf("python3", "stubs/backend/server.py", "--port", "$port") + options)
            .directory(File(System.getProperty("user.dir")))
            .redirectError(File(System.getProperty("java.io.tmpdir"), "backend-stand-in-$port.log")).start()
        val out = process.inputStream.bufferedReader()
        out.readLine() // "backend stand-in on ..."
        Thread { out.lineSequence().forEach { output.put(it) } }.apply { isDaemon = true }.start()
        backend = process
        ApiClient.baseUrl = base
    }

    fun stop() {
        backend?.destroy()
        // answers still on their way (now failing) post to the main looper: handled here, while the test's app stands,
        // not by the next test's start; the member goes after them, as an answer may save it again
        val calls = (ApiClient.retrofit.callFactory() as OkHttpClient).dispatcher
        idleUntil { calls.runningCallsCount() + calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle }
        UserManager.clear()
    }

    /** The test's own plain HTTP (another member's phone): a form POST, answered with the stand-in's envelope. */
    fun post(path: String, form: String, token: String? = null): JSONObject {
        val c = URL(base + path.trimStart('/')).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        token?.let { c.setRequestProperty("Authorization", it) }
        c.outputStream.use { it.write(form.toByteArray()) }
        return JSONObject((if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText())
    }

    /** Signs a device up on the stand-in (another phone); returns its login data (auth_id, token, member). */
    fun device(device: String): JSONObject = post("auth/v1/device_auth", "device_id=$device").getJSONObject("data")

    /** Signs a device in on the stand-in and makes it the app's current user; returns the member id. */
    fun signIn(device: String): String {
        val data = device(device)
        val id = data.getJSONObject("member").getString("id")
        UserManager.setToken(data.getString("token"))
        UserManager.setMemberId(id)
        return id
    }

    /** Runs the main looper until [what] holds or 10 s pass (answers arrive on other threads). */
    fun idleUntil(what: () -> Boolean) {
        // the monotonic clock: a step of the wall clock (a machine's time being set) would end the wait at once
        val end = System.nanoTime() + 10_000_000_000
        while (!what() && System.nanoTime() - end < 0) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
