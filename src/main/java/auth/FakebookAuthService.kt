package auth

import com.core.common.api.ResponseBaseBean
import com.core.common.bean.login.LoginBean
import ow.b_2
import rw.o_2
import rw.t_2

interface FakebookAuthService {
    /**
     * The action is sent as a t_2 parameter, not as a request body.
     */
    @o_2("auth/v1/fakebook_auth")
    fun loginWithFacebook(
        @t_2("action") action: String
    ): b_2<ResponseBaseBean<LoginBean>>
}
