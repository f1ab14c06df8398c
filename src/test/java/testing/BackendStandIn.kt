package testing

import android.os.Looper
import api.ApiClient
import app.session2.UserManager
import app.storage2.AppEnvironment
import app.storage3.StorageConfig
import com.core.common.utils.AppContextHolder
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL

/** Test setup shared by the job tests: the backend stand-in on a free port, with the app's context, store and API client pointed at it. */
object BackendStandIn {
    private var backend: Process? = null
    var port = 0
        private set

    fun start() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppEnvironment.initialize(app, StorageConfig())
        port = ServerSocket(0).use { it.localPort }
        val process = ProcessBuilder("python3", "stubs/backend/server.py", "--port", "$port")
            .directory(File(System.getProperty("user.dir"))).start()
        process.inputStream.bufferedReader().readLine() // "backend stand-in on ..."
        backend = process
        ApiClient.baseUrl = "http://127.0.0.1:$port/"
    }

    fun stop() {
        UserManager.clear()
        backend?.destroy()
    }

    /** Signs a device in on the stand-in and makes it the app's current user; returns the member id. */
    fun signIn(device: String): String {
        val conn = URL("http://127.0.0.1:$port/auth/v1/device_auth").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write("""{"device_id":"$device"}""".toByteArray()) }
        val data = JSONObject(conn.inputStream.bufferedReader().readText()).getJSONObject("data")
        val id = data.getJSONObject("member").getString("id")
        UserManager.setToken(data.getString("token"))
        UserManager.setMemberId(id)
        return id
    }

    /** Runs the main looper until [what] holds or 10 s pass (answers arrive on other threads). */
    fun idleUntil(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
