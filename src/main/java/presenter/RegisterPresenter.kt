package presenter

import api.ApiClient
import com.core.common.api.ResponseBaseBean
import com.core.common.bean.login.LoginBean
import network.executeCall
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import taskqueue.MainThread

/**
 * The registration presenter of the login pages and the register wizard: sends the wizard's answers.
 */
class RegisterPresenter(private val mView: RegisterView) {
    private val tag = RegisterPresenter::class.java.simpleName

    /**
     * Registers the signed-in account with the wizard's answers (sex 0 male, 1 female; birthday
     * "yyyyMMdd"); the view gets the registered member, carrying the session token, or the error.
     */
    fun register(authId: String, sex: Int, nickname: String, birthday: String, phone: String) {
        mView.setLoading(true)
        val body = hashMapOf<String, Any?>("auth_id" to authId, "sex" to sex, "nickname" to nickname,
            "birthday" to birthday, "phone" to phone)
        executeCall(ApiClient.create(RegisterApi::class.java).register(body)) {
            setSuccessCallback { _, bean ->
                val member = bean?.member
                if (member?.token == null) member?.token = bean?.token
                MainThread.runOnMainThread { mView.setLoading(false); mView.registerSuccess(member) }
            }
            setErrorCallback { _, result -> MainThread.runOnMainThread { mView.setLoading(false); mView.registerFail(result?.error) } }
            setFailureCallback { _, t -> MainThread.runOnMainThread { mView.setLoading(false); mView.registerFail(t.message) } }
        }
    }
}

/** The registration call of the wizard: answers like the logins, with the token and the member. */
interface RegisterApi {
    @POST("/auth/v1/register")
    fun register(@Body body: HashMap<String, Any?>): Call<ResponseBaseBean<LoginBean>>
}
