package login

import android.app.Application
import api.ApiClient
import auth.AuthScene
import com.core.common.bean.login.LoginBean
import login.PhoneAuthServiceImpl
import testing.BackendStandIn
import testing.Login
import testing.BackendStandIn.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.ServerSocket

/**
 * Phone login as the captcha page runs it: the presenter asks the backend stand-in for an SMS code, then signs in
 * with the code and hands the signed-in account to the page; a wrong code signs nobody in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class PhoneLoginTest {

    private val view = RecordingView()

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun captchaLoginSignsIn() {
        val presenter = LoginPresenter(view, PhoneAuthServiceImpl())
        presenter.resendCaptcha("86", "13800000001", "CN", AuthScene.LOGIN)
        idleUntil { view.countDownStarted }
        assertTrue(view.countDownStarted)
        val code = Login.textedCode()?.second
        assertNotNull(code)

        presenter.login("86" + "13800000001", code!!, AuthScene.LOGIN)
        idleUntil { view.next != null }
        val bean = view.next
        assertNotNull(bean)
        assertTrue(!bean!!.token.isNullOrEmpty())
        assertEquals("User0001", bean.member?.nickname) // a new member is named from the number's end
        assertEquals(false, view.loading)
    }

    @Test
    fun wrongCaptchaDoesNotSignIn() {
        val presenter = LoginPresenter(view, PhoneAuthServiceImpl())
        presenter.resendCaptcha("86", "13800000002", "CN", AuthScene.LOGIN)
        idleUntil { view.countDownStarted }
        val code = Login.textedCode()!!.second
        val wrong = if (code == "0000") "1111" else "0000"

        view.loading = null
        presenter.login("86" + "13800000002", wrong, AuthScene.LOGIN)
        idleUntil { view.loading == false }
        assertEquals(false, view.loading)
        assertEquals(null, view.next)
        assertEquals("wrong captcha", view.codeError) // a business code (> 20000): the server's text reaches the page
    }

    @Test
    fun aResendThatCannotReachTheServerShowsTheError() {
        val presenter = LoginPresenter(view, PhoneAuthServiceImpl())
        ApiClient.baseUrl = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/" // nothing listens there
        presenter.resendCaptcha("86", "13800000003", "CN", AuthScene.LOGIN)
        idleUntil { view.errorHint != null }
        assertEquals(false, view.countDownStarted)
        assertEquals("Network error. Please try again.", view.errorHint) // the page's hint line, not silence
    }

    private class RecordingView : LoginView {
        var loading: Boolean? = null
        var countDownStarted = false
        var next: LoginBean? = null
        var codeError: String? = null
        var errorHint: String? = null
        override fun setLoading(show: Boolean) { loading = show }
        override fun startCountDown() { countDownStarted = true }
        override fun goNext(loginBean: LoginBean) { next = loginBean }
        override fun codeError(errorMessage: String) { codeError = errorMessage }
        override fun errorHint(errorMessage: String) { errorHint = errorMessage }
    }
}
