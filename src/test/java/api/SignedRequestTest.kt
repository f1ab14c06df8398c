package api

import android.app.Application
import app.storage2.AppEnvironment
import app.storage3.StorageConfig
import auth.DeviceAuthService
import com.core.common.utils.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.ServerSocket

/**
 * Every request the app's API client sends carries the app's signed headers (the device sign
 * RcSign, Timestamp and a Noncestr), added by the client plumbing's default interceptors, and the
 * backend stand-in answers it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class SignedRequestTest {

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

    @Test
    fun requestsGoOutSignedAndAreAnswered() {
        val response = ApiClient.create(DeviceAuthService::class.java).getDeviceAuthSwitch().execute()

        assertTrue(response.isSuccessful)
        assertEquals(0, response.body()?.code)
        assertEquals("on", response.body()?.data?.device_auth_switch)
        val sent = response.raw().request
        assertFalse(sent.header("RcSign").isNullOrBlank())
        assertFalse(sent.header("Noncestr").isNullOrBlank())
        assertTrue(sent.header("Timestamp")!!.toLong() > 0)
    }
}
