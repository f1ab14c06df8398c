package app.session

import android.app.Application
import api.ApiClient
import app.member.MemberApi
import app.storage.AppEnvironment
import app.storage.StorageConfig
import com.core.common.utils.AppContextHolder
import com.sun.net.httpserver.HttpServer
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
import java.net.InetSocketAddress

/**
 * The signed-in user is kept in the config store, and the API client sends the user's token with every request to the
 * configured server and reads the member back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class UserSessionTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val seenAuthorization = mutableListOf<String?>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppEnvironment.initialize(app, StorageConfig())
        UserManager.clear() // other tests in this JVM may have signed a user in
        server.createContext("/members/v1/info") { exchange ->
            seenAuthorization += exchange.requestHeaders.getFirst("Authorization")
            val body = """{"code":0,"data":{"id":"42","nickname":"Ann"}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        ApiClient.baseUrl = "http://127.0.0.1:${server.address.port}/"
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun signedInUserIsSentWithRequests() {
        assertFalse(UserManager.isLoggedIn())
        UserManager.setToken("token-1")
        UserManager.setMemberId("42")
        assertTrue(UserManager.isLoggedIn())

        val member = ApiClient.create(MemberApi::class.java).getMemberInfo("42", null).execute().body()?.data
        assertEquals("Ann", member?.nickname)
        assertEquals(listOf<String?>("token-1"), seenAuthorization)
    }
}
