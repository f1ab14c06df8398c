package api

import android.app.Application
import auth.DeviceAuthService
import testing.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Every request the app's API client sends carries the app's signed headers (the device sign
 * RcSign, Timestamp and a Noncestr), added by the client plumbing's default interceptors, and the
 * backend stand-in answers it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class SignedRequestTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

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
