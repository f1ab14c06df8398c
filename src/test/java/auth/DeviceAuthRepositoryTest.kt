package auth

import android.app.Application
import api.ApiClient
import com.core.common.bean.login.LoginBean
import testing.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Guest (device) login as the login page runs it: the repository signs the device id and time with
 * CryptoUtil, posts it through ApiClient to the backend stand-in and hands back the signed-in
 * account; the same device signs in to the same account again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class DeviceAuthRepositoryTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun login(): Pair<Boolean, LoginBean?>? {
        var result: Pair<Boolean, LoginBean?>? = null
        DeviceAuthRepository().deviceAuth(1, { ok, bean -> result = ok to bean }, null)
        BackendStandIn.idleUntil { result != null }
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
