package auth

import com.core.common.api.ResponseBaseBean
import com.core.common.bean.login.LoginBean
import com.core.common.bean.login.request.LoginRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface GoogleAuthService {
    /**
     * Unlike the Fakebook login, this passes the whole LoginRequest as the @Body instead of one
     * action string.
     */
    @POST("auth/v1/google_auth")
    fun loginWithGoogle(
        @Body request: LoginRequest
    ): Call<ResponseBaseBean<LoginBean>>
}
