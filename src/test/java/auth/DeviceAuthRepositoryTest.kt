package auth

import android.app.Application
import android.os.Looper
import api.ApiClient
import app.storage2.AppEnvironment
import app.storage3.StorageConfig
import com.core.common.bean.login.LoginBean
import com.core.common.utils.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import java.net.ServerSocket

/**
 * Guest (device) login as the login page runs it: the repository signs the device id and time with
 * CryptoUtil, posts it through ApiClient to the backend stand-in and hands back the signed-in
 * account; the same device signs in to the same account again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class DeviceAuthRepositoryTest {

    private lateinit var backend: Process

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppEnvironment.initialize(app, StorageConfig())
        val port = ServerSocket(0).use { it.localPort }
        backend = ProcessBuilder("python3", "stubs/backend/server.py", "--port", "$port")
            .directory(File(System.getProperty("user.dir"))).start()
        BufferedReader(InputStreamReader(backend.inputStream)).readLine() // "backend stand-in on ..."
        ApiClient.baseUrl = "http://127.0.0.1:$port/"
    }

    @After
    fun tearDown() {
        backend.destroy()
    }

    private fun login(): Pair<Boolean, LoginBean?>? {
        var result: Pair<Boolean, LoginBean?>? = null
        DeviceAuthRepository().deviceAuth(1, { ok, bean -> result = ok to bean }, null)
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result
    }

    @Test
    fun deviceLoginSignsInAndKeepsTheAccount() {
        val first = login()
        assertNotNull(first)
        assertTrue(first!!.first)
        assertTrue(!first.second?.token.isNullOrEmpty())

        val again = login()
        assertTrue(again!!.first)
        assertEquals(first.second?.member?.id, again.second?.member?.id)
    }
}
