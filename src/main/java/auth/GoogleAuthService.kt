package auth

import com.core.common.api.ResponseBaseBean
import com.core.common.bean.login.LoginBean
import com.core.common.bean.login.request.LoginRequest
import ow.b_2
import rw.a_2
import rw.o_2

interface GoogleAuthService {
    /**
     * Unlike the Fakebook login, this passes the whole LoginRequest through a_2 instead of one
     * action string.
     */
    @o_2("auth/v1/google_auth")
    fun loginWithGoogle(
        @a_2 request: LoginRequest
    ): b_2<ResponseBaseBean<LoginBean>>
}
