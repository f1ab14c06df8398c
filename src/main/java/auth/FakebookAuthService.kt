package auth

import com.core.common.api.ResponseBaseBean
import com.core.common.bean.login.LoginBean
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface FakebookAuthService {
    /**
     * The action is sent as a @Query parameter, not as a request body.
     */
    @POST("auth/v1/fakebook_auth")
    fun loginWithFacebook(
        @Query("action") action: String
    ): Call<ResponseBaseBean<LoginBean>>
}
